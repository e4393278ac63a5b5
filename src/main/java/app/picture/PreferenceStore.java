package app.picture;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's key-value store: one SharedPreferences file, so values survive a restart. init must run
 * before the first read, which CommonApplication.attachBaseContext does.
 */
public final class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();
    private static final Gson GSON = new Gson();

    /**
     * Null until init runs, so any read or write before then throws NullPointerException.
     */
    private SharedPreferences preferences;

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Every call opens the same "app_store" file, private to the app.
        preferences = context.getSharedPreferences("app_store", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value reads back at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    /** A missing key reads as "". */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Stored as JSON. */
    public void putObject(String key, Object value) {
        putString(key, GSON.toJson(value));
    }

    /** Null when nothing is stored under the key. */
    public <T> T getObject(String key, Class<T> type) {
        // With nothing stored, getString gives null, and Gson.fromJson returns null for null
        // input.
        return GSON.fromJson(getString(key, null), type);
    }
}
