/*
 * Carries the title, subtitle, image and jump target of a "more" entry for the special-price
 * flight aggregate, all as Strings that default to empty. The SerializeField metadata orders them
 * at indices 0 to 3, and all four are required. The constructor sets the service code, and clone
 * copies the record.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/*
 * 获取特价机票聚合更多的信息
 *
*/
public class MoreSpecialPriceFlightInformationModel extends CtripBusinessBean implements Cloneable {
	
	/**标题*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  title= "";
	
	/**子标题*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  subtitle= "";
	
	/**图片*/
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  image= "";
	
	/**跳转特价机票聚合位置*/
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  jumpUrl= "";
	
	
	
    /**
     * Copies through super.clone(). On any exception it prints the trace and returns null instead
     * of throwing.
     */
    @Override
    public MoreSpecialPriceFlightInformationModel clone(){
        MoreSpecialPriceFlightInformationModel clone = null;
        try{
            clone = (MoreSpecialPriceFlightInformationModel)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Sets the same code string as the hotel and inn "more" models, so all three share one service
     * code.
     */
    public MoreSpecialPriceFlightInformationModel(){
        super.realServiceCode = "30301104";
    }
    
	
}
