/*
 * Holds a suggested-hotel search result: a code, a message, the suggested hotels and the favourite
 * hotels. The constructor sets none of these, so both lists start null.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.generate.model.SuggestHotelModel;

import java.util.List;

/**
 * 获取推荐酒店的结果
 */
public class SuggestHotelSearchCacheBean extends PageCacheBean {
    public int result;
    public List<SuggestHotelModel>  suggestHotelList;
    public List<SuggestHotelModel>  favoriteHotelList;
    public String  resultMessages;

    public SuggestHotelSearchCacheBean(){
        super();
    }
}
