/*
 * Wraps a single url String; since Strings are immutable, clone needs only super.clone(), and it
 * returns null after printing any exception.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ToUseEntryInformationModel extends CtsBeanModel implements Cloneable {
    public String url = "";

    @Override
    public ToUseEntryInformationModel clone() {
        ToUseEntryInformationModel ret = null;
        try {
            ret = (ToUseEntryInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
