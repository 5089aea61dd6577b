package ctrip.android.schedule.business.soa;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.SOAHTTPHelperV2;
import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;

/**
 * Sends an SOA request (the service named by the request's path) through the host's
 * SOAHTTPHelperV2 and hands the response of the given class, or the failure, to the callback.
 */
public class CtsSoaRequestSender {

    public static <T extends CtsBaseHTTPResponse> void send(CtsBaseHTTPRequest request, Class<T> responseClass,
                                                            final ResponseCallback<T> callback) {
        SOAHTTPHelperV2.getInstance().sendRequest(request, responseClass, new SOAHTTPHelperV2.HttpCallback<T>() {
            @Override
            public void onSuccess(T response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(BaseHTTPRequest request, Exception e) {
                if (callback != null) {
                    callback.onError(new ApiError(e));
                }
            }
        });
    }

    public static <T extends CtsBaseHTTPResponse> void sendRequest(CtsBaseHTTPRequest request, Class<T> responseClass,
                                                                   ResponseCallback<T> callback) {
        send(request, responseClass, callback);
    }
}
