package ctrip.android.schedule.common.model;

public class PassengerInfo {
    public String title = "";
    public String subtitle = "";
    public String iconUrl = "";
    /** the passenger's Chinese and English names, compared by the passenger filter */
    public String nameCn = "";
    public String nameEn = "";
    /**
     * New entries start out selected, and their text fields start as "".
     */
    public boolean selected = true;
}
