/*
 * Holds a scenic spot: product id and name, point-of-interest id, a coordinate model, address,
 * business hours and image url. Only the first three fields are marked require=true;
 * locationInfoModel is a NullableClass field, so it may be null even though it starts as a new
 * BasicCoordinateModel. The constructor sets realServiceCode, and clone deep-copies the coordinate
 * model when present. TravelTicketCardInformationModel nests this type and calls this clone from
 * its own.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 景点信息
 */
public class TravelScenicSpotInformationModel extends CtripBusinessBean implements Cloneable {
	/**productID*/
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Int10)
	public int productID = 0;

	/**productName*/
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String productName = "";

	/**poiID*/
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Int20)
	public long poiId = 0;

	/**locationInfo*/
	@SerializeField(format="",index=3,length=0,require=false,serverType="BasicCoordinate",type=SerializeType.NullableClass)
	public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();

	/**address*/
	@SerializeField(format="",index=4,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String address = "";

	/**businessHours*/
	@SerializeField(format="",index=5,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String businessHours = "";

	/**imageUrl*/
	@SerializeField(format="",index=6,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String imageUrl = "";

	/**
	 * default instance
	 */
	public TravelScenicSpotInformationModel(){
		this.realServiceCode = "30301501";
	}

	@Override
	public TravelScenicSpotInformationModel clone()
	{
		TravelScenicSpotInformationModel result = null;
		try
		{
			result = (TravelScenicSpotInformationModel)super.clone();
			// The null check guards the clone call because the coordinate field may be null; when
			// it is null, the copy keeps the null that super.clone already copied.
			if( null != this.locationInfoModel ) {
				// Without this step the copy and the original would share one
				// BasicCoordinateModel, so a change to one's coordinates would show in the other.
				result.locationInfoModel = this.locationInfoModel.clone();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
