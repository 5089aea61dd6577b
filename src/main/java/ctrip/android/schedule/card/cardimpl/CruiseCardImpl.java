/*
 * List-item view for a cruise schedule card. createView inflates the cruise layout or reuses a
 * recycled view. bindHeader builds a view holder and stores it as the view's tag, and bindContent
 * and bindFooter read it back from there. bindContent fills in the product name, photos, operation
 * bar, timeline, recommendations, vice card and reminder. Photos, city-name display and navigation
 * are delegated to a CruiseCardDetail that is created once and given the same host callback.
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
import ctrip.android.schedule.business.generate.model.ScheduleCruiseCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

public class CruiseCardImpl extends ctrip.android.schedule.card.base.BaseCard {

    /**
     * Created in createScheduleCardHelper and shared by bindContent and onViewClick.
     */
    CruiseCardDetail detailCard;

    /**
     * Recomputed on every bindContent from the card model.
     */
    boolean isOrder;

    /**
     * One list is reused across binds. bindOperationBar clears and refills it and hands this same
     * instance to the operation bar.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<>();

    public CruiseCardImpl(Context appContext, ScheduleCardInformationModel cardModel, CardHostBase callback) {
        super(appContext);
        this.cardModel = cardModel;
        this.cardHost = callback;
        // cardModel and cardHost are set before this call, because createScheduleCardHelper builds
        // the helper from both.
        initScheduleCardHelper();
    }

    @Override
    protected BaseCard createScheduleCardHelper() {
        // Lazily created and reused. bindContent uses detailCard without a null check, so this must
        // have run first.
        if (detailCard == null) {
            // When there is no host, the helper is told the host is not ready.
            detailCard = new CruiseCardDetail(appContext, cardModel, cardHost != null && cardHost.isReady());
            detailCard.setCallback(cardHost);
        }
        return detailCard;
    }

    @Override
    protected View createView(View convertView, ViewGroup viewGroup) {
        // A freshly inflated view gets the mask enabled. A recycled view has the mask disabled and
        // takes back the holder stored in its tag.
        if (convertView == null) {
            setMaskEnabled(true);
            CtsLog.d("getView::creat CtsTtdCardImpl View!!!!");
            convertView = inflater.inflate(R.layout.cts_cruise_layout, viewGroup, false);
        } else {
            setMaskEnabled(false);
            this.holder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void bindHeader(View convertView) {
        // A new holder is built on each call, and setTag replaces any holder the view already
        // carried.
        holder = new ScheduleCardViewHolder();
        holder.timeTipView = convertView.findViewById(R.id.time_tip_lv);
        holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        holder.cruiseCardIcon = (ImageView) convertView.findViewById(R.id.ctsCruiseCardIconIv);
        holder.slidingLayout = convertView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);
        holder.cardContentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);
        holder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        holder.cruiseCardName = (TextView) convertView.findViewById(R.id.ctsCruiseCardNameTv);
        holder.cruiseCardProductName = (TextView) convertView.findViewById(R.id.ctsCruiseCardProductNameTv);
        holder.operationBar = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        holder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);
        holder.packageImage1 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_1);
        holder.packageImage2 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_2);
        holder.packageImage3 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_3);
        holder.packageImage4 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_4);
        holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);
        convertView.setTag(holder);
    }

    @Override
    protected void bindContent(View convertView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        isOrder = ScheduleUtilV2.isOrderCard(cardModel);
        ScheduleCruiseCardInformationModel cruiseCardModel = cardModel.cruiseCardModel;

        // bind product name.
        holder.cruiseCardProductName.setText(cruiseCardModel.productName);
        // bindImage
        this.detailCard.bindPhotos(holder, cruiseCardModel.imageList);

        bindOperationBar(holder);
        // The helper decides whether the timeline shows the city name.
        bindTimeline(holder.timeTipView, this.detailCard.isShowCityName());
        configRecommend(holder.recommendLayout);
        showViceCard(holder.viceCard);
        // The reminder reason is computed first and then shown in the remind view.
        String redReason = configRedReason();
        bindRemindMsg(holder.remindView, redReason);
    }

    private void bindOperationBar(ScheduleCardViewHolder holder) {
        // The bar is shown only for order cards that have a non-empty status name. Otherwise it is
        // set to GONE, so a recycled view does not keep a previous card's bar.
        if (ScheduleUtilV2.isOrderCard(cardModel) &&
                !TextUtils.isEmpty(cardModel.cruiseCardModel.orderStatusName)) {
            holder.operationBar.setVisibility(View.VISIBLE);

            RecommendItemBean recommendItemBean = new RecommendItemBean();
            recommendItemBean.name = cardModel.cruiseCardModel.orderDetailUrl;// 借用
            recommendItemBean.count = cardModel.cardType;// 借用
            recommendItemBean.time = cardModel.smartTripId;// 借用
            // Clearing first keeps repeated binds from piling up items. The bar then holds exactly
            // one entry, the order-detail link.
            operationItems.clear();
            OperationItem item = new OperationItem();
            item.jumpUrl = cardModel.cruiseCardModel.orderDetailUrl;
            item.name = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
            item.isShowRedPoint = false;
            item.actionCode = "c_cruise_ship_order_service_click";

            operationItems.add(item);

            recommendItemBean.items = operationItems;
            // The status style and name come from the cruise model, and the bean carries the
            // single order-detail item.
            holder.operationBar.configStatus(cardModel.cruiseCardModel.orderStatusStyle, cardModel.cruiseCardModel.orderStatusName, recommendItemBean);
        } else {
            holder.operationBar.setVisibility(View.GONE);
        }
    }
    @Override
    protected void bindFooter(View convertView) {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        // Listeners are attached through the holder stored in the tag; clicks arrive in
        // onViewClick.
        bindClickListeners(holder);
    }


    @Override
    public void onViewClick(View v) {
        // Only the main card area reacts. The click is logged before the helper navigates, and
        // clicks on any other view id are ignored.
        if (v.getId() == R.id.travel_schedule_main_card_view) {
            detailCard.logClickToCardDetail();
            detailCard.gotoCardDetail();
        }
    }

}
