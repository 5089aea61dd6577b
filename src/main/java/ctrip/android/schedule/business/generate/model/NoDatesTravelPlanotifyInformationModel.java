/*
 * Records one notification event for a trip: the trip id, an action code, an expiry time and an
 * event time. The format string of actionType lists 0 as add and 1 as delete. Because the field
 * defaults to 0, a record that was never filled reads as an add. Both times are Dynamic Strings,
 * not DateTime fields, so they arrive as plain text. The constructor sets the service code, and
 * clone copies the record.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/*
 * 无定制旅程通知事件
 *
*/
public class NoDatesTravelPlanotifyInformationModel extends CtripBusinessBean implements Cloneable {
	
	/**旅程Id*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType="", type = SerializeType.Int20)
	public long  myTravelPlanId= 0;
	
	/**事件类型*/
	@SerializeField(format = "0 = 新增;1 = 删除", index = 1, length = 0, require = true, serverType="", type = SerializeType.Int4)
	public int  actionType= 0;
	
	/**事件失效日期*/
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  expiredTime= "";
	
	/**事件时间*/
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  eventTime= "";
	
	
	
    /**
     * Copies through super.clone(). On any exception it prints the trace and returns null.
     */
    @Override
    public NoDatesTravelPlanotifyInformationModel clone(){
        NoDatesTravelPlanotifyInformationModel clone = null;
        try{
            clone = (NoDatesTravelPlanotifyInformationModel)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Sets the same code string as OrderNotifyInformationModel.
     */
    public NoDatesTravelPlanotifyInformationModel(){
        super.realServiceCode = "30302402";
    }
    
	
}
