/*
 * Declares one request for the discovery channel list, reached through
 * ModuleManager.getDiscoverySender and answered through a DataEvent typed to
 * DiscoveryChannelLiteResponse.
 */
package ctrip.android.schedule.businessTransfer.inter;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.DiscoveryChannelLiteRequest;
import ctrip.android.schedule.business.generate.DiscoveryChannelLiteResponse;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.core.ProtcolParam;
import ctrip.android.schedule.businessTransfer.core.RequestParam;

public interface DiscoveryChannelSender {

    /**
     * cityId is a long here, while the other senders in this package pass city ids as int.
     * viewState is handed over as a plain String next to the token.
     */
    @RequestParam(requestBean = DiscoveryChannelLiteRequest.class)
    SenderResultModel getDiscoveryChannelList(
            @ProtcolParam(fieldName = "cityId")long cityId,
            @ProtcolParam(fieldName = "token")String token,
            @ProtcolParam(fieldName = "viewState")String viewState,
            DataEvent<DiscoveryChannelLiteResponse> dataEvent);
}
