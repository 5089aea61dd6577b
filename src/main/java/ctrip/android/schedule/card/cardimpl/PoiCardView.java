/*
 * Draws one point-of-interest card in the schedule list and hands user actions to a PoiCardImpl
 * helper. The base class drives the binding steps. createView inflates a new row or reuses an old
 * one. bindHeader looks up each child view into a ScheduleCardViewHolder, which it stores as the
 * row tag. bindContent fills the icon, texts and operation bar according to cardType, and
 * bindFooter attaches the click listeners. Clicks, booking, navigation and date changes are passed
 * to poiCard. operationItems is rebuilt on each content bind and handed to the operation bar.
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

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleTicketCardInformationModel;
import ctrip.android.schedule.business.generate.model.ShoppingPromotionInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.module.operationbar.OperationAction;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsResUtil;
import ctrip.android.schedule.util.CtsShoppingPromotionTypeUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.roundimageview.CtsRoundedImageView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

public class PoiCardView extends ctrip.android.schedule.card.base.BaseCard {
    /**
     * Recomputed on every bindContent and read by setupOperationBar and logPictureClick, so it
     * holds a valid value only after a content bind.
     */
    boolean isOrderCard;
    /**
     * Created lazily by createScheduleCardHelper during construction and reused for the life of
     * this view.
     */
    PoiCardImpl poiCard;
    /**
     * Cleared and refilled by setupOperationBar on each bind. Its order is the order the buttons
     * reach the operation bar: navigation, promotion, comment or booking, then order detail.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<>();
    final int bookColor;
    final int buttonColor;

    /**
     * initScheduleCardHelper() runs before bookColor and buttonColor are set, so nothing reached from init may read
     * them.
     */
    public PoiCardView(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = cardHost;
        initScheduleCardHelper();
        bookColor = appContext.getResources().getColor(R.color.poi_book_ticket);
        buttonColor = appContext.getResources().getColor(R.color.cts_travel_schedule_buttons_color);
    }

    @Override
    protected BaseCard createScheduleCardHelper() {
        // Created once per view. calendarEnable comes from cardHost readiness at that moment and is
        // not updated later.
        if (poiCard == null) {
            poiCard = new PoiCardImpl(appContext, cardModel, cardHost != null && cardHost.isReady());
            poiCard.setCallback(cardHost);
        }
        return poiCard;
    }

    @Override
    protected View createView(View convertView, ViewGroup parent) {
        // A null convertView means a new row: inflate the layout and enable the mask. A recycled
        // row has its mask disabled and its holder read back from the tag.
        if (convertView == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsPoiCardImpl View!!!!");

            convertView = inflater.inflate(R.layout.cts_travel_schedule_poi_layout, parent,
                    false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void bindHeader(View convertView) {
        // A new holder is built on every header bind, so even a recycled row has its views looked
        // up again.
        holder = new ScheduleCardViewHolder();

        holder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = convertView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.cardContentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        holder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        holder.poiCardIcon = (ImageView) convertView.findViewById(R.id.ctsPoiCardIconIv);
        holder.poiCardNameText = (TextView) convertView.findViewById(R.id.ctsPoiCardNameTv);
        holder.poiCardNumText = (TextView) convertView.findViewById(R.id.ctsPoiCardNumTv);
        holder.poiImageView = convertView.findViewById(R.id.ctsPoiImageView);
        holder.poiRoundedImage = (CtsRoundedImageView) convertView.findViewById(R.id.ctsPoiImageRiv);
        holder.poiPlayIcon = (ImageView) convertView.findViewById(R.id.ctsPoiCardPlayIconIv);
        holder.poiTitleText = (TextView) convertView.findViewById(R.id.cts_poi_card_title_tv);
        holder.poiSubtitleText = (TextView) convertView.findViewById(R.id.cts_poi_card_subtitle_tv);
        holder.poiAddressText = (TextView) convertView.findViewById(R.id.cts_poi_card_address_tv);
        holder.poiOpenTimeText = (TextView) convertView.findViewById(R.id.ctsPoiCardOpenTimeTv);
        holder.poiPromotionView = convertView.findViewById(R.id.ctsPoiCardPromotionView);
        holder.poiPromotionText = (TextView) convertView.findViewById(R.id.ctsPoiCardPromotionTv);
        holder.poiPromotionContentText = (TextView) convertView.findViewById(R.id.ctsPoiCardPromotionContentTv);
        holder.operationBar = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);

        // bindContent and bindFooter read the holder back from this tag.
        convertView.setTag(holder);
    }

    @Override
    protected void bindContent(View convertView) {
        ScheduleCardViewHolder vh = (ScheduleCardViewHolder) convertView.getTag();

        // Computed before setupOperationBar, which reads it to decide on the order-detail button.
        isOrderCard = ScheduleUtilV2.isOrderCard(cardModel);

        ScheduleTicketCardInformationModel ticketModel = cardModel.ticketCardModel;

        // Open time starts hidden. Only bindSight shows this view again; the other type binders
        // put open time on the address line instead.
        vh.poiOpenTimeText.setVisibility(View.GONE);
        // The play icon shows only when a video URL exists. onViewClick uses the same field to
        // choose between playing the video and opening card detail.
        holder.poiPlayIcon.setVisibility(TextUtils.isEmpty(ticketModel.videoUrl) ? View.GONE : View.VISIBLE);

        ScheduleUtilV2.loadBitmap(ticketModel.imageUrl, vh.poiRoundedImage);
        vh.poiImageView.setOnClickListener(this);

        // The count suffix shows only for two or more tickets: ticketCount 3 gives " x3", while 0
        // or 1 hides the view.
        if (ticketModel.ticketCount > 1) {
            CtsViewUtil.setGoneIfTextNone(vh.poiCardNumText, " x" + ticketModel.ticketCount);
        } else {
            vh.poiCardNumText.setVisibility(View.GONE);
        }

        // Each visual type has a plain and a 90x card type. Any other type falls to bindDefault,
        // which shows the sight icon and no open time.
        switch (cardModel.cardType) {
            case 9:
            case 902:
                bindSight(vh, ticketModel);
                break;
            case 10:
            case 903:
                bindEntertainment(vh, ticketModel);
                break;
            case 11:
            case 904:
                bindShopping(vh, ticketModel);
                break;
            case 12:
            case 905:
                bindFood(vh, ticketModel);
                break;
            default:
                bindDefault(vh, ticketModel);
                break;
        }

        CtsViewUtil.setGoneIfTextNone(vh.poiTitleText, ticketModel.scenicSpotName);
        CtsViewUtil.setGoneIfTextNone(vh.poiSubtitleText, ticketModel.scenicSpotLocalName);

        // Must run after the type binders, because the corner adjustment below depends on the bar
        // visibility set here.
        setupOperationBar(vh);

        // When the bar is hidden, the image's corner radii are set again through setCornerRadius.
        if (vh.operationBar.getVisibility() == View.GONE) {
            vh.poiRoundedImage.setCornerRadius(0, 10, 0, 10);
        }

        // Whether the timeline shows a city name is decided by poiCard, not by this view.
        bindTimeline(vh.timeTipView, poiCard.isShowCityName());
        configRecommend(vh.recommendLayout);
        showViceCard(vh.viceCard);

        String tag = configRedReason();
        bindRemindMsg(vh.remindView, tag);
    }

    //设置底部操作栏内容
    private void setupOperationBar(ScheduleCardViewHolder holder) {
        // The bean carries card identifiers to the bar: orderDetailUrl in name, cardType in count,
        // smartTripId in time and the card subtype in position.
        RecommendItemBean bean = new RecommendItemBean();
        bean.name = cardModel.ticketCardModel.orderDetailUrl;
        bean.count = cardModel.cardType;
        bean.time = cardModel.smartTripId;
        bean.position = poiCard.getCardSubType();
        // Clearing first stops repeated binds of a recycled row from piling up duplicate buttons.
        operationItems.clear();
        // The navigation button has no jump URL; its action calls poiCard.callPhone, which opens
        // the travel-card screen.
        if (cardModel.ticketCardModel.isDisplayNavigation) {
            OperationAction action = new OperationAction() {
                @Override
                public void perform() {
                    poiCard.callPhone();
                }
            };
            OperationItem item = new OperationItem();
            item.jumpUrl = "";
            item.title = getContext().getResources().getString(R.string.poi_navigation);
            item.highlighted = false;
            item.logCode = "";
            item.action = action;
            operationItems.add(item);
        }
        // Shopping cards (types 11 and 904) that have a promotion custom word get a promotion
        // button that jumps to the promotion URL and logs the shopping-detail code.
        if ((cardModel.cardType == 11 || cardModel.cardType == 904)
                && !TextUtils.isEmpty(cardModel.ticketCardModel.shoppingPromotionModel.customWord)) {
            OperationItem item1 = new OperationItem();
            item1.jumpUrl = cardModel.ticketCardModel.shoppingPromotionModel.jumpUrl;
            item1.title = getContext().getResources().getString(R.string.poi_promotion);
            item1.highlighted = false;
            item1.logCode = "c_shopping_detail_click";
            operationItems.add(item1);
        }
        addBookingItems();
        // The order-detail button is added only for order cards that also have a status name.
        if (isOrderCard && !TextUtils.isEmpty(cardModel.ticketCardModel.orderStatusName)) {
            OperationItem item = new OperationItem();
            item.jumpUrl = cardModel.ticketCardModel.orderDetailUrl;
            item.title = getContext().getResources().getString(R.string.cts_order_detail);
            item.highlighted = false;
            item.logCode = "";
            operationItems.add(item);
        }
        bean.items = operationItems;
        // The bar is hidden only when there is neither a status name nor any button. A status name
        // alone still shows the bar, with an empty item list.
        if (TextUtils.isEmpty(cardModel.ticketCardModel.orderStatusName) && operationItems.isEmpty()) {
            holder.operationBar.setVisibility(View.GONE);
        } else {
            holder.operationBar.setVisibility(View.VISIBLE);
            holder.operationBar.configStatus(cardModel.ticketCardModel.orderStatusStyle,
                    cardModel.ticketCardModel.orderStatusName,
                    bean);
        }
    }

    /**
     * Adds at most one button. A write-comment button is added when commentWritingUrl is set;
     * otherwise a booking button is added when routes exist. If both are present, the comment link
     * wins.
     */
    private void addBookingItems() {
        if (!TextUtils.isEmpty(cardModel.ticketCardModel.commentWritingUrl)) {
            OperationItem item = new OperationItem();
            item.jumpUrl = cardModel.ticketCardModel.commentWritingUrl;
            item.title = getContext().getResources().getString(R.string.poi_write_comment);
            item.highlighted = false;
            item.logCode = getCommentClickTag();
            operationItems.add(item);
        } else if (cardModel.ticketCardModel.bookingRouteList != null && !cardModel.ticketCardModel.bookingRouteList.isEmpty()) {
            OperationItem item = new OperationItem();
            item.jumpUrl = "";
            // The booking button has no URL. Its action goes through poiCard.gotoBooking, which
            // checks the network again and picks a direct jump or the route dialog.
            item.action = new OperationAction() {
                @Override
                public void perform() {
                    poiCard.gotoBooking();
                }
            };
            item.title = getContext().getResources().getString(R.string.poi_booking);
            item.highlighted = false;
            item.logCode = "";
            // The coupon label travels with the booking button to the bar.
            item.couponLabel = cardModel.ticketCardModel.couponLabel;
            operationItems.add(item);
        }
    }

    /**
     * Types 902 to 905 get an empty log code. Other types log the ticket or poi comment code,
     * depending on order status.
     */
    private String getCommentClickTag() {
        if (cardModel.cardType == 902
                || cardModel.cardType == 903
                || cardModel.cardType == 904
                || cardModel.cardType == 905) {
            return "";
        } else if (ScheduleUtilV2.isOrderCard(cardModel)) {
            return "c_ticket_card_comment_click";
        } else {
            return "c_poi_card_comment_click";
        }
    }

    private void bindEntertainment(ScheduleCardViewHolder vh, ScheduleTicketCardInformationModel ticketModel) {
        vh.poiPromotionView.setVisibility(View.GONE);
        vh.poiCardIcon.setImageResource(R.drawable.cts_common_card_icon);
        vh.poiCardNameText.setText(R.string.poi_entertainment);

        setOpenTime(vh.poiAddressText, ticketModel.openTime);
    }

    private void bindShopping(ScheduleCardViewHolder vh, ScheduleTicketCardInformationModel ticketModel) {
        ShoppingPromotionInformationModel promotion = ticketModel.shoppingPromotionModel;
        if (TextUtils.isEmpty(promotion.customWord)) {
            vh.poiPromotionView.setVisibility(View.GONE);
        } else {
            // The promotion label shows only when the type lookup returns at least two entries.
            // The second entry is parsed with Color.parseColor, which throws
            // IllegalArgumentException for text it cannot read as a color.
            ArrayList<String> typeColor = CtsShoppingPromotionTypeUtil.getPromotionType(promotion.type);
            if (typeColor.size() >= 2) {
                vh.poiPromotionView.setVisibility(View.VISIBLE);
                vh.poiPromotionText.setText(promotion.typeName);
                vh.poiPromotionText.setBackgroundColor(Color.parseColor(typeColor.get(1)));
                CtsViewUtil.setGoneIfTextNone(vh.poiPromotionContentText, promotion.customWord);
            } else {
                vh.poiPromotionView.setVisibility(View.GONE);
            }
        }
        vh.poiCardIcon.setImageResource(R.drawable.cts_shopping_card_icon);
        vh.poiCardNameText.setText(R.string.poi_shopping);
        setOpenTime(vh.poiAddressText, ticketModel.openTime);
    }

    private void bindSight(ScheduleCardViewHolder vh, ScheduleTicketCardInformationModel ticketModel) {
        vh.poiPromotionView.setVisibility(View.GONE);
        vh.poiCardIcon.setImageResource(R.drawable.cts_sight_card_icon);
        vh.poiCardNameText.setText(R.string.poi_sight);

        // Sight cards show the recommended play time on the address line and open time on its own
        // line, which bindContent had hidden.
        CtsViewUtil.setGoneIfTextNone(vh.poiAddressText, ticketModel.recommendPlayTime);

        setOpenTime(vh.poiOpenTimeText, ticketModel.openTime);
    }

    private void bindDefault(ScheduleCardViewHolder vh, ScheduleTicketCardInformationModel ticketModel) {
        vh.poiPromotionView.setVisibility(View.GONE);
        vh.poiCardIcon.setImageResource(R.drawable.cts_sight_card_icon);

        // The default card name is set through setGoneIfTextNone, so the name view hides if the
        // resource string is empty.
        CtsViewUtil.setGoneIfTextNone(vh.poiCardNameText, CtsResUtil.getStringByRes(R.string.poi_sight));

        CtsViewUtil.setGoneIfTextNone(vh.poiAddressText, ticketModel.recommendPlayTime);
    }

    private void bindFood(ScheduleCardViewHolder vh, ScheduleTicketCardInformationModel ticketModel) {
        vh.poiPromotionView.setVisibility(View.GONE);
        vh.poiCardIcon.setImageResource(R.drawable.cts_cate_card_icon);
        vh.poiCardNameText.setText(R.string.poi_food);

        setOpenTime(vh.poiAddressText, ticketModel.openTime);
    }

    @Override
    protected void bindFooter(View convertView) {
        // Reads the holder that bindHeader stored as the row tag.
        bindClickListeners((ScheduleCardViewHolder) convertView.getTag());
    }

    @Override
    public void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.ctsPoiImageView:
                // A click on the image plays the video when one exists. Otherwise it acts like a
                // click on the card body: log, then open card detail.
                if (!TextUtils.isEmpty(cardModel.ticketCardModel.videoUrl)) {
                    CtsStatusSysMgr.isJumpByUrl(cardModel.ticketCardModel.videoUrl);
                    logPictureClick();
                } else {
                    poiCard.logClickToCardDetail();
                    poiCard.gotoCardDetail();
                }
                break;

            case R.id.travel_schedule_main_card_view:
                poiCard.logClickToCardDetail();
                poiCard.gotoCardDetail();
                break;
        }
    }

    @Override
    protected String[] buildDeleteOptions() {
        // Message-parsed, manual and live cards get an extra first option to change the date. Both
        // arrays end with an empty-string entry.
        return ScheduleUtilV2.isMsgParse(cardModel)
                || ScheduleUtilV2.isManualCard(cardModel)
                || ScheduleUtilV2.isLiveCard(cardModel)
                ? new String[]{"修改日期", "删除该行程", ""}
                : new String[]{"删除该行程", ""};
    }

    @Override
    protected void onChangeDate() {
        super.onChangeDate();

        // Only non-order cards log a date-change code, chosen as food, shopping or other.
        if (!ScheduleUtilV2.isOrderCard(cardModel)) {
            if (poiCard.isFoodCard()) {
                CtsActionLogUtil.logCode("c_food_modify_date_timeline_click");
            } else if (poiCard.isShoppingCard()) {
                CtsActionLogUtil.logCode("c_shopping_modify_date_timeline_click");
            } else {
                CtsActionLogUtil.logCode("c_poi_modify_date_timeline_click");
            }
        }

        // Passes no label, so after a successful update serverCallback skips the label and only
        // refreshes the cached card model.
        poiCard.bindCalendarView(null);
    }

    private void logPictureClick() {
        if (isOrderCard) {
            CtsActionLogUtil.logCode("c_ticket_card_picture_click");
        } else {
            CtsActionLogUtil.logCode("c_poi_card_picture_click");

        }
    }

    /**
     * Hides the view when open time is empty; otherwise inserts the text into the open_time format
     * string and shows the view.
     */
    private void setOpenTime(TextView view, String openTime) {
        if (TextUtils.isEmpty(openTime)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(String.format(getContext().getResources().getString(R.string.open_time), openTime));
        }
    }
}
