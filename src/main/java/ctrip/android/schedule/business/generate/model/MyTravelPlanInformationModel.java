/*
 * Pairs a trip id, a long marked Int20 at index 0, with its title String at index 1. Both are
 * required. The constructor sets the service code, and clone copies the pair.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/*
 * 代表一个我的旅程推荐
 *
*/
public class MyTravelPlanInformationModel extends CtripBusinessBean implements Cloneable {
	
	/**旅程Id*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType="", type = SerializeType.Int20)
	public long  myTravelPlanId= 0;
	
	/**旅程标题*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  title= "";
	
	
	
    /**
     * Copies through super.clone(). The stack trace is printed and null is returned if that call
     * throws.
     */
    @Override
    public MyTravelPlanInformationModel clone(){
        MyTravelPlanInformationModel clone = null;
        try{
            clone = (MyTravelPlanInformationModel)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Sets the inherited realServiceCode on each new instance.
     */
    public MyTravelPlanInformationModel(){
        super.realServiceCode = "30302801";
    }
    
	
}
