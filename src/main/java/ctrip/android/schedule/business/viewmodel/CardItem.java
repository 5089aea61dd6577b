package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generatesoa.model.SchBasicCoordinateModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;

import java.util.Map;

/**
 * What a card's map row (widget CtsMapView) shows and opens: its place, and whether a tap starts
 * navigation or opens the map page.
 */
public class CardItem {
    public String title;
    public SchBasicCoordinateModel location;
    public long poiId;
    public String poiType;
    public long cityId;
    public boolean showGuide;
    public Map<String, Object> logData;
    public ScheduleCardInformationModel traceInfo;
}
