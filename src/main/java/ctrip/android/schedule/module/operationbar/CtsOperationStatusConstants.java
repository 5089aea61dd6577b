/*
 * Maps an integer operation status code to its display attributes, a hex text color and two
 * drawable resource ids, and getStatusValue resolves a code to its constant.
 */
package ctrip.android.schedule.module.operationbar;

import ctrip.android.schedule.R;

public enum CtsOperationStatusConstants {

    FINISH(0, "#666666", R.drawable.schedule_operation_finish, R.drawable.schedule_operation_arrow),
    WARNING(1, "#ED494B", R.drawable.schedule_operation_warning, R.drawable.schedule_operation_warning_arrow),
    MIDDLE(2, "#666666", R.drawable.schedule_operation_middle, R.drawable.schedule_operation_arrow);

    public int mStatus;
    public String mColor;
    public int mStatusPic, mArrowPic;

    private CtsOperationStatusConstants(int mStatus, String mColor, int mStatusPic, int mArrowPic) {
        this.mStatus = mStatus;
        this.mColor = mColor;
        this.mStatusPic = mStatusPic;
        this.mArrowPic = mArrowPic;
    }

    /**
     * Scans values() in declaration order for a matching code; for example, 1 returns WARNING with
     * color #ED494B.
     */
    public static CtsOperationStatusConstants getStatusValue(int mStatus) {
        CtsOperationStatusConstants[] constants = values();
        for (CtsOperationStatusConstants co : constants) {
            if (mStatus == co.mStatus) {
                return co;
            }
        }

        // Any unmatched code, such as 5 or -1, falls back to MIDDLE.
        return MIDDLE;
    }
}
