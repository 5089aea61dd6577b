/*
 * Describes one restaurant entry. It has a long poi id, the restaurant name and image, and the
 * hotel name. Score, star, tags, average price and recommendation text are optional, and separate
 * jump and booking links are both required. Every value except the id is a string, including score
 * and price. Annotation indexes 0 to 10 fix the order, with the id first. clone() returns the
 * super.clone() copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelRestaurantInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 餐厅id
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long poiId = 0L;
    
    /**
     * 餐厅名称
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String poiName = "";
    
    /**
     * 餐厅主图
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image = "";
    
    /**
     * 酒店名
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String hotelName = "";
    
    /**
     * 评分
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String score = "";
    
    /**
     * 星级
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String star = "";
    
    /**
     * 标签
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tags = "";
    
    /**
     * 人均价格
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String averagePrice = "";
    
    /**
     * 推荐理由
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String recommendDescription = "";
    
    /**
     * 跳转链接
     */
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";
    
    /**
     * 预订链接
     */
    @SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String bookingUrl = "";
    
    
    public HotelRestaurantInformationModel() {
        // The coupon, item, module and strategy models in this package set this same
        // realServiceCode value.
        super.realServiceCode = "30302203";
    }
    
    @Override
    public HotelRestaurantInformationModel clone() {
        HotelRestaurantInformationModel varCopy = null;
        try {
            varCopy = (HotelRestaurantInformationModel) super.clone();
        } catch (Exception e) {
            // Any exception is printed and the method falls through to return null.
            e.printStackTrace();
        }
        return varCopy;
    }
}
