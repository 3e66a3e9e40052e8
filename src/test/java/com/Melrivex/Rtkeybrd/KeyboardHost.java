package com.Melrivex.Rtkeybrd;

import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import app.keyboard.WordDictionary;
import app.prefs.AppPreferences;
import app.prefs.InputLanguagePrefs;

import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperationsRegistry;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

// Plays Android's part for the keyboard: starts the input method service, attaches it to the system
// and binds it to a text field the way the platform does when the field gets focus.
final class KeyboardHost {

    // What the keyboard asked of the system (hide itself, switch input method), with its first argument.
    static final List<String> systemCalls = new ArrayList<>();

    private KeyboardHost() {
    }

    // The app keeps a few singletons; each Robolectric test gets a new application, so they start anew.
    static void resetSingletons() {
        AppPreferences.instance = new AppPreferences();
        InputLanguagePrefs.instance = null;
        systemCalls.clear();
    }

    /**
     * Follows the platform's order. The service is attached before it starts, and doStartInput
     * runs before onStartInputView, so getCurrentInputEditorInfo holds the field's EditorInfo. The
     * dictionary is awaited last, so suggestions are ready from the first key.
     */
    static MainSftKeybrd bind(EditText field) {
        field.requestFocus();
        MainSftKeybrd keyboard = Robolectric.setupService(MainSftKeybrd.class);
        attach(keyboard);
        keyboard.onInitializeInterface();
        startInput(keyboard, field);
        keyboard.setInputView(keyboard.onCreateInputView());
        keyboard.onStartInputView(keyboard.getCurrentInputEditorInfo(), false);
        keyboard.showWindow(true);
        idle();
        awaitDictionary(keyboard.dictionary);
        return keyboard;
    }

    // The system's side of the keyboard: its privileged operations, recorded here, registered under
    // the token of the keyboard's window.
    private static void attach(MainSftKeybrd keyboard) {
        IBinder token = new Binder();
        // mPrivOps is the service's channel to the system; a proxy is set into it so every request
        // lands in systemCalls instead.
        InputMethodPrivilegedOperations ops = ReflectionHelpers.getField(keyboard, "mPrivOps");
        ops.set((IInputMethodPrivilegedOperations) Proxy.newProxyInstance(KeyboardHost.class.getClassLoader(),
                new Class<?>[] {IInputMethodPrivilegedOperations.class}, (proxy, method, args) -> {
                    // Records the method name, plus the first argument when it is a String; a call
                    // with no arguments records the name alone, as in "hideMySoftInput".
                    systemCalls.add(method.getName() + (args != null && args[0] instanceof String ? " " + args[0] : ""));
                    // A call whose last argument is a CompletableFuture waits for a reply;
                    // completing it with null lets the keyboard go on.
                    if (args != null && args[args.length - 1] instanceof CompletableFuture) {
                        ((CompletableFuture<?>) args[args.length - 1]).complete(null);
                    }
                    return null;
                }));
        InputMethodPrivilegedOperationsRegistry.put(token, ops);
        // The window token must be the one registered above, or the keyboard's privileged calls
        // would not find these operations.
        ReflectionHelpers.callInstanceMethod(keyboard.getWindow(), "setToken", ClassParameter.from(IBinder.class, token));
    }

    // The field gets focus again: the keyboard is bound to it anew.
    static void refocus(MainSftKeybrd keyboard, EditText field) {
        startInput(keyboard, field);
        keyboard.onStartInputView(keyboard.getCurrentInputEditorInfo(), false);
        idle();
    }

    // Presses keys, and after each reports the field's selection and composing text to the keyboard,
    // as the platform does after every edit (onUpdateSelection), and delivers the key events it sent.
    static void type(MainSftKeybrd keyboard, EditText field, int... codes) {
        for (int code : codes) {
            // The old selection is read before the key, since onUpdateSelection takes both old and
            // new positions.
            int oldStart = field.getSelectionStart();
            int oldEnd = field.getSelectionEnd();
            keyboard.onKey(code, null);
            // Key events the keyboard sends are posted to the main looper; idling first lets them
            // reach the field before its selection is read.
            idle();
            reportSelection(keyboard, field, oldStart, oldEnd);
        }
    }

    static void reportSelection(MainSftKeybrd keyboard, EditText field, int oldStart, int oldEnd) {
        Editable text = field.getText();
        // With nothing composing, both composing ends are -1, as the platform reports.
        keyboard.onUpdateSelection(oldStart, oldEnd, field.getSelectionStart(), field.getSelectionEnd(),
                BaseInputConnection.getComposingSpanStart(text), BaseInputConnection.getComposingSpanEnd(text));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void startInput(MainSftKeybrd keyboard, EditText field) {
        // onCreateInputConnection fills the new EditorInfo from the field's input type and IME
        // options, so those must be set before this runs. doStartInput is not public, hence
        // reflection; false means a fresh start, not a restart.
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, keyboard, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
    }

    // The dictionary loads in an AsyncTask; its result lands on the main looper.
    static void awaitDictionary(WordDictionary dictionary) {
        // Up to 500 rounds of 10 ms, about 5 seconds. Loading counts as done once findWords with
        // an empty prefix returns any word; if it never does, this returns anyway and the test
        // fails on its own checks.
        for (int i = 0; i < 500 && dictionary.findWords("").isEmpty(); i++) {
            idle();
            try {
                // The sleep gives the loading thread time to run; an interrupt fails the test.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
