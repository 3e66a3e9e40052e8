/*
 * Shows the app's home screen with six tappable rows that open settings, themes, the system
 * input-method settings, a privacy page, the store listing and a typing test. onCreate finds each
 * row and registers the activity as the click listener for all of them. onClick then dispatches on
 * the clicked view's id. The StartApp SDK is initialised at the end of onCreate, ads are requested
 * after the settings and themes screens are launched, and back presses are passed to the SDK.
 */
package com.Melrivex.Rtkeybrd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class Main2Activity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout disableLayout;
    public LinearLayout themesLayout;
    public LinearLayout settingLayout;
    public LinearLayout testLayout;
    public LinearLayout privacyLayout;
    public LinearLayout rateLayout;

    @Override public void onBackPressed() {
        // The ad SDK is told about the back press before super finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnSetting:
                Intent list = new Intent(this, Settings_Act.class);
                // The launch carries a true boolean extra under the key read from the mainAct
                // string resource.
                list.putExtra(getResources().getString(R.string.mainAct), true);
                startActivity(list);
                StartAppAd.showAd(this);
                break;
            case R.id.btnThemes:
                startActivity(new Intent(this, ActiThemeActivtySt.class));
                StartAppAd.showAd(this);
                break;
            case R.id.disabBtn:
                // Opens the system screen listing input methods, with request code 0.
                startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                break;
            case R.id.privacyPcy:
                // Any exception while opening the link, such as no app being able to view it, is
                // swallowed, so the tap then does nothing.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/home"));
                    startActivity(browserIntent);
                } catch (Exception ignored) {
                }
                break;
            case R.id.rateApp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.khmer.khmerkeyboardesy.language.keyboardelgn")));
                break;
            case R.id.testTxt:
                startActivity(new Intent(this, TstActivityFdsw.class));
                break;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);
        // Each row is looked up by id and cast to LinearLayout. The layout must define all six ids
        // with that type, or the cast or the setOnClickListener calls below fail.
        disableLayout = (LinearLayout) findViewById(R.id.disabBtn);
        themesLayout = (LinearLayout) findViewById(R.id.btnThemes);
        settingLayout = (LinearLayout) findViewById(R.id.btnSetting);
        testLayout = (LinearLayout) findViewById(R.id.testTxt);
        privacyLayout = (LinearLayout) findViewById(R.id.privacyPcy);
        rateLayout = (LinearLayout) findViewById(R.id.rateApp);
        disableLayout.setOnClickListener(this);
        themesLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        testLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mlinearLayout);
        RelativeLayout nativeContainer = (RelativeLayout) findViewById(R.id.relativeLayoutNativeShw);
        RelativeLayout nativeAdLayout = (RelativeLayout) mainLayout.findViewById(R.id.nativeAdLayout);
        ShimmerFrameLayout container = (ShimmerFrameLayout) mainLayout.findViewById(R.id.shimmerFrameLayout);
        // Initialises the SDK with the id read from the sh_strt_adids string and false as the
        // third argument. This happens after every click listener is set.
        StartAppSDK.init(this, getResources().getString(R.string.sh_strt_adids), false);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
    }
}
