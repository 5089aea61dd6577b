/*
 * Groups a title with a list of OrderActionInformationModel entries for one home-page order menu.
 * The list is optional and starts empty rather than null. clone gives the copy its own list from
 * BusinessListUtil.cloneList, and the constructor sets the service code.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/*
 * 首页用户订单动作展示列表
 *
*/
public class OrderActionMenuInformationModel extends CtripBusinessBean implements Cloneable {
	
	/**标题*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  title= "";
	
	/**下单动作集合*/
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType="OrderActionInformation", type = SerializeType.List)
	public ArrayList<OrderActionInformationModel>  orderActionList= new ArrayList<ctrip.android.schedule.business.generate.model.OrderActionInformationModel>();
	
	
	
    /**
     * Copies the title and the list. Null is returned only if super.clone() fails.
     */
    @Override
    public OrderActionMenuInformationModel clone(){
        OrderActionMenuInformationModel clone = null;
        try{
            clone = (OrderActionMenuInformationModel)super.clone();
            // Replaces the list reference from the field copy with the one
            // BusinessListUtil.cloneList returns. If that helper throws, the catch still returns
            // the already-made copy, which then holds the original's list.
            clone.orderActionList = BusinessListUtil.cloneList(this.orderActionList);
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Sets the same code string as OrderActionInformationModel.
     */
    public OrderActionMenuInformationModel(){
        super.realServiceCode = "30301501";
    }
    
	
}
