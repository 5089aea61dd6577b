/*
 * Defines the three promotion type codes and predicates that compare a PromotionInformationModel's
 * promotionType against them.
 */
package ctrip.android.schedule.card.bizType;

import ctrip.android.schedule.business.generate.model.PromotionInformationModel;

public class PromotionType {
	
	public static final int WITHOUT = 0; //无红包促销
	public static final int COUPON = 1; //有红包促销
	public static final int DISCOUNT = 2; //有立减促销 
	
	public static boolean isWithout(PromotionInformationModel promotionInformationModel){
		// Callers must pass a non-null model because its field is read directly; a code outside 0
		// to 2 makes all three predicates return false.
		return promotionInformationModel.promotionType == PromotionType.WITHOUT;
	}
	
	public static boolean isCoupon(PromotionInformationModel promotionInformationModel){
		return PromotionType.COUPON == promotionInformationModel.promotionType;
	}
	
	public static boolean isDiscount(PromotionInformationModel promotionInformationModel){
		return PromotionType.DISCOUNT == promotionInformationModel.promotionType;
	}
	

}
