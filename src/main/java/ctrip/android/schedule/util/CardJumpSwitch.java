package ctrip.android.schedule.util;

/**
 * Switches of the older card pages: the travel-remind request, and the add-POI panel on the card
 * detail page (off: a discovered POI opens its detail url instead). Both are on; the host sets no
 * other value here.
 */
public class CardJumpSwitch {

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isPoiDialogEnabled() {
        return true;
    }
}
