/*
 * Assembles a hotel check-in voucher from three optional nested parts: notes, hotel details and
 * booking details, at indices 0 to 2. Each part starts as an empty model. Clone copies the outer
 * bean and then each non-null part through that part's own clone. All four voucher models set the
 * same service code.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CheckInVoucherInformationModel extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "CheckInVoucherNoteInformation", 
		type = SerializeType.NullableClass)  	
	public CheckInVoucherNoteInformationModel noteModel = new CheckInVoucherNoteInformationModel();
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "CheckInVoucherHotelInformation", 
		type = SerializeType.NullableClass)  	
	public CheckInVoucherHotelInformationModel hotelInfoModel = new CheckInVoucherHotelInformationModel();
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "CheckInVoucherBookingInformation", 
		type = SerializeType.NullableClass)  	
	public CheckInVoucherBookingInformationModel bookingInfoModel = new CheckInVoucherBookingInformationModel();
	 /**
     * 电子入住券信息
     */
	public CheckInVoucherInformationModel() {
		super();
		super.realServiceCode = "30301901";
	}
	@Override
    public CheckInVoucherInformationModel clone()
	{
		CheckInVoucherInformationModel ret = null;	
		try {
			ret = (CheckInVoucherInformationModel)super.clone();
			// The parts are public and NullableClass, so they may be set to null. A null part is
			// skipped, which leaves the copy's field as super.clone produced it.
			if(noteModel != null){
				ret.noteModel = noteModel.clone();
			}
			if(hotelInfoModel != null){
				ret.hotelInfoModel = hotelInfoModel.clone();
			}
			if(bookingInfoModel != null){
				ret.bookingInfoModel = bookingInfoModel.clone();
			}
		} catch (Exception e) {
			// ret is null only if super.clone failed. A failure inside a part's clone still
			// returns ret, with the remaining parts not copied.
			e.printStackTrace();
		}
		return ret;
	}   
	
	
	
	
}
