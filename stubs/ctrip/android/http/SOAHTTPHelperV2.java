package ctrip.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import ctrip.business.server.ScheduleServer;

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
        // the server stand-in answers with a bean of responseClass, or null when it has none
        final T response = ScheduleServer.answer(request, responseClass);
        final Exception failure = new IOException("no server for " + request.getPath());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response != null) callback.onSuccess(response); else callback.onFailed(request, failure);
            }
        });
    }

    public interface HttpCallback<T> {
        void onSuccess(T response);

        void onFailed(BaseHTTPRequest request, Exception e);
    }
}
