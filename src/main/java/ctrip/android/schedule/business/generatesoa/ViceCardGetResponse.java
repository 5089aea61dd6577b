/*
 * Reply to the vice-card call: a result code and a list of information models, empty by default.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.ViceInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ViceCardGetResponse extends CtsBaseHTTPResponse implements Cloneable {
    public int result = 0;
    public ArrayList<ViceInformationModel> informationList = new ArrayList<>();

    public ViceCardGetResponse clone() {
        ViceCardGetResponse viceCardGetResponse = null;
        try {
            viceCardGetResponse = (ViceCardGetResponse) super.clone();
            // super.clone() would share the list, so the copy gets cloneList's result instead. A
            // throw prints the trace and returns the copy, or null if super.clone() itself failed.
            viceCardGetResponse.informationList = BusinessListUtil.cloneList(this.informationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viceCardGetResponse;
    }
}
