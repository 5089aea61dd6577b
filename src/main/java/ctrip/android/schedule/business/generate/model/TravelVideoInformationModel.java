/*
 * Holds a video card: title, a videoType code whose format string gives 0 as recorded, 1 as live
 * and 2 as short video, cover image, distance, location, anchor portrait and name, a view count
 * and a jump url. Every field except distance is marked require=true. The constructor sets
 * realServiceCode, and clone returns a shallow copy, which is complete because every field is a
 * primitive or a String.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 视频卡片信息
 *
 */
public class TravelVideoInformationModel extends CtripBusinessBean implements Cloneable {

	/**title*/
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String title = "";

	/**videoType*/
	@SerializeField(format="0=录播;1=直播;2=短视频",index=1,length=0,require=true,serverType="",type=SerializeType.Int4)
	public int videoType = 0;

	/**image*/
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String image = "";

	/**distance*/
	@SerializeField(format="",index=3,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String distance = "";

	/**location*/
	@SerializeField(format="",index=4,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String location = "";

	/**anchorPortrait*/
	@SerializeField(format="",index=5,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String anchorPortrait = "";

	/**anchorName*/
	@SerializeField(format="",index=6,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String anchorName = "";

	/**viewCount*/
	@SerializeField(format="",index=7,length=0,require=true,serverType="",type=SerializeType.Int10)
	public int viewCount = 0;

	/**jumpUrl*/
	@SerializeField(format="",index=8,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String jumpUrl = "";

	/**
	 * default instance
	 */
	public TravelVideoInformationModel(){
		this.realServiceCode = "30302203";
	}

	@Override
	public TravelVideoInformationModel clone()
	{
		TravelVideoInformationModel result = null;
		try
		{
			// If this throws, the stack trace is printed and clone returns null.
			result = (TravelVideoInformationModel)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
