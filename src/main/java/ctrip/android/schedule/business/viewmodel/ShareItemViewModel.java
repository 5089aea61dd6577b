package ctrip.android.schedule.business.viewmodel;

/**
 * One card in a shared trip picture: displayType 1 shows four lines, 2 shows two.
 */
public class ShareItemViewModel {
    public int displayType = 0;
    public String title = "";
    public String typeOneLine1 = "";
    public String typeOneLine2 = "";
    public String typeOneLine3 = "";
    public String typeOneLine4 = "";
    public String typeTwoLine1 = "";
    public String typeTwoLine2 = "";
    /** yyyyMMddHHmmss */
    public String dateTime = "";
}
