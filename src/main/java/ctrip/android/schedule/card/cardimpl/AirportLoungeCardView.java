/*
 * Renders the airport lounge card in the schedule list: name, address, validity range, a lounge
 * picture, the order bar, vice card, recommendation strip and remind view. inflateView either
 * inflates a new layout or reuses a recycled one. bindViews collects the child views into a
 * CardViewHolder stored as the view's tag, and refreshView and refreshFromTag read that holder
 * back from the tag. User actions and logging go through a lazily built AirportLoungeCardDelegate,
 * which refreshView also asks whether to show the city name.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.graphics.Bitmap;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.business.viewmodel.OperationBarModel;
import ctrip.android.schedule.business.viewmodel.OperationItem;
import ctrip.android.schedule.card.CardPageHelper;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.schedule.widget.CardViewHolder;
import ctrip.android.schedule.widget.RoundAngleImageView;
import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;
import ctrip.business.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * 机场贵宾厅卡片视图
 */
public class AirportLoungeCardView extends BaseCard
{
    /**
     * Created once by createDelegate and reused afterwards; refreshView and onViewClick call it
     * directly, so createDelegate has to have run before either of them.
     */
    AirportLoungeCardDelegate delegate = null;
    /**
     * Reused across refreshes: updateOperationBar clears it and then hands this same list to the
     * operation bar model, so its contents reflect only the latest refresh.
     */
    private ArrayList<OperationItem> operationItems = new ArrayList<OperationItem>();

    public AirportLoungeCardView(Context context,TravelCardInformationModel cardModel,CardPageHelper pageHelper)
    {
        super(context);
        this.cardModel = cardModel;
        this.pageHelper = pageHelper;
        init();
    }

    @Override
    protected ScheduleCardBase createDelegate() {
        if(delegate == null)
        {
            // The pending flag is read from pageHelper only on this first call and is false when
            // pageHelper is null; later calls return the same delegate.
            delegate = new AirportLoungeCardDelegate(context, cardModel, pageHelper != null && pageHelper.hasPendingAction());
            delegate.setCallback(pageHelper);
        }
        return delegate;
    }

    @Override
    protected View inflateView(View view, ViewGroup parent) {
        if (view == null)
        {
            // A freshly inflated view is put in preview mode; a recycled one leaves preview mode
            // and gets its holder back from the tag set by bindViews.
            setPreviewMode(true);
            CtsLog.d("getView::creat CtsAirportLoungeCardImp View!!!!");
            view = scheduleCardHelper.inflate(R.layout.cts_airport_lounge_layout, parent, false);
        }
        else
        {
            // 复用已有View
            setPreviewMode(false);
            viewHolder = (CardViewHolder) view.getTag();
        }
        return view;
    }

    @Override
    protected  void bindViews(View view)
    {
        // Each lookup fills the new CardViewHolder. The tag set at the end is what refreshView,
        // refreshFromTag and the recycling branch of inflateView later read.
        viewHolder = new CardViewHolder();
        viewHolder.travelCardCk = (CheckBox) view.findViewById(R.id.travel__card_ck);
        viewHolder.travelScheduleMainCardView = view.findViewById(R.id.travel_schedule_main_card_view);
        viewHolder.travelScheduleMaskAreaLayout = view.findViewById(R.id.travel_schedule_mask_area_layout);
        viewHolder.frameLayout = (FrameLayout) view.findViewById(R.id.cts_card_content_layout);
        viewHolder.travelScheduleTopMaskView = view.findViewById(R.id.travel_schedule_top_mask_view);
        viewHolder.timeTipLv = view.findViewById(R.id.time_tip_lv);
        viewHolder.operationBarView = (CtsOperationBarView) view.findViewById(R.id.OrderStatusView);
        viewHolder.travelScheduleRecommend = (LinearLayout)view.findViewById(R.id.travel_schedule_recommend);
        viewHolder.viceCard = (CtsViceCard) view.findViewById(R.id.ctsViceCardLayout);
        viewHolder.airLoungeCardIconIv = (ImageView)view.findViewById(R.id.ctsAirLoungeCardIconIv);
        viewHolder.roundAngleImageView = (RoundAngleImageView) view.findViewById(R.id.lounge_img);
        viewHolder.loungeNameTv = (TextView) view.findViewById(R.id.lounge_name_tv);
        viewHolder.airportValidTv = (TextView) view.findViewById(R.id.airport_valid_tv);
        viewHolder.airportAddressTv = (TextView) view.findViewById(R.id.airport_address_tv);
        viewHolder.cardRemindView = view.findViewById(R.id.cts_card_remind_view);
        view.setTag(viewHolder);
    }

