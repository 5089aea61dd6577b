/*
 * Routes the schedule module's tracking calls to the shared action-log utility, or to the UBT
 * agent for events. When the test switch in CtsTestDebugMgr is on, each call is also echoed as a
 * toast, and most forms write it to the debug log too. The V2 helpers build a tag map and pass it
 * through the map form of logCode, which sends the map on unchanged.
 */
package ctrip.android.schedule.util;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.business.ubt.CtripActionLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 埋点调用工具类
 */

public class CtsActionLogUtil {
    public static String LOG_TAG = "schedule_logCode";

    /**
     * The code goes to the debug log whether or not test mode is on, is shown as a toast only in
     * test mode, and is then forwarded in every case.
     */
    public static void logCode(String action) {
        CtsLog.d(LOG_TAG, action);
        if (CtsTestDebugMgr.isTestActionLogOn()) {
            CtsToast.showToast(action);
        }
        CtripActionLogUtil.logCode(action);
    }

    public static void logCode(String action, Map<String, Object> params) {
        CtsLog.d(LOG_TAG, action);
        if (CtsTestDebugMgr.isTestActionLogOn()) {
            // In test mode the params are turned into JSON for both the toast and a second debug
            // line, so the toast shows the tags being sent.
            String plog = "action-->" + action + "\nparams-->" + CtsConvertUtils.toJSONString(params);
            CtsToast.showToast(plog);
            CtsLog.d(LOG_TAG, plog);
        }
        CtripActionLogUtil.logCode(action, params);
    }

    public static void logTrace(String action, Object description) {
        // Delegates with no UBT tag values; the null is passed as is to the three-argument form.
        logTrace(action, description, null);
    }

    public static void logTrace(String action, Object description, Map<String, String> ubtTagValues) {
        if (CtsTestDebugMgr.isTestActionLogOn()) {
            String plog = "trace-->" + action + "\ndescription-->" + CtsConvertUtils.toJSONString(description) + "\noptions-->" + CtsConvertUtils.toJSONString(ubtTagValues);
            CtsToast.showToast(plog);
            CtsLog.d(LOG_TAG, plog);
        }
        CtripActionLogUtil.logTrace(action, description, ubtTagValues);
    }

    public static void logMetrics(String action, Double value, Map<String, String> ubtExtraTags) {
        if (CtsTestDebugMgr.isTestActionLogOn()) {
            String plog = "name-->" + action + "\nvalue-->" + value + "\ntag-->" + CtsConvertUtils.toJSONString(ubtExtraTags);
            CtsToast.showToast(plog);
            CtsLog.d(LOG_TAG, plog);
        }
        CtripActionLogUtil.logMetrics(action, value, ubtExtraTags);
    }

    public static void sendEvent(String source, String eventCode, String eventType, Map<String, Object> params) {
        if (CtsTestDebugMgr.isTestActionLogOn()) {
            // Unlike the log methods, the test toast here shows only source, code and type, not
            // params, and nothing goes to the debug log.
            String plog = "type-->" + source + "\ntarget-->" + eventCode + "\ncategory-->" + eventType;
            CtsToast.showToast(plog);
        }
        UBTMobileAgent.getInstance().sendEvent(source, eventCode, eventType, params);
    }

    /**
     * V2 form: the action code travels in the map under "AC" with the other tags.
     */
    public static void logCodeV2(Map<String, Object> params) {
        // If the map has no "AC" key, String.valueOf turns the missing value into the text "null",
        // and that becomes the action code; the whole map, "AC" included, is still sent as params.
        logCode(String.valueOf(params.get("AC")), params);
    }

    /**
     * V2 card-list form: logs the action with its code and the card's ids.
     */
    public static void logCodeV2_cardList(String action, String code, boolean isExposure, ScheduleCardInformationModel card) {
        Map<String, Object> params = new HashMap<>();
        params.put("AC", action);
        params.put("code", code);
        // isExposure picks the "AT" tag: true gives "exposure" and false gives "click". With a
        // null card, the cardType and smartTripId keys are simply absent.
        params.put("AT", isExposure ? "exposure" : "click");
        if (card != null) {
            params.put("cardType", card.cardType);
            params.put("smartTripId", card.smartTripId);
        }
        logCodeV2(params);
    }
}
