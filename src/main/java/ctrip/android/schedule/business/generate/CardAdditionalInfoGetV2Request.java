/*
 * Request bean asking for the extra features of one schedule card. smartTripId picks the card.
 * additionalInfoType is sent as a string, although its format lists numeric codes 1 to 6.
 * sharedCardType separates default cards from car pick-up and return cards, and all three fields
 * are required.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 卡片附加功能信息获取
 */
public class CardAdditionalInfoGetV2Request extends CtripBusinessBean implements Cloneable{

	/**
	 * 日程Id
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long smartTripId = 0;

	/**
	 * 1 = 短链;2 = 微领队;3 = 问路卡;4 = 写点评;5 = 语音导游;6 = 酒店早餐
	 */
	@SerializeField(format = "1 = 短链;2 = 微领队;3 = 问路卡;4 = 写点评;5 = 语音导游;6 = 酒店早餐", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String additionalInfoType = "";

	/**
	 * 卡片共享类型, 默认=0, 自驾 - 取车=1, 自驾 - 还车=2
	 */
	@SerializeField(format = "默认 = 0;自驾 - 取车 = 1;自驾 - 还车 = 2", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int sharedCardType = 0;

	public CardAdditionalInfoGetV2Request (){
		// Same code as CardAdditionalInfoGetV2Response, whose fields line up one for one with the
		// six feature types listed here.
		super.realServiceCode = "30302002";
	}

	@Override
	public CardAdditionalInfoGetV2Request clone() {
		CardAdditionalInfoGetV2Request outModel = null;
		try{
			outModel = (CardAdditionalInfoGetV2Request) super.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
