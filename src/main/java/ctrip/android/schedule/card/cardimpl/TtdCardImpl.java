/*
 * Shows a one-day-tour order card as a list row, with a TtdCardPresenter, built once and given the
 * card host as its callback, doing the logging and navigation. createView inflates or reuses the
 * row, bindHeader stores a ScheduleCardViewHolder as the row's tag, and bindContent and bindFooter
 * read it back. bindContent fills the name, product and photos from cardModel.ttdCardModel and
 * shows an order status bar only when an order status name is present. It then binds the timeline,
 * recommendations and remind message. A tap on the main card logs and opens the card detail
 * through the presenter.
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
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;

import java.util.ArrayList;

public class TtdCardImpl extends ctrip.android.schedule.card.base.BaseCard {
    /**
     * Null until createScheduleCardHelper creates it; bindContent and onViewClick use it without a
     * null check.
     */
    TtdCardPresenter presenter;

    /**
     * This is recomputed on every bindContent from the current card model.
     */
    boolean orderCard;

    public TtdCardImpl(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = cardHost;
        // Both fields are assigned before this call so they are present during helper set-up.
        initScheduleCardHelper();
    }

    @Override
    protected BaseCard createScheduleCardHelper() {
        if (presenter == null) {
            // dataReady is true only when a host exists and reports ready; the presenter is made
            // once and the same instance is returned on later calls.
            presenter = new TtdCardPresenter(appContext, cardModel, cardHost != null && cardHost.isReady());
            presenter.setCallback(cardHost);
        }
        return presenter;
    }

    @Override
    protected View createView(View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsTtdCardImpl View!!!!");
            v = inflater.inflate(R.layout.cts_travel_schedule_ttd_layout, parent, false);
        } else {
            setMaskEnabled(false);
            // A recycled row brings back the holder that bindHeader stored as its tag.
            holder = (ScheduleCardViewHolder) v.getTag();
        }
        return v;
    }

    @Override
    protected void bindHeader(View contentView) {
        // Each call makes a new holder and stores it as the tag, replacing any earlier one on this
        // view.
        holder = new ScheduleCardViewHolder();
        holder.timeTipLv = contentView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) contentView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = contentView.findViewById(R.id.travel_schedule_main_card_view);
        //蒙层图层
        holder.maskView = contentView.findViewById(R.id.travel_schedule_mask_area_layout);
        //卡片内容布局
        holder.ctsCardContentLayout = (FrameLayout) contentView.findViewById(R.id.cts_card_content_layout);
        holder.travelScheduleTopMaskView = contentView.findViewById(R.id.travel_schedule_top_mask_view);
        //订单状态操作栏
        holder.orderStatusBar = (CtsOperationBarView) contentView.findViewById(R.id.OrderStatusView);
        //卡片图标
        holder.ttdCardIconIv = (ImageView) contentView.findViewById(R.id.ctsTtdCardIconIv);
        //卡片名称
        holder.ttdCardNameTv = (TextView) contentView.findViewById(R.id.ctsTtdCardNameTv);
        //产品名称
        holder.ttdCardProductNameTv = (TextView) contentView.findViewById(R.id.ctsTtdCardProductNameTv);

        //图片
        holder.travelSchedulePackageImage1 = (ImageView) contentView.findViewById(R.id.travel_schedule_package_image_1);
        holder.travelSchedulePackageImage2 = (ImageView) contentView.findViewById(R.id.travel_schedule_package_image_2);
        holder.travelSchedulePackageImage3 = (ImageView) contentView.findViewById(R.id.travel_schedule_package_image_3);
        holder.travelSchedulePackageImage4 = (ImageView) contentView.findViewById(R.id.travel_schedule_package_image_4);

        //推荐列表
        holder.travelScheduleRecommend = (LinearLayout) contentView.findViewById(R.id.travel_schedule_recommend);
        //提示语
        holder.cardRemindView = contentView.findViewById(R.id.cts_card_remind_view);

        contentView.setTag(holder);
    }

    @Override
    protected void bindContent(View contentView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) contentView.getTag();
        orderCard = ScheduleUtilV2.isOrderCard(cardModel);

        // The card-type label is fixed text with a trailing space; the product name comes from
        // itemName.
        holder.ttdCardNameTv.setText("一日游 ");
        holder.ttdCardProductNameTv.setText(cardModel.ttdCardModel.itemName);
        // The raw comma-separated imageList string is handed to bindPhotos together with the
        // holder's image views.
        TtdCardPresenter.bindPhotos(holder, cardModel.ttdCardModel.imageList);

        bindOperationBar(holder);

        // Uses the presenter instance that createScheduleCardHelper stored.
        bindTimeline(holder.timeTipLv, presenter.isShowCityName());

        configRecommend(holder.travelScheduleRecommend);

        String remindStr = configRedReason();
        bindRemindMsg(holder.cardRemindView, remindStr);
    }

    /**
     * Shows the bar only when orderStatusName is non-empty. The bar gets the status style, the
     * status name and a bean holding one disabled order-detail item that carries the detail url, a
     * title from resources and the log code c_ttd_order_service_click.
     */
    private void bindOperationBar(ScheduleCardViewHolder holder) {
        if (!TextUtils.isEmpty(cardModel.ttdCardModel.orderStatusName)) {
            // The bean's fields carry the order detail url, the card type and the smart trip id to
            // configStatus.
            RecommendItemBean bean = new RecommendItemBean();
            bean.name = cardModel.ttdCardModel.orderDetailUrl;
            bean.count = cardModel.cardType;
            bean.time = cardModel.smartTripId;
            // operationItems is a field reused on every bind; clearing it first keeps it at
            // exactly one item, instead of adding another each time a recycled row is bound again.
            operationItems.clear();
            OperationItem item = new OperationItem();
            item.url = cardModel.ttdCardModel.orderDetailUrl;
            item.title = getContext().getResources().getString(R.string.cts_order_detail);
            item.enabled = false;
            item.logCode = "c_ttd_order_service_click";
            operationItems.add(item);
            // bean.items refers to the same list object, so a later clear and refill also changes
            // what this bean holds.
            bean.items = operationItems;

            if (operationItems.isEmpty() && TextUtils.isEmpty(cardModel.ttdCardModel.orderStatusName)) {
                holder.orderStatusBar.setVisibility(View.GONE);
            } else {
                holder.orderStatusBar.setVisibility(View.VISIBLE);
                holder.orderStatusBar.configStatus(cardModel.ttdCardModel.orderStatusStyle, cardModel.ttdCardModel.orderStatusName, bean);
            }
        } else {
            // With no status name the bar is removed from layout.
            holder.orderStatusBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindFooter(View convertView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        bindClickListeners(holder);
    }

    /**
     * Shared by every bindOperationBar call on this card and filled in place rather than
     * reallocated.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<>();

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Logs the tap, then the presenter opens the card detail; other ids fall through to
            // the empty default.
            case R.id.travel_schedule_main_card_view:
                presenter.logClickToCardDetail();
                presenter.gotoCardDetail();
            default:
        }
    }
}
