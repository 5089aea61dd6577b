/*
 * Builds two kinds of map links from coordinates: a Google Static Maps image URL with one marker
 * per legal point, and an in-app destination-map route opened from a Context. The short
 * getGoogleMapUrl overload derives a 2:1 size from the screen width and delegates to the full one,
 * which returns null when any input is missing. gotoMap reduces its coordinate list to one GCJ-02
 * center and one WGS-84 center. It packs them with the name into a URL-encoded JSON point list and
 * falls back to the H5 container when the route is not matched.
 */
package ctrip.android.schedule.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.android.schedule.business.generate.model.SchBasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.business.schema.IntentHandlerUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;

/**
 * Map 工具类。
 */
public class CtsMapUtil {
    /**
     * 谷歌 Map 地址。
     */
    private static final String MAP_ADDRESS = "https://maps.google.cn/maps/api/staticmap";
    /**
     * 谷歌 Map 密钥。
     */
    public static final String MapKey = "YOUR_GOOGLE_MAPS_API_KEY";

    /**
     * 获取谷歌 Map 路径，支持多个点。
     */
    public static String getGoogleMapUrl(String url, int mapWidth, int mapHeight, BasicCoordinateModel... coordinateModelList) {
        String markUrl = null;
        // Returns null, not an empty string, when there are no coordinates, the icon URL is null
        // or empty, or either size is zero; negative sizes are not rejected.
        if (coordinateModelList != null && coordinateModelList.length != 0 && !TextUtils.isEmpty(url) && mapWidth != 0 && mapHeight != 0) {
            // A single marker gets a fixed zoom of 15; with two or more no zoom is sent, and the
            // map service fits the view to the markers.
            String zoom = coordinateModelList.length > 1 ? "" : "&zoom=15";
            StringBuffer mapBuffer = new StringBuffer(MAP_ADDRESS);
            mapBuffer.append("?");
            mapBuffer.append("markers=");
            mapBuffer.append("icon:");
            // The icon URL is appended as given, without encoding, and all markers share this one
            // icon style.
            mapBuffer.append(url);
            // 遍历循环
            for (BasicCoordinateModel coordinateModel : coordinateModelList) {
                BasicCoordinateModel model = coordinateModel;
                // Points failing ScheduleUtilV2.isLegalLocation are skipped; e.g. (31.2,121.4) and
                // (39.9,116.4) give "markers=icon:<url>|31.2,121.4|39.9,116.4", and if every point
                // fails only the icon is left.
                if (ScheduleUtilV2.isLegalLocation(model.latitude, model.longitude)) {
                    mapBuffer.append("|");
                    mapBuffer.append(model.latitude);
                    mapBuffer.append(",");
                    mapBuffer.append(model.longitude);
                }
            }
            mapBuffer.append("&key=").append(MapKey);
            // scale=2 asks for a double-density image; e.g. a 700 by 350 request ends
            // "&scale=2&size=700x350", with "&zoom=15" between them only for one point.
            mapBuffer.append("&scale=2").append(zoom).append("&size=").append(String.valueOf(mapWidth)).append("x").append(String.valueOf(mapHeight));
            markUrl = mapBuffer.toString();
        }
        return markUrl;
    }

    /**
     * 获取谷歌 Map 路径，默认宽高比。
     */
    public static String getGoogleMapUrl(String url, BasicCoordinateModel... coordinateModelList) {
        // Width is the window width less a 20dp margin, and height is half of it; e.g. a 1080px
        // window at 3x density gives 1080 - 60 = 1020 by 510.
        int mapWidth = DeviceUtil.getWindowWidth() - DeviceInfoUtil.getPixelFromDip(20.0f);
        int mapHeight = mapWidth / 2;
        return getGoogleMapUrl(url, mapWidth, mapHeight, coordinateModelList);
    }

    /**
     * 打开 Map Native 路由。
     */
    public static void gotoMap(Context context, long districtId, boolean isOversea, ArrayList<SchBasicCoordinateModel> coordinateModelList, String name) {
        // Does nothing for a null context or a null or empty list.
        if (context != null && !CtsCollectionUtil.isEmpty(coordinateModelList)) {
            // 1.定义 host
            StringBuffer sb = new StringBuffer("ctrip://wireless/destination/toDestinationMap?");
            // 1.1.定义业务类型 mapBizType
            sb.append("mapBizType=").append("scheduleDetail");
            sb.append("&mapConfigType=").append("listDetailConfig");
            sb.append("&districtId=").append(districtId);
            sb.append("&isPOIOversea=").append(isOversea ? 1 : 0);
            // 1.2.定义中心点
            String centerGD = "0.0";
            String centerGCJLng = "0.0";
            String centerGGLat = "0.0";
            String centerGGlng = "0.0";
            // When several coordinates share a type, the last one wins. Types other than GD (0) and
            // GG (1) are ignored.
            for (SchBasicCoordinateModel coordinateModel : coordinateModelList) {
                if (coordinateModel.coordinateType == 0) {
                    centerGD = CtsStringUtil.isNoEmpty(coordinateModel.latitude) ? coordinateModel.latitude : "0.0";
                    centerGCJLng = CtsStringUtil.isNoEmpty(coordinateModel.longitude) ? coordinateModel.longitude : "0.0";
                } else if (coordinateModel.coordinateType == 1) {
                    centerGGLat = CtsStringUtil.isNoEmpty(coordinateModel.latitude) ? coordinateModel.latitude : "0.0";
                    centerGGlng = CtsStringUtil.isNoEmpty(coordinateModel.longitude) ? coordinateModel.longitude : "0.0";
                }
            }
            if (CtsStringUtil.isEmpty(centerGD) && CtsStringUtil.isEmpty(centerGCJLng) && CtsStringUtil.isEmpty(centerGGLat) && CtsStringUtil.isEmpty(centerGGlng)) {

            }
            // Type 0 fills the GCJ-02 keys and type 1 the WGS-84 keys; a type absent from the list
            // is sent as 0.0.
            sb.append("&centerGCJ02CoordLat=").append(centerGD);
            sb.append("&centerGCJ02CoordLng=").append(centerGCJLng);
            sb.append("&centerWGS84CoordLat=").append(centerGGLat);
            sb.append("&centerWGS84CoordLng=").append(centerGGlng);

            // 1.3.定义数据点
            JSONArray pointArray = new JSONArray();
            JSONObject json = new JSONObject();
            // The name is URL-encoded inside the JSON and the whole JSON text is encoded again
            // when appended, so the name is encoded twice in the final URL. The one point repeats
            // the center values.
            json.put("name", CtsEncoderUtil.urlEncode(name));
            json.put("gcj02CoordLat", centerGD);
            json.put("gcj02CoordLng", centerGCJLng);
            json.put("wgs84CoordLat", centerGGLat);
            json.put("wgs84CoordLng", centerGGlng);
            pointArray.add(json);
            sb.append("&pointList=").append(CtsEncoderUtil.urlEncode(pointArray.toJSONString()));
            String url = sb.toString();
            CtsLog.d("CtsMapUtil", url);
            // The scheme check runs on the decoded URL; when it finds no scheme or
            // IntentHandlerUtil.isJumpByUrl returns false, the same URL goes to the H5 container
            // instead.
            boolean match = Uri.parse(Uri.decode(url)).getScheme() != null && IntentHandlerUtil.isJumpByUrl(url);
            if (!match) {
                CtripH5Manager.goToH5AdvContainer(context, url, "", null, false);
            }
        }
    }
}
