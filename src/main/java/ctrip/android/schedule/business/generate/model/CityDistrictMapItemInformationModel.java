/*
 * Names a city and a business district within it, each by id and name, with all four fields
 * required. The city id is an int tagged Int10, while the district id is a long tagged Int20.
 * Because their ranges differ, a district id should not be narrowed to an int. Clone returns the
 * parent's clone result, or null if that throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CityDistrictMapItemInformationModel extends CtripBusinessBean implements Cloneable{

    /**
     * 城市id
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int10)  
    public int cityId = 0;
    /**
     * 城市名
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  
    public String cityName = "";
    /**
     * 商圈id
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int20)  
    public long districtId = 0;
    /**
     * 商圈名
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  
    public String districtName = "";
     /**
     * 城市地点
     */
    public CityDistrictMapItemInformationModel() {
        super();
        super.realServiceCode = "30300101";
    }
    @Override
    public CityDistrictMapItemInformationModel clone()
    {
        CityDistrictMapItemInformationModel ret = null;	
        try {
            ret = (CityDistrictMapItemInformationModel)super.clone();				
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }   
    
}
