/*
 * Trims a list of operation buttons to at most two entries.
 */
package ctrip.android.schedule.util;

import ctrip.android.schedule.widget.operationbar.OperationButtonItem;

import java.util.ArrayList;

public class CtsListUtil {

    /**
     * Lists that are null or hold two or fewer items are returned as the same object. Longer lists
     * are copied into a new list with only items 0 and 1, so a list of five yields two.
     */
    public static ArrayList<OperationButtonItem> operationList(ArrayList<OperationButtonItem> dataList) {
        if (dataList == null || dataList.size() <= 2) {
            return dataList;
        }

        ArrayList<OperationButtonItem> cacheList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (i == 2) {
                break;
            }
            cacheList.add(dataList.get(i));
        }
        return cacheList;
    }
}
