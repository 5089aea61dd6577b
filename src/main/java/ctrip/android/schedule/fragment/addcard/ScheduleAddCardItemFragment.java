/*
 * Builds a tab's content lazily. loadData marks the tab loaded, and onCreateView makes an empty
 * FrameLayout; whichever of the two runs second fills it, so the order of view creation and first
 * selection doesn't matter. The content is one entry TextView whose target page and label follow
 * addType, so the add type must be set before content is shown. Tapping the entry starts that
 * page, then reports the add type to the callback if one was given.
 */
package ctrip.android.schedule.fragment.addcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.activity.addcard.AddCardCallback;
import ctrip.android.schedule.activity.addcard.ScheduleAddCardActivity.AddType;
import ctrip.android.schedule.activity.addcard.ScheduleAddCardFlightInquireActivity;
import ctrip.android.schedule.activity.addcard.ScheduleAddCardTrainInquireActivity;
import ctrip.android.schedule.activity.SchedulePoiSearchActivity;
import ctrip.android.schedule.util.ScheduleAppUtil;

/**
 * One tab of the add-card picker. Once loaded (on its first selection), the flight and train tabs
 * offer their inquiry page, the sights and hotel tabs their search page; choosing it opens that
 * page and tells the picker the add type.
 */
public class ScheduleAddCardItemFragment extends CtripServiceFragment {

    private final AddCardCallback callback;
    private AddType addType;
    private FrameLayout rootView;
    private boolean loaded;

    public ScheduleAddCardItemFragment() {
        this(null);
    }

    public ScheduleAddCardItemFragment(AddCardCallback callback) {
        this.callback = callback;
    }

    public void setAddType(AddType addType) {
        this.addType = addType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        // The tab may have been selected before its view existed; loadData then only set the flag,
        // so the content is built here.
        if (loaded) {
            showContent();
        }
        return rootView;
    }

    public void loadData() {
        loaded = true;
        // With no view yet, showing waits for onCreateView.
        if (rootView != null) {
            showContent();
        }
    }

    private void showContent() {
        final Class<?> inquiry = addType == AddType.FLIGHT ? ScheduleAddCardFlightInquireActivity.class
                : addType == AddType.TRAIN ? ScheduleAddCardTrainInquireActivity.class
                : addType == AddType.POI ? SchedulePoiSearchActivity.class
                : addType == AddType.HOTEL ? ScheduleAppUtil.getScheduleHotelSearchActivityClass() : null;
        // Clearing first keeps repeated calls from stacking entries. With no matching add type the
        // tab stays empty.
        rootView.removeAllViews();
        if (inquiry == null) {
            return;
        }
        TextView entry = new TextView(rootView.getContext());
        entry.setPadding(24, 24, 24, 24);
        // Anything but flight, train or POI gets the hotel label; only hotel gets this far besides
        // those three, since a null page returned above.
        entry.setText(addType == AddType.FLIGHT ? R.string.schedule_addcard_flight_tab : addType == AddType.TRAIN ? R.string.schedule_addcard_train_tab
                : addType == AddType.POI ? R.string.schedule_addcard_poi_tab : R.string.schedule_addcard_hotel_tab);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), inquiry));
                if (callback != null) {
                    callback.onAddTypeSelected(addType);
                }
            }
        });
        rootView.addView(entry);
    }
}
