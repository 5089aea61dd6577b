package ctrip.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Stand-in for the host app's SOA HTTP helper: sends a request and calls back on the main
 * thread with the response or the failure.
 */
public class SOAHTTPHelperV2 {
    private static final SOAHTTPHelperV2 instance = new SOAHTTPHelperV2();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SOAHTTPHelperV2 getInstance() {
        return instance;
    }

    public <T> void sendRequest(final BaseHTTPRequest request, final Class<T> responseClass,
                                final HttpCallback<T> callback) {
        // SERVER STAND-IN: the server stand-in is not written yet. This is the one place where it
        // is to be called with (request, responseClass) and its response handed to onSuccess;
        // until then every request fails.
        final Exception failure = new IOException("no server for " + request.getPath());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(request, failure);
            }
        });
    }

    public interface HttpCallback<T> {
        void onSuccess(T response);

        void onFailed(BaseHTTPRequest request, Exception e);
    }
}
