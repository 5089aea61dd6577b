/*
 * Shows a coupon popup from a serialized coupon model passed in the fragment arguments. onCreate
 * reads the model, and onCreateView inflates the layout, looks up its views and calls
 * bindCouponData to fill the texts and wire the click targets. Every click target ends in
 * dismissSelf, which finishes the hosting Activity rather than only removing the fragment. Appear,
 * use-click and close events are each logged by action code.
 */
package ctrip.android.schedule.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.ReceivedCouponInformationModel;
import ctrip.android.schedule.common.CtsMainDailogHelper;
import ctrip.android.schedule.util.ScheduleViewUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.base.logical.util.CtripActionLogUtil;

public class CTSDiscountCouponDialog extends ScheduleDialogFragment implements View.OnClickListener {
    public static final String TAG = CTSDiscountCouponDialog.class.getSimpleName();
    /**
     * Argument key under which the caller stores the Serializable coupon model; onCreate reads it
     * back with this same key.
     */
    public static final String MODLE_TAG = "CTSDiscountCouponDialog_tag";
    //Model
    private CtsMainDailogHelper.CouponModel couponModel;
    private TextView categoryView;
    private TextView amountView;
    private TextView limitView;
    private TextView unitView;
    private ImageView backView;
    private TextView useView;
    private TextView couponLabelView;
    //其他
    private View maskView;
    private View rootView;

    /**
     * The Bundle should hold a coupon model under MODLE_TAG; without it couponModel stays null, no
     * coupon text is set, and the use button does nothing.
     */
    public static CTSDiscountCouponDialog newInstance(Bundle arguments) {
        CTSDiscountCouponDialog ctsDiscountCouponDialog = new CTSDiscountCouponDialog();
        ctsDiscountCouponDialog.setArguments(arguments);
        return ctsDiscountCouponDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields null here, which bindCouponData and onClick both check before
            // using the model.
            couponModel = (CtsMainDailogHelper.CouponModel) bundle.getSerializable(MODLE_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cts_discount_coupon_layout, container, false);
        couponLabelView = (TextView) rootView.findViewById(R.id.cts_coupon_lable2_tv);
        backView = (ImageView) rootView.findViewById(R.id.cts_coupon_back);
        categoryView = (TextView) rootView.findViewById(R.id.cts_coupon_text_left_tv);
        amountView = (TextView) rootView.findViewById(R.id.cts_coupon_text_right_num_tv);
        limitView = (TextView) rootView.findViewById(R.id.cts_coupon_text_right_top_tv);
        unitView = (TextView) rootView.findViewById(R.id.cts_coupon_text_right_bottom_tv);
        useView = (TextView) rootView.findViewById(R.id.cts_coupon_use_tv);
        maskView = rootView.findViewById(R.id.cts_mask_view);
        bindCouponData();
        // Logged inside onCreateView, so each time the view is recreated the appear event is
        // logged again.
        CtripActionLogUtil.logCode("c_suggest_hotelcoupon_appear");
        return rootView;
    }

    private void bindCouponData() {
        // Texts are filled only when both the model and its coupon exist, but the three click
        // listeners below are set in every case so the popup can always be closed.
        if (couponModel != null && couponModel.coupon != null) {
            ReceivedCouponInformationModel model = couponModel.coupon;
            // Built as HTML so only the hotel-type word gets its own font colour while the fixed
            // suffix keeps the view's colour.
            couponLabelView.setText(Html.fromHtml("<font color=\"#ffe063\">" + getHotelTypeLabel() + "</font>" + "专享优惠券"));
            if (model != null) {
                ScheduleViewUtil.setInvisibleIfTextNone(categoryView, model.categoryName);
                ScheduleViewUtil.setInvisibleIfTextNone(amountView, model.applicableAmount);
                ScheduleViewUtil.setGoneIfTextNone(limitView, model.limitText);
                ScheduleViewUtil.setGoneIfTextNone(unitView, model.unit);
            }
        }
        maskView.setOnClickListener(this);
        useView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With a null model the use button does nothing and the popup stays open.
        if (id == R.id.cts_coupon_use_tv) {//使用优惠券
            if (couponModel != null) {
                CtripActionLogUtil.logCode("c_suggest_hotelcoupon_click");
                // Opens the model's bookingUrl through the wrapper, then closes the popup.
                ScheduleWrapperApi.isJumpByUrl(couponModel.bookingUrl);
                dismissSelf();
            }
        } else if (id == R.id.cts_mask_view) {//蒙层
            dismissSelf();
        } else if (id == R.id.cts_coupon_back) {//返回
            dismissSelf();
        }
    }

    @Override
    public void dismissSelf() {
        // Logged on every dismiss path, so a use click records both its click code and this close
        // code.
        CtripActionLogUtil.logCode("c_suggest_hotelcoupon_close");
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached; then nothing is finished.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Maps couponModel.type to the label text: 3 and 201 share one label, 4 and 202 share another,
     * and any other value keeps the default. Only called after bindCouponData has checked
     * couponModel for null.
     */
    private String getHotelTypeLabel() {
        String hotelLabelText = "酒店";
        switch (couponModel.type) {
            case 3:
            case 201:
                hotelLabelText = "国内酒店";
                break;
            case 4:
            case 202:
                hotelLabelText = "海外酒店";
                break;
        }
        return hotelLabelText;
    }
}
