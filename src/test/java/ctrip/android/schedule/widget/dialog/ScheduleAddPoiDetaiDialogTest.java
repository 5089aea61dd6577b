/*
 * Opens ScheduleAddPoiDetaiDialog for one place and taps its cover image. The place's detail URL
 * must then be opened through IntentHandlerUtil, and the listener's onDetailImageClick must run.
 * The dialog gets its DiscoveryPoiModel from the arguments Bundle under POI_INFO_MODEL and is
 * shown through CtsFragmentManager into the activity's root container.
 */
package ctrip.android.schedule.widget.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generate.model.DiscoveryPoiModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.view.urihandle.IntentHandlerUtil;

/**
 * The add-place panel of a suggested place, as the card detail page opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAddPoiDetaiDialogTest {

    @Test
    public void aTapOnTheCoverOpensThePlaceAndReportsIt() {
        DiscoveryPoiModel poi = new DiscoveryPoiModel();
        poi.poiName = "豫园";
        poi.detailUrl = "https://poi.example/yuyuan";
        Bundle args = new Bundle();
        // The model goes in with putSerializable, so DiscoveryPoiModel has to be Serializable for
        // this to compile.
        args.putSerializable(ScheduleAddPoiDetaiDialog.POI_INFO_MODEL, poi);
        ScheduleAddPoiDetaiDialog dialog = ScheduleAddPoiDetaiDialog.returnInstance(args);
        final boolean[] reported = {false};
        // Only onDetailImageClick records anything. The other three callbacks stay empty because
        // the test taps only the cover.
        dialog.setOnButtonClick(new ScheduleAddPoiDetaiDialog.OnAddButtonClick() {
            @Override
            public void onAddClick() {
            }

            @Override
            public void onBookingClick() {
            }

            @Override
            public void onDetailClick() {
            }

            @Override
            public void onDetailImageClick() {
                reported[0] = true;
            }
        });
        CtripBaseActivity activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        CtsFragmentManager.showFragment(fm, dialog, "ScheduleAddPoiDetailDialog", CtsAppMgr.getRootId(activity));
        // Running the pending commit at once builds the dialog's views before findViewById looks
        // for the cover image.
        fm.executePendingTransactions();

        activity.findViewById(R.id.schedule_add_poi_detail_image).performClick();
        // Idling runs any work the click posted before the opened URL and the callback flag are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(IntentHandlerUtil.openedUrls.contains("https://poi.example/yuyuan"));
        assertTrue(reported[0]);
    }
}
