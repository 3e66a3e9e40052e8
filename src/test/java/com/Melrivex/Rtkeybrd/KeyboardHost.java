package com.Melrivex.Rtkeybrd;

import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import app.keyboard.WordDictionary;
import app.prefs.AppPreferences;
import app.prefs.InputLanguagePrefs;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

// Plays Android's part for the keyboard: starts the input method service and binds it to a text
// field the way the platform does when the field gets focus.
final class KeyboardHost {

    private KeyboardHost() {
    }

    // The app keeps a few singletons; each Robolectric test gets a new application, so they start anew.
    static void resetSingletons() {
        AppPreferences.instance = new AppPreferences();
        InputLanguagePrefs.instance = null;
    }

    static MainSftKeybrd bind(EditText field) {
        MainSftKeybrd keyboard = Robolectric.setupService(MainSftKeybrd.class);
        keyboard.onInitializeInterface();
        startInput(keyboard, field);
        keyboard.setInputView(keyboard.onCreateInputView());
        keyboard.onStartInputView(keyboard.getCurrentInputEditorInfo(), false);
        awaitDictionary(keyboard.dictionary);
        return keyboard;
    }

    // The field gets focus again: the keyboard is bound to it anew.
    static void refocus(MainSftKeybrd keyboard, EditText field) {
        startInput(keyboard, field);
        keyboard.onStartInputView(keyboard.getCurrentInputEditorInfo(), false);
    }

    // Presses keys, and after each reports the field's selection and composing text to the keyboard,
    // as the platform does after every edit (onUpdateSelection).
    static void type(MainSftKeybrd keyboard, EditText field, int... codes) {
        for (int code : codes) {
            int oldStart = field.getSelectionStart();
            int oldEnd = field.getSelectionEnd();
            keyboard.onKey(code, null);
            reportSelection(keyboard, field, oldStart, oldEnd);
        }
    }

    static void reportSelection(MainSftKeybrd keyboard, EditText field, int oldStart, int oldEnd) {
        Editable text = field.getText();
        keyboard.onUpdateSelection(oldStart, oldEnd, field.getSelectionStart(), field.getSelectionEnd(),
                BaseInputConnection.getComposingSpanStart(text), BaseInputConnection.getComposingSpanEnd(text));
    }

    private static void startInput(MainSftKeybrd keyboard, EditText field) {
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, keyboard, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
    }

    // The dictionary loads in an AsyncTask; its result lands on the main looper.
    static void awaitDictionary(WordDictionary dictionary) {
        for (int i = 0; i < 500 && dictionary.findWords("").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
