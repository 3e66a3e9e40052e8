/*
 * Checks PagerInsetsListener with a real ViewPager and child views that record the insets they
 * receive in pagesGot. The first test shows two things: the listener runs the pager's own
 * onApplyWindowInsets, and it hands that result to every page. The second shows that consumed
 * insets come back consumed.
 */
package com.Melrivex.Rtkeybrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import app.pager.PagerInsetsListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerInsetsListenerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final List<WindowInsetsCompat> pagesGot = new ArrayList<>();

    /**
     * Returns the insets unchanged, so each entry in pagesGot is exactly what the listener
     * dispatched to that page.
     */
    private View page() {
        View page = new View(context);
        ViewCompat.setOnApplyWindowInsetsListener(page, (view, insets) -> {
            pagesGot.add(insets);
            return insets;
        });
        return page;
    }

    // androidx.core 1.3.2's ViewCompat.dispatchApplyWindowInsets hands back the insets it was given, not
    // what the page returned, so what a page cuts cannot show here; what the pager applies itself does.
    @Test
    public void pagerAppliesInsetsItselfThenHandsThemToEachPage() {
        // This pager zeroes the top inset. From (10, 20, 30, 40), the expected (10, 0, 30, 40) can
        // only come from the pager's own step having run first.
        ViewPager pager = new ViewPager(context) {
            @Override
            public WindowInsets onApplyWindowInsets(WindowInsets insets) {
                return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0,
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            }
        };
        pager.addView(page());
        pager.addView(page());
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();

        WindowInsetsCompat result = new PagerInsetsListener(pager).onApplyWindowInsets(pager, insets);

        assertEquals(Insets.of(10, 0, 30, 40), result.getSystemWindowInsets());
        // Two pages and two entries: each page got the insets once.
        assertEquals(2, pagesGot.size());
        for (WindowInsetsCompat got : pagesGot) {
            assertEquals(Insets.of(10, 0, 30, 40), got.getSystemWindowInsets());
        }
    }

    @Test
    public void consumedInsetsComeBackAsTheyAre() {
        ViewPager pager = new ViewPager(context);
        pager.addView(page());

        // CONSUMED carries no insets, so the result must still report consumed after passing
        // through the pager and its page.
        WindowInsetsCompat result = new PagerInsetsListener(pager).onApplyWindowInsets(pager, WindowInsetsCompat.CONSUMED);

        assertTrue(result.isConsumed());
    }
}
