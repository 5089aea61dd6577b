/*
 * Event keys for user-action logging, one constant per event, each of whose value is its constant
 * name in lower case. As interface fields, they are implicitly public static final.
 */
package ctrip.android.schedule.util;

public interface CtsLogContants {
    //详情页Header日历图标
    String C_TOPBAR_MORE_CLICK = "c_topbar_more_click";
    //详情页Header日历图标提示气泡展示
    String O_TOPBAR_TIPS_BUBBLE_DISPLAY = "o_topbar_tips_bubble_display";
    //详情页Header日历图标展示
    String O_TOPBAR_EXPLORE_ACTIVITY_DISPLAY = "o_topbar_explore_activity_display";
    //详情页空状态探索活动
    String O_EMPTY_EXPLORE_ACTIVITY_DISPLAY = "o_empty_explore_activity_display";
    //创建行程选择过滤条件点击
    String C_FILTER_STROKE_CLICK = "c_filter_stroke_click";
    //创建行程推荐项目选择分享
    String C_CARD_SHARE_CLICK = "c_card_share_click";
    //行程卡片右下角导航
    String C_POI_CARD_MAP_NAVIGATE = "c_poi_card_map_navigate";
    /**
     * Ticket-card counterpart of the POI-card navigation key above, in the same card-navigation
     * group.
     */
    String C_TICKET_CARD_MAP_NAVIGATE = "c_ticket_card_map_navigate";
    /*=========== 详情页推荐事件============*/
    //详情页导航栏探索
    String C_RECOMMEND_EXPLORE_DETAIL_CLICK = "c_recommend_explore_detail_click";
    //详情页日历图标探索
    String C_RECOMMEND_EXPLORE_CHECK_CLICK = "c_recommend_explore_check_click";
    //详情页空状态探索
    String C_RECOMMEND_EXPLORE_CARD_CLICK = "c_recommend_explore_card_click";
    //详情页推荐加入（机票酒店）
    String C_RECOMMEND_TICKET_HOTEL_ADD_CLICK = "c_recommend_ticket_hotel_add_click";
    //详情页推荐加入（机票酒店）成功
    String C_RECOMMEND_TICKET_HOTEL_ADD_CLICK_SUCCESS = "c_recommend_ticket_hotel_add_click_success";
    //详情页推荐加入（机票酒店）进入行程轴
    String C_RECOMMEND_TICKET_HOTEL_ADD_SCHEDULE_CLICK = "c_recommend_ticket_hotel_add_schedule_click";
    //详情页推荐下单（机票酒店）
    String C_RECOMMEND_TICKET_HOTEL_ORDER_CLICK = "c_recommend_ticket_hotel_order_click";
}
