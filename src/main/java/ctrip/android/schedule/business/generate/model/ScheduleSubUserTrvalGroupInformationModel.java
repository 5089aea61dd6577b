/*
 * Holds a travel subgroup as a CtripBusinessBean: its name, the attached trip id and several
 * optional URL and tip strings. SerializeField annotations give the indexes 0 to 6, and only the
 * name and the id are required. clone needs only Object.clone, because every field is a String or
 * a long.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ScheduleSubUserTrvalGroupInformationModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(require = true, index = 0, type = SerializeType.Dynamic)
	public String subGroupName = "";
	
	@SerializeField(require = true, index = 1, type = SerializeType.Int20)
	public long attachedSmartTripId = 0L;
	
	@SerializeField(require = false, index = 2, type = SerializeType.Dynamic)
	public String jumpUrl = "";
	
	@SerializeField(require = false, index = 3, type = SerializeType.Dynamic)
	public String liveUrl = "";
	
	@SerializeField(require = false, index = 4, type = SerializeType.Dynamic)
	public String videoUploadUrl = "";
	
	@SerializeField(require = false, index = 5, type = SerializeType.Dynamic)
	public String tips = "";

	@SerializeField(require = false, index = 6, type = SerializeType.Dynamic)
	public String tipsUrl = "";
	
	public ScheduleSubUserTrvalGroupInformationModel()
	{
		super.realServiceCode="30300105";
	}


	@Override
	public ScheduleSubUserTrvalGroupInformationModel clone()
	{
		ScheduleSubUserTrvalGroupInformationModel model = null;
		try {
			// A shallow copy is enough here: the fields hold only immutable Strings and a
			// primitive long, so the two copies share nothing that can change.
			model = (ScheduleSubUserTrvalGroupInformationModel) super.clone();
		} catch (Exception e) {
			// If cloning fails, model stays null and null is returned.
			e.printStackTrace();
		}
		return model;
	}

}
