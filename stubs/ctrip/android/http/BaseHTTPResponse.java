package ctrip.android.http;

/**
 * Stand-in for the host app's SOA HTTP response base.
 */
public class BaseHTTPResponse {
}
