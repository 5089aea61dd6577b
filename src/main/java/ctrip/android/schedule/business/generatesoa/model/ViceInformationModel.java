package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ViceInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 订单ID
     */
    public long orderId = 0;

    /**
     * 关联的智能行程ID
     */
    public long smartTripId = 0;

    /**
     * 副卡信息列表
     */
    public ArrayList<ViceCardInformationModel> cardList = new ArrayList<ViceCardInformationModel>();

    /**
     * cardList is replaced through BusinessListUtil.cloneList so the clone does not hold this list reference. If BusinessListUtil.cloneList
     * throws, the returned clone still shares cardList.
     */
    @Override
    public ViceInformationModel clone() {
        ViceInformationModel newobj = null;
        try {
            newobj = (ViceInformationModel) super.clone();
            newobj.cardList = BusinessListUtil.cloneList(cardList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
