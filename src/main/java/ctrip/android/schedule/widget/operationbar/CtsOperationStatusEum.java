/*
 * Maps an order status number to the text colour and the icons used to draw that status in the
 * operation bar.
 */
package ctrip.android.schedule.widget.operationbar;

import ctrip.android.schedule.R;

public enum CtsOperationStatusEum {
    /**
     * FINISH and MIDDLE share the same grey colour and arrow, and differ only in the status
     * picture.
     */
    FINISH(0, "#666666", R.drawable.cts_order_statue_normal, R.drawable.cts_arrow_right_two),
    WARNING(1, "#ED494B", R.drawable.cts_order_statue_warning, R.drawable.cts_red_arrow_right),
    MIDDLE(2, "#666666", R.drawable.cts_order_statuee_waiting, R.drawable.cts_arrow_right_two);

    public int mStatus;
    public String mColor;
    public int mStatusPic;
    public int mArrowPic;

    CtsOperationStatusEum(int status, String color, int statusPic, int arrowPic) {
        mStatus = status;
        mColor = color;
        mStatusPic = statusPic;
        mArrowPic = arrowPic;
    }

    /**
     * 获取订单枚举值 status 0灰色 1红色 2灰色，未匹配时返回 MIDDLE
     */
    public static CtsOperationStatusEum getStatusValue(int status) {
        // Scans the three constants in order, and the first whose mStatus equals the argument
        // wins. For example, 1 gives WARNING, and 7 matches none.
        for (CtsOperationStatusEum eum : CtsOperationStatusEum.values()) {
            if (status == eum.mStatus) {
                return eum;
            }
        }
        return MIDDLE;
    }
}
