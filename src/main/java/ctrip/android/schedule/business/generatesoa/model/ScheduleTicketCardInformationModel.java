/*
 * Holds one attraction-ticket order: spot names, city, using date and time zone, location, ticket
 * count, opening and suggested play times, nearby routes, media links and a shopping promotion.
 * clone() gives the copy its own location and shoppingPromotion objects, and its own
 * bookingRouteList through BusinessListUtil.cloneList. The other fields come from super.clone().
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 门票信息
 */
public class ScheduleTicketCardInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 	订单号
     */
    public long orderId = 0;
    /**
     * 	订单状态，例如已确认
     */
    public String orderStatusName = "";
    /**
     * 景区id
     */
    public long poiId = 0;
    /**
     * 	景区名称
     */
    public String scenicSpotName = "";
    /**
     * 	景区英文名称
     */
    public String scenicSpotEName = "";
    /**
     * 	景区go 本地化名称
     */
    public String scenicSpotLocalName = "";
    /**
     * 	城市id
     */
    public int cityId = 0;
    /**
     * 	城市名称
     */
    public String cityName = "";
    /**
     * 	游玩日期
     */
    public String usingDate = "";
    /**
     * 	城市时区
     */
    public String usingTimeZone = "";
    /**
     * 	景区位置（经纬度和地图maker）如果经纬度都为0，前端显示空地址
     */
    public SchBasicCoordinateModel location = new SchBasicCoordinateModel();
    /**
     * 图片的链接地址(全量接口不返回，通过通用配置扫描填充)
     */
    public String imageUrl = "";
    /**
     * 	门票数量 票种游玩人数数量总和(参考接口：机+酒卡片)
     */
    public int ticketCount = 0;
    /**
     * 	门票开放时间
     */
    public String openTime = "";
    /**
     * 	建议游玩时间
     */
    public String recommendPlayTime = "";
    /**
     * 	景点周边路线(酒店周边游线路（门票）)
     */
    public ArrayList<BookingRouteModel> bookingRouteList = new ArrayList<>();
    /**
     * 	是否展示导航按钮，true：展示 false：不展示
     */
    public boolean isDisplayNavigation = false;
    /**
     * 【前端专用】 订单详情url
     */
    public String orderDetailUrl = "";
    /**
     * 	视频链接(如果有视频，覆盖图片)
     */
    public String videoUrl = "";
    /**
     * 	购物优惠信息，机+酒立减
     */
    public ShoppingPromotionInformationModel shoppingPromotion = new ShoppingPromotionInformationModel();
    /**
     * 【前端专用】 订单状态样式，0：正常 1：已退订 2：夹心
     */
    public int orderStatusStyle = 0;

    @Override
    public ScheduleTicketCardInformationModel clone() {
        // Stays null if super.clone() throws.
        ScheduleTicketCardInformationModel o = null;
        try {
            o = (ScheduleTicketCardInformationModel) super.clone();
            // 深拷贝
            if (location != null) {
                // location and shoppingPromotion are null-guarded, while bookingRouteList below is
                // handed to BusinessListUtil.cloneList directly.
                o.location = location.clone();
            }
            // 深拷贝
            o.bookingRouteList = BusinessListUtil.cloneList(bookingRouteList);
            // 深拷贝
            if (shoppingPromotion != null) {
                // Last step, so any earlier throw leaves shoppingPromotion pointing where
                // super.clone() left it.
                o.shoppingPromotion = shoppingPromotion.clone();
            }
        } catch (Exception e) {
            // Printed and swallowed. The copy is returned however far the steps got, or null if
            // super.clone() failed.
            e.printStackTrace();
        }
        return o;
    }
}
