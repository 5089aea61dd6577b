/*
 * One row of the flight extra-info list: inflates its layout, shows an icon for the info type and
 * a tappable title that opens the info's URL. It reveals the description only close to departure.
 * CtsFlightInfoView creates one row per list entry and calls setData once on each.
 */
package ctrip.android.schedule.card.cardimpl.CtsFlight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.FlightXInfoModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.widget.EventRelativeLayout;

import java.util.Calendar;

public class CtsFlightInfoItemView extends EventRelativeLayout {

    CtripTextView titleText;
    View container;
    ImageView icon;
    TextView descriptionText;

    public CtsFlightInfoItemView(Context context) {
        super(context);
        initViews(context);
    }

    public CtsFlightInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.cts_view_flight_info_item, this);
        container = findViewById(R.id.cts_container);
        icon = findViewById(R.id.cts_info_icon);
        titleText = findViewById(R.id.cts_info_title);
        descriptionText = findViewById(R.id.cts_info_description);
    }

    /**
     * hideContainer comes from the parent list and is true only for the first row. For an info
     * type other than 1 or 2, the icon keeps whatever image the layout gave it.
     */
    public void setData(boolean hideContainer,final FlightXInfoModel info ,ScheduleFlightCardInformationModel model) {
        container.setVisibility(hideContainer ? View.GONE : View.VISIBLE);
        if (info.type == 1) {
            icon.setImageResource(R.drawable.cts_card_icon_flight_info);
        } else if (info.type == 2) {
            icon.setImageResource(R.drawable.cts_card_icon_flight_link);
        }
        titleText.setText(info.title);
        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CtsBusMgr.go2UrlPage(info.jumpUrl);
            }
        });

        descriptionText.setVisibility(GONE);
        // 起飞前24小时内才显示描述
        Calendar calendar = CtsDateUtil.getCalendarByDateTimeStr(CtsDateUtil.makeTimeZone(model.departureTimeZone), model.planDepartureTime);
        // If the planned departure cannot be parsed, this throws. When the row is built by
        // CtsFlightInfoView.setData, that exception is caught there.
        long departureTime = calendar.getTimeInMillis();

        // The condition also holds after departure, because the difference is then negative. A
        // departure 30 hours ahead gives 108,000,000 ms, above the 86,400,000 ms limit, so the
        // description stays hidden.
        if(departureTime - System.currentTimeMillis() < 24 * 3600 * 1000){
            CtsViewUtil.setGoneIfTextNone(descriptionText, info.description);
        }
    }
}
