/*
 * Fragment that shows ticket codes in a carousel above a tappable mask. onCreateView inflates the
 * layout, wires the clicks and raises screen brightness to full. onStart fills the carousel with
 * three item views and plays the show animation on the mask and card. A click on the close button
 * or the mask plays the dismiss animation, then sets brightness back and finishes the host
 * activity. returnInstance creates the fragment with its arguments bundle.
 */
package ctrip.android.schedule.card.cardimpl.CtsPoi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsDeviceUtil;

import java.util.ArrayList;

public class CtsPoiTicketCodeDialog extends ScheduleBaseFragment implements View.OnClickListener {
    public static String TAG = CtsPoiTicketCodeDialog.class.getSimpleName();
    View contentView;
    CtsPoiCarouselView carouselView;
    private View maskView, cardView;
    private ImageView closeButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.cts_schedule_card_poi_layout_dialog, container, false);
        closeButton = (ImageView) contentView.findViewById(R.id.cts_schedule_card_poi_layout_dialog_close_button);
        maskView = contentView.findViewById(R.id.cts_schedule_card_poi_layout_dialog_contentview);
        carouselView = (CtsPoiCarouselView) contentView.findViewById(R.id.cts_schedule_card_poi_layout_dialog_carouselview);
        cardView = contentView.findViewById(R.id.cts_schedule_card_poi_layout_dialog_card_layout);

        // setOnClickListener marks the card clickable even with a null listener. Taps on the card
        // are consumed there instead of reaching the mask behind it and closing the dialog.
        cardView.setOnClickListener(null);
        closeButton.setOnClickListener(this);
        maskView.setOnClickListener(this);
        // Full brightness stays on while the dialog is open; the dismiss callback in onClick sets
        // it to 0.0F before finishing.
        CtsDeviceUtil.setScreenBrightness(getActivity(), 1.0F);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the fragment rebuilds the three item views.
        // reset().init(false) comes before setData so the carousel starts from a fresh state each
        // time.
        ArrayList<View> views = new ArrayList<View>();
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cts_schedule_card_poi_dialog_carousel_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.cts_schedule_card_poi_dialog_carousel_item_image);
            TextView textView = (TextView) view.findViewById(R.id.cts_schedule_card_poi_dialog_carousel_item_text);
            imageView.setImageResource(R.drawable.poi_testticket);
            textView.setText("testtest");
            views.add(view);
        }
        // init(false) is chained on the object returned by reset(), so reset must return the
        // carousel.
        carouselView.reset().init(false);
        carouselView.setData(views);
        CtsAnimHelper.showAnim(maskView, cardView);
    }

    public static CtsPoiTicketCodeDialog returnInstance(Bundle extras) {
        CtsPoiTicketCodeDialog ctsPoiTicketCodeDialog = new CtsPoiTicketCodeDialog();
        ctsPoiTicketCodeDialog.setArguments(extras);
        return ctsPoiTicketCodeDialog;
    }

    @Override
    public void onClick(View v) {
        // The close button and the mask share this handler, so v is not inspected. The activity
        // finishes only in onAnimationEnd so the dismiss animation plays out first, and
        // overridePendingTransition(0, 0) turns off the default exit transition.
        CtsAnimHelper.dismissSelfAnim(maskView, cardView, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CtsDeviceUtil.setScreenBrightness(getActivity(), 0.0F);
                getActivity().finish();
                getActivity().overridePendingTransition(0, 0);
            }
        });


    }

    @Override
    public boolean onBackPressed() {
        // Back presses get the base fragment behaviour with no dismiss animation and no brightness
        // change.
        return super.onBackPressed();
    }
}
