/*
 * Wraps one private SharedPreferences file per subclass, whose name the subclass returns from
 * initFileName. Getters read with a default, and each setter writes one key and applies it
 * asynchronously.
 */
package ctrip.android.schedule.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store; subclasses name the file through initFileName().
 */
public abstract class PreferenceConfig {

    private final SharedPreferences sp;

    protected PreferenceConfig(Context context) {
        // initFileName is called from this constructor, before the subclass's own fields are
        // initialized, so it must return a constant that needs no instance state.
        sp = context.getSharedPreferences(initFileName(), Context.MODE_PRIVATE);
    }

    abstract String initFileName();

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following get already sees the value.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * Writes value only when key holds nothing yet.
     */
    public void setIfNoExsit(String key, boolean value) {
        // contains is true for a value of any type, so a key that already holds a string or int is
        // left as it is.
        if (!sp.contains(key)) {
            setBoolean(key, value);
        }
    }
}
