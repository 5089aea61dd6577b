/*
 * Bus handlers for travel plan data. They read the schedule group list from the in-memory cache,
 * fall back to the database copy when the cache is empty, and reply with distinct city names or
 * district ids. Other handlers store the POI collection time, report and clear the plan-new flag
 * on CtsRedPointController, and mark the plan as viewed by stamping the current time and clearing
 * the no-date flag in preferences.
 */
package ctrip.android.schedule.module.addcard;

import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.generate.model.ScheduleGroupInformationModel;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.module.addcard.model.CTSCityInfoModel;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TravelCardBridge extends AddCardUtils {
    /**
     * 保存POI收藏时间
     */
    public static void savePoiCollectionTime(HashMap<String, Object> param) {
        if (param == null) {
            return;
        }
        String time = getString(param, "rtime");
        SchedulePreference.getInstance().setString("CTS_TIRP_POI_COLLECTION_TIME", time);
    }

    /**
     * Keeps the first group seen for each city name and skips groups with an empty name. Example:
     * groups for cities A, B, A yield two entries, with A carrying the id of the first A group.
     */
    public static void getTravelCities(BusObject.AsyncCallResultListener asyncCallResultListener) {
        List<ScheduleGroupInformationModel> modelList = MyTravelListCacheBean.getInstance().getGroupList();
        if (modelList.isEmpty()) {
            modelList = ScheduleDBUtils.getGroupInfoCacheList();
        }
        ArrayList<CTSCityInfoModel> cityList = new ArrayList<>();
        WritableNativeArray array = new WritableNativeArray();
        // If both sources are empty the listener gets an empty array.
        if (CtsCollectionUtil.isNotEmpty(modelList)) {
            for (ScheduleGroupInformationModel model : modelList) {
                boolean ignore = CtsStringUtil.isEmpty(model.cityName);
                for (CTSCityInfoModel temp : cityList) {
                    if (temp.cityName.equals(model.cityName)) {
                        ignore = true;
                        break;
                    }
                }
                if (!ignore) {
                    CTSCityInfoModel city = new CTSCityInfoModel();
                    city.cityName = model.cityName;
                    city.cityId = model.cityId;
                    cityList.add(city);
                    // Every backslash is stripped from each city's JSON string before it is
                    // pushed, so the array holds one JSON string per city.
                    array.pushString(toJsonOrEmpty(city).replace("\\", ""));
                }
            }
        }
        asyncCallResultListener.asyncCallResult(null, array);
    }

    /**
     * Replies with the distinct district ids joined by commas, or with an empty string when both
     * sources are empty. Order follows HashSet iteration. Example: districts 5, 7, 5 give either
     * "5,7" or "7,5".
     */
    public static void getDistrictIds(BusObject.AsyncCallResultListener asyncCallResultListener) {
        StringBuffer districtIds = new StringBuffer();
        Set<String> arr = new HashSet<>();
        List<ScheduleGroupInformationModel> mTravelGroupList = MyTravelListCacheBean.getInstance().getGroupList();
        if (mTravelGroupList.isEmpty()) {
            mTravelGroupList = ScheduleDBUtils.getGroupInfoCacheList();
        }
        if (CtsCollectionUtil.isEmpty(mTravelGroupList)) {
            asyncCallResultListener.asyncCallResult(null, "");
            return;
        }
        for (ScheduleGroupInformationModel model : mTravelGroupList) {
            arr.add(String.valueOf(model.districtId));
        }
        List<String> list = new ArrayList<>();
        list.addAll(arr);
        // A comma goes only between items, so there is no trailing separator.
        for (int i = 0; i < list.size(); i++) {
            districtIds.append(list.get(i));
            if (i < list.size() - 1) {
                districtIds.append(",");
            }
        }
        asyncCallResultListener.asyncCallResult(null, districtIds.toString());
    }

    public static void clearPlanNewFlag(BusObject.AsyncCallResultListener asyncCallResultListener) {
        if (asyncCallResultListener != null) {
            // The flag is read into the reply and then cleared, so a set flag is reported once. A
            // null listener leaves the flag untouched.
            WritableNativeMap callResult = new WritableNativeMap();
            callResult.putBoolean("hasNew", CtsRedPointController.getInstance().isShowPlanNew);
            CtsRedPointController.getInstance().isShowPlanNew = false;
            asyncCallResultListener.asyncCallResult(null, callResult);
        }

    }

    /**
     * Unlike clearPlanNewFlag, this persists the view. It stamps the current time, blanks the
     * no-date flag, clears the in-memory flag and replies to no one.
     */
    public static void markTravelPlanViewed() {
        SchedulePreference.getInstance().setString("CTS_TIRP_TRAVEL_PLAN_TIME", CtsDateUtil.getTimeStrByCalendar());
        SchedulePreference.getInstance().setString(CtsRedPointController.CTS_NO_DATE_TRAVEL_PLAN_NEW, "");
        CtsRedPointController.getInstance().isShowPlanNew = false;
    }
}
