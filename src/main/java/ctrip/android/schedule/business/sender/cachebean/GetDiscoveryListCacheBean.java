/*
 * Page cache bean with public fields for discovery points of interest, recommendation entries and
 * the index used to request the next page when loading more.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.schedule.business.generate.model.DetailRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.viewdata.PageCacheBean;

import java.util.ArrayList;

public class GetDiscoveryListCacheBean extends PageCacheBean {


    public ArrayList<DiscoveryPoiModel> discoveryPoiList;
    public ArrayList<DetailRecommendInformationModel> recommendInfoList;
    public int nextPoiIndex;// 用于缓存上次下拉请求到的的next，用于加载更多的分页

}
