/*
 * Runs an Android input method that turns soft-key codes and physical key events into text for the
 * focused editor, switching among many keyboard layouts: Arabic pages, English pages with shift
 * and email variants, and symbol, number and emoji layouts. Letters collect in a composing buffer
 * that is shown in the editor and looked up in a word dictionary; the matches fill a horizontal
 * suggestion row and a candidate bar, and tapping one commits it with a trailing space. onCreate
 * loads settings and the dictionary, onInitializeInterface builds the layouts, onCreateInputView
 * inflates the themed view and wires its buttons, and onStartInput and onStartInputView pick the
 * layout and enter-key label for each editor. Nearly every key path reads shared state:
 * inputLanguage, emailField, numericInput, perdiction, the shift flags and the buffer.
 */
package com.Melrivex.Rtkeybrd;

import common.text.CaseUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.speech.RecognizerIntent;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import emoji.picker.popup.EmoticonPopup;
import emoji.picker.popup.EmoticonsGridAdapter;
import emoji.picker.popup.PopupLayoutListener;
import emoji.picker.popup.model.EmoticonItem;

import app.keyboard.CandidateView;
import app.keyboard.EnterKeyboard;
import app.keyboard.WordDictionary;
import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint({"NewApi"})
public class MainSftKeybrd extends InputMethodService implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {
    // Static, so every service instance shares it; onCreate appends thirteen lowercase words to
    // it.
    public static final List<String> commonWords = new ArrayList<>();
    // True when the editor's cursor caps mode asks for a capital, as computed in updateAutoShift,
    // or after key -11 shows a shift layout. While true, uppercase codes 65 to 90 do not make
    // onKey return to the base English layout.
    public boolean autoCapPending;
    // Set in onStartInput only for editors flagged TYPE_TEXT_FLAG_AUTO_COMPLETE, and only when the
    // IME is fullscreen. While true, editor-supplied completions are shown and committed, and
    // updateSuggestions and updateCandidates do nothing.
    public boolean extractMode;
    // Last array passed to onDisplayCompletions in extract mode; pickSuggestion and
    // pickSuggestionManually index into it and commit the chosen entry with commitCompletion.
    public CompletionInfo[] completions;
    // Layout picked in onStartInput for the new editor. Only its enter key is relabelled there;
    // refreshKeyboardState decides which layout the view actually shows.
    public EnterKeyboard pendingKeyboard;
    // Shared WordDictionary.instance, loaded once from the raw dict resource; the refresh methods
    // look up the lowercased composing word in it.
    public WordDictionary dictionary;
    public EnterKeyboard englishKeyboard;
    public EnterKeyboard engAltKeyboard;
    public EnterKeyboard engAltEmailKeyboard;
    public EnterKeyboard engEmailKeyboard;
    public EnterKeyboard engShiftKeyboard;
    public EnterKeyboard engShiftEmailKeyboard;
    // Replaced whenever a theme layout is inflated, so its listener and layout must be set again
    // after each rebuild, as onCreateInputView does.
    public LatinKeyboardView_te keyboardView;
    // Max width at the last layout build; onInitializeInterface skips rebuilding every layout when
    // the width has not changed.
    public int lastWidth;
    // Shift and alt lock state for hardware keys. It is advanced through MetaKeyKeyListener on key
    // down and key up, and reset to 0 when a fresh input session starts.
    public long metaState;
    // When false, letters are committed one by one and no composing word is kept. It starts from
    // the prefPrediction setting and is forced off in onStartInput for password, email, URI,
    // filter, auto-complete and web edit text fields.
    public boolean perdiction;
    public InputMethodManager inputMethodManager;
    public boolean keyPreviewEnabled;
    public SharedPreferences preferences;
    public boolean soundEnabled;
    // Characters from the special_separators resource; onKey sends a separator found here through
    // handleLetter instead of the plain separator path.
    public String specialSeparators;
    public Intent speechIntent;
    public EnterKeyboard arabicKeyboard;
    public EnterKeyboard arabicKeyboardB;
    public EnterKeyboard arabicEmailKeyboard2;
    public EnterKeyboard arabicEmailKeyboard;
    public EditorInfo editorInfo;
    public boolean vibrationEnabled;
    // Theme background and text colour chosen in onCreateCandidatesView from themeCounter; every
    // SuggestionAdapter built later is given them.
    public Drawable background_drawable;
    public String packageName;
    public ImageView btnEmoticon;
    public EmoticonPopup emoticonPopup;
    public ImageView imgMic;
    // Characters from the word_separators resource; a key whose char appears in this string ends
    // the composing word in onKey.
    public String wordSeparators;
    public boolean shifted;
    public LinearLayout inputView;
    public SharedPreferences.Editor editor;
    // Current suggestion list. commitComposing picks an entry by index, and the row's adapter may
    // hold this same list object.
    public List<String> suggestions;
    public EnterKeyboard engEmojiKeyboard;
    public int candidateTextColor;
    public SuggestionAdapter sAdapter;
    public EnterKeyboard symbolsKeyboard;
    public ImageView btnSettings;
    public EnterKeyboard arabicSymbolsKeyboard2;
    public Button btnSwitchLanguage;
    public EnterKeyboard arabicSymbolsKeyboard1;
    public ImageView btnTheme;
    public EnterKeyboard engUrduSymbolsKeyboard;
    public ImageView btnCopy;
    public LinearLayout topButtons;
    public Vibrator vibrator;
    public EnterKeyboard engSymbols2Keyboard;
    public EnterKeyboard engSymbolsKeyboard;
    public EnterKeyboard numKeyboard;
    public RecyclerView recyclerView;
    public boolean autoComplete;
    public CandidateView candidatesBar;
    // 0 selects the Arabic layouts and 1 the English ones. saveInputLanguage persists it under
    // INPUT_LANGUAGE, and onCreate and onStartInputView read it back.
    public int inputLanguage = 0;
    // Time of the previous handleBackspace call, used to throttle its vibration and click.
    public long mLastKeyTime = 0L;
    // Holds "ADD_SPACE" after a suggestion tap, so commitComposing appends a space to the chosen
    // word and then resets this to an empty string.
    public String inputString = "";
    // True for email-address editors. It disables predictions, selects the email layouts and stops
    // automatic shifting.
    public boolean emailField = false;
    // Letters typed since the last commit. They are shown as composing text in the editor and used
    // as the dictionary prefix; an empty buffer means no word is in progress.
    public StringBuilder compostingWord = new StringBuilder();
    // Theme index from 0 to 13, read from theme_pref with a default of 2. It selects both the
    // input layout and the candidate colours.
    public int themeCounter = 0;
    // Set when shift shows arabicKeyboardB, or when key -100 shows a second Arabic page. The next
    // letter in onKey switches back to the base Arabic layout before it is typed.
    public boolean oneShotShift = false;
    // Variation bits of the current text editor's input type, compared against web edit text in
    // onStartInput.
    public int inputClass = 0;
    // True for number, date-time and phone editors, and after onFinishInput. It routes the symbol
    // keys to numKeyboard and makes refreshKeyboardState show numKeyboard.
    public Boolean numericInput = Boolean.FALSE;

    // Shows the base layout for the current state and sets the language button's label. Number
    // editors get numKeyboard, and Arabic gets the plain or email Arabic layout. English email
    // starts unshifted, and plain English starts shifted only when the editor is empty. Example:
    // English, not email, field holds "hi", so the length is 2 and englishKeyboard is shown
    // unshifted.
    public final void refreshKeyboardState() {
        int txtLength = 0;
        try {
            // getExtractedText can return null, or no connection may exist. The resulting
            // exception is caught and the length stays 0, which counts as an empty field and gives
            // a shifted start.
            txtLength = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString().length();
        } catch (Exception e) {
            // no editor text available, treat it as empty
        }
        if (!this.numericInput) {
            if (this.inputLanguage == 0) {
                this.btnSwitchLanguage.setText(R.string.eng_ime);
                if (this.emailField) {
                    this.keyboardView.setKeyboard(this.arabicEmailKeyboard);
                    // Email fields keep no composing word, so the suggestion row is hidden for
                    // them.
                    hidePredictions();
                    return;
                }
                this.keyboardView.setKeyboard(this.arabicKeyboard);
                return;
            }
            this.btnSwitchLanguage.setText(R.string.label_arabic);
            if (this.emailField) {
                hidePredictions();
                this.keyboardView.setKeyboard(this.engEmailKeyboard);
                this.keyboardView.setShifted(false);
                this.shifted = false;
            } else if (txtLength > 0) {
                this.keyboardView.setKeyboard(this.englishKeyboard);
                this.keyboardView.setShifted(false);
                this.shifted = false;
            } else {
                this.keyboardView.setKeyboard(this.englishKeyboard);
                this.keyboardView.setShifted(true);
                this.shifted = true;
            }
        } else if (this.inputLanguage == 0) {
            this.btnSwitchLanguage.setText(R.string.eng_ime);
            this.keyboardView.setKeyboard(this.numKeyboard);
        } else {
            this.btnSwitchLanguage.setText(R.string.label_arabic);
            this.keyboardView.setKeyboard(this.numKeyboard);
        }
    }

    // commit writes the value synchronously, so a later preferences read in onStartInputView
    // already sees it.
    public void saveInputLanguage(int inputLanguage) {
        editor = this.preferences.edit();
        this.editor.putInt("INPUT_LANGUAGE", inputLanguage);
        this.editor.commit();
    }

