/*
 * Plain record of a trip's name, count, timestamp and status.
 */
package ctrip.android.schedule.business.viewmodel;

public class TripKeyInfo {

    public String name;

    public int count;

    public long timestamp;

    public int status;

}
