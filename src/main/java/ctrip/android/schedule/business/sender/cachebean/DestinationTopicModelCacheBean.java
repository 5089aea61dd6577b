/*
 * Wraps a single DestinationTopicModel, which stays null until a caller assigns it.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.schedule.business.generate.model.DestinationTopicModel;

public class DestinationTopicModelCacheBean extends PageCacheBean{

    public DestinationTopicModel destinationTopicModel;

    public DestinationTopicModelCacheBean() {
        super();
    }
}
