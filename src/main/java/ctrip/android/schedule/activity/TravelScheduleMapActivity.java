/*
 * Shows a day's schedule items as markers on an AMap 2D map above a swipeable card pager, and
 * keeps the selected card, the highlighted marker and the camera in step. The selection lives in
 * the inherited mCurrentTravelItemIndex. Marker taps, page swipes and successful inserts update
 * that index and then call refreshMapView, which redraws markers through TravelListMarkers and, on
 * request, recentres, scrolls the pager or opens a popup. Nearby POI markers come from the
 * inherited recommendPoiList; tapping one scrolls the camera so its popup fits on screen before
 * the popup is shown. All setup happens in initViews, and the first bounds fit waits until the map
 * reports it has loaded.
 */
package ctrip.android.schedule.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;

import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.MapCardPagerFragmentAdapter;
import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.fragment.OnMapCardChangeListener;
import ctrip.android.schedule.map.AroundPoiItem;
import ctrip.android.schedule.map.AroundPoiMarkPopWindow;
import ctrip.android.schedule.map.MapCoordinateConverter;
import ctrip.android.schedule.map.OnAroundPoiMarkerClickListener;
import ctrip.android.schedule.map.OnMapMarkClickListener;
import ctrip.android.schedule.map.TravelListMarkers;
import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.android.schedule.map.TravelMapItem;
import ctrip.android.schedule.util.CalendarUtil;
import ctrip.android.schedule.util.CheckFastClick;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.widget.AroundPoiMarkListener;
import ctrip.android.schedule.widget.MapCardLayout;
import ctrip.android.schedule.widget.WrapContentHeightViewPager;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;

/**
 * The activity itself implements every listener role it needs, so pager, view click, map click,
 * card open/close and nearby-POI add results all arrive here as callbacks.
 */
