/*
 * Shows a full-screen coupon prompt built from a serialized coupon model passed in the arguments
 * bundle. newInstance stores the bundle, onCreate reads the model under MODLE_TAG, and
 * onCreateView inflates the layout, binds the coupon fields and logs an appear event. Taps on the
 * mask or the back image end in dismissSelf, as does a tap on the use button when a model is
 * present, after it logs a click and hands the model's booking URL to CtsStatusSysMgr.
 */
package ctrip.android.schedule.module.mainlist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import ctrip.android.schedule.R;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.ReceivedCouponInformationModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsViewUtil;

public class CTSDiscountCouponDialog extends ScheduleDialogFragment implements View.OnClickListener {

    /**
     * Bundle key under which the caller must put a CouponModel; onCreate reads it back with
     * getSerializable.
     */
    public static final String MODLE_TAG = "CTSDiscountCouponDialog_tag";
    public static final String TAG = CTSDiscountCouponDialog.class.getSimpleName();
    private View rootView;

    private TextView headerText;
    private ImageView backImage;
    private TextView leftText;
    private TextView rightNumText;
    private TextView rightTopText;
    private TextView rightBottomText;
    private TextView useText;
    private View maskView;

    /**
     * Null when the arguments were absent or lacked the key; bindCouponData then leaves the texts
     * as laid out and only wires the click listeners.
     */
    private CtsMainDailogHelper.CouponModel couponModel;


    /**
     * Callers should build the bundle with a CouponModel under MODLE_TAG; setArguments keeps it so
     * the fragment can read it in onCreate, also after being recreated.
     */
    public static CTSDiscountCouponDialog newInstance(Bundle bundle) {
        CTSDiscountCouponDialog discoutCouponDialog = new CTSDiscountCouponDialog();
        discoutCouponDialog.setArguments(bundle);
        return discoutCouponDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            couponModel = (CtsMainDailogHelper.CouponModel) b.getSerializable(MODLE_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.cts_discount_coupon_layout, container, false);

        headerText = (TextView) rootView.findViewById(R.id.cts_coupon_lable2_tv);
        backImage = (ImageView) rootView.findViewById(R.id.cts_coupon_back);
        leftText = (TextView) rootView.findViewById(R.id.cts_coupon_text_left_tv);
        rightNumText = (TextView) rootView.findViewById(R.id.cts_coupon_text_right_num_tv);
        rightTopText = (TextView) rootView.findViewById(R.id.cts_coupon_text_right_top_tv);
        rightBottomText = (TextView) rootView.findViewById(R.id.cts_coupon_text_right_bottom_tv);
        useText = (TextView) rootView.findViewById(R.id.cts_coupon_use_tv);

        maskView = rootView.findViewById(R.id.cts_mask_view);

        // Must run after every findViewById lookup above, since it writes to these fields and sets
        // listeners on them.
        bindCouponData();

        CtsActionLogUtil.logCode("c_suggest_hotelcoupon_appear");

        return rootView;
    }

    private void bindCouponData() {

        if (couponModel != null && couponModel.coupon != null) {
            ReceivedCouponInformationModel coupon = couponModel.coupon;

            // The header puts a type label, chosen by getHotelTypeLabel from couponModel.type,
            // inside a colored font tag ahead of fixed text; Html.fromHtml turns the tag into a
            // colored span.
            headerText.setText(Html.fromHtml("<font color=\"#ffe063\">"
                    + getHotelTypeLabel() + "</font>专享优惠券"));

            if (coupon != null) {
                CtsViewUtil.setInvisibleIfTextNone(leftText, coupon.categoryName);
                CtsViewUtil.setInvisibleIfTextNone(rightNumText, coupon.applicableAmount);
                CtsViewUtil.setGoneIfTextNone(rightTopText, coupon.limitText);
                CtsViewUtil.setGoneIfTextNone(rightBottomText, coupon.unit);
            }
        }

        // Listeners are set even when no coupon was bound, so the mask and back image can still
        // close the dialog.
        maskView.setOnClickListener(this);
        useText.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cts_coupon_use_tv) {

            // Without a model the use button does nothing, not even close the dialog.
            if (couponModel != null) {
                CtsActionLogUtil.logCode("c_suggest_hotelcoupon_click");
                // The returned boolean is ignored; the dialog closes whatever the call reports.
                CtsStatusSysMgr.isJumpByUrl(couponModel.bookingUrl);
                dismissSelf();
            }

        } else if (view.getId() == R.id.cts_mask_view) {
            dismissSelf();
        } else if (view.getId() == R.id.cts_coupon_back) {
            dismissSelf();
        }
    }

    @Override
    public void dismissSelf() {
        CtsActionLogUtil.logCode("c_suggest_hotelcoupon_close");
        Activity activity = getActivity();
        if (activity != null) activity.finish();
    }

    /**
     * Only called from bindCouponData after couponModel was checked non-null. Example: type 201
     * falls through with 3 to the first label, 202 falls through with 4 to the second, and any
     * other value, such as 203, gets the generic default.
     */
    private String getHotelTypeLabel() {
        String typeLabel = "";
        switch (couponModel.type) {
            case 3:
            case 201:
                typeLabel = "国内酒店";
                break;
            case 4:
            case 202:
                typeLabel = "海外酒店";
                break;
            default:
                typeLabel = "酒店";
                break;
        }
        return typeLabel;
    }
}
