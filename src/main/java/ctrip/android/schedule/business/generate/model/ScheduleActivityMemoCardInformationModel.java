/*
 * Describes one memo card for a sub-activity: a city id and name, begin and end times, an all-day
 * flag and free text. All six fields are required for serialization, with defaults of 0, empty
 * strings and false. The constructor sets the service code shared by the other card models here,
 * and clone copies the bean.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *子活动备忘卡数据结构
 */
public class ScheduleActivityMemoCardInformationModel extends CtripBusinessBean implements Cloneable{

	/**城市ID*/
	@SerializeField(format="", index = 0, length = 0, require=true, serverType="", type = SerializeType.Int10)
	public int cityId = 0;
	
	/**城市名称*/
	@SerializeField(format="", index = 1, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String cityName = "";
	
	/**开始时间*/
	@SerializeField(format="", index = 2, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String beginTime = "";
	
	/**结束时间*/
	@SerializeField(format="", index = 3, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String endTime = "";
	
	/**是否是全天*/
	@SerializeField(format="", index = 4, length = 0, require=true, serverType="", type = SerializeType.Boolean)
	public boolean isAllDay = false;
	
	/**内容*/
	@SerializeField(format="", index = 5, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String content = "";
	
	public ScheduleActivityMemoCardInformationModel() {
		super();
		// The same code is set by the lounge, B&B, bus, calendar and car card models, so it does
		// not identify this type alone.
		super.realServiceCode = "30300105";
	}
	
	@Override
	public ScheduleActivityMemoCardInformationModel clone() {
		ScheduleActivityMemoCardInformationModel result = null;
		try {
			// No field holds an object other than a String, so nothing is cloned after this cast.
			result = (ScheduleActivityMemoCardInformationModel) super.clone();
		} catch (Exception e) {
			// A failed super.clone() leaves result null.
			e.printStackTrace();
		}
		return result;
	}
}
