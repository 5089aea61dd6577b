/*
 * Template for a flight tip: title, subtitle, jump link, icon and image, each an empty string
 * until set. Because every field is a String, clone() needs nothing beyond super.clone(), and its
 * result is null only if that call throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 机票温馨提示template模型
 */
public class FlightTipTemplateModel extends CtsBeanModel implements Cloneable {

    /**
     * title
     */
    public String title = "";

    /**
     * subtitle
     */
    public String subtitle = "";

    /**
     * URL
     */
    public String jumpUrl = "";

    /**
     * icon
     */
    public String icon = "";

    /**
     * image
     */
    public String image = "";

    @Override
    public FlightTipTemplateModel clone() {
        FlightTipTemplateModel cloned = null;
        try {
            cloned = (FlightTipTemplateModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
