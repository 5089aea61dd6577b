/*
 * Holds a title, tag, image and jump URL as Strings; clone needs only super.clone(), and it
 * returns null after printing the trace if that call fails.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 超值机票
 */
public class SpecialPriceFlightInformationModel extends CtsBeanModel implements Cloneable {

    public String title = "";
    public String tag = "";
    public String image = "";
    public String jumpUrl = "";

    @Override
    public SpecialPriceFlightInformationModel clone() {
        SpecialPriceFlightInformationModel ret = null;
        try {
            ret = (SpecialPriceFlightInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
