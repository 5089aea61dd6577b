/*
 * Carries one passenger's names for matching, along with a self flag and a filtered-out flag.
 */
package ctrip.android.schedule.module.passengerfilter;

public class CTSPassengerModel {

    public String pingYinName = "";
    public String nameCN = "";
    public String nameEN = "";
    public boolean isSelf = false;

    /**
     * 是否被筛选掉
     */
    public boolean isElimination = false;

}
