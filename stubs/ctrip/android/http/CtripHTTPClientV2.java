package ctrip.android.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the host app's HTTP client: a real okhttp3 GET; the callback runs on okhttp's
 * thread (without a network it reports the failure).
 */
public class CtripHTTPClientV2 {
    private static final CtripHTTPClientV2 instance = new CtripHTTPClientV2();

    private final OkHttpClient client = new OkHttpClient();

    public static CtripHTTPClientV2 getInstance() {
        return instance;
    }

    public void asyncGet(String url, Map<String, String> headers, final CtripHTTPCallbackV2 callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new CtripHttpFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.onResponse(new CtripHttpResponse(response));
            }
        });
    }
}
