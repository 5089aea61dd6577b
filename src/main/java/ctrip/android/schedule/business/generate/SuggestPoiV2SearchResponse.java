/*
 * Holds the reply of the place search: a result code, a response time and seven lists. The lists
 * cover weekend trips, destination topics, weekly items, discovery and favourite places, and two
 * kinds of travel plans; a plan-list URL follows them. The constructor starts every string and
 * every list empty, so nothing is null on a new instance. clone() replaces each of the seven lists
 * with what BusinessListUtil.cloneList returns and leaves the strings as super.clone() set them.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.DestinationTopicSummaryModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiInformationModel;
import ctrip.android.schedule.business.generate.model.SuggestedTravelPlanInformationModel;
import ctrip.android.schedule.business.generate.model.WeekendTravelSummaryModel;
import ctrip.android.schedule.business.generate.model.WeeklyRecommendationItemModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class SuggestPoiV2SearchResponse extends CtripBusinessBean implements Cloneable {
    ///// -- < Model Properties > -------------------------------------------------------------------
    @SerializeField(format = "0:成功;1:失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int result;

    /**
     * Required like result, whose format string gives 0 for success and 1 for failure; every field
     * after this one is optional.
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String responseTime;

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "WeekendTravelSummary", type = SerializeType.List)
    public ArrayList<WeekendTravelSummaryModel> weekendTravelList;

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "DestinationTopicSummary", type = SerializeType.List)
    public ArrayList<DestinationTopicSummaryModel> destinationTopicList;

    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "WeeklyRecommendationItem", type = SerializeType.List)
    public ArrayList<WeeklyRecommendationItemModel> weeklyRecommendationItemList;

    /**
     * discoveryPoiList and favoritePoiList share the DiscoveryPoiInformation type; only the field
     * name and index separate them.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "DiscoveryPoiInformation", type = SerializeType.List)
    public ArrayList<DiscoveryPoiInformationModel> discoveryPoiList;

    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "DiscoveryPoiInformation", type = SerializeType.List)
    public ArrayList<DiscoveryPoiInformationModel> favoritePoiList;

    /**
     * The two plan lists also share SuggestedTravelPlanInformation and differ only by index and
     * name.
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "SuggestedTravelPlanInformation", type = SerializeType.List)
    public ArrayList<SuggestedTravelPlanInformationModel> recommendTravelPlanList;

    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "SuggestedTravelPlanInformation", type = SerializeType.List)
    public ArrayList<SuggestedTravelPlanInformationModel> suggestedTravelPlanList;

    /**
     * The last field is a plain string, so clone() does nothing for it beyond super.clone().
     */
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String travelPlanListUrl;

    ///// -- < Constructor > ------------------------------------------------------------------------
    public SuggestPoiV2SearchResponse() {
        // Uses the same service code string as SuggestPoiV2SearchRequest, which pairs this reply
        // with that request.
        super.realServiceCode = "30300801";

        this.result = 0;
        this.responseTime = "";
        this.weekendTravelList = new ArrayList<WeekendTravelSummaryModel>();
        this.destinationTopicList = new ArrayList<DestinationTopicSummaryModel>();
        this.weeklyRecommendationItemList = new ArrayList<WeeklyRecommendationItemModel>();
        this.discoveryPoiList = new ArrayList<DiscoveryPoiInformationModel>();
        this.favoritePoiList = new ArrayList<DiscoveryPoiInformationModel>();
        this.recommendTravelPlanList = new ArrayList<SuggestedTravelPlanInformationModel>();
        this.suggestedTravelPlanList = new ArrayList<SuggestedTravelPlanInformationModel>();
        this.travelPlanListUrl = "";
    }

    ///// -- < Util Methods > -----------------------------------------------------------------------
    @Override
    public SuggestPoiV2SearchResponse clone() {
        // Null comes back only when super.clone() throws. Otherwise the copy is returned even if a
        // later cloneList call throws, with the lists from that point on as super.clone() left
        // them.
        SuggestPoiV2SearchResponse resultObject = null;
        try {
            resultObject = (SuggestPoiV2SearchResponse) super.clone();
            // The seven list copies run in field order; a new list field needs its own line here,
            // or the copy keeps whatever super.clone() gave for it.
            resultObject.weekendTravelList = BusinessListUtil.cloneList(this.weekendTravelList);
            resultObject.destinationTopicList = BusinessListUtil.cloneList(this.destinationTopicList);
            resultObject.weeklyRecommendationItemList = BusinessListUtil.cloneList(this.weeklyRecommendationItemList);
            resultObject.discoveryPoiList = BusinessListUtil.cloneList(this.discoveryPoiList);
            resultObject.favoritePoiList = BusinessListUtil.cloneList(this.favoritePoiList);
            resultObject.recommendTravelPlanList = BusinessListUtil.cloneList(this.recommendTravelPlanList);
            resultObject.suggestedTravelPlanList = BusinessListUtil.cloneList(this.suggestedTravelPlanList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultObject;
    }
}
