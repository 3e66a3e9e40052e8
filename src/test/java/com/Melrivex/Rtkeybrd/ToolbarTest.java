/*
 * Tests the keyboard's toolbar: the emoticon panel, copy, hide, mic, settings and theme buttons.
 * Each test gets a fresh typing-test field with a keyboard bound to it in setUp, then acts either
 * through click, which taps a view inside the keyboard's input view and idles, or through key
 * codes passed to KeyboardHost.type. Results are read from the field text, the popup's state,
 * toasts, the clipboard, the calls KeyboardHost records and the intents Robolectric records.
 */
package com.Melrivex.Rtkeybrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {
    /**
     * Refers to KeyboardHost's shared list of recorded calls; assertions pass its contents as the
     * failure message so a miss shows what was actually called.
     */
    private final List<String> system = KeyboardHost.systemCalls;
    private EditText field;
    private MainSftKeybrd kb;

    @Before
    public void setUp() {
        KeyboardHost.resetSingletons();
        field = Robolectric.buildActivity(TstActivityFdsw.class).setup().get().findViewById(R.id.editText);
        kb = KeyboardHost.bind(field);
    }

    private void click(int id) {
        kb.inputView.findViewById(id).performClick();
        // Idling after the tap lets any work the button posted to the main looper finish before
        // the test checks results.
        KeyboardHost.idle();
    }

    @Test
    public void emoticonButtonOpensThePanelAndAnEmoticonTypesIt() {
        click(R.id.btn_insert_emoticon);
        assertTrue(kb.emoticonPopup.isShowing());
        GridView grid = kb.emoticonPopup.getContentView().findViewById(R.id.emoticon_grid);
        // The third cell of the grid is expected to type this emoji into the empty field.
        grid.getChildAt(2).performClick();
        assertEquals("😂", field.getText().toString());
    }

    @Test
    public void anEmoticonAfterAWordTypesTheWordOnce() {
        // -999 opens the emoticon panel in the same way as the toolbar button does in the test
        // above.
        KeyboardHost.type(kb, field, -15, 104, 101, -999);
        GridView grid = kb.emoticonPopup.getContentView().findViewById(R.id.emoticon_grid);
        grid.getChildAt(2).performClick();
        KeyboardHost.type(kb, field, 108);
        // The composed "he" must appear exactly once, before the emoji, with the later "l" after
        // it.
        assertEquals("he😂l", field.getText().toString());
    }

    @Test
    public void emoticonPanelClosesOnCloseButtonNewFieldAndConfigurationChange() {
        KeyboardHost.type(kb, field, -999);
        kb.emoticonPopup.getContentView().findViewById(R.id.emoticon_close).performClick();
        assertFalse(kb.emoticonPopup.isShowing());
        KeyboardHost.type(kb, field, -999);
        assertTrue(kb.emoticonPopup.isShowing());
        KeyboardHost.refocus(kb, field);
        assertFalse(kb.emoticonPopup.isShowing());
        KeyboardHost.type(kb, field, -999);
        // Kept in a local so the assertion checks the window that was actually open, even if the
        // field is reassigned during the configuration change.
        PopupWindow panel = kb.emoticonPopup;
        // A copy of the current configuration with only the orientation changed.
        Configuration landscape = new Configuration(kb.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        kb.onConfigurationChanged(landscape);
        assertFalse(panel.isShowing());
    }

    @Test
    public void copyButtonCopiesTheWholeTextOrSaysThereIsNothing() {
        // With an empty field, the button only shows a toast.
        click(R.id.btn_cpyText);
        assertEquals("Nothing to copy", ShadowToast.getTextOfLatestToast());
        field.setText("Hello there");
        // The cursor is moved to 3 to show that the whole text is copied and not just part of it.
        field.setSelection(3);
        click(R.id.btn_cpyText);
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) kb.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello there", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void hideButtonCommitsTheWordAndHidesTheKeyboard() {
        KeyboardHost.type(kb, field, -15, 104, 101);
        click(R.id.keybrd_btn_hide);
        assertEquals("he", field.getText().toString());
        // -1 means no composing span is left, so hiding the keyboard committed the word instead of
        // leaving it in progress.
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(field.getText()));
        assertTrue(system.toString(), system.contains("hideMySoftInput"));
    }

    @Test
    public void micSwitchesToVoiceInputOrToastsWithoutIt() {
        // No voice input method is registered by default, so the first tap produces the toast.
        click(R.id.mic);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("support Voice Typing"));
        InputMethodInfo voice = new InputMethodInfo("com.google.android.voicesearch",
                "com.google.android.voicesearch.ime.VoiceInputMethodService", "Voice", null);
        shadowOf((InputMethodManager) kb.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setInputMethodInfoList(Collections.singletonList(voice));
        click(R.id.mic);
        // getId is built from the package and service names given above, so the recorded call has
        // to name this exact method.
        assertTrue(system.toString(), system.contains("setInputMethod " + voice.getId()));
    }

    @Test
    public void settingsButtonOpensTheHomeScreenAsANewTask() {
        click(R.id.btn_settings);
        assertStarted(Main2Activity.class);
    }

    @Test
    public void themeButtonOpensTheThemePickerAsANewTask() {
        click(R.id.btn_theme);
        assertStarted(ActiThemeActivtySt.class);
    }

    private static void assertStarted(Class<?> activity) {
        // Reads the next intent from the application's record of started activities. Starting an
        // activity from outside an activity context needs FLAG_ACTIVITY_NEW_TASK, which the next
        // check requires.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
