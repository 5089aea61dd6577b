/*
 * Holds the text and reminder date for adding an ordinary memo. Both are required Strings that
 * default to empty. The date is a Dynamic String rather than a DateTime, so its format is whatever
 * text the sender supplies. The constructor sets the service code, and clone copies the pair.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/*
 * 普通便签添加备忘录信息
 *
*/
public class OrdinaryMemoAddInformationModel extends CtripBusinessBean implements Cloneable {
	
	/**描述内容*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  content= "";
	
	/**提醒日期*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  memoDate= "";
	
	
	
    /**
     * Copies through super.clone(). The trace is printed and null is returned if that call throws.
     */
    @Override
    public OrdinaryMemoAddInformationModel clone(){
        OrdinaryMemoAddInformationModel clone = null;
        try{
            clone = (OrdinaryMemoAddInformationModel)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Sets the inherited realServiceCode on each new instance.
     */
    public OrdinaryMemoAddInformationModel(){
        super.realServiceCode = "30300209";
    }
    
	
}
