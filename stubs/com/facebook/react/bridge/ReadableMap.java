package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Stand-in for the React Native SDK's ReadableMap (no native code): a map read as plain Java
 * collections.
 */
public interface ReadableMap {
    HashMap<String, Object> toHashMap();
}
