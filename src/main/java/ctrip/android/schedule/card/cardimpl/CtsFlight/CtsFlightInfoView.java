/*
 * Container card section that lists a flight's extra-info entries (flightXList), one
 * CtsFlightInfoItemView per entry, in list order. The whole section is hidden when the list is
 * empty. Each call to setData rebuilds the rows from scratch.
 */
package ctrip.android.schedule.card.cardimpl.CtsFlight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.FlightXInfoModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.widget.EventRelativeLayout;

import java.util.ArrayList;

public class CtsFlightInfoView extends EventRelativeLayout {

    public CtsFlightInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public CtsFlightInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.cts_view_flight_info, this);
    }


    /**
     * Clearing the container before adding rows keeps repeated binds from duplicating rows. The
     * first row is told to hide its container view. Any exception, including one from a row's time
     * parsing, goes to the debug crash hook. Rows added before the failure stay in place.
     */
    public void setData(ScheduleFlightCardInformationModel model) {
        try {
            ArrayList<FlightXInfoModel> infoList = model.flightXList;
            if (CtsCollectionUtil.isEmpty(infoList)) {
                this.setVisibility(GONE);
                return;
            }

            this.setVisibility(VISIBLE);

            LinearLayout container = findViewById(R.id.cts_info_container);
            container.removeAllViews();
            for (int i = 0; i < infoList.size(); i++) {
                FlightXInfoModel info = infoList.get(i);
                CtsFlightInfoItemView itemView = new CtsFlightInfoItemView(getContext());
                itemView.setData(i == 0,info,model);
                container.addView(itemView);
            }
        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }

    }
}
