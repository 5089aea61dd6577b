/*
 * Shared string constants, most of whose values repeat their own names.
 */
package ctrip.android.schedule.util;

/**
 * 常量管理
 */
public class CtsConstantMgr {
    public static final String CTS_HEAD_TIPS_HANDLE = "CTS_HEAD_TIPS_HANDLE";

    public static final String NEAREST_SMART_TRIPIDS = "NEAREST_SMART_TRIPIDS";
    /**
     * 控制行程顶部是否显示筛选按钮
     */
    public static final String IS_DISPLAY_FILTER_ICON = "IS_DISPLAY_FILTER_ICON";
    /**
     * 控制行程顶部是否显示分享按钮
     */
    public static final String IS_DISPLAY_SHARE_ICON = "IS_DISPLAY_SHARE_ICON";

    /**
     * Relative script path whose query parameters carry the module name and type.
     */
    public static final String CARD_DETAIL_BASE_URL = "/rn_schedule_card/main.js?CRNModuleName=ScheduleCardApp&CRNType=1";



}
