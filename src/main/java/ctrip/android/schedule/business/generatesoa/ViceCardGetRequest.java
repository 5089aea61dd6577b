/*
 * Request for vice-card data, sent to the ViceCardGet path with a list of argument models.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.ViceCardArgModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ViceCardGetRequest extends CtsBaseHTTPRequest implements Cloneable {
    /**
     * Starts null, and clone hands this reference to cloneList whether or not it was set.
     */
    public ArrayList<ViceCardArgModel> args = null;

    public String getPath() {
        return "/14912/ViceCardGet";
    }

    public ViceCardGetRequest clone() {
        ViceCardGetRequest viceCardGetRequest = null;
        try {
            viceCardGetRequest = (ViceCardGetRequest) super.clone();
            viceCardGetRequest.args = BusinessListUtil.cloneList(this.args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viceCardGetRequest;
    }
}
