/*
 * Builds the timeline recommendation request: a required token, an optional location city and an
 * optional list of group parameter models, sent under its own service code. The constructor gives
 * an empty token, city 0 and an empty list, and clone() replaces the list with what
 * BusinessListUtil.cloneList returns.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.GroupParameterInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 获取行程时光轴智能推荐
 */
public class TimeLineRecommendRequest extends CtripBusinessBean implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String token;

    /**
     * Optional, and it stays at the default 0 when no city is set.
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int locationCityId;

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "GroupParameterInformation", type = SerializeType.List)
    public ArrayList<GroupParameterInformationModel> groupList;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public TimeLineRecommendRequest() {
        super.realServiceCode = "30302201";

        this.token = "";
        this.locationCityId = 0;
        this.groupList = new ArrayList<GroupParameterInformationModel>();
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public TimeLineRecommendRequest clone() {
        TimeLineRecommendRequest resultObject = null;
        try {
            resultObject = (TimeLineRecommendRequest) super.clone();
            // Only the list needs extra work; the token and city stay as super.clone() set them,
            // and a failure in super.clone() returns null.
            resultObject.groupList = BusinessListUtil.cloneList(this.groupList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
