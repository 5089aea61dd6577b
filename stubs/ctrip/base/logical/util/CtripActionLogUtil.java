package ctrip.base.logical.util;

import java.util.Map;

/**
 * Stand-in for the host app's old-framework action log: records into the same list as
 * {@link ctrip.business.ubt.CtripActionLogUtil}, whose calls it inherits.
 */
public class CtripActionLogUtil extends ctrip.business.ubt.CtripActionLogUtil {

    public static void logPage(String pageCode) {
        logged.add("page/" + pageCode);
    }

    public static void logPage(String pageCode, Map<String, ?> data) {
        logged.add("page/" + pageCode);
    }
}
