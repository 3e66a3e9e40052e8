/*
 * Runs the app once in Robolectric and prints what a user would see at each step instead of
 * asserting it. The steps go in order: the splash, its Get started button, then the typing test
 * with the keyboard bound to its field. Typing is split into two calls so the layout and
 * suggestions can be read before the final space.
 */
package com.Melrivex.Rtkeybrd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app in its host, Robolectric: the launcher opens the splash, the user gets started,
// opens the typing test, and the keyboard types into its field. Run: mvn -B -ntp test -Dtest=StartOnHost
@RunWith(RobolectricTestRunner.class)
public class StartOnHost {

    @Test
    public void start() {
        // Singletons are reset before any activity is built, as every test in these files does
        // first.
        KeyboardHost.resetSingletons();
        SplashActivity_04 splash = Robolectric.buildActivity(SplashActivity_04.class).setup().get();
        // Advances the paused main looper by six seconds so tasks the splash scheduled within that
        // time run before its progress bar, button and privacy text are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("Splash: progress " + splash.progressBar.getProgress() + "/" + splash.progressBar.getMax()
                + ", \"" + splash.getStartedButton.getText() + "\" button "
                + (splash.getStartedButton.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + ", " + splash.privacyText.getText());

        splash.getStartedButton.performClick();
        // Robolectric only records the intent and starts nothing, so the typing test below is
        // built directly; a click that started nothing would leave this null and fail on the next
        // line.
        Intent home = shadowOf(splash).getNextStartedActivity();
        System.out.println("Get started opens " + home.getComponent().getShortClassName());

        TstActivityFdsw typingTest = Robolectric.buildActivity(TstActivityFdsw.class).setup().get();
        EditText field = (EditText) typingTest.findViewById(R.id.editText);
        MainSftKeybrd keyboard = KeyboardHost.bind(field);
        // 104, 101 and 108 are the ASCII codes for h, e and l, and 32 is a space; the print after
        // this call reports which of the keyboard's two layouts is showing once these keys are in.
        KeyboardHost.type(keyboard, field, 3349, 3390, 3375, 32, -15, 104, 101, 108);
        System.out.println("Keyboard shows: the " + (keyboard.keyboardView.getKeyboard() == keyboard.englishKeyboard ? "English" : "Malayalam") + " layout, suggestions "
                + keyboard.suggestions);
        // The space is typed only after the print, so the layout and suggestions shown above come
        // from the keys before it.
        KeyboardHost.type(keyboard, field, 32);
        System.out.println("The field shows: \"" + field.getText() + "\"");
    }
}
