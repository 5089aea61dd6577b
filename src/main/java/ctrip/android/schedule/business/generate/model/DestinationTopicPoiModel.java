/*
 * Describes one POI inside a DestinationTopicModel: its id, a type code, display text, a cover
 * image, a jump url, the district name and an optional list of CommentModel entries. clone() keeps
 * the scalar and String fields from super.clone() and then replaces commentList with the result of
 * BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DestinationTopicPoiModel extends CtripBusinessBean implements Cloneable{
	@SerializeField(index=0, require=true, type=SerializeType.Int20)
	public long id = 0;//POI ID
	/**
	 * The format pairs each code with an English and a Chinese name, for example 12 for
	 * Restaurant. The default, 0, is not one of the listed codes.
	 */
	@SerializeField(index=1, require=true, type=SerializeType.Int4, format="9=Sight=景点;10=Entertainment=娱乐;11=Shopping=购物;12=Restaurant=餐饮")
	public int type = 0;//POI Type
	@SerializeField(index=2, require=true, type=SerializeType.Dynamic)
	public String title = "";//POI 名称
	@SerializeField(index=3, require=true, type=SerializeType.Dynamic)
	public String subtitle = "";//介绍
	@SerializeField(index=4, require=false, type=SerializeType.Dynamic)
	public String coverImage = "";//封面图片
	@SerializeField(index=5, require=true, type=SerializeType.Dynamic)
	public String url = "";//跳转H5
	@SerializeField(index=6, require=true, type=SerializeType.Dynamic)
	public String districtName = "";//行政区名
	
	
	@SerializeField(index=7, require=false, type=SerializeType.List, serverType="Comment")
	public ArrayList<CommentModel> commentList = new ArrayList<CommentModel>();
	
	public DestinationTopicPoiModel(){
		super.realServiceCode = "30301102";
	}
	
	public DestinationTopicPoiModel clone(){
		DestinationTopicPoiModel object = null;
		try 
		{
			object = (DestinationTopicPoiModel) super.clone();
			object.commentList = BusinessListUtil.cloneList(this.commentList);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return object;
	}
}
