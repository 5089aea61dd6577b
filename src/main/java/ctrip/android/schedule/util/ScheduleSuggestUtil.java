/*
 * Renders recommendation entries for trip timeline and detail views, sends taps on them either to
 * a URL jump or to a coupon request, and reports how often recommended items are shown and
 * clicked. The title, subtitle, image and promotion lookups pick a sub-model of a suggestion item
 * by its numeric type. configueRecommendInfo and configDetailRecommeand fill views and attach tap
 * handlers that pass through onRecommendClicked or handleDetailRecommend and then a product
 * handler, which either opens a URL or calls giveCoupon. giveCoupon clears the shared clickEnabled
 * flag until its request ends. Display statistics are queued per action code and flushed as one
 * comma-joined event by a delayed handler message, while click statistics are sent at once and
 * skipped for ids already recorded under the same action code.
 */
package ctrip.android.schedule.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.adapter.DetailRecommendProductAdapter;
import ctrip.android.schedule.adapter.TimelineRecommendProductAdapter;
import ctrip.android.schedule.business.generate.model.CommonSuggestInformationModel;
import ctrip.android.schedule.business.generate.model.CouponArgumentsModel;
import ctrip.android.schedule.business.generate.model.DestinationSuggestInfoItemModel;
import ctrip.android.schedule.business.generate.model.DetailRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.DetailRecommendProductInformationModel;
import ctrip.android.schedule.business.generate.model.GroupParameterInformationModel;
import ctrip.android.schedule.business.generate.model.GroupRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.PreRecommendItemInformationModel;
import ctrip.android.schedule.business.generate.model.PromotionInformationModel;
import ctrip.android.schedule.business.generate.model.SuggestCarInformationModel;
import ctrip.android.schedule.business.generate.model.SuggestFlightInformationModel;
import ctrip.android.schedule.business.generate.model.SuggestHotelProductInformationModel;
import ctrip.android.schedule.business.generate.model.SuggestTicketInformationModel;
import ctrip.android.schedule.business.generate.model.SuggestTtdInformationModel;
import ctrip.android.schedule.business.generate.model.TaxRefundInformationModel;
import ctrip.android.schedule.business.generate.model.TimeLineRecommendInformationModel;
import ctrip.android.schedule.business.generate.model.TimeLineRecommendProductInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.sender.CouponGiveSender;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.constants.DetailRecommendProductType;
import ctrip.android.schedule.card.bizType.PromotionType;
import ctrip.android.schedule.card.bizType.SuggestionType;
import ctrip.android.schedule.constants.TimelineRecommendProductType;
import ctrip.android.schedule.widget.dialog.ScheduleCouponGiveDialog;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.fragment.ScheduleFragmentData;
import ctrip.android.schedule.widget.DetectableHorizontalScrollView;
import ctrip.android.schedule.widget.dialog.ListDialogBuilder;
import ctrip.base.logical.component.widget.CtripCircleImageView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.controller.BusinessCommonParameter;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state is static and shared by every caller, and nothing synchronizes access to it. Display
 * flushing runs on the looper of the thread where displayHandler was created, which is the thread
 * that loaded the class.
 */
