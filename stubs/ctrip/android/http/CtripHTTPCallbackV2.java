package ctrip.android.http;

/**
 * Stand-in for the host app's HTTP client callback.
 */
public interface CtripHTTPCallbackV2 {

    void onFailure(CtripHttpFailure failure);

    void onResponse(CtripHttpResponse response);
}
