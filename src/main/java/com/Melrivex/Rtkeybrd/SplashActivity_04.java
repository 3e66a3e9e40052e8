/*
 * Shows a splash screen that initializes the ad SDK, animates a progress bar over five seconds
 * and, after six seconds, reveals a get-started button and two privacy texts. Tapping the button
 * opens Main2Activity, finishes this screen and then shows an ad.
 */
package com.Melrivex.Rtkeybrd;

import androidx.appcompat.app.AppCompatActivity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.keyboard.ProgressUpdateListener;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class SplashActivity_04 extends AppCompatActivity implements View.OnClickListener {

    public ProgressBar progressBar;
    public TextView privacyText;
    public TextView privacyTextSecond;
    public MaterialButton getStartedButton;

    @Override
    public void onClick(View v) {
        // The next screen is started before this one finishes, and the ad is then shown with this
        // activity as context.
        if (v.getId() == R.id.btn_get_started) {
            startActivity(new Intent(this, Main2Activity.class));
            finish();
            StartAppAd.showAd(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);setContentView(R.layout.activity_splash);
        StartAppSDK.init(this, getResources().getString(R.string.sh_strt_adids), false);
        // The SDK's own splash and automatic interstitials are turned off right after init, so the
        // ad shown from onClick is the only one this screen requests.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        privacyText = (TextView) findViewById(R.id.textPrivacy);
        privacyTextSecond = (TextView) findViewById(R.id.textPrivacy1);


        // LinkMovementMethod makes links in the first privacy text respond to taps; the second
        // text gets no movement method.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        progressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        getStartedButton = (MaterialButton) findViewById(R.id.btn_get_started);

        RelativeLayout noNetworkLayout = (RelativeLayout) findViewById(R.id.relativeLayoutNativeShw);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mlinearLayout);
        RelativeLayout adView = (RelativeLayout) linearLayout.findViewById(R.id.nativeAdLayout);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) linearLayout.findViewById(R.id.shimmerFrameLayout);
        RelativeLayout adUnavailable = (RelativeLayout) findViewById(R.id.relativeLayoutAdLoadingInt);
        // The value 5000 is used as the bar's maximum, the animator's end value and its duration
        // in milliseconds. With the linear interpolator the animated value rises about one unit
        // per millisecond, for example to 2500 at 2.5 s, and each value is passed to
        // ProgressUpdateListener.
        int updateTime = 5000;
        progressBar.setMax(updateTime);
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, updateTime);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(updateTime);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.start();

        // The handler uses the main looper, so the visibility changes run on the UI thread; the
        // 6000 ms delay reveals the controls one second after the 5000 ms animation ends.
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getStartedButton.setVisibility(View.VISIBLE);
                privacyText.setVisibility(View.VISIBLE);
                privacyTextSecond.setVisibility(View.VISIBLE);
            }
        }, 6000);

        getStartedButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
