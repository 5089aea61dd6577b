/*
 * Declares the single request that fetches schedule app settings, obtained through
 * ModuleManager.getSchAppSettingsSender.
 */
package ctrip.android.schedule.businessTransfer.inter;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.SchAppSettingsGetRequest;
import ctrip.android.schedule.business.generate.SchAppSettingsGetResponse;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.core.RequestParam;

public interface AppSettingSender {

    @RequestParam(requestBean = SchAppSettingsGetRequest.class)
    SenderResultModel getAppSettings(
            DataEvent<SchAppSettingsGetResponse> dataEvent);
}
