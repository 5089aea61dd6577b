package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;

import java.util.ArrayList;

/**
 * One path package row of the list: the package's own fields (as in PathPackageInformationModel)
 * and copies of the member cards, in the package's order.
 */
public class PathPackageViewModel {
    public long attachSmartTripId = 0L;
    public long packageId = 0L;
    public int cityId = 0;
    public String cityName = "";
    public String mapImage = "";
    public String playDate = "";
    public final ArrayList<ScheduleCardInformationModel> cardList = new ArrayList<>();
}
