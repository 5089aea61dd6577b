/*
 * Page cache bean whose recommendPoiList TripRecommendPOISender replaces on success; result and
 * message are plain fields that sender does not write.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.viewdata.PageCacheBean;

import java.util.ArrayList;

public class RecommendPOICacheBean extends PageCacheBean {

    public ArrayList<RecommendPoiModel> recommendPoiList;
    public int result;
    public String message;

}
