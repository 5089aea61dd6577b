/*
 * Wraps the note text of a check-in voucher as a single required String at index 0;
 * CheckInVoucherInformationModel nests it as noteModel. Clone returns the parent's clone result,
 * or null if that throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CheckInVoucherNoteInformationModel extends CtripBusinessBean implements Cloneable{
	
	/**
     * 注意事项内容
     */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)  	
	public String content = "";
	 /**
     * 注意事项信息
     */
	public CheckInVoucherNoteInformationModel() {
		super();
		super.realServiceCode = "30301901";
	}
	@Override
    public CheckInVoucherNoteInformationModel clone()
	{
		CheckInVoucherNoteInformationModel ret = null;	
		try {
			ret = (CheckInVoucherNoteInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}   
    
}
