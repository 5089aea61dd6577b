/*
 * Holds one day of a path: its id, day number, memo and list of path elements, each with a
 * non-null default. clone() returns a copy whose element list is replaced by the result of
 * BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class DailyPathInfoModel extends CtsBeanModel implements Cloneable {
    /**
     * path id
     */
    public long pathId = 0L;

    /**
     * 第几天
     */
    public int dayNumber = 0;

    /**
     * 备注信息
     */
    public String memo = "";

    /**
     * 行程段列表
     */
    public ArrayList<PathElementInfoModel> pathElementList = new ArrayList<>();

    @Override
    public DailyPathInfoModel clone() {
        DailyPathInfoModel cloned = null;
        try {
            cloned = (DailyPathInfoModel) super.clone();
            cloned.pathElementList = BusinessListUtil.cloneList(this.pathElementList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null only if super.clone() itself throws.
        return cloned;
    }
}
