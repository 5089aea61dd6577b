/*
 * Describes one discovery item shown when there is no custom trip: ids, a refresh timestamp, a
 * type code, display text, a cover image, an optional link, a sort number and an optional list of
 * ActionCodeInformationModel entries. The itemType format string lists codes 1 through 13. The
 * default 0 is none of them, so an unfilled item matches no listed type. actionCodeList starts as
 * an empty list rather than null. It is also the only field that clone copies by itself.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/*
 * 无定制发现项信息
 *
*/
public class NoTravelScheduleDiscoveryItemModel extends CtripBusinessBean implements Cloneable {
	
	/**发现页ID*/
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType="", type = SerializeType.Int20)
	public long  discoveryItemId= 0;
	
	/**刷新时间戳*/
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType="", type = SerializeType.DateTime)
	public String  timestamp= "";
	
	/**项ID*/
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType="", type = SerializeType.Int20)
	public long  itemId= 0;
	
	/**项类型*/
	@SerializeField(format = "1=周末专辑;2=一周资讯精选;3=特惠酒店;4=周末酒店;5=世界旅行团;6=高端旅游;7=一日游精选;8=民宿;9=行程决策器;10=门票精选;11=周边乐趣;12=特价机票;13=领券中心", index = 3, length = 0, require = true, serverType="", type = SerializeType.Int4)
	public int  itemType= 0;
	
	/**标题*/
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  title= "";
	
	/**子标题*/
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  subtitle= "";
	
	/**城市名*/
	@SerializeField(format = "", index = 6, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  cityName= "";
	
	/**用于展示的封面图*/
	@SerializeField(format = "", index = 7, length = 0, require = true, serverType="", type = SerializeType.Dynamic)
	public String  coverImage= "";
	
	/**H5链接*/
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType="", type = SerializeType.Dynamic)
	public String  jumpUrl= "";
	
	/**排序号*/
	@SerializeField(format = "", index = 9, length = 0, require = true, serverType="", type = SerializeType.Int4)
	public int  sortNo= 0;
	
	/**广告点击码-展现码列表*/
	@SerializeField(format = "", index = 10, length = 0, require = false, serverType="ActionCodeInformation", type = SerializeType.List)
	public ArrayList<ActionCodeInformationModel>  actionCodeList= new ArrayList<ctrip.android.schedule.business.generate.model.ActionCodeInformationModel>();
	
	
	
    /**
     * Builds the copy in two steps: a field-by-field copy from super.clone(), then a replacement
     * list for actionCodeList. Null is returned only when super.clone() itself fails.
     */
    @Override
    public NoTravelScheduleDiscoveryItemModel clone(){
        NoTravelScheduleDiscoveryItemModel clone = null;
        try{
            clone = (NoTravelScheduleDiscoveryItemModel)super.clone();
            // Gives the copy the list that BusinessListUtil.cloneList returns instead of the
            // original's list object. If this line throws after the line above succeeded, clone is
            // already non-null. In that case the catch prints the trace and the copy is returned
            // still holding the original's list.
            clone.actionCodeList = BusinessListUtil.cloneList(this.actionCodeList);
        }catch(Exception e){
            e.printStackTrace();
        }
        return clone;
    }
    
    /**
     * Sets the inherited realServiceCode on each new instance.
     */
    public NoTravelScheduleDiscoveryItemModel(){
        super.realServiceCode = "30301101";
    }
    
	
}
