/*
 * Declares the supplement-card request, reached through ModuleManager.getScheduleViceCard.
 */
package ctrip.android.schedule.businessTransfer.inter;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.SupplementCardGetResponse;
import ctrip.android.schedule.business.generate.model.SupplementCardArgModel;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.core.ProtcolParam;

import java.util.ArrayList;

public interface ViceCardSender {

    SenderResultModel getScheduleViceCard(
            @ProtcolParam(fieldName = "argsList")ArrayList<SupplementCardArgModel> argModels,
            DataEvent<SupplementCardGetResponse> dataEvent );

}
