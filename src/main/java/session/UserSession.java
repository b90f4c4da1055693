/*
 * Keeps the server settings in the default shared preferences as one JSON string under the
 * "settings" key. The parsed object is cached in memory: reads parse it once, and saves write the
 * JSON and replace the cache.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

// The app session: the server settings saved as JSON under "settings".
public class UserSession {
    private final SharedPreferences preferences;
    private Settings settings;

    public UserSession(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public Settings getSettings() {
        if (settings == null) {
            String json = preferences.getString("settings", null);
            // A missing key yields a fresh default Settings, so a missing entry never leaves
            // callers without an object.
            settings = json == null ? new Settings() : new Gson().fromJson(json, Settings.class);
        }
        return settings;
    }

    public void saveSettings(Settings settings) {
        preferences.edit().putString("settings", new Gson().toJson(settings)).apply();
        this.settings = settings;
    }
}
