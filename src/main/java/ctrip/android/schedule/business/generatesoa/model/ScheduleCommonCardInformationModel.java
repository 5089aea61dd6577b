package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 通用卡片信息model
 */
public class ScheduleCommonCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 	订单号
     */
    public long orderId = 0;
    /**
     * 	订单状态，已确认/已取消
     */
    public String orderStatusName = "";
    /**
     * 主要目的地城市id
     */
    public int destinationCityId = 0;
    /**
     * 主要目的地城市名称
     */
    public String destinationCityName = "";
    /**
     * 主要目的地城市时区
     */
    public String destinationCityTimeZone = "";
    /**
     * 开始时间
     */
    public String beginDateTime = "";
    /**
     * 结束时间
     */
    public String endDateTime = "";
    /**
     * 卡片标题
     */
    public String title = "";
    /**
     * 摘要
     */
    public String summary = "";
    /**
     * 摘要2
     */
    public String summary2 = "";
    /**
     * 【前端专用】订单详情url
     */
    public String orderDetailUrl = "";
    /**
     * 【前端专用】订单状态样式，0：正常 1：已退订 2：夹心
     */
    public int orderStatusStyle = 0;
    /**
     * 【前端专用】卡片图标
     */
    public String cardIcon = "";
    /**
     * 【前端专用】卡片标题
     */
    public String cardTitle = "";
    /**
     * 【后端专用】icon码，value值是否翻译的标志
     */
    public ArrayList<KeyValueInformationModel> actionCodeList = new ArrayList<>();
    /**
     * 操作列表
     */
    public ArrayList<CardOperateInformationModel> operationList = new ArrayList<>();

    /**
     * Copies the card and reassigns actionCodeList and operationList through BusinessListUtil.cloneList, so the copy
     * stops holding the list references super.clone() gave it. All other fields are strings, ints
     * or a long. Returns null if super.clone() throws.
     */
    @Override
    public ScheduleCommonCardInformationModel clone() {
        ScheduleCommonCardInformationModel o = null;
        try {
            o = (ScheduleCommonCardInformationModel) super.clone();
            // actionCodeList 深拷贝
            o.actionCodeList = BusinessListUtil.cloneList(actionCodeList);
            // operationList 深拷贝
            o.operationList = BusinessListUtil.cloneList(operationList);
        } catch (Exception e) {
            // If the first BusinessListUtil.cloneList call throws, o is returned with both lists still as super.clone()
            // left them.
            e.printStackTrace();
        }
        return o;
    }

}
