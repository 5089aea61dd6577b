package ctrip.android.schedule.common;

import android.app.Activity;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.base.component.CtripBaseApplication;

import org.json.JSONObject;

/**
 * JS callback bridge
 */

public class CtsJsBridge {
    /**
     * 打开对应行程卡片
     * param key:smartTripId
     */
    public static boolean openCardFromJson(Activity activity, final JSONObject json) {
        // optLong reads the id as a long. A missing or non-numeric key gives id 0, and json must be
        // non-null.
        long smartTripId = json.optLong("smartTripId");
        CardNavigationHelper.navigateToCard(activity, smartTripId, false);
        // Always returns true, whether or not a card matched the id.
        return true;
    }

    /**
     * 行程加入日历
     * param key:smartTripId
     */
    public static boolean addCalendarFromJson(Activity activity, final JSONObject json) {
        long smartTripId = json.optLong("smartTripId");
        CardNavigationHelper.addCardToCalendar(activity, smartTripId);
        return true;
    }

    /**
     * 航班延误详情弹出层
     * param key:smartTripId
     */
    public static void openFlightDelayPanel(final JSONObject json) {
        //航班延误弹窗
        long smartTripId = json.optLong("smartTripId");
        // The model is null when no card has this id; it is passed on unchecked. The two strings
        // are the open and close click keys.
        TravelCardInformationModel informationModel = CtsCardsListShowDataMgr.getInstance().getTravelCardInformationBysmartTripId(smartTripId);
        ScheduleWrapperActivity.startFlightTimes(CtripBaseApplication.getInstance(), informationModel, new String[]{"c_h5_flight_detail_delay_panel_open_click", "c_h5_flight_detail_delay_panel_close_click"});
    }
}
