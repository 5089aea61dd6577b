/*
 * Maps a numeric promotion type to a three-item list: a one-character label followed by two color
 * strings, which mix #RRGGBB and #AARRGGBB forms.
 */
package ctrip.android.schedule.util;

import java.util.ArrayList;

public class CtsShoppingPromotionTypeUtil {
    public static ArrayList<String> getPromotionType(int promotionType) {
        ArrayList<String> result = new ArrayList<>();
        // Types 6, 7 and 11 share one entry; any other value, including zero or negatives, leaves
        // the list empty, so callers must check its size before reading index 0.
        switch (promotionType) {
            case 1:
                result.add("减");
                result.add("#0ECFB8");
                result.add("#FF09D4BB");
                break;
            case 2:
                result.add("返");
                result.add("#5AB7FF");
                result.add("#FF5AB7FF");
                break;
            case 3:
                result.add("赠");
                result.add("#FF9933");
                result.add("#FFF79300");
                break;
            case 4:
                result.add("代");
                result.add("#FF7F6E");
                result.add("#FFFF7F6E");
                break;
            case 5:
                result.add("兑");
                result.add("#FBB728");
                result.add("#FFF79300");
                break;
            case 6:
            case 7:
            case 11:
                result.add("退");
                result.add("#FF4CD964");
                result.add("#78CF87");
                break;
            case 8:
                result.add("赏");
                result.add("#FF3B30");
                result.add("#FFFF7F6E");
                break;
            case 9:
                result.add("银");
                result.add("#0099F7");
                result.add("#FF5AB7FF");
                break;
            case 10:
                result.add("卡");
                result.add("#D8AB7B");
                result.add("#FFF79300");
                break;
        }

        // A new list is returned on every call, never null.
        return result;
    }
}
