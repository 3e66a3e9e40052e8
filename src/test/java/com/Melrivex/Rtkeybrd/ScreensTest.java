/*
 * Checks the app's screens as activities under Robolectric: the splash timer and its buttons, the
 * home screen's entries, and the typing-test screen's clear and back buttons. Each started screen
 * is checked through the intent the activity's shadow recorded, popped in click order, and closing
 * is checked with isFinishing.
 */
package com.Melrivex.Rtkeybrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void splashFillsItsProgressThenGetStartedOpensTheHomeScreen() {
        long start = SystemClock.uptimeMillis();
        SplashActivity_04 splash = Robolectric.buildActivity(SplashActivity_04.class).setup().get();
        // The idle time is measured from before the activity was built: start + 5050 minus the
        // current uptime. That leaves the clock 5050 ms after start, with the progress full and
        // the button still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 5050 - SystemClock.uptimeMillis()));
        assertEquals(splash.progressBar.getMax(), splash.progressBar.getProgress());
        assertEquals(View.GONE, splash.getStartedButton.getVisibility());

        // One more second shows the button and both privacy texts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, splash.getStartedButton.getVisibility());
        assertEquals(View.VISIBLE, splash.privacyText.getVisibility());
        assertEquals(View.VISIBLE, splash.privacyTextSecond.getVisibility());

        splash.getStartedButton.performClick();
        assertEquals(Main2Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeScreenEntriesOpenTheirScreensAndBackClosesIt() {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);

        // getNextStartedActivity pops the oldest recorded intent, so each check reads the intent
        // of the click just before it.
        home.disableLayout.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadow.getNextStartedActivity().getAction());
        home.themesLayout.performClick();
        assertEquals(ActiThemeActivtySt.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.settingLayout.performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings_Act.class.getName(), settings.getComponent().getClassName());
        // The settings intent carries a true boolean extra keyed by the R.string.mainAct string.
        assertTrue(settings.getBooleanExtra(home.getString(R.string.mainAct), false));
        home.testLayout.performClick();
        assertEquals(TstActivityFdsw.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.privacyLayout.performClick();
        assertEquals("https://policy.example/home", shadow.getNextStartedActivity().getDataString());
        home.rateLayout.performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate intent views a link ending in this app's package id.
        assertTrue(rate.getDataString().endsWith("id=" + home.getPackageName()));

        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void typingTestKeepsTextClearEmptiesItAndBackClosesIt() {
        TstActivityFdsw typingTest = Robolectric.buildActivity(TstActivityFdsw.class).setup().get();
        EditText field = typingTest.inputText;
        field.append("hello");
        assertEquals("hello", field.getText().toString());

        typingTest.clearImage.performClick();
        assertEquals("", field.getText().toString());
        // A second clear on the empty field leaves it empty.
        typingTest.clearImage.performClick();
        assertEquals("", field.getText().toString());

        typingTest.backButton.performClick();
        assertTrue(typingTest.isFinishing());
    }
}
