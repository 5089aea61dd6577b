/*
 * Groups suggestion items under one location entry of DestinationSuggestInformationModel, with
 * suggestInfoList as its only field. clone() starts from super.clone() and then replaces the
 * shared list reference with the result of BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DestinationSuggestLocationInformationModel extends CtripBusinessBean implements Cloneable{
	/**
	 * Starts as an empty list, so it is not null after construction.
	 */
	@SerializeField(index=0, require=true, type=SerializeType.List, serverType="DestinationSuggestInfoItem")
	public ArrayList<DestinationSuggestInfoItemModel> suggestInfoList = new ArrayList<DestinationSuggestInfoItemModel>();
	
	public DestinationSuggestLocationInformationModel(){
		super.realServiceCode = "30301301";
	}
	
	public DestinationSuggestLocationInformationModel clone(){
		DestinationSuggestLocationInformationModel object = null;
		try 
		{
			object = (DestinationSuggestLocationInformationModel) super.clone();
			object.suggestInfoList = BusinessListUtil.cloneList(this.suggestInfoList);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return object;
	}
}
