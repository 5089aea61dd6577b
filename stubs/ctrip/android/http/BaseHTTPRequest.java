package ctrip.android.http;

/**
 * Stand-in for the host app's SOA HTTP request base: a request names its service by its path.
 */
public class BaseHTTPRequest {

    public String getPath() {
        return "";
    }
}
