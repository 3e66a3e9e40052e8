/*
 * Applies the tapped theme: stores its image id and position in three preference stores, marks it
 * as the only selected item, refreshes the list and shows a toast.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.prefs.AppPreferences;

import com.Melrivex.Rtkeybrd.ActiThemeActivtySt;
import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

public class ThemeClickListener implements View.OnClickListener {

    public final ThemeAdapter adapter;
    public final int position;

    public ThemeClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // ActiThemeActivtySt.defaultPrefs must already be set before any tap.
        ActiThemeActivtySt.defaultPrefs.edit().putInt("picturePath", adapter.items.get(position).imageId).apply();

        // Save theme index
        adapter.preferences.edit().putInt(adapter.context.getResources().getString(R.string.theme_pref), position).apply();

        AppPreferences appPrefs = AppPreferences.instance;
        Context context = adapter.context;

        // This is the same lazy open as in AppPreferences, so the position lands in the
        // app_pref_name file even if that instance has not been used yet.
        if (appPrefs.preferences == null) {
            appPrefs.preferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }
        appPrefs.editor = appPrefs.preferences.edit();
        appPrefs.editor.putInt(context.getResources().getString(R.string.theme_pref), this.position);
        appPrefs.editor.commit();

        appPrefs.saveBoolean(context.getResources().getString(R.string.theme_selected_pref), true, context);

        // Clearing every flag before setting one keeps exactly one checkbox ticked after
        // notifyDataSetChanged rebinds all rows.
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).selected = false;
        }

        adapter.items.get(this.position).selected = true;
        adapter.notifyDataSetChanged();

        Toast.makeText(adapter.context, "Theme Selected  ", Toast.LENGTH_LONG).show();
    }
}
