/*
 * Holds the reply for service code 30302402: a result flag, the polling time and six notification
 * lists (order, favorite, flight-var, doc, travel-plan and no-dates travel-plan). Only result and
 * pollingTime are marked required. Each list starts empty and is typed List, with index values 2
 * to 7 in declaration order. clone copies the bean and then reassigns all six lists in declaration
 * order, so none of the references from super.clone is kept when it succeeds.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.DocNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.FavoriteNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.FlightVarNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.NoDatesTravelPlanotifyInformationModel;
import ctrip.android.schedule.business.generate.model.OrderNotifyInformationModel;
import ctrip.android.schedule.business.generate.model.TravelPlanNotifyInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TravelSchedulePollingResponse extends CtripBusinessBean implements Cloneable
{
	/**
	 * The format note documents 0 as success and 1 as failure.
	 */
	@SerializeField(format = "成功 = 0;失败 = 1",index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	/**
	 * Returned as a String, like the String lastPollingTime field in TravelSchedulePollingRequest.
	 */
	@SerializeField(format = "",index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String pollingTime = "";
	/**
	 * Each of the six lists below starts as an empty ArrayList, so an unfilled reply reads as
	 * having no notifications of any kind.
	 */
	@SerializeField(format = "",index = 2, length = 0, require = false, serverType = "OrderNotifyInformation", type = SerializeType.List)
	public ArrayList<OrderNotifyInformationModel> orderNotifyList = new ArrayList<OrderNotifyInformationModel>();
	@SerializeField(format = "",index = 3, length = 0, require = false, serverType = "FavoriteNotifyInformation", type = SerializeType.List)
	public ArrayList<FavoriteNotifyInformationModel> favoriteNotifyList = new ArrayList<FavoriteNotifyInformationModel>();
	@SerializeField(format = "",index = 4, length = 0, require = false, serverType = "FlightVarNotifyInformation", type = SerializeType.List)
	public ArrayList<FlightVarNotifyInformationModel> flightVarNotifyList = new ArrayList<FlightVarNotifyInformationModel>();
	@SerializeField(format = "",index = 5, length = 0, require = false, serverType = "DocNotifyInformation", type = SerializeType.List)
	public ArrayList<DocNotifyInformationModel> docNotifyList = new ArrayList<DocNotifyInformationModel>();
	@SerializeField(format = "",index = 6, length = 0, require = false, serverType = "TravelPlanNotifyInformation", type = SerializeType.List)
	public ArrayList<TravelPlanNotifyInformationModel> travelPlanNotifyList = new ArrayList<TravelPlanNotifyInformationModel>();
	@SerializeField(format = "",index = 7, length = 0, require = false, serverType = "NoDatesTravelPlanotifyInformation", type = SerializeType.List)
	public ArrayList<NoDatesTravelPlanotifyInformationModel> noDatesTravelPlanNotifyList = new ArrayList<NoDatesTravelPlanotifyInformationModel>();


	public TravelSchedulePollingResponse() {
		realServiceCode = "30302402";
	}

	@Override
	public TravelSchedulePollingResponse clone() {
		TravelSchedulePollingResponse object = null;
		try {
			object = (TravelSchedulePollingResponse) super.clone();
			// Each list is reassigned in its own step. If one cloneList call throws, the lists
			// after it keep the references that super.clone copied, and the copy is still
			// returned.
			object.orderNotifyList=BusinessListUtil.cloneList(this.orderNotifyList);
			object.favoriteNotifyList=BusinessListUtil.cloneList(this.favoriteNotifyList);
			object.flightVarNotifyList=BusinessListUtil.cloneList(this.flightVarNotifyList);
			object.docNotifyList=BusinessListUtil.cloneList(this.docNotifyList);
			object.travelPlanNotifyList=BusinessListUtil.cloneList(this.travelPlanNotifyList);
			object.noDatesTravelPlanNotifyList=BusinessListUtil.cloneList(this.noDatesTravelPlanNotifyList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is null only when super.clone throws.
		return object;
	}
}
