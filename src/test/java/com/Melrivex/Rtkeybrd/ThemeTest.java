/*
 * Tests the two theme pickers. The first test drives the picker activity: tapping a theme stores
 * its position in the default shared preferences and in the AppPreferences singleton, moves the
 * single checked mark, and the bound keyboard shows that theme once its field is focused again.
 * The second test covers the keyboard package's ThemeAdapter directly: tapping a card stores its
 * position under "picturePath", clears "customTheme" and moves the tick. Singletons are reset
 * before each test so stored state from one run does not leak into the next.
 */
package com.Melrivex.Rtkeybrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.ThemeAdapter;
import app.keyboard.ThemeItem;
import app.prefs.AppPreferences;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @Before
    public void setUp() {
        KeyboardHost.resetSingletons();
    }

    @Test
    public void pickedThemeDressesTheKeyboardAtItsNextField() {
        EditText field = Robolectric.buildActivity(TstActivityFdsw.class).setup().get().inputText;
        MainSftKeybrd keyboard = KeyboardHost.bind(field);
        // The keyboard starts on theme 2, and the picker is expected to show that same theme
        // checked before anything is tapped.
        assertEquals(2, keyboard.themeCounter);

        ActiThemeActivtySt picker = Robolectric.buildActivity(ActiThemeActivtySt.class).setup().get();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // looper is idled first to let the list bind its rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder(picker, 2).checkBox.isChecked());
        holder(picker, 5).image.performClick();

        // The exact text includes two trailing spaces, so the match has to keep them.
        assertEquals("Theme Selected  ", ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(picker);
        assertEquals(5, prefs.getInt(picker.getString(R.string.theme_pref), -1));
        assertEquals(5, AppPreferences.instance.getInt(picker.getString(R.string.theme_pref), -1, picker));
        // Exactly one item may be marked selected, the tapped one at position 5, and every other
        // item must be false.
        for (int i = 0; i < picker.adapter.items.size(); i++) {
            assertEquals(i == 5, picker.adapter.items.get(i).selected);
        }
        // Idling again lets the list rebind after the selection changes, so the checkboxes reflect
        // the new choice and not the state from the first layout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder(picker, 5).checkBox.isChecked());
        assertFalse(holder(picker, 2).checkBox.isChecked());

        // The theme is checked only after refocusing, which is when the test name says the
        // keyboard picks it up.
        KeyboardHost.refocus(keyboard, field);
        assertEquals(5, keyboard.themeCounter);
        // The cast assumes the theme sets a plain color background; any other drawable would fail
        // here with a ClassCastException.
        assertEquals(picker.getColor(R.color.theme_bg_5), ((ColorDrawable) keyboard.inputView.getBackground()).getColor());
        assertEquals(picker.getColor(R.color.White), keyboard.candidateTextColor);
        // The default passed is true, so this passes only if false was actually stored.
        assertFalse(AppPreferences.instance.preferences.getBoolean(picker.getString(R.string.theme_selected_pref), true));
    }

    /**
     * Returns null when the position is not laid out, so callers idle the looper before using it.
     */
    private static app.ui.ThemeAdapter.ViewHolder holder(ActiThemeActivtySt picker, int position) {
        return (app.ui.ThemeAdapter.ViewHolder) picker.themeList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void keyboardThemeAdapterTicksTheSelectedThemeAndStoresATappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ThemeItem> items = new ArrayList<>();
        // Four items of type 1; assertTicked below checks exactly these four positions.
        for (int resId : new int[] {R.drawable.keyboard_btn1, R.drawable.keyboard_btn2, R.drawable.keyboard_btn3, R.drawable.keyboard_btn4}) {
            ThemeItem item = new ThemeItem(resId);
            item.type = 1;
            items.add(item);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new ThemeAdapter(items, 0, activity));
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the first layout the tick is expected at position 2.
        assertTicked(list, 2);

        ((ThemeAdapter.ThemeHolder) list.findViewHolderForAdapterPosition(1)).cardView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The stored value is the tapped position, 1, and not the drawable's resource id.
        assertEquals(1, prefs.getInt("picturePath", -1));
        // The default is true, so the test passes only if the tap wrote false.
        assertFalse(prefs.getBoolean("customTheme", true));
        assertTicked(list, 1);
    }

    /**
     * Exactly one row has its tick VISIBLE; every other row must be GONE, and INVISIBLE would fail
     * the check.
     */
    private static void assertTicked(RecyclerView list, int selected) {
        for (int i = 0; i < 4; i++) {
            ThemeAdapter.ThemeHolder holder = (ThemeAdapter.ThemeHolder) list.findViewHolderForAdapterPosition(i);
            assertEquals(i == selected ? View.VISIBLE : View.GONE, holder.tickImage.getVisibility());
        }
    }
}
