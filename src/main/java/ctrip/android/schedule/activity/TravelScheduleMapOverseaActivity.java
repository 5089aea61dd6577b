/*
 * Shows a travel schedule on a map drawn inside a WebView, with a swipeable card pager above or
 * below it. Java drives the map only by loading "javascript:" URLs that call functions in the page
 * HTML from mGGMapHelper.getMapHTML(). The page can call back into the activity through a
 * MapJsInterface exposed as "mapDAO". Swiping a card changes mCurrentTravelItemIndex, and
 * refreshMapView then clears and redraws the markers and asks the page to recenter. Opening or
 * closing the card layout zooms the map by two levels either way. Recommended nearby POIs are
 * drawn as a second marker set, and accepting one inserts a new segment while the current card
 * stays selected.
 */
package ctrip.android.schedule.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.MapCardPagerFragmentAdapter;
import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.fragment.OnMapCardChangeListener;
import ctrip.android.schedule.map.AroundPoiItem;
import ctrip.android.schedule.map.AroundPoiMarkPopWindow;
import ctrip.android.schedule.map.MapCoordinateConverter;
import ctrip.android.schedule.map.TravelMapHelper;
import ctrip.android.schedule.map.TravelMapHelper.GoogleMapHelper;
import ctrip.android.schedule.map.TravelMapItem;
import ctrip.android.schedule.util.CalendarUtil;
import ctrip.android.schedule.util.CheckFastClick;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.widget.AroundPoiMarkListener;
import ctrip.android.schedule.widget.MapCardLayout;
import ctrip.android.schedule.widget.WrapContentHeightViewPager;
import ctrip.base.logical.component.widget.CtripWebView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;

import java.util.ArrayList;

public class TravelScheduleMapOverseaActivity extends TravelScheduleBaseMapActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, OnMapCardChangeListener, AroundPoiItem, AroundPoiMarkListener {
    MapCardLayout rootView;
    WrapContentHeightViewPager mTravelMapViewPager;
    boolean isNeedWaitonMapCenterChanged_AroundPoiMark;
    /**
     * Set true by showPoiPopUpWindow when the current item is not yet at the map center, so that
     * the pop-up waits for the recentering.
     */
    boolean isNeedWaitonMapCenterChanged_PoiMark;
    /**
     * Last known map center, compared with the current item's position in showPoiPopUpWindow to
     * decide whether the pop-up can show at once.
     */
    double mapCenterlatitude;
    double mapCenterlongitude;
    /**
     * Vertical offset passed to showMarkPopUpWindowsInResizeCenter when the marker pop-up is
     * placed.
     */
    int screenDiffY;
    // Fits the map to the collected zoom points once the markers have been added
    private Handler mHandler = new Handler() {
        // Any message triggers the fit, whatever its what value; refreshMapView posts what=0 with
        // a 500 ms delay.
        public void handleMessage(Message msg) {
            fitMapBounds(mZoomLatLngs);
        }
    };
    double latitudeDiff;
    CtripWebView mWebView;
    private MapCardPagerFragmentAdapter mMapCardPagerFragmentAdapter;
    /**
     * Read by startloadTravelSchduleMap: while false, arriving data only sets mDataInitial and
     * nothing is drawn.
     */
    boolean mIsMapLoaded;
    boolean mDataInitial;
    private TextView mDateBtn;
    private GoogleMapHelper mGGMapHelper;
    /**
     * Guards addJavascriptInterface and the HTML load, so each happens once per activity instance.
     */
    private boolean mIsJSAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PageCode = "schedule_daymap_page";
        super.onCreate(savedInstanceState);
        // initData must run before initViews, because initViews calls mGGMapHelper.getMapHTML().
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending fit message, so the handler cannot touch the WebView after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData() {
        CtsLog.d("Entry initData");
        if (mGGMapHelper == null) {
            mGGMapHelper = GoogleMapHelper.getInstance();
        }
        CtsLog.d("Leave initData");
    }

