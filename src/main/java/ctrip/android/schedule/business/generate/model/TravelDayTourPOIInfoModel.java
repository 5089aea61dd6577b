/*
 * from() turns rows of two route models into this class, so a route list can draw one type. Its
 * fields start as empty strings or 0, and any field a source does not fill keeps that default.
 */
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

    /**
     * 线路列表中的一行：订单一日游的 PoiDayTourInfoModel、线路详情的 PoiDayTourModel 按字段含义取值
     * （名称、说明为线路说明、交通方式与距离、可预订时显示预订按钮、详情地址），本类原样返回
     */
    public static TravelDayTourPOIInfoModel from(Object row) {
        // Returns the same instance, not a copy, so later edits change the caller's row.
        if (row instanceof TravelDayTourPOIInfoModel) {
            return (TravelDayTourPOIInfoModel) row;
        }
        // Any other type, including null, gives a fresh model with every default.
        TravelDayTourPOIInfoModel poi = new TravelDayTourPOIInfoModel();
        if (row instanceof PoiDayTourInfoModel) {
            PoiDayTourInfoModel info = (PoiDayTourInfoModel) row;
            poi.poiName = info.name;
            poi.lineInfo = info.description;
            poi.trafficType = info.trafficType;
            poi.trafficInfo = info.distance;
            // The booking flag is copied as it is into actionType; only the value 1 shows the
            // button.
            poi.actionType = info.isCanBooking;
            poi.actionUrl = info.bookingUrl;
            // The card and the detail page open the same url.
            poi.cardUrl = info.url;
            poi.detailUrl = info.url;
        } else if (row instanceof PoiDayTourModel) {
            // No booking fields come from this model, so actionType stays 0 and actionUrl stays
            // empty. Drive and walk fields stay at their defaults for both sources.
            PoiDayTourModel info = (PoiDayTourModel) row;
            poi.poiName = info.name;
            poi.lineInfo = info.description;
            poi.trafficType = info.trafficType;
            poi.trafficInfo = info.distance;
            poi.cardUrl = info.url;
            poi.detailUrl = info.url;
        }
        return poi;
    }
}
