package ctrip.android.schedule.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one page to another under a key: the sender of a bundle stores the object and
 * puts the returned key in the bundle, the receiver reads it back by that key.
 */
public class ScheduleCacheUtil {

    private static final Map<String, Object> cache = new HashMap<String, Object>();

    public static synchronized String saveCache(String key, Object value) {
        cache.put(key, value);
        return key;
    }

    public static String putCache(String key, Object value) {
        return saveCache(key, value);
    }

    public static synchronized Object getCachedObject(String key) {
        return key == null ? null : cache.get(key);
    }

    public static Object load(String key) {
        return getCachedObject(key);
    }
}
