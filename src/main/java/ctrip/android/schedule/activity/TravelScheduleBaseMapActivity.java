package ctrip.android.schedule.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.manager.CtripDialogManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationListener;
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
import ctrip.base.core.util.MapNavigationUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.util.DeviceInfoUtil;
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
     * Intent extra carrying an index into mTravelMapList. When it is absent (-1), the screen
     * locates the device instead of forcing a selection.
     */
    public static final String EXTRA_FORCE_POS = "force_pos";

    protected int mMapType;
    protected LatLng mMyPosPoint;//手机当前坐标点
    protected int mCurrentTravelItemIndex;

    //地图定位模块
    CTLocationListener mLocateListener = new TravelScheduleBaseMapActivity$3(this);
    TravelLbsListener mCtripLBSListener;

    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * Margin kept from both horizontal screen edges. mMaxmumX mirrors it from the right, so a
     * width of 1080 with a margin of 60 px gives an X range of 60..1020.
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
    protected static final int ScaledBigMarkerIconWidth = 72;
    protected static final int ScaledBigMarkerIconHeight = 81;
    protected static final int ScaledSmallMarkerIconWidth = 48;
    protected static final int ScaledSmallMarkerIconHeight = 55;
    protected static final int ArounPoiMarkerIconWidth = 36;
    protected static final int ArounPoiMarkerIconHeight = 36;

    protected static final String LOCATION_INFO_DIALOG = "location_info_dialog";

    protected static final String SEND_POI_SEARCH_SERVICE = "SEND_POI_SEARCH_SERVICE";

    protected ArrayList<TravelOrderInformationModel> mTravelScheduleList;//行程信息列表
    protected ArrayList<TravelMapItem> mTravelMapList;//地图信息列表

    protected ArrayList<LatLng> mZoomLatLngs = new ArrayList<>();//需要缩放的点位LatLng列表

    protected TravelMarkPopWindow mTravelMarkPopWindow;
    protected AroundPoiMarkPopWindow mAroundPoiMarkPopWindow;
    protected RecommendPOICacheBean mRecommendPOICacheBean = new RecommendPOICacheBean();//周边推荐POI查询结果cache
    protected ArrayList<RecommendPoiModel> recommendPoiList = new ArrayList<>();//周边推荐POI查询结果
    protected String sortTime;
    protected boolean isShowPOIDetial;

    protected abstract void startloadTravelSchduleMap();

    protected abstract boolean checkMapData();

    protected abstract void refreshAroundPoiMarkers(boolean b);

    protected abstract void cleanMarkers();

    protected abstract void setMapCenter(LatLng latLng);

    protected abstract void clearAroundPoiMarkers();

    protected abstract void zoomMapBy(int value);

    protected abstract void fitMapBounds(LatLngBounds latLngBounds);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = DeviceInfoUtil.getScreenSize(metrics)[0];
        mScreenHeight = DeviceInfoUtil.getScreenSize(metrics)[1];

        mMinimumX = getResources().getDimensionPixelOffset(R.dimen.travel_schedule_myposlocation_view_right);
        mMaxmumX = mScreenWidth - mMinimumX;
        mMinimumY = getResources().getDimensionPixelOffset(R.dimen.travel_schedule_cyclemark_center_pos_offset);

        mCtripLBSListener = new TravelLbsListener(this);
        mMapType = getIntent().getIntExtra("TRAVELDAY_MAP_TYPE", 0);
        sortTime = getIntent().getStringExtra("TRAVELDAY_TIME");//行程时间
        // Any value other than -1 must be a valid index into mTravelMapList, otherwise the get()
        // below throws.
        int forcePos = getIntent().getIntExtra(EXTRA_FORCE_POS, -1);
        mTravelScheduleList = TravelMapHelper.getCurrentTravelScheduleList();//读取行程信息
        CTCoordinate2D coord = ErrorUtil.getCurrentCoordinate();
        mMyPosPoint = MapCoordinateConverter.toMapLatLng(coord.latitude, coord.longitude);//手机当前坐标点
        mTravelMapList = TravelMapHelper.buildMapItems(mTravelScheduleList);//行程数据转换为地图数据列表

        //如果强制选中position
        if (forcePos != -1) {
            mCurrentTravelItemIndex = forcePos;
            initTravelSchduleMapData(mTravelMapList.get(mCurrentTravelItemIndex).getCityName(), true);
            startloadTravelSchduleMap();
        } else {
            startLocatePosition();
        }
    }

    private void startLocatePosition() {
        // When locating is skipped, no permission is requested and the default trip city is used
        // directly. The index then comes from the first item in that city.
        if (TravelMapHelper.shouldSkipLocation(mTravelScheduleList)) {
            String cityName = TravelMapHelper.getDefaultCityName(mTravelMapList);
            initTravelSchduleMapData(cityName, false);
        } else {
            CtsLog.d("开始定位。。。");
            checkPermissions(REQUEST_LOCATION_1, null);
        }
    }

    private void checkPermissions(final int requestCode, final TravelMapItem item) {
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, requestCode, new TravelScheduleBaseMapActivity$2(this, item));
    }

    /**
     * 根据城市收集需要缩放显示的行程点位，并加载地图
     *
     * @param city
     */
    final void initTravelSchduleMapData(String city, boolean forcePos) {
        // Finds the first trip item whose city matches. If none matches, it falls back to the
        // default trip city. Each matching item's point is added to mZoomLatLngs, and then the map
        // is loaded.
        int cityIndex = 0;
        boolean findCurrentCity = false;
        //查找当前城市是否在行程中
        for (; cityIndex < mTravelMapList.size(); cityIndex++) {
            TravelMapItem item = mTravelMapList.get(cityIndex);
            if (null != item) {
                // Names match by prefix in either direction, so "Shanghai" and "Shanghai City"
                // match each other. Null items, a null city or a null item name never match.
                if (city != null && item.getCityName() != null && (city.startsWith(item.getCityName()) || item.getCityName().startsWith(city))) {
                    findCurrentCity = true;
                    break;
                }
            }
        }

        if (!findCurrentCity) {
            //当前城市不在行程中，改用默认行程城市
            city = TravelMapHelper.getDefaultCityName(mTravelMapList);
        }
        boolean indexTouched = false;
        //当前城市是有效行程，坐标点加入到mZoomLatLngs
        for (int i = 0; i < mTravelMapList.size(); i++) {
            TravelMapItem item = mTravelMapList.get(i);
            //先判断，后加入
            if (item != null && city != null && item.getCityName() != null && (city.startsWith(item.getCityName()) || item.getCityName().startsWith(city))) {
                mZoomLatLngs.add(MapCoordinateConverter.toMapLatLng(item.getLatLng()));
                // Only the first matching item becomes current, and only when no position was
                // forced.
                if (!indexTouched && !forcePos) {
                    mCurrentTravelItemIndex = i;
                    indexTouched = true;
                }
            }
        }

        // Several items at one place would otherwise give duplicate points in the bounds list.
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
     * Removes duplicates in place, keeping the first occurrence and the original order. A null or
     * empty list is left as is. Because the list is modified in place, callers holding the same
     * reference see the result.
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

    private boolean findSameLatLng(List<LatLng> result, LatLng latLng) {
        boolean findSame = false;
        for (int i = 0; i < result.size(); i++) {
            LatLng res = result.get(i);
            // Points count as the same only on exact double equality; nearby but unequal
            // coordinates are all kept.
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
        // Back is always consumed here so the exit goes through finishCurrentActivity, with its
        // log call and slide-out animation.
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
        // Called after finish() so the closing transition uses this slide-out animation with no
        // enter animation.
        this.overridePendingTransition(0, ctrip.business.R.anim.ctrip_fore_anim_slide_out_to_right);
    }

    final void cancelPoiSearchService() {
        // Nothing is cancelled before the first search, while lastToken is still null or empty.
        if (!StringUtil.emptyOrNull(lastToken))
            cancelOtherSession(SEND_POI_SEARCH_SERVICE, lastToken);
    }

    /**
     * 按类型查询当前行程点周边的推荐POI
     * @param type
     */
    protected void sendPoiSearchService(int type, BasicCoordinateTypeEnum basicCoordinateEType) {
        logCodeOnPopWindows(type);
        // The search is centred on the currently selected trip item, so mCurrentTravelItemIndex
        // must be valid.
        TravelMapItem item = mTravelMapList.get(mCurrentTravelItemIndex);
        BasicCoordinateModel basicCoordinateModel = new BasicCoordinateModel();
        basicCoordinateModel.latitude = String.valueOf(item.getLatLng().latitude);
        basicCoordinateModel.longitude = String.valueOf(item.getLatLng().longitude);
        basicCoordinateModel.coordinateEType = basicCoordinateEType;
        ImageSizeInfoModel imageSizeInfoModel = new ImageSizeInfoModel();
        SchedulePoiDetailFragment.fitImageSize(this, imageSizeInfoModel);
        SenderResultModel resultModel = TripRecommendPOISender.getInstance().sendGetRecommendPOIListWithType(type, basicCoordinateModel, sortTime, imageSizeInfoModel, mRecommendPOICacheBean);
        // The token is stored before the request starts so cancelPoiSearchService can target this
        // request later.
        lastToken = resultModel.getToken();
        cancelOtherSession(SEND_POI_SEARCH_SERVICE, lastToken);
        CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel).create();
        // The callback keeps the type and the item taken at send time, so a reply is tied to that
        // item even if the selection changes meanwhile.
        model.addServerInterface(new PoiSearchCallback(this, type, item));
        CtripServerManager.getTargetNow(model, null, this);
    }

    private void logCodeOnPopWindows(int type) {
        // Types 1 to 4 each get their own click log; any other type logs nothing.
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
        sendGPSService(travelMapItem);
    }

    protected void openNearbyFragment(AroundPoiItem aroundPoiItem, RecommendPoiModel recommendPoiModel, String title) {
        CtripActionLogUtil.logCode("c_click_detail_poi_daymap");
        // With a null model only the click is logged; no detail card is shown and isShowPOIDetial
        // stays unchanged.
        if (recommendPoiModel != null) {
            isShowPOIDetial = true;//弹出周边POI的详情
            FragmentManager fManager = getSupportFragmentManager();
            FragmentTransaction fTransaction = fManager.beginTransaction();
            SchedulePoiDetailFragment nearbyFragment = new PoiDetailDialog(this, aroundPoiItem, recommendPoiModel, title);
            // An empty mark name is replaced with a default label before it is handed to the card.
            if (StringUtil.emptyOrNull(currentMarkName)) {
                currentMarkName = "当前选中行程";
            }
            nearbyFragment.setDistance(currentMarkName);
            nearbyFragment.show(fTransaction, "travel_nearby_card_fragment");
        }
    }

    protected void showProcessDialog(String tittle,
                                     String content,
                                     String tag,
                                     boolean modelType,
                                     boolean bussinessCancleable,
                                     boolean bissnessOnlyOnce) {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, tag);
        builder.setTag(tag);
        builder.setDialogContext(content);
        // modelType controls back-key dismissal and bissnessOnlyOnce maps to the spaceable flag.
        builder.setBackable(modelType);
        builder.setSpaceable(bissnessOnlyOnce);
        builder.setBussinessCancleable(bussinessCancleable);
        CtripDialogExchangeModel exchangeModel = builder.creat();
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), exchangeModel, null, TravelScheduleBaseMapActivity.this);
    }

    String currentMarkName;
    /**
     * 0x101 is 257 and 0x102 is 258. The permission callback compares against these literal
     * values, so both places must change together.
     */
    private final int REQUEST_LOCATION_1 = 0x101;
    private final int REQUEST_LOCATION_2 = 0x102;

    /**
     * Removes the locating dialog, whose tag equals LOCATION_INFO_DIALOG. It is posted from the
     * location callbacks.
     */
    Runnable mDissmissDialog = new TravelScheduleBaseMapActivity$1(this);

    protected void showMarkPopUpWindows(View anchorView, View.OnClickListener onClickListener) {
        // At most one popup is kept on screen; any open trip or nearby-POI popup is closed first.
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

    protected void dismissMarkPopWindow() {
        if (mTravelMarkPopWindow != null && mTravelMarkPopWindow.isShowing()) {
            mTravelMarkPopWindow.dismiss();
            // The reference is cleared only if the window was showing. A window that is already
            // hidden keeps its reference until it is replaced.
            mTravelMarkPopWindow = null;
        }
    }

    protected void dismissAroundPoiMarkPopWindow() {
        if (mAroundPoiMarkPopWindow != null && mAroundPoiMarkPopWindow.isShowing()) {
            mAroundPoiMarkPopWindow.dismiss();
            mAroundPoiMarkPopWindow = null;
        }
    }

    protected void fitMapBounds(ArrayList<LatLng> latLngs) {
        CtsLog.d("Entry fitMapBounds");
        if(latLngs == null || latLngs.isEmpty())
            return;
        // Nothing is fitted while the map data is not ready.
        if (!checkMapData())
            return;

        LatLng firstPoint = latLngs.get(0);
        double minLat = firstPoint.latitude, maxLat = firstPoint.latitude;
        double minLon = firstPoint.longitude, maxLon = firstPoint.longitude;
        int count = latLngs.size();
        // A single point would give zero-size bounds, so that case only centres the map.
        if (count > 1) {
            int i;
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

    public void fitMapBoundsWithAroundPoi(LatLng... points) {
        if (points == null || points.length == 0) return;
        if (!checkMapData()) return;

        // Unlike the list version, a single point still goes through bounds fitting, with the
        // south-west corner equal to the north-east corner.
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
        if (travelMapItem != null
                && travelMapItem.getTravelModel() != null) {
            Bundle bundle1 = ErrorUtil.getNavigationInfo(travelMapItem.getTravelModel());
            // The navigation dialog opens only when the trip model reports that navigation is
            // possible; otherwise nothing happens.
            if (bundle1.getBoolean("CAN")) {
                int functionCode1 = MapNavigationUtil.NormalNav;

                LatLng latLng = MapCoordinateConverter.toMapLatLng(travelMapItem.getLatLng());
                String endPoiLatStr = String.valueOf(latLng.latitude);
                String endPoiLongStr = String.valueOf(latLng.longitude);
                Bundle bundleExtra = new Bundle();
                bundleExtra.putString("mGeoLatStr", endPoiLatStr);
                bundleExtra.putString("mGeoLongStr", endPoiLongStr);
                // The same destination coordinates are passed under both the plain and the _google
                // keys.
                bundleExtra.putString("mGeoLatStr_google", endPoiLatStr);
                bundleExtra.putString("mGeoLongStr_google", endPoiLongStr);

                String targetName = travelMapItem.getCityAddress();
                CTCoordinate2D coord = ErrorUtil.getCurrentCoordinate();
                // The start is the device's current coordinate, passed longitude first and then
                // latitude.
                MapNavigationUtil.getInstance(this).
                        popMapNavigationDialog(
                                String.valueOf(coord.longitude),
                                String.valueOf(coord.latitude),
                                "当前位置", bundleExtra, targetName, functionCode1);
            }
        }
    }
    private String lastToken;
}
