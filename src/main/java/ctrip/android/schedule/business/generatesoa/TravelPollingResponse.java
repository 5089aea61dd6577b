package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.ActivityNotifyInformationModel;
import ctrip.android.schedule.business.generatesoa.model.DocNotifyInformationModel;
import ctrip.android.schedule.business.generatesoa.model.OrderNotifyInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TravelPollingResponse extends CtsBaseHTTPResponse implements Cloneable{

	public int result = 0; //	返回结果状态码
	public String logId = ""; //	日志ID
	public ArrayList<OrderNotifyInformationModel> orderNotifyList = new ArrayList<OrderNotifyInformationModel>(); //	订单相关通知
	public ArrayList<DocNotifyInformationModel> docNotifyList = new ArrayList<DocNotifyInformationModel>(); //	单据相关通知
	public ActivityNotifyInformationModel activityNotify = new ActivityNotifyInformationModel(); //	活动通知


	public TravelPollingResponse() {

	}

	/**
	 * Both notification lists go through BusinessListUtil.cloneList, and the activity notice is cloned, so the
	 * copy can be changed without touching the original. A null activityNotify stays as
	 * super.clone() left it. Returns null if any step throws.
	 */
	@Override
	public TravelPollingResponse clone() {
		TravelPollingResponse object = null;
		try {
			object = (TravelPollingResponse)super.clone();
			object.orderNotifyList = BusinessListUtil.cloneList(orderNotifyList);
			object.docNotifyList = BusinessListUtil.cloneList(docNotifyList);
			if(activityNotify != null) {
				object.activityNotify = activityNotify.clone();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
