/*
 * Describes a travel note card by title, subtitle, image, district, editor portrait and name, an
 * int view count and a jump URL; clone relies on super.clone() alone since no field declared here
 * is a mutable object.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class TravelNoteformationModel extends CtsBeanModel implements Cloneable{

    public String title = "";
    public String subTitle = "";
    public String image = "";
    public String districtName = "";
    public String editorPortrait = "";
    public String editorName = "";
    public int viewCount = 0;
    public String jumpUrl = "";

    @Override
    public TravelNoteformationModel clone() {
        TravelNoteformationModel ret = null;
        try {
            ret = (TravelNoteformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
