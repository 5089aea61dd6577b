/*
 * Shows a full-width dialog card for one recommended point of interest, with its name, distance,
 * image pager, introduction and an optional detail link, and lets the user add that point to a
 * trip or start navigation to it. The constructor supplies the map controller, the point model and
 * the depart date, and onCreateView binds the model once. Every close path (tapping the card,
 * dragging it shut, cancelling the dialog) calls addAroundPoiMarkCanel(null, null), while a
 * successful add calls addAroundPoiMarkSuccess. Navigation runs as a chain: a locating progress
 * dialog, a location permission check, locating, then removal of the progress dialog and the
 * navigation chooser. A nested image view rounds the top corners of the pictures.
 */
package ctrip.android.schedule.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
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
import ctrip.android.schedule.ScheduleStyleables;
import ctrip.android.schedule.business.generate.model.ImageSizeInfoModel;
import ctrip.android.schedule.business.generate.model.RecommendPoiModel;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.generate.AddSmartTripCoreRequest;
import ctrip.android.schedule.map.AroundPoiItem;
import ctrip.android.schedule.util.CTSPermissionsDispatcher;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.util.ScheduleSwitchUtil;
import ctrip.android.schedule.util.ScheduleUtil;
import ctrip.android.schedule.util.TLog;
import ctrip.android.location.CTLocationUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.android.schedule.widget.VerticalDragCallback;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.core.util.MapNavigationUtil;
import ctrip.base.core.util.permission.PermissionListener;
import ctrip.base.logical.component.widget.viewpageindicator.CirclePageIndicator;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

/**
 * 地图POI详情弹窗，可将POI添加到行程
 */
