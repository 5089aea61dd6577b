package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the React Native SDK's WritableNativeMap, backed by a LinkedHashMap instead of
 * native code. Numbers are kept as Double, as JS numbers are.
 */
public class WritableNativeMap implements ReadableMap {
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

    public WritableNativeMap() {
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putArray(String key, WritableNativeArray value) {
        values.put(key, value);
    }

    /**
     * A copy with nested maps and arrays turned into HashMaps and ArrayLists.
     */
    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof WritableNativeArray) {
                value = ((WritableNativeArray) value).toArrayList();
            }
            map.put(entry.getKey(), value);
        }
        return map;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
