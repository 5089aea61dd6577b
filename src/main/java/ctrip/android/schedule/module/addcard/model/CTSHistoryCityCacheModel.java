/*
 * Wraps the recently chosen cities as one object so they can be cached together; the list starts
 * empty.
 */
package ctrip.android.schedule.module.addcard.model;

import ctrip.android.schedule.module.addcard.model.citylist.CtsCityModelForCityList;

import java.util.ArrayList;

/**
 * @Description 历史目的地城市选择缓存数据
 */
public class CTSHistoryCityCacheModel {
    public ArrayList<CtsCityModelForCityList> historyCities = new ArrayList<>();
}
