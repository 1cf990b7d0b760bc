package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's shared preferences with an editor ready for writes. */
public class PrefsHelper {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        // The application context keeps no activity alive. The one editor is shared, so every
        // write needs apply or commit.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        editor = preferences.edit();
    }
}
