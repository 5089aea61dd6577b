/*
 * Holds one flight's live status fields as plain strings, all null until a caller sets them.
 */
package ctrip.android.schedule.business.sender.cachebean;

import ctrip.android.basebusiness.pagedata.CacheBean;

/**
 * 实时动态
 */
public class FlightDynamicsCacheBean extends CacheBean {
    public String aportCode;
    public String dportCode;
    public String departDate;
    public String flightNo;
    public String message;
    public String flightStatus;

    public FlightDynamicsCacheBean() {
        super();

    }
}
