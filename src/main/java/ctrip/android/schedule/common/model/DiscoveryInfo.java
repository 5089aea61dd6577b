/*
 * Plain data holder for one discovery entry. It holds a head block, a title, a subtitle, a link
 * and a live-video block. Subtitle, link and live-video start non-null, while head and title start
 * null.
 */
package ctrip.android.schedule.common.model;

import ctrip.android.schedule.business.generate.model.HeadDiscoveryInformationModel;
import ctrip.android.schedule.business.generate.model.LiveVideoDiscoveryInformationModel;

public class DiscoveryInfo {

    public HeadDiscoveryInformationModel headDiscovery;//头部属性
    public String title;
    public String subtitle = "";
    public String linkUrl = "";
    public LiveVideoDiscoveryInformationModel liveVideoDiscovery = new LiveVideoDiscoveryInformationModel();
}
