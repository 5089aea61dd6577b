/*
 * Holds the display part of a scene card: icon URL, title, subtitle and jump URL.
 * ViceCardInformationModel keeps one as template1 and clones it; with only string fields, the
 * field-by-field copy here is complete, or null on failure.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ViceCardTemplateInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * icon图URL
     */
    public String icon = "";

    /**
     * 主标题
     */
    public String title = "";

    /**
     * 副标题
     */
    public String subtitle = "";

    /**
     * 跳转URL
     */
    public String jumpUrl = "";

    @Override
    public ViceCardTemplateInformationModel clone() {
        ViceCardTemplateInformationModel newobj = null;
        try {
            newobj = (ViceCardTemplateInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
