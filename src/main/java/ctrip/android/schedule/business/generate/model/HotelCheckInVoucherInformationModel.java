/*
 * Pairs a required long trip id with an optional nested check-in voucher. clone() copies the outer
 * object and then replaces the voucher with its own clone. The voucher field starts as a new
 * instance, so it is non-null unless something sets it to null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 酒店入住凭证
 */

public class HotelCheckInVoucherInformationModel extends CtripBusinessBean implements Cloneable {
    
    /**
     * SmartTrip行程id
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long smartTripId = 0L;
    
    /**
     * 入住凭证
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "CheckInVoucherInformation", type = SerializeType.NullableClass)
    public CheckInVoucherInformationModel checkInVoucherModel = new CheckInVoucherInformationModel();
    
    
    public HotelCheckInVoucherInformationModel() {
        // This realServiceCode is set on every instance at construction.
        super.realServiceCode = "30301901";
    }
    
    @Override
    public HotelCheckInVoucherInformationModel clone() {
        HotelCheckInVoucherInformationModel varCopy = null;
        try {
            varCopy = (HotelCheckInVoucherInformationModel) super.clone();
            // The voucher is cloned separately so the copy does not hold the original's nested
            // object. A null voucher is skipped and keeps whatever super.clone() gave the copy.
            if (checkInVoucherModel != null) {
                varCopy.checkInVoucherModel = checkInVoucherModel.clone();
            }
        } catch (Exception e) {
            // varCopy is returned as it stands after the catch. It is null if super.clone() threw,
            // or the outer copy if the voucher clone threw afterwards.
            e.printStackTrace();
        }
        return varCopy;
    }
}