public class SchedulePoiDetailFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Root view of the card, and also the drag container that reports drag-to-close and asks
     * whether the inner scroll view is at its top or bottom.
     */
    private CtsOuterVerticalDragView cardView;
    private ViewPager viewPager;
    private TextView descriptionView;
    private TextView addTravelButton;
    private TextView distanceView;
    private TextView navButton;
    private TextView contentView;
    private TextView detailButton;
    private CirclePageIndicator pageIndicator;
    private PoiImageAdapter adapter;
    /**
     * Text set through setDistance and passed into the distance label format in bindPoi; it is
     * read only once, so it must be set before the view is created.
     */
    private String distance;
    ScrollView scrollView;

    AroundPoiItem mapController;
    RecommendPoiModel poiModel;
    private String departDate;

    public SchedulePoiDetailFragment() {
    }

    /**
     * All three values are kept as plain fields, so an instance built with the no-arg constructor
     * has a null poiModel and closes itself in onCreate.
     */
    public SchedulePoiDetailFragment(AroundPoiItem mapController, RecommendPoiModel poiModel, String departDate) {
        this.mapController = mapController;
        this.poiModel = poiModel;
        this.departDate = departDate;
    }

    /**
     * Sets the model to the screen width minus 20dp of padding, and the height to that width times
     * the fixed factor, with both rounded to the nearest pixel. For example, density 2 and 1080px
     * width give padding 40, width 1040 and height (int)(694.57 + 0.5) = 695.
     */
    public static void fitImageSize(Context context, ImageSizeInfoModel model) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = (int) (20 * metrics.density + 0.5f);
        model.width = metrics.widthPixels - padding;
        model.height = (int) (model.width * 0.66785717f + 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no model there is nothing to show, so the dialog is dismissed at once, allowing
        // state loss so this works even after state has been saved.
        if (poiModel == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root must be a CtsOuterVerticalDragView, because the drag listener below is
        // set on it.
        cardView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_travel_schedule_nearby_card_layout, container, false);
        scrollView = (ScrollView) cardView.findViewById(R.id.cts_add_poi_scrollview);
        viewPager = (ViewPager) cardView.findViewById(R.id.travel_schedule_nearby_card_viewpager);

        descriptionView = (TextView) cardView.findViewById(R.id.travel_schedule_nearby_card_des);

        addTravelButton = (TextView) cardView.findViewById(R.id.travel_schedule_nearby_card_add_travel);
        addTravelButton.setOnClickListener(this);

        distanceView = (TextView) cardView.findViewById(R.id.travel_schedule_nearby_card_distance);
        navButton = (TextView) cardView.findViewById(R.id.travel_schedule_nearby_card_nev_btn);
        navButton.setOnClickListener(this);
        contentView = (TextView) cardView.findViewById(R.id.travel_schedule_nearby_card_content_des);
        detailButton = (TextView) cardView.findViewById(R.id.cts_gotolook_more_detail);
        detailButton.setOnClickListener(this);
        adapter = new PoiImageAdapter();
        // The adapter is attached before bindPoi, so the images that bindPoi passes to setImages
        // fill a pager that is already attached.
        viewPager.setAdapter(adapter);
        pageIndicator = (CirclePageIndicator) cardView.findViewById(R.id.travel_view_pager_indicator);
        // The indicator follows the pager's pages; bindPoi hides it when there is only one image
        // or none.
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setPageColor(0x80ffffff);
        pageIndicator.setFillColor(0xccffffff);
        pageIndicator.setStrokeWidth(0);
        bindPoi(poiModel);
        // Taps on the card outside the add, navigate and detail buttons, which have their own
        // listeners, land here and close the card after clearing the map marker.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapController != null) {
                    mapController.addAroundPoiMarkCanel(null, null);
                }
                dismissAllowingStateLoss();
            }
        });
        cardView.setOnVerticalDragListener(new VerticalDragCallback() {
            @Override
            public void onDragClose() {
                if (mapController != null) {
                    mapController.addAroundPoiMarkCanel(null, null);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public View getScrollableView() {
                return scrollView;
            }

            @Override
            public boolean isScrolledToTop() {
                // Only an offset of exactly zero counts as the top, so the drag view can take over
                // the gesture from there.
                return scrollView.getScrollY() == 0;
            }

            @Override
            public boolean isScrolledToBottom() {
                // This is the bottom once the visible window reaches the end of the single child.
                // For example, a child 1200px tall with a height of 400 is at the bottom from
                // scrollY 800.
                return scrollView.getScrollY() + scrollView.getHeight() >=
                        scrollView.getChildAt(0).getMeasuredHeight();
            }
        });
        return cardView;
    }

    /**
     * Does nothing when the fragment is detached, so results that arrive late after the activity
     * is gone are dropped.
     */
    private void postToUi(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    @Override
    public int getTheme() {
        return R.style.AddRoutePlanDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the window width to the full display width. It uses the dialog kept by
        // onCreateDialog, which the DialogFragment lifecycle runs before onStart.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
        getDialog().getWindow().setAttributes(params);
    }

    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    /**
     * Fills the card from the model. The distance label joins the formatted setDistance text with
     * the formatted model distance, and the detail button appears only when detailUrl is
     * non-empty.
     */
    private void bindPoi(RecommendPoiModel poiModel) {
        if (poiModel != null) {
            descriptionView.setText(poiModel.name);
            distanceView.setText(getResources().getString(R.string.travel_schedule_poi_distance_where, distance) + formatDistance(poiModel.distance));
            adapter.setImages(poiModel.imageList);
            if (poiModel.imageList == null || poiModel.imageList.size() <= 1) {
                pageIndicator.setVisibility(View.GONE);
            }
            contentView.setText(poiModel.introduce);
            detailButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(poiModel.detailUrl)) {
                detailButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Treats the input as meters. At 1000 or more it rounds to one decimal in kilometers: "1234"
     * gives tenths (int)(12.34 + 0.5) = 12 and shows "1.2". Smaller values such as "850", and text
     * that does not parse, are shown unchanged with the meters format.
     */
    private String formatDistance(String distanceText) {
        try {
            float distance = Float.valueOf(distanceText);
            if (distance / 1000 >= 1f) {
                int tenths = (int) ((distance / 1000) * 10 + 0.5f);
                float kilometers = tenths / 10f;
                String text = String.valueOf(kilometers);
                return getResources().getString(R.string.travel_schedule_poi_distance_km, text);
            }
            return getResources().getString(R.string.travel_schedule_poi_distance_m, distanceText);
        } catch (NumberFormatException e) {
            return getResources().getString(R.string.travel_schedule_poi_distance_m, distanceText);
        }
    }

    @Override
    public void onClick(View v) {
        // Picks the action from the clicked view's id; the three ids match the listeners set in
        // onCreateView.
        int id = v.getId();
        if (id == R.id.travel_schedule_nearby_card_add_travel) {
            addToSchedule();
        } else if (id == R.id.travel_schedule_nearby_card_nev_btn) {
            CtripActionLogUtil.logCode("c_click_navigate_in_detail");
            // Navigation needs a fresh location, so this only starts the locating chain;
            // openNavigation runs later from onGeoAddressSuccess.
            showLocatingDialog(poiModel);
        } else if (id == R.id.cts_gotolook_more_detail) {
            CtripActionLogUtil.logCode("c_click_daymap_poi_panel_detail");
            ScheduleSwitchUtil.openUrl(poiModel.detailUrl);
        }
    }

    /**
     * Runs on back press or another dialog cancel, which do not pass through the card click or
     * drag handlers, so the map marker is cleared here as well.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mapController != null) {
            mapController.addAroundPoiMarkCanel(null, null);
        }
        CtripActionLogUtil.logCode("c_touch_close_poi_detail");

    }

    /**
     * Requires locationInfoModel on the model and a cached coordinate; the cached coordinate is
     * passed as the start, longitude before latitude. The destination goes into the bundle with
     * the same latitude and longitude under both the plain and the _google keys. The point's
     * address, when present, replaces the default arrival text.
     */
    private void openNavigation(RecommendPoiModel poiModel) {
        if (poiModel != null) {
            String geoLatStr = poiModel.locationInfoModel.latitude;
            String geoLongStr = poiModel.locationInfoModel.longitude;
            Bundle bundle = new Bundle();
            bundle.putString("mGeoLatStr", geoLatStr);
            bundle.putString("mGeoLongStr", geoLongStr);
            bundle.putString("mGeoLatStr_google", geoLatStr);
            bundle.putString("mGeoLongStr_google", geoLongStr);
            CTCoordinate2D coordinate2D = CTLocationUtil.getCachedCoordinate();
            String arriveDesc = FoundationContextHolder.context.getString(R.string.cts_navagition_arrice);
            if (!TextUtils.isEmpty(poiModel.address)) {
                arriveDesc = poiModel.address;
            }
            int navType = MapNavigationUtil.NormalNav;
            MapNavigationUtil.getInstance(getActivity()).popMapNavigationDialog(String.valueOf(coordinate2D.longitude), String.valueOf(coordinate2D.latitude), FoundationContextHolder.context.getString(R.string.cts_navagition_depart),
                    bundle, arriveDesc, navType);
        }
    }

    /**
     * A value per instance that the permission callbacks compare against, so results for other
     * requests are ignored.
     */
    final int requestCode = hashCode();

    private void showLocatingDialog(RecommendPoiModel poiModel) {
        // Not dismissible with back or by touching outside, but cancelable; its tag
        // "location_info_dialog" is what removeFragmentTask later removes.
        showProgressDialog("", getString(R.string.locating), "location_info_dialog", false, true, false);
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        CTSPermissionsDispatcher.checkPermissionsAccessFineLocation(this, requestCode, new PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, int[] grantedResults, String... grantedPermissions) {
                if (requestCode == SchedulePoiDetailFragment.this.requestCode) {
                    // Locating starts only after the permission is granted; its results arrive in
                    // locationListener.
                    CTLocationManager.getInstance(getActivity()).startLocating(locationListener);
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] deniedResults, String... deniedPermissions) {
                if (requestCode == SchedulePoiDetailFragment.this.requestCode) {
                    postToUi(new Runnable() {
                        @Override
                        public void run() {
                            // On denial the progress dialog is removed through a main-looper post,
                            // and the reason is shown in a toast.
                            new Handler(getActivity().getMainLooper()).post(removeFragmentTask);
                            CommonUtil.showToast(getString(R.string.travel_schedule_location_permission_fail));
                        }
                    });
                }
            }

            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean shouldShow, String... rationalePermissions) {
            }

            @Override
            public void onPermissionsError(int requestCode, int[] deniedResults, String msg, String... deniedPermissions) {
            }
        });
    }

    protected void showProgressDialog(String title, String message,
                                      String tag, boolean backable, boolean cancelable, boolean canceledTouchOutside) {
        // Maps the arguments onto the builder: backable to back-key dismissal,
        // canceledTouchOutside to spaceable, and cancelable to business cancel.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, tag);
        modelBuilder.setTag(tag);
        modelBuilder.setDialogContext(message);
        modelBuilder.setBackable(backable);
        modelBuilder.setSpaceable(canceledTouchOutside);
        modelBuilder.setBussinessCancleable(cancelable);
        CtripDialogExchangeModel exchangeModel = modelBuilder.creat();
        CtripDialogManager.showDialogFragment(getActivity().getSupportFragmentManager(), exchangeModel, null, null);
    }

    /**
     * Removes the locating progress dialog by its tag. It is skipped when the activity is gone or
     * finishing, because a fragment transaction then has nothing valid to act on.
     */
    Runnable removeFragmentTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                CtripFragmentExchangeController.removeFragment(getActivity().getSupportFragmentManager(), "location_info_dialog");
            }
        }
    };

    CTLocationListener locationListener = new CTLocationListener() {
        @Override
        public void onCoordinateSuccess(CTCoordinate2D coordinate2D) {
        }

        @Override
        public void onGeoAddressSuccess(CTGeoAddress geoAddress) {
            postToUi(new Runnable() {
                @Override
                public void run() {
                    // Removal is posted rather than done inline, so the progress dialog goes away
                    // just before the navigation chooser opens.
                    new Handler(getActivity().getMainLooper()).post(removeFragmentTask);
                    openNavigation(poiModel);
                }
            });
            TLog.d("SchedulePoiDetailFragment onGeoAddressSuccess");
        }

        @Override
        public void onLocationFail(final CTLocation.CTLocationFailType failType) {
            postToUi(new Runnable() {
                @Override
                public void run() {
                    new Handler(getActivity().getMainLooper()).post(removeFragmentTask);
                    // A failure because location is turned off gets the position-failed message;
                    // every other failure type gets the general location-failure message.
                    if (CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled != failType) {
                        CommonUtil.showToast(getString(R.string.travel_schedule_location_fail));
                    } else {
                        CommonUtil.showToast(getString(R.string.travel_schedule_map_get_position_failed));
                    }
                }
            });
            TLog.d("SchedulePoiDetailFragment onLocationFail");
        }
    };

    private void addToSchedule() {
        CtripActionLogUtil.logCode("c_click_add_to_schedule");
        // The trip list sender adds the POI (addType 1) on the trip's depart date.
        AddSmartTripCoreRequest request = new AddSmartTripCoreRequest();
        // The add uses the point id and the departDate given to the constructor.
        request.generalAddInfoModel.addType = 1;
        request.generalAddInfoModel.poiModel.poiId = poiModel.poiId;
        request.generalAddInfoModel.poiModel.usingDate = departDate;
        SenderResultModel senderResultModel = MyTravelListSender.getInstance().sendAddMyTravelCard(request, null, null);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        // The request cannot be cancelled, shows a covering progress with its text, and lets the
        // framework display error info.
        builder.setbIsCancleable(false).setbIsShowErrorInfo(true).setJumpFirst(false).setProcessText("添加中").setbShowCover(true).setbShowProcess(true);
        CtripBussinessExchangeModel exchangeModel = builder.create();
        // The activity is captured before the request, so the failure tip still has a context even
        // if getActivity() later returns null.
        final FragmentActivity activity = getActivity();
        exchangeModel.addServerInterface(new BaseServerInterface() {

            @Override
            public void bussinessSuccess(String businessCode, ResponseModel responseModel,
                                         boolean isFromCache) {
                // Success is judged by the cache bean holding a newly inserted card, not only by
                // the response; if it is missing, a retry toast is shown.
                if (MyTravelListCacheBean.getInstance().insertNewCard != null) {
                    // Dismisses only while the card is visible, so a response that arrives after
                    // the card has closed does not dismiss it twice.
                    if (isVisible()) {
                        dismissAllowingStateLoss();
                    }
                    TravelOrderInformationModel information = MyTravelListCacheBean.getInstance().getLastAddSmartTripTravelOrderInformation();
                    if (mapController != null) {
                        mapController.addAroundPoiMarkSuccess(information, poiModel);
                    }
                } else {
                    CommonUtil.showToast("添加失败，请稍后重试");
                }
            }

            @Override
            public void bussinessStar(SenderResultModel sender) {

            }

            @Override
            public void bussinessFail(String businessCode, ResponseModel rspModel,
                                      boolean isFromCache) {
                ScheduleUtil.showAddCardErrorInfoTip(activity, rspModel);
            }

            @Override
            public void bussinessCancel(String businessCode, ResponseModel responseModel) {

            }
        });
        // The host activity must be a CtripBaseActivityV2, because of the cast here.
        CtripServerManager.getTargetNow(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }


    /**
     * Image view whose top two corners are cut into quarter-ellipses; the bottom corners stay
     * square.
     */
    static class RoundAngleImageView extends ImageView {
        /**
         * The default of 5 is scaled by density only when there are no XML attributes; with
         * attributes it is the raw pixel fallback.
         */
        private int radiusX = 5; // 圆角横向半径
        private int radiusY = 5; // 圆角纵向半径

        private Paint cornerPaint; // 画角笔刷

        private Paint clearPaint; // 绘制位图笔刷

        public RoundAngleImageView(Context context) {
            super(context);
            initAttributes(context, null);
        }

        public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initAttributes(context, attrs);
        }

        private void initAttributes(Context context, AttributeSet attrs) {
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, ScheduleStyleables.RoundAngleImageView);
                // Reads the horizontal radius at styleable index 0 and the vertical radius at
                // index 1, keeping the current values when they are absent.
                radiusX = a.getDimensionPixelSize(0, radiusX);
                radiusY = a.getDimensionPixelSize(1, radiusY);
                a.recycle();
            } else {
                float density = context.getResources().getDisplayMetrics().density;
                // Without attributes the default is scaled to the screen, for example 5 × density
                // 3 = 15px.
                radiusX = (int) (radiusX * density);
                radiusY = (int) (radiusY * density);
            }

            cornerPaint = new Paint();
            cornerPaint.setColor(Color.WHITE);
            cornerPaint.setAntiAlias(true);
            // DST_OUT erases existing pixels wherever the corner shapes are drawn, leaving them
            // transparent, so the color has no effect beyond the opaque alpha that drives the
            // erase.
            cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            clearPaint = new Paint();
            clearPaint.setXfermode(null);
        }

        @Override
        public void draw(Canvas canvas) {
            // The view first draws into an offscreen ARGB bitmap, so erasing the corners affects
            // only this view and not what is already on the screen canvas. The bitmap is created
            // and recycled on every draw.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(bitmap);
            super.draw(cacheCanvas);
            drawTopLeftCorner(cacheCanvas);
            drawTopRightCorner(cacheCanvas);
            canvas.drawBitmap(bitmap, 0, 0, clearPaint);
            bitmap.recycle();
        }

        @Override
        public void setImageResource(int resId) {
            // Only the placeholder drawable is centered without scaling; other resources keep the
            // current scale type.
            if (resId == R.drawable.nearby_default) {
                setScaleType(ScaleType.CENTER_INSIDE);
            }
            super.setImageResource(resId);
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            // Loaded bitmaps always fill the view and are cropped, which replaces any
            // CENTER_INSIDE set for the placeholder.
            setScaleType(ScaleType.CENTER_CROP);
            super.setImageBitmap(bm);
        }

        /**
         * 画左上角
         */
        private void drawTopLeftCorner(Canvas canvas) {
            // The path traces the corner outside the ellipse: from (0, radiusY) up to the origin,
            // right to (radiusX, 0), then along the arc from its top point (-90°) sweeping -90°
            // back to (0, radiusY). This encloses only the area outside the rounded edge.
            Path p = new Path();
            p.moveTo(0, radiusY);
            p.lineTo(0, 0);
            p.lineTo(radiusX, 0);
            p.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }

        /**
         * 画右上角
         */
        private void drawTopRightCorner(Canvas canvas) {
            // A mirror of the top-left corner: from (width, radiusY) up to (width, 0), left to
            // (width - radiusX, 0), then along the arc from the top point sweeping +90° to the
            // rightmost point (width, radiusY).
            Path p = new Path();
            p.moveTo(getWidth(), radiusY);
            p.lineTo(getWidth(), 0);
            p.lineTo(getWidth() - radiusX, 0);
            p.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), radiusY * 2 + 0), -90, 90);
            p.close();
            canvas.drawPath(p, cornerPaint);
        }

    }
}
