/*
 * Holds one route card, made of a plan id, title, play date, map image and a nested
 * DailyPathInfoModel; clone gives the copy its own pathInfo instead of the reference super.clone()
 * copied.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 日程路线卡片的信息模型
 */
public class SchDailyPathCardInformationModel extends CtsBeanModel implements Cloneable {
    public long travelPlanId = 0;
    public String title = "";
    public String playDate = "";
    public String mapImage = "";
    public DailyPathInfoModel pathInfo = new DailyPathInfoModel();

    @Override
    public SchDailyPathCardInformationModel clone() {
        SchDailyPathCardInformationModel ret = null;
        try {
            ret = (SchDailyPathCardInformationModel) super.clone();
            // A null pathInfo stays null in the copy rather than causing a NullPointerException on
            // the clone call.
            if (this.pathInfo != null) {
                ret.pathInfo = this.pathInfo.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
