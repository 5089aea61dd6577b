/*
 * Describes one restaurant place at indices 0 to 10. The id, name, photo and jump link are
 * required. Average price, score, star, tags, distance, district and recommendation text are
 * optional. Every value except poiId is a String, including tags, which is one String rather than
 * a list, so prices, scores and distances are kept as text and are never parsed or computed here.
 * The constructor sets a fixed service code, and clone returns the parent's clone result, or null
 * if that throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CityRestaurantInformationModel extends CtripBusinessBean implements Cloneable{

    /**
     * 地点id
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)  
    public long poiId = 0;
    /**
     * 地点名
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  
    public String poiName = "";
    /**
     * 地点照片
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  
    public String image = "";
    /**
     * 人均消费
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)  
    public String averagePrice = "";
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
     * 距离
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)  
    public String distance = "";
    /**
     * 商圈
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)  
    public String zone = "";
    /**
     * 推荐语
     */
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)  
    public String recommendDescription = "";
    /**
     * 跳转链接
     */
    @SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  
    public String jumpUrl = "";
     /**
     *  美食信息
     */
    public CityRestaurantInformationModel() {
        super();
        // This service code differs from those of the weather and district city models.
        super.realServiceCode = "30302203";
    }
    @Override
    public CityRestaurantInformationModel clone()
    {
        CityRestaurantInformationModel ret = null;	
        try {
            // There are no nested models or lists, so this single call is the whole copy.
            ret = (CityRestaurantInformationModel)super.clone();				
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }   
    
}
