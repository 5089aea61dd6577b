/*
 * Shows the detail fragment for a TravelCardInformationModel taken from the launching intent's
 * "model" extra. onCreate packs that model and an offline flag into a Bundle and sets the layout,
 * and onStart then builds the fragment from that Bundle once and places it in the detail_footer
 * container. The back key checks the overlay fragments by tag in a fixed order and closes only the
 * first one present. With no overlay open it animates the detail fragment out, and it finishes
 * directly only if no detail fragment was created.
 */
package ctrip.android.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.widget.dialog.ScheduleAddPoiDetaiDialog;
import ctrip.android.schedule.widget.dialog.ScheduleBookingDialog;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.android.schedule.fragment.ScheduleCardDetailFragment;
import ctrip.android.schedule.widget.dialog.ScheduleCouponGiveDialog;
import ctrip.android.schedule.module.map.ScheduleNavigationDialog;
import ctrip.android.schedule.fragment.ScheduleQrCodeDialog;
import ctrip.android.schedule.util.CtsFragmentManager;

public class ScheduleCardDetailActivity extends CtripBaseActivityV2 {

    /**
     * Created once in onStart and kept for the activity's life; onKeyDown uses its null state to
     * choose between animating it out and finishing.
     */
    ScheduleCardDetailFragment detailFragment;
    /**
     * Built in onCreate and handed to the fragment factory in onStart, so onCreate must run first.
     */
    Bundle detailArguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TravelCardInformationModel model = (TravelCardInformationModel) intent.getSerializableExtra("model");
        if (model == null) {
            finish();
        }

        detailArguments = new Bundle();
        detailArguments.putSerializable("orderInformationModel", model);
        // A missing isOffLineData extra counts as offline data (true).
        detailArguments.putBoolean("isOffLineData", intent.getBooleanExtra("isOffLineData", true));

        setContentView(R.layout.cts_card_detail_layout);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible again; the null check keeps the
        // fragment from being created and added a second time.
        if (detailFragment == null) {
            detailFragment = ScheduleCardDetailFragment.newInstance(detailArguments);
            FragmentManager fm = getSupportFragmentManager();
            CtsFragmentManager.showFragment(fm, detailFragment, ScheduleCardDetailFragment.TAG, R.id.detail_footer);
            // Runs the queued transaction now instead of later, so the fragment is attached by the
            // time onStart returns.
            fm.executePendingTransactions();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Each check below returns on the first overlay it finds, so one back press closes one
        // overlay, tried in this order: calendar, coupon, add-POI, QR code, booking, then
        // navigation.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                Fragment calendarView = fm.findFragmentByTag("ScheduleCalendarViewBase");
                if (calendarView != null && calendarView instanceof ScheduleCalendarViewBase) {
                    ((ScheduleCalendarViewBase) calendarView).dismissSelf();
                    return true;
                }
            }
            if (fm != null) {
                Fragment couponDialog = fm.findFragmentByTag("ScheduleCouponGiveDialog");
                if (couponDialog != null && couponDialog instanceof ScheduleCouponGiveDialog) {
                    ((ScheduleCouponGiveDialog) couponDialog).dismissSelfAnim();
                    return true;
                }
            }
            if (fm != null) {
                Fragment addPoiDialog = fm.findFragmentByTag("ScheduleAddPoiDetailDialog");
                if (addPoiDialog != null && addPoiDialog instanceof ScheduleAddPoiDetaiDialog) {
                    ((ScheduleAddPoiDetaiDialog) addPoiDialog).dismissSelfAnim();
                    return true;
                }
            }
            if (fm != null) {
                Fragment qrDialog = fm.findFragmentByTag("ScheduleQrCodeDialog");
                if (qrDialog != null && qrDialog instanceof ScheduleQrCodeDialog) {
                    ((ScheduleQrCodeDialog) qrDialog).dismissSelfAnim();
                    return true;
                }
            }
            if (fm != null) {
                Fragment bookingDialog = fm.findFragmentByTag("SchedulePoiBookingDialog");
                if (bookingDialog != null && bookingDialog instanceof ScheduleBookingDialog) {
                    ((ScheduleBookingDialog) bookingDialog).dismissSelfAnim();
                    return true;
                }
            }
            if (fm != null) {
                Fragment navDialog = fm.findFragmentByTag(ScheduleNavigationDialog.TAG);
                if (navDialog != null && navDialog instanceof ScheduleNavigationDialog) {
                    ((ScheduleNavigationDialog) navDialog).dismissSelfAnim();
                    return true;
                }
            }
            // With no overlay open, the detail fragment runs its own closing animation; the
            // activity is finished here only if that fragment was never created.
            if (detailFragment != null) {
                detailFragment.dismissSelfAnim();
            } else {
                finish();
            }
            // Back is always reported as handled, so the default back handling never runs in this
            // activity.
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
