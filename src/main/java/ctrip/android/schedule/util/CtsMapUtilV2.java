package ctrip.android.schedule.util;

import android.content.Context;
import android.net.Uri;

import ctrip.android.schedule.business.generatesoa.model.SchBasicCoordinateModel;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.business.schema.IntentHandlerUtil;

public class CtsMapUtilV2 {
    public static String HOTEL = "HOTEL";
    public static String SIGHT = "SIGHT";

    /**
     * Returns an empty string for null, and a missing latitude or longitude becomes 0.0. For
     * example lat 31.2, lng 121.4 and type BD09 give 31.2-121.4-b-0; an unknown type keeps the
     * default g.
     */
    private static String getCoordinateStr(SchBasicCoordinateModel coor) {
        if (coor == null) {
            return "";
        }
        StringBuffer coordinateStringBuffer = new StringBuffer();

        String lat = "0.0";
        if (CtsStringUtil.isNoEmpty(coor.latitude)) {
            lat = coor.latitude;
        }
        String lng = "0.0";
        if (CtsStringUtil.isNoEmpty(coor.longitude)) {
            lng = coor.longitude;
        }

        coordinateStringBuffer.append(lat).append("-").append(lng);

        String coordinateSystem = "g";
        if (coor.coordinateType.equals("WGS84")) {
            coordinateSystem = "w";
        } else if (coor.coordinateType.equals("GCJ02")) {
            coordinateSystem = "g";
        } else if (coor.coordinateType.equals("BD09")) {
            coordinateSystem = "b";
        }
        coordinateStringBuffer.append("-").append(coordinateSystem).append("-0");
        return coordinateStringBuffer.toString();
    }



    /**
     * Passes poiId 0, which selects source=destination rather than nearby.
     */
    public static void gotoMap(Context context, String type, long districtId, SchBasicCoordinateModel coordinate) {
        gotoMap(context, type, districtId, 0L, coordinate);
    }


    /**
     * Does nothing when the context is null or the location manager rejects the coordinate.
     */
    public static void gotoMap(Context context, String type, long districtId, long poiId, SchBasicCoordinateModel coordinate) {
        if (context == null) {
            return;
        }
        if (!CtsLocationMgr.INSTANCE.isCoordinateLegal(coordinate.latitude, coordinate.longitude)) {
            return;
        }

        StringBuffer schema = new StringBuffer("ctrip://wireless/destination/allmap?");
        // A positive poiId switches to the nearby source and adds the poiId parameter.
        if (poiId > 0) {
            schema.append("source=nearby");
            schema.append("&poiId=").append(poiId);
        } else {
            schema.append("source=destination");
        }

        // HOTEL opens the RESTAURANT tab and SIGHT opens SIGHT; any other type adds no tabType.
        if (HOTEL.equals(type)) {
            schema.append("&tabType=RESTAURANT");
        } else if (SIGHT.equals(type)) {
            schema.append("&tabType=SIGHT");
        }
        schema.append("&districtId=").append(districtId);
        schema.append("&centerlatlons=").append(getCoordinateStr(coordinate));
        CtsLog.d("CtsMapUtilV2", schema.toString());
        // The decoded form is only parsed to test for a scheme. Both IntentHandlerUtil and the H5
        // container receive the undecoded string.
        String schemaAfterDecode = Uri.decode(schema.toString());
        Uri schemaUri = Uri.parse(schemaAfterDecode);
        // The H5 container runs only when the URI has no scheme or isJumpByUrl returns false.
        if (schemaUri.getScheme() != null && IntentHandlerUtil.isJumpByUrl(schema.toString())) {
            // 已由IntentHandlerUtil完成跳转
        } else {
            CtripH5Manager.goToH5AdvContainer(context, schema.toString(), "", null, false);
        }
    }
}