    // Fills the horizontal suggestion row, then the candidate bar, with the same list. A non-empty
    // list in a non-email field replaces the row's adapter; a null or empty list, or an email
    // field, hides the row. The candidate bar is updated in every case.
    public void showCompletions(List<String> completions, String[][] wordChoices, boolean completionsValid, boolean typedWordValid) {
        System.out.println("completions>> " + completions);
        System.out.println("wordChoices>> null");
        System.out.println("completions>> " + completionsValid);
        System.out.println("typedWordValid>> " + typedWordValid);
        if (completions != null && completions.size() > 0) {
            if (!emailField) {
                showPredictions();
                if (this.sAdapter != null) {
                    // The old adapter keeps its list by reference, so clearing it also empties
                    // that earlier list before the row is pointed at the new adapter.
                    this.sAdapter.items.clear();
                    this.sAdapter.notifyDataSetChanged();
                }
                this.sAdapter = new SuggestionAdapter(completions, MainSftKeybrd.this, this.background_drawable, this.candidateTextColor);
                try {
                    this.recyclerView.setAdapter(this.sAdapter);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                hidePredictions();
            }
        } else {
            try {
                hidePredictions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showCandidates(completions, wordChoices, completionsValid, typedWordValid);
    }

    // Hands the list to the CandidateView and redraws it; the candidates area is shown only for a
    // non-null, non-empty list.
    public void showCandidates(List<String> completions, String[][] wordChoices, boolean completionsValid, boolean typedWordValid) {
        System.out.println("completions>> " + completions);
        System.out.println("wordChoices>> null");
        System.out.println("completions>> " + completionsValid);
        System.out.println("typedWordValid>> " + typedWordValid);
        if (this.candidatesBar != null) {
            this.candidatesBar.suggestions = completions;
            this.candidatesBar.invalidate();
        }
        if (completions == null || completions.size() <= 0) {
            setCandidatesViewShown(false);
        } else {
            setCandidatesViewShown(true);
        }
    }

    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service context
    // rather than from an activity.
    public void openSettings() {
        Intent intent = new Intent(this, Main2Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // Shows the suggestion row and makes the top buttons invisible; hidePredictions does the
    // reverse. Before onCreateInputView sets recyclerView, the equals call throws and the catch
    // only logs it, so the views stay untouched.
    public final void showPredictions(){
        try {
            if(!recyclerView.equals(null)) {
                recyclerView.setVisibility(View.VISIBLE);
                topButtons.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Plays the platform's standard key click at half volume through the audio service.
    public void playClickSound() {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
    }

    // Converts a physical key into a character using the tracked shift and alt state, and feeds it
    // to onKey like a soft key. It returns false when the key gives no character or no editor is
    // connected, so onKeyDown falls back to default handling. Exceptions are logged and also
    // return false.
    public final boolean handleHardwareKey(int keyCode, KeyEvent keyEvent) {
        try {
            this.metaState = MetaKeyKeyListener.handleKeyDown(this.metaState, keyCode, keyEvent);
            int unicodeChar = keyEvent.getUnicodeChar(MetaKeyKeyListener.getMetaState(this.metaState));
            // adjustMetaAfterKeypress releases one-shot modifiers once they have applied to this
            // key; locked modifiers stay.
            this.metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(this.metaState);
            InputConnection currentInputConnection = getCurrentInputConnection();
            if (unicodeChar != 0 && currentInputConnection != null) {
                // getUnicodeChar marks a dead key by setting the top bit (COMBINING_ACCENT);
                // masking it off leaves the accent's own code point.
                if ((Integer.MIN_VALUE & unicodeChar) != 0) {
                    unicodeChar &= Integer.MAX_VALUE;
                }
                if (this.compostingWord.length() > 0) {
                    if (!this.emailField) {
                        showPredictions();
                        // getDeadChar returns 0 when the last buffered char and the new one do not
                        // combine. Otherwise the buffered char is dropped and the combined char is
                        // typed in its place.
                        int deadChar = KeyEvent.getDeadChar(this.compostingWord.charAt(this.compostingWord.length() - 1), unicodeChar);
                        if (deadChar != 0) {
                            this.compostingWord.setLength(this.compostingWord.length() - 1);
                            unicodeChar = deadChar;
                        }
                    } else {
                        hidePredictions();
                    }
                } else {
                    hidePredictions();
                }
                onKey(unicodeChar, null);
                return true;
            }
            return false;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    // Outside extract mode, shows the composing word itself as the only suggestion, or clears both
    // the row and the candidate bar when no word is in progress. Email fields only hide the row.
    // Example: buffer "ca" gives the one-item list ["ca"].
    public final void updateSuggestions() {
        try {
            if (!extractMode) {
                if (compostingWord.length() > 0) {
                    if (!emailField){
                        showPredictions();
                        suggestions = new ArrayList<>();
                        suggestions.add(compostingWord.toString());
                        showCompletions(suggestions, null, true, true);
                    }else {
                        hidePredictions();
                    }
                } else {
                    hidePredictions();
                    showCompletions(null, null, false, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pushes the buffer to the editor as composing text with the cursor after it, then looks up
    // the lowercased buffer in the dictionary. Each match is passed through CaseUtils.matchCase
    // with the typed word before the list goes to the row and the candidate bar. Example: buffer
    // "Th" is looked up as "th".
    public final void refreshSuggestions() {
        this.suggestions = new ArrayList<>();
        getCurrentInputConnection().setComposingText(this.compostingWord, 1);
        this.suggestions = (List) this.dictionary.findWords(this.compostingWord.toString().toLowerCase());
        for (int i = 0; i < this.suggestions.size(); i++) {
            this.suggestions.set(i, CaseUtils.matchCase(this.compostingWord.toString(), this.suggestions.get(i)));
        }
        showCompletions(this.suggestions, null, true, true);
    }

    // Same lookup as refreshSuggestions, but only the candidate bar is updated; the Enter paths in
    // onKey use it.
    public final void refreshSuggestionsAndCandidates() {
        getCurrentInputConnection().setComposingText(this.compostingWord, 1);
        this.suggestions = (List) this.dictionary.findWords(this.compostingWord.toString().toLowerCase());
        for (int i = 0; i < suggestions.size(); i++) {
            this.suggestions.set(i, CaseUtils.matchCase(this.compostingWord.toString(), this.suggestions.get(i)));
        }
        showCandidates(suggestions, null, true, true);
    }

    // Acts only while the English base layout is shown. When the cursor caps mode asks for a
    // capital, an unshifted view is shifted. Otherwise email fields are left alone, a field with
    // text is unshifted, and an empty field flips the current shift state. Example: empty field,
    // shifted false and no caps mode give shifted true.
    public final void updateAutoShift(EditorInfo editorInfo) {
        if (inputLanguage == 1 && editorInfo != null && keyboardView != null && englishKeyboard == keyboardView.getKeyboard()) {
            EditorInfo currentInputEditorInfo = getCurrentInputEditorInfo();
            // getCursorCapsMode returns non-zero when the caps flags in the input type call for a
            // capital at the cursor, for example with CAP_SENTENCES at a sentence start. With no
            // editor info or a zero input type, the value is 0.
            this.autoCapPending = (currentInputEditorInfo != null && currentInputEditorInfo.inputType != 0 ? getCurrentInputConnection().getCursorCapsMode(editorInfo.inputType) : 0) != 0;
            if (!autoCapPending) {
                try {
                    if (emailField) {
                        return;
                    }
                    if (getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString().length() > 0) {
                        keyboardView.setShifted(false);
                        shifted = false;
                    } else if (!shifted && !emailField){
                        keyboardView.setShifted(true);
                        shifted = true;
                    }else {
                        keyboardView.setShifted(false);
                        shifted = false;
                    }
                } catch (NullPointerException e) {
                    // When the editor text cannot be read, the same flip is applied as for an
                    // empty field.
                    if (shifted || emailField){
                        keyboardView.setShifted(false);
                        shifted = false;
                    }else {
                        keyboardView.setShifted(true);
                        shifted = true;
                    }
                } catch (Exception e) {
                    if (shifted || emailField){
                        keyboardView.setShifted(false);
                        shifted = false;
                    }else {
                        keyboardView.setShifted(true);
                        shifted = true;
                    }
                }
            } else if (!shifted && !emailField){
                keyboardView.setShifted(true);
                // autoCapPending is true in this branch, so shifted becomes true.
                shifted = autoCapPending;
            }
        }
    }

    // Vibrates for 70 ms. From API 26 on this uses a one-shot VibrationEffect at default
    // amplitude; earlier versions use the duration overload.
    public void vibrateKey() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.vibrator.vibrate(VibrationEffect.createOneShot(70L, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            this.vibrator.vibrate(70L);
        }
    }

    // Candidate-bar counterpart of updateSuggestions. Outside extract mode it shows the composing
    // word as the single candidate, or hides the candidates area when nothing is being composed.
    public final void updateCandidates() {
        try {
            if (!extractMode) {
                if (compostingWord.length() > 0) {
                    setCandidatesViewShown(true);
                    suggestions = new ArrayList<>();
                    suggestions.add(compostingWord.toString());
                    showCandidates(suggestions, null, true, true);
                    return;
                }
                setCandidatesViewShown(false);
                showCandidates(null, null, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sizes the emoji popup to the current input view, shows it at the bottom of its root view and
    // installs the click handler. A global layout listener is added on each call.
    public void showEmoticonPopup() {
        EmoticonPopup popup = this.emoticonPopup;
        popup.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(popup));
        this.emoticonPopup.setBackgroundDrawable(null);
        int width = this.inputView.getWidth();
        int height = this.inputView.getHeight();
        this.emoticonPopup.setWidth(width);
        this.emoticonPopup.setHeight(height);
        this.emoticonPopup.showAtLocation(this.emoticonPopup.rootView, Gravity.BOTTOM, 0, 0);

        this.emoticonPopup.emoticonClickedListener = new EmoticonsGridAdapter.EmoticonItemClickedListener() {
            @Override
            public void onEmoticonClicked(EmoticonItem emoticonItem) {
                if (emoticonItem != null) {
                    if (MainSftKeybrd.this.vibrationEnabled) {
                        MainSftKeybrd.this.vibrateKey();
                    }
                    if (MainSftKeybrd.this.soundEnabled) {
                        MainSftKeybrd.this.playClickSound();
                    }
                    // The pending word and the emoji text go out in one commit, so the word is not
                    // lost: buffer "hi" plus item text ":)" commits "hi:)". The buffer is then
                    // cleared and the candidates area hidden.
                    MainSftKeybrd.this.getCurrentInputConnection().commitText(MainSftKeybrd.this.compostingWord + emoticonItem.text, 1);
                    MainSftKeybrd.this.compostingWord.setLength(0);
                    MainSftKeybrd.this.updateCandidates();
                }
            }
        };
        this.emoticonPopup.hideListener = new EmoticonPopup.HideListener() {
        };
        this.emoticonPopup.showListener = new EmoticonPopup.ShowListener() {
        };
    }

    // Character.toChars turns code points above 0xFFFF into a surrogate pair, so the editor
    // receives the whole character; the cursor lands after the text.
    public final void commitCodePoint(int keyCode){
        getCurrentInputConnection().commitText(String.valueOf(Character.toChars(keyCode)), 1);
    }

    // Ends the word in progress. With a non-empty buffer outside email fields, it commits
    // suggestions[wordIndex] when that index exists, otherwise the raw buffer, then clears the
    // buffer. Example: buffer "th", suggestions ["the","they"], wordIndex 1 and ADD_SPACE set
    // commits "they ". An empty buffer or an email field commits nothing and only hides the row.
    public final void commitComposing(InputConnection inputConnection, int wordIndex) {
        if (compostingWord.length() <= 0) {
            hidePredictions();
        }else if (!emailField){
            showPredictions();
            if (suggestions != null && suggestions.size() > wordIndex) {
                String s = suggestions.get(wordIndex);
                // In this class the flag is only assigned the literals "ADD_SPACE" and "", and
                // Java interns equal literals. So this reference comparison matches after
                // pickSuggestion or pickSuggestionManually sets it.
                if (inputString == "ADD_SPACE"){
                    inputConnection.commitText(s+" ",1);
                    inputString = "";
                }else {
                    inputConnection.commitText(s, 1);
                }
            }else {
                inputConnection.commitText(compostingWord,1);
            }
            compostingWord.setLength(0);
            updateCandidates();

        }else {
            hidePredictions();
        }
    }

    // Shows the English base or email layout, stores language 1 and clears oneShotShift. The
    // caller updates the language button's label.
    public void switchToEnglish(int keyCode) {
        if (vibrationEnabled) {
            vibrateKey();
        }

        if (soundEnabled){
            playClickSound();
        }
        if (keyboardView != null){
            if (!emailField){
                keyboardView.setKeyboard(englishKeyboard);
                saveInputLanguage(1);
                inputLanguage = 1;
            }else {
                keyboardView.setKeyboard(engEmailKeyboard);
                saveInputLanguage(1);
                inputLanguage = 1;
            }
            oneShotShift = false;
        }
    }

    // Arabic counterpart of switchToEnglish: shows arabicKeyboard or arabicEmailKeyboard and
    // stores language 0.
    public void switchToArabic(int keyCode) {
        if (this.vibrationEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playClickSound();
        }
        if (this.keyboardView != null) {
            if (!this.emailField){
                this.keyboardView.setKeyboard(this.arabicKeyboard);
                saveInputLanguage(0);
                inputLanguage = 0;
            }else {
                this.keyboardView.setKeyboard(this.arabicEmailKeyboard);
                saveInputLanguage(0);
                inputLanguage = 0;
            }
        }
    }

    // Deletes one char: from the composing word while one exists, otherwise from the editor. With
    // two or more buffered chars it trims the last one and refreshes suggestions, so "cat" becomes
    // "ca". With one char it clears the buffer; with none it sends a DEL key press.
    public void handleBackspace(int keyCode) {

        // Feedback is given only when more than 80 ms have passed since the last backspace.
        // mLastKeyTime is updated on every call, so a repeat every 50 ms gives feedback only on
        // the first press.
        if (System.currentTimeMillis() - this.mLastKeyTime > 80) {
            if (vibrationEnabled){
                vibrateKey();
            }

            if (soundEnabled){
                playClickSound();
            }
        }
        int length = compostingWord.length();

        if (length > 1) {
            if (!emailField){
                showPredictions();
            }else {
                hidePredictions();
            }
            compostingWord.delete(length - 1, length);
            refreshSuggestions();

        } else if (length > 0) {
            compostingWord.setLength(0);
            hidePredictions();
            // Committing an empty string replaces the composing region, which removes the single
            // buffered char from the editor.
            getCurrentInputConnection().commitText("",0);
            updateSuggestions();
        } else {
            sendKeyPress(KeyEvent.KEYCODE_DEL);
        }
        if (!emailField){
            updateAutoShift(getCurrentInputEditorInfo());
        }

        this.mLastKeyTime = System.currentTimeMillis();
    }

    // Types one code. Without prediction, or in number and email fields, it is committed at once.
    // Otherwise a letter or digit extends the composing word and refreshes suggestions. Any other
    // char ends the word: with autoComplete the first suggestion is committed, without it the raw
    // buffer, and the char follows. Example: buffer "helo", suggestions[0] "hello", autoComplete
    // on and key '!' commit "hello" then "!".
    public final void handleLetter( int keyCode) {
        if (this.vibrationEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playClickSound();
        }
        // The view's shift state uppercases the code only while the input view is shown.
        if (isInputViewShown() && this.keyboardView.isShifted()) {
            keyCode = Character.toUpperCase(keyCode);
        }
        if (!this.perdiction) {
            commitCodePoint(keyCode);
        } else {
            try {
                if (this.numericInput || this.emailField) {
                    commitCodePoint(keyCode);
                } else {
                    // The row is hidden before the first letter of a word and shown once a word is
                    // in progress.
                    if (this.compostingWord.length() <= 0) {
                        hidePredictions();
                    } else if (!this.emailField) {
                        showPredictions();
                    } else {
                        hidePredictions();
                    }
                    if (isWordChar(keyCode)) {
                        this.compostingWord.append((char) keyCode);
                        try {
                            refreshSuggestions();
                        } catch (NullPointerException e2) {
                            e2.printStackTrace();
                        }
                    } else if (this.autoComplete) {
                        commitComposing(getCurrentInputConnection(), 0);
                        commitCodePoint(keyCode);
                    } else {
                        getCurrentInputConnection().commitText(this.compostingWord, 1);
                        this.compostingWord.setLength(0);
                        updateCandidates();
                        commitCodePoint(keyCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!emailField){
            updateAutoShift(getCurrentInputEditorInfo());
        }
    }

    // Returns the view to the English base layout, or its email variant, unless a number editor is
    // active; only key -12 also gives feedback. onKey also calls this for uppercase codes 65 to 90
    // when no auto-cap is pending, so a capital typed from a shift layout switches back after one
    // key.
    public final void handleShiftUpdate(int keyCode) {
        if (!numericInput){
            if (keyCode == - 12) {
                if (vibrationEnabled) {
                    vibrateKey();
                }

                if (soundEnabled) {
                    playClickSound();
                }
            }
            if (!emailField){
                keyboardView.setKeyboard(englishKeyboard);
            }else {
                keyboardView.setKeyboard(engEmailKeyboard);
            }
        }
    }

    // Domain keys go through onText, which commits the composing word first and then the suffix in
    // one batch edit. In an email field, where nothing is being composed, only ".co.us" is added
    // at the cursor.
    public final void commitDotCoUs() {
        onText(".co.us");
    }

    public final void commitDotCom() {
        onText(".com");
    }

    public final void commitDotGov() {
        onText(".gov");
    }

    public final void commitDotGoUs() {
        onText(".go.us");
    }

    public final void commitDotNet() {
        onText(".net");
    }

    public final void commitDotOrg() {

        onText(".org");
    }

    // Outside fullscreen, the content top inset is moved up to the visible top. The app then lays
    // out its content above the whole visible IME area, not just above the input view.
    @Override
    public void onComputeInsets(Insets insets) {
        super.onComputeInsets(insets);
        if (!isFullscreenMode()) {

            insets.contentTopInsets = insets.visibleTopInsets;
        }
    }

    // Dismisses the emoji popup, which was sized for the old configuration, and commits any word
    // in progress as raw text before the platform handles the change. A null popup raises an
    // exception that is ignored.
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        try {
            if (this.emoticonPopup.isShowing()) {
                this.emoticonPopup.dismiss();
            }
        } catch (NullPointerException e) {
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        InputConnection currentInputConnection = getCurrentInputConnection();
        if (compostingWord.length() <= 0) {
            try {
                hidePredictions();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (!emailField) {
            showPredictions();
            if (currentInputConnection != null) {
                currentInputConnection.commitText(compostingWord,1);
            }
        }else {
            hidePredictions();
        }
        super.onConfigurationChanged(configuration);
    }

    // Loads preferences, separators and the dictionary before any view exists. Registering the
    // listener makes every later settings change reload the feedback, preview, auto-complete and
    // prediction flags. The dictionary is a static singleton, so the raw resource is parsed only
    // once per process.
    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        this.inputLanguage = this.preferences.getInt("INPUT_LANGUAGE", 0);
        this.wordSeparators = getResources().getString(R.string.word_separators);
        this.specialSeparators = getResources().getString(R.string.special_separators);
        if (WordDictionary.instance == null) {
            WordDictionary.instance = new WordDictionary(getResources().openRawResource(R.raw.dict));
        }
        this.dictionary = WordDictionary.instance;
        commonWords.add("the");
        commonWords.add("of");
        commonWords.add("and");
        commonWords.add("to");
        commonWords.add("in");
        commonWords.add("for");
        commonWords.add("is");
        commonWords.add("on");
        commonWords.add("that");
        commonWords.add("by");
        commonWords.add("with");
        commonWords.add("this");
        commonWords.add("i");
    }

    // Builds the strip that holds the CandidateView and applies the theme's background and text
    // colour to the language button. Case n uses a keyboard_btn drawable numbered n+1, and any
    // themeCounter outside 0 to 13 throws IllegalStateException. Example: themeCounter 5 gives
    // keyboard_btn6 with White text.
    @Override
    public View onCreateCandidatesView() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.mylayout, null).findViewById(R.id.wordsbar);
        this.candidatesBar = new CandidateView(this);
        this.candidatesBar.setService(this);
        if (this.compostingWord.length() <= 0) {
            hidePredictions();
        } else if (!this.emailField) {
            showPredictions();
        } else {
            hidePredictions();
        }
        switch (this.themeCounter) {
            case 0:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn1);
                this.candidateTextColor = getResources().getColor(R.color.BlueJay);
                break;
            case 1:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn2);
                this.candidateTextColor = getResources().getColor(R.color.textcrnew22);
                break;
            case 2:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn3);
                this.candidateTextColor = getResources().getColor(R.color.textcrnew23);
                break;
            case 3:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn4);
                this.candidateTextColor = getResources().getColor(R.color.bg_color4);
                break;
            case 4:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn5);
                this.candidateTextColor = getResources().getColor(R.color.bg_color5);
                break;
            case 5:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn6);
                this.candidateTextColor = getResources().getColor(R.color.White);
                break;
            case 6:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn7);
                this.candidateTextColor = getResources().getColor(R.color.bg_color7);
                break;
            case 7:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn8);
                this.candidateTextColor = getResources().getColor(R.color.cr_txtnew8);
                break;
            case 8:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn9);
                this.candidateTextColor = getResources().getColor(R.color.White);
                break;
            case 9:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn_10);
                this.candidateTextColor = getResources().getColor(R.color.White);
                break;
            case 10:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn11);
                this.candidateTextColor = getResources().getColor(R.color.text_cr11);
                break;
            case 11:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn_12);
                this.candidateTextColor = getResources().getColor(R.color.white);
                break;
            case 12:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn_13);
                this.candidateTextColor = getResources().getColor(R.color.bg_color14);
                break;
            case 13:
                this.background_drawable = getResources().getDrawable(R.drawable.keyboard_btn_14);
                this.candidateTextColor = getResources().getColor(R.color.white);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + this.themeCounter);
        }
        try {
            this.btnSwitchLanguage.setBackground(this.background_drawable);
        } catch (NullPointerException e) {
        }
        this.btnSwitchLanguage.setTextColor(this.candidateTextColor);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 0.5f;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.addView(this.candidatesBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }

    // Builds the whole input view for the theme in theme_pref. It inflates the matching layout,
    // finds the keyboard view and bar widgets, applies the current flags, selects the first layout
    // and wires every button. onStartInputView also calls it to rebuild after a theme change, so
    // every view field is replaced on each call.
    @Override
    @SuppressLint({"InflateParams"})
    public View onCreateInputView() {
        // Builds a free-form recognition intent with an English language preference and at most 3
        // results, kept in speechIntent.
        this.speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        this.speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
        this.speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        this.speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        this.speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
        this.inputView = null;
        this.keyboardView = null;
        // Values 0 to 13 pick bg_theme or bg_theme_1 to bg_theme_13, each holding the input_kepd
        // keyboard view; any other value leaves both fields null.
        this.themeCounter = this.preferences.getInt(getResources().getString(R.string.theme_pref), 2);
        switch (this.themeCounter) {
            case 0:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 1:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_1, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 2:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_2, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 3:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_3, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 4:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_4, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 5:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_5, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 6:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_6, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 7:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_7, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 8:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_8, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 9:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_9, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 10:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_10, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 11:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_11, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 12:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_12, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            case 13:
                this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_13, null);
                this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                break;
            default:
                break;
        }
        // The service receives every key from the view. Prefs are loaded here so the preview and
        // prediction flags match the settings before the first key.
        this.keyboardView.setOnKeyboardActionListener(this);
        loadVibrateSoundPrefs(this.preferences);
        loadKeyPreviewPref();
        loadAutoCompletePref();
        loadPredictionPref();
        this.btnSwitchLanguage = (Button) this.inputView.findViewById(R.id.btn_switch_language);
        this.recyclerView = (RecyclerView) this.inputView.findViewById(R.id.prediction);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with an empty list so commitComposing can check its size before any lookup has
        // run.
        this.suggestions = new ArrayList<>();

        this.topButtons = (LinearLayout) this.inputView.findViewById(R.id.buttons_top);

        // Runs after btnSwitchLanguage is found, because it sets that button's label along with
        // the first layout; the layouts themselves come from onInitializeInterface.
        refreshKeyboardState();

        // The candidates view is built after the button exists, because onCreateCandidatesView
        // colours that button.
        setCandidatesView(onCreateCandidatesView());
        // Previews start off; onPress turns them on per key when the preference allows.
        this.keyboardView.setPreviewEnabled(false);

        this.emoticonPopup = new EmoticonPopup(this.keyboardView, this);
        this.emoticonPopup.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(this.emoticonPopup));
        // The input view has not been laid out yet, so this height is normally 0;
        // showEmoticonPopup sets the real size when the popup opens.
        int measuredHeight = this.inputView.getHeight();
        this.emoticonPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.emoticonPopup.setHeight(measuredHeight);

        this.btnSettings = (ImageView) this.inputView.findViewById(R.id.btn_settings);
        this.btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainSftKeybrd.this.openSettings();
            }
        });
        // Package of the app that owns the focused editor; onStartInputView refreshes it.
        this.packageName = getCurrentInputEditorInfo().packageName;
        this.btnSettings = (ImageView) this.inputView.findViewById(R.id.btn_settings);
        this.imgMic = (ImageView) this.inputView.findViewById(R.id.mic);

        this.imgMic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onClick(View view) {
                // Asks recognisers for their supported languages through an ordered broadcast,
                // which SpeechLanguageReceiver collects. It then looks for an enabled input method
                // whose id contains a fixed voice-search package string. If one is found, the IME
                // switches to it using this window's token; otherwise a toast is shown.
                MainSftKeybrd.this.sendOrderedBroadcast(new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS), null, new SpeechLanguageReceiver(), null, Activity.RESULT_OK, null, null);
                List<InputMethodInfo> inputMethodList = MainSftKeybrd.this.inputMethodManager.getInputMethodList();
                Iterator<InputMethodInfo> it = inputMethodList.iterator();
                String str = null;
                while (true) {
                    if (it.hasNext()) {
                        String id = it.next().getId();
                        if (id.contains("com.google.android.voicesearch")) {
                            str = id;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (str != null) {
                    MainSftKeybrd.this.inputMethodManager.setInputMethod(MainSftKeybrd.this.getWindow().getWindow().getAttributes().token, str);
                } else {
                    Toast.makeText(MainSftKeybrd.this.getApplicationContext(), "Sorry! \nThis device dos'nt support Voice Typing!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.btnEmoticon = (ImageView) this.inputView.findViewById(R.id.btn_insert_emoticon);
        this.btnEmoticon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MainSftKeybrd.this.showEmoticonPopup();
            }
        });

        this.btnTheme = (ImageView) this.inputView.findViewById(R.id.btn_theme);
        this.btnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainSftKeybrd.this.getApplicationContext(), ActiThemeActivtySt.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainSftKeybrd.this.startActivity(intent);
            }
        });

        this.btnCopy = (ImageView) this.inputView.findViewById(R.id.btn_cpyText);
        this.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainSftKeybrd.this.copyAllInputText();
            }
        });
        ((ImageView) this.inputView.findViewById(R.id.keybrd_btn_hide)).setOnClickListener(new View.OnClickListener() {
            // Hiding commits the word in progress first so it stays in the editor; KEYCODE_CANCEL
            // and swipeDown run the same steps.
            @Override
            public void onClick(View view) {
                MainSftKeybrd.this.commitComposing(MainSftKeybrd.this.getCurrentInputConnection(),0);
                MainSftKeybrd.this.requestHideSelf(0);
                MainSftKeybrd.this.keyboardView.closing();

            }
        });

