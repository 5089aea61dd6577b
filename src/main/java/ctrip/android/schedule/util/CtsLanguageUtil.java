/*
 * Routes string lookups to the simplified-Chinese language resources.
 */
package ctrip.android.schedule.util;

import ctrip.business.util.LanguageUtil;

public class CtsLanguageUtil {
    public static String getString(String value) {
        return LanguageUtil.getZhCNString(value);
    }
}
