package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;

/**
 * 一日游线路中的一个POI：名称、线路说明，到达它的公共交通、驾车与步行方式（类型 1 驾车、2 步行、3 公交）及说明，
 * 操作按钮（actionType 1 显示）与卡片、详情页地址
 */
public class TravelDayTourPOIInfoModel extends CtripBusinessBean {
    public String poiName = "";
    public String lineInfo = "";
    public int trafficType = 0;
    public String trafficInfo = "";
    public int driveType = 0;
    public String driveInfo = "";
    public int walkType = 0;
    public String walkInfo = "";
    public int actionType = 0;
    public String actionUrl = "";
    public String cardUrl = "";
    public String detailUrl = "";

}
