/*
 * Request bean for a trip's detailed map data, holding only the required smartTripId at index 0.
 * Its service code is the same string that CardMapInfoGetRequest sets, so the two requests differ
 * only in their fields. clone copies through super.clone and returns null if that fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 获取行程地图详情API接口
 */
public class CardDetailMapInfoGetRequest extends CtripBusinessBean implements Cloneable{


    public CardDetailMapInfoGetRequest()
    {
        super.realServiceCode = "30302301";
    }
    /**
     * 行程ID
     */
    @SerializeField(index=0,require=true,type = SerializeType.Int20)
    public long smartTripId = 0;

    @Override
    public CardDetailMapInfoGetRequest clone() {
        CardDetailMapInfoGetRequest tmp = null;
        try {
            tmp = (CardDetailMapInfoGetRequest)super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
