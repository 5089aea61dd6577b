/*
 * Summarizes one destination topic for listing: a discoveryItemId, a timestamp, the topic id,
 * title, subtitle and cover image, a sortNo and an optional list of ActionCodeInformationModel
 * entries. In clone(), only actionCodeList gets its own copy. Every other field is a primitive or
 * String that super.clone() copies.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DestinationTopicSummaryModel extends CtripBusinessBean implements Cloneable{
	@SerializeField(index=0, require=true, type=SerializeType.Int20)
	public long discoveryItemId = 0;//导流ID
	/**
	 * The value is declared as DateTime for serialization but kept as a String. No date parsing
	 * happens in this class, and the default is the empty string.
	 */
	@SerializeField(index=1, require=true, type=SerializeType.DateTime)
	public String timestamp = "";//时间
	@SerializeField(index=2, require=true, type=SerializeType.Int20)
	public long id = 0;//话题ID
	@SerializeField(index=3, require=true, type=SerializeType.Dynamic)
	public String title = "";//话题名称
	@SerializeField(index=4, require=true, type=SerializeType.Dynamic)
	public String subtitle = "";//话题副标题
	@SerializeField(index=5, require=true, type=SerializeType.Dynamic)
	public String coverImage = "";//话题封面图
	@SerializeField(index=6, require=true, type=SerializeType.Int4)
	public int sortNo = 0;//排序字段
	@SerializeField(index=7, require=false, type=SerializeType.List, serverType="ActionCodeInformation")
	public ArrayList<ActionCodeInformationModel> actionCodeList = new ArrayList<ActionCodeInformationModel>();
	
	public DestinationTopicSummaryModel(){
		super.realServiceCode = "30301101";
	}
	
	public DestinationTopicSummaryModel clone(){
		DestinationTopicSummaryModel object = null;
		try 
		{
			object = (DestinationTopicSummaryModel) super.clone();
			object.actionCodeList = BusinessListUtil.cloneList(this.actionCodeList);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return object;
	}
}
