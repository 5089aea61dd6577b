/*
 * Holds the reply for service code 30302201. It carries a result flag, a list of group
 * recommendations, an optional shopping coupon model and a list of card-style recommendations.
 * Their SerializeField index values run 0 to 3 in declaration order. The constructor sets the
 * inherited realServiceCode. clone builds a copy and then replaces the two lists and the coupon
 * model instead of keeping the references that super.clone copied.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.CardStyleRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.GroupRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.ShoppingCouponInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TimeLineRecommendResponse extends CtripBusinessBean implements Cloneable
{
	/**
	 * Only result is marked required. Its format note documents 0 as success and 1 as failure.
	 */
	@SerializeField(format = "0=成功;1=失败",index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "",index = 1, length = 0, require = false, serverType = "GroupRecommendInformation", type = SerializeType.List)
	public ArrayList<GroupRecommendInformationModel> groupRecommdationList = new ArrayList<GroupRecommendInformationModel>();
	/**
	 * Unlike the two List fields, this one is typed NullableClass, so it may be null; clone checks
	 * for that case.
	 */
	@SerializeField(format = "",index = 2, length = 0, require = false, serverType = "ShoppingCouponInformation", type = SerializeType.NullableClass)
	public ShoppingCouponInformationModel shoppingCouponModel = new ShoppingCouponInformationModel();
	@SerializeField(format = "",index = 3, length = 0, require = false, serverType = "CardStyleRecommendInformation", type = SerializeType.List)
	public ArrayList<CardStyleRecommendInformationModel> cardStyleRecommendList = new ArrayList<CardStyleRecommendInformationModel>();


	public TimeLineRecommendResponse() {
		realServiceCode = "30302201";
	}

	@Override
	public TimeLineRecommendResponse clone() {
		TimeLineRecommendResponse object = null;
		try {
			object = (TimeLineRecommendResponse) super.clone();
			object.groupRecommdationList=BusinessListUtil.cloneList(this.groupRecommdationList);
			// A null coupon model stays null in the copy, because super.clone already copied the
			// null reference.
			if(this.shoppingCouponModel!=null) object.shoppingCouponModel=this.shoppingCouponModel.clone();
			object.cardStyleRecommendList=BusinessListUtil.cloneList(this.cardStyleRecommendList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is null only when super.clone throws; if a later step throws, the partly
		// rebuilt copy is still returned.
		return object;
	}
}
