/*
 * Carries one order notification: an internal event id and an order id as longs, a notify type, a
 * business type and an event time String. The notifyType format lists 1 as new order and 2 as
 * status change. Its default of 0 is neither. The bizType format lists 0 as other, 1 as flight, 2
 * as hotel and 3 as train, so an unfilled record reads as "other". The constructor sets the
 * service code.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/*
 * 下单预定通知数据
 *
*/
public class OrderNotifyInformationModel extends CtripBusinessBean implements Cloneable {
	
	/**内部事件id*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType="", type = SerializeType.Int20)
	public long  logId= 0;
	
	/**订单id*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType="", type = SerializeType.Int20)
	public long  orderId= 0;
	
	/**通知类型*/
	@SerializeField(format = "1 = 新订单;2 = 订单状态变更", index = 2, length = 0, require = true, serverType="", type = SerializeType.Int4)
	public int  notifyType= 0;
	
	/**订单类别*/
	@SerializeField(format = "0=其它;1=机票;2=酒店;3=火车票", index = 3, length = 0, require = true, serverType="", type = SerializeType.Int4)
	public int  bizType= 0;
	
	/**事件时间*/
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  eventTime= "";
	
	
	
    /**
     * Copies through super.clone(). On any exception it prints the trace and returns null.
     */
    @Override
    public OrderNotifyInformationModel clone(){
        OrderNotifyInformationModel clone = null;
        try{
            clone = (OrderNotifyInformationModel)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Sets the same code string as NoDatesTravelPlanotifyInformationModel.
     */
    public OrderNotifyInformationModel(){
        super.realServiceCode = "30302402";
    }
    
	
}
