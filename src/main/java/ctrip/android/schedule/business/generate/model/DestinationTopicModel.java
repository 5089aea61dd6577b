/*
 * Carries one destination topic: a required title and subtitle, an optional cover image and
 * summary, and the POIs the topic contains as DestinationTopicPoiModel entries. Its constructor
 * sets the same realServiceCode that DestinationTopicPoiModel uses. clone() replaces the
 * shallow-copied poiList with the result of BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DestinationTopicModel extends CtripBusinessBean implements Cloneable{
	@SerializeField(index=0, require=true, type=SerializeType.Dynamic)
	public String title = "";//话题名
	@SerializeField(index=1, require=true, type=SerializeType.Dynamic)
	public String subtitle = "";//话题副标题
	@SerializeField(index=2, require=false, type=SerializeType.Dynamic)
	public String coverImage = "";//封面图片
	@SerializeField(index=3, require=false, type=SerializeType.Dynamic)
	public String summary = "";//话题简介
	@SerializeField(index=4, require=false, type=SerializeType.List, serverType="DestinationTopicPoi")
	public ArrayList<DestinationTopicPoiModel> poiList = new ArrayList<DestinationTopicPoiModel>();//话题包含POI
	
	public DestinationTopicModel(){
		super.realServiceCode = "30301102";
	}
	
	public DestinationTopicModel clone(){
		DestinationTopicModel object = null;
		try 
		{
			// The String fields can stay shared after super.clone() because Java strings are
			// immutable, so only the list needs its own copy.
			object = (DestinationTopicModel) super.clone();
			object.poiList = BusinessListUtil.cloneList(this.poiList);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return object;
	}
}
