/*
 * Holds recommendation data keyed by order and trip ids and a destination city and district, with
 * weather date, leading words, scene type and a list of card models.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 智能推
 * */
public class SmartRecommendInfoModel extends CtsBeanModel implements Cloneable{

    public long orderId = 0;
    public long smartTripId = 0;
    public int desCityId = 0;
    public long desDistrictId = 0;
    public String desCityName = "";
    public String weatherDate = "";
    public String leadingWords = "";
    public String sceneType = "";
    public ArrayList<SmartRecommendCardInfoModel> cardList = new ArrayList<>();

    @Override
    public SmartRecommendInfoModel clone() {
        SmartRecommendInfoModel ret = null;
        try {
            ret = (SmartRecommendInfoModel) super.clone();
            // cardList is replaced by the result of BusinessListUtil.cloneList; how deep that copy
            // goes depends on that utility.
            ret.cardList = BusinessListUtil.cloneList(this.cardList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
