/*
 * Renders a self-driving car-rental schedule card. It follows the same createView, bindHeader,
 * bindContent, bindFooter sequence, in which the holder is passed between steps through the view
 * tag. bindContent reads cardModel.selfDrivingCardModel for the pickup city, vendor logo,
 * confirmation number and either the pickup or the return address. It asks the
 * SelfDrivingCardPresenter whether the card is compact or a pickup card, and uses it to load the
 * logo, log clicks and open the detail. Card types 701 and 702 select different order-click log
 * codes and phone positions; any other type gets an empty code and -1.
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
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;

import java.util.ArrayList;

public class SelfDrivingCardImpl extends ctrip.android.schedule.card.base.BaseCard {

    /**
     * Created lazily in createScheduleCardHelper() and reused for later binds.
     */
    SelfDrivingCardPresenter presenter;

    /**
     * Owned by this card. bindOrderStatus clears and refills it on each bind and hands the same
     * list to the operation bar.
     */
    private ArrayList<OperationItem> actionItems = new ArrayList<>();

    /**
     * cardModel and cardHost are set before initScheduleCardHelper() runs, because createScheduleCardHelper() reads both.
     */
    public SelfDrivingCardImpl(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = cardHost;

        initScheduleCardHelper();
    }

    @Override
    protected BaseCard createScheduleCardHelper() {
        if (presenter == null) {
            // cardHost may be null. The distributed-travel flag then defaults to false, and
            // setCallback receives null.
            presenter = new SelfDrivingCardPresenter(appContext, cardModel,cardHost == null ? false : cardHost.isReady());
            presenter.setCallback(cardHost);
        }
        return presenter;
    }

    @Override
    protected View createView(View view, ViewGroup viewGroup) {

        // A new view is inflated only when none is recycled. A recycled view reuses the holder
        // stored in its tag by bindHeader.
        if (view == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsTrainCardImpl View!!!!");
            // attachToRoot is false: viewGroup only supplies layout params for the new view.
            view = inflater.inflate(R.layout.cts_selfdrive_layout, viewGroup, false);
        } else {
            setMaskEnabled(false);
            holder = (ScheduleCardViewHolder) view.getTag();
        }
        return view;
    }

    @Override
    protected void bindHeader(View view) {


        // A fresh holder is made on every call, and the lookups below are repeated each time.
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = view.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) view.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = view.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = view.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.cardContentLayout = (FrameLayout) view.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = view.findViewById(R.id.travel_schedule_top_mask_view);
        holder.recommendLayout = (LinearLayout) view.findViewById(R.id.travel_schedule_recommend);
        holder.viceCard = (CtsViceCard) view.findViewById(R.id.ctsViceCardLayout);

        holder.selfDrivingIcon = (ImageView) view.findViewById(R.id.ctsSelfDrivingIconIv);
        holder.selfDrivingContentText = (TextView) view.findViewById(R.id.ctsSelfDrivingContentTv);

        holder.vendorIcon = (ImageView) view.findViewById(R.id.ctsSelfDrivingVendorIconIv);
        holder.voucherView = view.findViewById(R.id.ctsSelfDrivingVoucherView);
        holder.voucherText = (TextView) view.findViewById(R.id.ctsSelfDrivingVoucherTv);
        holder.addressView = view.findViewById(R.id.ctsSelfDrivingAddressView);
        holder.addressLabelText = (TextView) view.findViewById(R.id.ctsSelfDrivingAddressLabelTv);
        holder.addressText = (TextView) view.findViewById(R.id.ctsSelfDrivingAddressTv);
        holder.operationBar = (CtsOperationBarView) view.findViewById(R.id.OrderStatusView);
        holder.remindView = view.findViewById(R.id.cts_card_remind_view);

        // bindContent and bindFooter read the holder back from this tag, so it must be set.
        view.setTag(holder);
    }

    @Override
    protected void bindContent(View view) {
        // This reads the holder stored by bindHeader, so bindHeader must have run on this view
        // first.
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) view.getTag();

        bindTimeline(holder.timeTipView, presenter.isShowCityName());
        configRecommend(holder.recommendLayout);

        String pickupCityName = cardModel.selfDrivingCardModel.pickupCityName;
        // The city name is followed by a fixed suffix, e.g. pickupCityName "Sanya" shows
        // "Sanya用车".
        holder.selfDrivingContentText.setText(pickupCityName + "用车");

        String vendorLogo = cardModel.selfDrivingCardModel.vendorLogo;
        // An empty logo URL skips loading and leaves the icon as it is.
        if (!TextUtils.isEmpty(vendorLogo)) {
            presenter.loadVendorLogo(holder.vendorIcon, vendorLogo);
        }
        // The voucher row is hidden for a compact card (cardSize 0) or when there is no
        // confirmation number. Otherwise it shows the number.
        if (presenter.isCompactCard(cardModel) || TextUtils.isEmpty(cardModel.selfDrivingCardModel.confirmationNo)) {
            holder.voucherView.setVisibility(View.GONE);
        } else {
            holder.voucherView.setVisibility(View.VISIBLE);
            holder.voucherText.setText(cardModel.selfDrivingCardModel.confirmationNo);
        }

        // Type 1 means pickup and uses the pickup label and address. Any other type is treated as
        // a return and uses the return label and address. In both cases the row is hidden when the
        // chosen address is empty.
        if (presenter.isPickupCard(cardModel)) {
            holder.addressLabelText.setText(R.string.schedule_car_pick_address);
            if (TextUtils.isEmpty(cardModel.selfDrivingCardModel.pickupAddress)) {
                holder.addressView.setVisibility(View.GONE);
            } else {
                holder.addressView.setVisibility(View.VISIBLE);
                holder.addressText.setText(cardModel.selfDrivingCardModel.pickupAddress);
            }
        } else {
            holder.addressLabelText.setText(R.string.schedule_car_return_address);
            if (TextUtils.isEmpty(cardModel.selfDrivingCardModel.returnAddress)) {
                holder.addressView.setVisibility(View.GONE);
            } else {
                holder.addressView.setVisibility(View.VISIBLE);
                holder.addressText.setText(cardModel.selfDrivingCardModel.returnAddress);
            }
        }
        bindOrderStatus(holder);

        showViceCard(holder.viceCard);

        String mRedReason = configRedReason();
        bindRemindMsg(holder.remindView, mRedReason);

    }

    private void bindOrderStatus(ScheduleCardViewHolder holder) {
        // Unlike the ship card, there is no isOrderCard check: a non-empty status name alone
        // enables the bar.
        if (!TextUtils.isEmpty(cardModel.selfDrivingCardModel.orderStatusName)) {
            RecommendItemBean item = new RecommendItemBean();
            item.name = cardModel.selfDrivingCardModel.orderDetailUrl;
            item.count = cardModel.cardType;
            item.time = cardModel.smartTripId;
            // position carries presenter.callPhone(): 1 for type 701, 2 for 702 and -1 otherwise.
            item.position = presenter.callPhone();
            actionItems.clear();
            OperationItem item1 = new OperationItem();
            item1.url = cardModel.selfDrivingCardModel.orderDetailUrl;
            // The title is read through getContext() resources, whereas the ship card reads it
            // through the application resources.
            item1.title = getContext().getResources().getString(R.string.cts_order_detail);
            item1.highlighted = false;
            // The log code depends on the card type; see getOrderClickEvent.
            item1.logCode = getOrderClickEvent();
            actionItems.add(item1);
            item.items = actionItems;

            if (actionItems.isEmpty() && TextUtils.isEmpty(cardModel.selfDrivingCardModel.orderStatusName)) {
                holder.operationBar.setVisibility(View.GONE);
            } else {
                holder.operationBar.setVisibility(View.VISIBLE);
                holder.operationBar.configStatus(cardModel.selfDrivingCardModel.orderStatusStyle, cardModel.selfDrivingCardModel.orderStatusName, item);
            }
        } else {
            holder.operationBar.setVisibility(View.GONE);
        }
    }

    private String getOrderClickEvent() {
        String result = "";
        // Type 701 gives the domestic code and 702 the overseas one. Any other type returns an
        // empty string.
        if (cardModel.cardType == 701) {
            result = "c_selfdriving_order_service_click";
        } else if (cardModel.cardType == 702) {
            result = "c_oversea_selfdriving_order_service_click";
        }
        return result;
    }

    @Override
    protected String[] buildDeleteOptions() {
        // The array always has two entries: the delete label and an empty second string.
        String[] array1 = new String[2];
        array1[0] = "删除该行程";
        array1[1] = "";
        return array1;
    }

    @Override
    protected void bindFooter(View view) {

        // The holder comes from the tag set in bindHeader.
        bindClickListeners((ScheduleCardViewHolder) view.getTag());
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.travel_schedule_main_card_view:

                // The detail opens only when there is no host or the host is not dismissible.
                // While the host is dismissible, the tap does nothing.
                if (cardHost == null || !cardHost.isDismissible()) {
                    presenter.logClickToCardDetail();
                    presenter.gotoCardDetail();
                }
                break;
        }
    }


}
