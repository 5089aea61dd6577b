/*
 * Holds a group tour: leader phone number, a required showAssist flag kept as a String whose
 * format string gives 1 to show the tour assistant and 0 to hide it, urls for the assistant, order
 * detail and journey introduction, an image list and an amount string. The constructor sets
 * realServiceCode, and clone copies shallowly, then reassigns imageList from
 * BusinessListUtil.cloneList. Because showAssist is a String, readers get the text "1" or "0", not
 * a number.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 跟团游信息
 */
public class TravelVacationPackageInfoModel extends CtripBusinessBean implements Cloneable {
	/**领队电话号码*/
	@SerializeField(format="",index=0,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String leaderPhoneNumber = "";

	/**是否需要显示团队游助手*/
	@SerializeField(format="1: 需要显示团队游助手;0：不显示",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String showAssist = "";

	/**团队游助手页面地址*/
	@SerializeField(format="",index=2,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String assistUrl = "";

	/**订单详情跳转URL*/
	@SerializeField(format="",index=3,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String orderDetailUrl = "";

	/**行程介绍跳转URL*/
	@SerializeField(format="",index=4,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String journeyIntroduceUrl = "";

	/**图片列表*/
	@SerializeField(format="",index=5,length=0,require=false,serverType="ImageInfo",type=SerializeType.List)
	public ArrayList<ImageInfoModel> imageList = new ArrayList<ImageInfoModel>();

	/**金额*/
	@SerializeField(format="",index=6,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String displayAmount = "";

	/**
	 * default instance
	 */
	public TravelVacationPackageInfoModel(){
		this.realServiceCode = "30301501";
	}

	@Override
	public TravelVacationPackageInfoModel clone()
	{
		TravelVacationPackageInfoModel result = null;
		try
		{
			result = (TravelVacationPackageInfoModel)super.clone();
			// imageList is the only mutable field; the six others are Strings and can stay as
			// super.clone copied them.
			result.imageList = BusinessListUtil.cloneList(this.imageList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
