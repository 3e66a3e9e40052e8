/*
 * Gives one lazily built holder of the app's default SharedPreferences and a single editor made at
 * construction, shared by every caller of getInstance.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class InputLanguagePrefs {

    public static InputLanguagePrefs instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static InputLanguagePrefs getInstance(Context context) {

        synchronized (InputLanguagePrefs.class) {

            if (instance == null) {
                // The application context keeps the shared instance from holding on to an
                // activity.
                instance = new InputLanguagePrefs(context.getApplicationContext());

            }

            return instance;
        }

    }

    public InputLanguagePrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();

    }
}
