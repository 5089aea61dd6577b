/*
 * Names one route element by an int type and a long item id; both are primitives, so super.clone()
 * alone makes the copy, and a failure is printed and yields null.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 简略版路线元素
 */
public class SimplePathElementInfoModel extends CtsBeanModel implements Cloneable {

    public int type = 0;
    public long itemId = 0;

    @Override
    public SimplePathElementInfoModel clone() {
        SimplePathElementInfoModel ret = null;
        try {
            ret = (SimplePathElementInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
