/*
 * Base map screen for a trip schedule. On creation it reads the trip list, turns it into map items
 * and picks the items to frame, either from a forced index passed in the intent or from the
 * device's located city. The chosen city's item coordinates are gathered into mZoomLatLngs and
 * handed to the subclass through startloadTravelSchduleMap. Drawing markers, centering and fitting
 * bounds are left to the abstract hooks. Both the initial locate and navigation pass a
 * fine-location permission check, and its request code decides which one starts. A mark pop window
 * can start a nearby-POI search; the callback fills recommendPoiList and redraws the around-POI
 * markers, and dismissing the pop window cancels the search by its saved token.
 */
package ctrip.android.schedule.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.CtripServerInterfaceNormal;
import ctrip.android.activity.manager.CtripDialogManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.ImageSizeInfoModel;
import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.TripRecommendPOISender;
import ctrip.android.schedule.business.sender.cachebean.RecommendPOICacheBean;
import ctrip.android.schedule.fragment.SchedulePoiDetailFragment;
import ctrip.android.schedule.map.AroundPoiItem;
import ctrip.android.schedule.map.AroundPoiMarkPopWindow;
import ctrip.android.schedule.map.MapCoordinateConverter;
import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.android.schedule.map.TravelMapItem;
import ctrip.android.schedule.map.TravelMarkPopWindow;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.CtsLog;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.core.util.MapNavigationUtil;
import ctrip.base.core.util.permission.PermissionListener;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程地图 Base Activity
 *
 */
public abstract class TravelScheduleBaseMapActivity extends CtripBaseActivityV2 {

    /**
     * Intent key for an index into mTravelMapList. Any value other than -1 skips locating and
     * frames that item's city. The index must be within the list, since onCreate reads the item at
     * that position directly.
     */
    public static final String EXTRA_FORCE_POS = "force_pos";

    /**
     * Read from the TRAVELDAY_MAP_TYPE intent extra, defaulting to 0 when the extra is absent.
     */
    protected int mMapType;
    protected LatLng mMyPosPoint;//手机当前坐标点
    /**
     * Index into mTravelMapList of the selected trip item. The mark pop windows and the POI search
     * read the item at this index, so it must stay within the list.
     */
    protected int mCurrentTravelItemIndex;

    //地图定位模块
    CTLocationListener mLocateListener = new LocateListener(this);
    /**
     * Created in onCreate. Before a navigation locate starts, it is given the item to navigate to.
     */
    TravelLbsListener mCtripLBSListener;

    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * Horizontal screen-pixel limits derived in onCreate. mMaxmumX mirrors mMinimumX from the
     * right edge: with a 1080-pixel-wide screen and a 60-pixel offset, mMaxmumX is 1020.
     */
    protected int mMinimumX;
    protected int mMaxmumX;
    protected int mMinimumY;

    protected int mCurrentClickedAroundMarkPoiIndex;

    protected static final int MinMarkerZIndex = 1;
    protected static final int MaxMarkerZIndex = 999;
    protected static final int BigMarkerIconWidth = 144;
    protected static final int BigMarkerIconHeight = 162;
    protected static final int SmallMarkerIconWidth = 96;
    protected static final int SmallMarkerIconHeight = 110;
    /**
     * The scaled sizes are half of the full sizes: 144/2 = 72, 162/2 = 81, 96/2 = 48 and 110/2 =
     * 55.
     */
    protected static final int ScaledBigMarkerIconWidth = 72;
    protected static final int ScaledBigMarkerIconHeight = 81;
    protected static final int ScaledSmallMarkerIconWidth = 48;
    protected static final int ScaledSmallMarkerIconHeight = 55;
    protected static final int ArounPoiMarkerIconWidth = 36;
    protected static final int ArounPoiMarkerIconHeight = 36;

    /**
     * Fragment tag of the locating progress dialog. LocatingDialogDismisser removes the dialog by
     * this same literal.
     */
    protected static final String LOCATION_INFO_DIALOG = "location_info_dialog";

    /**
     * Session key under which the POI search token is registered and later cancelled.
     */
    protected static final String SEND_POI_SEARCH_SERVICE = "SEND_POI_SEARCH_SERVICE";

    protected ArrayList<TravelOrderInformationModel> mTravelScheduleList;//行程信息列表
    protected ArrayList<TravelMapItem> mTravelMapList;//地图信息列表