    private void initViews() {
        CtsLog.d("Entry initViews");
        setContentView(R.layout.cts_travel_schedule_oversea_map_layout);
        rootView = (MapCardLayout) findViewById(R.id.travel_map_root);
        rootView.setOnMapCardChangeListener(this);
        mDateBtn = (TextView) findViewById(R.id.travel_map_card_title_date_tv);
        // The date label is shown only when sortTime is non-empty; tapping it finishes the
        // activity (see onClick).
        if (!TextUtils.isEmpty(sortTime)) {
            mDateBtn.setText(CalendarUtil.formatDate(sortTime));
            rootView.findViewById(R.id.travel_map_card_title_date_tv_layout).setOnClickListener(this);
        } else {
            mDateBtn.setVisibility(View.GONE);
        }
        mTravelMapViewPager = (WrapContentHeightViewPager) findViewById(R.id.half_card_slide_pager);
        // The adapter gets the schedule list and this activity as click listener; the
        // "is_offline_data" extra defaults to false when absent.
        mMapCardPagerFragmentAdapter = new MapCardPagerFragmentAdapter(this.getSupportFragmentManager(),
                mTravelScheduleList, this, getIntent().getBooleanExtra("is_offline_data", false));
        mTravelMapViewPager.setAdapter(mMapCardPagerFragmentAdapter);
        mTravelMapViewPager.setOnPageChangeListener(this);
        mWebView = (CtripWebView) findViewById(R.id.travel_detail_map);
        if (mWebView != null && !mIsJSAdded) {
            mWebView.addJavascriptInterface(new MapJsInterface(this), "mapDAO");
            // The map page is loaded inline from a string with an empty base URL, not fetched from
            // the network.
            mWebView.loadDataWithBaseURL("", mGGMapHelper.getMapHTML(), "text/html", "utf-8", "");
            mIsJSAdded = true;
        }
        // Both callbacks are empty; having any WebViewClient set keeps page navigation inside this
        // WebView instead of handing it to an external browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }
        });
        CtsLog.d("Leave initViews");

    }

    @Override
    public void onResume() {
        super.onResume();
        CtripActionLogUtil.logCode("schedule_day_map");
    }

    @Override
    protected void fitMapBounds(LatLngBounds latLng) {
        if (!checkMapData()) {
            return;
        }

        LatLng southwest = latLng.southwest;
        LatLng northeast = latLng.northeast;
        // Bounds with southwest (1.0, 2.0) and northeast (3.0, 4.0) produce the call
        // "javascript:zoomToSpan(1.0,2.0,3.0,4.0)".
        mWebView.loadUrl("javascript:zoomToSpan(" + southwest.latitude + ","
                + southwest.longitude + "," + northeast.latitude + "," + northeast.longitude + ")");
    }

    /**
     * Redraws the trip markers by clearing them first, so they are not drawn twice. Each flag adds
     * a step: a delayed fit to mZoomLatLngs, a recenter, scrolling the pager to
     * mCurrentTravelItemIndex, and a pop-up for the current item. When no pop-up is asked for, all
     * open pop-ups are dismissed.
     */
    final void refreshMapView(boolean needRefreshCenter, boolean needFit, boolean needScrollToPage,
                                boolean needShowPopWindows) {
        CtsLog.d("Entry refreshMapView");
        cleanMarkers();
        addMarkerToMap();
        if (needFit) {
            // If the activity is destroyed before the 500 ms pass, onDestroy removes this message.
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
        if (needRefreshCenter) {
            refreshCenterLoc();
        }
        // Scrolling is skipped when the index is not below the schedule list size.
        if (needScrollToPage && mTravelMapViewPager != null && mCurrentTravelItemIndex < mTravelScheduleList.size()) {
            mTravelMapViewPager.setCurrentItem(mCurrentTravelItemIndex, true);
        }
        if (needShowPopWindows) {
            showPoiPopUpWindow(mTravelMapList.get(mCurrentTravelItemIndex));
        } else {
            dismissAllPopUpWindows();
        }

        CtsLog.d("Leave refreshMapView");
        return;
    }

    @Override
    protected void refreshAroundPoiMarkers(boolean needZoomMap) {
        if (needZoomMap) {
            if (mZoomLatLngs != null) {
                mZoomLatLngs.clear();
            } else {
                mZoomLatLngs = new ArrayList<LatLng>();
            }

            if (!recommendPoiList.isEmpty()) {
                for (RecommendPoiModel item : recommendPoiList) {
                    if (ErrorUtil.isValidLatLng(item.locationInfoModel.latitude, item.locationInfoModel.longitude)) {
                        // POI raw coordinates go through toLatLng, while the current item's LatLng
                        // goes through toMapLatLng.
                        LatLng anroundPoi = MapCoordinateConverter.toLatLng(item.locationInfoModel.latitude,
                                item.locationInfoModel.longitude);
                        mZoomLatLngs.add(anroundPoi);
                    }

                }
            }
            TravelMapItem currentMapItem = mTravelMapList.get(mCurrentTravelItemIndex);
            if (currentMapItem != null) {
                mZoomLatLngs.add(MapCoordinateConverter.toMapLatLng(currentMapItem.getLatLng()));
            }
            LatLng[] zoompoints = new LatLng[mZoomLatLngs.size()];
            if (zoompoints != null) {
                mZoomLatLngs.toArray(zoompoints);
                fitMapBoundsWithAroundPoi(zoompoints);
            }
        }

        // Cleared before adding so markers from an earlier search do not pile up.
        clearAroundPoiMarkers();
        addAroundPoiMarkersToMap();
    }

    private void addMarkerToMap() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:addMarker()");
        }
    }

    @Override
    protected void cleanMarkers() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:clearMarker()");
        }
    }

    private void addAroundPoiMarkersToMap() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:addAroundPoiMarker()");
        }
    }

    @Override
    protected void clearAroundPoiMarkers() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:clearAroundPoiMarkers()");
        }
    }

    @Override
    protected void setMapCenter(LatLng latLng) {
        CtsLog.d("Enter setMapCenter");
        if (mWebView != null) {
            mWebView.loadUrl("javascript:setMapCenter(" + latLng.latitude + "," + latLng.longitude + ")");
            CtsLog.d("Leave setMapCenter");
        }
    }

    private void refreshCenterLoc() {
        // Only asks the page to run screenDistance2Lat, and only while the current index is within
        // mTravelMapList.
        if (mTravelMapList != null && mCurrentTravelItemIndex < mTravelMapList.size()) {
            mWebView.loadUrl("javascript:screenDistance2Lat()");

        }
    }

    @Override
    protected void zoomMapBy(int number) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:zoomMapBy(" + number + ")");
            refreshCenterLoc();
        }
    }

    final void panMapBy(int x, int y) {
        if (mWebView != null) {
            // Only y is scaled, with Java integer division truncating toward zero: y=100 sends 33,
            // y=-100 sends -33, and x is sent unchanged.
            mWebView.loadUrl("javascript:panMapBy(" + x + "," + y / 3 + ")");
        }
    }

    /**
     * Asks the page to convert one recommended POI's coordinates into a screen position.
     */
    final void mapingScreenLocation(int index) {
        if (mWebView != null) {
            // index points into recommendPoiList. It is passed first so the script can tell which
            // POI the result belongs to.
            RecommendPoiModel poi = recommendPoiList.get(index);
            mWebView.loadUrl("javascript:toScreenLocation(" + index + "," + Double.valueOf(poi.locationInfoModel.latitude)
                    + "," + Double.valueOf(poi.locationInfoModel.longitude) + ")");
        }
    }

    /**
     * Picks an asset image URL by businessType: 1/2 plane, 3/4 hotel, 5 train, 22 bus, 7 car, and
     * 9 goes to subBizType. The big variant is used when id equals mCurrentTravelItemIndex, e.g.
     * type 3 with id 2 and current index 2 gives the big hotel icon. Any other type returns null.
     */
    final String getMarkIcon(TravelOrderInformationModel travelSegment, int id) {
        String iconFile = null;

        if (travelSegment.businessType == 1 || travelSegment.businessType == 2) {
            iconFile = mCurrentTravelItemIndex == id ? "file:///android_asset/ico_map_big_coordinate_plane.png"
                    : "file:///android_asset/ico_map_small_coordinate_plane.png";
        } else if (travelSegment.businessType == 3 || travelSegment.businessType == 4) {
            iconFile = mCurrentTravelItemIndex == id ? "file:///android_asset/ico_map_big_coordinate_hotel.png"
                    : "file:///android_asset/ico_map_small_coordinate_hotel.png";
        } else if (travelSegment.businessType == 5) {
            iconFile = mCurrentTravelItemIndex == id ? "file:///android_asset/ico_map_big_coordinate_train.png"
                    : "file:///android_asset/ico_map_small_coordinate_train.png";
        } else if (travelSegment.businessType == 22) {
            iconFile = mCurrentTravelItemIndex == id ? "file:///android_asset/ico_map_big_coordinate_bus.png"
                    : "file:///android_asset/ico_map_small_coordinate_bus.png";
        } else if (travelSegment.businessType == 7) {
            iconFile = mCurrentTravelItemIndex == id ? "file:///android_asset/ico_map_big_coordinate_car.png"
                    : "file:///android_asset/ico_map_small_coordinate_car.png";
        } else if (travelSegment.businessType == 9) {
            iconFile = getPoiIconResource(travelSegment.subBizType, id);
        }
        return iconFile;
    }

    /**
     * Each pair of subtypes (9/902, 10/903, 11/904, 12/905) maps to one icon; an unmatched subtype
     * returns an empty string rather than null.
     */
    private String getPoiIconResource(int subType, int id) {
        String iconFile = "";
        if (subType == 9 || subType == 902) {
            iconFile = mCurrentTravelItemIndex == id ? "file:///android_asset/ico_map_big_coordinate_poi.png"
                    : "file:///android_asset/ico_map_small_coordinate_poi.png";
        } else if (subType == 10 || subType == 903) {
            iconFile = mCurrentTravelItemIndex == id ? "file:///android_asset/ico_map_big_coordinate_recreation.png"
                    : "file:///android_asset/ico_map_small_coordinate_recreation.png";
        } else if (subType == 11 || subType == 904) {
            iconFile = mCurrentTravelItemIndex == id ? "file:///android_asset/ico_map_big_coordinate_shopping.png"
                    : "file:///android_asset/ico_map_small_coordinate_shopping.png";
        } else if (subType == 12 || subType == 905) {
            iconFile = mCurrentTravelItemIndex == id ? "file:///android_asset/ico_map_big_coordinate_dining.png"
                    : "file:///android_asset/ico_map_small_coordinate_dining.png";
        }
        return iconFile;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        CtsLog.d("Entry onPageSelected");

        CtsLog.d("onPageSelected::mCurrentTravelItemIndex:" + mCurrentTravelItemIndex + " current:" + position);
        if (mCurrentTravelItemIndex != position) {
            mCurrentTravelItemIndex = position;
            refreshMapView(true, false, false, false);

        }
        if (mTravelScheduleList.size() == 2) {
            mTravelMapViewPager.requestLayout();
        }

        // Also dismisses pop-ups when the same page is selected again, a case in which
        // refreshMapView is not called.
        dismissAllPopUpWindows();
        CtsLog.d("Leave onPageSelected");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {

        // A click that comes too soon after the last one is dropped entirely.
        if (!CheckFastClick.isFastDoubleClickGlobal()) {
            int viewID = v.getId();
            if (viewID == R.id.route_map) {
                goRoute((TravelMapItem) v.getTag());
            } else if (viewID == R.id.poi_recreation) {
                // Search categories: sight 1, recreation 2, food 3, shopping 4, all sent with GG
                // coordinates.
                sendPoiSearchService(2, BasicCoordinateTypeEnum.GG);
            } else if (viewID == R.id.poi_food) {
                sendPoiSearchService(3, BasicCoordinateTypeEnum.GG);
            } else if (viewID == R.id.poi_sight) {
                sendPoiSearchService(1,BasicCoordinateTypeEnum.GG);
            } else if (viewID == R.id.poi_shopping) {
                sendPoiSearchService(4, BasicCoordinateTypeEnum.GG);
            } else if (viewID == R.id.around_poi_root_view) {

                // The nearby-POI detail opens only when no POI detail is already shown.
                if (!isShowPOIDetial) {
                    openNearbyFragment(this, (RecommendPoiModel) v.getTag(), sortTime);
                }

            } else if (viewID == R.id.travel_map_card_title_date_tv_layout) {
                finishCurrentActivity();
            }

        }
    }

    /**
     * When isSameLocation reports that the item is already at the map center, the pop-up is shown
     * at once. Otherwise _PoiMark is flagged and a center recompute is requested, so the pop-up is
     * deferred.
     */
    final void showPoiPopUpWindow(TravelMapItem map) {
        LatLng itemCenter = MapCoordinateConverter.toMapLatLng(map.getLatLng());
        boolean isNeedWaitonMapCenterChanged = TravelMapHelper.isSameLocation(itemCenter.latitude,itemCenter.longitude,
                mapCenterlatitude, mapCenterlongitude);
        if (isNeedWaitonMapCenterChanged) {
            showMarkPopUpWindowsInResizeCenter(screenDiffY, rootView, this);
        } else {
            isNeedWaitonMapCenterChanged_PoiMark = true;
            refreshCenterLoc();
        }
    }

    final void setMyLocationMarker() {
        // Nothing is drawn until a device position has been stored in mMyPosPoint.
        if (mWebView != null && mMyPosPoint != null) {
            mWebView.loadUrl("javascript:setMyLocation(" + mMyPosPoint.latitude + "," + mMyPosPoint.longitude + ")");
        }
    }

    /**
     * Dismisses any open pop-up first, so at most one is shown. The new pop-up reports back here
     * through addAroundPoiMarkSuccess or addAroundPoiMarkCanel.
     */
    final void showAroundPoiMarkPopUpWindow(RecommendPoiModel recommendPoi, int x_diff, int y_diff) {
        if (mWebView != null) {
            dismissAllPopUpWindows();
            mAroundPoiMarkPopWindow = new AroundPoiMarkPopWindow(this, recommendPoi);
            mAroundPoiMarkPopWindow.setAroundPoiMarkListener(this);
            mAroundPoiMarkPopWindow.showAt(rootView, x_diff, y_diff);
        }
    }

    @Override
    public void addAroundPoiMarkSuccess(TravelOrderInformationModel segment, RecommendPoiModel recommendPoi) {

        if (recommendPoi != null) {
            recommendPoiList.remove(recommendPoi);
        }
        TravelOrderInformationModel lastSetSegment = mTravelScheduleList.get(mCurrentTravelItemIndex);
        TravelMapHelper.insertTravelSegment(segment, mTravelScheduleList, mTravelMapList);
        mCurrentTravelItemIndex = mTravelScheduleList.indexOf(lastSetSegment);
        mMapCardPagerFragmentAdapter.notifyDataSetChanged();
        refreshMapView(false, false, true, false);
        refreshAroundPoiMarkers(false);

        if (mAroundPoiMarkPopWindow != null && mAroundPoiMarkPopWindow.isShowing()) {
            mAroundPoiMarkPopWindow.dismiss();
        }
    }

    @Override
    public void onClosed() {
        CtsLog.d("Entry onClosed");
        CtripActionLogUtil.logCode("c_switch_to_small_card_daymap");
        // Undoes the +2 zoom applied in onOpened.
        zoomMapBy(-2);
        CtsLog.d("Leave onClosed");
    }

    @Override
    public void onOpened() {
        CtripActionLogUtil.logCode("c_switch_to_big_card_daymap");
        CtsLog.d("Entry onOpened");
        zoomMapBy(2);
        // Opening the big card removes nearby-POI markers and any pop-ups.
        clearAroundPoiMarkersPopWins();
        CtsLog.d("Leave onOpened");
        return;
    }

    @Override
    public void onSlide(float offset) {

    }

    protected void clearAroundPoiMarkersPopWins() {
        clearAroundPoiMarkers();
        dismissAllPopUpWindows();
    }

    @Override
    public boolean tryInterceptOpen() {
        return rootView.shouldInterceptOpen();
    }

    @Override
    public void addAroundPoiMarkCanel(TravelOrderInformationModel travelSegment, RecommendPoiModel recommendPoi) {
        dismissAroundPoiMarkPopWindow();
    }

    @Override
    protected boolean checkMapData() {
        return mWebView != null;
    }

    @Override
    protected void startloadTravelSchduleMap() {
        CtsLog.d("Entry startloadTravelSchduleMap");
        mDataInitial = true;
        if (mIsMapLoaded) {
            refreshMapView(false, true, true, false);
            setMyLocationMarker();
        }
        CtsLog.d("Leave onMapLoaded");

    }

}
