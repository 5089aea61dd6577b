package ctrip.android.basebusiness.db;

import android.content.Context;

import ctrip.business.controller.BusinessController;

/**
 * Stand-in for the host app's CTStorage: a key/value store split into domains, one
 * SharedPreferences file per domain.
 */
public class CTStorage {
    private static final CTStorage instance = new CTStorage();

    public static CTStorage getInstance() {
        return instance;
    }

    /** The value stored under key in domain, or defaultValue when there is none. */
    public String get(String domain, String key, String defaultValue) {
        return BusinessController.getApplication().getSharedPreferences(domain, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }
}
