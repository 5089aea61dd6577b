/*
 * Holds the suggestions for one city: its id and name, a smartTripId, and a list of location
 * groups, each holding DestinationSuggestInfoItemModel entries. clone() shallow-copies the fields
 * and gives the copy the list returned by BusinessListUtil.cloneList in place of the original list
 * reference.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DestinationSuggestInformationModel extends CtripBusinessBean implements Cloneable{
	@SerializeField(index=0, require=true, type=SerializeType.Int20)
	public long cityId = 0;//城市ID
	@SerializeField(index=1, require=true, type=SerializeType.Dynamic)
	public String cityName = "";//城市名称
	@SerializeField(index=2, require=true, type=SerializeType.Int20)
	public long smartTripId = 0;//智能行程ID
	@SerializeField(index=3, require=true, type=SerializeType.List, serverType="DestinationSuggestLocationInformation")
	public ArrayList<DestinationSuggestLocationInformationModel> suggestLocationInfoList = new ArrayList<DestinationSuggestLocationInformationModel>();
	
	public DestinationSuggestInformationModel(){
		super.realServiceCode = "30301301";
	}
	
	public DestinationSuggestInformationModel clone(){
		DestinationSuggestInformationModel object = null;
		try 
		{
			object = (DestinationSuggestInformationModel) super.clone();
			object.suggestLocationInfoList = BusinessListUtil.cloneList(this.suggestLocationInfoList);
		} 
		catch (Exception e) 
		{
			// Null is returned only when super.clone() threw. A failure inside cloneList leaves
			// the copy holding the original list.
			e.printStackTrace();
		}
		return object;
	}
}
