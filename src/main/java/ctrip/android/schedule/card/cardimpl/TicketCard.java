/*
 * Renders a ticket/POI card in the schedule list and hands detail navigation, date picking,
 * booking, card style and similar behaviour to a lazily created PoiTravelCard presenter. The base
 * class drives the view lifecycle. createView inflates a new row or reuses one, initViewHolder
 * caches the child views in a CardViewHolder stored as the view tag, and bindView fills them from
 * cardModel.ticketCardModel. bindView chooses a per-type binder from subBizType, then builds the
 * operation bar from the operationItems list, which is cleared and refilled on every bind.
 * bindView and its helpers read the presenter field directly, so the presenter must already exist
 * when binding starts.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Color;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.SchTicketInformationModel;
import ctrip.android.schedule.business.generate.model.ShoppingPromotionInformationModel;
import ctrip.android.schedule.business.generate.model.TicketCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationBarModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.module.operationbar.OperationBarListener;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsResUtil;
import ctrip.android.schedule.util.CtsShoppingPromotionTypeUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

public class TicketCard extends BaseCard {

    /**
     * Recomputed at the start of each bindView. configOperationBar reads it later to decide
     * whether to add the order-detail item.
     */
    boolean isOrderCard;
    /**
     * Reused across binds. configOperationBar clears it before adding items, so a recycled row
     * does not keep the previous card's items. The bar model is given this same list object.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<>();
    /**
     * Resolved once in the constructor, after initCard has already run.
     */
    final int ticketColor, buttonColor;
    /**
     * Created on the first getPresenter call and reused after that. The other methods read this
     * field directly instead of going through getPresenter.
     */
    PoiTravelCard presenter;

    public TicketCard(Context context, TravelCardInformationModel cardModel, CardPageHelper pageHelper) {
        super(context);
        this.cardModel = cardModel;
        this.pageHelper = pageHelper;

        // initCard runs before the colour fields are assigned, so anything it triggers sees those
        // final fields still at 0.
        initCard();

        ticketColor = context.getResources().getColor(R.color.poi_book_ticket);
        buttonColor = context.getResources().getColor(R.color.cts_travel_schedule_buttons_color);
    }

    @Override
    protected ScheduleCardBase getPresenter() {
        if (presenter == null) {
            // The pending-action flag is false when pageHelper is null; in that case the presenter
            // is built without one.
            presenter = new PoiTravelCard(hostContext, cardModel, pageHelper != null && pageHelper.hasPendingAction());
            presenter.setCallback(pageHelper);
        }
        return presenter;
    }

    @Override
    protected View createView(View convertView, ViewGroup parent) {
        // A null convertView means a fresh row: the POI layout is inflated and the view is marked
        // new. Otherwise the holder that initViewHolder stored as the tag is picked up again, so a
        // recycled view must already carry that tag.
        if (convertView == null) {
            setNewView(true);
            CtsLog.d("getView::creat CtsPoiCardImpl View!!!!");
            convertView = scheduleCardHelper.inflate(R.layout.cts_travel_schedule_poi_layout, parent, false);
        } else {
            setNewView(false);
            viewHolder = (CardViewHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override
    protected void initViewHolder(View convertView) {
        viewHolder = new CardViewHolder();
        viewHolder.timeTipLv = convertView.findViewById(R.id.time_tip_lv);
        viewHolder.travelCardCk = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        viewHolder.travelScheduleMainCardView = convertView.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.travelScheduleMaskAreaLayout = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.frameLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        viewHolder.travelScheduleTopMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.travelScheduleRecommend = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        viewHolder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        viewHolder.poiCardIconIv = (ImageView) convertView.findViewById(R.id.ctsPoiCardIconIv);
        viewHolder.poiCardNameTv = (TextView) convertView.findViewById(R.id.ctsPoiCardNameTv);
        viewHolder.poiCardNumTv = (TextView) convertView.findViewById(R.id.ctsPoiCardNumTv);
        viewHolder.poiCardIv = (ImageView) convertView.findViewById(R.id.cts_poi_card_iv);
        viewHolder.poiCardTitleTv = (TextView) convertView.findViewById(R.id.cts_poi_card_title_tv);
        viewHolder.poiCardSubtitleTv = (TextView) convertView.findViewById(R.id.cts_poi_card_subtitle_tv);
        viewHolder.poiCardAddressTv = (TextView) convertView.findViewById(R.id.cts_poi_card_address_tv);
        viewHolder.poiCardOpenTimeTv = (TextView) convertView.findViewById(R.id.ctsPoiCardOpenTimeTv);
        viewHolder.poiCardPromotionView = convertView.findViewById(R.id.ctsPoiCardPromotionView);
        viewHolder.poiCardPromotionTv = (TextView) convertView.findViewById(R.id.ctsPoiCardPromotionTv);
        viewHolder.poiCardPromotionContentTv = (TextView) convertView.findViewById(R.id.ctsPoiCardPromotionContentTv);
        viewHolder.operationBarView = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        viewHolder.cardRemindView = convertView.findViewById(R.id.cts_card_remind_view);
        // Storing the holder as the tag is what lets createView, bindView and refreshView find the
        // cached views again on recycled rows.
        convertView.setTag(viewHolder);
    }

    @Override
    protected void bindView(View convertView) {
        final CardViewHolder viewHolder = (CardViewHolder) convertView.getTag();
        isOrderCard = ScheduleUtilV2.isOrderCard(cardModel);

        final TicketCardInformationModel ticketCardModel = cardModel.ticketCardModel;

        // Hidden up front because only bindSightCard shows it again. Without this, a reused row
        // that once held a sight card would keep showing the open time.
        viewHolder.poiCardOpenTimeTv.setVisibility(View.GONE);
        // Sums ticketQuantityLabel over every ticket, and the count badge shows only when the
        // total exceeds 1. For example, quantities 2 and 1 give " x3", while a single ticket or an
        // empty list hides the badge. A null ticketInfoList throws here.
        int totalQuality = 0;
        for (SchTicketInformationModel schTicketInformationModel :
                ticketCardModel.ticketInfoList) {
            totalQuality += schTicketInformationModel.ticketQuantityLabel;
        }
        if (totalQuality > 1) {
            viewHolder.poiCardNumTv.setVisibility(View.VISIBLE);
            CtsViewUtil.setGoneIfTextNone(viewHolder.poiCardNumTv, " x" + totalQuality);
        } else {
            viewHolder.poiCardNumTv.setVisibility(View.GONE);
        }
        // Two codes map to each binder; for example, 9 and 902 both bind as a sight. Any unlisted
        // code falls through to bindDefaultCard.
        switch (cardModel.subBizType) {
            case 9:
            case 902:
                bindSightCard(viewHolder, ticketCardModel);
                break;
            case 10:
            case 903:
                bindEntertainmentCard(viewHolder, ticketCardModel);
                break;
            case 11:
            case 904:
                bindShoppingCard(viewHolder, ticketCardModel);
                break;
            case 12:
            case 905:
                bindFoodCard(viewHolder, ticketCardModel);
                break;
            default:
                bindDefaultCard(viewHolder, ticketCardModel);
                break;
        }

        CtsViewUtil.setGoneIfTextNone(viewHolder.poiCardTitleTv, ticketCardModel.scenicSpotName);
        CtsViewUtil.setGoneIfTextNone(viewHolder.poiCardSubtitleTv, ticketCardModel.scenicSpotLocalName);
        ScheduleUtilV2.loadImage(ticketCardModel.imageUrl, viewHolder.poiCardIv, R.drawable.cts_image_load_failure);

        configOperationBar(viewHolder);
        // Reads the presenter directly, so the presenter has to be created before bindView runs.
        configTimeTip(viewHolder.timeTipLv, presenter.isShowCityName());
        configRecommendLayout(viewHolder.travelScheduleRecommend);
        configViceCard(viewHolder.viceCard);
        // The text returned by configRedReason is what the remind view is configured with.
        String text = configRedReason();
        configRemindView(viewHolder.cardRemindView, text);
    }

    /**
     * Items are added in a fixed order: navigation, shopping promotion, then comment or booking,
     * then order detail. The bar is hidden only when there are no items and no status name, so a
     * status name on its own still shows the bar.
     */
    private void configOperationBar(final CardViewHolder viewHolder) {

        OperationBarModel operationBarModel = new OperationBarModel();
        operationBarModel.a = cardModel.ticketCardModel.orderDetailUrl;
        operationBarModel.d = cardModel.subBizType;
        operationBarModel.e = cardModel.smartTripId;
        operationBarModel.f = presenter.getCardStyle();
        operationItems.clear();

        // Added only when isDisplayNavigation is set. Its action goes through a listener whose
        // onAction calls presenter.callPhone().
        if (cardModel.ticketCardModel.isDisplayNavigation) {
            OperationBarListener operationBarListener = new OperationBarListener() {
                @Override
                public void onAction() {
                    presenter.callPhone();
                }
            };
            OperationItem operationNavi = new OperationItem();
            operationNavi.d = "";
            operationNavi.b = getContext().getResources().getString(R.string.poi_navigation);
            operationNavi.e = false;
            operationNavi.f = "";
            operationNavi.h = operationBarListener;
            operationItems.add(operationNavi);
        }
        // Shopping codes 11 and 904 add a promotion item only when customWord is non-empty.
        // shoppingPromotionModel must be non-null for this check not to throw.
        if (cardModel.subBizType == 11 || cardModel.subBizType == 904) {
            if (!TextUtils.isEmpty(cardModel.ticketCardModel.shoppingPromotionModel.customWord)) {
                OperationItem operationItem = new OperationItem();
                operationItem.d = cardModel.ticketCardModel.shoppingPromotionModel.jumpUrl;
                operationItem.b = getContext().getResources().getString(R.string.poi_promotion);
                operationItem.e = false;
                operationItem.f = "c_shopping_detail_click";
                operationItems.add(operationItem);
            }
        }

        // Adds at most one item, and a comment item takes priority over a booking item.
        addCommentAndBookingItems();

        // The order-detail item needs both an order card and a non-empty status name.
        if (isOrderCard && !TextUtils.isEmpty(cardModel.ticketCardModel.orderStatusName)) {
            OperationItem operationItem = new OperationItem();
            operationItem.d = cardModel.ticketCardModel.orderDetailUrl;
            operationItem.b = getContext().getResources().getString(R.string.cts_order_detail);
            operationItem.e = false;
            operationItem.f = "";
            operationItems.add(operationItem);

        }

        operationBarModel.g = operationItems;

        if (TextUtils.isEmpty(cardModel.ticketCardModel.orderStatusName) && operationItems.isEmpty()) {
            viewHolder.operationBarView.setVisibility(View.GONE);
        } else {
            viewHolder.operationBarView.setVisibility(View.VISIBLE);
            viewHolder.operationBarView.configStatus(cardModel.ticketCardModel.orderStatusStyle, cardModel.ticketCardModel.orderStatusName, operationBarModel);
        }
    }

    /**
     * Adds a comment item when commentWrittingUrl is non-empty. Otherwise it adds a booking item
     * when bookingRouteList has entries. It adds neither when the URL is empty and the list is
     * null or empty. The booking item has no URL; it runs presenter.onBookingClick through a
     * listener and carries the presenter's promotion label.
     */
    private void addCommentAndBookingItems() {
        if (!TextUtils.isEmpty(cardModel.ticketCardModel.commentWrittingUrl)) {
            OperationItem operationItem = new OperationItem();
            operationItem.d = cardModel.ticketCardModel.commentWrittingUrl;
            operationItem.b = getContext().getResources().getString(R.string.poi_write_comment);
            operationItem.e = false;
            operationItem.f = getCommentActionName();
            operationItems.add(operationItem);

        } else if (cardModel.ticketCardModel.bookingRouteList != null && !cardModel.ticketCardModel.bookingRouteList.isEmpty()) {
            OperationItem operationItem = new OperationItem();
            operationItem.d = "";
            operationItem.h = new OperationBarListener() {
                @Override
                public void onAction() {
                    presenter.onBookingClick();
                }
            };
            operationItem.b = getContext().getResources().getString(R.string.poi_booking);
            operationItem.e = false;
            operationItem.f = "";
            operationItem.g = presenter.getPromotionLabel();
            operationItems.add(operationItem);
        }
    }

    /**
     * The 9xx codes get an empty action name. Other codes get the ticket name on order cards and
     * the POI name otherwise; for example, code 9 on an order card gives
     * c_ticket_card_comment_click.
     */
    private String getCommentActionName() {
        if (cardModel.subBizType == 902 //景点
                || cardModel.subBizType == 903 //娱乐
                || cardModel.subBizType == 904 //购物
                || cardModel.subBizType == 905) { // 餐饮
            return "";
        } else {
            return ScheduleUtilV2.isOrderCard(cardModel) ? "c_ticket_card_comment_click" : "c_poi_card_comment_click";
        }
    }

    private void bindEntertainmentCard(CardViewHolder viewHolder, TicketCardInformationModel ticketCardModel) {
        viewHolder.poiCardPromotionView.setVisibility(View.GONE);
        viewHolder.poiCardIconIv.setImageResource(R.drawable.cts_common_card_icon);
        viewHolder.poiCardNameTv.setText(R.string.poi_entertainment);
        setOpenTime(viewHolder.poiCardAddressTv, ticketCardModel.openTime);
    }

    /**
     * The promotion banner needs both a non-empty customWord and at least three entries from
     * getPromotionType(type). Entry 1 is passed to Color.parseColor as the banner background,
     * which throws IllegalArgumentException if the string is not a colour it accepts. Entry 0 and
     * entry 2 are not read here.
     */
    private void bindShoppingCard(CardViewHolder viewHolder, TicketCardInformationModel ticketCardModel) {
        ShoppingPromotionInformationModel shoppingPromotionModel = ticketCardModel.shoppingPromotionModel;
        if (TextUtils.isEmpty(shoppingPromotionModel.customWord)) {
            viewHolder.poiCardPromotionView.setVisibility(View.GONE);
        } else {
            ArrayList<String> promotionTypes = CtsShoppingPromotionTypeUtil.getPromotionType(shoppingPromotionModel.type);
            if (promotionTypes.size() >= 3) {
                viewHolder.poiCardPromotionView.setVisibility(View.VISIBLE);
                viewHolder.poiCardPromotionTv.setText(shoppingPromotionModel.typeName);
                viewHolder.poiCardPromotionTv.setBackgroundColor(Color.parseColor(promotionTypes.get(1)));
                CtsViewUtil.setGoneIfTextNone(viewHolder.poiCardPromotionContentTv, shoppingPromotionModel.customWord);
            } else {
                viewHolder.poiCardPromotionView.setVisibility(View.GONE);
            }
        }
        viewHolder.poiCardIconIv.setImageResource(R.drawable.cts_shopping_card_icon);
        viewHolder.poiCardNameTv.setText(R.string.poi_shopping);
        setOpenTime(viewHolder.poiCardAddressTv, ticketCardModel.openTime);
    }

    private void bindSightCard(CardViewHolder viewHolder, TicketCardInformationModel ticketCardModel) {
        viewHolder.poiCardPromotionView.setVisibility(View.GONE);
        viewHolder.poiCardIconIv.setImageResource(R.drawable.cts_sight_card_icon);
        viewHolder.poiCardNameTv.setText(R.string.poi_sight);
        // The sight layout puts play time in poiCardAddressTv and open time in poiCardOpenTimeTv. The other
        // types put open time in poiCardAddressTv.
        CtsViewUtil.setGoneIfTextNone(viewHolder.poiCardAddressTv, ticketCardModel.recommendPlayTime);
        setOpenTime(viewHolder.poiCardOpenTimeTv, ticketCardModel.openTime);
    }

    /**
     * Unlike the other types, this one leaves poiCardOpenTimeTv hidden, since only play time is bound.
     */
    private void bindDefaultCard(final CardViewHolder viewHolder, final TicketCardInformationModel ticketCardModel) {
        viewHolder.poiCardPromotionView.setVisibility(View.GONE);
        viewHolder.poiCardIconIv.setImageResource(R.drawable.cts_sight_card_icon);
        // Unlike the other binders, this one sets the type label through setGoneIfTextNone, so an
        // empty resource string hides the label instead of showing blank text.
        CtsViewUtil.setGoneIfTextNone(viewHolder.poiCardNameTv, CtsResUtil.getStringByRes(R.string.poi_sight));
        CtsViewUtil.setGoneIfTextNone(viewHolder.poiCardAddressTv, ticketCardModel.recommendPlayTime);
    }

    private void bindFoodCard(CardViewHolder viewHolder, TicketCardInformationModel ticketCardModel) {
        viewHolder.poiCardPromotionView.setVisibility(View.GONE);
        viewHolder.poiCardIconIv.setImageResource(R.drawable.cts_cate_card_icon);
        viewHolder.poiCardNameTv.setText(R.string.poi_food);
        setOpenTime(viewHolder.poiCardAddressTv, ticketCardModel.openTime);
    }

    @Override
    protected void refreshView(View convertView) {
        // Only the common views are refreshed; the type-specific content set by bindView stays as
        // it is.
        CardViewHolder viewHolder = (CardViewHolder) convertView.getTag();
        refreshCommonViews(viewHolder);
    }

    @Override
    public void onViewClick(View view) {
        // Opens the detail only for taps on the main card view and only when the page is not in
        // edit mode. pageHelper must be non-null by the time a click arrives.
        if (view.getId() == R.id.travel_schedule_main_card_view && !pageHelper.isCardEditable()) {
            //进入卡片详情
            presenter.logClickToCardDetail();
            presenter.gotoCardDetail();
        }
    }

    @Override
    protected String[] getMenuItems() {
        // Message-parsed, manual and live cards get a three-entry menu with an extra leading
        // entry; all other cards get two entries. Both menus end with an empty string.
        if (ScheduleUtilV2.isMsgParse(cardModel) || ScheduleUtilV2.isManualCard(cardModel) || ScheduleUtilV2.isLiveCard(cardModel)) {
            return new String[]{"\u4fee\u6539\u65e5\u671f", "\u5220\u9664\u8be5\u884c\u7a0b", ""};
        } else {
            return new String[]{"\u5220\u9664\u8be5\u884c\u7a0b", ""};
        }
    }

    @Override
    protected void onModifyDate() {
        // The base handler runs first. Logging then happens only for non-order cards: food is
        // checked before shopping, and everything else is logged as POI. The date picker opens for
        // every card.
        super.onModifyDate();
        if (!ScheduleUtilV2.isOrderCard(cardModel)) {
            if(presenter.isFoodCard()){
                CtsActionLogUtil.logCode("c_food_modify_date_timeline_click");
            }else if (presenter.isShoppingCard()) {
                CtsActionLogUtil.logCode("c_shopping_modify_date_timeline_click");
            } else {
                CtsActionLogUtil.logCode("c_poi_modify_date_timeline_click");
            }
        }
        presenter.showDatePicker(null);
    }

    /**
     * A null or empty openTime hides the view. Otherwise the value is inserted into the open_time
     * format string and the view is made visible, which also undoes a GONE left over from an
     * earlier bind of a reused row.
     */
    private void setOpenTime(TextView textView, String openTime){
        if(TextUtils.isEmpty(openTime)){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.format(getContext().getResources().getString(R.string.open_time), openTime));
        }
    }
}
