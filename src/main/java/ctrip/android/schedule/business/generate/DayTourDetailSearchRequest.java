/*
 * Request bean for a trip card's day-by-day itinerary, with the card id as its only field,
 * required at index 0. The constructor sets the service code shared with
 * DayTourDetailSearchResponse, and clone copies through super.clone and returns null if that
 * fails.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 每日行程信息
 */
public class DayTourDetailSearchRequest extends CtripBusinessBean implements Cloneable{


    public DayTourDetailSearchRequest()
    {
        super.realServiceCode = "30301001";
    }
    /**
     * 日程卡片的id
     */
    @SerializeField(index=0,require=true,type = SerializeType.Int20)
    public long id = 0;

    @Override
    public DayTourDetailSearchRequest clone() {
        DayTourDetailSearchRequest tmp = null;
        try {
            tmp = (DayTourDetailSearchRequest)super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
