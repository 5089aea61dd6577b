/*
 * Plain data holder for discovery content. The description and image start as empty strings, the
 * title starts as null, and the live-video discovery starts as a fresh instance.
 */
package ctrip.android.schedule.common.model;

import ctrip.android.schedule.business.generate.model.HeadDiscoveryInformationModel;
import ctrip.android.schedule.business.generate.model.LiveVideoDiscoveryInformationModel;

public class NoTripHeadModel {
    public HeadDiscoveryInformationModel headDiscovery;

    public String discoveryDesc = "";
    public String discoveryImage = "";
    public String discoveryTitle;
    public LiveVideoDiscoveryInformationModel liveVideoDiscovery = new LiveVideoDiscoveryInformationModel();
}
