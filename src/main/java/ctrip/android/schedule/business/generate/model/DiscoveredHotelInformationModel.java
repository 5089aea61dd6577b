/*
 * Holds the display data for one discovered hotel: its id, title, summary, a special header tag, a
 * tag, an image url and a jump url. Every field is a primitive or String, so clone() needs only
 * super.clone(). On an exception it prints the stack trace and returns null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DiscoveredHotelInformationModel extends CtripBusinessBean implements Cloneable{
	/**
	 * hotelId, image and jumpUrl are marked required. The text fields between them are optional
	 * and default to empty strings.
	 */
	@SerializeField(index=0, require=true, type=SerializeType.Int20)
	public long hotelId = 0;//酒店ID
	@SerializeField(index=1, require=false, type=SerializeType.Dynamic)
	public String title = "";//酒店名称
	@SerializeField(index=2, require=false, type=SerializeType.Dynamic)
	public String summary = "";//描述
	@SerializeField(index=3, require=false, type=SerializeType.Dynamic)
	public String specialTag = "";//特有头部tag
	@SerializeField(index=4, require=false, type=SerializeType.Dynamic)
	public String tag = "";//标签
	@SerializeField(index=5, require=true, type=SerializeType.Dynamic)
	public String image = "";//图片URL
	@SerializeField(index=6, require=true, type=SerializeType.Dynamic)
	public String jumpUrl = "";//跳转链接
	
	public DiscoveredHotelInformationModel(){
		super.realServiceCode = "30301104";
	}
	
	public DiscoveredHotelInformationModel clone(){
		DiscoveredHotelInformationModel object = null;
		try 
		{
			object = (DiscoveredHotelInformationModel) super.clone();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return object;
	}
}
