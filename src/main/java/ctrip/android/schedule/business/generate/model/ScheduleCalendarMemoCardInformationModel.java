/*
 * Holds a calendar memo card with just a required title and content, both empty by default. The
 * constructor stamps the shared card service code, and clone copies the bean.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *日历备忘卡数据结构
 */
public class ScheduleCalendarMemoCardInformationModel extends CtripBusinessBean implements Cloneable{

	/**日历卡标题*/
	@SerializeField(format="", index = 0, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String title = "";
	
	/**日历卡内容*/
	@SerializeField(format="", index = 1, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String content = "";
	
	public ScheduleCalendarMemoCardInformationModel() {
		super();
		super.realServiceCode = "30300105";
	}
	
	@Override
	public ScheduleCalendarMemoCardInformationModel clone() {
		ScheduleCalendarMemoCardInformationModel result = null;
		try {
			// Only String fields are declared, so no nested copying follows super.clone().
			result = (ScheduleCalendarMemoCardInformationModel) super.clone();
		} catch (Exception e) {
			// A failure here prints the trace and leaves result null.
			e.printStackTrace();
		}
		return result;
	}
}
