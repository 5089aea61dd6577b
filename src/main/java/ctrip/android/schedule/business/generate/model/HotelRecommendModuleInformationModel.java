/*
 * Groups one recommendation module: a title, an optional subtitle, an int order index, a see-more
 * link, a cover, two hotel lists, a guide item and a coupon. Every nested object and list starts
 * as a new empty instance. clone() starts from super.clone() and then swaps each nested reference
 * for a copy: objects through their own clone() and the two lists through
 * BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class HotelRecommendModuleInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * 模块标题
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String title = "";
    
    /**
     * 模块副标题
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String subTitle = "";
    
    /**
     * 模块顺序
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int index = 0;
    
    /**
     * 查看更多跳转
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String more = "";
    
    /**
     * 封面信息
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "RecommendModuleCoverInformation", type = SerializeType.NullableClass)
    public RecommendModuleCoverInformationModel coverModel = new RecommendModuleCoverInformationModel();
    
    /**
     * 专辑酒店列表
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "HotelRecommendItemInformation", type = SerializeType.List)
    public ArrayList<HotelRecommendItemInformationModel> albumHotelList =
        new ArrayList<HotelRecommendItemInformationModel>();
    
    /**
     * 推荐酒店列表
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "HotelRecommendItemInformation", type = SerializeType.List)
    public ArrayList<HotelRecommendItemInformationModel> recommendHotelList =
        new ArrayList<HotelRecommendItemInformationModel>();
    
    /**
     * 攻略推荐
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "HotelStrategyItemInformation", type = SerializeType.NullableClass)
    public HotelStrategyItemInformationModel hotelStrategyModel = new HotelStrategyItemInformationModel();
    
    /**
     * 优惠劵
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "CtsHotelCouponInformation", type = SerializeType.NullableClass)
    public CtsHotelCouponInformationModel couponModel = new CtsHotelCouponInformationModel();
    
    
    public HotelRecommendModuleInformationModel() {
        // This realServiceCode is shared with the item, strategy, coupon and restaurant models in
        // this package.
        super.realServiceCode = "30302203";
    }
    
    @Override
    public HotelRecommendModuleInformationModel clone() {
        HotelRecommendModuleInformationModel varCopy = null;
        try {
            varCopy = (HotelRecommendModuleInformationModel) super.clone();
            // Each nested object starts non-null. A field later set to null is skipped and keeps
            // what super.clone() gave the copy.
            if (coverModel != null) {
                varCopy.coverModel = coverModel.clone();
            }
            // Unlike the nested objects, both lists are passed to cloneList without a null check,
            // and the copy holds whatever that helper returns.
            varCopy.albumHotelList = BusinessListUtil.cloneList(albumHotelList);
            varCopy.recommendHotelList = BusinessListUtil.cloneList(recommendHotelList);
            // The guide item is copied through HotelStrategyItemInformationModel.clone(), which
            // returns null if its own cloning fails.
            if (hotelStrategyModel != null) {
                varCopy.hotelStrategyModel = hotelStrategyModel.clone();
            }
            if (couponModel != null) {
                varCopy.couponModel = couponModel.clone();
            }
            
        } catch (Exception e) {
            // varCopy is returned as it stands. It is null if super.clone() threw, or a partly
            // copied object if a later step threw.
            e.printStackTrace();
        }
        return varCopy;
    }
}
