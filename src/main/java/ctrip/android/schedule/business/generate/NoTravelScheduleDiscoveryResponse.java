/*
 * Response bean for realServiceCode 30301101 holding a required int result and three optional
 * lists of WeekendTravelSummaryModel, DestinationTopicSummaryModel and
 * NoTravelScheduleDiscoveryItemModel entries, at serialized indexes 1, 2 and 3. clone copies the
 * bean with super.clone, then reassigns each of the three lists from BusinessListUtil.cloneList in
 * turn.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.DestinationTopicSummaryModel;
import ctrip.android.schedule.business.generate.model.NoTravelScheduleDiscoveryItemModel;
import ctrip.android.schedule.business.generate.model.WeekendTravelSummaryModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* 订阅发现页数据下载回复
*/

public class NoTravelScheduleDiscoveryResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * The format text maps 0 to success and 1 to failure.
	 */
	@SerializeField(format = "0:成功 1:失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int  result = 0;

	/**
	 * Each of the three lists starts empty, so a freshly built response can be read without null
	 * checks.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "WeekendTravelSummary", type = SerializeType.List)
	public ArrayList<WeekendTravelSummaryModel>  weekendTravelList = new ArrayList<WeekendTravelSummaryModel>();

	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "DestinationTopicSummary", type = SerializeType.List)
	public ArrayList<DestinationTopicSummaryModel>  destinationTopicList = new ArrayList<DestinationTopicSummaryModel>();

	/**
	 * Index 3 is the last slot, after the two summary lists at indexes 1 and 2.
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "NoTravelScheduleDiscoveryItem", type = SerializeType.List)
	public ArrayList<NoTravelScheduleDiscoveryItemModel>  discoveryItemList = new ArrayList<NoTravelScheduleDiscoveryItemModel>();


	/**
	* default construction
	*/
	public NoTravelScheduleDiscoveryResponse() {
 		super.realServiceCode = "30301101";
 	}

 	/**
	* attribute copy 
	*/
	public NoTravelScheduleDiscoveryResponse clone() {
		NoTravelScheduleDiscoveryResponse result = null;
	 	try {
		 	NoTravelScheduleDiscoveryResponse varCopy = (NoTravelScheduleDiscoveryResponse) super.clone();
		 	// The three reassignments run in declaration order. If any of them throws, result is
		 	// never set and the method returns null, not a copy with only some of its lists
		 	// replaced.
		 	varCopy.weekendTravelList = BusinessListUtil.cloneList(weekendTravelList);
		 	varCopy.destinationTopicList = BusinessListUtil.cloneList(destinationTopicList);
		 	varCopy.discoveryItemList = BusinessListUtil.cloneList(discoveryItemList);
			result = varCopy;
 		} catch(Exception ex) {
	 		ex.printStackTrace();
	 	} 
 		return result;
 	}

}
