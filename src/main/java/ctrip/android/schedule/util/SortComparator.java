/*
 * Orders items by noTravelItem.sortNo ascending. Nulls sort before everything, and objects that
 * are not SortableItem get Integer.MAX_VALUE, so they sort after all real numbers.
 */
package ctrip.android.schedule.util;

import ctrip.android.schedule.common.model.SortableItem;

import java.util.Comparator;

public class SortComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        if (o1 == o2) {
            return 0;
        }

        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }

        int o1SortNo = getSortNo(o1);
        int o2SortNo = getSortNo(o2);

        if (o1SortNo == o2SortNo) {
            return 0;
        }

        // Comparing rather than subtracting avoids int overflow with the MAX_VALUE default.
        return o1SortNo > o2SortNo ? 1 : -1;
    }

    int getSortNo(Object item) {

        int sortNo = Integer.MAX_VALUE;
        if (item instanceof SortableItem) {
            SortableItem sortableItem = (SortableItem) item;
            sortNo = sortableItem.noTravelItem.sortNo;
        }
        return sortNo;
    }
}
