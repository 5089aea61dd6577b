/*
 * Answers two network questions for the schedule module: whether the active connection is Wi-Fi,
 * read through the application context held by FoundationContextHolder, and whether a URL answers
 * a HEAD request with status 200. The URL check runs on a new thread and posts its result back
 * through a main-looper Handler, so the listener may touch views.
 */
package ctrip.android.schedule.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import ctrip.foundation.FoundationContextHolder;

/**
 * Network state and URL checks.
 */
public class CtsNetWorkUtils {

    public static boolean isWifiConnected() {
        Context context = FoundationContextHolder.context;
        if (context == null) {
            // Without an application context there is nothing to ask, so the answer is "no Wi-Fi"
            // rather than an exception.
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        // A connected mobile network gives false; only an active, connected network of type Wi-Fi
        // counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Asks the url's server off the main thread; listener hears on the main thread whether it
     * answered 200.
     */
    public static void isValid(final String url, final OnUrlListener listener) {
        // An empty url or a missing listener returns at once without starting a thread, and the
        // listener is then never called.
        if (TextUtils.isEmpty(url) || listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean valid = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // HEAD asks for the status line and headers only, so no body is downloaded.
                    connection.setRequestMethod("HEAD");
                    connection.setConnectTimeout(5000);
                    // Only 200 counts: a redirect such as 301, a 404 or a 500 all give false.
                    valid = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    connection.disconnect();
                } catch (Exception e) {
                    // Any failure, such as a malformed url, a timeout or no network, is logged and
                    // leaves valid false, so the listener still hears a result.
                    CtsLog.d("CtsNetWorkUtils", "url check failed: " + e);
                }
                // valid is assigned inside the try, so it is copied into a final local that the
                // main-thread Runnable can capture.
                final boolean result = valid;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(result);
                    }
                });
            }
        }).start();
    }
}