public class TravelScheduleMapActivity extends TravelScheduleBaseMapActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener, AMap.OnMapClickListener, OnMapCardChangeListener,
        AroundPoiItem, AroundPoiMarkListener {

    // 卡片布局
    MapCardLayout rootView;
    // 地图Fragment
    private SupportMapFragment mMapFragment;
    // 地图核心
    AMap mAMap;
    protected View.OnClickListener mDelayCancelAddationClickListener;
    // 刷新Marker
    private TravelListMarkers mTravelListMarkers;
    // 单个item布局
    private WrapContentHeightViewPager mTravelMapViewPager;
    // 卡片ViewPager适配器
    private MapCardPagerFragmentAdapter mMapCardPagerFragmentAdapter;
    private TextView mDateBtn;


    /**
     * A tap on a different schedule marker moves the selection and refreshes everything; a tap on
     * the marker that is already selected only reopens its popup.
     */
    private OnMapMarkClickListener onMapMarkClickListener = new OnMapMarkClickListener() {

        @Override
        public void onMapMarkClick(Marker marker) {
            // Rapid repeat taps are dropped by a global check, so two markers tapped in quick
            // succession cannot race two refreshes.
            if (CheckFastClick.isFastDoubleClickGlobal()) {
                return;
            }
            CtripActionLogUtil.logCode("c_click_schedule_annotation_daymap");
            // The cast assumes that schedule markers carry a TravelMapItem as their object, which
            // holds for markers drawn by showTravelMarkers.
            TravelMapItem item = (TravelMapItem) marker.getObject();// 将参数化TravelMapItem传入到activity中

            if (item != null) {
                // indexOf compares with equals, so the marker's item must still be an entry of
                // mTravelMapList for the selection to line up with the cards.
                int index = mTravelMapList.indexOf(item);// 当前Marker点击的是第几个poi点item

                if (mCurrentTravelItemIndex != index) {
                    // 切换选中
                    mCurrentTravelItemIndex = index;
                    dismissMarkPopWindow();// 将弹出的poi个人信息窗口取消掉
                    // The flags mean: centre on the item, keep the current bounds, scroll the
                    // pager to the matching card, and open its popup.
                    refreshMapView(true, false, true, true);
                } else {
                    showPoiPopUpWindow(item);
                }
            }
        }
    };

    /**
     * Nearby POI markers share the same global fast-click guard, then open their own popup with
     * edge-aware camera scrolling.
     */
    private OnAroundPoiMarkerClickListener onAroundPoiMarkerClickListener = new OnAroundPoiMarkerClickListener() {

        @Override
        public void onAroundPoiMarkerClick(Marker marker) {
            if (CheckFastClick.isFastDoubleClickGlobal()) {
                return;
            }
            CtripActionLogUtil.logCode("c_click_surounding_poi_daymap");

            showAroundPoiMarkPopUpWindow(marker);
        }
    };

    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.half_card_slid_left_btn) {
                finish();
            }
        }
    };

    /**
     * Fitting the camera to bounds is deferred to this callback so it runs only once the map has
     * loaded.
     */
    protected AMap.OnMapLoadedListener mOnMapLoadedListener = new AMap.OnMapLoadedListener() {
        @Override
        public void onMapLoaded() {
            onAMapLoaded();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; initViews reads inherited state such as sortTime and
        // mTravelScheduleList.
        super.onCreate(savedInstanceState);
        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers this activity as the application's current one on every resume, not only at
        // creation.
        CtripBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setDelayCancelAddationClickListener(View.OnClickListener delayCancelAddationClickListener) {
        mDelayCancelAddationClickListener = delayCancelAddationClickListener;
    }

    public void quit() {
    }

    public void onAMapLoaded() {
        // Passes the inherited zoom point list to the base-class overload of fitMapBounds.
        fitMapBounds(mZoomLatLngs);
    }

    /**
     * The steps run in a fixed order: fit bounds, recentre, redraw markers with the current index
     * highlighted, scroll the pager, show the popup. With a null or empty map list, all markers
     * are cleared and nothing else happens.
     */
    final void refreshMapView(boolean centerLoc, boolean fitBounds, boolean scroll, boolean showPop) {
        if (mTravelMapList == null || mTravelMapList.isEmpty()) {
            cleanMarkers();
            return;
        }

        if (fitBounds) {
            fitMapBounds(mZoomLatLngs);
        }

        if (centerLoc) {
            refreshCenterLoc();
        }

        mTravelListMarkers.showTravelMarkers(mTravelMapList, mCurrentTravelItemIndex);

        // The pager is backed by mTravelScheduleList rather than mTravelMapList, so the index is
        // checked against that list before scrolling.
        if (scroll && mTravelMapViewPager != null && mCurrentTravelItemIndex < mTravelScheduleList.size()) {
            mTravelMapViewPager.setCurrentItem(mCurrentTravelItemIndex, true);
        }
        if (showPop) {
            showPoiPopUpWindow(mTravelMapList.get(mCurrentTravelItemIndex));
        }
    }

    @Override
    protected void refreshAroundPoiMarkers(boolean fitBounds) {
        if (fitBounds) {
            if (mZoomLatLngs != null) {
                mZoomLatLngs.clear();
            } else {
                mZoomLatLngs = new ArrayList<>();
            }
            if (!recommendPoiList.isEmpty()) {
                for (RecommendPoiModel model : recommendPoiList) {
                    if (ErrorUtil.isValidLatLng(model.locationInfoModel.latitude,// 返回的周边poi加入缩放显示列表
                            model.locationInfoModel.longitude)) {
                        // POI models hold raw latitude and longitude values, so they go through
                        // toLatLng, while schedule items already hold a LatLng and go through
                        // toMapLatLng.
                        LatLng latlng = MapCoordinateConverter.toLatLng(model.locationInfoModel.latitude,
                                model.locationInfoModel.longitude);
                        mZoomLatLngs.add(latlng);
                    }
                }
            }
            // The selected item is always added last, so the fitted area keeps the centre POI in
            // view even when every nearby POI is invalid.
            TravelMapItem item = mTravelMapList.get(mCurrentTravelItemIndex);// 加上中心点poi
            if (item != null) {
                mZoomLatLngs.add(MapCoordinateConverter.toMapLatLng(item.getLatLng()));
            }
            LatLng[] array = new LatLng[mZoomLatLngs.size()];
            if (array != null) {
                mZoomLatLngs.toArray(array);
                fitMapBoundsWithAroundPoi(array);// 地图PoiMarker 自适应缩放
            }
        }

        addAroundPoiMarkersToMap();// 在地图添加周边Marker
    }

    @Override
    protected void cleanMarkers() {
        // Null-checked because the marker helper exists only after initViews has found a map.
        if (mTravelListMarkers != null) {
            mTravelListMarkers.clearMarkers();
        }
    }

    @Override
    protected void clearAroundPoiMarkers() {
        // 清除Marker，在移动Marker之后需要进行
        mTravelListMarkers.clearAroundPoiMarkers();
        // Emptying the list as well stops a later refreshAroundPoiMarkers from drawing the removed
        // markers again.
        recommendPoiList.clear();
    }

    /**
     * 周边公交站点等标记
     */
    private void addAroundPoiMarkersToMap() {
        mTravelListMarkers.addAroundPoiMarkers(recommendPoiList);
    }

    private void refreshCenterLoc() {
        // Returns quietly when there is no list or the index is past its end, so callers need not
        // check the selection first.
        if (mTravelMapList == null || mCurrentTravelItemIndex >= mTravelMapList.size()) {
            return;
        }
        setMapCenter(MapCoordinateConverter.toMapLatLng(mTravelMapList.get(mCurrentTravelItemIndex).getLatLng()));
    }

    @Override
    protected void setMapCenter(LatLng latLng) {
        if (mAMap != null && latLng != null) {
            // Keeps the current zoom and only pans, animating over 500 ms.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, mAMap.getCameraPosition().zoom),
                    500L, null);
        }
    }

    @Override
    protected void fitMapBounds(LatLngBounds latLngBounds) {
        if (!checkMapData()) {
            return;
        }
        // A padding of 5 pixels keeps edge points from sitting exactly on the map border.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(latLngBounds, 5);
        if (update != null) {
            mAMap.animateCamera(update, 500L, null);
        }
    }

    /**
     * Builds a box around the current camera target: 0.0064 degrees of latitude and 0.00784
     * degrees of longitude per unit of radium. For radium 2 that is ±0.0128 lat and ±0.01568 lng.
     * The camera then jumps to that box with no animation.
     */
    public void autoZoomByRadium(float radium) {
        if (mAMap == null) {
            return;
        }
        CameraPosition cameraPosition = mAMap.getCameraPosition();
        LatLng centerPos = cameraPosition.target;
        if (centerPos == null) {
            return;
        }

        // 创建范围
        double coeLat = 0.0064;
        double coeLong = 0.00784;
        LatLng southwestPos = new LatLng(centerPos.latitude - coeLat * radium, centerPos.longitude - coeLong * radium);
        LatLng northeastPos = new LatLng(centerPos.latitude + coeLat * radium, centerPos.longitude + coeLong * radium);

        // 创建范围
        LatLngBounds.Builder boundstBuilder = LatLngBounds.builder().include(southwestPos).include(northeastPos);

        // auto zoom
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundstBuilder.build(), 5));
    }

    /**
     * Same box as the other overload, but centred on fixPos; a null position or a radium of zero
     * or less leaves the camera unchanged.
     */
    public void autoZoomByRadium(LatLng fixPos, float radium) {
        if (mAMap == null || fixPos == null || radium <= 0) {
            return;
        }

        // 创建范围
        double coeLat = 0.0064;
        double coeLong = 0.00784;
        LatLng southwestPos = new LatLng(fixPos.latitude - coeLat * radium, fixPos.longitude - coeLong * radium);
        LatLng northeastPos = new LatLng(fixPos.latitude + coeLat * radium, fixPos.longitude + coeLong * radium);

        // 创建范围
        LatLngBounds.Builder boundstBuilder = LatLngBounds.builder().include(southwestPos).include(northeastPos);

        // auto zoom
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundstBuilder.build(), 5));
    }

    public float getMapZoomLevel() {
        // Reports zero when no map exists, so callers get a number instead of an exception.
        return mAMap != null ? mAMap.getCameraPosition().zoom : 0f;
    }

    public void setMapZoom(float zoom) {
        if (mAMap != null) {
            // Lower zoom levels result in a smaller magnification scale.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    public void zoomIn() {
        if (mAMap != null) {
            mAMap.moveCamera(CameraUpdateFactory.zoomIn());
        }
    }

    public void zoomOut() {
        if (mAMap != null) {
            mAMap.moveCamera(CameraUpdateFactory.zoomOut());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * A swipe recentres the map and highlights the new marker. It does not scroll the pager, since
     * the pager is already on that page, and it opens no popup.
     */
    @Override
    public void onPageSelected(int index) {
        if (mCurrentTravelItemIndex != index) {
            mCurrentTravelItemIndex = index;
            refreshMapView(true, false, false, false);
        }
        // With exactly two cards, the pager is asked to lay out again after each selection.
        if (mTravelScheduleList.size() == 2) {
            mTravelMapViewPager.requestLayout();
        }
        // Any popup left from the previous card is closed after every selection, even when the
        // index did not change.
        dismissAllPopUpWindows();
    }

    @Override
    public void onClick(View v) {
        LogUtil.e("TravelMap", "ONCLICK");
        if (v.getId() == R.id.route_map) {

            // The route button's tag is expected to hold the card's TravelMapItem.
            TravelMapItem travelMapItem = (TravelMapItem) v.getTag();
            goRoute(travelMapItem);

        } else if (v.getId() == R.id.poi_recreation) {
            // The category codes follow the view ids: 1 sight, 2 recreation, 3 food, 4 shopping,
            // all searched with GD coordinates.
            sendPoiSearchService(2, BasicCoordinateTypeEnum.GD);
        } else if (v.getId() == R.id.poi_food) {
            sendPoiSearchService(3, BasicCoordinateTypeEnum.GD);
        } else if (v.getId() == R.id.poi_sight) {
            sendPoiSearchService(1, BasicCoordinateTypeEnum.GD);
        } else if (v.getId() == R.id.poi_shopping) {
            sendPoiSearchService(4, BasicCoordinateTypeEnum.GD);
        } else if (v.getId() == R.id.around_poi_root_view) {
            // The nearby POI row's tag is expected to hold its RecommendPoiModel, which is opened
            // together with the current sortTime.
            openNearbyFragment(TravelScheduleMapActivity.this, (RecommendPoiModel) v.getTag(), sortTime);
        } else if (v.getId() == R.id.travel_map_card_title_date_tv_layout) {
            finishCurrentActivity();
        }
    }

    private void initData() {
    }

    /**
     * Builds the pager and the map, wires the map listeners and the marker helper, then draws the
     * first markers. Everything after the map lookup depends on mAMap.
     */
    private void initViews() {
        setContentView(R.layout.cts_travel_schedule_map_layout);

        rootView = (MapCardLayout) findViewById(R.id.travel_map_root);

        rootView.setOnMapCardChangeListener(this);

        mDateBtn = (TextView) findViewById(R.id.travel_map_card_title_date_tv);
        // The date label is shown and made clickable only when sortTime is non-empty; otherwise it
        // is removed from the layout.
        if (!TextUtils.isEmpty(sortTime)) {
            mDateBtn.setText(CalendarUtil.formatDateText(sortTime));
            rootView.findViewById(R.id.travel_map_card_title_date_tv_layout).setOnClickListener(this);
        } else {
            mDateBtn.setVisibility(View.GONE);
        }

        mTravelMapViewPager = (WrapContentHeightViewPager) findViewById(R.id.half_card_slide_pager);
        mMapCardPagerFragmentAdapter =
                new MapCardPagerFragmentAdapter(getSupportFragmentManager(), mTravelScheduleList, this,
                        getIntent().getBooleanExtra("is_offline_data", false));
        mTravelMapViewPager.setAdapter(mMapCardPagerFragmentAdapter);
        mTravelMapViewPager.setOnPageChangeListener(this);

        // 地图初始化
        if (mMapFragment == null) {
            mMapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.travel_detail_map);
            if (mAMap == null) {
                mAMap = mMapFragment.getMap();
            }
        }
        // If the fragment or the map is missing, setup stops here, and no map listeners or marker
        // helper are created.
        if (mMapFragment == null || mAMap == null) {
            return;
        }

        final UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        // Devices at API level 10 or lower get on-screen zoom buttons with zoom gestures turned
        // off; newer ones get gestures without buttons.
        if (DeviceInfoUtil.getSDKVersionInt() <= 10) {
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setZoomGesturesEnabled(false);
        } else {
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setZoomGesturesEnabled(true);
        }

        mAMap.setOnMapClickListener(this);
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                CtsLog.d("onCameraChange");
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (mAMap != null) {
                    float zoomLevel = mAMap.getCameraPosition().zoom;
                }
            }
        });

        // The helper's click listeners are attached before the first refresh so the markers it
        // draws respond to taps straight away.
        mTravelListMarkers = new TravelListMarkers(this, null, mAMap);
        mTravelListMarkers.setOnMapMarkClickListener(onMapMarkClickListener);
        mTravelListMarkers.setOnAroundPoiMarkerClickListener(onAroundPoiMarkerClickListener);

        mAMap.setOnMapLoadedListener(mOnMapLoadedListener);

        // The first draw neither centres nor fits; it only shows the markers and moves the pager
        // to the current index, because fitting waits for onAMapLoaded.
        refreshMapView(false, false, true, false);
    }

    /**
     * 弹出 MARKER （POI）标注窗口 <br>
     * <b>Notice:</b>先改变地图位置到MARKER位置后，再显示<br>
     *
     * @param item 需要显示标注的POI
     */
    final void showPoiPopUpWindow(final TravelMapItem item) {

        dismissAllPopUpWindows();

        mAMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(MapCoordinateConverter.toMapLatLng(item.getLatLng()), mAMap.getCameraPosition().zoom),
                300L, new AMap.CancelableCallback() {

                    @Override
                    public void onFinish() {
                        showMarkPopUpWindows(rootView, TravelScheduleMapActivity.this);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 弹出周边POI标注窗口
     *
     * @param marker
     */

    final void showAroundPoiMarkPopUpWindow(Marker marker) {
        final RecommendPoiModel object = (RecommendPoiModel) marker.getObject();
        final LatLng pos = marker.getPosition();
        final Projection projection = mAMap.getProjection();
        Point point = projection.toScreenLocation(pos);

        int pos_x = point.x;
        int pos_y = point.y;
        CtsLog.d("pos_x:" + pos_x + " pos_y:" + pos_y);

        int targetX = 0;
        int targetY = 0;

        if (pos_x <= mMinimumX) {// 左侧超出边界
            targetX = -mMinimumX;
        } else if (pos_x >= mMaxmumX) {// 右侧超出边界
            targetX = mMinimumX;
        }
        if (pos_y < mMinimumY) {// 上方超出边界
            targetY = -mMinimumY;
        }
        dismissAllPopUpWindows();
        // need to move
        mAMap.animateCamera(CameraUpdateFactory.scrollBy(targetX, targetY),
                300L, new AMap.CancelableCallback() {

                    @Override
                    public void onFinish() {
                        mAroundPoiMarkPopWindow =
                                new AroundPoiMarkPopWindow(TravelScheduleMapActivity.this,
                                        object);
                        mAroundPoiMarkPopWindow.setAroundPoiMarkListener(TravelScheduleMapActivity.this);
                        // The screen position is computed again after the scroll, since the marker
                        // has moved on screen.
                        Point screenPoint = projection.toScreenLocation(pos);
                        mAroundPoiMarkPopWindow.showAt(rootView, screenPoint.x, screenPoint.y);
                    }


                    @Override
                    public void onCancel() {
                    }
                });

    }

    /***
     * 添加周边景点成功的回调方法
     */
    @Override
    public void addAroundPoiMarkSuccess(TravelOrderInformationModel informationModel, RecommendPoiModel poiModel) {
        // Removing the added POI from the list keeps the non-fitting refresh below from drawing it
        // again as a nearby marker.
        if (poiModel != null) {
            recommendPoiList.remove(poiModel);
        }
        // The current card's model is captured before the insert so the selection can be found
        // again by identity afterwards; insertTravelSegment may place the new entry before it and
        // shift every later index.
        TravelOrderInformationModel currentModel = mTravelScheduleList.get(mCurrentTravelItemIndex);
        TravelMapHelper.insertTravelSegment(informationModel, mTravelScheduleList, mTravelMapList);
        mCurrentTravelItemIndex = mTravelScheduleList.indexOf(currentModel);
        mMapCardPagerFragmentAdapter.notifyDataSetChanged();
        // Recentres on the selection and moves the pager to its possibly shifted index; the nearby
        // markers are then redrawn without refitting the camera.
        refreshMapView(true, false, true, false);
        refreshAroundPoiMarkers(false);
        if (mAroundPoiMarkPopWindow != null && mAroundPoiMarkPopWindow.isShowing()) {
            mAroundPoiMarkPopWindow.dismiss();
        }
    }

    /***
     * 添加周边景点取消的回调方法
     */
    @Override
    public void addAroundPoiMarkCanel(TravelOrderInformationModel informationModel, RecommendPoiModel poiModel) {
        // A cancelled add only closes the nearby POI popup and leaves lists and markers as they
        // were.
        dismissAroundPoiMarkPopWindow();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        dismissAllPopUpWindows();// 选中Marker之后，地图点击消失卡片
    }

    @Override
    public void onClosed() {
        if (mAMap != null) {
            CtripActionLogUtil.logCode("c_switch_to_small_card_daymap");
            zoomMapBy(-2);
            refreshCenterLoc();
        }
    }

    @Override
    public void onOpened() {
        if (mAMap != null) {
            CtripActionLogUtil.logCode("c_switch_to_big_card_daymap");
            zoomMapBy(2);
            refreshCenterLoc();
            // Expanding the cards also clears the nearby POI markers and their list and closes
            // every popup.
            clearAroundPoiMarkersPopWins();
        }
    }

    @Override
    public void onSlide(float slideOffset) {
    }

    protected void clearAroundPoiMarkersPopWins() {
        clearAroundPoiMarkers();
        dismissAllPopUpWindows();
    }

    @Override
    public boolean tryInterceptOpen() {
        // Whether the card layout may open is decided entirely by MapCardLayout.
        return rootView.shouldInterceptOpen();
    }

    @Override
    protected void zoomMapBy(int zoom) {
        int zoomLevel = (int) mAMap.getCameraPosition().zoom;
        mAMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel + zoom));
    }

    @Override
    protected boolean checkMapData() {
        // The map counts as ready when the AMap instance exists.
        return mAMap != null;
    }

    @Override
    protected void startloadTravelSchduleMap() {
    }

}
