/*
 * Request bean for the V2 message-parsing call. It carries an optional token, the page the call
 * comes from, an optional time zone and city id, and the required message text, indexed 0 through
 * 4. The constructor sets the same service code as ParseAddSmartTripV2Response. clone() relies on
 * super.clone() alone, since every field is an int or a String, and returns null after printing
 * the stack trace if that fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ParseAddSmartTripV2Request extends CtripBusinessBean implements Cloneable {

	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String token = "";

	/**
	 * The format maps 0 to other or unknown, 1 to the trip list page and 2 to the no-trip page, so
	 * the default 0 already reads as unknown.
	 */
	@SerializeField(format = "0 = 其他，未知;1 = 行程列表页;2 = 无行程页", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int fromPage = 0;

	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String phoneTimeZone = "";

	/**
	 * The only Int10 field in these beans; it stays 0 unless the caller sets it, and it is
	 * optional.
	 */
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int locationCityId = 0;

	/**
	 * Required, whereas the older request names its text field messageForPharse; callers moving
	 * between the two beans must set the matching field.
	 */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String message = "";

	public ParseAddSmartTripV2Request() {
		super.realServiceCode = "30300303";
	}

    @Override
    public ParseAddSmartTripV2Request clone() {
        ParseAddSmartTripV2Request cloneObj = null;
        try {
            cloneObj = (ParseAddSmartTripV2Request) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
