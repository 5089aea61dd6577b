/*
 * Fetches path-package recommendations from a service, caches them by smart trip id, and renders a
 * recommendation card for a schedule card into a given container. sendGetPathPackageRecommend sets
 * isSending and sends the request. Each callback clears the caches, and a success with result 0
 * refills them. Each callback then notifies the adapter, whose rebinding calls
 * configuePathPakageRecommend again. That method shows a loading view while isSending is true;
 * otherwise it inflates the old or new layout chosen by an A/B flag and binds title, images, tags
 * and either routes or POI info. Cards deleted by long press are remembered in preferences and
 * stay hidden.
 */
package ctrip.android.schedule.module.pathpackage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import android.support.v4.app.Fragment;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.PathPackageRecommendRequest;
import ctrip.android.schedule.business.generatesoa.PathPackageRecommendResponse;
import ctrip.android.schedule.business.generatesoa.model.CityPathPackageInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.CtsSoaRequestSender;
import ctrip.android.schedule.business.soa.ResponseCallback;
import ctrip.android.schedule.card.ScheduleCardUtil;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.common.CtsLocationMgr;
import ctrip.android.schedule.module.mainlist.CtsCardExpandableAdapter;
import ctrip.android.schedule.util.CtsABTestUtil;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.preference.CtsPreferenceHelper;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * This is a single enum instance whose maps and inflater are shared by every card it
 * binds.
 */
public enum CtsPathPackageRecommendMgr {

    /**
     * The only constant, so the maps, inflater and isSending below are shared by every card this
     * enum binds.
     */
    INSTANCE;

    /**
     * One recommendation per attachSmartTripId, filled only through putPathPackageModel, which
     * keeps the first model stored for a key.
     */
    private final HashMap<Long, CityPathPackageInformationModel> pathPackageModels = new HashMap<>();
    /**
     * Holds the sample drawable picked for each trip id when its model is stored, so a card keeps
     * the same image across rebinds until the maps are cleared.
     */
    private final HashMap<Long, Integer> imageResIds = new HashMap<>();
    /**
     * Reassigned from the container's context on each configure call; bindTagFlipper and
     * bindPathCard read it, so they depend on configuePathPakageRecommend having set it first.
     */
    private LayoutInflater inflater;

    /**
     * Picks uniformly among the entries of sampleImageResIds; with four entries, nextInt(4)
     * returning 2 yields cts_recommend_sample_3.
     */
    public int getRandomSampleImageRes() {
        Random random = new Random();
        int resIndex = random.nextInt(sampleImageResIds.length);
        return sampleImageResIds[resIndex];
    }

    public void putPathPackageModel(Long attachSmartTripId, CityPathPackageInformationModel model) {
        // A repeated id is ignored, so neither the model nor its image changes, and both maps keep
        // the same key set.
        if (!pathPackageModels.containsKey(attachSmartTripId)) {
            pathPackageModels.put(attachSmartTripId, model);
            imageResIds.put(attachSmartTripId, getRandomSampleImageRes());
        }
    }

    /**
     * Both response callbacks call this first, so recommendations from an earlier request do not
     * survive a new response.
     */
    public void clearPackageRecommend() {
        pathPackageModels.clear();
        imageResIds.clear();
    }

    public boolean isHasPackageRecommend() {
        return pathPackageModels.size() > 0;
    }

    private int[] sampleImageResIds = new int[] {
            R.drawable.cts_recommend_sample_1,
            R.drawable.cts_recommend_sample_2,
            R.drawable.cts_recommend_sample_3,
            R.drawable.cts_recommend_sample_4
    };

    /**
     * True from just before the request is sent until either callback runs; while it is true,
     * configuePathPakageRecommend shows the loading view instead of the card.
     */
    public boolean isSending = false;

    /**
     * configuePathPakageRecommend reads the same A/B flag again to pick bindNewCard or
     * bindPathCard, so layout and binder match while the flag stays the same between the two
     * reads.
     */
    private View createPackageRecommendView(LayoutInflater inflater) {
        if (CtsABTestUtil.isNewPathPackageRecommend()) {
            return inflater.inflate(R.layout.cts_layout_path_package_recommend_new, null);
        } else {
            return inflater.inflate(R.layout.cts_layout_path_package_recommend, null);
        }
    }

    private void logRecommendDisplay(CityPathPackageInformationModel pathPackageRecommend) {
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("routetype", pathPackageRecommend.type);
        CtsActionLogUtil.logTrace("o_schedule_display_recommendroute_result", mMap);
    }

