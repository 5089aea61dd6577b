package ctrip.android.schedule.util;

import ctrip.android.schedule.business.generate.model.NoTravelScheduleDiscoveryItemModel;
import ctrip.android.schedule.business.sender.cachebean.NoTravelScheduleDiscoveryCacheBean;
import ctrip.android.schedule.util.preference.DiscoveryRedPointPreference;

/**
 * Works out the discovery red point from a discovery response: on while an item has not been
 * tapped at its current timestamp (and the page has been loaded once), and tells the callback.
 */
public class RedPointManager {

    private static final RedPointManager instance = new RedPointManager();

    public static RedPointManager getInstance() {
        return instance;
    }

    public void updateRedPoints(NoTravelScheduleDiscoveryCacheBean cacheBean) {
        boolean hasNew = false;
        DiscoveryRedPointPreference preference = DiscoveryRedPointPreference.getInstance();
        if (cacheBean != null && cacheBean.discoveryItemList != null && preference.isRedPointEnabled()) {
            for (NoTravelScheduleDiscoveryItemModel model : cacheBean.discoveryItemList) {
                if (preference.isNewItem(String.valueOf(model.discoveryItemId), model.timestamp)) {
                    hasNew = true;
                    break;
                }
            }
        }
        ScheduleAppUtil.isHasRedPoint = hasNew;
        RedPointCallback callback = ScheduleAppUtil.getRedPointCallBack();
        if (callback != null) {
            callback.onResult(cacheBean, hasNew);
        }
    }
}
