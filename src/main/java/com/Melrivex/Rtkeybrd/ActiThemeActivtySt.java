/*
 * Shows the keyboard theme picker. onCreate reads the saved theme index from the default shared
 * preferences. It then builds one ThemeItem per drawable in themeImages, flagging only the item
 * whose position equals that index. The list and the index go to ThemeAdapter, which fills a
 * two-column RecyclerView grid.
 */
package com.Melrivex.Rtkeybrd;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.model.ThemeItem;
import app.ui.ThemeAdapter;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

import java.util.ArrayList;

public class ActiThemeActivtySt extends AppCompatActivity {

    /**
     * Static, so it is null until the first onCreate runs and is reassigned on each later one.
     */
    public static SharedPreferences defaultPrefs;
    /**
     * The saved theme value is compared with positions in this array, so reordering entries
     * changes which image an existing saved value selects.
     */
    public static final int[] themeImages = {R.drawable.keyboard_btn1, R.drawable.keyboard_btn2, R.drawable.keyboard_btn3,
            R.drawable.keyboard_btn4, R.drawable.keyboard_btn5, R.drawable.keyboard_btn6, R.drawable.keyboard_btn7,
            R.drawable.keyboard_btn8, R.drawable.keyboard_btn9, R.drawable.keyboard_btn_10, R.drawable.keyboard_btn11,
            R.drawable.keyboard_btn_12, R.drawable.keyboard_btn_13, R.drawable.keyboard_btn_14};
    public RecyclerView themeList;
    public ThemeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // With no saved value, the default 2 selects the third image, keyboard_btn3. A stored
        // value outside 0 to 13 matches no position, so no item is flagged.
        int selectedTheme = defaultPrefs.getInt(getResources().getString(R.string.theme_pref), 2);

        ArrayList<ThemeItem> items = new ArrayList<>();
        for (int i = 0; i < themeImages.length; i++) {
            ThemeItem item = new ThemeItem();
            item.imageId = themeImages[i];
            item.selected = i == selectedTheme;
            items.add(item);
        }
        adapter = new ThemeAdapter(this, items, this, selectedTheme);
        themeList = (RecyclerView) findViewById(R.id.theme_list);
        themeList.setLayoutManager(new GridLayoutManager(this, 2));
        themeList.setAdapter(adapter);
    }
}
