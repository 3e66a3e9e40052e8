/*
 * Drives the keyboard service inside Robolectric through KeyboardHost and checks four things:
 * which Keyboard object the view shows after each key code, what text reaches the field, which
 * editor actions fire, and what long presses, swipes and hardware keys do. Each test first calls
 * resetSingletons. It then takes the edit text of a new test activity, whose listener records
 * every editor action id. Layouts are compared with assertSame, so the tests depend on the service
 * keeping one Keyboard instance per layout and showing it again rather than rebuilding it.
 */
package com.Melrivex.Rtkeybrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View.MeasureSpec;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private EditText field;
    private MainSftKeybrd kb;
    /**
     * Editor action ids, in the order the field's listener received them; tests compare the whole
     * list, so an extra or missing action fails the assert.
     */
    private final List<Integer> actions = new ArrayList<>();

    @Before
    public void setUp() {
        KeyboardHost.resetSingletons();
        field = Robolectric.buildActivity(TstActivityFdsw.class).setup().windowFocusChanged(true).get().findViewById(R.id.editText);
        field.setOnEditorActionListener((v, id, e) -> actions.add(id));
    }

    /**
     * Input type and IME options must be set before binding, because KeyboardHost.startInput
     * builds the EditorInfo from the field at that moment; later changes only reach the keyboard
     * through refocus.
     */
    private void bind(int inputType, int imeOptions) {
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        kb = KeyboardHost.bind(field);
    }

    /**
     * KeyboardHost.type idles the looper and reports the new selection before the layout is read,
     * so any switch posted by the key has already happened.
     */
    private void press(int code, Keyboard expected) {
        KeyboardHost.type(kb, field, code);
        assertSame(expected, kb.keyboardView.getKeyboard());
    }

    private void keys(int... codes) {
        KeyboardHost.type(kb, field, codes);
    }

    private String text() {
        return field.getText().toString();
    }

    /**
     * Walks the layouts from the start layout: -1 toggles arabicKeyboard and arabicKeyboardB, -2
     * enters and leaves the symbol pages, -300 and -14 go to emoji and back, and -15 goes to
     * English.
     */
    @Test
    public void walksEveryLayoutAndBack() {
        kb = KeyboardHost.bind(field);
        assertSame(kb.arabicKeyboard, kb.keyboardView.getKeyboard());
        press(-1, kb.arabicKeyboardB);
        press(-1, kb.arabicKeyboard);
        press(-2, kb.arabicSymbolsKeyboard1);
        press(-1, kb.arabicSymbolsKeyboard2);
        press(-800, kb.engUrduSymbolsKeyboard);
        press(-2, kb.arabicKeyboard);
        press(-300, kb.engEmojiKeyboard);
        press(-14, kb.arabicKeyboard);
        press(-15, kb.englishKeyboard);
        press(-1, kb.engAltKeyboard);
        // engAltKeyboard is one-shot: after one letter, 'Q', the view is back on englishKeyboard.
        press('Q', kb.englishKeyboard);
        press(-1, kb.engAltKeyboard);
        // engShiftKeyboard, reached with -11, stays after 'W' until -12 leaves it.
        press(-11, kb.engShiftKeyboard);
        press('W', kb.engShiftKeyboard);
        press(-12, kb.englishKeyboard);
        press(-200, kb.engSymbolsKeyboard);
        press(-1, kb.engSymbols2Keyboard);
        press(-12, kb.englishKeyboard);
        press(-14, kb.arabicKeyboard);
        // Only the two letter presses reach the field; every layout key types nothing.
        assertEquals("QW", text());
    }

    private void assertLanguage(Keyboard layout, String button) {
        assertSame(layout, kb.keyboardView.getKeyboard());
        assertEquals(button, kb.btnSwitchLanguage.getText().toString());
    }

    /**
     * The switch button names the other language. Clicking it, or pressing -14 or -15, changes
     * layout, and refocus keeps the last choice.
     */
    @Test
    public void languageChoiceHoldsForTheNextField() {
        kb = KeyboardHost.bind(field);
        assertLanguage(kb.arabicKeyboard, "EN");
        kb.btnSwitchLanguage.performClick();
        assertLanguage(kb.englishKeyboard, "മലയാളം");
        KeyboardHost.type(kb, field, -14);
        KeyboardHost.refocus(kb, field);
        assertLanguage(kb.arabicKeyboard, "EN");
        KeyboardHost.type(kb, field, -15);
        // A fresh service from KeyboardHost.bind opens in English after -15 was the last choice,
        // so the choice outlives the service object.
        kb = KeyboardHost.bind(field);
        assertLanguage(kb.englishKeyboard, "മലയാളം");
        kb.btnSwitchLanguage.performClick();
        assertLanguage(kb.arabicKeyboard, "EN");
    }

    @Test
    public void numberAndEmailFieldsGetTheirLayouts() {
        // '4', '2', -5, '7' leaves "47": -5 removed the 2 before the cursor.
        bind(InputType.TYPE_CLASS_NUMBER, 0);
        assertSame(kb.numKeyboard, kb.keyboardView.getKeyboard());
        keys('4', '2', -5, '7');
        assertEquals("47", text());
        // The field is cleared before refocus so the final text check sees only what the email
        // layouts typed.
        field.setText("");
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        KeyboardHost.refocus(kb, field);
        assertSame(kb.arabicEmailKeyboard, kb.keyboardView.getKeyboard());
        press(-1, kb.arabicEmailKeyboard2);
        press(-1, kb.arabicEmailKeyboard);
        press(-15, kb.engEmailKeyboard);
        press(-1, kb.engAltEmailKeyboard);
        press(-11, kb.engShiftEmailKeyboard);
        press(-12, kb.engEmailKeyboard);
        keys('a', '@', 'b', -46, ',', 'c', -53);
        assertEquals("a@b.com,c.net", text());
    }

    @Test
    public void enterShowsAndPerformsTheFieldsAction() {
        bind(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_GO);
        // The enter key is fetched once. Its label and icon are checked again after each refocus,
        // which shows the service rewrites that same Key object instead of swapping it.
        Keyboard.Key enter = kb.keyboardView.getKeyboard().enterKey;
        assertEquals("Go", String.valueOf(enter.label));
        // With IME_ACTION_GO, enter (10) performs the action instead of inserting a newline, so
        // only "ക" is left.
        keys(3349, 10);
        assertEquals(Arrays.asList(EditorInfo.IME_ACTION_GO), actions);
        assertEquals("ക", text());
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        KeyboardHost.refocus(kb, field);
        // An action shown as an icon clears the label that "Go" had set.
        assertNull(enter.label);
        assertEquals(R.mipmap.search, shadowOf(enter.icon).getCreatedFromResId());
        keys(10);
        assertEquals(Arrays.asList(EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH), actions);
        field.setText("");
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        field.setImeOptions(EditorInfo.IME_NULL);
        KeyboardHost.refocus(kb, field);
        assertEquals(R.mipmap.next, shadowOf(enter.icon).getCreatedFromResId());
        keys(3349, 10);
        // The count stays at 2: a multi-line field with IME_NULL gets a newline from enter, and no
        // action.
        assertEquals(2, actions.size());
        assertEquals("ക\n", text());
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        KeyboardHost.refocus(kb, field);
        // The enter key is read anew here because the email layout is a different Keyboard from
        // the one captured above.
        assertEquals("Next", String.valueOf(kb.keyboardView.getKeyboard().enterKey.label));
        keys(10);
        assertEquals(Arrays.asList(EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_NEXT), actions);
    }

    /**
     * Calls onLongPress directly, skipping touch timing, on the first key of the shown layout
     * whose label matches; a null label compares as "null".
     */
    private void longPress(String label) {
        for (Keyboard.Key key : kb.keyboardView.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label))) {
                kb.keyboardView.onLongPress(key);
                return;
            }
        }
        fail("no key " + label);
    }

    /**
     * Lays the view out 720 px wide and at most 640 px high, then draws it onto a canvas that
     * records every drawText string, key labels and hints alike.
     */
    private List<String> drawnHints() {
        List<String> hints = new ArrayList<>();
        LatinKeyboardView_te view = kb.keyboardView;
        view.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(640, MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(720, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                hints.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return hints;
    }

    /**
     * Each hint drawn on a layout is what that key's long press types: "ൢ" from "ല", and "[" from
     * "q" on English.
     */
    @Test
    public void longPressTypesTheAlternateTheViewHints() {
        kb = KeyboardHost.bind(field);
        assertTrue(drawnHints().contains("ൢ"));
        longPress("ല");
        KeyboardHost.type(kb, field, -15);
        assertTrue(drawnHints().contains("["));
        longPress("q");
        assertEquals("ൢ[", text());
        KeyboardHost.type(kb, field, -14);
        // Long-pressing "▼" switches to arabicKeyboardB instead of typing.
        longPress("▼");
        assertSame(kb.arabicKeyboardB, kb.keyboardView.getKeyboard());
    }

    @Test
    public void swipeLeftDeletesSwipeDownHides() {
        kb = KeyboardHost.bind(field);
        keys(3349, ' ');
        kb.swipeLeft();
        // swipeLeft is called directly rather than through KeyboardHost.type, so the looper is
        // idled by hand; the trailing space of "ക " is gone.
        KeyboardHost.idle();
        assertEquals("ക", text());
        keys(3349);
        kb.swipeDown();
        assertEquals("കക", text());
        // A composing start of -1 means swipeDown finished the composing "ക" before hiding, and
        // the proxy from KeyboardHost.attach recorded hideMySoftInput.
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(field.getText()));
        assertTrue(KeyboardHost.systemCalls.contains("hideMySoftInput"));
    }

    /**
     * Builds a key-down event with the given meta state and returns whether the service consumed
     * it.
     */
    private boolean hardKey(int keyCode, int meta) {
        boolean handled = kb.onKeyDown(keyCode, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, meta));
        KeyboardHost.idle();
        return handled;
    }

    @Test
    public void hardwareKeysGoThroughTheKeyboard() {
        kb = KeyboardHost.bind(field);
        // Alt with space leaves "android" in the field.
        assertTrue(hardKey(KeyEvent.KEYCODE_SPACE, KeyEvent.META_ALT_ON));
        assertEquals("android", text());
        assertTrue(hardKey(KeyEvent.KEYCODE_H, 0));
        assertTrue(hardKey(KeyEvent.KEYCODE_I, 0));
        assertEquals("androidhi", text());
        // Hardware letters compose like soft keys: "hi" is both appended and held in
        // compostingWord, and DEL shortens it.
        assertEquals("hi", kb.compostingWord.toString());
        assertTrue(hardKey(KeyEvent.KEYCODE_DEL, 0));
        assertEquals("androidh", text());
    }
}