    public void configuePathPakageRecommend(ScheduleCardInformationModel scheduleCardInformationModel, final Fragment fragment, final ViewGroup container, boolean hasTopbanner) {
        if (scheduleCardInformationModel == null || container == null) {
            return;
        }
        // Hiding first means every early return below leaves no card visible.
        container.setVisibility(View.GONE);
        // The preference key collects smart trip ids deleted through the long-press dialog below;
        // such cards return here before anything is inflated.
        if (CtsPreferenceHelper.isHasValue("CTS_PATH_PACKAGE_RECOMMEND_DELETE", String.valueOf(scheduleCardInformationModel.smartTripId))) {
            // 该卡片已经被删除
            return;
        }

        // The schedule card's smartTripId is matched against the attachSmartTripId keys stored by
        // putPathPackageModel.
        final CityPathPackageInformationModel packageRecommend = pathPackageModels.get(
                scheduleCardInformationModel.smartTripId);
        if (packageRecommend == null) {
            return;
        }

        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        // Stored in the shared field so the binding helpers called later in this method can
        // inflate tag and route items.
        inflater = LayoutInflater.from(container.getContext());
        View loadingView = inflater.inflate(
                R.layout.cts_layout_package_recommend_loading, null);

        final View recommendview = createPackageRecommendView(inflater);

        // While a request is in flight only the loading view is added; the adapter notify in the
        // callbacks triggers a rebind that replaces it.
        if (isSending) {
            container.addView(loadingView);
            return;
        } else {
            container.removeAllViews();
        }
        container.addView(recommendview);
        logRecommendDisplay(packageRecommend);
        recommendview.setVisibility(View.VISIBLE);
        recommendview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击卡片
                CtsActionLogUtil.logCode("c_recommendroute_card_click");
                CtsBusMgr.gotoPathPackageRecommendPage(v.getContext(), packageRecommend.attachSmartTripId);
            }
        });
        // Returning true consumes the long press, so the click listener above does not also open
        // the recommendation page.
        recommendview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final String[] options = {"删除"};
                ScheduleCardUtil.getInstance().makeDeleteDialog(fragment.getActivity(), new ScheduleCardUtil.DeleteCardCallback() {
                    @Override
                    public void changeDate() {
                    }

                    @Override
                    public void editCards() {
                    }

                    @Override
                    public void shareCards() {
                    }

                    @Override
                    public void delete() {
                        // Logs city and trip ids, hides the container and records the trip id, so
                        // later configure calls stop at the preference check; the cached model
                        // itself stays in the maps.
                        HashMap<String, Object> mCardOptMap = new HashMap();
                        mCardOptMap.put("cityid", String.valueOf(CtsLocationMgr.INSTANCE.getCityId()));
                        mCardOptMap.put("attachSmartTripId", String.valueOf(packageRecommend.attachSmartTripId));
                        CtsActionLogUtil.logCode("c_recommendroute_card_delete", mCardOptMap);
                        // 删除卡片
                        if (container != null) {
                            container.setVisibility(View.GONE);
                        }
                        CtsPreferenceHelper.setValue("CTS_PATH_PACKAGE_RECOMMEND_DELETE", String.valueOf(scheduleCardInformationModel.smartTripId));
                    }
                }, "卡片操作", options);
                return true;
            }
        });
        updateCardMargins(container, hasTopbanner);
        bindTitle(recommendview, packageRecommend);

        if (CtsABTestUtil.isNewPathPackageRecommend()) {
            bindNewCard(recommendview, packageRecommend, scheduleCardInformationModel);
        } else {
            bindPathCard(recommendview, packageRecommend, scheduleCardInformationModel);
        }
    }

    /**
     * Left margin 40dp, right 12dp, bottom 0; top is 0dp in the new design with a top banner, 8dp
     * in the old design with a banner, and -8dp without a banner in either design, pulling the
     * card up by 8dp.
     */
    private void updateCardMargins(final ViewGroup container, boolean hasTopbanner) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container
                .getLayoutParams();
        boolean isNewPathPackageRecommend = CtsABTestUtil.isNewPathPackageRecommend();
        // The initial 8 is overwritten in both branches below.
        int topMargin = 8;
        if (hasTopbanner) {
            topMargin = isNewPathPackageRecommend ? 0 : 8;
        } else {
            topMargin = isNewPathPackageRecommend ? -8 : -8;
        }
        params.setMargins(DeviceUtil.getPixelFromDip(40),
                DeviceUtil.getPixelFromDip(topMargin),
                DeviceUtil.getPixelFromDip(12), 0);
        container.setLayoutParams(params);
    }

    private void bindTitle(View parentView, CityPathPackageInformationModel packageRecommend) {
        TextView titleTextView = (TextView) parentView
                .findViewById(R.id.cts_path_card_package_recommend_title);
        CtsViewUtil.setGoneIfTextNone(titleTextView, packageRecommend.title);
    }

    private void bindCityImage(View parentView, String cityImage) {
        ImageView cityImageView = (ImageView) parentView
                .findViewById(R.id.cts_path_card_package_recommend_city_image);
        CtsImageLoader.loadBitmap(cityImage, cityImageView);
    }

    /**
     * Callers pass trip ids that have a model, and putPathPackageModel fills both maps together;
     * the null check lets layouts without this ImageView pass through.
     */
    private void bindSampleImage(View parentView, long tripId) {
        Integer sampleImageRes = imageResIds.get(tripId);
        ImageView ivSampleImage = parentView
                .findViewById(R.id.cts_trip_print_sample_picture);
        if (ivSampleImage != null) {
            ivSampleImage.setImageResource(sampleImageRes);
        }
    }

    /**
     * Stops any current flipping, rebuilds one child per tag, and animates only when there are at
     * least two tags.
     */
    private void bindTagFlipper(final ViewFlipper tagFlipper, final CityPathPackageInformationModel packageRecommend) {
        if (tagFlipper == null) {
            return;
        }
        // With no tags the flipper is hidden and keeps its previous children.
        if (packageRecommend.tags.size() == 0) {
            tagFlipper.setVisibility(View.GONE);
            return;
        }

        // 赋值前先停止翻动
        if (tagFlipper.getVisibility() == View.VISIBLE) {
            tagFlipper.stopFlipping();
        }

        tagFlipper.removeAllViews();
        // Each bind keeps its own counter, so every flipper counts its own five flips.
        final int[] flipCount = {0};
        for (int i = 0; i < packageRecommend.tags.size(); i++) {
            String tag = packageRecommend.tags.get(i);
            View tagView = inflater.inflate(R.layout.cts_layout_package_recommend_tag_item, null);
            TextView titleTextView = tagView.findViewById(R.id.cts_package_recommend_tag_title);
            titleTextView.setText(tag);
            tagFlipper.addView(tagView);
        }
        // A single tag stays as a static child and is never flipped.
        if (packageRecommend.tags.size() == 1) {
            return;
        }
        // Counts finished in-animations and stops after five; with three tags the flipper moves
        // tag1 to 2, 3, 1, 2, 3 and rests on the third tag.
        tagFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 翻动5次后停止
                flipCount[0]++;
                if (flipCount[0] == 5) {
                    tagFlipper.stopFlipping();
                    // Resetting to zero lets a later startFlipping on this flipper run another
                    // five flips.
                    flipCount[0] = 0;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tagFlipper.startFlipping();
    }

    /**
     * Shown only when poiCount is positive and firstPoiName is non-empty; for example poiCount 6
     * and name "A" display "A" and "6个".
     */
    private void bindPoiInfo(View packageRecommendView, CityPathPackageInformationModel packageRecommend) {
        LinearLayout poiLayout = packageRecommendView.findViewById(R.id.cts_recommend_poi_layout);

        int poiCount = packageRecommend.poiCount;
        String firstPoiName = packageRecommend.firstPoiName;
        if (poiCount <= 0 || TextUtils.isEmpty(firstPoiName)) {
            poiLayout.setVisibility(View.GONE);
            return;
        }

        TextView firstPoiNameView = packageRecommendView.findViewById(R.id.cts_recommend_poi_first);
        TextView poiCountView = packageRecommendView.findViewById(R.id.cts_recommend_poi_count);
        firstPoiNameView.setText(firstPoiName);
        poiCountView.setText(poiCount + "个");
        poiLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Old-design card: city and sample images, tag flipper, up to two day routes, and a bottom
     * area that opens the recommendation page.
     */
    private void bindPathCard(View packageRecommendView, final CityPathPackageInformationModel packageRecommend, ScheduleCardInformationModel scheduleCardInformationModel) {
        bindCityImage(packageRecommendView, packageRecommend.cityImage);

        bindSampleImage(packageRecommendView, scheduleCardInformationModel.smartTripId);
        ViewFlipper viewFlipper = packageRecommendView.findViewById(R.id.cts_path_card_package_recommend_tag);
        bindTagFlipper(viewFlipper, packageRecommend);

        LinearLayout routeContainer = packageRecommendView.findViewById(R.id.cts_recommend_route_container);
        // Clearing first keeps rebinds from stacking route rows.
        routeContainer.removeAllViews();
        if (packageRecommend.pathSimpleInfo.size() > 0) {
            // At most the first two days (i of 0 and 1) are listed.
            for (int i = 0; i < packageRecommend.pathSimpleInfo.size() && i <= 1; i++) {
                ArrayList<String> poiNames = packageRecommend.pathSimpleInfo.get(i).poiNames;
                String routeText = "";
                for (int j = 0; j < poiNames.size(); j++) {
                    String poiName = poiNames.get(j);
                    if (TextUtils.isEmpty(poiName)) {
                        continue;
                    }
                    // Joins non-empty POI names with ">"; names ["A", "", "B"] give "A>B".
                    routeText += (TextUtils.isEmpty(routeText) ? poiName : ">" + poiName);
                }
                // A day with no usable names is skipped, but labels still follow the index, so if
                // the first day is empty only a DAY2 row appears.
                if (TextUtils.isEmpty(routeText)) {
                    continue;
                }
                LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.cts_layout_package_recommend_path_item, null);
                TextView dayTextView = itemView.findViewById(R.id.cts_package_recommend_day);
                TextView pathContentView = itemView.findViewById(R.id.cts_package_recommend_path_content);
                dayTextView.setText(i == 0 ? "DAY1" : "DAY2");
                pathContentView.setText(routeText);
                routeContainer.addView(itemView);
                // addView gives the row LinearLayout params, which are margin params, and the
                // first row's margins are set to zero.
                if (i == 0) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    itemView.setLayoutParams(params);
                }
            }
        }
        LinearLayout moreareaContainer = packageRecommendView.findViewById(R.id.cts_path_card_package_recommend_more_area);
        TextView moreTextView = packageRecommendView.findViewById(R.id.cts_path_card_package_recommend_more);

        // hasMore changes only the label and whether the more-click is logged; both cases open the
        // same page.
        final boolean hasMore = packageRecommend.pathPackageListInfos2.size() > 0;
        if (moreTextView != null) {
            moreTextView.setText(hasMore ? "更多路线" : "立即查看");
        }
        moreareaContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMore) {
                    CtsActionLogUtil.logCode("c_recommendroute_more_click");
                }
                CtsBusMgr.gotoPathPackageRecommendPage(v.getContext(), packageRecommend.attachSmartTripId);
            }
        });
    }

    /**
     * New-design card: city image, sample image, POI summary and tags, with no route list or more
     * area.
     */
    private void bindNewCard(View packageRecommendView, final CityPathPackageInformationModel packageRecommend, ScheduleCardInformationModel scheduleCardInformationModel) {

        bindCityImage(packageRecommendView, packageRecommend.cityImage);

        bindSampleImage(packageRecommendView, scheduleCardInformationModel.smartTripId);
        bindPoiInfo(packageRecommendView, packageRecommend);
        ViewFlipper viewFlipper = packageRecommendView.findViewById(R.id.cts_path_card_package_recommend_tag_new);
        bindTagFlipper(viewFlipper, packageRecommend);
    }

    public void sendGetPathPackageRecommend(final CtsCardExpandableAdapter adapter) {
        // No request is sent when the data center response lists no smart trip ids needing
        // recommendations, so isSending stays as it was.
        if (CtsCollectionUtil.isEmpty(CtsDataCenterMgr.INSTANCE.getResponse().pathRmdSmartTripId)) {
            return;
        }

        PathPackageRecommendRequest request = new PathPackageRecommendRequest();
        request.token = CtsDataCenterMgr.INSTANCE.getCurrentToken();
        request.sceneType = 0;
        request.imageSize = 0;
        // Source is 1 when the new travel-path A/B flag is on, otherwise 0.
        request.source = CtsABTestUtil.isNewTravelPath() ? 1 : 0;
        // Set before sending so cards bound during the request show the loading view.
        isSending = true;

        CtsSoaRequestSender.sendRequest(request, PathPackageRecommendResponse.class, new ResponseCallback<PathPackageRecommendResponse>() {
            @Override
            public void onSuccess(PathPackageRecommendResponse response) {
                // Cleared before the adapter notify, so the rebind draws real cards instead of
                // loading views.
                isSending = false;
                clearPackageRecommend();
                // On a non-zero result the maps stay empty, but the adapter is still notified.
                if (response.result == 0) {
                    // 成功
                    for (CityPathPackageInformationModel pathPackageModel : response.cityPathPackageList) {
                        putPathPackageModel(pathPackageModel.attachSmartTripId, pathPackageModel);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiError error) {
                // On error the maps end up empty, so the rebind after notify finds no model and
                // hides each container, removing any loading view.
                isSending = false;
                clearPackageRecommend();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
