/*
 * Reply carrying the extra features of a schedule card: a status, two nested models for short
 * links and way information, and plain strings for the other links and the breakfast text. The
 * nested models start as empty instances but are NullableClass fields, so they may be null. clone
 * therefore checks each one before cloning it, and copies the strings through super.clone alone.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ShortUrlInformationModel;
import ctrip.android.schedule.business.generate.model.WayInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 分享功能集中
 */
public class CardAdditionalInfoGetV2Response extends CtripBusinessBean implements Cloneable{

	/**
	 * 成功 = 0;失败 = 1
	 */
	@SerializeField(format = "成功 = 0;失败 = 1", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	/**
	 * 短链信息
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "ShortUrlInformation", type = SerializeType.NullableClass)
	public ShortUrlInformationModel shortUrlsModel = new ShortUrlInformationModel();

	/**
	 * 微信领队
	 */
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String weChatUrl = "";

	/**
	 * 问路卡信息
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "WayInformation", type = SerializeType.NullableClass)
	public WayInformationModel wayModel = new WayInformationModel();

	/**
	 * 写点评链接
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String commentWrittingUrl = "";

	/**
	 * 语音导览url
	 */
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String voiceGuideUrl = "";

	/**
	 * 酒店早餐
	 */
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String hotelBreakfast = "";

	/**
	 * Same code as CardAdditionalInfoGetV2Request.
	 */
	public CardAdditionalInfoGetV2Response (){
		super.realServiceCode = "30302002";
	}

	@Override
	public CardAdditionalInfoGetV2Response clone() {
		CardAdditionalInfoGetV2Response outModel = null;
		try{
			outModel = (CardAdditionalInfoGetV2Response) super.clone();
			// A null model is not cloned and stays as super.clone left it in the copy, which
			// avoids a NullPointerException.
			if(shortUrlsModel!=null)
				 outModel.shortUrlsModel = shortUrlsModel.clone();
			// Same null guard. If shortUrlsModel.clone threw, this step is skipped and the partly
			// updated copy is returned.
			if(wayModel!=null)
				 outModel.wayModel = wayModel.clone();
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
