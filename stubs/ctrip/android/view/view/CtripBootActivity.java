package ctrip.android.view.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import ctrip.android.bus.Bus;
import ctrip.android.view.home.CtripHomeActivity;

/**
 * Stand-in for the host app's boot activity, where a tapped push notification lands: for the action
 * TRAVEL_SCHEDULE_CARD_LOCATING it hands the extra Addition to schedule/setCardLocation and opens the
 * home on the schedule tab with that action.
 */
public class CtripBootActivity extends Activity {
    public static final String CARD_LOCATING = "TRAVEL_SCHEDULE_CARD_LOCATING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Intent home = new Intent(this, CtripHomeActivity.class);
        if (CARD_LOCATING.equals(intent.getAction())) {
            Bus.callData(this, "schedule/setCardLocation", intent.getStringExtra("Addition"));
            home.setAction(CARD_LOCATING);
            home.putExtras(intent);
            home.putExtra("HOME_PAGE_INDEX", CtripHomeActivity.SCHEDULE_TAB);
        }
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
        finish();
    }
}
