/*
 * Holds one day's route in short form as a path id, an int day number, a memo and an ArrayList of
 * SimplePathElementInfoModel entries kept in list order.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 简略版日程路线, 本质是一天路线的信息
 */
public class SimpleDailyPathInfoModel extends CtsBeanModel implements Cloneable {

    public long pathId = 0;
    public int dayNumber = 0;
    public String memo = "";
    public ArrayList<SimplePathElementInfoModel> pathElementList = new ArrayList<>();

    @Override
    public SimpleDailyPathInfoModel clone() {
        SimpleDailyPathInfoModel ret = null;
        try {
            ret = (SimpleDailyPathInfoModel) super.clone();
            // The copy's pathElementList comes from BusinessListUtil.cloneList rather than the
            // reference super.clone() copied.
            ret.pathElementList = BusinessListUtil.cloneList(this.pathElementList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
