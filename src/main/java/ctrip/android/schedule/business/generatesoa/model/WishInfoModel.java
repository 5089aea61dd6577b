/*
 * Holds a wish's name and image, both starting as empty strings.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class WishInfoModel extends CtsBeanModel implements Cloneable {

    /**
     * 愿望名称
     */
    public String name = "";

    /**
     * 愿望图片
     */
    public String image = "";

    /**
     * Returns the parent clone cast to this type, or null after printing the trace if cloning
     * throws.
     */
    @Override
    public WishInfoModel clone() {
        WishInfoModel object = null;
        try {
            object = (WishInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
