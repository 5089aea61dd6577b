package ctrip.base.logical.component.commonview.citylist.util;

/**
 * Stand-in for the host app's city-list helper: the word that the location-status rows of a
 * city list ("定位中……" and the like) carry in their names.
 */
public class CityUtil {
    public static final String TAG_ITEMPROCESS_LOCATION = "定位";
}
