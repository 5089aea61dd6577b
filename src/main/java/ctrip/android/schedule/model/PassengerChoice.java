package ctrip.android.schedule.model;

/**
 * A passenger name offered in the passenger filter, with its selection state.
 */
public class PassengerChoice {
    public String userName = "";
    public String combinationName = "";
    public String nameCN = "";
    public String nameEN = "";
    public boolean isSelected;
    public boolean checked;
}
