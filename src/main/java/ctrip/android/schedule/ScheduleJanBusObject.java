package ctrip.android.schedule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import ctrip.android.bus.BusObject;
import ctrip.android.schedule.activity.ScheduleCheckInVoucherActivity;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.module.mainlist.ScheduleNewFilterGuide;
import ctrip.android.schedule.receiver.WeatherNotificationController;

/**
 * 【行程模块】ctsJan/ 总线：the codes the module sends to itself (ScheduleBusConstants, CtsBusMgr),
 * each routed to the module class that does the work. The host registers it for "ctsJan" beside
 * ScheduleBusObject.
 */
public class ScheduleJanBusObject extends BusObject {

    public ScheduleJanBusObject(String host) {
        super(host);
    }

    @Override
    public Object doDataJob(Context ctx, String reqCode, Object... args) {
        if (ScheduleBusConstants.ADD_CARD.equals(reqCode)) {
            // 添加卡片：the add-trip page with no trip preset
            CtsBusMgr.gotoAddCardPage(ctx, 0);
        } else if (CtsBusMgr.Constants.NEW_GUIDE_FILTER.equals(reqCode)) {
            // args: [0] guide type (CtsBusMgr.Constants), [1] text shown by the guide
            if (ctx instanceof Activity && args != null && args.length > 1) {
                ScheduleNewFilterGuide.start((Activity) ctx, (Integer) args[0], (String) args[1]);
            }
        } else if (ScheduleBusConstants.JMP_SET.equals(reqCode)) {
            if (ctx instanceof Activity) {
                CtsBusMgr.jump2Set((Activity) ctx);
            }
        } else if (ScheduleBusConstants.JMP_CHECKIN_VOUCHER.equals(reqCode)) {
            // args: [0] smartTripId of the hotel card: the check-in voucher screen for it
            if (args != null && args.length > 0 && args[0] instanceof Number) {
                Bundle bundle = new Bundle();
                bundle.putLong("DATE_KEY", ((Number) args[0]).longValue());
                ScheduleCheckInVoucherActivity.start(ctx, bundle);
            }
        } else if (ScheduleBusConstants.GET_WEATHER_NOTIFY_CONTROLLER.equals(reqCode)) {
            // 天气推送（act 4）的通知
            return new WeatherNotificationController(ctx);
        }
        return null;
    }

    @Override
    public void doAsyncDataJob(Context ctx, String reqCode, AsyncCallResultListener listener, Object... args) {
    }

    @Override
    public Object doURLJob(Context ctx, String url) {
        return null;
    }

    @Override
    public void doAsyncURLJob(Context ctx, String url, AsyncCallResultListener listener) {
    }
}
