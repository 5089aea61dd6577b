/*
 * Describes one discount: a labelType code, a plain label, an optional composite label model and a
 * rule summary. clone() copies the object and, when promotionCompositeLabelModel is not null,
 * replaces it with that model's own clone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscountInformationModel extends CtripBusinessBean implements Cloneable{
	/**
	 * Per the format, 0 means a plain label and 1 a composite one. promotionCompositeLabelModel
	 * starts as an empty instance whatever labelType holds, so nothing in this class ties the two
	 * together.
	 */
	@SerializeField(index=0, require=true, type=SerializeType.Int4, format="0=普通标签;1=组合标签")
	public int labelType = 0;//标签类型
	@SerializeField(index=1, require=true, type=SerializeType.Dynamic)
	public String label = "";//标签
	@SerializeField(index=2, require=false, type=SerializeType.NullableClass, serverType="PromotionCompositeLabelInformation")
	public PromotionCompositeLabelInformationModel promotionCompositeLabelModel = new PromotionCompositeLabelInformationModel();
	@SerializeField(index=3, require=true, type=SerializeType.Dynamic)
	public String summary = "";//规则摘要
	
	public DiscountInformationModel(){
		super.realServiceCode = "30301501";
	}
	
	public DiscountInformationModel clone(){
		DiscountInformationModel object = null;
		try 
		{
			object = (DiscountInformationModel) super.clone();
			if(this.promotionCompositeLabelModel!=null)
				object.promotionCompositeLabelModel = this.promotionCompositeLabelModel.clone();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return object;
	}
}
