/*
 * Describes one recommended hotel. HotelRecommendModuleInformationModel uses this type for both
 * its album list and its recommend list. The id, both names, image, price and booking link are
 * marked required; score, comment count, star, zone and reason are optional. Price, score, comment
 * count and star are strings, so their formatting comes from whatever fills them. clone() returns
 * the super.clone() copy, and the module copies its lists of these through
 * BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class HotelRecommendItemInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 酒店id
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long hotelId = 0L;
    
    /**
     * 酒店中文名
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String hotelName = "";
    
    /**
     * 酒店英文名
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String hotelEName = "";
    
    /**
     * 酒店主图
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image = "";
    
    /**
     * 价格
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String minPrice = "";
    
    /**
     * 评分
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String score = "";
    
    /**
     * 评论数
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String commentCount = "";
    
    /**
     * 星级
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String star = "";
    
    /**
     * 商圈/地理位置
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String zone = "";
    
    /**
     * 酒店推荐理由
     */
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String recommendReason = "";
    
    /**
     * 详情页跳转链接
     */
    @SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String bookingUrl = "";
    
    
    public HotelRecommendItemInformationModel() {
        // This realServiceCode matches the module that holds these items in its two lists.
        super.realServiceCode = "30302203";
    }
    
    @Override
    public HotelRecommendItemInformationModel clone() {
        HotelRecommendItemInformationModel varCopy = null;
        try {
            varCopy = (HotelRecommendItemInformationModel) super.clone();
        } catch (Exception e) {
            // An exception is printed and null is returned, so an element copy can be null.
            e.printStackTrace();
        }
        return varCopy;
    }
}
