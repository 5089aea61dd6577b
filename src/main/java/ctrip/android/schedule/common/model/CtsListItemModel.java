package ctrip.android.schedule.common.model;

/**
 * A row of the no-trip list: its layout (uiType) and what it shows (subType).
 */
public class CtsListItemModel {
    public int uiType = 0;
    public int subType = 0;
}
