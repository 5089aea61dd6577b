/*
 * Holds the hotel part of a check-in voucher: name, confirmation number, order number, phone, fax
 * and address, all required Strings at indices 0 to 5. CheckInVoucherInformationModel nests it as
 * hotelInfoModel, and all the voucher models set one common service code.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 酒店信息
 */
public class CheckInVoucherHotelInformationModel extends CtripBusinessBean implements Cloneable{
	
	/**
     * 酒店名称
     */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String hotelName = "";
	/**
     * 确认号
     */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String confirmationNo = "";
	/**
     * 订单号
     */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String orderNo = "";
	/**
     * 电话
     */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String tel = "";
	/**
     * 传真
     */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String fax = "";
	/**
     * 地址
     */
	@SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String address = "";
	 /**
     * 酒店信息
     */
	public CheckInVoucherHotelInformationModel() {
		super();
		// This code matches the outer voucher model, so the nested bean and the outer bean carry
		// the same value.
		super.realServiceCode = "30301901";
	}
	@Override
    public CheckInVoucherHotelInformationModel clone()
	{
		CheckInVoucherHotelInformationModel ret = null;	
		try {
			// All fields are immutable Strings, so nothing more needs copying. ret stays null if
			// this call fails.
			ret = (CheckInVoucherHotelInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}   
    
}
