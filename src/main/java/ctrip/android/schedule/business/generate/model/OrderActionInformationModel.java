/*
 * Describes one action button on a home-page order: an action code, a display name, an optional
 * url and a link type. The actionType format lists 0 as view order detail, 1 and 2 as flight
 * change and refund, and 3 to 7 as hotel cancel, modify, extend, conditional extend and continue
 * booking. The linkType format lists 0 as a server-supplied url and 1 as a bus jump. Both default
 * to 0, so an unfilled action reads as "view detail" with a server url.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/*
 * 首页用户订单动作信息
 *
*/
public class OrderActionInformationModel extends CtripBusinessBean implements Cloneable {
	
	/**动作类型*/
	@SerializeField(format = "查看订单详情 = 0;机票 - 改签 = 1;机票 - 退票 = 2;酒店 - 取消 = 3;酒店 - 修改 = 4;酒店 - 延住 = 5;酒店 - 条件可延住 = 6;酒店 - 继续预订 = 7", index = 0, length = 0, require = true, serverType="", type = SerializeType.Int4)
	public int  actionType= 0;
	
	/**展示名称*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  name= "";
	
	/**跳转url*/
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType="", type = SerializeType.Dynamic)
	public String  url= "";
	
	/**跳转url类型*/
	@SerializeField(format = "服务端下发 = 0;走总线跳转 = 1", index = 3, length = 0, require = true, serverType="", type = SerializeType.Int4)
	public int  linkType= 0;
	
	
	
    /**
     * Copies through super.clone(). All fields are primitives or Strings. If the call throws, the
     * trace is printed and null is returned.
     */
    @Override
    public OrderActionInformationModel clone(){
        OrderActionInformationModel clone = null;
        try{
            clone = (OrderActionInformationModel)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Sets the same code string as the menu and driving-order models.
     */
    public OrderActionInformationModel(){
        super.realServiceCode = "30301501";
    }
    
	
}