    @Override
    protected void refreshView(View view) {
        CardViewHolder viewHolder = (CardViewHolder) view.getTag();

        updateRecommend(viewHolder.travelScheduleRecommend);
        setCityNameVisible(viewHolder.timeTipLv,delegate.isShowCityName());

        /**
         * 贵宾厅名称
         */
        if (!TextUtils.isEmpty(cardModel.airportLoungeCardModel.loungeName))
        {
            viewHolder.loungeNameTv.setText(cardModel.airportLoungeCardModel.loungeName);
        }

        /**
         * 地址
         */
        if (!TextUtils.isEmpty(cardModel.airportLoungeCardModel.address))
        {
            viewHolder.airportAddressTv.setText(cardModel.airportLoungeCardModel.address);
        }

        /**
         * 有效期
         */
        String beginDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), cardModel.airportLoungeCardModel.beginTime, "yyyy/MM/dd");
        // Both ends are formatted as yyyy/MM/dd in the device's default time zone, unlike
        // addCalendar, which uses the city zone. The result reads 有效期：begin至end.
        String endDate = CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(),cardModel.airportLoungeCardModel.endTime, "yyyy/MM/dd");
        String validDate = String.format("有效期：%s至%s",beginDate, endDate);

        CtsViewUtil.setGoneIfTextNone(viewHolder.airportValidTv, CtsStringUtil.toDBC(validDate));

        /**
         * 贵宾厅图片
         */
        int pixelFromDip = DeviceInfoUtil.getPixelFromDip(100);
        // The placeholder is created from these 100dp and 80dp sizes, and the image view's height
        // is pinned to 80dp before it shows anything.
        int pixelFromDip1 = DeviceInfoUtil.getPixelFromDip(80);

        /**
         * 预先设置View高度
         */
        ViewGroup.LayoutParams params = viewHolder.roundAngleImageView.getLayoutParams();
        params.height = pixelFromDip1;
        viewHolder.roundAngleImageView.setLayoutParams(params);

        final String imageUrl = cardModel.airportLoungeCardModel.image;
        Bitmap bmp = ScheduleUtilV2.creatDefaultBitmap(context, pixelFromDip, pixelFromDip1);
        // The placeholder stays in place until the load succeeds; the start and failure callbacks
        // do nothing, so a failed load leaves the placeholder showing.
        viewHolder.roundAngleImageView.setImageBitmap(bmp);
        ScheduleUtilV2.loadImage(imageUrl, viewHolder.roundAngleImageView, new ScheduleUtilV2.LoadImageCallBack()
        {
            @Override
            public void startLoad(String imageUrl)
            {

            }

            @Override
            public void loadSuccess(String url, Bitmap bmp)
            {
                // A null or already recycled bitmap is ignored, so the placeholder is not replaced
                // by an unusable image.
                if(bmp != null && !bmp.isRecycled())
                {
                    viewHolder.roundAngleImageView.setImageBitmap(bmp);
                }
            }

            @Override
            public void loadFail(String imageUrl)
            {

            }
        });

        /**
         * 订单条
         */
        updateOperationBar(viewHolder);

        /**
         * 副卡
         */
        updateViceCard(viewHolder.viceCard);

        /**
         * 提醒
         */
        String reason = configRedReason();
        updateRemindView(viewHolder.cardRemindView, reason);
    }

    /**
     * 订单按钮部分
     */
    private void updateOperationBar(CardViewHolder viewHolder)
    {
        // qrCode stays empty unless the card has a QR code URL, in which case it holds the
        // localized QR code label; whether it is empty then decides if the QR item is added below.
        String qrCode = "";

        if (!TextUtils.isEmpty(cardModel.airportLoungeCardModel.qRCodeUrl))
        {
            qrCode = getContext().getString(R.string.cts_qrcode);
        }

        // Non-order cards never show the bar.
        if (ScheduleUtilV2.isOrderCard(cardModel))
        {
            OperationBarModel model = new OperationBarModel();
            model.datasource = cardModel.airportLoungeCardModel.orderDetailUrl;
            model.subBizType = cardModel.subBizType;
            model.orderId = cardModel.smartTripId;
            model.phoneNum = cardModel.subBizType;

            viewHolder.operationBarView.setVisibility(View.VISIBLE);
            // Clearing first stops items from an earlier refresh of a recycled view from piling up
            // in the shared list.
            operationItems.clear();

            /**
             * 只有有二维码的时候，才需要展示二维码入口
             */
            if (!TextUtils.isEmpty(qrCode))
            {
                OperationItem item1 = new OperationItem();
                item1.iconUrl = cardModel.airportLoungeCardModel.qRCodeUrl;
                item1.name = qrCode;
                item1.ext1 = false;
                item1.logCode = "c_airport_lounge_qrcode_service_click";
                operationItems.add(item1);
            }

            /*只有有订单状态名称的时候，才需要展示订单入口*/
            if (!TextUtils.isEmpty(cardModel.airportLoungeCardModel.orderStatusName))
            {
                OperationItem item = new OperationItem();
                item.name = "订单详情";
                item.iconUrl = cardModel.airportLoungeCardModel.orderDetailUrl;
                item.ext1 = false;
                item.logCode = "c_airport_lounge_order_service_click";
                operationItems.add(item);
            }

            model.orderList = operationItems;
            // The bar hides only when there is neither a QR code URL nor an order status name. For
            // example, a card with a QR URL but no status still shows one QR item, and
            // configStatus then receives an empty status name.
            if (operationItems.isEmpty() && TextUtils.isEmpty(cardModel.airportLoungeCardModel.orderStatusName))
            {
                viewHolder.operationBarView.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.operationBarView.setVisibility(View.VISIBLE);
                viewHolder.operationBarView.configStatus(cardModel.airportLoungeCardModel.orderStatusStyle, cardModel.airportLoungeCardModel.orderStatusName, model);
            }
        }
        else
        {
            viewHolder.operationBarView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshFromTag(View view) {
        // Refreshes from the holder stored on the view's tag, so bindViews must have run for this
        // view first.
        refreshCard((CardViewHolder) view.getTag());
    }

    @Override
    protected void onViewClick(View view) {
        // Only taps on the main card body are handled: the click is logged and then the card
        // detail opens; other view ids are ignored.
        if (view.getId() == R.id.travel_schedule_main_card_view)
        {
            delegate.logClickToCardDetail();
            delegate.gotoCardDetail();
        }
    }
}
