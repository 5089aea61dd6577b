/*
 * Holds the booking part of a hotel check-in voucher: guest name, guest count, check-in and
 * check-out dates, room type, room count and breakfast, all required, at indices 0 to 6. Every
 * field is a String, counts and dates included, so this class does no numeric or date checks. The
 * constructor sets the service code shared by the other check-in voucher models. Clone returns the
 * parent's clone result, or null when that throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 预订信息
 */
public class CheckInVoucherBookingInformationModel extends CtripBusinessBean implements Cloneable{
	
	/**
     * 入住姓名
     */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String guestName = "";
	/**
     * 入住人数
     */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String guestCount = "";
	/**
     * 入住时间
     */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String checkInDate = "";
	/**
     * 离店时间
     */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String checkOutDate = "";
	/**
     * 房型
     */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String roomType = "";
	/**
     * 房间数
     */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String roomCount = "";
	/**
     * 早餐
     */
	@SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String breakfast = "";
	 /**
     * 预订信息
     */
	public CheckInVoucherBookingInformationModel() {
		super();
		// This is the same code as CheckInVoucherInformationModel, which nests this model as
		// bookingInfoModel.
		super.realServiceCode = "30301901";
	}
	@Override
    public CheckInVoucherBookingInformationModel clone()
	{
		CheckInVoucherBookingInformationModel ret = null;	
		try {
			ret = (CheckInVoucherBookingInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}   
    
}
