/*
 * Pairs an itinerary group id with a list of timeline recommendations for that group. It has the
 * same shape as GroupRecBuInformationModel, but holds TimeLineRecommendInformationModel items and
 * sets a different service code.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class GroupRecommendInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 行程分组id
     */
    @SerializeField(index = 0, type = SerializeType.Int4, require = true )
    public int groupId;
    /**
     * 推荐组推荐列表
     */
    @SerializeField(index = 1, type = SerializeType.List, require = false,  serverType = "TimeLineRecommendInformation" )
    public ArrayList<TimeLineRecommendInformationModel> recommendationList;

    public GroupRecommendInformationModel()
    {
        super();
        this.groupId = 0;
        // The list starts empty rather than null, so a group with no recommendations can be
        // iterated directly.
        this.recommendationList = new ArrayList<TimeLineRecommendInformationModel>();
        this.realServiceCode = "30302201";
    }

    @Override
    public GroupRecommendInformationModel clone()
    {
        try
        {
            GroupRecommendInformationModel item = (GroupRecommendInformationModel) super.clone();
            // Replaces the list reference shared by the shallow copy; the items themselves are
            // copied only as far as BusinessListUtil.cloneList copies them.
            item.recommendationList = BusinessListUtil.cloneList(this.recommendationList);
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
