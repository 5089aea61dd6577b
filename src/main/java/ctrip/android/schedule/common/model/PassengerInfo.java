package ctrip.android.schedule.common.model;

public class PassengerInfo {
    public String title = "";
    public String subtitle = "";
    public String iconUrl = "";
    /**
     * New entries start out selected, and their text fields start as "".
     */
    public boolean selected = true;
}
