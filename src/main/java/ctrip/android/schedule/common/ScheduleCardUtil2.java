/*
 * Static helpers over schedule card models. They read the displayed city and the time zone, with
 * fixed fallbacks for a null model, and compare two cards by date and city.
 */
package ctrip.android.schedule.common;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.util.CtsDateUtil;

/**
 * 行程中心卡片静态工具类2
 *
 */
public class ScheduleCardUtil2 {

    /**
     * 获取卡片集合 要显示的 地点的名称
     * @param model Raw 卡片
     * @return 展示的地点名称信息。
     */
    public static String getDisplayedCityName(ScheduleCardInformationModel model) {

        if (model == null){
            // A null model yields an empty name rather than null. A non-null model returns its
            // field as is, and that field may itself be null.
            return "";
        }
        return model.displayedCityName;
    }


    /**
     * 判断两个卡片的时间和地点信息是否不同。
     * @param lhs 卡片
     * @param rhs 另一个卡片。
     * @return 如果任一卡片为空或日期、地点不同，则返回true，否则返回false。
     */
    public static boolean isDifferentDateOrCity(ScheduleCardInformationModel lhs, ScheduleCardInformationModel rhs) {

        if (lhs == null || rhs == null) {
            return true;
        }

        String lhsCity = ScheduleCardUtil2.getDisplayedCityName(lhs);
        String rhsCity = ScheduleCardUtil2.getDisplayedCityName(rhs);

        // The date check uses the two time points and the city check uses the displayed names; a
        // mismatch in either one makes the cards different.
        if (!CtsDateUtil.isInSameDate(lhs.timePoint, rhs.timePoint) ||
                !CtsDateUtil.isSameCity(lhsCity, rhsCity)) {
            return true;
        }
        return false;
    }


    /**
     * 获取卡片的时区信息
     */
    public static String getTimeZoneOfPoint(ScheduleCardInformationModel lhs) {
       if (lhs == null) {
           // A null card falls back to GMT+08:00. A non-null card returns its own zone even if
           // that zone is null.
           return "GMT+08:00";
       }
       return lhs.timeZoneOfPoint;
    }

}
