/*
 * URL-encodes a string with UTF-8 form encoding, returning "" for empty input.
 */
package ctrip.android.schedule.util;

import ctrip.android.schedule.module.test.CtsTestDebugMgr;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encoder 工具类
 */

public class CtsEncoderUtil {

    public static String urlEncode(String srcString) {
        String result = "";
        if (!CtsStringUtil.isEmpty(srcString)) {
            try {
                // Form encoding turns spaces into '+'. An encoding failure is reported, and result
                // stays "".
                result = URLEncoder.encode(srcString, "utf-8");
            } catch (UnsupportedEncodingException e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        }

        return result;
    }

}
