/*
 * Tests word prediction end to end through KeyboardHost. After -15 selects English, typed letters
 * compose in the field and fill sAdapter.items, shown in recyclerView, and the candidatesBar
 * offers the same words. Spaces, symbols, taps, deletes and cursor moves commit or end the
 * composing word. setUp builds a focused test activity and open binds a new service to the chosen
 * field, so state never carries over between tests.
 */
package com.Melrivex.Rtkeybrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PredictionTest {
    private TstActivityFdsw activity;
    private EditText field;
    private MainSftKeybrd kb;

    @Before
    public void setUp() {
        KeyboardHost.resetSingletons();
        activity = Robolectric.buildActivity(TstActivityFdsw.class).setup().windowFocusChanged(true).get();
    }

    private void open(EditText f) {
        field = f;
        kb = KeyboardHost.bind(f);
    }

    private void type(int... codes) {
        KeyboardHost.type(kb, field, codes);
    }

    // Whether the keyboard asks the platform to show its candidates area.
    private boolean candidatesShown() {
        // The visibility that changes is on the candidatesBar's grandparent container, not on the
        // bar itself.
        return ((View) kb.candidatesBar.getParent().getParent()).getVisibility() == View.VISIBLE;
    }

    // Draws the candidates bar, as the platform does before the user can tap it; gives where each word went.
    private Map<String, Float> drawBar() {
        Map<String, Float> drawn = new HashMap<>();
        // Strings drawn twice keep only their last x.
        kb.candidatesBar.draw(new Canvas(Bitmap.createBitmap(800, 60, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.put(text, x);
            }
        });
        return drawn;
    }

    private void tap(View view) {
        tap(view, 1);
    }

    /**
     * Down and up at the same x make one tap. The default x of 1 is the bar's left edge, which
     * picks the first suggestion in the tests below.
     */
    private void tap(View view, float x) {
        drawBar();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    // The strip shows words that start with what was typed, in its case, and the field composes it.
    private void assertStrip(String typed, String word) {
        List<String> items = kb.sAdapter.items;
        assertEquals(View.VISIBLE, kb.recyclerView.getVisibility());
        assertTrue(items + "", items.contains(word));
        for (String item : items) {
            assertTrue(item, item.startsWith(typed));
        }
        String text = field.getText().toString();
        // The composing span runs from its start to the end of the text and must equal the typed
        // letters exactly, case included.
        assertEquals(typed, text.substring(BaseInputConnection.getComposingSpanStart(field.getText()), text.length()));
    }

    @Test
    public void tappingASuggestionCommitsItAndASpace() {
        open(activity.findViewById(R.id.editText));
        type(-15, 104, 101, 108);
        // Position 1 holds "held", since "hel" lists "help", "held", "hell" in that order; the
        // click replaces the composing "hel".
        View row = kb.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("held", ((TextView) row.findViewById(R.id.words)).getText().toString());
        row.performClick();
        assertEquals("held ", field.getText().toString());
    }

    @Test
    public void malayalamAndEnglishKeysTypeTheirLetters() {
        open(activity.findViewById(R.id.editText));
        // Space (32) commits each word whichever language composed it.
        type(3349, 3390, 3375, 32, -15, 104, 105, 32);
        assertEquals("കായ hi ", field.getText().toString());
    }

    @Test
    public void suggestionsTakeTheTypedCase() {
        open(activity.findViewById(R.id.editText));
        type(-15, 104, 101);
        assertStrip("he", "hello");
        // -1 then 'H', 'e' is a leading capital, and -11 then 'H', 'E' is all caps. Every listed
        // word must start with those exact letters.
        type(32, -1, 72, 101);
        assertStrip("He", "Hello");
        type(32, -11, 72, 69);
        assertStrip("HE", "HELLO");
    }

    @Test
    public void separatorCommitsTheFirstSuggestionOrTheTypedLetters() {
        open(activity.findViewById(R.id.editText));
        // "he" stays "he", "hel" becomes its first suggestion "help", and "qz" has none, so the
        // strip hides and the letters are committed as typed.
        type(-15, 104, 101, 32, 104, 101, 108, 32, 113, 122);
        assertEquals(View.INVISIBLE, kb.recyclerView.getVisibility());
        type(32);
        assertEquals("he help qz ", field.getText().toString());
    }

    @Test
    public void deleteShortensTheWordThenDeletesBeforeTheCursor() {
        open(activity.findViewById(R.id.editText));
        type(-15, 104, 105, 32, 104, 101, 108, -5);
        assertStrip("he", "hello");
        // Two more deletes empty the composing "he" and hide the strip; the next delete removes
        // the committed space before the cursor.
        type(-5, -5);
        assertEquals("hi ", field.getText().toString());
        assertEquals(View.INVISIBLE, kb.recyclerView.getVisibility());
        type(-5);
        assertEquals("hi", field.getText().toString());
    }

    @Test
    public void movingTheCursorEndsComposing() {
        open(activity.findViewById(R.id.editText));
        type(-15, 104, 101, 108);
        field.setSelection(0);
        // Reports a move from 3 to 0, so the keyboard stops composing "hel" and 'a' is inserted at
        // the start as a new word.
        KeyboardHost.reportSelection(kb, field, 3, 3);
        type(97);
        assertEquals("ahel", field.getText().toString());
    }

    @Test
    public void candidatesBarShowsWhileComposingAndATapPicksTheFirstSuggestion() {
        open(activity.findViewById(R.id.editText));
        type(-15, 104, 101, 108);
        assertTrue(candidatesShown());
        // The first tap commits "help " and hides the area; the second commits "hi ".
        tap(kb.candidatesBar);
        assertFalse(candidatesShown());
        type(104, 105);
        tap(kb.candidatesBar);
        assertEquals("help hi ", field.getText().toString());
    }

    @Test
    public void candidatesBarDrawsTheWordsSideBySideAndATapPicksTheTouchedOne() {
        open(activity.findViewById(R.id.editText));
        type(-15, 104, 101, 108);
        Map<String, Float> drawn = drawBar();
        // Words are drawn left to right in suggestion order, so x of "help" < "held" < "hell".
        assertTrue(drawn + "", drawn.get("help") < drawn.get("held") && drawn.get("held") < drawn.get("hell"));
        tap(kb.candidatesBar, drawn.get("held") + 1);
        assertEquals("held ", field.getText().toString());
    }

    // The next key comes before the field reports the commit, as it may on a device.
    @Test
    public void aSymbolOrEnterAfterAWordWithoutAutoCompleteTypesTheWordOnce() {
        open(activity.findViewById(R.id.editText));
        type(-15, 104, 101);
        // onKey is called directly, so no onUpdateSelection arrives between keys. "he" must be
        // committed once before '#' (35), and the newline (10) must not repeat it.
        kb.onKey(35, null);
        kb.onKey(108, null);
        assertEquals("he#l", field.getText().toString());
        kb.onKey(10, null);
        kb.onKey(108, null);
        assertEquals("he#l\nl", field.getText().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void extractModeShowsAndPicksTheEditorsCompletions() {
        // The editor appends the chosen completion, so a pick shows up as text.
        EditText editor = new EditText(activity) {
            @Override
            public void onCommitCompletion(CompletionInfo completion) {
                append(completion.getText());
            }
        };
        editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        open(editor);
        KeyboardHost.refocus(kb, editor); // shown fullscreen in landscape, the field starts again in extract mode
        kb.onDisplayCompletions(new CompletionInfo[] {new CompletionInfo(0, 0, "hello"), new CompletionInfo(1, 1, "help")});
        assertTrue(kb.extractMode);
        assertTrue(candidatesShown());
        // A tap at x 1 takes the first completion, "hello".
        tap(kb.candidatesBar);
        assertEquals("hello", editor.getText().toString());
    }
}
