/*
 * Detail card for an overseas designated-driving order. It shows the vendor logo, vendor name,
 * depart and arrive addresses, an optional order-status row and an optional call button. All user
 * actions go through the base onClick debounce into onViewClick, which hands them to an
 * OutlandCardHelper. That helper logs each action and then carries it out. The helper gets the
 * card's callback once setCallBack runs. Discovery loading is turned off for this card.
 */
package ctrip.android.schedule.card.cardimpl;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelOrderInformationModel;
import ctrip.android.schedule.card.ScheduleCardDetail;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.util.ImageLoadCallback;
import ctrip.android.schedule.widget.RoundAngleImageView;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;

public class ScheduleOutlandCardDetail extends ScheduleCardDetail {

    /**
     * Built in the constructor from the application context and the same model and offline flag.
     * It performs the order, call, calendar and share actions and their logging.
     */
    OutlandCardHelper cardHelper;

    public ScheduleOutlandCardDetail(TravelOrderInformationModel model, boolean isOffLineData) {
        super(model, isOffLineData);
        cardHelper = new OutlandCardHelper(FoundationContextHolder.context, model, isOffLineData);
    }

    @Override
    public void onCallbackSet() {
        // Passes on the callback that the base class has just stored, so the helper acts through
        // the same callback as the card.
        cardHelper.setCallBack(callBack);
    }

    @Override
    public View getDetailView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.cts_travel_schedule_outland_car_detail_layout, null);
        final RoundAngleImageView facilitatorImg = (RoundAngleImageView) view.findViewById(R.id.travel_schedule_usecar_facilitator_img);
        ViewGroup.LayoutParams params = facilitatorImg.getLayoutParams();
        // The image view's declared width and height size the placeholder bitmap, so it matches
        // the slot before the logo loads.
        int defaultWidth = params.width;
        int defaultHeight = params.height;

        // outlandDesignatedDrivingInfoModel is read here and again for the name and phone, so it
        // must be non-null for this card.
        final String vendorLogo = model.outlandDesignatedDrivingInfoModel.vendorLogo;
        //用宽高得到对应的错误图
        Bitmap errorBitmap = ErrorUtil.getErrorBitmap(FoundationContextHolder.context, defaultWidth, defaultHeight);
        // The placeholder is set before loading starts. onLoadFailed does nothing, so the
        // placeholder stays if the logo cannot be loaded.
        facilitatorImg.setImageBitmap(errorBitmap);

        ErrorUtil.displayImage(vendorLogo, facilitatorImg, new ImageLoadCallback() {
            @Override
            public void onLoadStart(String uri) {
            }
            @Override
            public void onLoadSuccess(String uri, Bitmap bitmap) {
                //加载成功，显示图片
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The image is replaced only when the loaded URI matches this card's logo URL,
                    // so a result delivered for a different URI is ignored.
                    if (vendorLogo.equals(uri)) {
                        facilitatorImg.setImageBitmap(bitmap);
                    }
                }
            }
            @Override
            public void onLoadFailed(String uri) {

            }
        });

        TextView title = (TextView) view.findViewById(R.id.travel_schedule_car_title_text);
        title.setText(model.outlandDesignatedDrivingInfoModel.vendorName);

        TextView start = (TextView) view.findViewById(R.id.travel_schedule_car_depart_text);
        start.setText(model.departAddress);
        TextView end = (TextView) view.findViewById(R.id.travel_schedule_car_arrive_text);
        end.setText(model.arriveAddress);

        TextView order = (TextView) view.findViewById(R.id.travel_schedule_train_order_state);
        // When the order entry is not allowed, the whole parent row and its divider are hidden.
        // Otherwise the status name is formatted into the label, and a tap reaches onViewClick
        // through this card's listener.
        if (!ErrorUtil.canShowOrderEntry(model)) {
            ((View) order.getParent()).setVisibility(View.GONE);
            view.findViewById(R.id.travel_schedule_train_detail_divide).setVisibility(View.GONE);
        } else {
            ((View) order.getParent()).setVisibility(View.VISIBLE);
            order.setText(view.getContext().getString(R.string.travel_schedule_card_detail_order, model.statusName));
            order.setOnClickListener(this);
        }

        View phone = view.findViewById(R.id.travel_schedule_call_facilitator_view);
        // The call button appears only when vendorTel is neither null nor empty, so callVendor is
        // reachable only with a number present.
        if (!StringUtil.emptyOrNull(model.outlandDesignatedDrivingInfoModel.vendorTel)) {
            phone.setVisibility(View.VISIBLE);
            phone.setOnClickListener(this);
        } else {
            phone.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void configTitleView(View parent) {
        // The title-bar calendar and share buttons use this card as their listener too, so they
        // get the same fast-click filter.
        parent.findViewById(R.id.travel_schedule_add_calendar_view).setOnClickListener(this);
        parent.findViewById(R.id.travel_schedule_share_view).setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        // Each branch logs the click before performing the action. Ids that match none of the four
        // branches are ignored.
        int id = v.getId();
        if (id == R.id.travel_schedule_train_order_state) {
            cardHelper.logOrderClick();
            cardHelper.goOrderDetail();
        } else if (id == R.id.travel_schedule_call_facilitator_view) {
            cardHelper.logCallClick();
            cardHelper.callVendor();
        } else if (id == R.id.travel_schedule_add_calendar_view) {
            cardHelper.logCalendarClick();
            cardHelper.addCalendar();
        } else if (id == R.id.travel_schedule_share_view) {
            cardHelper.logShareClick();
            cardHelper.share();
        }
    }

    @Override
    public boolean isNeedLoadDiscovery() {
        // Returns false no matter how the global discovery switch in the base class is set.
        return false;
    }

    @Override
    public String getDiscoveryCityName() {
        // The city depends on subBizType: 703 gives departCityName, 704 gives arriveCityName, and
        // any other value gives an empty string.
        if (model.subBizType == 703) {
            return model.departCityName;
        } else if (model.subBizType == 704) {
            return model.arriveCityName;
        }
        return "";
    }
}
