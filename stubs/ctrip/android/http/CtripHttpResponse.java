package ctrip.android.http;

import okhttp3.Response;

/**
 * Stand-in for the host app's HTTP response: wraps the okhttp3 response.
 */
public class CtripHttpResponse {
    private final Response response;

    public CtripHttpResponse(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
