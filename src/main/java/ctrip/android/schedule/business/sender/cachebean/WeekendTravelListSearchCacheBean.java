/*
 * Page cache for a weekend travel search result. Its public fields carry SerializeField
 * annotations that give each one an index from 0 to 7 and a wire type. The result code, title and
 * subtitle are marked required. The cover image and the four lists of nearby activities,
 * self-driving routes, day tours and hotels are optional. Each list names its server element type
 * in serverType. Every field starts as zero, an empty string or an empty list, so an optional
 * field left unset reads as empty rather than null.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.generate.model.WeekendActivityModel;
import ctrip.android.schedule.business.generate.model.WeekendDayTourModel;
import ctrip.android.schedule.business.generate.model.WeekendHotelModel;
import ctrip.android.schedule.business.generate.model.WeekendSelfDrivingModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

public class WeekendTravelListSearchCacheBean extends PageCacheBean{

	
	
	//0:成功 1:失败
	@SerializeField(format = "0:成功 1:失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	
	//标题
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String title = "";
	
	//副标题
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String subtitle = "";
	
	 //封面图
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String coverImage = "";
	
	//附近去处
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "WeekendActivity", type = SerializeType.List)
	public ArrayList<WeekendActivityModel> activityList = new ArrayList<WeekendActivityModel>();
	
	
	//自驾
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "WeekendSelfDriving", type = SerializeType.List)
	public ArrayList<WeekendSelfDrivingModel> selfDrivingList = new ArrayList<WeekendSelfDrivingModel>();
	
	//周边游
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "WeekendDayTour", type = SerializeType.List)
	public ArrayList<WeekendDayTourModel> dayTourList = new ArrayList<WeekendDayTourModel>();
	
	//酒店
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "WeekendHotel", type = SerializeType.List)
	public ArrayList<WeekendHotelModel> hotelList = new ArrayList<WeekendHotelModel>();
	
	
	
	
}
