/*
 * Marks HTTP request beans here as Serializable on top of BaseHTTPRequest.
 */
package ctrip.android.schedule.business.util;

import ctrip.android.http.BaseHTTPRequest;

import java.io.Serializable;

public class CtsBaseHTTPRequest extends BaseHTTPRequest implements Serializable {
    public CtsBaseHTTPRequest() {}
}
