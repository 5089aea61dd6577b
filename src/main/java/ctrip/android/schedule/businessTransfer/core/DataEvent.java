/*
 * Callback pair receiving either a decoded response or an error code with its failure model.
 */
package ctrip.android.schedule.businessTransfer.core;

import ctrip.android.basebusiness.sotp.models.ResponseModel;

public interface DataEvent<T> {
    void onFail(int errorCode, ResponseModel responseModel);
    void onSuccess(T t);
}
