/*
 * Holds the notification lists for items the user has not yet travelled on: orders, favourites,
 * flight changes, documents, travel plans and plans without dates. Every list starts as an empty
 * ArrayList, so callers can iterate without a null check.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.generate.model.DocNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.FavoriteNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.FlightVarNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.NoDatesTravelPlanotifyInformationModel;
import ctrip.android.schedule.business.generate.model.OrderNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.TravelPlanNotifyInformationModel;

import java.util.ArrayList;

/**
 * @Description: 未出行订单的cache
 *
 */

public class OrderNotifyCacheBean extends PageCacheBean {
	public OrderNotifyCacheBean() {
		super();
	}
    public ArrayList<OrderNotifyInformationModel> orderNotifyList = new ArrayList<>();
    public ArrayList<FavoriteNotifyInformationModel> favoriteNotifyList = new ArrayList<>();
    public ArrayList<FlightVarNotifyInformationModel> flightVarNotifyList = new ArrayList<>();
    public ArrayList<DocNotifyInformationModel> docNotifyList = new ArrayList<>();
    public ArrayList<TravelPlanNotifyInformationModel> travelPlanNotifyList = new ArrayList<>();
    public ArrayList<NoDatesTravelPlanotifyInformationModel> noDatesTravelPlanNotifyList = new ArrayList<>();
}
