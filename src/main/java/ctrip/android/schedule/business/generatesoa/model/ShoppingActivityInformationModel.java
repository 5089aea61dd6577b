/*
 * Holds an image and a jump URL for a shopping activity; clone relies only on super.clone(),
 * printing any exception and then returning null.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ShoppingActivityInformationModel extends CtsBeanModel implements Cloneable {

    public String image = "";
    public String jumpUrl = "";

    @Override
    public ShoppingActivityInformationModel clone() {
        ShoppingActivityInformationModel ret = null;
        try {
            ret = (ShoppingActivityInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
