/*
 * Holds the data for one self-driving card as a CtripBusinessBean: the order, the pickup and
 * return cities and addresses, coordinates, times and time zones, the vendor, the confirmation
 * number and display flags. Each public field carries a SerializeField annotation that gives it an
 * index, a required flag and a wire type. Every field starts with a non-null default, so a fresh
 * instance holds empty strings, zeros and two empty coordinate models. clone makes a shallow copy
 * through Object.clone and then gives the copy its own coordinate models.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ScheduleSelfDrivingCardInformationModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(require = false, index = 0, type = SerializeType.Int20)
	public long orderId = 0;
	
	@SerializeField(require = false, index = 1, type = SerializeType.Dynamic)
	public String orderStatusName = "";
	
	/**
	 * The format string allows two values, 1 for pickup and 2 for return, so the default 0 matches
	 * neither until the field is filled.
	 */
	@SerializeField(format = "取车 = 1;还车 = 2", require = true, index = 2, type = SerializeType.Int4)
	public int type = 0;
	
	@SerializeField(require = true, index = 3, type = SerializeType.Int10)
	public int pickupCityId = 0;
	
	@SerializeField(require = true, index = 4, type = SerializeType.Dynamic)
	public String pickupCityName = "";
	
	@SerializeField(require = true, index = 5, type = SerializeType.Int10)
	public int returnCityId = 0;
	
	@SerializeField(require = true, index = 6, type = SerializeType.Dynamic)
	public String returnCityName= "";
	
	@SerializeField(require = true, index = 7, type = SerializeType.Dynamic)
	public String pickupAddress = "";
	
	@SerializeField(require = true, index = 8, type = SerializeType.Dynamic)
	public String returnAddress = "";
	
	/**
	 * The type is NullableClass and clone tests this field for null, so readers should allow for
	 * null even though it starts as an empty model.
	 */
	@SerializeField(require = false, index = 9, type = SerializeType.NullableClass, serverType = "SchBasicCoordinate")
	public SchBasicCoordinateModel pickupLocationModel = new SchBasicCoordinateModel();
	
	@SerializeField(require = false, index = 10, type = SerializeType.NullableClass, serverType = "SchBasicCoordinate")
	public SchBasicCoordinateModel returnLocationModel = new SchBasicCoordinateModel();
	
	/**
	 * Date-times are kept as strings under the DateTime wire type, and each time's zone is a
	 * separate field at index 13 or 14.
	 */
	@SerializeField(require = true, index = 11, type = SerializeType.DateTime)
	public String pickupTime = "";
	
	@SerializeField(require = true, index = 12, type = SerializeType.DateTime)
	public String returnTime = "";

	@SerializeField(require = false, index = 13, type = SerializeType.Dynamic)
	public String pickupTimeZone = "";

	@SerializeField(require = false, index = 14, type = SerializeType.Dynamic)
	public String returnTimeZone = "";

	@SerializeField(require = true, index = 15, type = SerializeType.Dynamic)
	public String vendorName = "";
	
	@SerializeField(require = true, index = 16, type = SerializeType.Dynamic)
	public String vendorLogo = "";
	
	@SerializeField(require = true,  index = 17, type = SerializeType.Dynamic)
	public String confirmationNo = "";
	
	@SerializeField(require = false,  index = 18, type = SerializeType.Dynamic)
	public String orderDetailUrl = "";
	
	/**
	 * Allowed values are 0 for the completed state, 1 for the warning state and 2 for the
	 * intermediate state.
	 */
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", require = true, index = 19, type = SerializeType.Int4)
	public int orderStatusStyle = 0;

	/**
	 * Allowed values are 0 for a small card and 1 for a large card.
	 */
	@SerializeField(format = "0 = 小卡;1 = 大卡", require = true, index = 20, type = SerializeType.Int4)
	public int cardSize = 0;

	
	public ScheduleSelfDrivingCardInformationModel()
	{
		// Every model in these files sets the same inherited service code here.
		super.realServiceCode = "30300105";
	}
	
	
	@Override
	public ScheduleSelfDrivingCardInformationModel clone()
	{
		ScheduleSelfDrivingCardInformationModel model = null;
		try {
			// super.clone copies every field by reference, so until the lines below run, both
			// copies share the two coordinate models. Strings and primitives need nothing more.
			model = (ScheduleSelfDrivingCardInformationModel) super.clone();
			if (pickupLocationModel != null) {
				model.pickupLocationModel = pickupLocationModel.clone();
			}
			if (returnLocationModel != null) {
				model.returnLocationModel = returnLocationModel.clone();
			}

		} catch (Exception e) {
			// If super.clone throws, model stays null and null is returned. If a coordinate clone
			// throws, the copy keeps whatever replacements were already made.
			e.printStackTrace();
		}
		return model;
	}

}
