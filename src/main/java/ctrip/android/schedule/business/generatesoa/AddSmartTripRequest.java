/*
 * Request for adding a trip, sent to the AddSmartTrip path. It carries token settings, time zone,
 * located city, selectors and a source code, plus three nullable info models; clone copies each
 * model that is set.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.GeneralAddTripInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ImportTripInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ReAddTripInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

import java.util.ArrayList;

public class AddSmartTripRequest extends CtsBaseHTTPRequest implements Cloneable {
    public boolean isTokenRequired = false;
    public String token = "";
    public String phoneTimeZone = "";
    public int locatedCityId = 0;
    /**
     * clone never replaces this list, so a clone shares the same selectors list with the original.
     */
    public ArrayList<String> selectors = null;
    public int source = 0;
    public GeneralAddTripInformationModel generalAddInfo = null;
    public ReAddTripInformationModel reAddInfo = null;
    public ImportTripInformationModel importInfo = null;

    public String getPath() {
        return "/14912/AddSmartTrip";
    }

    public AddSmartTripRequest clone() {
        AddSmartTripRequest addSmartTripRequest = null;
        try {
            addSmartTripRequest = (AddSmartTripRequest) super.clone();
            // Each info model is null by default; a null one stays null in the copy, and a set one
            // is replaced by its own clone().
            if (this.generalAddInfo != null) {
                addSmartTripRequest.generalAddInfo = this.generalAddInfo.clone();
            }
            if (this.reAddInfo != null) {
                addSmartTripRequest.reAddInfo = this.reAddInfo.clone();
            }
            if (this.importInfo != null) {
                addSmartTripRequest.importInfo = this.importInfo.clone();
            }
        } catch (Exception e) {
            // Returns null if super.clone() failed, or the partly built copy if a later clone()
            // threw.
            e.printStackTrace();
        }
        return addSmartTripRequest;
    }
}
