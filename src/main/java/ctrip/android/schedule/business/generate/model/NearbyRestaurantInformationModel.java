/*
 * Describes one nearby restaurant suggestion across eleven serialized fields, indexed 0 to 10. The
 * id, name, image, hotel name and jumpUrl are required. Score, star, tags, distance, average price
 * and recommended dishes are optional. Every value except the long poiId is a String that defaults
 * to empty. So score, distance and average price are not numbers here: code that compares or sorts
 * by them must parse them first. The constructor sets the service code, and clone copies the
 * record.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/*
 * 附近美食推荐
 *
*/
public class NearbyRestaurantInformationModel extends CtripBusinessBean implements Cloneable {
	
	/**POIId*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType="", type = SerializeType.Int20)
	public long  poiId= 0;
	
	/**名称*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  poiName= "";
	
	/**图片*/
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  image= "";
	
	/**所属酒店名称*/
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  hotelName= "";
	
	/**评论分数*/
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType="", type = SerializeType.Dynamic)
	public String  score= "";
	
	/**星级*/
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType="", type = SerializeType.Dynamic)
	public String  star= "";
	
	/**标签*/
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType="", type = SerializeType.Dynamic)
	public String  tags= "";
	
	/**距离*/
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType="", type = SerializeType.Dynamic)
	public String  distance= "";
	
	/**平均价格*/
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType="", type = SerializeType.Dynamic)
	public String  averagePrice= "";
	
	/**推荐菜*/
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType="", type = SerializeType.Dynamic)
	public String  recommendDescription= "";
	
	/**跳转url*/
	@SerializeField(format = "", index = 10, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  jumpUrl= "";
	
	
	
    /**
     * Copies through super.clone(). There is no list field, so no deeper copy is made. If the call
     * throws, the trace is printed and null is returned.
     */
    @Override
    public NearbyRestaurantInformationModel clone(){
        NearbyRestaurantInformationModel clone = null;
        try{
            clone = (NearbyRestaurantInformationModel)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Sets the inherited realServiceCode on each new instance.
     */
    public NearbyRestaurantInformationModel(){
        super.realServiceCode = "30302203";
    }
    
	
}
