/*
 * Carries one operation link shown on a card: title text, a jump URL and a tracking code, at
 * SerializeField indices 0 to 2, where only actionCode is not required. A constructor sets a fixed
 * service code, and clone returns null when the parent's clone throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CardOperationInformationModel extends CtripBusinessBean implements Cloneable{
	
	/**
     * 标题Text
     */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  			
	public String text = "";
	/**
     * 跳转Url
     */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String jumpUrl = "";
	/**
     * 运营卡片点击埋点
     */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)  	
	public String actionCode = "";
	 /**
     * 运营无id信息
     */
	public CardOperationInformationModel() {
		super();
		// This service code differs from CardOperateInformationModel's, although both models hold
		// a jump URL and an action code.
		super.realServiceCode = "30300102";
	}
	@Override
    public CardOperationInformationModel clone()
	{
		CardOperationInformationModel ret = null;	
		try {
			ret = (CardOperationInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}   
    
}
