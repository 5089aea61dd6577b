/*
 * Request bean for the message-parsing call, carrying the text to parse plus a service version,
 * phone time zone and expected business type, serialized by index 0 through 3. The constructor
 * sets the same service code that ParseAddSmartTripResponse uses. All fields are ints or Strings,
 * so clone() needs only super.clone(). It returns null after printing the stack trace if that
 * fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ParseAddSmartTripRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String phoneTimeZone = "";

	/**
	 * Marked required, while phoneTimeZone is optional, so the default empty string would be sent
	 * if the caller never sets it.
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String messageForPharse = "";

	/**
	 * Required Int4 whose format string lists no values, so the meaning of the default 0 is not
	 * given here.
	 */
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int expectedBusinessType = 0;

	public ParseAddSmartTripRequest() {
		super.realServiceCode = "30300302";
	}

    @Override
    public ParseAddSmartTripRequest clone() {
        ParseAddSmartTripRequest cloneObj = null;
        try {
            cloneObj = (ParseAddSmartTripRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
