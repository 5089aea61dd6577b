/*
 * Serializable base for HTTP responses here, adding nothing else to BaseHTTPResponse.
 */
package ctrip.android.schedule.business.util;

import ctrip.android.http.BaseHTTPResponse;

import java.io.Serializable;

public class CtsBaseHTTPResponse extends BaseHTTPResponse implements Serializable {
    public CtsBaseHTTPResponse() {
    }
}
