package ctrip.foundation.util;

import android.net.Uri;

import java.util.HashMap;

/**
 * Stand-in for the host app's CtripURLUtil.
 */
public class CtripURLUtil {

    /**
     * The query parameters of uri, decoded, keyed by their names as written. Null for a null uri;
     * an opaque uri (no query part) gives an empty map. A repeated name keeps its first value.
     */
    public static HashMap<String, String> getValueMap(Uri uri) {
        if (uri == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        if (uri.isOpaque()) {
            return map;
        }
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }
}
