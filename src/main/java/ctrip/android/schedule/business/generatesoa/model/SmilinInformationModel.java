/*
 * Holds a title, subtitle, image and jump URL, all Strings, so clone is just super.clone(); if
 * that throws, the trace is printed and null comes back.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 美食栏目信息
 */
public class SmilinInformationModel extends CtsBeanModel implements Cloneable {

    public String title = "";
    public String subtitle = "";
    public String image = "";
    public String jumpUrl = "";

    @Override
    public SmilinInformationModel clone() {
        SmilinInformationModel ret = null;
        try {
            ret = (SmilinInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
