/*
 * Carries the reply to a message-parsing call as public fields that the CtripBusinessBean
 * serialization reads by their SerializeField index and type, with indices running 0 through 7 in
 * declaration order. The constructor stamps a fixed service code into the inherited
 * realServiceCode. The result code says which outcome applies, and two optional nested models hold
 * parsed data. clone() builds a copy that gets its own clones of those two models.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ParsedHotelInformationModel;
import ctrip.android.schedule.business.generate.model.ParsedMemoInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ParseAddSmartTripCoreResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The format lists 0 as success, 1 as failure, 2 as the message parsed into a memo and 3 as
	 * the message parsed into a hotel; the default 0 therefore reads as success until the field is
	 * filled.
	 */
	@SerializeField(format = "0=成功;1=失败;2=短信被解析成备忘录;3=短信被解析成酒店", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result = 0;

	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";

	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String logId = "";

	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String originalToken = "";

	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String token = "";

	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String smartTripIdList = "";

	/**
	 * This and the next model are typed NullableClass, unlike the Dynamic strings, so the
	 * reference can be null; clone() checks for that before copying.
	 */
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "ParsedMemoInformation", type = SerializeType.NullableClass)
    public ParsedMemoInformationModel parsedMemoModel = new ParsedMemoInformationModel();

	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "ParsedHotelInformation", type = SerializeType.NullableClass)
    public ParsedHotelInformationModel parsedHotelModel = new ParsedHotelInformationModel();

	public ParseAddSmartTripCoreResponse() {
		// Differs from the codes set by ParseAddSmartTripRequest and the V2 beans in this package,
		// so this bean is not interchangeable with ParseAddSmartTripV2Response despite the similar
		// fields.
		super.realServiceCode = "30300304";
	}

    @Override
    public ParseAddSmartTripCoreResponse clone() {
        ParseAddSmartTripCoreResponse cloneObj = null;
        try {
            cloneObj = (ParseAddSmartTripCoreResponse) super.clone();
			if(this.parsedMemoModel != null) {
				cloneObj.parsedMemoModel = this.parsedMemoModel.clone();
			}
			if(this.parsedHotelModel != null) {
				cloneObj.parsedHotelModel = this.parsedHotelModel.clone();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
