/*
 * Holds a group-tour order: title, departure and return dates and time zones, departure city,
 * tourist names and product images. clone() relies on super.clone() alone.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

import java.util.ArrayList;

/**
 * 跟团游信息
 */
public class ScheduleTeamTourCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 	订单号
     */
    public long orderId = 0;
    /**
     * 	订单状态，例如已出行
     */
    public String orderStatusName = "";
    /**
     * 产品标题
     */
    public String title = "";
    /**
     * 	出发城市id
     */
    public int departureCityId = 0;
    /**
     * 	出发城市
     */
    public String departureCityName = "";
    /**
     * 	出发时间
     */
    public String departureDate = "";
    /**
     * 	出发时区
     */
    public String departureTimeZone = "";
    /**
     * 	返回时间
     */
    public String returnDate = "";
    /**
     * 	返回时区
     */
    public String returnTimeZone = "";
    /**
     * 	出行人列表
     */
    public ArrayList<String> tourists = new ArrayList<>();
    /**
     * 	产品图片地址，快速扫描接口当前不返回图片信息，不会来扫描跟团游的卡片，历史数据可能会有
     */
    public ArrayList<String> imageList = new ArrayList<>();
    /**
     * 【前端专用】 订单详情url
     */
    public String orderDetailUrl = "";
    /**
     * 【前端专用】 订单状态样式，0：正常 1：已退订 2：夹心
     */
    public int orderStatusStyle = 0;

    @Override
    public ScheduleTeamTourCardInformationModel clone() {
        ScheduleTeamTourCardInformationModel o = null;
        try {
            // No field is reassigned afterward, so tourists and imageList in the copy are whatever
            // super.clone() produced. ScheduleCruiseCardInformationModel.clone(), by contrast,
            // builds new ArrayList copies of its String lists.
            o = (ScheduleTeamTourCardInformationModel) super.clone();
        } catch (Exception e) {
            // Swallowed, and the method then returns null.
            e.printStackTrace();
        }
        return o;
    }

}
