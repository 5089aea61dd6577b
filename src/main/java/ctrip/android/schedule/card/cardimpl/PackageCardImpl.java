/*
 * Builds and binds the list-row view for a package-tour schedule card, handing data actions to a
 * PackageCard presenter. The constructor stores the model and host, then sets up the helper, which
 * createScheduleCardHelper supplies. The overridden hooks createView, bindHeader, bindContent and
 * bindFooter share one ScheduleCardViewHolder kept as the row view's tag. Content binding fills
 * the product title, photos, order-status bar, timeline, recommendations, vice card and reminder.
 * A click on the main card area logs the click and opens the card detail.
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
import ctrip.android.schedule.business.generate.model.ScheduleTeamTourCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.business.viewmodel.RecommendItemBean;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

import java.util.ArrayList;

public class PackageCardImpl extends BaseCard
{
    /**
     * Set again from ScheduleUtilV2.isOrderCard on every bindContent for the current model.
     */
    boolean orderCard;
    PackageCard cardPresenter;
    /**
     * One list kept for the card's operation-bar actions; updateOrderStatus clears it before
     * adding, so binding the same card again does not stack duplicate entries.
     */
    private ArrayList<OperationItem> actionItems = new ArrayList<>();
    public PackageCardImpl(Context appContext,
                           ScheduleCardInformationModel model,
                           CardHostBase cardHost)
    {
        super(appContext);
        this.cardModel = model;
        this.cardHost = cardHost;
        // cardModel and cardHost are assigned before helper setup because createScheduleCardHelper
        // passes both to the presenter.
        initScheduleCardHelper();
    }

    @Override
    protected ctrip.android.schedule.card.cardimpl.BaseCard createScheduleCardHelper()
    {
        // The presenter is created once and kept. Whether it can be edited is fixed at creation
        // from cardHost readiness, and a null cardHost means it cannot be edited.
        if (cardPresenter == null) {
            cardPresenter = new PackageCard(appContext, cardModel, cardHost != null && cardHost.isReady());
            // The same host, which may be null, is registered as the presenter's callback.
            cardPresenter.setCallback(cardHost);
        }
        return cardPresenter;
    }

    @Override
    protected View createView(View convertView, ViewGroup parent)
    {
        // A freshly inflated view has no tag yet. bindHeader attaches the holder that the
        // later steps read back.
        if (convertView == null)
        {
            // The mask is switched on only for a newly inflated row and off when a recycled view
            // is reused.
            setMaskEnabled(true);
            CtsLog.d("getView::create CtsPackageCardImpl View!!!!");
            convertView = inflater.inflate(R.layout.cts_travel_schedule_package_layout, parent, false);
        }
        else
        {
            setMaskEnabled(false);
            // A recycled row already carries the holder from an earlier bindHeader, so its views
            // are not looked up again here.
            holder = (ScheduleCardViewHolder) convertView.getTag();
        }
        return convertView;
    }

    @Override
    protected void bindHeader(View convertView)
    {
        // A fresh holder is built each time bindHeader runs, and every child view the later bind
        // steps touch is looked up once here.
        holder = new ScheduleCardViewHolder();

        holder.timeTipView = convertView.findViewById(R.id.time_tip_lv);


        holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.travel__card_ck);
        holder.slidingLayout = convertView.findViewById(R.id.travel_schedule_main_card_view);
        holder.maskView = convertView.findViewById(R.id.travel_schedule_mask_area_layout);

        holder.cardContentLayout = (FrameLayout) convertView.findViewById(R.id.cts_card_content_layout);

        holder.topMaskView = convertView.findViewById(R.id.travel_schedule_top_mask_view);
        holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.travel_schedule_recommend);
        holder.viceCard = (CtsViceCard) convertView.findViewById(R.id.ctsViceCardLayout);

        holder.packageIconIv = (ImageView) convertView.findViewById(R.id.ctsPackageCardIconIv);
        holder.packageNameTv = (TextView) convertView.findViewById(R.id.ctsPackageCardNameTv);
        holder.productNameTv = (TextView) convertView.findViewById(R.id.ctsPackageCardProductNameTv);

        holder.packageImage1 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_1);
        holder.packageImage2 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_2);
        holder.packageImage3 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_3);
        holder.packageImage4 = (ImageView) convertView.findViewById(R.id.travel_schedule_package_image_4);
        holder.operationBar = (CtsOperationBarView) convertView.findViewById(R.id.OrderStatusView);
        holder.remindView = convertView.findViewById(R.id.cts_card_remind_view);

        // createView, bindContent and bindFooter all read the holder back from this tag, so it must
        // be set before either of them runs.
        convertView.setTag(holder);
    }

    @Override
    protected void bindContent(View convertView)
    {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();
        // Refreshed on each bind so a recycled row reflects the current model rather than the
        // previous card.
        orderCard = ScheduleUtilV2.isOrderCard(cardModel);

        ScheduleTeamTourCardInformationModel packageCardModel = cardModel.teamTourCardModel;
        CtsViewUtil.setGoneIfTextNone(holder.productNameTv, packageCardModel.title);

        // This reads the cardPresenter field directly, so createScheduleCardHelper must have run before
        // the card is bound.
        cardPresenter.bindPhotos(holder, cardModel.teamTourCardModel.imageList);
        updateOrderStatus(holder);
        bindTimeline(holder.timeTipView, cardPresenter.isShowCityName());
        configRecommend(holder.recommendLayout);
        showViceCard(holder.viceCard);
        final String redReason = configRedReason();
        bindRemindMsg(holder.remindView, redReason);
    }

    private void updateOrderStatus(ScheduleCardViewHolder holder) {
        // The bar is shown only when the package has an order status name; otherwise it is hidden
        // so a recycled row does not keep a stale bar.
        if(!TextUtils.isEmpty(cardModel.teamTourCardModel.orderStatusName)) {
            // The bean carries the order detail URL, the card type and the trip id in its name,
            // count and time fields for configStatus.
            RecommendItemBean recommendItem = new RecommendItemBean();
            recommendItem.name = cardModel.teamTourCardModel.orderDetailUrl;
            recommendItem.count = cardModel.cardType;
            recommendItem.time = cardModel.smartTripId;
            actionItems.clear();
            OperationItem haveBookItem = new OperationItem();
            // The single action opens the order detail URL under the localized order-detail label
            // and logs c_package_order_service_click.
            haveBookItem.jumpUrl = cardModel.teamTourCardModel.orderDetailUrl;
            haveBookItem.title = CtsAppMgr.getApp().getResources().getString(R.string.cts_order_detail);
            haveBookItem.highlighted = false;
            haveBookItem.logCode = "c_package_order_service_click";
            actionItems.add(haveBookItem);
            // The field list itself is attached, not a copy, so the next bind's clear empties this
            // same list object.
            recommendItem.items = actionItems;
            if (actionItems.isEmpty() && TextUtils.isEmpty(cardModel.teamTourCardModel.orderStatusName)) {
                holder.operationBar.setVisibility(View.GONE);
            } else {
                holder.operationBar.setVisibility(View.VISIBLE);
                holder.operationBar.configStatus(cardModel.teamTourCardModel.orderStatusStyle, cardModel.teamTourCardModel.orderStatusName, recommendItem);
            }
        } else {
            holder.operationBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected String[] buildDeleteOptions()
    {
        // Two delete-menu labels: the first asks to delete this trip, the second is empty.
        return new String[]{"删除该行程", ""};
    }

    @Override
    protected void bindFooter(View convertView)
    {
        ScheduleCardViewHolder holder = (ScheduleCardViewHolder) convertView.getTag();

        // Click handling is attached to the holder read back from the tag, after the content has
        // been bound.
        bindClickListeners(holder);
    }

    @Override
    public void onViewClick(final View v)
    {
        int resId = v.getId();

        // Only the main card area is handled; clicks on any other view id do nothing. The click is
        // logged before navigating to the detail.
        if (resId == R.id.travel_schedule_main_card_view)
        {
            cardPresenter.logClickToCardDetail();
            cardPresenter.gotoCardDetail();
        }
    }
}
