/*
 * Holds the filter condition passed in as JSON. Its lists are created empty, so size checks work
 * even when the JSON leaves a field out.
 */
package ctrip.android.schedule.module.passengerfilter;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;

import java.util.ArrayList;

/**
 * CRN向Native传递的过滤条件
 */
public class CRNFilterConditionModel {

    public boolean isOnlyShowSelf;

    public ArrayList<JSONObject> unselectedPassengerList = new ArrayList<>();

    public ArrayList<String> unselectedCityList = new ArrayList<>();

    /**
     * Card types are stored boxed, so they are matched by value through contains.
     */
    public ArrayList<Integer> unselectedCardTypeList = new ArrayList<>();
    public String startTime = "";
    public String endTime = "";

    /**
     * Returns true for every card without reading any field.
     */
    public boolean needShowCardOnTimeline(ScheduleCardInformationModel cardInformationModel) {
        return true;
    }
}
