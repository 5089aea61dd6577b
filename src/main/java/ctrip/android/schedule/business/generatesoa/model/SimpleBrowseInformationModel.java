/*
 * Holds text, tag, image and jump URL for a browse entry; being all Strings, its clone is just
 * super.clone(), with any exception printed and null returned.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class SimpleBrowseInformationModel extends CtsBeanModel implements Cloneable {

    public String text = "";
    public String tag = "";
    public String image = "";
    public String jumpUrl = "";

    @Override
    public SimpleBrowseInformationModel clone() {
        SimpleBrowseInformationModel ret = null;
        try {
            ret = (SimpleBrowseInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
