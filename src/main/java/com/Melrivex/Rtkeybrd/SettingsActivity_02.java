/*
 * Builds a keyboard settings screen whose switches and sliders save sound, vibration, key-preview
 * and suggestion choices to preferences. onCreate finds the views and reads the stored values into
 * them before it attaches the switch listeners, so restoring state writes nothing back. Switch
 * listeners call the set...Enabled methods, which commit a boolean and, for sound and vibration,
 * show or hide that option's slider row. Slider values are saved only when the user lifts a
 * finger, through the shared seekBarListener, which also plays a sample click or vibration at the
 * chosen level. Most writes go through the InputLanguagePrefs singleton's editor, while sound and
 * key preview go through the default preferences held in the preferences field.
 */
package com.Melrivex.Rtkeybrd;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.InputLanguagePrefs;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

public class SettingsActivity_02 extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Replaced with a fresh editor by each write in setSoundEnabled and setKeyPreviewEnabled, so
     * it only ever holds the editor of the last such write.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public App app;
    public LinearLayout privacyPolicyLayout;
    public Switch vibrationSwitch, soundSwitch, suggestionsSwitch, keyPreviewSwitch;
    public SeekBar soundSeekBar, vibrationSeekBar;
    public LinearLayout soundVibrationLayout, vibrationSettingsLayout, soundSettingsLayout;
    public ImageView soundArrowIcon;
    /**
     * One listener serves both sliders and tells them apart by view id; progress changes during a
     * drag are ignored, so a value is stored and sampled once per gesture.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            switch (seekBar.getId()) {
                case R.id.sound_seekbar:
                    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    // Progress is divided by 100, so progress 50 becomes 0.5f; that fraction is
                    // both saved as "sound_amount_key" and used as the volume of the sample click.
                    float volume = ((float) seekBar.getProgress()) / 100f;
                    InputLanguagePrefs prefs = InputLanguagePrefs.getInstance(SettingsActivity_02.this);
                    prefs.editor.putFloat("sound_amount_key", volume);
                    // commit writes synchronously on the UI thread, so the value is stored before
                    // the sample plays.
                    prefs.editor.commit();

                    // getSystemService may return null, and the sample click is then skipped.
                    if (audioManager != null)
                        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, volume);
                    break;

                case R.id.vibration_seekbar:
                    // The raw progress is stored unchanged and also passed to vibrate as a length
                    // in milliseconds, so progress 30 gives a 30 ms sample buzz.
                    int pattern = seekBar.getProgress();
                    InputLanguagePrefs prefs1 = InputLanguagePrefs.getInstance(SettingsActivity_02.this);
                    prefs1.editor.putInt("vibration_amount_key", pattern);
                    prefs1.editor.commit();


                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(pattern);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_settings);

        FrameLayout adLayout = findViewById(R.id.framelayoutAds);

        soundVibrationLayout = (LinearLayout) findViewById(R.id.idLayoutsoundvibration);
        soundArrowIcon = (ImageView) findViewById(R.id.idsoundText);
        privacyPolicyLayout = (LinearLayout) findViewById(R.id.privacy_policy);
        ImageView attatImage = (ImageView) findViewById(R.id.imgPrivicy);


        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Registration makes onSharedPreferenceChanged run for changes to the default preferences.
        preferences.registerOnSharedPreferenceChangeListener(this);

        attatImage.setColorFilter(getResources().getColor(R.color.colorSettingIcon));

        privacyPolicyLayout.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Opens the privacy page through any app that handles a view intent; if
                        // none exists, the ActivityNotFoundException is caught and the tap has no
                        // effect.
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy.html"));
                            SettingsActivity_02.this.startActivity(browserIntent);

                        }
                        catch (ActivityNotFoundException ex) {
                        }


                    }
                });
        // Back is routed through onBackPressed, which finishes the activity.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        suggestionsSwitch = (Switch) findViewById(R.id.switch_show_suggestions);
        // The stored flag, true when absent, is applied before the listener is attached on the
        // next statement, so restoring it does not call setPredictionEnabled.
        suggestionsSwitch.setChecked(InputLanguagePrefs.getInstance(getApplicationContext()).preferences.getBoolean("prefPrediction", true));
        suggestionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPredictionEnabled(isChecked);
            }
        });
        findViewById(R.id.layout_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app field is read when the row is tapped, after onCreate has already run the
                // assignment further down.
                Toast.makeText(app, "C0mming very s00n", Toast.LENGTH_SHORT).show();
            }
        });


        findViewById(R.id.layout_sound_vibration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header row toggles the sound and vibration panel; the arrow icon is turned
                // 90 degrees while the panel is open and back to 0 when it closes.
                if (soundVibrationLayout.getVisibility() == View.GONE) {
                    soundVibrationLayout.setVisibility(View.VISIBLE);
                    soundArrowIcon.setRotation(90);
                } else {
                    soundVibrationLayout.setVisibility(View.GONE);
                    soundArrowIcon.setRotation(0);

                }
            }
        });
        try {
            // The cast sits in a try block so that a failure leaves app unassigned instead of
            // stopping onCreate.
            app = (App) getApplicationContext();

        } catch (Exception e) {
        }
        soundSettingsLayout = (LinearLayout) findViewById(R.id.layout_sound_seekbar);
        vibrationSettingsLayout = (LinearLayout) findViewById(R.id.layout_vibration_seekbar);

        soundSwitch = (Switch) findViewById(R.id.switch_sound);
        vibrationSwitch = (Switch) findViewById(R.id.switch_vibration);
        soundSeekBar = (SeekBar) findViewById(R.id.sound_seekbar);
        vibrationSeekBar = (SeekBar) findViewById(R.id.vibration_seekbar);
        keyPreviewSwitch = (Switch) findViewById(R.id.switch_keypreview);
        // Key preview counts as on when no value is stored.
        boolean keypreviewvalue = InputLanguagePrefs.getInstance(getApplicationContext()).preferences.getBoolean("prefKeyPreview", true);
        if (keypreviewvalue){
            keyPreviewSwitch.setChecked(true);
        }else {
            keyPreviewSwitch.setChecked(false);
        }

        // The stored fraction is multiplied by 100 to get slider units, so 0.5f gives 50; the 5.0F
        // default gives 500, which setProgress clamps to the bar's maximum.
        soundSeekBar.setProgress((int) (InputLanguagePrefs.getInstance(this).preferences.getFloat("sound_amount_key", 5.0F) * 100f));
        // An unset vibration level starts the slider at 11, in the same units the listener saves.
        int vibration = InputLanguagePrefs.getInstance(this).preferences.getInt("vibration_amount_key", 11);
        vibrationSeekBar.setProgress(vibration);
        TextView soundVal = (TextView) findViewById(R.id.tv_sound_val);
        TextView vibrationVal = (TextView) findViewById(R.id.tv_vibration_val);


        // Vibration counts as off and sound as on when nothing is stored; each branch sets the
        // switch and its slider row together, so the row is visible exactly when the switch is
        // checked.
        if (InputLanguagePrefs.getInstance(getApplicationContext()).preferences.getBoolean("prefVibrate", false)) {
            vibrationSwitch.setChecked(true);
            vibrationSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            vibrationSwitch.setChecked(false);
            vibrationSettingsLayout.setVisibility(View.GONE);
        }

        if (InputLanguagePrefs.getInstance(getApplicationContext()).preferences.getBoolean("prefSound", true)) {
            soundSwitch.setChecked(true);
            soundSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            soundSwitch.setChecked(false);
            soundSettingsLayout.setVisibility(View.GONE);
        }

        soundSeekBar.setOnSeekBarChangeListener(seekBarListener);
        vibrationSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // The switch listeners are attached only here, after the switches were restored above, so
        // those setChecked calls did not reach the set...Enabled methods.
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSoundEnabled(isChecked);
            }
        });

        vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setVibrationEnabled(isChecked);
            }
        });
        keyPreviewSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setKeyPreviewEnabled(isChecked);
            }
        });
        // A view keeps one click listener, so this replaces the back-button listener set earlier
        // with the same behaviour.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        sharedPreferences.getBoolean("prefVibrate", true);
    }

    /**
     * Both branches write the key through the singleton's shared editor and commit, so any edits
     * still pending on that editor from other callers are committed at the same time.
     */
    public void setPredictionEnabled(boolean enable) {
        if (enable) {
            InputLanguagePrefs prefs = InputLanguagePrefs.getInstance(SettingsActivity_02.this);
            prefs.editor.putBoolean("prefPrediction", true);
            prefs.editor.commit();
        } else {
            InputLanguagePrefs prefs = InputLanguagePrefs.getInstance(SettingsActivity_02.this);
            prefs.editor.putBoolean("prefPrediction", false);
            prefs.editor.commit();
        }

    }

    /**
     * Writes prefSound through a fresh editor from the default preferences and shows the sound
     * slider row only while sound is on.
     */
    public void setSoundEnabled(boolean enable) {

        if (enable) {
            editor = preferences.edit();
            editor.putBoolean("prefSound", enable);
            editor.commit();
            soundSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            editor = preferences.edit();
            editor.putBoolean("prefSound", enable);
            editor.commit();
            soundSettingsLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Commits prefVibrate through the InputLanguagePrefs singleton, obtained with the application
     * context, and then shows or hides the vibration slider row to match.
     */
    public void setVibrationEnabled(boolean enable) {
        if (enable) {
            InputLanguagePrefs prefs = InputLanguagePrefs.getInstance(SettingsActivity_02.this.getApplicationContext());
            prefs.editor.putBoolean("prefVibrate", true);
            prefs.editor.commit();

            vibrationSettingsLayout.setVisibility(View.VISIBLE);
        } else {

            InputLanguagePrefs prefs = InputLanguagePrefs.getInstance(SettingsActivity_02.this.getApplicationContext());
            prefs.editor.putBoolean("prefVibrate", false);
            prefs.editor.commit();

            vibrationSettingsLayout.setVisibility(View.GONE);
        }

    }
    /**
     * Stores prefKeyPreview in the default preferences; unlike sound and vibration, it has no
     * slider row to show or hide.
     */
    public void setKeyPreviewEnabled(boolean enable) {
        if (enable) {
            editor = preferences.edit();
            editor.putBoolean("prefKeyPreview", enable);
            editor.commit();

        } else {
            editor = preferences.edit();
            editor.putBoolean("prefKeyPreview", enable);
            editor.commit();

        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Only delegates to the superclass, so back and finish behave the same.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
