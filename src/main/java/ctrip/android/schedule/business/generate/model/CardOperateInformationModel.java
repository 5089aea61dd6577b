/*
 * Holds one operation entry of a card: a type code, a title, an optional icon, a jump link, a flag
 * for showing a badge and a click tracking code, tagged with SerializeField indices 0 to 5. The
 * constructor fixes the bean's service code, and clone copies the instance through the parent's
 * clone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 运营信息
 */
public class CardOperateInformationModel extends CtripBusinessBean implements Cloneable{
	
	/**
     * 类型
		0 = 其他
1 = 酒店-服务管家
2 = 酒店-入住凭证

     */
	@SerializeField(format = "0 = 其他;1 = 酒店-服务管家;2 = 酒店-入住凭证", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)  	
	public int operationType = 0;
	/**
     * 标题Text
     */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  			
	public String name = "";
	/**
     * 图标Url
     */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)  	
	public String icon = "";
	/**
     * 跳转Url
     */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String jumpUrl = "";
	/**
     * 是否显示角标（true:显示；false：不显示）
     */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Boolean)  	
	public boolean isShowRedPoint = false;
	/**
     * 运营卡片点击埋点
     */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String actionCode = "";
	 /**
     * 运营无id信息
     */
	public CardOperateInformationModel() {
		super();
		// Every new instance gets this same fixed service code. Field defaults are empty strings,
		// 0 and false, so a fresh model has operationType 0, which the format string lists as the
		// "other" case; 1 is the hotel service butler and 2 the hotel check-in voucher.
		super.realServiceCode = "30300105";
	}
	@Override
    public CardOperateInformationModel clone()
	{
		// Stays null if super.clone() throws, so callers can get null back from this method.
		CardOperateInformationModel ret = null;	
		try {
			// There are no nested models here, so the parent's clone result is returned with no
			// further copying.
			ret = (CardOperateInformationModel)super.clone();
		} catch (Exception e) {
			// Exceptions are only printed, not rethrown.
			e.printStackTrace();
		}
		return ret;
	}   
    
}
