package ctrip.business.ubt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's action log (UBT). There is no log service here: each call is
 * recorded in order as "kind/name" (kinds: code, page, trace, metrics).
 */
public class CtripActionLogUtil {
    public static final List<String> logged = Collections.synchronizedList(new ArrayList<String>());

    public static void logCode(String code) {
        logged.add("code/" + code);
    }

    public static void logCode(String code, Map<String, ?> data) {
        logged.add("code/" + code);
    }

    public static void logTrace(String name, Object description, Map<String, ?> tags) {
        logged.add("trace/" + name);
    }

    public static void logMetrics(String name, Double value, Map<String, ?> tags) {
        logged.add("metrics/" + name);
    }
}
