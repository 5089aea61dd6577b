/*
 * Request to update a travel plan, holding a type, plan id, title and start date, plus four
 * ordered lists that start as null. clone() gives the copy its own lists: the model lists go
 * through BusinessListUtil.cloneList and the String list through ArrayList.clone.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.CityDistrictModel;
import ctrip.android.schedule.business.generatesoa.model.SimpleDailyPathInfoModel;
import ctrip.android.schedule.business.generatesoa.model.SimplePathElementInfoModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class UpdateTravelPlanInfoRequest extends CtsBaseHTTPRequest implements Cloneable{

	public int requestType = 0; //	请求类型
	public long travelPlanId = 0L; //	行程Id
	public String title = ""; //	标题
	public String startDate = ""; //	开始日期
	public ArrayList<CityDistrictModel> cityDistrictList = null; //	带顺序的cityDistrict列表
	public ArrayList<SimpleDailyPathInfoModel> dailyPathInfoList = null; //	带顺序的DailyPath信息
	public ArrayList<SimplePathElementInfoModel> noScheduleElementList = null; //	未安排的PathElement
	public ArrayList<String> aiRouteIdList = null; //	AI路线ID列表


	public UpdateTravelPlanInfoRequest() {

	}

	@Override
	public UpdateTravelPlanInfoRequest clone() {
		UpdateTravelPlanInfoRequest object = null;
		try {
			// The three model lists reach cloneList without a null check, so what a null list
			// becomes is up to that utility.
			object = (UpdateTravelPlanInfoRequest)super.clone();
			object.cityDistrictList = BusinessListUtil.cloneList(cityDistrictList);
			object.dailyPathInfoList = BusinessListUtil.cloneList(dailyPathInfoList);
			object.noScheduleElementList = BusinessListUtil.cloneList(noScheduleElementList);
			// ArrayList.clone copies the list but shares its String elements, which cannot change.
			// When the field is null, the copy keeps the value from super.clone().
			if(aiRouteIdList != null) {
				object.aiRouteIdList = (ArrayList<String>)aiRouteIdList.clone();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

	@Override
	public String getPath() {
		return "/14912/UpdateTravelPlanInfo";
	}
}
