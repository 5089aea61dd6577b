/*
 * Reply to the add-trip call: result, message, log id, tokens and two trip ids that both default
 * to 0.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

public class AddSmartTripResponse extends CtsBaseHTTPResponse implements Cloneable {
    public int result = 0;
    public String resultMessage = "";
    public String logId = "";
    public String originalToken = "";
    public String token = "";
    public long smartTripId = 0;
    public long duplicateSmartTripId = 0;

    /**
     * All fields are primitives or strings, so super.clone() alone gives a copy whose fields can
     * be reassigned freely.
     */
    public AddSmartTripResponse clone() {
        AddSmartTripResponse addSmartTripResponse = null;
        try {
            addSmartTripResponse = (AddSmartTripResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addSmartTripResponse;
    }
}
