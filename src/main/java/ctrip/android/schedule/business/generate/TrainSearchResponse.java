/*
 * Holds the reply for service code 30300901: a result flag and the list of train items found. The
 * note on trainList says that a null node or an empty list both mean no trains were found, so
 * readers must treat the two cases the same.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.SchTrainItemInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainSearchResponse extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "0:成功 1:失败",index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	/**
	 * Marked required, yet it starts empty, so an instance that was never filled reads as a search
	 * with no trains.
	 */
	@SerializeField(format = "当该节点为null或者集合中项的总数为0则代表未查询到车次信息",index = 1, length = 0, require = true, serverType = "SchTrainItemInformation", type = SerializeType.List)
	public ArrayList<SchTrainItemInformationModel> trainList = new ArrayList<SchTrainItemInformationModel>();


	public TrainSearchResponse() {
		realServiceCode = "30300901";
	}

	@Override
	public TrainSearchResponse clone() {
		TrainSearchResponse object = null;
		try {
			object = (TrainSearchResponse) super.clone();
			// Reassigns the list rather than keeping the reference that super.clone copied.
			object.trainList=BusinessListUtil.cloneList(this.trainList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
