/*
 * Holds the reply carrying a required result code and a list of AddedPoiInformationModel records,
 * both tagged with SerializeField so the serialization layer can fill them. The constructor stamps
 * service code 30300212, and clone gives the copy a list from BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.AddedPoiInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class AddSmartTripForPoisCoreResponse extends CtripBusinessBean implements Cloneable{
	/**
	 * Per its format string, 0 means success and 1 failure, so the default of 0 reads as success
	 * until a value is set.
	 */
	@SerializeField(format = "成功 = 0;失败 = 1", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "AddedPoiInformation", type = SerializeType.List)
	public ArrayList<AddedPoiInformationModel> poiList = new ArrayList<>();


	public AddSmartTripForPoisCoreResponse(){
		super.realServiceCode = "30300212";
	}

	@Override
	public AddSmartTripForPoisCoreResponse clone() {
		AddSmartTripForPoisCoreResponse cloneObj = null;
		try {
			cloneObj = (AddSmartTripForPoisCoreResponse)super.clone();

			// The list is reassigned from BusinessListUtil.cloneList instead of keeping the
			// reference super.clone left in place. If this step throws, the already-created copy
			// is still returned.
			cloneObj.poiList = BusinessListUtil.cloneList(this.poiList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneObj;
	}
}
