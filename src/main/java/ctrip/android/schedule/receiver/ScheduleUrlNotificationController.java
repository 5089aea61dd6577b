/*
 * Handles an order push intent. parseJason reads the JSON in the PARAM_PUSH_MSG_EXT extra, takes
 * its scheduleurl and act, and records the remind reason and red point the same way
 * PushClickHelper.handlePushClick does, without setting anything on the builder. The static
 * helpers read the push URL's c1, c2, c3 and c5 query values and map act codes to remind types;
 * PushClickHelper calls them to classify clicks.
 */
package ctrip.android.schedule.receiver;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.foundation.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleUrlNotificationController extends ScheduleNotificationController {

    @Override
    protected void parseJason(Intent intent, NotificationCompat.Builder builder) {
        if (intent != null) {
            //处理订单推送数据

            String pushString = intent.getStringExtra("PARAM_PUSH_MSG_EXT");

            JSONObject json;
            try {
                json = new JSONObject(pushString);
            } catch (JSONException e) {
                // JSON that cannot be parsed ends the method with no state change.
                CtsTestDebugMgr.testForceCrash(e);
                return;
            }

            // optString returns an empty string for a missing key, so a missing act maps to remind
            // type 0 and a missing URL skips every step below.
            String url = json.optString("scheduleurl");
            String act = json.optString("act");//用于判定行程类型

            if (!StringUtil.emptyOrNull(url)) {
                Uri uri = Uri.parse(url);

                String dataUriId = getPushId(uri);

                if (dataUriId == null) {
                    return;
                }

                int remindType = getRemindType(act);

                String orderId;
                switch (remindType) {
                    case 256:
                    case 512:
                        orderId = dataUriId;
                        break;
                    case 1:
                        String flightNo = getPushExtra(uri);
                        if (StringUtil.emptyOrNull(flightNo)) {
                            orderId = "";
                        } else {
                            orderId = flightNo;
                        }
                        break;
                    default:
                        orderId = "";
                }

                if (remindType != 0) {

                    // Only act "1" reaches the red point, since "5" and "6" are excluded here and
                    // every other act has remind type 0.
                    if (!((act.equals("5") || act.equals("6")))) {
                        CtsRedPointController.getInstance().setOrClear(remindType, true);
                    }
                    RemindReasonStore.addOrderReason(orderId, remindType);
                    RemindReasonStore.setPromptFlag(true);
                }

            }
        }
    }

    /**
     * act must be non-null; an empty string gives 0.
     */
    public static int getRemindType(String act) {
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

    public static int getPushType(Uri uri) {
        int result = 0;

        String pushType  = uri.getQueryParameter("c3");
        try {
            // A missing or non-numeric c3 throws NumberFormatException, which is caught so the
            // method returns 0.
            result = Integer.valueOf(pushType);
        } catch (NumberFormatException e) {
            CtsTestDebugMgr.testForceCrash(e);
        }

        return result;
    }

    public static String getPushId(Uri uri) {
        return uri.getQueryParameter("c1");
    }

    public static String getPushOrderId(Uri uri) {
        return uri.getQueryParameter("c2");
    }

    public static String getPushExtra(Uri uri) {
        return uri.getQueryParameter("c5");
    }

    protected ScheduleUrlNotificationController() {
        super(null);
    }
}
