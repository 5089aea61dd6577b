/*
 * Static handlers for a point-of-interest and travel-plan flow. They store timestamps in
 * SchedulePreference, derive city and district lists from the schedule groups, and read or clear
 * the plan's new flag in CtsRedPointController. Group data comes from the in-memory travel-list
 * cache and falls back to the database copy when the cache list is empty. Results go back through
 * an async listener as native arrays, native maps or comma-joined strings.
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

public class PoiCardHelper extends CtsAddCardHelper {
    /**
     * Stores the rtime value under the POI collection-time preference key; a null param does
     * nothing.
     */
    public static void savePoiCollectionTime(HashMap<String, Object> param) {
        if (param == null) {
            return;
        }

        String time = getMapString(param, "rtime");
        SchedulePreference.getInstance().setString("CTS_TIRP_POI_COLLECTION_TIME", time);
    }

    /**
     * Collects distinct, non-empty city names from the cached schedule groups. If there are no
     * groups, the listener gets an empty array.
     */
    public static void getCityInfoList(final BusObject.AsyncCallResultListener listener) {

        //弄出城市信息
        List<ScheduleGroupInformationModel> groups = MyTravelListCacheBean.getInstance().getGroupList();
        // getGroupList must return a non-null list here, since isEmpty is called on it directly.
        // An empty cache falls back to the database copy.
        if (groups.isEmpty()) {
            groups = ScheduleDBUtils.getGroupInfoCacheList();
        }

        ArrayList<CTSCityInfoModel> tmpModels = new ArrayList<>();
        WritableNativeArray result = new WritableNativeArray();

        // Checked again because the database copy may itself be empty.
        if (CtsCollectionUtil.isNotEmpty(groups)) {

            for (ScheduleGroupInformationModel model : groups) {
                // A group with an empty city name starts as already present, so it is skipped
                // without a lookup.
                boolean hasExist = CtsStringUtil.isEmpty(model.cityName);

                // Linear scan of the cities kept so far; an exact name match drops the group, so
                // the first group's cityId wins. For example, groups (Shanghai, 2), (Shanghai, 9)
                // and (Beijing, 1) give Shanghai with id 2 and then Beijing, in group order.
                for (CTSCityInfoModel tmpModel : tmpModels) {
                    if (tmpModel.cityName.equals(model.cityName)) {
                        hasExist = true;
                        break;
                    }
                }

                if (!hasExist) {
                    CTSCityInfoModel tmpModel = new CTSCityInfoModel();
                    tmpModel.cityName = model.cityName;
                    tmpModel.cityId = model.cityId;
                    tmpModels.add(tmpModel);

                    // Each city is pushed as its own JSON string with every backslash character
                    // removed, so the array holds strings rather than objects.
                    String json = toJsonString(tmpModel);
                    json = json.replace("\\", "");

                    result.pushString(json);
                }
            }
        }

        //回调出去
        listener.asyncCallResult(null, result);
    }

    /**
     * 获取所有日程的区域ID
     */
    public static void getDistrictIds(final BusObject.AsyncCallResultListener listener) {
        StringBuffer districtId = new StringBuffer();
        Set<String> set = new HashSet<>();

        List<ScheduleGroupInformationModel> groups = MyTravelListCacheBean.getInstance().getGroupList();
        if (groups.isEmpty()) {
            groups = ScheduleDBUtils.getGroupInfoCacheList();
        }
        // With no groups in either the cache or the database, the listener gets an empty string.
        if (CtsCollectionUtil.isEmpty(groups)) {

            //回调出去
            listener.asyncCallResult(null, "");

        } else {

            // The HashSet drops duplicate ids, so the output order is not defined. For example,
            // ids 2, 2 and 5 give "2,5" or "5,2".
            for (ScheduleGroupInformationModel model : groups) {
                set.add(String.valueOf(model.districtId));
            }

            ArrayList<String> list = new ArrayList<>();
            list.addAll(set);

            // Joins the ids with commas and adds no trailing separator.
            for (int i = 0; i < list.size(); i++) {
                districtId.append(list.get(i));
                if (i < list.size() - 1) {
                    districtId.append(",");
                }

            }

            //回调出去
            listener.asyncCallResult(null, districtId.toString());

        }
    }

    /**
     * Answers {hasNew: flag} and then leaves the flag false, so a repeated call reports false
     * until something sets the flag again. A null listener returns before the flag is touched.
     */
    public static void getPlanNewStatus(final BusObject.AsyncCallResultListener listener) {
        if (listener == null) {
            return;
        }

        WritableNativeMap result = new WritableNativeMap();
        // The flag is read before it is cleared below; swapping the two steps would always report
        // false.
        result.putBoolean("hasNew", CtsRedPointController.getInstance().isShowPlanNew);

        //将new取消
        CtsRedPointController.getInstance().isShowPlanNew = false;

        listener.asyncCallResult(null, result);
    }

    /**
     * Records the current time as the plan-viewed time, empties the stored no-date new marker and
     * clears the in-memory flag, so both the stored state and the live state are reset.
     */
    public static void markTravelPlanViewed() {
        String time = CtsDateUtil.getTimeStrByCalendar();
        SchedulePreference.getInstance().setString("CTS_TIRP_TRAVEL_PLAN_TIME", time);
        SchedulePreference.getInstance().setString(CtsRedPointController.CTS_NO_DATE_TRAVEL_PLAN_NEW, "");
        CtsRedPointController.getInstance().isShowPlanNew = false;
    }

}