    /**
     * Holds map-converted coordinates of the trip items in the chosen city. Exact duplicates are
     * removed before the list is passed to the subclass loader.
     */
    protected ArrayList<LatLng> mZoomLatLngs = new ArrayList<>();//需要缩放的点位LatLng列表

    protected TravelMarkPopWindow mTravelMarkPopWindow;
    protected AroundPoiMarkPopWindow mAroundPoiMarkPopWindow;
    /**
     * Passed to the POI sender as the place the response is written. PoiSearchCallback then reads
     * recommendPoiList from it.
     */
    protected RecommendPOICacheBean mRecommendPOICacheBean = new RecommendPOICacheBean();//周边推荐POI查询结果cache
    protected ArrayList<RecommendPoiModel> recommendPoiList = new ArrayList<>();//周边推荐POI查询结果
    /**
     * Trip time taken from the TRAVELDAY_TIME intent extra. It is forwarded unchanged with every
     * POI search.
     */
    protected String sortTime;
    /**
     * Set to true when a POI detail dialog opens. PoiDetailDialog clears it on dismiss or on any
     * setCancelable call.
     */
    protected boolean isShowPOIDetial;

    /**
     * Subclass hook that draws the map once mTravelMapList, mCurrentTravelItemIndex and
     * mZoomLatLngs are ready. initTravelSchduleMapData calls it at its end.
     */
    protected abstract void startloadTravelSchduleMap();

    /**
     * Both bounds helpers stop without moving the map when this returns false.
     */
    protected abstract boolean checkMapData();

    protected abstract void refreshAroundPoiMarkers(boolean b);

    protected abstract void cleanMarkers();

    protected abstract void setMapCenter(LatLng latLng);

    protected abstract void clearAroundPoiMarkers();

    protected abstract void zoomMapBy(int value);

    /**
     * Target of both bounds helpers once they have computed a south-west and a north-east corner.
     */
    protected abstract void fitMapBounds(LatLngBounds latLngBounds);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen size is read twice from the same metrics: index 0 gives the width and index 1
        // the height.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = DeviceInfoUtil.getScreenSize(metrics)[0];
        mScreenHeight = DeviceInfoUtil.getScreenSize(metrics)[1];

        mMinimumX = getResources().getDimensionPixelOffset(R.dimen.travel_schedule_myposlocation_view_right);
        mMaxmumX = mScreenWidth - mMinimumX;
        mMinimumY = getResources().getDimensionPixelOffset(R.dimen.travel_schedule_cyclemark_center_pos_offset);

        mCtripLBSListener = new TravelLbsListener(this);
        // Intent extras are read before any map data is built, because the forced position and the
        // trip time steer what follows.
        mMapType = getIntent().getIntExtra("TRAVELDAY_MAP_TYPE", 0);
        sortTime = getIntent().getStringExtra("TRAVELDAY_TIME");//行程时间
        int forcePos = getIntent().getIntExtra(EXTRA_FORCE_POS, -1);
        mTravelScheduleList = TravelMapHelper.getCurrentTravelScheduleList();//读取行程信息
        CTCoordinate2D coord = ErrorUtil.getCurrentCoordinate();
        // The last known device coordinate is converted to the map's coordinate system for the "my
        // position" point. The trip items are converted the same way later.
        mMyPosPoint = MapCoordinateConverter.toMapLatLng(coord.latitude, coord.longitude);//手机当前坐标点
        mTravelMapList = TravelMapHelper.buildMapItems(mTravelScheduleList);//行程数据转换为地图数据列表

