package ctrip.crn.utils;

import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

/**
 * Stand-in for the host app's CRN JSON helper.
 */
public class ReactNativeJson {

    /**
     * The map's entries as a HashMap (nested maps and arrays as HashMaps and ArrayLists); null for
     * null.
     */
    public static HashMap<String, Object> toHashMap(ReadableMap map) {
        return map == null ? null : map.toHashMap();
    }
}
