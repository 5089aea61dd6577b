/*
 * Identifies one scene card by id and type, the pair ViceCardArgModel keeps in its list of cards
 * to delete; clone is a plain field-by-field copy that returns null if super.clone throws.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class ViceCardIdentityModel extends  CtsBeanModel implements Cloneable {
    /**
     * 场景卡ID
     */
    public long cardId = 0;

    /**
     * 场景卡类型
     */
    public int cardType = 0;

    @Override
    public ViceCardIdentityModel clone() {
        ViceCardIdentityModel newobj = null;
        try {
            newobj = (ViceCardIdentityModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
