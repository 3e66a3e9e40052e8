/*
 * Tests the two settings screens, Settings_Act and SettingsActivity_02, and the running keyboard
 * together through the default SharedPreferences. Rows and switches write boolean, float and int
 * values under fixed keys. A keyboard bound earlier reacts to sound, vibration, preview and
 * prediction changes made afterwards, so it reads the values at key time. ClickShadow replaces
 * AudioManager so key clicks can be counted. setUp resets the singletons and the static click
 * count.
 */
package com.Melrivex.Rtkeybrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.ClickShadow.class)
public class SettingsTest {
    /**
     * Expected target of the rate intent, and text the share intent must contain.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.khmer.khmerkeyboardesy.language.keyboardelgn";

    // Robolectric's AudioManager does not record sound effects: count the key clicks.
    @Implements(AudioManager.class)
    public static class ClickShadow extends ShadowAudioManager {
        /**
         * Static, so it outlives each test; setUp sets it back to 0.
         */
        static int clicks;

        @Implementation
        protected void playSoundEffect(int effectType, float volume) {
            // Only key clicks count, so other sound effects leave the total unchanged.
            if (effectType == AudioManager.FX_KEY_CLICK) clicks++;
        }
    }

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        KeyboardHost.resetSingletons();
        ClickShadow.clicks = 0;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a new activity each call, so each bind gets its own field.
     */
    private static EditText field() {
        return Robolectric.buildActivity(TstActivityFdsw.class).setup().get().findViewById(R.id.editText);
    }

    @Test
    public void settingsRowsStoreTheirSwitchesAndCardsOpenTheirPages() {
        Settings_Act act = Robolectric.buildActivity(Settings_Act.class).setup().get();
        // Parallel arrays: row i toggles switch i, which is stored under keys[i].
        int[] rows = {R.id.layout_key_preview_, R.id.layout_vibrate, R.id.layout_sound_frt, R.id.layout_prediction, R.id.autocompletion_layout};
        CompoundButton[] switches = {act.keyPreviewSwitch, act.vibrateSwitch, act.soundSwitch, act.predictionSwitch, act.autoCompleteSwitch};
        String[] keys = {"prefKeyPreview", "prefVibrate", "prefSound", "prefPrediction", "prefAutoComplate"};
        for (int i = 0; i < rows.length; i++) {
            for (int n = 0; n < 2; n++) {
                boolean before = switches[i].isChecked();
                act.findViewById(rows[i]).performClick();
                assertEquals(keys[i], !before, switches[i].isChecked());
                // getBoolean defaults to the old state, so the assert fails if the click wrote
                // nothing; two clicks check both directions.
                assertEquals(keys[i], !before, prefs.getBoolean(keys[i], before));
            }
        }
        act.findViewById(R.id.btnThemes).performClick();
        assertEquals(ActiThemeActivtySt.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        act.findViewById(R.id.rateaPpp).performClick();
        Intent rate = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        act.findViewById(R.id.shareaPpp).performClick();
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual send intent, which holds the share text.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
        act.findViewById(R.id.btn_back).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void autoCompleteNeedsPrediction() {
        Settings_Act act = Robolectric.buildActivity(Settings_Act.class).setup().get();
        act.findViewById(R.id.autocompletion_layout).performClick();
        assertTrue(prefs.getBoolean("prefAutoComplate", false));
        // Turning prediction off also turns auto-complete off and stores false for both.
        act.predictionSwitch.performClick();
        assertFalse(act.predictionSwitch.isChecked());
        assertFalse(act.autoCompleteSwitch.isChecked());
        assertFalse(prefs.getBoolean("prefPrediction", true));
        assertFalse(prefs.getBoolean("prefAutoComplate", true));
        act.findViewById(R.id.autocompletion_layout).performClick();
        // With prediction off, the auto-complete row shows the error toast and leaves it off, as
        // does its switch.
        assertEquals(act.getString(R.string.autocompletion_erro), ShadowToast.getTextOfLatestToast());
        act.autoCompleteSwitch.performClick();
        assertFalse(act.autoCompleteSwitch.isChecked());
        assertFalse(prefs.getBoolean("prefAutoComplate", true));
    }

    @Test
    public void inputMethodSettingsStoreValuesAndShowTheirSections() {
        SettingsActivity_02 act = Robolectric.buildActivity(SettingsActivity_02.class).setup().get();
        View header = act.findViewById(R.id.layout_sound_vibration);
        View section = act.findViewById(R.id.idLayoutsoundvibration);
        header.performClick();
        assertEquals(View.VISIBLE, section.getVisibility());
        header.performClick();
        assertEquals(View.GONE, section.getVisibility());

        CompoundButton[] switches = {act.suggestionsSwitch, act.keyPreviewSwitch, act.soundSwitch, act.vibrationSwitch};
        String[] keys = {"prefPrediction", "prefKeyPreview", "prefSound", "prefVibrate"};
        // 0 marks switches with no seekbar row. Sound and vibration rows show their seekbar when
        // turned on and hide it when turned off.
        int[] bars = {0, 0, R.id.layout_sound_seekbar, R.id.layout_vibration_seekbar};
        for (int i = 0; i < switches.length; i++) {
            for (int n = 0; n < 2; n++) {
                boolean before = switches[i].isChecked();
                switches[i].performClick();
                assertEquals(keys[i], !before, prefs.getBoolean(keys[i], before));
                if (bars[i] != 0) {
                    assertEquals(keys[i], before ? View.GONE : View.VISIBLE, act.findViewById(bars[i]).getVisibility());
                }
            }
        }
        act.soundSeekBar.setProgress(40);
        // setProgress alone does not fire onStopTrackingTouch, so it is called here. Sound
        // progress 40 is stored as 0.4f, and vibration 30 as the int 30.
        act.seekBarListener.onStopTrackingTouch(act.soundSeekBar);
        assertEquals(0.4f, prefs.getFloat("sound_amount_key", 0f), 1e-6);
        act.vibrationSeekBar.setProgress(30);
        act.seekBarListener.onStopTrackingTouch(act.vibrationSeekBar);
        assertEquals(30, prefs.getInt("vibration_amount_key", 0));

        act.findViewById(R.id.layout_help).performClick();
        // Help shows one toast; the privacy row opens an https link.
        assertEquals(1, ShadowToast.shownToastCount());
        act.findViewById(R.id.privacy_policy).performClick();
        Intent browser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
        act.findViewById(R.id.btn_back).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void keyboardFollowsSoundAndVibrationChangedOnScreen() {
        EditText field = field();
        MainSftKeybrd keyboard = KeyboardHost.bind(field);
        Vibrator vibrator = (Vibrator) keyboard.getSystemService(Context.VIBRATOR_SERVICE);
        KeyboardHost.type(keyboard, field, 3349);
        // With default settings one key press gives one click and no vibration.
        assertEquals(1, ClickShadow.clicks);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        Settings_Act act = Robolectric.buildActivity(Settings_Act.class).setup().get();
        act.findViewById(R.id.layout_vibrate).performClick();
        act.findViewById(R.id.layout_sound_frt).performClick();
        KeyboardHost.type(keyboard, field, 3349);
        // The rows toggled after binding take effect on the next key: 70 ms of vibration and no
        // new click.
        assertEquals(70, shadowOf(vibrator).getMilliseconds());
        assertEquals(1, ClickShadow.clicks);
    }

    @Test
    public void keyPreviewFollowsItsSwitch() {
        EditText field = field();
        MainSftKeybrd keyboard = KeyboardHost.bind(field);
        keyboard.onPress(3349);
        // The preview is enabled for 3349 but not for space (32), so it is set per pressed key.
        assertTrue(keyboard.keyboardView.isPreviewEnabled());
        keyboard.onRelease(3349);
        keyboard.onPress(32);
        assertFalse(keyboard.keyboardView.isPreviewEnabled());

        // Turning the preview switch off stops it even for 3349.
        Robolectric.buildActivity(SettingsActivity_02.class).setup().get().keyPreviewSwitch.performClick();
        keyboard.onPress(3349);
        assertFalse(keyboard.keyboardView.isPreviewEnabled());
    }

    @Test
    public void predictionOffTypesLettersStraightIn() {
        EditText field = field();
        MainSftKeybrd keyboard = KeyboardHost.bind(field);
        Robolectric.buildActivity(SettingsActivity_02.class).setup().get().suggestionsSwitch.performClick();
        KeyboardHost.type(keyboard, field, -15, 'y', 'e', 'l');
        assertEquals("yel", field.getText().toString());
        // A composing start of -1 and an empty compostingWord show the letters were committed one
        // by one, not composed.
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(field.getText()));
        assertEquals(0, keyboard.compostingWord.length());
        assertTrue(keyboard.recyclerView.getVisibility() != View.VISIBLE);
    }

    @Test
    public void specialSeparatorCommitsFirstSuggestionOnlyWithAutoComplete() {
        for (boolean auto : new boolean[] {false, true}) {
            // commit() writes synchronously before the new keyboard is bound, and each round
            // resets INPUT_LANGUAGE to 0.
            prefs.edit().putBoolean("prefAutoComplate", auto).putInt("INPUT_LANGUAGE", 0).commit();
            EditText field = field();
            MainSftKeybrd keyboard = KeyboardHost.bind(field);
            KeyboardHost.type(keyboard, field, -15, 'y', 'e', 'l');
            assertEquals("yellow", keyboard.suggestions.get(0));
            KeyboardHost.type(keyboard, field, '!');
            // '!' replaces "yel" with "yellow" only when auto-complete is on; otherwise the typed
            // letters stay.
            assertEquals(auto ? "yellow!" : "yel!", field.getText().toString());
        }
    }
}
