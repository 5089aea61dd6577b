package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ViceCardArgModel extends  CtsBeanModel implements Cloneable {
    /**
     * 智能行程ID
     */
    public long smartTripId = 0;

    /**
     * 待删除的场景卡列表
     */
    public ArrayList<ViceCardIdentityModel> deletedCards = new ArrayList<ViceCardIdentityModel>();

    /**
     * The clone's deletedCards comes from BusinessListUtil.cloneList rather than sharing this object's list reference.
     * Null is returned if super.clone throws.
     */
    @Override
    public ViceCardArgModel clone() {
        ViceCardArgModel newobj = null;
        try {
            newobj = (ViceCardArgModel) super.clone();
            newobj.deletedCards = BusinessListUtil.cloneList(deletedCards);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
