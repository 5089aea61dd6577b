/*
 * Template for a guide entry with title, subtitle, icon, image and jump link, each defaulting to
 * an empty string. clone() returns super.clone() cast to this type, and no deeper step is needed
 * because every field is an immutable String.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 导游模板模型
 */
public class GuiderTemplateModel extends CtsBeanModel implements Cloneable {

    /**
     * title
     */
    public String title = "";

    /**
     * subtitle
     */
    public String subtitle = "";

    /**
     * icon
     */
    public String icon = "";

    /**
     * 图片
     */
    public String image = "";

    /**
     * URL
     */
    public String jumpUrl = "";

    @Override
    public GuiderTemplateModel clone() {
        GuiderTemplateModel cloned = null;
        try {
            cloned = (GuiderTemplateModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