        //如果强制选中position
        if (forcePos != -1) {
            mCurrentTravelItemIndex = forcePos;
            initTravelSchduleMapData(mTravelMapList.get(mCurrentTravelItemIndex).getCityName(), true);
            startloadTravelSchduleMap();
        } else {
            // Without a forced position the city comes from locating, or from the trip data when
            // locating is skipped.
            startLocatePosition();
        }
    }

    private void startLocatePosition() {
        // When the helper says locating should be skipped, the map is built at once for the
        // default trip city, with no permission prompt and no locating dialog.
        if (TravelMapHelper.shouldSkipLocation(mTravelScheduleList)) {
            String cityName = TravelMapHelper.getDefaultCityName(mTravelMapList);
            initTravelSchduleMapData(cityName, false);
        } else {
            CtsLog.d("开始定位。。。");
            // The first request code makes a granted permission start the initial locate with
            // mLocateListener. No item is needed for this locate.
            checkPermissions(REQUEST_LOCATION_1, null);
        }
    }

    private void checkPermissions(final int requestCode, final TravelMapItem item) {
        // The listener keeps the request code's item, which is null for the initial locate and the
        // target for navigation. Only the granted callback acts on it.
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, requestCode, new LocationPermissionListener(this, item));
    }

    /**
     * 根据城市收集需要缩放显示的行程点位，并加载地图
     *
     * @param city
     */
    final void initTravelSchduleMapData(String city, boolean forcePos) {
        // Cities match by prefix in either direction. For example "Shanghai City" from a geocoder
        // matches a trip item named "Shanghai", and "Shanghai" also matches an item named
        // "Shanghai City".
        int cityIndex = 0;
        boolean findCurrentCity = false;
        //查找当前城市是否在行程中
        for (; cityIndex < mTravelMapList.size(); cityIndex++) {
            TravelMapItem item = mTravelMapList.get(cityIndex);
            if (null != item) {
                if (city != null && item.getCityName() != null && (city.startsWith(item.getCityName()) || item.getCityName().startsWith(city))) {
                    findCurrentCity = true;
                    break;
                }
            }
        }

        // If no item matches, the located city is replaced by the helper's default trip city. That
        // city is then matched with the same prefix rule in the next loop.
        if (!findCurrentCity) {
            //当前城市不在行程中，改用默认行程城市
            city = TravelMapHelper.getDefaultCityName(mTravelMapList);
        }
        // Every matching item adds its converted point, but only the first match sets
        // mCurrentTravelItemIndex, and only when no position was forced. For example, with items
        // [Beijing, Shanghai, Shanghai] and city "Shanghai", the index becomes 1 and two points
        // are added.
        boolean indexTouched = false;
        //当前城市是有效行程，坐标点加入到mZoomLatLngs
        for (int i = 0; i < mTravelMapList.size(); i++) {
            TravelMapItem item = mTravelMapList.get(i);
            //先判断，后加入
            if (item != null && city != null && item.getCityName() != null && (city.startsWith(item.getCityName()) || item.getCityName().startsWith(city))) {
                mZoomLatLngs.add(MapCoordinateConverter.toMapLatLng(item.getLatLng()));
                if (!indexTouched && !forcePos) {
                    mCurrentTravelItemIndex = i;
                    indexTouched = true;
                }
            }
        }

        // Exact duplicates are removed, including any points already in mZoomLatLngs. This keeps
        // two items at the same place from producing a zero-size bounds.
        trimSameLatLng(mZoomLatLngs);

        // A point is added only when the current index is 0 and there is a trip item, so with any
        // other index or no trips the list stays empty and startloadTravelSchduleMap gets no zoom points.
        if (mZoomLatLngs.isEmpty()) {//城市非行程城市。默认以第一个行程节点为基准。
            if (mCurrentTravelItemIndex == 0 && !mTravelMapList.isEmpty()) {
                mZoomLatLngs.add(MapCoordinateConverter.toMapLatLng(mTravelMapList.get(mCurrentTravelItemIndex).getLatLng()));
            }
        }
        startloadTravelSchduleMap();
    }

    /**
     * Keeps the first occurrence of each coordinate and keeps the order. For example, [(1,2),
     * (3,4), (1,2)] becomes [(1,2), (3,4)]. The list is rebuilt in place, so callers holding the
     * same list see the result. The check is a quadratic scan with no hashing.
     */
    private void trimSameLatLng(ArrayList<LatLng> latLngs) {
        if (latLngs == null || latLngs.isEmpty()) {
            return;
        }
        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < latLngs.size(); i++) {
            LatLng latLng = latLngs.get(i);
            if (!findSameLatLng(result, latLng)) {
                result.add(latLng);
            }
        }
        latLngs.clear();
        latLngs.addAll(result);
    }

    /**
     * Compares latitude and longitude with exact double equality. Two points that differ only by
     * rounding are treated as distinct.
     */
    private boolean findSameLatLng(List<LatLng> result, LatLng latLng) {
        boolean findSame = false;
        for (int i = 0; i < result.size(); i++) {
            LatLng res = result.get(i);
            if (latLng.latitude == res.latitude && latLng.longitude == res.longitude) {
                findSame = true;
                break;
            }
        }
        return findSame;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;
        // Back is consumed here and routed to finishCurrentActivity, so the exit log and the
        // slide-out animation run instead of the default back handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishCurrentActivity();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    public void finishCurrentActivity() {
        CtripActionLogUtil.logCode("c_back_to_schedule_from_map_daymap");
        this.finish();
        // No enter animation is used. The closing screen slides out to the right.
        this.overridePendingTransition(0, ctrip.business.R.anim.ctrip_fore_anim_slide_out_to_right);
    }

    /**
     * lastToken is null until the first POI search. Before then, dismissing a pop window does not
     * cancel anything.
     */
    final void cancelPoiSearchService() {
        if (!StringUtil.emptyOrNull(lastToken))
            cancelOtherSession(SEND_POI_SEARCH_SERVICE, lastToken);
    }

    /**
     * 按类型查询当前行程点周边的推荐POI
     * @param type
     */
    protected void sendPoiSearchService(int type, BasicCoordinateTypeEnum basicCoordinateEType) {
        // The search centers on the current item's stored coordinate. That coordinate is sent
        // as-is with the given coordinate type and is not converted the way the zoom points are.
        logCodeOnPopWindows(type);
        TravelMapItem item = mTravelMapList.get(mCurrentTravelItemIndex);
        BasicCoordinateModel basicCoordinateModel = new BasicCoordinateModel();
        basicCoordinateModel.latitude = String.valueOf(item.getLatLng().latitude);
        basicCoordinateModel.longitude = String.valueOf(item.getLatLng().longitude);
        basicCoordinateModel.coordinateEType = basicCoordinateEType;
        ImageSizeInfoModel imageSizeInfoModel = new ImageSizeInfoModel();
        // The image size fields are filled for this screen before the request is built, so the
        // response carries images sized for the detail fragment.
        SchedulePoiDetailFragment.fitImageSize(this, imageSizeInfoModel);
        SenderResultModel resultModel = TripRecommendPOISender.getInstance().sendGetRecommendPOIListWithType(type, basicCoordinateModel, sortTime, imageSizeInfoModel, mRecommendPOICacheBean);
        // The token is kept so that a later dismissal of the mark pop window can cancel this
        // request through cancelPoiSearchService.
        lastToken = resultModel.getToken();
        cancelOtherSession(SEND_POI_SEARCH_SERVICE, lastToken);
        CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel).create();
        // The callback keeps the type and the item as they are at send time. The mark name it sets
        // on success therefore describes the searched item, even if the selection has changed
        // since.
        model.addServerInterface(new PoiSearchCallback(this, type, item));
        CtripServerManager.getTargetNow(model, null, this);
    }

    /**
     * Types 1 to 4 each log their own click code. Any other type logs nothing, and the search
     * still runs.
     */
    private void logCodeOnPopWindows(int type) {
        if (type == 1) {
            CtripActionLogUtil.logCode("c_click_scnic_daymap");
        } else if (type == 2) {
            CtripActionLogUtil.logCode("c_click_entertainment_daymap");
        } else if (type == 3) {
            CtripActionLogUtil.logCode("c_click_restaurant_daymap");
        } else if (type == 4) {
            CtripActionLogUtil.logCode("c_click_shopping_daymap");
        }
    }

    protected void goRoute(TravelMapItem travelMapItem) {
        CtripActionLogUtil.logCode("c_click_navigate_daymap");
        // Navigation first checks the location permission with the second request code. On grant,
        // a locating dialog is shown and the locate result is delivered to mCtripLBSListener for
        // this item.
        sendGPSService(travelMapItem);
    }

    protected void openNearbyFragment(AroundPoiItem aroundPoiItem, RecommendPoiModel recommendPoiModel, String title) {
        CtripActionLogUtil.logCode("c_click_detail_poi_daymap");
        // A null model does nothing, so the flag stays unchanged and no dialog opens.
        if (recommendPoiModel != null) {
            isShowPOIDetial = true;//弹出周边POI的详情
            FragmentManager fManager = getSupportFragmentManager();
            FragmentTransaction fTransaction = fManager.beginTransaction();
            SchedulePoiDetailFragment nearbyFragment = new PoiDetailDialog(this, aroundPoiItem, recommendPoiModel, title);
            // currentMarkName is set only by a successful POI search. Before that, a fixed label
            // is used as the distance reference.
            if (StringUtil.emptyOrNull(currentMarkName)) {
                currentMarkName = "当前选中行程";
            }
            nearbyFragment.setDistance(currentMarkName);
            nearbyFragment.show(fTransaction, "travel_nearby_card_fragment");
        }
    }

    /**
     * Builds a progress dialog that is shown as a fragment under the given tag. modelType controls
     * whether back can close the dialog, and bissnessOnlyOnce is passed to setSpaceable. The
     * locate flow uses the location_info_dialog tag, which mDissmissDialog later removes.
     */
    protected void showProcessDialog(String tittle,
                                     String content,
                                     String tag,
                                     boolean modelType,
                                     boolean bussinessCancleable,
                                     boolean bissnessOnlyOnce) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, tag);
        builder.setTag(tag);
        builder.setDialogContext(content);
        builder.setBackable(modelType);
        builder.setSpaceable(bissnessOnlyOnce);
        builder.setBussinessCancleable(bussinessCancleable);
        CtripDialogExchangeModel exchangeModel = builder.creat();
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), exchangeModel, null, TravelScheduleBaseMapActivity.this);
    }

    /**
     * Label of the trip item that the current POI results were searched around. It is shown as the
     * distance reference in the POI detail dialog.
     */
    String currentMarkName;
    /**
     * 0x101 is 257 and 0x102 is 258.
     */
    private final int REQUEST_LOCATION_1 = 0x101;
    /**
     * Request code for the navigation locate. It is checked in LocationPermissionListener together
     * with REQUEST_LOCATION_1.
     */
    private final int REQUEST_LOCATION_2 = 0x102;

    /**
     * Posted to the main looper from the location callbacks to remove the locating dialog.
     */
    Runnable mDissmissDialog = new LocatingDialogDismisser(this);

    protected void showMarkPopUpWindows(View anchorView, View.OnClickListener onClickListener) {
        // Dismissing the previous mark pop window fires its dismiss listener, and that cancels any
        // POI search still pending for it. At most one mark pop window and no around-POI pop
        // window remain.
        dismissAllPopUpWindows();
        mTravelMarkPopWindow = new TravelMarkPopWindow(getApplicationContext(), mTravelMapList.get(mCurrentTravelItemIndex));
        mTravelMarkPopWindow.show(anchorView);
        if (onClickListener != null) {
            mTravelMarkPopWindow.setOnClickListener(onClickListener);
        }
        mTravelMarkPopWindow.setOnDismissListener(new PopDismissListener(this));
    }

    protected void showMarkPopUpWindowsInResizeCenter(int count, View anchorView, View.OnClickListener onClickListener) {
        dismissAllPopUpWindows();
        mTravelMarkPopWindow = new TravelMarkPopWindow(getApplicationContext(), mTravelMapList.get(mCurrentTravelItemIndex));
        // Same as showMarkPopUpWindows, except the count is passed to the pop window's show call.
        mTravelMarkPopWindow.show(anchorView,count);
        if (onClickListener != null) {
            mTravelMarkPopWindow.setOnClickListener(onClickListener);
        }
        mTravelMarkPopWindow.setOnDismissListener(new PopDismissListenerAlt(this));
    }

    protected void dismissAllPopUpWindows() {
        dismissMarkPopWindow();
        dismissAroundPoiMarkPopWindow();
    }

    /**
     * The field is cleared only when the window was showing. A window that is no longer showing
     * stays referenced until it is replaced.
     */
    protected void dismissMarkPopWindow() {
        if (mTravelMarkPopWindow != null && mTravelMarkPopWindow.isShowing()) {
            mTravelMarkPopWindow.dismiss();
            mTravelMarkPopWindow = null;
        }
    }

    protected void dismissAroundPoiMarkPopWindow() {
        if (mAroundPoiMarkPopWindow != null && mAroundPoiMarkPopWindow.isShowing()) {
            mAroundPoiMarkPopWindow.dismiss();
            mAroundPoiMarkPopWindow = null;
        }
    }

    /**
     * With two or more points, the min and max latitude and longitude form the bounds. For
     * example, (31.2, 121.4) and (30.5, 122.0) give a south-west corner of (30.5, 121.4) and a
     * north-east corner of (31.2, 122.0). A single point only centers the map, because its bounds
     * would have no size.
     */
    protected void fitMapBounds(ArrayList<LatLng> latLngs) {
        CtsLog.d("Entry fitMapBounds");
        if(latLngs == null || latLngs.isEmpty())
            return;
        if (!checkMapData())
            return;

        LatLng firstPoint = latLngs.get(0);
        double minLat = firstPoint.latitude, maxLat = firstPoint.latitude;
        double minLon = firstPoint.longitude, maxLon = firstPoint.longitude;
        int count = latLngs.size();
        if (count > 1) {
            int i;
            // The loop starts again at index 0, so the first point is compared with itself. This
            // does not change the extremes.
            for (i = 0; i < count; i++) {
                firstPoint = latLngs.get(i);
                double lat = firstPoint.latitude;
                double lon = firstPoint.longitude;
                if (lat > maxLat) {
                    maxLat = lat;
                }
                if (lat < minLat) {
                    minLat = lat;
                }
                if (lon > maxLon) {
                    maxLon = lon;
                }
                if (lon < minLon) {
                    minLon = lon;
                }
            }
            LatLng psw = new LatLng(minLat, minLon);
            LatLng pne = new LatLng(maxLat, maxLon);
            LatLngBounds bounds = new LatLngBounds(psw, pne);
            fitMapBounds(bounds);
        } else {
            LatLng center = latLngs.get(0);
            setMapCenter(center);
        }
    }

    /**
     * Unlike the list version, one point still builds a bounds whose two corners are equal. No
     * fallback to setMapCenter is made.
     */
    public void fitMapBoundsWithAroundPoi(LatLng... points) {
        if (points == null || points.length == 0) return;
        if (!checkMapData()) return;

        double minLat = points[0].latitude, maxLat = points[0].latitude;
        double minLon = points[0].longitude, maxLon = points[0].longitude;

        for (int i = 0; i < points.length; i++) {
            double lat = points[i].latitude;
            double lon = points[i].longitude;
            if (lat > maxLat) maxLat = lat;
            if (lat < minLat) minLat = lat;
            if (lon > maxLon) maxLon = lon;
            if (lon < minLon) minLon = lon;
        }
        LatLng pSW = new LatLng(minLat, minLon);
        LatLng pNE = new LatLng(maxLat, maxLon);
        LatLngBounds bounds = new LatLngBounds(pSW, pNE);
        fitMapBounds(bounds);
    }


    private void sendGPSService(TravelMapItem travelMapItem) {
        checkPermissions(REQUEST_LOCATION_2, travelMapItem);
    }

    /**
     * 弹出导航PoP窗口
     */
    final void showNavigationPopMenu(TravelMapItem travelMapItem) {
        // Nothing is shown unless the item has a trip model and the navigation info says "CAN".
        if (travelMapItem != null
                && travelMapItem.getTravelModel() != null) {
            Bundle navigationInfo = ErrorUtil.getNavigationInfo(travelMapItem.getTravelModel());
            if (navigationInfo.getBoolean("CAN")) {
                int functionCode = MapNavigationUtil.NormalNav;

                // The destination uses the converted map coordinate, and the same value fills both
                // the plain keys and the _google keys.
                LatLng latLng = MapCoordinateConverter.toMapLatLng(travelMapItem.getLatLng());
                String endPoiLatStr = String.valueOf(latLng.latitude);
                String endPoiLongStr = String.valueOf(latLng.longitude);
                Bundle bundleExtra = new Bundle();
                bundleExtra.putString("mGeoLatStr", endPoiLatStr);
                bundleExtra.putString("mGeoLongStr", endPoiLongStr);
                bundleExtra.putString("mGeoLatStr_google", endPoiLatStr);
                bundleExtra.putString("mGeoLongStr_google", endPoiLongStr);

                String targetName = travelMapItem.getCityAddress();
                // The origin is the device's last known coordinate, passed with longitude first
                // and then latitude, as the dialog's parameter order requires.
                CTCoordinate2D coord = ErrorUtil.getCurrentCoordinate();
                MapNavigationUtil.getInstance(this).
                        popMapNavigationDialog(
                                String.valueOf(coord.longitude),
                                String.valueOf(coord.latitude),
                                "当前位置", bundleExtra, targetName, functionCode);
            }
        }
    }
    /**
     * Token of the latest POI search. cancelPoiSearchService reads it when a mark pop window is
     * dismissed.
     */
    private String lastToken;

    /**
     * Holds the activity explicitly instead of being an inner class. Once the activity is
     * finishing, it skips removing the fragment.
     */
    static class LocatingDialogDismisser implements Runnable {
        final TravelScheduleBaseMapActivity activity;

        LocatingDialogDismisser(TravelScheduleBaseMapActivity activity) {
            this.activity = activity;
        }

        public void run() {
            if (!this.activity.isFinishing()) {
                CtripFragmentExchangeController.removeFragment(this.activity.getSupportFragmentManager(), "location_info_dialog");
            }
        }
    }

    /**
     * The denied, error and rationale callbacks do nothing. Only a grant leads on to locating.
     */
    static class LocationPermissionListener implements PermissionListener {
        final TravelScheduleBaseMapActivity activity;
        final TravelMapItem item;

        LocationPermissionListener(TravelScheduleBaseMapActivity activity, TravelMapItem item) {
            this.activity = activity;
            this.item = item;
        }

        public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {}

        public void onPermissionsError(int requestCode, int[] grantResults, String errorMessage, String... permissions) {}

        public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
            // REQUEST_LOCATION_1 is used to locate the device for the initial map.
            // REQUEST_LOCATION_2 is used for navigation.
            if (requestCode == this.activity.REQUEST_LOCATION_1) {
                // 地图定位
                this.activity.showProcessDialog("", this.activity.getString(R.string.travel_schedule_locating), "location_info_dialog", false, false, false);
                // 开始定位
                CTLocationManager.getInstance(this.activity).startLocating(this.activity.mLocateListener);
            } else if (requestCode == this.activity.REQUEST_LOCATION_2) {
                // GPS导航Service
                this.activity.showProcessDialog("", this.activity.getString(R.string.ctrip_map_navigation_text), "location_info_dialog", false, true, false);
                // 设置定位数据
                this.activity.mCtripLBSListener.setTravelMapItem(this.item);
                // 开始定位
                CTLocationManager.getInstance(this.activity).startLocating(this.activity.mCtripLBSListener);
            }
        }

        public void onShowRequestPermissionRationale(int requestCode, boolean isShowRationale, String... permissions) {}
    }

    /**
     * Receives the result of the initial locate. The raw coordinate callback is ignored; the map
     * is chosen only from the geocoded address or from the failure path.
     */
    static class LocateListener extends CTLocationListener {
        final TravelScheduleBaseMapActivity activity;

        LocateListener(TravelScheduleBaseMapActivity activity) {
            this.activity = activity;
        }

        public void onCoordinateSuccess(CTCoordinate2D coordinate) {}

        public void onGeoAddressSuccess(CTGeoAddress address) {
            // The locating dialog is removed through the main looper, whatever thread this
            // callback runs on.
            Handler handler = new Handler(this.activity.getMainLooper());
            handler.post(this.activity.mDissmissDialog);
            String city = address.city;
            // Falls back to the province when the geocoder gives no city. With neither a city nor
            // a province, the index is set to the first item and no map data is built here.
            if (TextUtils.isEmpty(city)) {
                city = address.province;
            }
            if (TextUtils.isEmpty(city)) {
                this.activity.mCurrentTravelItemIndex = 0;
            } else {
                this.activity.initTravelSchduleMapData(city, false);
            }
            CtsLog.i("TravelScheduleBaseMapActivity" + city);
        }

        /**
         * A disabled location service only shows a toast. Every other failure frames the default
         * trip city, as if locating had been skipped.
         */
        public void onLocationFail(CTLocation.CTLocationFailType failType) {
            new Handler(this.activity.getMainLooper()).post(this.activity.mDissmissDialog);
            // 系统GPS服务被关闭
            if (CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled == failType) {
                this.activity.runOnUiThread(new LocateFailToast(this));
            } else {
                // 获取目的地城市
                String cityName = TravelMapHelper.getDefaultCityName(this.activity.mTravelMapList);
                // 初始化当前目的地数据
                this.activity.initTravelSchduleMapData(cityName, false);
                // 打印日志
                CtsLog.i("TravelScheduleBaseMapActivity locationFail");
            }
        }
    }

    /**
     * Runs on the UI thread. It reaches the activity through the listener that created it.
     */
    static class LocateFailToast implements Runnable {
        final LocateListener listener;

        LocateFailToast(LocateListener listener) {
            this.listener = listener;
        }

        public void run() {
            CommonUtil.showToast(this.listener.activity.getString(R.string.travel_schedule_map_get_position_failed));
        }
    }

    /**
     * Handles one POI search. The start callback shows the loading state for the type in the mark
     * pop window, and both the success and the fail callbacks stop it.
     */
    static class PoiSearchCallback extends CtripServerInterfaceNormal {
        final TravelMapItem poiItem;
        final int pointIndex;
        final TravelScheduleBaseMapActivity outerActivity;

        PoiSearchCallback(final TravelScheduleBaseMapActivity activity, final int index, final TravelMapItem item) {
            outerActivity = activity;
            pointIndex = index;
            poiItem = item;
        }

        public void bussinessSuccess(String token, ResponseModel responseModel, boolean fromCache) {
            if (outerActivity.mTravelMarkPopWindow != null) {
                outerActivity.mTravelMarkPopWindow.stopLoading();
            }
            // The result is read from the shared cache bean that the sender filled, not from
            // responseModel. An empty or null list shows a toast naming the POI type and leaves
            // the previous markers in place.
            if (outerActivity.mRecommendPOICacheBean.recommendPoiList == null || outerActivity.mRecommendPOICacheBean.recommendPoiList.size() == 0) {
                CommonUtil.showToast("没有找到附近的" + TravelMapHelper.getPoiTypeName(pointIndex));
            } else {
                // recommendPoiList is replaced, not appended to, so the around-POI markers show
                // only this type's results.
                outerActivity.recommendPoiList.clear();
                outerActivity.recommendPoiList.addAll(outerActivity.mRecommendPOICacheBean.recommendPoiList);
                outerActivity.currentMarkName = TravelMapHelper.getMarkName(poiItem);
                outerActivity.refreshAroundPoiMarkers(true);
                // Closing the mark pop window fires its dismiss listener, which calls
                // cancelPoiSearchService with the token of this finished search.
                if (outerActivity.mTravelMarkPopWindow != null && outerActivity.mTravelMarkPopWindow.isShowing()) {
                    outerActivity.mTravelMarkPopWindow.dismiss();
                }
            }
        }

        public void bussinessFail(String token, ResponseModel responseModel, boolean fromCache) {
            if (outerActivity.mTravelMarkPopWindow != null) {
                outerActivity.mTravelMarkPopWindow.stopLoading();
            }
            // Shows the server's error text when there is one, and a generic retry message
            // otherwise.
            if (responseModel == null || StringUtil.emptyOrNull(responseModel.getErrorInfo())) {
                CommonUtil.showToast("加载失败，请稍候再试");
            } else {
                CommonUtil.showToast(responseModel.getErrorInfo());
            }
        }

        public void bussinessStar(SenderResultModel senderResultModel) {
            if (outerActivity.mTravelMarkPopWindow != null) {
                outerActivity.mTravelMarkPopWindow.startLoading(pointIndex);
            }
        }
    }

    /**
     * POI detail dialog that keeps the activity's isShowPOIDetial flag in sync. It clears the flag
     * when it closes.
     */
    static class PoiDetailDialog extends SchedulePoiDetailFragment {
        final TravelScheduleBaseMapActivity activity;

        PoiDetailDialog(final TravelScheduleBaseMapActivity activity, final AroundPoiItem aroundPoiItem, final RecommendPoiModel recommendPoiModel, final String text) {
            super(aroundPoiItem, recommendPoiModel, text);
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);
            activity.isShowPOIDetial = false;
        }

        @Override
        public void setCancelable(boolean cancelable) {
            // Any call to setCancelable clears the flag, whether cancelable is true or false.
            super.setCancelable(cancelable);
            activity.isShowPOIDetial = false;
        }
    }

    /**
     * Attached by showMarkPopUpWindows. When the pop window closes, any in-flight POI search tied
     * to lastToken is cancelled.
     */
    static class PopDismissListener implements PopupWindow.OnDismissListener {
        final TravelScheduleBaseMapActivity activity;

        PopDismissListener(final TravelScheduleBaseMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            CtsLog.d("mTravelMarkPopWindow::onDismiss");
            activity.cancelPoiSearchService();
        }
    }

    /**
     * Attached by showMarkPopUpWindowsInResizeCenter. It behaves exactly like PopDismissListener.
     */
    static class PopDismissListenerAlt implements PopupWindow.OnDismissListener {
        final TravelScheduleBaseMapActivity activity;

        PopDismissListenerAlt(final TravelScheduleBaseMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            CtsLog.d("mTravelMarkPopWindow::onDismiss");
            activity.cancelPoiSearchService();
        }
    }
}
