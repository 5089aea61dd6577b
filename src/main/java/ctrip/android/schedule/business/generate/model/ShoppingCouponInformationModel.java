/*
 * Describes one shopping coupon: group, name, prompt text, brand logo, a list of jump-link beans,
 * a detail URL, the recommended product id, the city id and an action code, at serialization
 * indexes 0 to 8. Only jumpUrlList is flagged optional; every other field is flagged required.
 * clone gives the copy a jump-link list built by BusinessListUtil.cloneList, while all scalar
 * fields come from super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ShoppingCouponInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Tagged Int4, while recommendProductId below uses Int20 with a long and cityId uses Int10
     * with an int.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int groupId=0;

    /**
     * 卡券名
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String couponName="";

    /**
     * 卡券的提示语
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String couponTitle="";

    /**
     * 品牌LOGO
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String brandLogo="";

    /**
     * Elements are tagged with the JumpUrlInformation server type. The list starts empty rather
     * than null, so callers can iterate it before any value has been set.
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "JumpUrlInformation", type = SerializeType.List)
    public ArrayList<JumpUrlInformationModel> jumpUrlList=new ArrayList<>();


    /**
     * 卡券的跳转
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String detailUrl="";


    /**
     * 商品Id
     */
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long recommendProductId=0L;

    /**
     * 城市归属
     */
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int cityId=0;

    /**
     * 策略
     */
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String actionCode="";


    /**
     * Its code differs from the one shared by ShopRecommendInformationModel and the other
     * recommendation beans in this package.
     */
    public ShoppingCouponInformationModel(){
        super.realServiceCode = "30302202";
    }

    /**
     * Returns a copy whose jump-link list is rebuilt, or null when super.clone() fails.
     */
    @Override
    public ShoppingCouponInformationModel clone() {
        ShoppingCouponInformationModel model=null;
        try {
            model = (ShoppingCouponInformationModel) super.clone();
            // Reassigns the copy's list to the list BusinessListUtil.cloneList returns, instead of
            // keeping the reference that super.clone() carried over from this instance.
            model.jumpUrlList=BusinessListUtil.cloneList(this.jumpUrlList);
        }catch (Exception e){
            // Reached with model already set if cloneList threw, so in that case the copy keeps
            // whatever list reference super.clone() gave it.
            e.printStackTrace();
        }
        return model;
    }
}
