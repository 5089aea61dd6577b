/*
 * Fragment shown as a sliding panel with a suggested hotel's name, address and large image, plus
 * an add button. The view is built and bound in onCreateView, and a show animation then runs on
 * the mask and content views. A tap on the root view or a downward drag dismisses it. The exit
 * animation runs once, and dismissSelf is called when it ends. The add button only reports to the
 * listener given at construction.
 */
package ctrip.android.schedule.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.SuggestHotelModel;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ErrorUtil;
import ctrip.android.schedule.util.ImageLoadCallback;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.android.schedule.widget.VerticalDragCallback;
import ctrip.base.logical.component.controler.CtripAppController;
import ctrip.business.util.DeviceInfoUtil;

public class ScheduleAddSearchCityDialog extends CtripServiceFragment {

    /**
     * Set only by the two-argument constructor. With the no-arg constructor it stays null,
     * bindHotel leaves the views unfilled and the add button does nothing.
     */
    private SuggestHotelModel hotel;
    AddClickListener listener;

    private CtsOuterVerticalDragView rootView;

    private View maskView;

    private View dragContentView;

    ImageView hotelImage;
    private TextView hotelNameText;
    private TextView hotelAddressText;
    private TextView addButton;

    /**
     * True while an exit animation runs, so a second dismiss request does not start another one.
     */
    boolean isDismissing = false;

    public ScheduleAddSearchCityDialog() {
    }

    public ScheduleAddSearchCityDialog(SuggestHotelModel hotel, AddClickListener listener) {
        this.hotel = hotel;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the returned view is attached by the
        // fragment machinery.
        rootView = (CtsOuterVerticalDragView) inflater.inflate(R.layout.cts_schedule_add_search_city_layout, container, false);
        maskView = rootView.findViewById(R.id.cts_mask_view);
        dragContentView = rootView.findViewById(R.id.cts_need_drag_view);
        hotelImage = (ImageView) rootView.findViewById(R.id.schedule_add_hotel_image);
        hotelNameText = (TextView) rootView.findViewById(R.id.schedule_add_hotel_name);
        hotelAddressText = (TextView) rootView.findViewById(R.id.schedule_add_hotel_address);
        addButton = (TextView) rootView.findViewById(R.id.schedule_add_hotel_btn);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAnimated();
            }
        });
        rootView.setOnVerticalDragListener(new VerticalDragCallback() {
            @Override
            public void onDragDismiss() {
                dismissAnimated();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not close the panel itself; any dismissal after adding is up to
                // the listener.
                if (listener != null) {
                    listener.onAddClick();
                }
            }
        });
        // Binding happens before the show animation starts, so the panel slides in already filled.
        bindHotel();
        showMask();
        return rootView;
    }

    private void showMask() {
        AnimHelper.showAnim(maskView, dragContentView);
    }

    public void dismissAnimated() {
        dismiss(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is cleared before dismissSelf runs, so a later dismiss request is not
                // blocked.
                isDismissing = false;
                dismissSelf();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void dismiss(Animation.AnimationListener listener) {
        // Only the first request starts the animation, and only its listener is used. For example,
        // a tap followed by a drag dismissal produces a single animation and a single dismissSelf.
        if (!isDismissing) {
            isDismissing = true;
            AnimHelper.dismissSelfAnim(maskView, dragContentView, listener);
        }
    }

    private void bindHotel() {
        if (hotel != null) {
            hotelNameText.setText(hotel.hotelName);
            hotelAddressText.setText(hotel.address);
            // The address row is shown only when the address has text after trimming. Both null
            // and an all-space address hide it.
            if (hotel.address != null && !"".equals(hotel.address.trim())) {
                hotelAddressText.setVisibility(View.VISIBLE);
            } else {
                hotelAddressText.setVisibility(View.GONE);
            }
            // Width is the window width minus 40dp, and height is a fixed 187dp. For example, a
            // 1080px window at density 3 gives 1080 - 120 = 960 by 561px. Only the height goes
            // into the layout params; both values size the placeholder.
            int imageW = CtripAppController.getWindowWidth() - DeviceInfoUtil.getPixelFromDip(40);
            int imageH = DeviceInfoUtil.getPixelFromDip(187);
            ViewGroup.LayoutParams params = hotelImage.getLayoutParams();
            params.height = imageH;
            hotelImage.setLayoutParams(params);
            // Without an attached activity, the placeholder and image load are skipped, while the
            // name and address stay bound.
            if (getActivity() != null) {
                final String bigImage = hotel.bigImage;
                //用宽高得到对应的错误图
                Bitmap errorBitmap = ErrorUtil.getErrorBitmap(getActivity(), imageW, imageH);
                hotelImage.setImageBitmap(errorBitmap);
                ErrorUtil.displayImage(bigImage, hotelImage, new ImageLoadCallback() {
                    @Override
                    public void onLoadStart(String uri) {
                        //ignore
                    }
                    @Override
                    public void onLoadSuccess(String uri, Bitmap bitmap) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // A loaded bitmap is used only if its URI matches this hotel's image
                            // URL.
                            if (bigImage.equals(uri)) {
                                hotelImage.setImageBitmap(bitmap);
                            }
                        }
                    }
                    @Override
                    public void onLoadFailed(String uri) {

                    }
                });
            }
        }
    }

}
