/*
 * Holds one train ticket's details: train name, departure and arrival times, and departure and
 * arrival stations. All five fields are required, default to empty strings and carry
 * @SerializeField annotations giving their index and wire type. The constructor stamps a fixed
 * service code, and clone returns a copy of the bean.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *列车购票信息
 */
public class SchTrainItemInformationModel extends CtripBusinessBean implements Cloneable{

	/**列车名称*/
	@SerializeField(format="", index = 0, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String trainName = "";
	
	/**出发时间*/
	@SerializeField(format="", index = 1, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String departureTime = "";
	
	/**到达时间*/
	@SerializeField(format="", index = 2, length = 0, require=true, serverType="", type = SerializeType.DateTime)
	public String arrivalTime = "";
	
	/**出发车站名称*/
	@SerializeField(format="", index = 3, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String departureStationName = "";
	
	/**到达车站名称*/
	@SerializeField(format="", index = 4, length = 0, require=true, serverType="", type = SerializeType.Dynamic)
	public String arrivalStationName = "";
	
	public SchTrainItemInformationModel() {
		super();
		// Assigned after super(), so every new instance carries this fixed code before any caller
		// can see it.
		super.realServiceCode = "30300901";
	}
	
	@Override
	public SchTrainItemInformationModel clone() {
		SchTrainItemInformationModel result = null;
		try {
			// Every field declared here is a String, so the copy from super.clone() needs no
			// further copying of nested objects.
			result = (SchTrainItemInformationModel) super.clone();
		} catch (Exception e) {
			// If super.clone() fails, the trace is printed and result stays null, so callers must
			// handle a null copy.
			e.printStackTrace();
		}
		return result;
	}
}
