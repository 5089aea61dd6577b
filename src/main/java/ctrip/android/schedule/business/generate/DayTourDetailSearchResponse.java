/*
 * Response bean for the daily itinerary. result carries the status code and dayTourList the
 * per-day entries, which start as an empty list instead of null. clone copies the bean and gives
 * the copy the list returned by BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * 每日行程信息
 */
public class DayTourDetailSearchResponse extends CtripBusinessBean implements Cloneable{

    public DayTourDetailSearchResponse()
    {
        super.realServiceCode = "30301001";
    }
    /**
     * 0:成功;1:失败
     */
    @SerializeField(index=0,require=true,format="0:成功;1:失败",type = SerializeType.Int4)
    public int result = 0;
    /**
     * 每日行程信息类
     */
    @SerializeField(index=1,require=false,serverType="DayTourDetailInformation",type = SerializeType.List)
    public ArrayList<ctrip.android.schedule.business.generate.model.DayTourDetailInformationModel> dayTourList = new ArrayList<ctrip.android.schedule.business.generate.model.DayTourDetailInformationModel>();

    /**
     * A failure in super.clone returns null, and a failure in cloneList returns a copy still
     * holding this bean's list. The trace is printed in both cases.
     */
    @Override
    public DayTourDetailSearchResponse clone() {
        DayTourDetailSearchResponse tmp = null;
        try {
            tmp = (DayTourDetailSearchResponse)super.clone();
			tmp.dayTourList = ctrip.business.util.BusinessListUtil.cloneList(dayTourList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }
}
