/*
 * Pushes each animated integer value onto the splash activity's progress bar.
 */
package app.keyboard;

import android.animation.ValueAnimator;

import com.Melrivex.Rtkeybrd.SplashActivity_04;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashActivity_04 activity;

    public ProgressUpdateListener(SplashActivity_04 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must yield Integer values, or this cast throws ClassCastException.
        int currentProgress = (Integer) animator.getAnimatedValue();
        activity.progressBar.setProgress(currentProgress);
    }
}
