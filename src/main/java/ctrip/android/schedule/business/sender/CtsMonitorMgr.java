/*
 * Records two trace events for each service call: one when a request starts and one when its
 * result is known. Both are keyed by the service code and guid, so the two events can be matched.
 * Each method builds a fresh map and passes it to CtsActionLogUtil.logTrace. Any exception is
 * caught and printed, so a logging failure does not reach the caller.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务请求状态监控埋点
 */
public class CtsMonitorMgr {

    /**
     * 请求数据埋点
     *
     * @param serviceCode 服务码
     * @param guid        guid
     */
    public static void logInitNetStatus(final String serviceCode, String guid) {
        try {
            Map<String, Object> map = new HashMap<>();
            // The network state is read at logging time and stored as the string "1" or "0".
            map.put("isNetworkConnected", CtsStatusSysMgr.isNetworkConnected() ? "1" : "0");
            map.put("serviceCode", serviceCode);
            map.put("guid", guid);
            // from is "1" when CtsCardsListShowDataMgr holds a push entry for this service code
            // and "0" otherwise, stored as a string like the network flag.
            map.put("from", String.valueOf(((CtsCardsListShowDataMgr.getInstance().hasPushMap(serviceCode)) ? 1 : 0)));
            CtsActionLogUtil.logTrace("o_cts_service_status_begin_trace", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求结果埋点
     *
     * @param serviceCode                             服务码
     * @param guid                                    guid
     * @param responseState                           返回状态
     * @param errorCode                               错误码，为空时不记录
     */
    public static void logResultNetStatus(final String serviceCode, String guid, String responseState, String errorCode) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("serviceCode", serviceCode);
            map.put("guid", guid);
            map.put("responseState", responseState);
            // The key is spelled errorcode in lower case, unlike the camel-case keys above; when
            // CtsStringUtil.isNoEmpty rejects errorCode, the entry is left out of the map
            // entirely.
            if (CtsStringUtil.isNoEmpty(errorCode)) {
                map.put("errorcode", errorCode);
            }

            CtsActionLogUtil.logTrace("o_cts_service_status_result_trace", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
