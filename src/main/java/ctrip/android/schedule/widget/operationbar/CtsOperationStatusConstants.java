/*
 * Maps an integer operation status to a time colour, a status background drawable and an arrow
 * drawable, with one constant for each status code from 0 to 2.
 */
package ctrip.android.schedule.widget.operationbar;

import ctrip.android.schedule.R;

public enum CtsOperationStatusConstants {
	FINISH(0, "#666666", R.drawable.schedule_operation_finish, R.drawable.schedule_operation_arrow),//已结束状态
    WARNING(1, "#ED494B", R.drawable.schedule_operation_warning, R.drawable.schedule_operation_warning_arrow),//快要结束状态
    MIDDLE(2, "#666666", R.drawable.schedule_operation_middle, R.drawable.schedule_operation_arrow);//进行中状态
	
	public int mStatus;//状态
	public int mStatusPic;//状态的背景图
	public String mColor;//时间颜色
	public int mArrowPic;//箭头图片
	
	private CtsOperationStatusConstants(int status, String color, int statusPic, int arrowPic) {
		mStatus = status;
		mColor = color;
		mStatusPic = statusPic;
		mArrowPic = arrowPic;
	}
	
	/*
	 * 根据status返回常量的值
	 */
	public static CtsOperationStatusConstants getStatusValue(int status) {
		// Scans the constants in declaration order for a matching mStatus; an unknown code such as
		// 5 falls back to MIDDLE instead of null.
		for (CtsOperationStatusConstants value : CtsOperationStatusConstants.values()) {
			if (status == value.mStatus) {
				return value;
			}
		}
		return MIDDLE;
	}
}
