package ctrip.android.schedule.util;

import java.util.List;

import ctrip.android.schedule.business.data.TravelDefaults;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;

/**
 * Switches and defaults of the older pages. The discovery part of the card detail is on; the
 * host sets no other value here.
 */
public class ScheduleSwitchUtil {

    /** The trip list to use while the user has none: TravelDefaults' cards. */
    public static List<TravelOrderInformationModel> getDefaultTravelCardList() {
        return TravelDefaults.getDefaultTravelCards();
    }

    public static boolean isDiscoveryOpen() {
        return true;
    }

    /** Opens the page the url names; an empty url does nothing. */
    public static void openUrl(String url) {
        ScheduleWrapperApi.isJumpByUrl(url);
    }
}