public class ScheduleSuggestUtil {
    public static final int MAX_SHOW_SIZE = 2;
    // Blocks further recommendation clicks while a coupon request is running
    private static boolean clickEnabled = true;
    public static boolean isExpand = false;
    public static final String RECOMMENDATION_UV = "Schedule_TimelineRecommendationUV";
    public static final String RECOMMENDATION_PRODUCT_UV = "Schedule_TimelineRecommendationProductUV";
    static final CacheLRU<String, List<Long>> clickedUvSent = new CacheLRU(5, 100);
    /**
     * Product ids per action code whose click event has already gone out. logClickedUV2 checks and
     * fills it so the same id is not sent twice for one code.
     */
    static final CacheLRU<String, List<Long>> clickedUvCache = new CacheLRU(5, 100);
    /**
     * Display ids per action code that were already sent in a batch. logDisplayedUV2 skips any id
     * found here, and sendDisplayedUV appends each id it flushes.
     */
    static final CacheLRU<String, List<Long>> displayedUvSent = new CacheLRU(5, 100);
    /**
     * Display ids per action code that wait for the next flush. sendDisplayedUV removes them once
     * they are sent.
     */
    static final CacheLRU<String, List<Long>> pendingDisplayedUv = new CacheLRU(5, 100);
    // Sends the pending displayed ids of every action code in one batch
    private static Handler displayHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Message 1 is the only one used, and postSendDisplayedUV2 posts it. One message
            // flushes every action code that has pending ids. A code whose list is already empty
            // sends nothing.
            if (message.what == 1) {
                Set<String> keySets = pendingDisplayedUv.keySet();
                if (keySets != null && !keySets.isEmpty()) {
                    for (String type : keySets) {
                        sendDisplayedUV(type);
                    }
                }
            }
        }
    };


    /**
     * Shaped icons are centered inside padding taken from the cts_recommend_icon_padding
     * dimension. Other icons are stretched to fill the view with no padding. A null icon is
     * ignored.
     */
    public static void configIconPadding(ImageView icon, boolean shape) {
        if (icon != null) {
            int p = (int) ScheduleUtil.getApp().getResources().getDimension(R.dimen.cts_recommend_icon_padding);
            if (shape) {
                if (icon.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
                    icon.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                icon.setPadding(p, p, p, p);
            } else {
                icon.setScaleType(ImageView.ScaleType.FIT_XY);
                icon.setPadding(0, 0, 0, 0);
            }
        }

    }

    /**
     * True only for a non-null model that PromotionType.isWithout does not classify as lacking a
     * promotion.
     */
    public static boolean havePromotionInfo(PromotionInformationModel promotionInformation) {
        return promotionInformation != null && !PromotionType.isWithout(promotionInformation);
    }

    /**
     * Requests a coupon for the token and coupon type. When the request succeeds or fails, jumpUrl
     * is opened; a cancelled request opens nothing. clickEnabled is cleared before dispatch and
     * set again in the success, failure and cancel callbacks, so recommendation taps are ignored
     * while the request runs. Null arguments or a null sender result return with no request and no
     * jump. The request is dispatched only when context is a CtripBaseActivityV2.
     */
    private static void giveCoupon(final Context context, CouponArgumentsModel arguments, final String jumpUrl) {
        if (arguments != null) {
            SenderResultModel senderResult = CouponGiveSender.getInstance().sendGetCouponGive(arguments.tokenId, arguments.couponType);
            if (senderResult != null) {
                ScheduleSuggestUtil.clickEnabled = false;
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResult);
                builder.setbIsCancleable(true).setJumpFirst(false).setbShowCover(true).setbShowProcess(true);
                CtripBussinessExchangeModel exchangeModel = builder.create();
                exchangeModel.addServerInterface(new BaseServerInterface() {
                    public void bussinessStar(SenderResultModel senderResultModel) {
                    }

                    // Success and failure both open the URL, so the user moves on whether or not
                    // the coupon was granted.
                    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isMock) {
                        ScheduleWrapperApi.isJumpByUrl(jumpUrl);
                        ScheduleSuggestUtil.clickEnabled = true;
                    }

                    public void bussinessFail(String token, ResponseModel responseModel, boolean isMock) {
                        ScheduleWrapperApi.isJumpByUrl(jumpUrl);
                        ScheduleSuggestUtil.clickEnabled = true;
                    }

                    // Cancel only re-enables taps and does not jump.
                    public void bussinessCancel(String token, ResponseModel responseModel) {
                        ScheduleSuggestUtil.clickEnabled = true;
                    }
                });
                if (context instanceof CtripBaseActivityV2) {
                    CtripServerManager.getTargetNow(exchangeModel, null, (CtripBaseActivityV2) context);
                }
            }
        }

    }

    /**
     * Picks the sub-model by type: 1 reads the car model, 2 hotel, 3 ttd, 4 flight and 8 ticket.
     * Any other type uses commonInfoModel, but only when SuggestionType.isCommon accepts the item.
     * Returns an empty string for a null model, an unmatched type or a null sub-model. Otherwise
     * it returns the sub-model's title field as stored.
     */
    public static String getTitle(DestinationSuggestInfoItemModel model) {
        String title = "";
        if (model != null) {
            switch (model.type) {
                case 1:
                    title = carTitle(model.carInfoModel);
                    break;
                case 2:
                    title = hotelTitle(model.hotelProductInfoModel);
                    break;
                case 3:
                    title = ttdTitle(model.ttdInfoModel);
                    break;
                case 4:
                    title = flightTitle(model.flightInfoModel);
                    break;
                case 8:
                    title = ticketTitle(model.ticketInfoModel);
                    break;
                default:
                    if (SuggestionType.isCommon(model)) {
                        title = commonTitle(model.commonInfoModel);
                    }
            }
        }

        return title;
    }

    /**
     * The per-type helpers share one rule: a null sub-model yields an empty string, and otherwise
     * the field is returned unchanged, so a null field still comes back as null.
     */
    static String carTitle(SuggestCarInformationModel model) {
        String title = "";
        if (model != null) {
            title = model.title;
        }

        return title;
    }

    static String hotelTitle(SuggestHotelProductInformationModel model) {
        String title = "";
        if (model != null) {
            title = model.title;
        }

        return title;
    }

    static String ttdTitle(SuggestTtdInformationModel model) {
        String title = "";
        if (model != null) {
            title = model.title;
        }

        return title;
    }

    static String flightTitle(SuggestFlightInformationModel model) {
        String title = "";
        if (model != null) {
            title = model.title;
        }

        return title;
    }

    static String ticketTitle(SuggestTicketInformationModel model) {
        String title = "";
        if (model != null) {
            title = model.title;
        }

        return title;
    }

    static String commonTitle(CommonSuggestInformationModel model) {
        String title = "";
        if (model != null) {
            title = model.title;
        }

        return title;
    }

    /**
     * The common check runs first, so an item that SuggestionType.isCommon accepts gets the common
     * subtitle whatever its type. Among the specific types only flight (4) has a subtitle; every
     * other case returns an empty string.
     */
    public static String getSubTitle(DestinationSuggestInfoItemModel model) {
        String subTitle = "";
        if (model != null) {
            if (SuggestionType.isCommon(model)) {
                subTitle = commonSubTitle(model.commonInfoModel);
            } else if (model.type == 4) {
                subTitle = flightSubTitle(model.flightInfoModel);
            }
        }

        return subTitle;
    }

    static String flightSubTitle(SuggestFlightInformationModel model) {
        String subtitle = "";
        if (model != null) {
            subtitle = model.subTitle;
        }

        return subtitle;
    }

    static String commonSubTitle(CommonSuggestInformationModel model) {
        String subTitle = "";
        if (model != null) {
            subTitle = model.subTitle;
        }

        return subTitle;
    }

    /**
     * Uses the same type mapping as getTitle, plus type 10, which reads the tax refund image. Car,
     * hotel, ttd and flight return their small-image field; the others return their image field.
     */
    public static String getImageUrl(DestinationSuggestInfoItemModel model) {
        String url = "";
        if (model != null) {
            switch (model.type) {
                case 1:
                    url = carImageUrl(model.carInfoModel);
                    break;
                case 2:
                    url = hotelImageUrl(model.hotelProductInfoModel);
                    break;
                case 3:
                    url = ttdImageUrl(model.ttdInfoModel);
                    break;
                case 4:
                    url = flightImageUrl(model.flightInfoModel);
                    break;
                case 8:
                    url = ticketImageUrl(model.ticketInfoModel);
                    break;
                case 10:
                    url = taxRefundImage(model.taxRefundInfoModel);
                    break;
                default:
                    if (SuggestionType.isCommon(model)) {
                        url = commonImageUrl(model.commonInfoModel);
                    }
            }
        }

        return url;
    }

    static String carImageUrl(SuggestCarInformationModel model) {
        return model == null ? "" : model.carSmallImg;
    }

    static String hotelImageUrl(SuggestHotelProductInformationModel model) {
        return model == null ? "" : model.hotelSmallImg;
    }

    static String ttdImageUrl(SuggestTtdInformationModel model) {
        return model == null ? "" : model.ttdSmallImage;
    }

    static String flightImageUrl(SuggestFlightInformationModel model) {
        return model == null ? "" : model.flightSmallImage;
    }

    static String ticketImageUrl(SuggestTicketInformationModel model) {
        return model == null ? "" : model.image;
    }

    static String commonImageUrl(CommonSuggestInformationModel model) {
        return model == null ? "" : model.image;
    }

    static String taxRefundImage(TaxRefundInformationModel model) {
        return model == null ? "" : model.image;
    }

    /**
     * Only car (1) and hotel (2) items carry a promotion. Every other type, and a null model or
     * sub-model, gives null.
     */
    public static PromotionInformationModel getPromotionInfo(DestinationSuggestInfoItemModel model) {
        PromotionInformationModel promotion = null;
        if (model != null) {
            switch (model.type) {
                case 1:
                    promotion = carPromotion(model.carInfoModel);
                    break;
                case 2:
                    promotion = hotelPromotion(model.hotelProductInfoModel);
            }
        }

        return promotion;
    }

    static PromotionInformationModel carPromotion(SuggestCarInformationModel model) {
        return model == null ? null : model.promotionModel;
    }

    static PromotionInformationModel hotelPromotion(SuggestHotelProductInformationModel model) {
        return model == null ? null : model.promotionModel;
    }

    /**
     * Sends one click statistic for productId under the fixed code Schedule_RecommendationUV with
     * trigger type 2. It skips the per-code deduplication that logClickedUV2 applies.
     */
    public static void sendClickUV(long productId) {
        String uid = BusinessController.getAttribute(CacheKeyEnum.user_id);
        Map<String, Object> map = new HashMap();
        map.put("Uid", uid);
        map.put("ClientId", BusinessController.getAttribute(CacheKeyEnum.client_id));
        String time = DateUtil.getCalendarStrBySimpleDateFormat(CtripTime.getCurrentCalendar(), 2);
        // TriggerTime is the calendar string in format 2, then a colon, the millisecond remainder
        // of the system clock and three zeros. At 45 ms past the second the suffix is ":45000".
        long ms = System.currentTimeMillis() % 1000L;
        time = time + ":" + ms + "000";
        map.put("TriggerTime", time);
        map.put("RecommendationProductIdList", productId);
        map.put("SystemCode", BusinessCommonParameter.SYSTEMCODE);
        map.put("TriggerType", "2");
        UBTMobileAgent.getInstance().sendEvent("click", "control", "Schedule_RecommendationUV", map);

    }

    /**
     * Fills the timeline recommendation strip for one trip group and returns true only when items
     * were rendered. The group must appear in the pre-recommendation list with hasRecommendation
     * set and with its attached card equal to this travel card. It must also be absent from
     * groupParameterList; otherwise false is returned with the strip hidden. For the current trip
     * group the items come from getGroupRecommendList, while any other group gets the error state.
     * A null travel card, view or activity, or a negative group id, returns false without touching
     * the view.
     */
    public static boolean configueRecommendInfo(final Activity activity, TravelCardInformationModel travelCard, boolean isCurrentTripGroup, int currentGroupId, View view) {
        if (travelCard != null && view != null && currentGroupId >= 0 && activity != null) {
            // Hidden first so that each early return below leaves the strip invisible.
            view.setVisibility(View.GONE);
            boolean hasRecommendInfo = false;
            boolean isAttached = false;
            List<PreRecommendItemInformationModel> preRecommendItemList = ScheduleFragmentData.getInstance().preRecommendInfo.preRecommendItemList;
            if (preRecommendItemList != null && preRecommendItemList.size() > 0) {
                // Only the first entry with a matching groupId is read. If none matches, both
                // flags stay false and the method returns false.
                Iterator preIterator = preRecommendItemList.iterator();

                while (preIterator.hasNext()) {
                    PreRecommendItemInformationModel model = (PreRecommendItemInformationModel) preIterator.next();
                    if (model.groupId == currentGroupId) {
                        hasRecommendInfo = model.hasRecommendation;
                        isAttached = model.attachedCardId == travelCard.smartTripId;
                        break;
                    }
                }

                if (!hasRecommendInfo || !isAttached) {
                    return false;
                } else {
                    // A group listed here returns false before any recommendation data is read.
                    List<GroupParameterInformationModel> groupParams = ScheduleFragmentData.getInstance().groupParameterList;
                    Iterator groupIterator = groupParams.iterator();

                    while (groupIterator.hasNext()) {
                        GroupParameterInformationModel model = (GroupParameterInformationModel) groupIterator.next();
                        if (model.groupId == currentGroupId) {
                            return false;
                        }
                    }

                    List datas;
                    if (isCurrentTripGroup) {
                        datas = ScheduleFragmentData.getInstance().getGroupRecommendList();
                    } else {
                        // The trip list cache keeps no per-group recommendation list
                        // (GroupRecommendInformationModel) any more.
                        datas = null;
                    }

                    if (datas != null && !datas.isEmpty()) {
                        GroupRecommendInformationModel recommendInfo = null;
                        Iterator recommendIterator = datas.iterator();

                        while (recommendIterator.hasNext()) {
                            GroupRecommendInformationModel dm = (GroupRecommendInformationModel) recommendIterator.next();
                            if (dm.groupId == currentGroupId) {
                                recommendInfo = dm;
                                break;
                            }
                        }

                        // When the list has no entry for the group, the strip stays hidden for the
                        // current trip group.
                        if (recommendInfo == null) {
                            if (!isCurrentTripGroup) {
                                view.setVisibility(View.VISIBLE);
                                view.findViewById(R.id.info_error).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.scroll_wrapper).setVisibility(View.GONE);
                            }

                            return false;
                        } else if (recommendInfo.recommendationList.isEmpty()) {
                            view.setVisibility(View.GONE);
                            return false;
                        } else {
                            view.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.info_error).setVisibility(View.GONE);
                            final View wrapper = view.findViewById(R.id.scroll_wrapper);
                            final DetectableHorizontalScrollView scrollView = (DetectableHorizontalScrollView) view.findViewById(R.id.horizlistview);
                            final LinearLayout itemContainer = (LinearLayout) view.findViewById(R.id.container);
                            // Old items are removed first so that binding the same view again does
                            // not duplicate entries.
                            itemContainer.removeAllViews();
                            wrapper.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);
                            // This is the same list the tap handlers read later.
                            final List<TimeLineRecommendInformationModel> dataSource = recommendInfo.recommendationList;

                            int size;
                            for (size = 0; size < recommendInfo.recommendationList.size(); ++size) {
                                final TimeLineRecommendInformationModel model = dataSource.get(size);
                                View itemView = LayoutInflater.from(activity).inflate(R.layout.cts_recommend_item_view, null);
                                itemContainer.addView(itemView);
                                View line = itemView.findViewById(R.id.split_line);
                                CtripCircleImageView icon = (CtripCircleImageView) itemView.findViewById(R.id.recommend_img);
                                TextView title = (TextView) itemView.findViewById(R.id.recommend_title);
                                TextView subTitle = (TextView) itemView.findViewById(R.id.sub_title);
                                View header = itemView.findViewById(R.id.header);
                                title.setText(model.tag);
                                subTitle.setText(model.subTag);
                                header.setVisibility(View.GONE);
                                CardDeleteChecker.displayImage(model.image, icon);
                                line.setVisibility(View.VISIBLE);
                                // Only the first item shows the header and omits the leading split
                                // line.
                                if (size == 0) {
                                    header.setVisibility(View.VISIBLE);
                                    line.setVisibility(View.GONE);
                                }

                                // Each rendered item queues a display statistic for its navigation
                                // id. A product id is queued as well only when the item has
                                // exactly one product, which matches the tap path where a single
                                // product opens directly.
                                logDisplayedUV2(model.navigationId, "Schedule_TimelineRecommendationUV");
                                if (model.recommendProductList != null && model.recommendProductList.size() == 1) {
                                    logDisplayedUV2(model.recommendProductList.get(0).recommendProductId, "Schedule_TimelineRecommendationProductUV");
                                }

                                // The position is captured per item and checked against the list
                                // size again at tap time, so a list that shrank in the meantime
                                // does not throw.
                                final int position = size;
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (position < dataSource.size()) {
                                            TimeLineRecommendInformationModel clicked = dataSource.get(position);
                                            onRecommendClicked(activity, clicked);
                                        }

                                    }
                                });
                            }

                            // Arrow alpha ramps linearly over 50 units of distance: 0 at a
                            // distance of 0 or less, distance/50 in between, and 1 from 50 on.
                            final float maxDis = 50.0F;
                            final View leftArrow = wrapper.findViewById(R.id.left_arrow);
                            final View rightArrow = wrapper.findViewById(R.id.right_arrow);
                            // [0]: total width of the items, [1]: visible width of the wrapper
                            final int[] containerWidth = new int[]{0, 0};
                            // The scroll offset l enters as dis = total width - visible width - l.
                            // The left arrow's alpha follows dis and the right arrow's follows
                            // -dis. With a total of 400, a visible width of 300 and l of 80, dis
                            // is 20, so the left arrow gets alpha 0.4 and the right arrow 0, which
                            // hides it. Until the posted runnable has measured the widths, both
                            // are 0, and the 0.5 tolerance hides both arrows.
                            scrollView.setOnScrollChangeListener(new DetectableHorizontalScrollView.OnScrollChangedListener() {
                                @Override
                                public void onScrolled(int l, int t, int oldl, int oldt) {
                                    float alpha;
                                    if (((float) containerWidth[0] <= (float) containerWidth[1] + 0.5F)) {
                                        leftArrow.setVisibility(View.GONE);
                                        rightArrow.setVisibility(View.GONE);
                                    } else {
                                        int dis = containerWidth[0] - containerWidth[1] - l;
                                        alpha = (float) (-dis);
                                        if (alpha >= maxDis) {
                                            alpha = 1.0F;
                                        } else if (alpha < 0.0F) {
                                            alpha = 0.0F;
                                        } else {
                                            alpha = alpha / maxDis;
                                        }

                                        updateArrowAlpha(rightArrow, alpha);
                                        alpha = (float) dis;
                                        if (alpha >= maxDis) {
                                            alpha = 1.0F;
                                        } else if (alpha < 0.0F) {
                                            alpha = 0.0F;
                                        } else {
                                            alpha = alpha / maxDis;
                                        }

                                        updateArrowAlpha(leftArrow, alpha);
                                    }

                                }
                            });
                            // Widths are known only after layout, so they are measured in a posted
                            // runnable, and both values pass through CardDeleteChecker.convertSize
                            // before the comparison. If the content is no wider than the wrapper
                            // plus 0.5, both arrows are hidden at once rather than on the first
                            // scroll.
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < itemContainer.getChildCount(); ++i) {
                                        containerWidth[0] += CardDeleteChecker.convertSize((float) itemContainer.getChildAt(i).getWidth());
                                    }

                                    containerWidth[1] = CardDeleteChecker.convertSize((float) wrapper.getWidth());
                                    if ((float) containerWidth[0] <= (float) containerWidth[1] + 0.5F) {
                                        leftArrow.setVisibility(View.GONE);
                                        rightArrow.setVisibility(View.GONE);
                                    }

                                }
                            });
                            rightArrow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    scrollView.fullScroll(17);
                                }
                            });
                            leftArrow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    scrollView.fullScroll(66);
                                }
                            });
                            return true;
                        }
                    } else {
                        // For any group other than the current trip group, the strip is made
                        // visible with the error view in place of the scroller, and false is still
                        // returned.
                        if (!isCurrentTripGroup) {
                            view.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.info_error).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.scroll_wrapper).setVisibility(View.GONE);
                        }

                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * An alpha at or below 0.1 removes the arrow from layout instead of drawing it faintly. With
     * the 50-unit ramp, a distance of 5 or less hides it.
     */
    private static void updateArrowAlpha(View arrow, float alpha) {
        arrow.setAlpha(alpha);
        arrow.setVisibility(alpha > 0.1F ? View.VISIBLE : View.GONE);
    }

    /**
     * Taps are ignored while clickEnabled is false. The navigation click is logged before the
     * products are checked, so an item with no products still counts a click but does nothing
     * else. A single product opens directly and logs its action code and product click. Several
     * products open a list dialog titled with the item's tag, and that logging happens only when a
     * row is chosen.
     */
    private static void onRecommendClicked(final Activity activity, final TimeLineRecommendInformationModel clicked) {
        if (clicked != null && clickEnabled) {
            logClickedUV2(clicked.navigationId, "Schedule_TimelineRecommendationUV");
            final List<TimeLineRecommendProductInformationModel> products = clicked.recommendProductList;
            if (products != null && !products.isEmpty()) {
                CtripActionLogUtil.logCode(clicked.actionCode);
                TimeLineRecommendProductInformationModel p;
                // Here size <= 1 means exactly one, since empty lists were excluded above.
                if (products.size() <= 1) {
                    p = products.get(0);
                    CtripActionLogUtil.logCode(p.actionCode);
                    logClickedUV2(p.recommendProductId, "Schedule_TimelineRecommendationProductUV");
                    handleTimelineProduct(activity, p);
                } else {
                    ListDialogBuilder builder = new ListDialogBuilder(activity);
                    builder.setTitle(clicked.tag);
                    builder.setAdapter(new TimelineRecommendProductAdapter(activity, products));
                    builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            // The row position is checked against the product list before it is
                            // read.
                            if (position < products.size()) {
                                TimeLineRecommendProductInformationModel p = products.get(position);
                                CtripActionLogUtil.logCode(p.actionCode);
                                logClickedUV2(p.recommendProductId, "Schedule_TimelineRecommendationProductUV");
                                handleTimelineProduct(activity, p);
                            }

                        }
                    });
                    builder.create().show();
                }
            }
        }

    }

    /**
     * Coupon-type products flagged shouldGiveCoupon go through giveCoupon. When
     * ScheduleUtil.isPromotionFirstShow reports true, a ScheduleCouponGiveDialog is shown first
     * and the coupon is requested only when it completes. Every other product opens its jumpUrl
     * and re-enables taps.
     */
    private static void handleTimelineProduct(final Context context, final TimeLineRecommendProductInformationModel p) {
        if (p != null) {
            if (TimelineRecommendProductType.isCouponType(p.type) && p.shouldGiveCoupon) {
                if (ScheduleUtil.isPromotionFirstShow(context)) {
                    ScheduleCouponGiveDialog dialog = ScheduleCouponGiveDialog.newInstance(new Bundle());
                    dialog.setOnCompleteListener(new ScheduleCouponGiveDialog.OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            giveCoupon(context, p.couponArgumentsModel, p.jumpUrl);
                        }
                    });

                    // executePendingTransactions runs the dialog transaction at once. Any
                    // exception, including a ClassCastException when context is not a
                    // FragmentActivity, is swallowed, and then neither the dialog nor the coupon
                    // request happens.
                    try {
                        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                        ScheduleFragmentManager.showFragment(manager, dialog, "ScheduleCouponGiveDialog", CtsAppMgr.getId_Home_switch_base());
                        manager.executePendingTransactions();
                    } catch (Exception e) {
                    }
                } else {
                    giveCoupon(context, p.couponArgumentsModel, p.jumpUrl);
                }
            } else {
                ScheduleWrapperApi.isJumpByUrl(p.jumpUrl);
                ScheduleSuggestUtil.clickEnabled = true;
            }
        }

    }

    /**
     * Binds up to three detail recommendations: index 0 to recommendLayout, 1 to
     * firstRecommendView and 2 to secondRecommendView; further entries are ignored. The two
     * secondary views are hidden first and shown only when their entry exists. Any null view, or a
     * null or empty list, returns without changing anything. The tap handlers read detailInfos at
     * tap time, so later changes to the list change what a tap opens.
     */
    public static void configDetailRecommeand(View recommendLayout, View firstRecommendView, View secondRecommendView, final ArrayList<DetailRecommendInformationModel> detailInfos) {
        if (recommendLayout != null && firstRecommendView != null && secondRecommendView != null && detailInfos != null && !detailInfos.isEmpty()) {
            firstRecommendView.setVisibility(View.GONE);
            secondRecommendView.setVisibility(View.GONE);
            final Context context = recommendLayout.getContext();
            final int size = detailInfos.size();
            bindDetailRecommend(recommendLayout, detailInfos.get(0));
            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleDetailRecommend(context, detailInfos.get(0));
                }
            });
            if (size > 1) {
                firstRecommendView.setVisibility(View.VISIBLE);
                bindDetailRecommend(firstRecommendView, detailInfos.get(1));
                firstRecommendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleDetailRecommend(context, detailInfos.get(1));
                    }
                });
            }

            if (size > 2) {
                secondRecommendView.setVisibility(View.VISIBLE);
                bindDetailRecommend(secondRecommendView, detailInfos.get(2));
                secondRecommendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleDetailRecommend(context, detailInfos.get(2));
                    }
                });
            }

        }
    }

    /**
     * The image falls back to a fixed drawable resource. A view missing either child still gets
     * the other one bound.
     */
    private static void bindDetailRecommend(View recommendView, DetailRecommendInformationModel model) {
        if (recommendView != null && model != null) {
            CtripCircleImageView recommendImg = (CtripCircleImageView) recommendView.findViewById(R.id.recommend_img);
            TextView recommendTitle = (TextView) recommendView.findViewById(R.id.recommend_title);
            if (recommendImg != null) {
                CardDeleteChecker.displayImageWithDefault(model.image, recommendImg, 2130838885);
            }

            if (recommendTitle != null) {
                recommendTitle.setText(model.tag);
            }

        }
    }

    /**
     * Uses the same gating and the same single-versus-dialog choice as onRecommendClicked. Logging
     * differs: logDetailRecommend runs on the navigation type for every accepted tap, and
     * logDetailDragRecommend runs on the product type only when a row is picked from the dialog.
     */
    private static void handleDetailRecommend(final Context context, DetailRecommendInformationModel detailInfo) {
        if (detailInfo != null && clickEnabled) {
            final List<DetailRecommendProductInformationModel> products = detailInfo.recommendProductList;
            if (products != null && !products.isEmpty()) {
                ScheduleSuggestUtil.logDetailRecommend(detailInfo.navigationType);
                if (products.size() <= 1) {
                    DetailRecommendProductInformationModel p = products.get(0);
                    handleDetailProduct(context, p);
                } else {
                    ListDialogBuilder builder = new ListDialogBuilder(context);
                    builder.setTitle(detailInfo.tag);
                    builder.setAdapter(new DetailRecommendProductAdapter(context, products));
                    builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                            if (position < products.size()) {
                                DetailRecommendProductInformationModel p = products.get(position);
                                ScheduleSuggestUtil.logDetailDragRecommend(p.type);
                                handleDetailProduct(context, p);
                            }

                        }
                    });
                    builder.create().show();
                }
            }
        }

    }

    /**
     * Mirrors handleTimelineProduct, except that the product type is checked with
     * DetailRecommendProductType and the coupon dialog is placed in the detail_footer container.
     */
    private static void handleDetailProduct(final Context context, final DetailRecommendProductInformationModel p) {
        if (p != null) {
            if (DetailRecommendProductType.isCouponType(p.type) && p.shouldGiveCoupon) {
                if (ScheduleUtil.isPromotionFirstShow(context)) {
                    ScheduleCouponGiveDialog dialog = ScheduleCouponGiveDialog.newInstance(new Bundle());
                    dialog.setOnCompleteListener(new ScheduleCouponGiveDialog.OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            giveCoupon(context, p.couponArgumentsModel, p.jumpUrl);
                        }
                    });

                    try {
                        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                        ScheduleFragmentManager.showFragment(manager, dialog, "ScheduleCouponGiveDialog", R.id.detail_footer);
                        manager.executePendingTransactions();
                    } catch (Exception e) {
                    }
                } else {
                    giveCoupon(context, p.couponArgumentsModel, p.jumpUrl);
                }
            } else {
                ScheduleWrapperApi.isJumpByUrl(p.jumpUrl);
                ScheduleSuggestUtil.clickEnabled = true;
            }
        }

    }

    /**
     * Sends the click event only the first time a product id is seen under an action code. The id
     * is recorded before sending, so repeating the same pair sends nothing while the cache still
     * holds that list.
     */
    public static void logClickedUV2(long productId, String actionCode) {
        List<Long> uids = (List) clickedUvCache.get(actionCode);
        if (uids == null || !uids.contains(productId)) {
            if (uids == null) {
                uids = new ArrayList();
                clickedUvCache.put(actionCode, uids);
            }

            ((List) uids).add(productId);
            sendClickUV2(productId, actionCode);
        }

    }

    /**
     * Builds the same payload as sendClickUV but reports it under the given action code.
     */
    public static void sendClickUV2(long productId, String actionCode) {
        String uid = BusinessController.getAttribute(CacheKeyEnum.user_id);
        Map<String, Object> map = new HashMap();
        map.put("Uid", uid);
        map.put("ClientId", BusinessController.getAttribute(CacheKeyEnum.client_id));
        String time = DateUtil.getCalendarStrBySimpleDateFormat(CtripTime.getCurrentCalendar(), 2);
        long ms = System.currentTimeMillis() % 1000L;
        time = time + ":" + ms + "000";
        map.put("TriggerTime", time);
        map.put("RecommendationProductIdList", productId);
        map.put("SystemCode", BusinessCommonParameter.SYSTEMCODE);
        map.put("TriggerType", "2");
        UBTMobileAgent.getInstance().sendEvent("click", "control", actionCode, map);
    }

    /**
     * Queues a display statistic unless the id is already in displayedUvSent or already pending
     * for that action code. An empty sent list is created for a new code so that sendDisplayedUV
     * finds one to append to. Each newly queued id restarts the one-second timer, so ids logged
     * close together leave together. For example, ids 5 and 7 logged 200 ms apart go out as one
     * event with the list "5,7", about one second after 7.
     */
    public static void logDisplayedUV2(long productId, String actionCode) {
        List uids = (List) displayedUvSent.get(actionCode);
        if (uids == null || !uids.contains(productId)) {
            if (uids == null) {
                uids = new ArrayList();
                displayedUvSent.put(actionCode, uids);
            }

            uids = (List) pendingDisplayedUv.get(actionCode);
            if (uids == null || !uids.contains(productId)) {
                if (uids == null) {
                    uids = new ArrayList();
                    pendingDisplayedUv.put(actionCode, uids);
                }

                uids.add(productId);
                postSendDisplayedUV2();
            }
        }

    }

    // Restarts the one second delay before the pending displayed ids are sent
    public static void postSendDisplayedUV2() {
        // Removing the queued message first keeps at most one flush waiting.
        displayHandler.removeMessages(1);
        displayHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    /**
     * Flushes one action code. A copy of its pending ids is joined with commas and sent as one
     * event with trigger type 1. The ids are then added to displayedUvSent without duplicates, and
     * only the copied ids are removed from the pending list. Nothing is sent when the code has no
     * pending ids.
     */
    private static void sendDisplayedUV(String actionCode) {
        // Working on a copy lets the pending list be trimmed after the send rather than while it
        // is being read.
        List toSend = new ArrayList();
        List uids = (List) pendingDisplayedUv.get(actionCode);
        if (uids != null) {
            toSend.addAll(uids);
        }

        if (toSend != null && !toSend.isEmpty()) {
            int size = toSend.size();
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < size; ++i) {
                if (i > 0) {
                    sb.append(",");
                }

                sb.append(toSend.get(i));
            }

            String idList = sb.toString();
            String uid = BusinessController.getAttribute(CacheKeyEnum.user_id);
            Map<String, Object> map = new HashMap();
            map.put("Uid", uid);
            map.put("ClientId", BusinessController.getAttribute(CacheKeyEnum.client_id));
            String time = DateUtil.getCalendarStrBySimpleDateFormat(CtripTime.getCurrentCalendar(), 2);
            long ms = System.currentTimeMillis() % 1000L;
            time = time + ":" + ms + "000";
            map.put("TriggerTime", time);
            map.put("RecommendationProductIdList", idList);
            map.put("SystemCode", BusinessCommonParameter.SYSTEMCODE);
            map.put("TriggerType", "1");
            UBTMobileAgent.getInstance().sendEvent("click", "control", actionCode, map);
            List<Long> sentIds = (List) displayedUvSent.get(actionCode);
            if (sentIds == null) {
                sentIds = new ArrayList(toSend);
                displayedUvSent.put(actionCode, sentIds);
            } else {
                for (int i = 0; i < size; ++i) {
                    Long id = (Long) toSend.get(i);
                    if (id != null && !sentIds.contains(id)) {
                        sentIds.add(id);
                    }
                }
            }

            // Only ids that were part of this send are removed, so the pending list is left empty
            // for the next batch.
            uids.removeAll(toSend);
        }

    }

    public static void logRecommend(int type) {
    }

    /**
     * Logs a code only for the listed types: 101 and 108 share the send-plane code, and 102 and
     * 109 share the pickup-plane code. Any other type logs nothing.
     */
    public static void logDragRecommend(int type) {
        switch (type) {
            case 101:
            case 108:
                CtripActionLogUtil.logCode("c_suggest_send_plane_click");
                break;
            case 102:
            case 109:
                CtripActionLogUtil.logCode("c_suggest_pickup_plane_click");
                break;
            case 103:
                CtripActionLogUtil.logCode("c_suggest_send_train_click");
                break;
            case 104:
                CtripActionLogUtil.logCode("c_suggest_pickup_train_click");
                break;
        }

    }

    /**
     * Navigation types 1 to 4 each log their own code; other types log nothing.
     */
    public static void logDetailRecommend(int type) {
        switch (type) {
            case 1:
                CtripActionLogUtil.logCode("c_detail_suggest_car_click");
                break;
            case 2:
                CtripActionLogUtil.logCode("c_detail_suggest_hotel_click");
                break;
            case 3:
                CtripActionLogUtil.logCode("c_detail_suggest_ttd_click");
                break;
            case 4:
                CtripActionLogUtil.logCode("c_detail_suggest_local_guide_click");
        }

    }

    /**
     * Only product types 101 and 102 are logged; every other type is ignored.
     */
    public static void logDetailDragRecommend(int type) {
        switch (type) {
            case 101:
                CtripActionLogUtil.logCode("c_detail_suggest_car_send_plane_click");
                break;
            case 102:
                CtripActionLogUtil.logCode("c_detail_suggest_car_pickup_plane_click");
        }

    }
}
