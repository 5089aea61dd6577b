/*
 * Holds a things-to-do card: map image url, product head image url, order detail url, a list of
 * PoiInfoModel and an amount string, all marked require=false. The constructor sets
 * realServiceCode, and clone copies shallowly, then reassigns poiList from
 * BusinessListUtil.cloneList, so the copy does not just keep the reference Object.clone carried
 * over.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 玩乐卡片信息
 *
 */
public class TravelTtdInfoModel extends CtripBusinessBean implements Cloneable {

	/**地图静态图片URL*/
	@SerializeField(format="",index=0,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String mapImage = "";

	/**产品头图URL*/
	@SerializeField(format="",index=1,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String productImageUrl = "";

	/**订单详情跳转URL*/
	@SerializeField(format="",index=2,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String orderDetailUrl = "";

	/**poiList*/
	@SerializeField(format="",index=3,length=0,require=false,serverType="PoiInfo",type=SerializeType.List)
	public ArrayList<PoiInfoModel> poiList = new ArrayList<PoiInfoModel>();

	/**金额*/
	@SerializeField(format="",index=4,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String displayAmount = "";

	/**
	 * default instance
	 */
	public TravelTtdInfoModel(){
		this.realServiceCode = "30301501";
	}

	@Override
	public TravelTtdInfoModel clone()
	{
		TravelTtdInfoModel result = null;
		try
		{
			result = (TravelTtdInfoModel)super.clone();
			// Only poiList needs this step; the other four fields are Strings.
			result.poiList = BusinessListUtil.cloneList(this.poiList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
