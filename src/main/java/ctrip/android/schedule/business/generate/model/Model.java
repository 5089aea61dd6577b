/*
 * Holds one reply about whether a trip can be reserved: two flags (reservable, several trains) and
 * text for buying status, departure dates, train names, seats and the chosen start date. Each
 * field starts as false or an empty string. Its SerializeField metadata gives it a position index
 * from 0 to 6, a required flag and a wire type. Only startDate is marked not required. The
 * constructor sets the service code, and clone copies the record.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/*
 * 获取此行程是否可以预订接口Model
 *
*/
public class Model extends CtripBusinessBean implements Cloneable {
	
	/**是否可预订*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType="", type = SerializeType.Boolean)
	public boolean  isReserve= false;
	
	/**购买状态*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  buyingStatus= "";
	
	/**出发日期列表*/
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  departureDates= "";
	
	/**车次名称*/
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  trainNames= "";
	
	/**是否存在多班次车次*/
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType="", type = SerializeType.Boolean)
	public boolean  hasMultipleTrains= false;
	
	/**座席*/
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  seats= "";
	
	/**用户选中出发日期*/
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType="", type = SerializeType.DateTime)
	public String  startDate= "";
	
	
	
    /**
     * Copies the record with super.clone(). The fields declared here are primitives or immutable
     * Strings, so sharing them between the two copies is harmless. If super.clone() throws, the
     * stack trace is printed and null is returned, so callers must check for null.
     */
    @Override
    public Model clone(){
        Model clone = null;
        try{
            clone = (Model)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Every new instance sets the inherited realServiceCode to this fixed string before any field
     * is filled.
     */
    public Model(){
        super.realServiceCode = "30300102";
    }
    
	
}
