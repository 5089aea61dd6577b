/*
 * Renders an airport lounge schedule card inside a list and passes its actions to an
 * AirportLoungeCardPresenter. The constructor stores the model and the host, then
 * initScheduleCardHelper leads to createScheduleCardHelper, which builds the presenter once. Views
 * go through the BaseCard steps in order. createView inflates or recycles the layout. bindHeader
 * finds the child views and stores them in a ScheduleCardViewHolder set as the view tag.
 * bindContent fills them from cardModel.airportLoungeCardModel, and bindFooter wires the clicks
 * that end in onViewClick. The tag holder is the state these steps share, so bindHeader must have
 * run on a view before bindContent or bindFooter read it.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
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
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.RoundAngleImageView;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.TimeZone;

public class AirportLoungeCardImpl extends BaseCard {
    /**
     * Created lazily by createScheduleCardHelper. bindContent and onViewClick call it directly and assume it
     * is set.
     */
    AirportLoungeCardPresenter loungePresenter = null;
    /**
     * Operation bar buttons, reused across binds. bindOrderButton clears and refills this list
     * each time and hands this same instance to the bean, so it holds only the latest bind's
     * items.
     */
    private ArrayList<OperationItem> serviceItems = new ArrayList<>();

    /**
     * cardModel and cardHost are assigned before initScheduleCardHelper because
     * createScheduleCardHelper reads both when it builds the presenter.
     */
    public AirportLoungeCardImpl(Context appContext, ScheduleCardInformationModel model, CardHostBase cardHostBase) {
        super(appContext);
        this.cardModel = model;
        this.cardHost = cardHostBase;
        initScheduleCardHelper();
    }

    @Override
    protected ctrip.android.schedule.card.cardimpl.BaseCard createScheduleCardHelper() {
        // Only the first call builds the presenter and attaches the callback. The cache flag needs
        // a ready, non-null cardHost.
        if (loungePresenter == null) {
            loungePresenter = new AirportLoungeCardPresenter(appContext, cardModel, cardHost != null && cardHost.isReady());
            loungePresenter.setCallback(cardHost);
        }
        return loungePresenter;
    }

    @Override
    protected View createView(View convertView, ViewGroup parent) {
        // With no view to recycle, a new layout is inflated and the mask is turned on. A recycled
        // view keeps the holder from its tag and has the mask turned off.
        if (convertView == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsAirportLoungeCardImp View!!!!");
            convertView = inflater.inflate(R.layout.cts_airport_lounge_layout, parent, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void bindHeader(View convertView) {
        holder = new ScheduleCardViewHolder();
        holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);

        holder.slidingLayout = convertView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.contentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);

        holder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        holder.operationBar = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        holder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        holder.loungeIconView = (ImageView) convertView.findViewById(R.id.ctsAirLoungeCardIconIv);
        holder.loungeImage = (RoundAngleImageView) convertView.findViewById(R.id.lounge_img);
        holder.loungeNameText = (TextView) convertView.findViewById(R.id.lounge_name_tv);
        holder.loungeValidText = (TextView) convertView.findViewById(R.id.airport_valid_tv);
        holder.loungeAddressText = (TextView) convertView.findViewById(R.id.airport_address_tv);
        holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);


        // The tag carries the holder, so bindContent and bindFooter can read it from recycled views.
        convertView.setTag(holder);
    }

    @Override
    protected void bindContent(View convertView) {
        // The holder is the one bindHeader stored in the tag. A view that never went through
        // bindHeader has no holder here.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        configRecommend(holder.recommendLayout);

        // The presenter decides whether the timeline shows the city name, so
        // createScheduleCardHelper must have run before binding.
        bindTimeline(holder.timeTipView, loungePresenter.isShowCityName());
        // An empty name or address leaves the TextView's current text as it is rather than
        // clearing it.
        if(!TextUtils.isEmpty(cardModel.airportLoungeCardModel.loungeName))
        {
            holder.loungeNameText.setText(cardModel.airportLoungeCardModel.loungeName);
        }

        if(!TextUtils.isEmpty(cardModel.airportLoungeCardModel.address))
        {
            holder.loungeAddressText.setText(cardModel.airportLoungeCardModel.address);
        }

        // Both the begin and end times are formatted in the device's default time zone with the
        // pattern yyyy/MM/dd and placed into the validity line.
        String validTime =  String.format("有效期：%s至%s",
                CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), cardModel.airportLoungeCardModel.beginTime, "yyyy/MM/dd"),
                CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), cardModel.airportLoungeCardModel.endTime, "yyyy/MM/dd"));
        CtsViewUtil.setGoneIfTextNone(holder.loungeValidText,CtsStringUtil.toDBC(validTime));

        int imagePxWidth = DeviceInfoUtil.getPixelFromDip(100);
        int imagePxHeight = DeviceInfoUtil.getPixelFromDip(80);
        // The image height is set to 80 dp converted to pixels on every bind, so recycled views
        // get the same height.
        ViewGroup.LayoutParams layoutParams = holder.loungeImage.getLayoutParams();
        layoutParams.height = imagePxHeight;
        holder.loungeImage.setLayoutParams(layoutParams);

        ScheduleUtilV2.loadBitmap(cardModel.airportLoungeCardModel.image, holder.loungeImage, R.drawable.cts_image_load_failure);

        bindOrderButton(holder);
        //副卡显示
        showViceCard(holder.viceCard);

        String orderActionTxt = configRedReason();
        bindRemindMsg(holder.remindView, orderActionTxt);
    }

    /**
     * The status bar appears only on order cards. It can hold a QR code button when qRCodeUrl is
     * set, then an order detail button when orderStatusName is set. For example, a QR URL with an
     * empty status name gives one item and a visible bar, while both empty give no items and a
     * hidden bar.
     */
    private void bindOrderButton(ScheduleCardViewHolder holder) {
        // qRCode doubles as a flag. It stays empty unless qRCodeUrl is set, in which case it holds
        // the button label from the cts_qrcode string.
        String qRCode = "";
        if (!TextUtils.isEmpty(cardModel.airportLoungeCardModel.qRCodeUrl)) {
            qRCode = getContext().getString(R.string.cts_qrcode);
        }

        if(ScheduleUtilV2.isOrderCard(cardModel)) {
            // The bean carries the order detail URL, the card type and smartTripId into
            // configStatus; the card type fills both count and position.
            RecommendItemBean bean = new RecommendItemBean();
            bean.name = cardModel.airportLoungeCardModel.orderDetailUrl;
            bean.count = cardModel.cardType;
            bean.time = cardModel.smartTripId;
            bean.position = cardModel.cardType;

            holder.operationBar.setVisibility(View.VISIBLE);
            // Clearing first stops buttons from an earlier bind of this card from piling up.
            serviceItems.clear();
            if (!TextUtils.isEmpty(qRCode)) {
                OperationItem el = new OperationItem();
                el.url = cardModel.airportLoungeCardModel.qRCodeUrl;
                el.title = qRCode;
                el.visible = false;
                el.clickEvent = "c_airport_lounge_qrcode_service_click";
                serviceItems.add(el);
            }
            if (!TextUtils.isEmpty(cardModel.airportLoungeCardModel.orderStatusName)) {
                OperationItem el = new OperationItem();
                el.title = "订单详情";
                el.url = cardModel.airportLoungeCardModel.orderDetailUrl;
                el.visible = false;
                el.clickEvent = "c_airport_lounge_order_service_click";
                serviceItems.add(el);
            }
            bean.items = serviceItems;

            // An order detail item is added whenever orderStatusName is set, so this test hides
            // the bar only when there is neither a QR code URL nor a status name.
            if (serviceItems.isEmpty()&& TextUtils.isEmpty(cardModel.airportLoungeCardModel.orderStatusName) ) {
                holder.operationBar.setVisibility(View.GONE);
            } else {
                holder.operationBar.setVisibility(View.VISIBLE);
                holder.operationBar.configStatus(cardModel.airportLoungeCardModel.orderStatusStyle, cardModel.airportLoungeCardModel.orderStatusName, bean);
            }
        } else {
            // Cards that ScheduleUtilV2.isOrderCard rejects never show the bar, whatever the
            // lounge fields hold.
            holder.operationBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindFooter(View convertView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        bindClickListeners(holder);
    }

    @Override
    protected void onViewClick(View view) {
        // Only a tap on the main card view is handled: it logs the timeline click through the
        // presenter, then opens the card detail. Other ids do nothing.
        switch (view.getId()) {
            case R.id.travel_schedule_main_card_view:
                loungePresenter.logClickToCardDetail();
                loungePresenter.gotoCardDetail();
                break;
        }
    }
}
