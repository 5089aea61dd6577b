/*
 * Turns a travel-card push into a notification and remind state. parseJason reads the push extras
 * and parses ext as JSON. It then takes the "scheduleurl" deep link and reads its query
 * parameters: c1 is the order id, c2 the key, c3 the biz type and c5 an extra param. It maps "act"
 * to a remind type and updates the red-point and remind-reason stores. If isSendNotification
 * allows, it fills the supplied builder so that a tap opens the boot activity with an "Addition"
 * JSON. It also sets a sourceCode on the cached travel-card location.
 */
package ctrip.android.schedule.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import ctrip.android.schedule.R;

import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.TravelCardLocationViewModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.foundation.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelCardNotificationController extends ScheduleNotificationController {
    public TravelCardNotificationController(Context context) {
        super(context);
    }

    @Override
    protected void parseJason(Intent data, NotificationCompat.Builder builder) {
        // A null intent, null or malformed ext, empty scheduleurl or missing c1 each end here,
        // before any store update or notification.
        if (null == data) {
            return;
        }

        String notifyId = data.getStringExtra("PARAM_PUSH_MSG_MID");
        String dueTime = data.getStringExtra("PARAM_PUSH_MSG_EXPIRED");
        String title = data.getStringExtra("PARAM_PUSH_MSG_TITLE");
        String pushMsg = data.getStringExtra("PARAM_PUSH_MSG_BODY");
        String ext = data.getStringExtra("PARAM_PUSH_MSG_EXT");

        if (ext == null) {
            return;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(ext);
        } catch (JSONException e) {
            CtsTestDebugMgr.testForceCrash(e);
            return;
        }
        //deeplink反序列化,跳转至行程卡片
        String schedulUrl = jsonObject.optString("scheduleurl");
        // A missing act becomes "", which maps to type 0.
        String behavior = jsonObject.optString("act");
        if (StringUtil.emptyOrNull(schedulUrl)) {
            return;
        }

        Uri uri = Uri.parse(schedulUrl);
        // A c3 that is missing or not an integer gives 0.
        int c3=getBizType(uri);
        String c1s=getOrderId(uri);
        if (c1s == null) {
            return;
        }

        String c2s=getKey(uri);
        if (c2s == null) {
            c2s = "";
        }
        // Only acts "1", "5" and "6" give a non-zero type. For example, act "5" with c1=ABC gives
        // type 256 and remindId "ABC", and act "1" takes remindId from c5, falling back to "".
        int type = mapActToType(behavior);
        String remindId = "";

        switch (type) {
            case 1:
                remindId = getExtraParam(uri);
                if (StringUtil.emptyOrNull(remindId)) {
                    remindId = "";  //避免null值
                }
                break;
            case 256:
            case 512:
                remindId = c1s;
                break;
        }


        if (type != 0) {
            // Acts "5" and "6" skip the red point but still record a reason, so in practice the
            // red point is set only for act "1".
            if (!behavior.equals("5") && !behavior.equals("6"))
            {
                CtsRedPointController.getInstance().setOrClear(type, true);//会修改redpoint数据
            }

            RemindReasonStore.addOrderReason(remindId, type);
            RemindReasonStore.setPromptFlag(true);
        }

        // The store updates above have already happened, so they apply even when the notification
        // is suppressed.
        if (!isSendNotification(mContext)) {
            return;
        }

		/*
         * 通知栏上显示
		 */
        if (!StringUtil.emptyOrNull(pushMsg) && !StringUtil.emptyOrNull(ext)) {
            // ext is already known to be non-null here, and an empty title falls back to the
            // string resource.
            if (StringUtil.emptyOrNull(title) && mContext != null) {
                title = mContext.getResources().getString(R.string.schedule_notification_title);
            }
            buildNotification(c1s, c2s, c3, pushMsg, title, behavior, builder);
        }
    }

    //跳转至行程卡片
    private void buildNotification(String orderId,String key, int biz,
                                   String pushMsg, String title, String behavior, NotificationCompat.Builder builder) {
        Intent actonIntent = new Intent(mContext, CtsAppMgr.getCtripBootActivityClass());
        actonIntent.setAction("TRAVEL_SCHEDULE_CARD_LOCATING");
        actonIntent.putExtra("FromPushIntent", true);

        try {
            JSONObject json = new JSONObject();
            json.put("oid", orderId);
            json.put("key", key);
            // For act "7" the Addition JSON holds only oid and key.
            if(!behavior.equals("7")){//7不需要biz字段
                json.put("biz",biz);
            }
            actonIntent.putExtra("Addition", json.toString());
        } catch (JSONException e) {
            CtsTestDebugMgr.testForceCrash(e);
            return;
        }

        if (!StringUtil.emptyOrNull(pushMsg)) {
            // The request code is the current millis modulo Integer.MAX_VALUE, so it fits in an
            // int and differs across pushes. FLAG_CANCEL_CURRENT replaces any matching pending
            // intent.
            PendingIntent contentIntent = PendingIntent.getActivity(mContext,
                    (int) (System.currentTimeMillis() % Integer.MAX_VALUE),
                    actonIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            // The supplied builder is only configured here.
            builder.setSmallIcon(R.drawable.common_ic_notification)
                    .setTicker(pushMsg)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(title)
                    .setContentText(pushMsg)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(pushMsg))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);

            TravelCardLocationViewModel cardLocationInfo = MyTravelListCacheBean.getInstance().getTravelCardLocation();
            // sourceCode is reset to "" and then set to "111" for act "1" with biz 1, and to "151"
            // for biz 5 with act "1" or "2". It changes only when the cache holds a location.
            if(cardLocationInfo != null){
                cardLocationInfo.sourceCode = "";
                if("1".equals(behavior)){
                    switch (biz){
                        case 1:
                            cardLocationInfo.sourceCode = "111";
                            break;
                        case 5:
                            cardLocationInfo.sourceCode = "151";
                            break;
                        default:
                            break;
                    }
                }else if("2".equals(behavior)){
                    if(biz == 5){
                        cardLocationInfo.sourceCode = "151";
                    }
                }
            }
        }
    }

    /**
     * act must be non-null because equals is called on it. The mapping is "5" to 256, "6" to 512,
     * "1" to 1, and anything else to 0.
     */
    public static int mapActToType(String act) {
        if (act.equals("5")) {
            return 256;
        } else if (act.equals("6")) {
            return 512;
        } else if (act.equals("1")) {
            return 1;
        }
        return 0;
    }

    public static int getBizType(Uri data){
        // A missing c3 gives null, and Integer.valueOf(null) throws NumberFormatException, so the
        // result is 0. For example, c3=5 gives 5.
        String bizTypeValue = data.getQueryParameter("c3");
        int bizType = 0;
        try {
            bizType = Integer.valueOf(bizTypeValue);
        } catch (NumberFormatException e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
        return bizType;
    }

    public static String getOrderId(Uri data){
        // getQueryParameter returns null when the parameter is absent, and parseJason relies on
        // that for c1 and c2.
        return data.getQueryParameter("c1");
    }

    public static String getKey(Uri data){
        return data.getQueryParameter("c2");
    }

    public static String getExtraParam(Uri data){
        return data.getQueryParameter("c5");
    }
}
