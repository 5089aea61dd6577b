/*
 * Shows a compact stopover label for a flight card. It inflates a layout with a title and a
 * reminder view, and setText writes the label, cuts it to a maximum length and, when it is cut,
 * shows the reminder styled by the card's reminder state.
 */
package ctrip.android.schedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.business.generatesoa.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.util.CtsStringUtil;

public class CtsGradientText extends LinearLayout {
    TextView titleView;
    View reminderView;

    /**
     * Longest label shown, in characters; longer text is cut and the reminder view appears.
     */
    int maxTitleLength = 5;

    public CtsGradientText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    private void initView(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_card_flight_stop_over, null);
        titleView = (TextView) contentView.findViewById(R.id.txt_stop_over);
        reminderView = contentView.findViewById(R.id.view_stop_over_reminder);
        addView(contentView);
    }

    /**
     * With no stopovers the whole view is hidden. One stopover gives 经停 plus the city name; more
     * give 经停 plus the count and 次, so three stopovers read 经停3次.
     */
    public void setText(ScheduleFlightCardInformationModel tipsModel){
        if(tipsModel.stopoverList.size() == 0){
            // 无经停时隐藏
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        StringBuffer stringBuffer =new StringBuffer();

        stringBuffer.append("经停");
        // 文本内容
        if(tipsModel.stopoverList.size() == 1){
            stringBuffer.append(tipsModel.stopoverList.get(0).cityName);
        }else{
            stringBuffer.append(tipsModel.stopoverList.size());
            stringBuffer.append("次");
        }
        String text = stringBuffer.toString();
        if (CtsStringUtil.isEmpty(text)) {
            setVisibility(GONE);
        }

        boolean isOverMaxLength = false;
        // A city of four characters makes a six-character label, which becomes its first five
        // characters and shows the reminder; a short label hides the reminder.
        if (text.length() > maxTitleLength) {
            isOverMaxLength = true;
        }
        if (isOverMaxLength) {
            text = text.substring(0, maxTitleLength);
        }

        titleView.setText(text);
        if (isOverMaxLength) {
            reminderView.setVisibility(View.VISIBLE);
            // The reminder background follows cardReminder: 3 selected, 1 or 2 dot, 4 disabled,
            // and 0 or any other value the plain background.
            if (tipsModel.cardReminder == 3) {
                reminderView.setBackgroundResource(R.drawable.bg_flight_over_reminder_selected);
            } else if (tipsModel.cardReminder == 1 || tipsModel.cardReminder == 2) {
                reminderView.setBackgroundResource(R.drawable.bg_flight_over_reminder_dot);
            } else if (tipsModel.cardReminder == 0) {
                reminderView.setBackgroundResource(R.drawable.bg_flight_over_reminder);
            } else if (tipsModel.cardReminder == 4) {
                reminderView.setBackgroundResource(R.drawable.bg_flight_over_reminder_disable);
            } else {
                reminderView.setBackgroundResource(R.drawable.bg_flight_over_reminder);
            }
        } else {
            reminderView.setVisibility(GONE);
        }
    }
}
