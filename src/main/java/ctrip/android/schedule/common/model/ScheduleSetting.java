/*
 * Key, value and label strings, each empty by default, plus an enabled flag that is true by
 * default.
 */
package ctrip.android.schedule.common.model;

public class ScheduleSetting {

    public String key = "";
    public String value = "";
    public String label = "";
    public boolean enabled = true;
}
