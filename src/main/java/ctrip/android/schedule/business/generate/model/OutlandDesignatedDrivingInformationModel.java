/*
 * Holds the display data for one designated-driving order. That covers the vehicle image, the
 * vendor's name, logo and phone, a detail url, the amount shown and a rebooking url. All seven are
 * required Strings at indices 0 to 6 and default to empty. displayAmount is text rather than a
 * number, so it must be parsed before any arithmetic. The constructor sets the service code, and
 * clone copies the record.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/*
 * 出行代驾订单信息
 *
*/
public class OutlandDesignatedDrivingInformationModel extends CtripBusinessBean implements Cloneable {
	
	/**车型图片*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  vehicleTypeImage= "";
	
	/**车行名*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  vendorName= "";
	
	/**车行LOGO*/
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  vendorLogo= "";
	
	/**车行电话*/
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  vendorTel= "";
	
	/**订单详情url*/
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  orderDetailUrl= "";
	
	/**订单价格*/
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  displayAmount= "";
	
	/**重新预定url*/
	@SerializeField(format = "", index = 6, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  rebookingUrl= "";
	
	
	
    /**
     * Copies through super.clone(). Every field is an immutable String, so sharing values with the
     * original is harmless. Null is returned after printing the trace if the call throws.
     */
    @Override
    public OutlandDesignatedDrivingInformationModel clone(){
        OutlandDesignatedDrivingInformationModel clone = null;
        try{
            clone = (OutlandDesignatedDrivingInformationModel)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Sets the same code string as the two order-action models.
     */
    public OutlandDesignatedDrivingInformationModel(){
        super.realServiceCode = "30301501";
    }
    
	
}
