/*
 * Request bean for fetching app settings, holding only a service version and sharing its service
 * code with SchAppSettingsGetResponse. clone() uses super.clone() alone and returns null after
 * printing the stack trace if it fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SchAppSettingsGetRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Optional here, unlike the required serviceVersion in ParseAddSmartTripRequest, so it may be
	 * left at 0.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

	public SchAppSettingsGetRequest() {
		super.realServiceCode = "30302901";
	}

    @Override
    public SchAppSettingsGetRequest clone() {
        SchAppSettingsGetRequest cloneObj = null;
        try {
            cloneObj = (SchAppSettingsGetRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
