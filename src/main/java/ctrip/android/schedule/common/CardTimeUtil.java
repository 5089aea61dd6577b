/*
 * Null-tolerant helpers read the display city and time zone from a travel card model, and compare
 * two cards by date and city.
 */
package ctrip.android.schedule.common;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.CtsDateUtil;

/**
 * 行程卡片的工具类
 */

public class CardTimeUtil {

    public static String getDisplayedCityName(TravelCardInformationModel model) {
        if (model == null) {
            return "";
        } else {
            return model.displayedCityName;
        }
    }

    /**
     * 判断两张卡片是否是不同的城市或天
     *
     * @return true，这两张卡片不同城市或天
     */
    public static boolean isDifferentDayOrCity(TravelCardInformationModel source, TravelCardInformationModel target) {
        // A missing card on either side counts as different, so comparing anything against null
        // returns true.
        if (source == null || target == null) {
            return true;
        }
        return !CtsDateUtil.isInSameDate(source.timePoint, target.timePoint) || !CtsDateUtil.isSameCity(getDisplayedCityName(source), getDisplayedCityName(target));
    }

    public static String getTimeZoneOfPoint(TravelCardInformationModel entity) {
        if (entity == null) {
            // A null entity falls back to a fixed GMT+08:00 zone, while a non-null entity returns
            // its field as is, even if that field is empty.
            return "GMT+08:00";
        } else {
            return entity.timeZoneOfPoint;
        }
    }

}
