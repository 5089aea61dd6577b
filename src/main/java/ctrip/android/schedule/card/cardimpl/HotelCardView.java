/*
 * Shows a hotel card in the schedule list. It inflates or reuses the layout, fills a view holder,
 * and binds the hotel name, dates, timeline tag, recommendations, vice card and reminder. Date
 * editing and click logging go to one HotelCardDetail, which createScheduleCardHelper creates
 * lazily. A tap on the main card opens the card's detail web page and clears its reminder and
 * conflict state.
 */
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

public class HotelCardView extends ctrip.android.schedule.card.base.BaseCard {
    TextView checkInTextView;
    TextView checkOutTextView;
    /**
     * Created lazily by createScheduleCardHelper. bindContent and onChangeDate use it directly, so
     * createScheduleCardHelper must have run before them.
     */
    HotelCardDetail detailCard = null;

    /**
     * cardModel and cardHost are assigned before initScheduleCardHelper because
     * createScheduleCardHelper reads both.
     */
    public HotelCardView(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = cardHost;
        initScheduleCardHelper();
    }

    @Override
    protected BaseCard createScheduleCardHelper() {
        // One instance is reused for the view's lifetime; the swipe-left flag is fixed from cardHost
        // readiness when it is created.
        if (detailCard == null) {
            detailCard = new HotelCardDetail(appContext, cardModel,
                    cardHost != null && cardHost.isReady());
            detailCard.setCallback(cardHost);
        }
        return detailCard;
    }

    @Override
    protected View createView(View contentView, ViewGroup viewGroup) {
        // A null contentView means a fresh inflate with the mask enabled. A recycled view instead
        // gets the mask disabled and its holder restored from the tag.
        if (contentView == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsHotelCardImpl View!!!!");
            contentView = inflater.inflate(R.layout.cts_travel_schedule_custom_hotel_layout, viewGroup, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) contentView.getTag();
        }
        // Looked up on every call, recycled views included, so the fields always point at the view
        // being bound. onChangeDate hands these views to the detail card.
        checkInTextView = (TextView) contentView.findViewById(R.id.cts_hotel_check_in_time);
        checkOutTextView = (TextView) contentView.findViewById(R.id.cts_hotel_check_out_time);
        return contentView;
    }

    @Override
    protected void bindHeader(View contentView) {
        // Builds a new holder on each call and stores it as the view's tag, replacing whatever
        // createView restored.
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = contentView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) contentView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = contentView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = contentView.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.topMaskView = contentView.findViewById(R.id.travel_schedule_top_mask_view);
        holder.viceCard = (CtsViceCard) contentView.findViewById(R.id.ctsViceCardLayout);
        holder.recommendLayout = (LinearLayout) contentView.findViewById(R.id.travel_schedule_recommend);
        holder.nameTextView = (TextView) contentView.findViewById(R.id.cts_hotel_name);
        holder.remindView = contentView.findViewById(R.id.cts_card_remind_view);
        contentView.setTag(holder);
    }

    /**
     * Reads the holder from the tag and passes the detail card's isShowCityName to the timeline
     * tag. The reminder is bound with an empty string.
     */
    @Override
    protected void bindContent(View contentView) {
        // The tag holds the holder set by bindHeader or restored in createView.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) contentView.getTag();
        // 中间酒店信息
        bindHotelInfo(holder);
        //角标
        bindTimeline(holder.timeTipView, detailCard.isShowCityName());
        //推荐卡片和微攻略
        configRecommend(holder.recommendLayout);
        //副卡,地点到达位置banner
        showViceCard(holder.viceCard);
        //提醒时间
        bindRemindMsg(holder.remindView, "");

    }

    @Override
    protected String[] buildDeleteOptions() {
        // The third option is an empty string.
        return new String[]{"修改日期", "删除该行程", ""};
    }

    @Override
    protected void onChangeDate() {
        super.onChangeDate();
        CtsActionLogUtil.logCode("c_hotel_modify_date_timeline_click");
        // Hands over the text views found by the latest createView, so a successful update
        // rewrites the dates on the view being shown.
        detailCard.bindDateViews(checkInTextView, checkOutTextView);
    }

    /**
     * The date views are fields set in createView, not holder members. Both dates are formatted in
     * the card's city zone through getDateFromData2 before going into the check-in and check-out
     * strings.
     */
    private void bindHotelInfo(ScheduleCardViewHolder holder) {
        ScheduleCustomizedHotelCardInformationModel hotelCardModel = this.cardModel.customizedHotelCardModel;
        CtsViewUtil.setGoneIfTextNone(holder.nameTextView, hotelCardModel.hotelName);
        String checkInDateStr = CtsDateUtil.getDateFromData2(hotelCardModel.cityTimeZone, hotelCardModel.checkInDate);
        String checkOutDateStr = CtsDateUtil.getDateFromData2(hotelCardModel.cityTimeZone, hotelCardModel.checkOutDate);
        CtsViewUtil.setGoneIfTextNone(checkInTextView, getContext().getString(R.string.check_in2, checkInDateStr));
        CtsViewUtil.setGoneIfTextNone(checkOutTextView, getContext().getString(R.string.check_out, checkOutDateStr));
    }

    @Override
    protected void bindFooter(View view) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) view.getTag();
        // Click wiring goes through the holder stored as the view's tag.
        bindClickListeners(holder);
    }

    @Override
    protected void onViewClick(View view) {
        // Only the main card view is handled, and every other id is ignored.
        switch (view.getId()) {
            case R.id.travel_schedule_main_card_view:
                // Opens the detail page only while the cardHost is not dismissible.
                if (!cardHost.isDismissible()) {
                    // The trip id ends the page path, so id 123 gives
                    // ".../customizedhotel/123.html". That URL is Base64-encoded and passed as the
                    // url parameter of the app-scheme link with type=2.
                    String detailUrl = "https://m.travel.example/webapp/schedule/detail/customizedhotel/"+ cardModel.smartTripId+".html";
                    String urlBase64Encode = CtsBase64Util.stringToBase64(detailUrl);
                    String jumpUrl = "scheduleapp://wireless/h5?url=" + urlBase64Encode + "&type=2";
                    CtsStatusSysMgr.isJumpByUrl(jumpUrl);
                    detailCard.logClickToCardDetail();
                    // The smart reason is removed using the trip id as a string, while the
                    // conflict token is cleared with the id value itself.
                    RemindReasonStore.removeSmartReason(String.valueOf(cardModel.smartTripId));
                    ConflictReminderHelper.clearConflictTokenByTrip(cardModel.smartTripId);
                }
                break;
            default:
                break;
        }
    }
}
