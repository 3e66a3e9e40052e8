/*
 * Shows a settings screen where five switches each map to one boolean key in the default
 * SharedPreferences, along with rows that open themes, the system input-method settings, a store
 * listing and a share sheet. The activity serves as the click listener for every row and as the
 * checked-change listener for every switch: a row click only flips its switch, and the switch
 * callback does the commit. Prediction and autocompletion are coupled, so autocompletion can stay
 * on only while prediction is on, and turning prediction off also clears autocompletion. onCreate
 * attaches all listeners before restoring switch states, so a restored value that differs from a
 * switch's initial state runs the callback and is committed again.
 */
package com.Melrivex.Rtkeybrd;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;
import com.startapp.sdk.adsbase.StartAppSDK;

public class Settings_Act extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {

    public LinearLayout autoCompleteLayout,keyPreviewLayout;
    public LinearLayout predictionLayout,vibrateLayout,soundLayout,languageLayout;
    public SwitchCompat vibrateSwitch,keyPreviewSwitch,predictionSwitch,soundSwitch,autoCompleteSwitch;
    public CardView themesCard,rateCard,shareCard;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches are told apart by view id, and every branch that writes uses commit, which
        // saves synchronously.
        switch (buttonView.getId()) {
            case R.id.autocompletion_checkbox:
                // Autocompletion cannot be turned on while prediction is off, so the switch is
                // forced back and this method runs again with false. That second call sets false
                // on an already unchecked switch, which fires no further callback, and nothing is
                // written.
                if (!this.predictionSwitch.isChecked()) {
                    this.autoCompleteSwitch.setChecked(false);
                    return;
                } else {
                    this.editor = this.preferences.edit();
                    this.editor.putBoolean("prefAutoComplate", isChecked);
                    this.editor.commit();
                    return;
                }
            case R.id.key_preview_checkbox:
                this.editor = this.preferences.edit();
                this.editor.putBoolean("prefKeyPreview", isChecked);
                this.editor.commit();
                return;
            case R.id.prediction_checkbox:
                // When prediction changes while autocompletion is on, the new prediction value is
                // saved, and autocompletion is unchecked and saved as false. The uncheck re-enters
                // the autocompletion case, and if prediction has just been turned off that call
                // writes nothing, so the explicit false write here is what stores it.
                if (!this.autoCompleteSwitch.isChecked()) {
                    this.editor = this.preferences.edit();
                    this.editor.putBoolean("prefPrediction", isChecked);
                    this.editor.commit();
                    return;
                } else {
                    this.editor = this.preferences.edit();
                    this.editor.putBoolean("prefPrediction", isChecked);
                    this.editor.commit();
                    this.autoCompleteSwitch.setChecked(false);
                    this.editor = this.preferences.edit();
                    this.editor.putBoolean("prefAutoComplate", false);
                    this.editor.commit();
                    return;
                }
            case R.id.sound_checkbox:
                this.editor = this.preferences.edit();
                this.editor.putBoolean("prefSound", isChecked);
                this.editor.commit();
                return;
            case R.id.vibrate_checkbox:
                this.editor = this.preferences.edit();
                this.editor.putBoolean("prefVibrate", isChecked);
                this.editor.commit();
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.autocompletion_layout:
                // The autocompletion row flips its switch only while prediction is on; otherwise
                // it shows the error string resource as a toast.
                if (this.predictionSwitch.isChecked()) {
                    this.autoCompleteSwitch.setChecked(!this.autoCompleteSwitch.isChecked());
                    return;
                }
                Toast.makeText(this, R.string.autocompletion_erro, Toast.LENGTH_SHORT).show();
                return;
            case R.id.btnThemes:
                startActivity(new Intent(this, ActiThemeActivtySt.class));
                return;
            case R.id.btn_language:
                // Opens the system screen for configuring input methods.
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                return;
            case R.id.btn_back:
                onBackPressed();
                return;
            case R.id.layout_key_preview_:
                this.keyPreviewSwitch.setChecked(!this.keyPreviewSwitch.isChecked());
                return;
            case R.id.layout_prediction:
                // When autocompletion is on and prediction is being turned off, the first flip
                // already unchecks autocompletion through onCheckedChanged. The second flip then
                // sets it true, and the autocompletion case forces it straight back to false
                // because prediction is off. Both switches end unchecked and prefAutoComplate is
                // false.
                if (!this.autoCompleteSwitch.isChecked()) {
                    this.predictionSwitch.setChecked(!this.predictionSwitch.isChecked());
                    return;
                }
                this.predictionSwitch.setChecked(!this.predictionSwitch.isChecked());
                this.autoCompleteSwitch.setChecked(!this.autoCompleteSwitch.isChecked());
                return;
            case R.id.layout_sound_frt:
                this.soundSwitch.setChecked(!this.soundSwitch.isChecked());
                return;
            case R.id.layout_vibrate:
                this.vibrateSwitch.setChecked(!this.vibrateSwitch.isChecked());
                return;
            case R.id.rateaPpp:
                // Opens the store listing for the keyboard's package id through a view intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.khmer.khmerkeyboardesy.language.keyboardelgn")));
                return;
            case R.id.shareaPpp:
                try {
                    // Builds a plain-text share with an empty subject and a recommendation message
                    // that ends with the store listing, and sends it through a chooser; any
                    // exception is shown as its toString in a toast.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application, Its Amazing :\n\n" + "https://play.google.com/store/apps/details?id=" + "com.khmer.khmerkeyboardesy.language.keyboardelgn" + "\n\n");
                    startActivity(Intent.createChooser(shareIntent, "Share this App"));
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window and to the views
        // inflated below.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because requesting a feature
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settings_);

        // Initializes the ad SDK with the app id from string resources.
        StartAppSDK.init(this, getResources().getString(R.string.sh_strt_adids), false);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mlinearLayout);
        RelativeLayout adView = (RelativeLayout) linearLayout.findViewById(R.id.nativeAdLayout);
        RelativeLayout noNetworkLayout = (RelativeLayout) findViewById(R.id.relativeLayoutNativeShw);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) linearLayout.findViewById(R.id.shimmerFrameLayout);

        themesCard = (CardView) findViewById(R.id.btnThemes);
        rateCard = (CardView) findViewById(R.id.rateaPpp);
        shareCard = (CardView) findViewById(R.id.shareaPpp);
        keyPreviewLayout = (LinearLayout) findViewById(R.id.layout_key_preview_);
        vibrateLayout = (LinearLayout) findViewById(R.id.layout_vibrate);
        predictionLayout = (LinearLayout) findViewById(R.id.layout_prediction);
        languageLayout = (LinearLayout) findViewById(R.id.btn_language);
        soundLayout = (LinearLayout) findViewById(R.id.layout_sound_frt);
        autoCompleteLayout = (LinearLayout) findViewById(R.id.autocompletion_layout);
        backButton = (ImageView) findViewById(R.id.btn_back);
        keyPreviewSwitch = (SwitchCompat) findViewById(R.id.key_preview_checkbox);
        vibrateSwitch = (SwitchCompat) findViewById(R.id.vibrate_checkbox);
        predictionSwitch = (SwitchCompat) findViewById(R.id.prediction_checkbox);
        soundSwitch = (SwitchCompat) findViewById(R.id.sound_checkbox);
        autoCompleteSwitch = (SwitchCompat) findViewById(R.id.autocompletion_checkbox);
        // All rows and cards go to onClick, and all five switches go to onCheckedChanged on this
        // activity.
        keyPreviewLayout.setOnClickListener(this);
        vibrateLayout.setOnClickListener(this);
        predictionLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        themesCard.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        autoCompleteLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        keyPreviewSwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
        predictionSwitch.setOnCheckedChangeListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        autoCompleteSwitch.setOnCheckedChangeListener(this);
        shareCard.setOnClickListener(this);
        rateCard.setOnClickListener(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);
        // When a key is absent, vibration and autocompletion count as off, and key preview,
        // prediction and sound count as on. Prediction is restored before autocompletion, so a
        // stored autocompletion value of true with prediction off is forced back to unchecked by
        // onCheckedChanged.
        vibrateSwitch.setChecked(preferences.getBoolean("prefVibrate", false));
        keyPreviewSwitch.setChecked(preferences.getBoolean("prefKeyPreview", true));
        predictionSwitch.setChecked(preferences.getBoolean("prefPrediction", true));
        soundSwitch.setChecked(preferences.getBoolean("prefSound", true));
        autoCompleteSwitch.setChecked(preferences.getBoolean("prefAutoComplate", false));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs for changes to the default preferences because of the registration in onCreate.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        sharedPreferences.getBoolean("prefVibrate", true);
    }
}
