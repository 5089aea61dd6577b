/*
 * Holds the suggested districts in districtList. The constructor only calls super, so the list is
 * null until it is assigned.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.generate.model.SuggestDistrictInformationModel;

import java.util.ArrayList;

/**
 * 获取推荐行政区划的结果
 */
public class SuggestDistrictSearchCacheBean extends PageCacheBean {
    public ArrayList<SuggestDistrictInformationModel> districtList;

    public SuggestDistrictSearchCacheBean(){
        super();
    }
}
