/*
 * Describes a recommended card: a group id, the product type actually recommended, and an optional
 * travel plan entry model. The format lists 1301 as the travel plan entry type. The constructor
 * fixes the service code, and clone copies the bean and then the nested entry model through that
 * model's own clone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CardStyleRecommendInformationModel extends CtripBusinessBean implements Cloneable{
	
	/**
     * 分组id
     */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)  	
	public int groupId = 0;
	/**
     * 实际推荐产品类型
1301=行程计划入口
     */
	@SerializeField(format = "1301=行程计划入口", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)  	
	public int recommendProductType = 0;
	/**
     * 行程计划入口信息
     */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "TravelPlanEntryInformation", type = SerializeType.NullableClass)  	
	public TravelPlanEntryInformationModel travelPlanEntryModel = new TravelPlanEntryInformationModel();

	public CardStyleRecommendInformationModel() {
		super();
		super.realServiceCode = "30302201";
	}
	@Override
    public CardStyleRecommendInformationModel clone()
	{
		CardStyleRecommendInformationModel ret = null;	
		try {
			ret = (CardStyleRecommendInformationModel)super.clone();
			// The entry field is public and NullableClass, so it may be null. In that case the
			// guard skips it and leaves the copy's field unchanged.
			if(travelPlanEntryModel != null){
				ret.travelPlanEntryModel = travelPlanEntryModel.clone();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}   
    
}
