package ctrip.business.util;

import ctrip.business.CtripBusinessBean;

import java.util.ArrayList;

/**
 * Stand-in for the host app's BusinessListUtil.
 */
public class BusinessListUtil {

    /**
     * A deep copy of a bean list: each CtripBusinessBean element is cloned, other elements (strings,
     * numbers) are shared. A null list gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> cloneList(ArrayList<T> list) {
        if (list == null) {
            return null;
        }
        ArrayList<T> copy = new ArrayList<>(list.size());
        for (T item : list) {
            copy.add(item instanceof CtripBusinessBean ? (T) ((CtripBusinessBean) item).clone() : item);
        }
        return copy;
    }
}
