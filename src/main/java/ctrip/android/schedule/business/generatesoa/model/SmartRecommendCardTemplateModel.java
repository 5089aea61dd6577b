/*
 * Holds a card template's text, traffic figures, price, jump URL and named points with coordinates
 * for airport, hotel, start and end, plus a hotel flag, a use-car city name and a taxi type.
 * trafficTime and trafficDistance are ints while the price is a String. clone replaces the four
 * SchBasicCoordinateModel fields with their own clones, so the copy's coordinates are independent
 * of the original's.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class SmartRecommendCardTemplateModel extends CtsBeanModel implements Cloneable{

    public String title = "";
    public int roadConditionType = 0;
    public String estimateRoadCondition = "";
    public int trafficTime = 0;
    public int trafficDistance = 0;
    public String tip = "";
    public String minPrice = "";
    public String jumpUrl = "";
    public String airportName = "";// 机场名称
    public SchBasicCoordinateModel airportCoordinate = new SchBasicCoordinateModel();// 机场经纬度
    public String hotelName = "";// 酒店名称
    public SchBasicCoordinateModel hotelCoordinate = new SchBasicCoordinateModel();// 酒店经纬度
    public String timeAdviceDesc = "";// 推荐用车时间描述
    public String fromPointName = "";// 起点名称
    public SchBasicCoordinateModel fromPointCoord = new SchBasicCoordinateModel();// 起点经纬度
    public String toPointName = "";// 终点名称
    public SchBasicCoordinateModel toPointCoord = new SchBasicCoordinateModel();// 终点经纬度
    public boolean hasHotel = false;// 是否有酒店
    public String useCarCityName = ""; // 用车城市名
    public int takeTaxiType = 0; // 打车建议类型

    @Override
    public SmartRecommendCardTemplateModel clone() {
        SmartRecommendCardTemplateModel ret = null;
        try {
            ret = (SmartRecommendCardTemplateModel) super.clone();
            // Only the four coordinate fields are copied here; the rest come from super.clone(). A
            // null coordinate stays null, and if one clone throws, the trace is printed and the
            // copy is returned with the later coordinates still the references super.clone() gave
            // it.
            if (this.airportCoordinate != null) {
                ret.airportCoordinate = this.airportCoordinate.clone();
            }
            if (this.hotelCoordinate != null) {
                ret.hotelCoordinate = this.hotelCoordinate.clone();
            }
            if (this.fromPointCoord != null) {
                ret.fromPointCoord = this.fromPointCoord.clone();
            }
            if (this.toPointCoord != null) {
                ret.toPointCoord = this.toPointCoord.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
