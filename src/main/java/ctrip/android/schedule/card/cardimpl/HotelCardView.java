package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import ctrip.android.schedule.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCustomizedHotelCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCardView;
import ctrip.android.schedule.module.remind.ConflictReminderHelper;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsBase64Util;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

/**
 * Timeline list item for a customized hotel card. The HotelCardDetail instance handles date
 * editing, sharing and logging.
 */
public class HotelCardView extends BaseCardView {
    TextView checkInTextView;
    TextView checkOutTextView;
    /**
     * Created lazily by getDetailCard. bindView and onModifyDateClick use it directly, so
     * getDetailCard must have run before them.
     */
    HotelCardDetail detailCard = null;

    public HotelCardView(Context context, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        super(context);
        this.cardModel = cardModel;
        this.cardHost = cardHost;
        init();
    }

    @Override
    protected BaseCard getDetailCard() {
        // One instance is reused for the view's lifetime; the swipe-left flag is fixed from host
        // readiness when it is created.
        if (detailCard == null) {
            detailCard = new HotelCardDetail(context, cardModel,
                    cardHost != null && cardHost.isReady());
            detailCard.setCallback(cardHost);
        }
        return detailCard;
    }

    @Override
    protected View getItemView(View contentView, ViewGroup viewGroup) {
        // A freshly inflated view has no tag yet. A recycled view carries its holder in the tag.
        if (contentView == null) {
            setViewCreated(true);
            CtsLog.d("getView::creat CtsHotelCardImpl View!!!!");
            contentView = inflater.inflate(R.layout.cts_travel_schedule_custom_hotel_layout, viewGroup, false);
        } else {
            setViewCreated(false);
            viewHolder = (ScheduleCardViewHolder) contentView.getTag();
        }
        // Looked up on every call, recycled views included, so the fields always point at the view
        // being bound. onModifyDateClick hands these views to the detail card.
        checkInTextView = (TextView) contentView.findViewById(R.id.cts_hotel_check_in_time);
        checkOutTextView = (TextView) contentView.findViewById(R.id.cts_hotel_check_out_time);
        return contentView;
    }

    @Override
    protected void initViewHolder(View contentView) {
        viewHolder = new ScheduleCardViewHolder();
        viewHolder.timeTipView = contentView.findViewById(R.id.time_tip_lv);
        viewHolder.cardCheckBox = (CheckBox) contentView.findViewById(R.id.travel__card_ck);
        viewHolder.mainCardView = contentView.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.maskAreaView = contentView.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.topMaskView = contentView.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.viceCard = (CtsViceCard) contentView.findViewById(R.id.ctsViceCardLayout);
        viewHolder.recommendLayout = (LinearLayout) contentView.findViewById(R.id.travel_schedule_recommend);
        viewHolder.nameTextView = (TextView) contentView.findViewById(R.id.cts_hotel_name);
        viewHolder.remindView = contentView.findViewById(R.id.cts_card_remind_view);
        contentView.setTag(viewHolder);
    }

    @Override
    protected void bindView(View contentView) {
        // The tag holds the holder set by initViewHolder or restored in getItemView.
        ScheduleCardViewHolder viewHolder = (ScheduleCardViewHolder) contentView.getTag();
        // 中间酒店信息
        bindHotelInfo(viewHolder);
        //角标
        bindCityName(viewHolder.timeTipView, detailCard.isShowCityName());
        //推荐卡片和微攻略
        bindRecommend(viewHolder.recommendLayout);
        //副卡,地点到达位置banner
        bindViceCard(viewHolder.viceCard);
        //提醒时间
        bindRemind(viewHolder.remindView, "");

    }

    @Override
    protected String[] getMenuItems() {
        return new String[]{"修改日期", "删除该行程", ""};
    }

    @Override
    protected void onModifyDateClick() {
        super.onModifyDateClick();
        CtsActionLogUtil.logCode("c_hotel_modify_date_timeline_click");
        detailCard.bindDateViews(checkInTextView, checkOutTextView);
    }

    private void bindHotelInfo(ScheduleCardViewHolder viewHolder) {
        ScheduleCustomizedHotelCardInformationModel hotelCardModel = this.cardModel.customizedHotelCardModel;
        CtsViewUtil.setGoneIfTextNone(viewHolder.nameTextView, hotelCardModel.hotelName);
        // The list shows dates in the hotel city's time zone.
        String checkInDateStr = CtsDateUtil.getDateFromData2(hotelCardModel.cityTimeZone, hotelCardModel.checkInDate);
        String checkOutDateStr = CtsDateUtil.getDateFromData2(hotelCardModel.cityTimeZone, hotelCardModel.checkOutDate);
        CtsViewUtil.setGoneIfTextNone(checkInTextView, getContext().getString(R.string.check_in2, checkInDateStr));
        CtsViewUtil.setGoneIfTextNone(checkOutTextView, getContext().getString(R.string.check_out, checkOutDateStr));
    }

    @Override
    protected void onItemBound(View view) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) view.getTag();
        bindViewHolder(holder);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.travel_schedule_main_card_view:
                // Opens the detail page only while the host is not dismissible.
                if (!cardHost.isDismissible()) {
                    String detailUrl = "https://m.travel.example/webapp/schedule/detail/customizedhotel/"+ cardModel.smartTripId+".html";
                    // Base64-encoding the page address keeps its ':', '/' and '.' characters out
                    // of the outer jump URL's query string.
                    String urlBase64Encode = CtsBase64Util.stringToBase64(detailUrl);
                    String jumpUrl = "scheduleapp://wireless/h5?url=" + urlBase64Encode + "&type=2";
                    CtsStatusSysMgr.isJumpByUrl(jumpUrl);
                    detailCard.logClickToCardDetail();
                    // Opening the detail clears the pending remind reason and the conflict token
                    // for this trip, both keyed by smartTripId.
                    RemindReasonStore.removeSmartReason(String.valueOf(cardModel.smartTripId));
                    ConflictReminderHelper.clearConflictTokenByTrip(cardModel.smartTripId);
                }
                break;
            default:
                break;
        }
    }
}