        this.btnSwitchLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored in number editors. After each switch the label shows eng_ime while
                // Arabic is active and label_arabic while English is active, matching
                // refreshKeyboardState.
                if (!MainSftKeybrd.this.numericInput) {
                    if (MainSftKeybrd.this.inputLanguage == 1) {
                        MainSftKeybrd.this.switchToArabic(-14);
                        MainSftKeybrd.this.btnSwitchLanguage.setText(R.string.eng_ime);
                        return;
                    }
                    MainSftKeybrd.this.switchToEnglish(-15);
                    MainSftKeybrd.this.btnSwitchLanguage.setText(R.string.label_arabic);
                }
            }
        });
        return this.inputView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Editor-supplied completions are used only in extract mode. The array is kept for
    // pickSuggestion, null entries are skipped for display, and a null array clears the candidate
    // bar.
    @Override
    public void onDisplayCompletions(CompletionInfo[] completionInfoArr) {
        if (this.extractMode) {
            this.completions = completionInfoArr;
            if (completionInfoArr == null) {
                showCandidates(null, null, false, false);
                return;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            for (CompletionInfo completionInfo : completionInfoArr) {
                if (completionInfo != null) {
                    arrayList.add(completionInfo.getText().toString());
                }
            }
            showCandidates(arrayList, null, true, true);
        }
    }

    // Clears the word for the closed editor. The buffer has just been emptied, so the else branch
    // runs: candidates are hidden, and numericInput stays true until onStartInput sets it for the
    // next editor. pendingKeyboard falls back to arabicKeyboard, and the view closes its popups.
    @Override
    public void onFinishInput() {
        super.onFinishInput();
        this.compostingWord.setLength(0);
        updateCandidates();
        if (this.compostingWord.length() > 0) {
            setCandidatesViewShown(true);
            this.numericInput = false;
        } else {
            setCandidatesViewShown(false);
            this.numericInput = true;
        }
        this.pendingKeyboard = this.arabicKeyboard;
        if (this.keyboardView != null) {
            this.keyboardView.closing();
        }
    }

    // Builds every layout from its XML. Layouts are sized when they are constructed, so after the
    // first build they are rebuilt only when getMaxWidth changes. The first build does not record
    // the width, so the next call compares against 0 and builds once more before storing it.
    @Override
    public void onInitializeInterface() {
        if (this.arabicKeyboard != null) {
            int maxWidth = getMaxWidth();
            if (maxWidth == this.lastWidth) {
                return;
            }
            this.lastWidth = maxWidth;
        }
        this.arabicKeyboard = new EnterKeyboard(this, R.xml.keypad_arab_a);
        this.arabicEmailKeyboard = new EnterKeyboard(this, R.xml.keypad_arabic_email);
        this.arabicKeyboardB = new EnterKeyboard(this, R.xml.keypad_arab_b);
        this.arabicEmailKeyboard2 = new EnterKeyboard(this, R.xml.keypad_arabic_email2);
        this.arabicSymbolsKeyboard1 = new EnterKeyboard(this, R.xml.keypad_symbols_arb1);
        this.arabicSymbolsKeyboard2 = new EnterKeyboard(this, R.xml.keypad_symbols_arb2);
        this.engUrduSymbolsKeyboard = new EnterKeyboard(this, R.xml.keypad_urdu_symbols);
        this.engSymbolsKeyboard = new EnterKeyboard(this, R.xml.keypad_symbols_eng);
        this.engSymbols2Keyboard = new EnterKeyboard(this, R.xml.keypad_symbols_eng2);
        this.numKeyboard = new EnterKeyboard(this, R.xml.keypad_num);
        this.englishKeyboard = new EnterKeyboard(this, R.xml.keypad_eng_a);
        this.engEmailKeyboard = new EnterKeyboard(this, R.xml.keypad_eng_email);
        this.engAltKeyboard = new EnterKeyboard(this, R.xml.keypad_eng_c);
        this.engAltEmailKeyboard = new EnterKeyboard(this, R.xml.keypad_eng_c_email);
        this.engShiftKeyboard = new EnterKeyboard(this, R.xml.keypad_eng_shift);
        this.engShiftEmailKeyboard = new EnterKeyboard(this, R.xml.keypad_eng_shift_email);
        this.engEmojiKeyboard = new EnterKeyboard(this, R.xml.keypad_qwerty_emoji);

        // Uses the same XML as arabicSymbolsKeyboard2 but is a separate instance. onKey compares
        // layouts by identity, so this one is handled through its own cases (-100, -301, -402) and
        // never matches arabicSymbolsKeyboard2.
        this.symbolsKeyboard = new EnterKeyboard(this, R.xml.keypad_symbols_arb2);
    }

    // Dispatches one key code from the soft keyboard or from handleHardwareKey. Separators are
    // checked first, then Enter (10), delete, the domain keys -46 to -54, and the layout and
    // action codes. Anything left is typed through handleLetter. Most branches give their own
    // vibration and click feedback when enabled.
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        char primaryChar = (char) primaryCode;
        if (this.wordSeparators.contains(String.valueOf(primaryChar))) {
            // Special separators go through handleLetter, which under prediction ends the word and
            // commits the char after it.
            if (this.specialSeparators.contains(String.valueOf(primaryChar))) {
                handleLetter(primaryCode);
            } else {
                if (vibrationEnabled){
                    vibrateKey();
                }
                if (soundEnabled){
                    playClickSound();
                }
                // Ends the word first: suggestions[0] is committed when the list is non-empty,
                // otherwise the raw buffer.
                commitComposing(getCurrentInputConnection(),0);
                // A line-feed separator becomes a real Enter key event. A digit becomes its key
                // code: '7' is 55, and 55 - 48 + KEYCODE_0 gives KEYCODE_7.
                if (primaryCode == 10) {
                    sendKeyPress(KeyEvent.KEYCODE_ENTER);
                } else if (primaryCode >= 48 && primaryCode <= 57) {
                    // digits map onto KEYCODE_0..KEYCODE_9
                    sendKeyPress((primaryCode - 48) + KeyEvent.KEYCODE_0);
                } else {
                    getCurrentInputConnection().commitText(String.valueOf(primaryChar), 1);
                }
                // Auto shift is re-checked, since a separator can start a new sentence.
                updateAutoShift(getCurrentInputEditorInfo());
            }
        } else if (primaryCode == 10) {
            if (this.vibrationEnabled){
                vibrateKey();
            }
            if (this.soundEnabled){
                playClickSound();
            }

            InputConnection currentInputConnection = getCurrentInputConnection();
            // editor action id, keeping the "no enter action" flag
            int imeAction = getCurrentInputEditorInfo().imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            // IME_FLAG_NO_ENTER_ACTION is kept in imeAction, so a set flag never equals an action
            // constant and leads to the newline branch. Example: SEARCH alone gives 3 and performs
            // a search; DONE with the flag gives 6 | 0x40000000 and types a newline.
            if (imeAction != EditorInfo.IME_ACTION_GO) {
                if (imeAction != EditorInfo.IME_ACTION_SEARCH) {
                    if (imeAction != EditorInfo.IME_ACTION_SEND) {
                        if (imeAction != EditorInfo.IME_ACTION_NEXT) {
                            if (imeAction != EditorInfo.IME_ACTION_DONE) {
                                // Newline path. For code 10, isWordChar is false, so with
                                // prediction on the buffer is committed raw and cleared before a
                                // newline follows. Without prediction, the buffer and the newline
                                // are committed directly.
                                if (this.perdiction) {
                                    try {
                                        if (isWordChar(primaryCode)) {
                                            this.compostingWord.append(primaryChar);
                                            currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                                            refreshSuggestionsAndCandidates();
                                        } else if (this.autoComplete) {
                                            getCurrentInputConnection().commitText(this.compostingWord, 1);
                                            this.compostingWord.setLength(0);
                                            updateCandidates();
                                            commitCodePoint(primaryCode);
                                        } else {
                                            getCurrentInputConnection().commitText(this.compostingWord, 1);
                                            this.compostingWord.setLength(0);
                                            updateCandidates();
                                            commitCodePoint(primaryCode);
                                        }
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                } else {
                                    getCurrentInputConnection().commitText(this.compostingWord, 1);
                                    commitCodePoint(primaryCode);
                                }
                            } else if (this.perdiction) {
                                try {
                                    if (isWordChar(primaryCode)) {
                                        this.compostingWord.append(primaryChar);
                                        refreshSuggestionsAndCandidates();
                                        currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                                    } else if (this.autoComplete) {
                                        commitComposing(getCurrentInputConnection(),0);
                                        currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                                    } else {
                                        getCurrentInputConnection().commitText(this.compostingWord, 1);
                                        currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                                    }
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            } else {
                                currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                            }
                        } else if (!this.perdiction) {
                            currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                        } else if (isWordChar(primaryCode)) {
                            this.compostingWord.append(primaryChar);
                            refreshSuggestionsAndCandidates();
                            currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                        } else if (this.autoComplete) {
                            commitComposing(getCurrentInputConnection(),0);
                            currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                        } else {
                            getCurrentInputConnection().commitText(this.compostingWord, 1);
                            currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                        }
                    } else if (!this.perdiction) {
                        currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    } else if (isWordChar(primaryCode)) {
                        this.compostingWord.append(primaryChar);
                        refreshSuggestionsAndCandidates();
                        currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    } else if (this.autoComplete) {
                        commitComposing(getCurrentInputConnection(),0);
                        currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    } else {
                        getCurrentInputConnection().commitText(this.compostingWord, 1);
                        currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND);
                    }
                } else if (!this.perdiction) {
                    currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                } else if (isWordChar(primaryCode)) {
                    this.compostingWord.append(primaryChar);
                    refreshSuggestionsAndCandidates();
                    currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                } else if (this.autoComplete) {
                    commitComposing(getCurrentInputConnection(),0);
                    currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                } else {
                    getCurrentInputConnection().commitText(this.compostingWord, 1);
                    currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                }
            } else if (!this.perdiction) {
                currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_GO);
            } else if (isWordChar(primaryCode)) {
                this.compostingWord.append(primaryChar);
                refreshSuggestionsAndCandidates();
                currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_GO);
            } else if (this.autoComplete) {
                commitComposing(getCurrentInputConnection(),0);
                currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_GO);
            } else {
                getCurrentInputConnection().commitText(this.compostingWord, 1);
                currentInputConnection.performEditorAction(EditorInfo.IME_ACTION_GO);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            try {
                String valueOf = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                int length = valueOf.length();
                if (this.inputLanguage == 1 && !this.emailField) {
                    if (length > 0) {
                        try {
                            this.keyboardView.setShifted(false);
                        } catch (NullPointerException e) {
                            this.keyboardView.setShifted(true);
                        } catch (Exception e) {
                            this.keyboardView.setShifted(true);
                        }
                    } else {
                        this.keyboardView.setShifted(true);
                    }
                }
                if (!valueOf.equals("")) {
                    handleBackspace(primaryCode);
                } else if (this.emailField) {
                    this.keyboardView.setShifted(false);
                }
            } catch (NullPointerException e) {
                handleBackspace(primaryCode);
            } catch (Exception e) {
                handleBackspace(primaryCode);
            }
        } else if (primaryCode == -46) {
            commitDotCom();
        } else if (primaryCode == -47) {
            commitDotGov();
        } else if (primaryCode == -48) {
            commitDotGoUs();
        } else if (primaryCode == -49) {
            commitDotEdu();
        } else if (primaryCode == -50) {
            commitDotOrUs();
        } else if (primaryCode == -51) {
            commitDotOrg();
        } else if (primaryCode == -52) {
            commitDotCoUs();
        } else if (primaryCode == -53) {
            commitDotNet();
        } else if (primaryCode == -54) {
            commitDotUs();
        } else if (primaryCode == -101) {
            if (this.vibrationEnabled) {
                vibrateKey();
            }
            if (this.soundEnabled) {
                playClickSound();
            }
            if (this.keyboardView != null && this.keyboardView.getKeyboard() == this.arabicKeyboardB) {
                this.keyboardView.setKeyboard(this.arabicKeyboard);
                this.oneShotShift = false;
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            if (this.vibrationEnabled) {
                vibrateKey();
            }
            if (this.soundEnabled) {
                playClickSound();
            }
            if (this.keyboardView != null) {
                EnterKeyboard keyboard = this.keyboardView.getKeyboard();
                if (keyboard == this.englishKeyboard) {
                    // Example: englishKeyboard with shifted false shows engAltKeyboard, and
                    // pressing shift again returns to englishKeyboard. In this branch shifted is
                    // cleared but never set.
                    if (this.shifted) {
                        this.keyboardView.setKeyboard(this.englishKeyboard);
                        this.keyboardView.setShifted(false);
                        this.autoCapPending = false;
                        this.shifted = false;
                    } else {
                        if (this.emailField) {
                            this.keyboardView.setKeyboard(this.engAltEmailKeyboard);
                        } else {
                            this.keyboardView.setKeyboard(this.engAltKeyboard);
                        }
                        this.autoCapPending = false;
                    }
                } else if (keyboard == this.engAltKeyboard) {
                    this.keyboardView.setKeyboard(this.englishKeyboard);
                    this.autoCapPending = false;
                } else if (keyboard == this.engSymbolsKeyboard) {
                    if (this.numericInput) {
                        this.keyboardView.setKeyboard(this.numKeyboard);
                    } else {
                        this.keyboardView.setKeyboard(this.engSymbols2Keyboard);
                    }
                }
                // This second chain still tests the layout captured above, so a layout switched by
                // the first chain is not switched again; for the English layouts none of its cases
                // match.
                if (keyboard == this.engEmailKeyboard) {
                    if (this.shifted) {
                        this.keyboardView.setKeyboard(this.engEmailKeyboard);
                        this.keyboardView.setShifted(false);
                        this.autoCapPending = false;
                        this.shifted = false;
                    } else {
                        this.keyboardView.setKeyboard(this.engAltEmailKeyboard);
                        this.autoCapPending = false;
                    }
                } else if (keyboard == this.engAltEmailKeyboard) {
                    this.keyboardView.setKeyboard(this.engEmailKeyboard);
                    this.autoCapPending = false;
                } else if (keyboard == null) {
                    if (this.numericInput) {
                        this.keyboardView.setKeyboard(this.numKeyboard);
                    } else {
                        this.keyboardView.setKeyboard(null);
                    }
                } else if (keyboard == this.engSymbols2Keyboard) {
                    if (this.numericInput) {
                        this.keyboardView.setKeyboard(this.numKeyboard);
                    } else {
                        this.keyboardView.setKeyboard(this.engSymbolsKeyboard);
                    }
                } else if (keyboard == this.arabicSymbolsKeyboard1) {
                    if (this.numericInput) {
                        this.keyboardView.setKeyboard(this.numKeyboard);
                    } else {
                        this.keyboardView.setKeyboard(this.arabicSymbolsKeyboard2);
                    }
                } else if (keyboard != this.arabicSymbolsKeyboard2) {
                    if (keyboard == this.arabicKeyboard) {
                        this.keyboardView.setKeyboard(this.arabicKeyboardB);
                        this.oneShotShift = true;
                    } else if (keyboard == this.arabicKeyboardB) {
                        this.keyboardView.setKeyboard(this.arabicKeyboard);
                        this.oneShotShift = false;
                    } else if (keyboard == this.arabicEmailKeyboard) {
                        this.keyboardView.setKeyboard(this.arabicEmailKeyboard2);
                    } else if (keyboard == this.arabicEmailKeyboard2) {
                        this.keyboardView.setKeyboard(this.arabicEmailKeyboard);
                    }
                } else if (this.numericInput) {
                    this.keyboardView.setKeyboard(this.numKeyboard);
                } else {
                    this.keyboardView.setKeyboard(this.arabicSymbolsKeyboard1);
                }
            }
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            commitComposing(getCurrentInputConnection(), 0);
            requestHideSelf(0);
            this.keyboardView.closing();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            if (this.vibrationEnabled) {
                vibrateKey();
            }
            if (this.soundEnabled) {
                playClickSound();
            }
            if (this.keyboardView != null) {
                EnterKeyboard keyboard = this.keyboardView.getKeyboard();
                Keyboard nextKeyboard;
                if (keyboard != this.arabicSymbolsKeyboard1 && keyboard != this.arabicSymbolsKeyboard2 && keyboard != this.engUrduSymbolsKeyboard) {
                    if (this.numericInput) {
                        nextKeyboard = this.numKeyboard;
                    } else {
                        nextKeyboard = this.arabicSymbolsKeyboard1;
                    }
                } else if (!this.emailField) {
                    nextKeyboard = this.arabicKeyboard;
                } else {
                    nextKeyboard = this.arabicEmailKeyboard;
                }
                // The first symbol page is shown unshifted each time it is entered.
                if (nextKeyboard == this.arabicSymbolsKeyboard1) {
                    nextKeyboard.setShifted(false);
                }
                this.keyboardView.setKeyboard(nextKeyboard);
                if (this.oneShotShift) {
                    this.oneShotShift = false;
                }
            }
        } else if (primaryCode == -11) {
            if (this.vibrationEnabled) {
                vibrateKey();
            }
            if (this.soundEnabled) {
                playClickSound();
            }
            if (!this.emailField) {
                this.keyboardView.setKeyboard(this.engShiftKeyboard);
                this.autoCapPending = true;
            } else {
                this.keyboardView.setKeyboard(this.engShiftEmailKeyboard);
                this.autoCapPending = true;
            }
        } else if (primaryCode == -12) {
            handleShiftUpdate(primaryCode);
        } else if (primaryCode == -15) {
            if (this.vibrationEnabled) {
                vibrateKey();
            }
            if (this.soundEnabled) {
                playClickSound();
            }
            switchToEnglish(-15);
        } else if (primaryCode == -15) {
            switchToEnglish(-15);
        } else if (primaryCode == -14) {
            switchToArabic(primaryCode);
        } else if (primaryCode == -100) {
            if (this.vibrationEnabled){
                vibrateKey();
            }
            if (this.soundEnabled){
                playClickSound();
            }
            if (this.keyboardView != null) {
                EnterKeyboard keyboard1 = this.keyboardView.getKeyboard();
                if (keyboard1 == this.arabicKeyboard){
                    this.keyboardView.setKeyboard(this.arabicKeyboardB);
                    this.oneShotShift = true;
                }
                if (keyboard1 == this.arabicEmailKeyboard){
                    this.keyboardView.setKeyboard(this.arabicEmailKeyboard2);
                    this.oneShotShift = true;
                } else if (keyboard1 == this.engEmojiKeyboard){
                    this.keyboardView.setKeyboard(this.engEmojiKeyboard);
                } else if (keyboard1 == this.symbolsKeyboard){
                    if (this.emailField){
                        this.keyboardView.setKeyboard(this.arabicEmailKeyboard2);
                    }else {
                        this.keyboardView.setKeyboard(this.arabicKeyboardB);
                    }
                    this.oneShotShift = false;
                }
            }
        } else if (primaryCode == -200) {
            if (this.vibrationEnabled) {
                vibrateKey();
            }
            if (this.soundEnabled) {
                playClickSound();
            }
            if (this.keyboardView != null) {
                if (this.numericInput) {
                    this.keyboardView.setKeyboard(this.numKeyboard);
                } else {
                    this.keyboardView.setKeyboard(this.engSymbolsKeyboard);
                }
            }
        } else if (primaryCode == -800) {
            if (this.vibrationEnabled) {
                vibrateKey();
            }
            if (this.soundEnabled) {
                playClickSound();
            }
            if (this.keyboardView != null) {
                if (this.numericInput) {
                    this.keyboardView.setKeyboard(this.numKeyboard);
                } else {
                    this.keyboardView.setKeyboard(this.engUrduSymbolsKeyboard);
                }
            }
        } else if (primaryCode == -300) {
            if (this.vibrationEnabled) {
                vibrateKey();
            }
            if (this.soundEnabled) {
                playClickSound();
            }
            if (this.keyboardView != null) {
                this.keyboardView.setKeyboard(this.engEmojiKeyboard);
            }
        } else if (primaryCode == -402) {
            if (this.keyboardView != null) {
                this.keyboardView.setKeyboard(this.symbolsKeyboard);
            }
        } else if (primaryCode == -301) {
            if (this.keyboardView != null) {
                this.keyboardView.setKeyboard(this.symbolsKeyboard);
            }
        } else if (primaryCode == -16) {
            openSettings();
        } else if (primaryCode == -999) {
            showEmoticonPopup();
        } else if (primaryCode == -16) {
            openSettings();
        } else if (primaryCode == -17) {
            startActivity(new Intent(getApplicationContext(), Settings_Act.class));
        } else {
            if (primaryCode >= 65 && primaryCode <= 90 && !this.autoCapPending) {
                handleShiftUpdate(primaryCode);
            }
            if (this.oneShotShift) {
                if (!this.emailField) {
                    this.keyboardView.setKeyboard(this.arabicKeyboard);
                    this.oneShotShift = false;
                } else {
                    this.keyboardView.setKeyboard(this.arabicEmailKeyboard);
                    this.oneShotShift = false;
                }
            }
            handleLetter(primaryCode);
        }
    }

    // Handles physical keys. Back with no repeat first lets the keyboard view close whatever it
    // has open, and Enter returns false so the editor handles it. Delete removes from the
    // composing word when one exists outside email, and Alt+Space types a word. With prediction
    // on, other keys go through handleHardwareKey. Anything unhandled goes to default handling.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            if (keyCode != KeyEvent.KEYCODE_DEL) {
                if (keyCode == KeyEvent.KEYCODE_SPACE && (keyEvent.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection currentInputConnection = getCurrentInputConnection();
                    // Alt is cleared on the editor before the letters are sent, so they arrive
                    // without the Alt modifier.
                    if (currentInputConnection != null) {
                        // Alt+Space types the word "android"
                        currentInputConnection.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyPress(KeyEvent.KEYCODE_A);
                        sendKeyPress(KeyEvent.KEYCODE_N);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        sendKeyPress(KeyEvent.KEYCODE_R);
                        sendKeyPress(KeyEvent.KEYCODE_O);
                        sendKeyPress(KeyEvent.KEYCODE_I);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                if (this.perdiction && handleHardwareKey(keyCode, keyEvent)) {
                    return true;
                }
            } else if (this.compostingWord.length() <= 0) {
                hidePredictions();
            } else {
                if (!this.emailField) {
                    showPredictions();
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                hidePredictions();
            }
        } else if (keyEvent.getRepeatCount() == 0) {
            if (this.keyboardView != null && this.keyboardView.handleBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    // Long-press counterpart with the same branches as onKeyDown, ending in the default long-press
    // handling.
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            if (keyCode != KeyEvent.KEYCODE_DEL) {
                if (keyCode == KeyEvent.KEYCODE_SPACE && (keyEvent.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection currentInputConnection = getCurrentInputConnection();
                    if (currentInputConnection != null) {
                        // Alt+Space types the word "android"
                        currentInputConnection.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyPress(KeyEvent.KEYCODE_A);
                        sendKeyPress(KeyEvent.KEYCODE_N);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        sendKeyPress(KeyEvent.KEYCODE_R);
                        sendKeyPress(KeyEvent.KEYCODE_O);
                        sendKeyPress(KeyEvent.KEYCODE_I);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                if (this.perdiction && handleHardwareKey(keyCode, keyEvent)) {
                    return true;
                }
            } else if (this.compostingWord.length() <= 0) {
                hidePredictions();
            } else {
                if (!this.emailField) {
                    showPredictions();
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                hidePredictions();
            }
        } else if (keyEvent.getRepeatCount() == 0) {
            if (this.keyboardView != null && this.keyboardView.handleBack()) {
                return true;
            }
        }
        return super.onKeyLongPress(keyCode, keyEvent);
    }

    // Key release updates the meta state only under prediction, matching the key-down path that
    // reads it through handleHardwareKey.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (this.perdiction) {
            this.metaState = MetaKeyKeyListener.handleKeyUp(this.metaState, keyCode, keyEvent);
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    // Key preview stays off for shift, mode change, the language keys, Enter, space, settings and
    // the other listed function codes. For all other keys it follows the prefKeyPreview setting,
    // and onRelease turns it off again after every key.
    @Override
    public void onPress(int primaryCode) {
        if (primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == Keyboard.KEYCODE_MODE_CHANGE || primaryCode == -11 || primaryCode == -12 || primaryCode == -14 || primaryCode == -17 || primaryCode == -15 || primaryCode == 10 || primaryCode == 32 || primaryCode == -100 || primaryCode == -200 || primaryCode == -16 || primaryCode == 8204) {
            this.keyboardView.setPreviewEnabled(false);
            return;
        }
        try {
            if (this.keyPreviewEnabled) {
                this.keyboardView.setPreviewEnabled(true);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        this.keyboardView.setPreviewEnabled(false);
    }

    // Any preference change reloads all four flag groups, whichever key changed.
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        loadVibrateSoundPrefs(sharedPreferences);
        loadKeyPreviewPref();
        loadAutoCompletePref();
        loadPredictionPref();
    }

    // Prepares for a new editor. It drops any word in progress and resets the meta state on a
    // fresh start. From the input type class it then chooses pendingKeyboard, numericInput,
    // emailField and whether prediction runs, and finally labels that layout's enter key for the
    // editor's action.
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        this.editorInfo = attribute;
        this.compostingWord.setLength(0);
        updateCandidates();
        if (!restarting) {
            // A restart of the same editor keeps the meta state; a fresh start clears it.
            this.metaState = 0;
        }
        // Defaults before the class switch; for text editors, loadPredictionPref below replaces
        // the prediction default with the saved setting.
        this.perdiction = true;
        this.extractMode = false;
        this.completions = null;

        switch (this.editorInfo.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_TEXT:
                this.numericInput = false;
                if (this.inputLanguage == 0) {
                    this.pendingKeyboard = this.arabicKeyboard;
                } else {
                    this.pendingKeyboard = this.englishKeyboard;
                }
                // The pref is read before the variation checks, so the forced-off cases below
                // override it and not the other way round.
                loadPredictionPref();
                int variation = this.editorInfo.inputType & InputType.TYPE_MASK_VARIATION;
                this.inputClass = variation;
                // Password fields get no prediction, so their chars are never kept in the
                // composing buffer or looked up.
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    this.perdiction = false;
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_URI || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    this.perdiction = false;
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                    this.emailField = true;
                    // Email fields keep the stored language but use its email layout and hide the
                    // row.
                    this.pendingKeyboard = this.inputLanguage == 0 ? this.arabicEmailKeyboard : this.engEmailKeyboard;
                    hidePredictions();
                } else {
                    this.emailField = false;
                }
                // With TYPE_TEXT_FLAG_AUTO_COMPLETE the editor supplies its own completions.
                // onDisplayCompletions shows them only when extractMode is true, which needs
                // fullscreen.
                if ((this.editorInfo.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    this.perdiction = false;
                    this.extractMode = isFullscreenMode();
                }

                // Web text fields get no prediction and, on the English base layout outside email,
                // start unshifted; other text fields get the normal auto-shift check.
                if (this.inputClass == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                    this.perdiction = false;
                    EditorInfo info = this.editorInfo;
                    if (!(info == null || this.keyboardView == null || this.englishKeyboard != this.keyboardView.getKeyboard())) {
                        EditorInfo currentInputEditorInfo2 = getCurrentInputEditorInfo();
                        this.autoCapPending = (currentInputEditorInfo2 != null && currentInputEditorInfo2.inputType != 0 ? getCurrentInputConnection().getCursorCapsMode(info.inputType) : 0) != 0;
                        if (info.inputType == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                            this.autoCapPending = false;
                        }
                        if (!this.emailField) {
                            this.keyboardView.setShifted(false);
                        }
                    }
                } else {
                    updateAutoShift(this.editorInfo);
                }
                break;

            // Number and date-time editors, like phone below, use numKeyboard and drop any pending
            // one-shot Arabic shift.
            case InputType.TYPE_CLASS_NUMBER:
                this.numericInput = true;
                this.pendingKeyboard = this.numKeyboard;
                this.oneShotShift = false;
                break;

            case InputType.TYPE_CLASS_DATETIME:
                this.numericInput = true;
                this.pendingKeyboard = this.numKeyboard;
                this.oneShotShift = false;
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS:
                if (this.inputLanguage == 0) {
                    this.pendingKeyboard = this.arabicEmailKeyboard;
                } else {
                    this.pendingKeyboard = this.engEmailKeyboard;
                }
                this.emailField = true;
                break;
            case InputType.TYPE_CLASS_PHONE:
                this.numericInput = true;
                this.pendingKeyboard = this.numKeyboard;
                this.oneShotShift = false;
                break;
            // Other input classes pick the base or email layout for the stored language, with
            // emailField kept from before.
            default:
                this.numericInput = false;
                if (this.inputLanguage == 0) {
                    if (this.emailField) {
                        this.pendingKeyboard = this.arabicEmailKeyboard;
                    }else if(!this.emailField) {
                        this.pendingKeyboard = this.arabicKeyboard;
                    }
                } else if (this.emailField){
                    this.pendingKeyboard = this.engEmailKeyboard;
                }else if (!this.emailField){
                    this.pendingKeyboard = this.englishKeyboard;
                }
                try {
                    updateAutoShift(this.editorInfo);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;

        }
        // Labels pendingKeyboard's enter key from the action bits, keeping
        // IME_FLAG_NO_ENTER_ACTION. GO, SEND and NEXT get text labels and no icon, and SEARCH gets
        // the search icon. Every other value, including DONE, NONE or any value with the flag set,
        // gets the next icon and no label.
        EnterKeyboard keyboard = this.pendingKeyboard;
        Resources resources = getResources();
        int imeOptions = this.editorInfo.imeOptions;
        Keyboard.Key enterKey = keyboard.enterKey;
        if (enterKey != null) {
            int imeAction = imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            if (imeAction == EditorInfo.IME_ACTION_GO) {
                enterKey.iconPreview = null;
                enterKey.icon = null;
                enterKey.label = resources.getText(R.string.label_go_key);
            } else if (imeAction == EditorInfo.IME_ACTION_SEARCH) {
                enterKey.icon = resources.getDrawable(R.mipmap.search);
                keyboard.enterKey.label = null;
            } else if (imeAction == EditorInfo.IME_ACTION_SEND) {
                enterKey.iconPreview = null;
                enterKey.icon = null;
                enterKey.label = resources.getText(R.string.label_send_key);
            } else if (imeAction != EditorInfo.IME_ACTION_NEXT) {
                enterKey.icon = resources.getDrawable(R.mipmap.next);
                keyboard.enterKey.label = null;
            } else {
                enterKey.iconPreview = null;
                enterKey.icon = null;
                enterKey.label = resources.getText(R.string.label_next_key);
            }
        }
    }

    // Runs each time the keyboard is shown for an editor: it closes the emoji popup, re-reads the
    // stored language and shows the matching layout. If the theme screen set theme_selected_pref,
    // the input view is rebuilt and installed. The flag is then cleared, so the rebuild happens
    // once per theme change.
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        this.editorInfo = attribute;
        if (this.emoticonPopup.isShowing()) {
            this.emoticonPopup.dismiss();
        }
        this.packageName = getCurrentInputEditorInfo().packageName;
        System.out.print("package name of selected app ==> " + this.packageName);
        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inputLanguage = this.preferences.getInt("INPUT_LANGUAGE", 0);
        refreshKeyboardState();

        AppPreferences appPrefs = AppPreferences.instance;
        String themeSelectedPref = getResources().getString(R.string.theme_selected_pref);
        Context applicationContext = getApplicationContext();
        // AppPreferences' store is opened lazily from app_pref_name the first time it is needed.
        if (appPrefs.preferences == null) {
            appPrefs.preferences = applicationContext.getSharedPreferences(applicationContext.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }
        if (appPrefs.preferences.getBoolean(themeSelectedPref, false)) {
            // Old views are removed and the chosen theme layout is inflated here;
            // onCreateInputView then inflates and wires the view again from theme_pref in the
            // default preferences.
            this.inputView.removeAllViews();
            switch (AppPreferences.instance.getInt(getResources().getString(R.string.theme_pref), 2, getApplicationContext())) {
                case 0:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 1:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_1, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 2:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_2, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 3:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_3, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 4:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_4, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 5:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_5, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 6:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_6, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 7:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_7, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 8:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_8, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 9:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_9, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 10:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_10, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 11:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_11, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 12:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_12, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                case 13:
                    this.inputView = (LinearLayout) getLayoutInflater().inflate(R.layout.bg_theme_13, null);
                    this.keyboardView = (LatinKeyboardView_te) this.inputView.findViewById(R.id.input_kepd);
                    break;
                default:
                    break;
            }
            setInputView(onCreateInputView());
            this.keyboardView.closing();
        }
        AppPreferences.instance.saveBoolean(getResources().getString(R.string.theme_selected_pref), Boolean.FALSE, getApplicationContext());
    }

    // Commits a string key's text. The batch edit groups the word commit and the new text so the
    // editor applies them together, and auto shift is checked afterwards.
    @Override
    public void onText(CharSequence charSequence) {
        if (this.vibrationEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled){
            playClickSound();
        }

        InputConnection currentInputConnection = getCurrentInputConnection();
        if (currentInputConnection != null) {
            currentInputConnection.beginBatchEdit();
            commitComposing(currentInputConnection,0);
            currentInputConnection.commitText(charSequence, 1);
            currentInputConnection.endBatchEdit();
            updateAutoShift(getCurrentInputEditorInfo());

        }
    }

    // When the cursor leaves the end of the composing region, the word in progress is abandoned.
    // The buffer is cleared, and finishComposingText leaves the typed letters in the editor as
    // plain text. Example: composing "hel" spans 10 to 13 and a tap moves the cursor to 4; 4
    // differs from 13, so the buffer resets. Nothing happens when both prediction and autoComplete
    // are off.
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {

        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        try {
            if (!this.perdiction && !this.autoComplete) {
                return;
            }
            if (this.compostingWord.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
                if (!this.emailField) {
                    showPredictions();
                    this.compostingWord.setLength(0);
                    updateSuggestions();
                    InputConnection currentInputConnection = getCurrentInputConnection();
                    if (currentInputConnection != null) {
                        currentInputConnection.finishComposingText();
                    }
                } else {
                    hidePredictions();
                }
            } else if (this.compostingWord.length() == 0) {
                hidePredictions();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void commitDotOrUs() {
        onText(".or.us");
    }

    public final void commitDotUs() {
        onText(".us");
    }

    public final void commitDotEdu() {
        onText(".edu");
    }

    // Reverse of showPredictions: the suggestion row turns invisible and the top buttons visible.
    // INVISIBLE keeps the row's space in the layout.
    public final void hidePredictions(){
        try {
            if(!recyclerView.equals(null)){
                recyclerView.setVisibility(View.INVISIBLE);
                topButtons.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void swipeDown() {
        commitComposing(getCurrentInputConnection(),0);
        requestHideSelf(0);
        this.keyboardView.closing();
    }

    // A left swipe acts as one backspace.
    @Override
    public void swipeLeft() {
        handleBackspace(Keyboard.KEYCODE_DELETE);

    }

    // Picks the first editor completion, and only in extract mode.
    @Override
    public void swipeRight() {
        if (this.extractMode) {
            pickSuggestionManually(0);
        }
    }

    // Letters and digits in any script continue a word; space, punctuation and control codes such
    // as 10 end it.
    public final boolean isWordChar(int unicodeChar) {
        return Character.isLetter(unicodeChar) || Character.isDigit(unicodeChar);
    }

    // Sends a matching down and up event so the editor sees a full key press.
    public final void sendKeyPress(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    // Auto-complete is off unless the prefAutoComplate setting is true.
    public final void loadAutoCompletePref() {
        this.autoComplete = this.preferences.getBoolean("prefAutoComplate", false);
    }

    // Prediction defaults to on; turning it off also hides the row.
    public final void loadPredictionPref() {
        this.perdiction = this.preferences.getBoolean("prefPrediction", true);
        if (!this.perdiction) {
            hidePredictions();
        }
    }

    // Vibration defaults to off and sound to on. Vibration is read from the passed preferences and
    // sound from the service's own.
    public final void loadVibrateSoundPrefs(SharedPreferences sharedPreferences) {
        this.vibrationEnabled = sharedPreferences.getBoolean("prefVibrate", false);
        this.soundEnabled = this.preferences.getBoolean("prefSound", true);
    }

    public final void loadKeyPreviewPref() {
        this.keyPreviewEnabled = this.preferences.getBoolean("prefKeyPreview", true);
    }

    // Outside extract mode, or for an index outside completions, commits suggestions[index] with a
    // trailing space through commitComposing. The two branches below together cover every buffer
    // length and do the same thing. In extract mode with a valid index, it commits the editor's
    // completion, rebuilds the row's adapter from suggestions and re-checks auto shift.
    public void pickSuggestionManually(int index) {
        if (!this.extractMode || this.completions == null || index < 0 || index >= this.completions.length) {
            if (this.compostingWord.length() > 0) {
                System.out.println("index "+index);
                inputString = "ADD_SPACE";
                commitComposing(getCurrentInputConnection(),index);
            } else if (this.compostingWord.length() == 0) {
                System.out.println("index "+index);
                inputString = "ADD_SPACE";
                commitComposing(getCurrentInputConnection(),index);
            }
        } else {
            CompletionInfo completionInfo = this.completions[index];
            System.out.println("ci ->->->> " + completionInfo);
            getCurrentInputConnection().commitCompletion(completionInfo);
            if (this.sAdapter != null) {
                this.sAdapter.items.clear();
                this.sAdapter.notifyDataSetChanged();
            }
            this.sAdapter = new SuggestionAdapter(this.suggestions, this, this.background_drawable, this.candidateTextColor);
            this.recyclerView.setAdapter(this.sAdapter);
            updateAutoShift(getCurrentInputEditorInfo());
        }
    }

    @Override
    public void swipeUp() {
    }

    // Called with the tapped row's position. In extract mode, a valid index commits the editor's
    // completion and resets the candidate bar's highlight indices to -1. The composing-word commit
    // below runs in every case; with an empty buffer it only hides the row.
    public void pickSuggestion(int index) {
        if (this.extractMode) {
            if (this.completions != null && index >= 0 && index < this.completions.length) {
                CompletionInfo completionInfo = this.completions[index];
                System.out.println("ci ->->->> " + completionInfo);
                getCurrentInputConnection().commitCompletion(completionInfo);
                if (this.candidatesBar != null) {
                    this.candidatesBar.suggestions = CandidateView.allSuggestions;
                    this.candidatesBar.pressedIndex = -1;
                    this.candidatesBar.selectedIndex = -1;
                    this.candidatesBar.touchedIndex = -1;
                    this.candidatesBar.invalidate();
                }
                updateAutoShift(getCurrentInputEditorInfo());
            }
        }
        if (this.compostingWord.length() > 0) {
            System.out.println("index " + index);
            inputString = "ADD_SPACE";
            commitComposing(getCurrentInputConnection(),index);
        } else if (this.compostingWord.length() == 0) {
            System.out.println("index " + index);
            inputString = "ADD_SPACE";
            commitComposing(getCurrentInputConnection(),index);
        }
    }

    // Selects the editor's whole extracted text, reads the selection back and puts it on the
    // clipboard as plain text labelled newtext. The selection is left covering all the text.
    // Nothing happens when no text can be extracted.
    private void copyAllInputText() {
        ExtractedText extractedText = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);

        if (!(extractedText == null || extractedText.text == null)) {

            int length = extractedText.text.length();

            getCurrentInputConnection().setSelection(0, length);

            CharSequence selectedText = getCurrentInputConnection().getSelectedText(0);
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (selectedText != null) {
                ClipData newPlainText = ClipData.newPlainText("newtext", selectedText.toString());
                clipboardManager.setPrimaryClip(newPlainText);
                Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(this, "Nothing to copy", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Adapter for the horizontal suggestion row. It keeps the given list itself, so clearing items
    // also clears the caller's list; the context and drawable arguments are not kept. Each row is
    // a row_country item drawn in the theme text colour, and tapping one calls pickSuggestion with
    // the row's position.
    public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> items;
        public int textColor;

        public SuggestionAdapter(List<String> list, Context context, Drawable drawable, int textColor) {
            this.items = list;
            this.textColor = textColor;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof WordViewHolder) {
                WordViewHolder wordViewHolder = (WordViewHolder) holder;
                wordViewHolder.wordView.setTextColor(this.textColor);
                wordViewHolder.wordView.setText(this.items.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new WordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_country, viewGroup, false));
        }

        public class WordViewHolder extends RecyclerView.ViewHolder {
            public TextView wordView;

            public WordViewHolder(View view) {
                super(view);
                this.wordView = (TextView) view.findViewById(R.id.words);
                this.wordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        MainSftKeybrd.this.pickSuggestion(WordViewHolder.this.getAdapterPosition());
                    }
                });
            }
        }
    }

    // Result receiver for the ordered language-details broadcast sent from the mic button. It
    // stores the supported recogniser languages when the result extras include them.
    public class SpeechLanguageReceiver extends BroadcastReceiver {
        private List<String> supportedLanguages;

        public SpeechLanguageReceiver() {
            this.supportedLanguages = new ArrayList<>();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // getResultExtras(true) returns an empty bundle instead of null when no extras were
            // set, so the key check below is enough.
            Bundle resultExtras = getResultExtras(true);
            if (resultExtras.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                this.supportedLanguages = resultExtras.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
            }
        }
    }
}
