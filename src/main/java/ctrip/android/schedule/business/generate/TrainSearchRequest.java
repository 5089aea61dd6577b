/*
 * Carries the departure station name, the arrival station name and the departure date for service
 * code 30300901, which TrainSearchResponse also sets.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainSearchRequest extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "",index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String departureStationName = "";
	@SerializeField(format = "",index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String arrivalStationName = "";
	/**
	 * Stored as a String even though the annotation types it as Date. All three fields are marked
	 * required.
	 */
	@SerializeField(format = "",index = 2, length = 0, require = true, serverType = "", type = SerializeType.Date)
	public String departureDate = "";


	public TrainSearchRequest() {
		realServiceCode = "30300901";
	}

	/**
	 * A shallow copy is enough here, because every field is an immutable String.
	 */
	@Override
	public TrainSearchRequest clone() {
		TrainSearchRequest object = null;
		try {
			object = (TrainSearchRequest) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
