/*
 * Shares one eagerly created instance that opens the SharedPreferences file named by app_pref_name
 * on first use, with whichever context is passed then, and reuses that handle for every later read
 * or write.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.khmer.khmerkeyboardesy.language.keyboardelgn.R;

public class AppPreferences {
    public static AppPreferences instance = new AppPreferences();
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public int getInt(String prefKey, int defaultValue, Context context) {
        if (this.preferences == null) {
            this.preferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }
        return this.preferences.getInt(prefKey, defaultValue);
    }

    public void saveBoolean(String prefKey, Boolean value, Context context) {
        if (this.preferences == null) {
            this.preferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        }
        // A fresh editor is made for each save; commit writes the value to disk synchronously
        // before returning.
        this.editor = preferences.edit();
        this.editor.putBoolean(prefKey, value);
        this.editor.commit();
        this.editor.apply();
    }
}
