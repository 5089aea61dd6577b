/*
 * Holds the flight segment and train lists for a page and turns them into one list of
 * TravelListItem entries. makeTravelList builds a new list on each call and reads only one of the
 * two source lists.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.schedule.business.generate.model.SchTrainItemInformationModel;
import ctrip.android.schedule.business.generate.model.TravelFlightSegmentInformationModel;
import ctrip.android.schedule.model.TravelListItem;
import ctrip.viewdata.PageCacheBean;

import java.util.ArrayList;
import java.util.List;

public class AddCardCahcheBean extends PageCacheBean {

    /**
     * 所有航班的基本信息集合（若有值，忽略trainInfoList的内容，若没有值，则再看trainInfoList的内容）
     */
    public List<TravelFlightSegmentInformationModel> flightSegmentList;

    /**
     * 全部火车车次的基本信息集合
     */
    public List<SchTrainItemInformationModel> trainInfoList;

    /**
     * 拼接成TravelListItem列表，航班优先于火车
     */
    public ArrayList<TravelListItem> makeTravelList() {
        ArrayList<TravelListItem> orders = new ArrayList<>();
        // Flights win whenever flightSegmentList is non-empty; otherwise trainInfoList
        // is read. When both lists are null, an empty
        // list is returned, never null.
        if (flightSegmentList != null && !flightSegmentList.isEmpty()) {
            for (TravelFlightSegmentInformationModel model : flightSegmentList) {
                orders.add(new TravelListItem(model));
            }
        } else if (trainInfoList != null) {
            for (SchTrainItemInformationModel model : trainInfoList) {
                orders.add(new TravelListItem(model));
            }
        }
        return orders;
    }
}
