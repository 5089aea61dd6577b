/*
 * Turns push and lock-screen push clicks into local state. saveClickJson classifies a click by its
 * act code and the push URL's c1, c2 and c3 query values, then stores the result as a JSON string
 * in SchedulePreference under CTS_PUSH_CLICK_JSON_KEY, replacing the previous one. handlePushClick
 * maps the act to a remind type and records a remind reason and prompt flag. For act "7" it
 * instead marks the card list for refresh and sets the card to locate.
 */
package ctrip.android.schedule.receiver;

import android.net.Uri;

import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.mainlist.CtsCardLocationMgr;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理与智能推送/锁屏推送 有关的点击行为的辅助类
 *
 */

public class PushClickHelper {

    /**
     * Returns true only for "4": the negated list never contains "4", so the result rests on the
     * equals("4") test alone.
     */
    public static boolean isOtherAct(String act) {
        boolean result = false;
        if (!(act.equals("1") || act.equals("2") || act.equals("3") || act.equals("5") || act.equals("6")) && act.equals("4")) {
            result = true;
        }
        return result;
    }

    public static boolean isWifiAct(String act) {
        boolean result = false;
        if(act.equals("7")) {
            result = true;
        }
        return result;
    }

    /**
     * 	订单和其他行程推送点击、关闭信息的json
     */
    public static void saveClickJson(String act,String pushId,int remindType,String url) {
        try {
            Map<String, String> jsonMap = new HashMap<String, String>();
            String biztype = "";
            // In the act "4" branch, remindType picks the biztype and no URL is needed; for
            // example, remindType 2 stores {"id": pushId, "biztype": "hotel"}.
            if(isOtherAct(act)) {
                if(remindType == 0) {
                    biztype = "other" ;
                } else if(remindType == 1) {
                    biztype = "flight";
                } else if(remindType == 2) {
                    biztype = "hotel";
                } else if(remindType == 3) {
                    biztype = "train";
                } else {
                    biztype = "other";
                }
                jsonMap.put("id", pushId);
                jsonMap.put("biztype", biztype);
            } else if(isWifiAct(act)) {
                String type = "";
                //7 wifi
                if(StringUtil.emptyOrNull(url) || !act.equals("7")) {
                    // An empty URL returns before anything is written, so the JSON stored by an
                    // earlier click stays in place.
                    return;
                }
                Uri uri = Uri.parse(url);
                String dataUriId = ScheduleUrlNotificationController.getPushId(uri);
                int orderType = -1;
                // c2 is parsed only when it is numeric; otherwise orderType stays -1 and type
                // stays empty, so the record holds "type": "" with the c1 id.
                if(CtsStringUtil.isNumber(ScheduleUrlNotificationController.getPushOrderId(uri))) {
                    orderType = Integer.valueOf(ScheduleUrlNotificationController.getPushOrderId(uri));
                }
                if(orderType == 0) {
                    type = "wifi-pickup";
                } else if(orderType == 1) {
                    type = "wifi-return";
                }
                jsonMap.put("type", type);
                jsonMap.put("id", dataUriId);
            } else {
                if(StringUtil.emptyOrNull(url)) {
                    return;
                }
                String type = "unknown";
                if(act.equals("5")) {
                    type = "neworder";
                } else if(act.equals("6")) {
                    type = "orderchange";
                }
                Uri uri = Uri.parse(url);
                String oid = ScheduleUrlNotificationController.getPushId(uri);
                // getPushType returns 0 for a missing or non-numeric c3, which falls through to
                // "other"; for example, act "5" with c3=301 stores
                // {"type":"neworder","oid":<c1>,"biztype":"flight"}.
                int pushBizType = ScheduleUrlNotificationController.getPushType(uri);
                if(pushBizType == 1) {
                    biztype = "train";
                } else if(pushBizType == 2 ||
                        pushBizType == 5 ||
                        pushBizType == 6 ||
                        pushBizType == 7 ||
                        pushBizType == 8 ||
                        pushBizType == 9 ||
                        pushBizType == 10) {
                    biztype = "other";
                } else if(pushBizType == 301 ||
                        pushBizType == 302) {
                    biztype = "flight";
                } else if(pushBizType == 401 ||
                        pushBizType == 402) {
                    biztype = "hotel";
                } else {
                    biztype = "other";
                }
                jsonMap.put("type", type);
                jsonMap.put("oid", oid);
                jsonMap.put("biztype", biztype);
            }
            String json = CtsStringUtil.hashMap2Json(jsonMap);
            SchedulePreference.getInstance().setString("CTS_PUSH_CLICK_JSON_KEY", json);
        } catch (Exception e) {
            // Any exception, including a null act failing inside isOtherAct, skips the save.
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * 获取remindType
     */
    public static int getRemindType(String act) {
        // The values 256, 512 and 1 are the cases switched on in handlePushClick; every other act,
        // including "4" and "7", gives 0. act must be non-null.
        if (act.equals("5")) {
            return 256;
        } else if (act.equals("6")) {
            return 512;
        } else if (act.equals("1")) {
            return 1;
        } else {
            return 0;
        }
    }

    public static String getPushId(Uri uri) {
        return uri.getQueryParameter("c1");
    }

    public static String getPushExtra(Uri uri) {
        return uri.getQueryParameter("c5");
    }

    public static void handlePushClick(String url, String act) {
        if(!StringUtil.emptyOrNull(url)) {
            Uri uri = Uri.parse(url);

            String dataUriId = getPushId(uri);

            if(dataUriId != null) {
                int remindType = getRemindType(act);

                // orderId is c1 for remind types 256 and 512, and c5 for type 1; a missing or
                // empty c5 and every other type give an empty string, never null.
                String orderId;
                switch (remindType) {
                    case 256:
                    case 512:
                        orderId = dataUriId;
                        break;
                    case 1:
                        String flightNo = getPushExtra(uri);
                        if(StringUtil.emptyOrNull(flightNo)) {
                            orderId = "";
                        } else {
                            orderId = flightNo;
                        }
                        break;
                    default:
                        orderId = "";
                }

                if (remindType != 0) {

                    // Remind type is non-zero only for acts "5", "6" and "1", so the red point is
                    // set only for act "1".
                    if(!((act.equals("5") || act.equals("6")))) {
                        CtsRedPointController.getInstance().setOrClear(remindType, true);
                    }
                    RemindReasonStore.addOrderReason(orderId, remindType);
                    RemindReasonStore.setPromptFlag(true);
                }
                // Act "7" has remind type 0 and skips the reminder steps above. The refresh flag
                // is set before c1 is parsed as a long, so a non-numeric c1 still requests a
                // refresh but leaves locateCardId unchanged.
                if(isWifiAct(act)) {
                    try {
                        CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
                        long cardId = Long.parseLong(dataUriId);
                        CtsCardLocationMgr.INSTANCE.locateCardId = cardId;
                    } catch (Exception e) {
                        CtsTestDebugMgr.testForceCrash(e);
                    }
                }
            }
        }
    }


}
