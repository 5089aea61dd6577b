/*
 * Entry points that read a smartTripId from a JSON parameter and forward it to the card utilities.
 * They either show travel cards, add a card to the calendar, or open the flight times panel for
 * the matching card.
 */
package ctrip.android.schedule.common;

import android.app.Activity;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.base.component.CtripBaseApplication;

import org.json.JSONObject;

/**
 * Smarttrip 跨 模块使用的方法。
 *
 *
 */
public class SmartTripJsHandler {

    public static boolean openTravelCards(Activity activity, JSONObject param){
        // optLong gives 0 when the key is missing or cannot be read as a number, so the lookup
        // then runs with id 0.
        long id = param.optLong("smartTripId");
        CtsCardCalendarUtil.showTravelCards(activity,id,false);
        // Returns true whether or not a card was found.
        return true;
    }

    public static boolean addTravelCalendar(Activity activity, JSONObject param){
        long id = param.optLong("smartTripId");
        CtsCardCalendarUtil.addTravelCalendar(activity,id);
        return true;
    }

    public static void showFlightDelayPanel(JSONObject param) {
        long id = param.optLong("smartTripId");
        ScheduleCardInformationModel model = CtsCardsListShowDataMgr.
                getInstance()
                .getTravelCardInformationBysmartTripId(id);
        // The two log codes reach the flight times dialog through the bundle. The model is passed
        // even if the lookup found nothing.
        ScheduleWrapperActivity.startFlightTimes(CtripBaseApplication.getInstance(), model, new String[] {"c_h5_flight_detail_delay_panel_open_click", "c_h5_flight_detail_delay_panel_close_click"});
    }

}
