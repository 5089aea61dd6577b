package ctrip.base.ui.ctcalendar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Stand-in for the host app's date-range calendar page. The first tap picks the left day
 * (onLeftDateSelected), a tap on a later day the right one (onRightDataSelected); a tap on an
 * earlier day starts again from the left. The confirm button, once both are chosen, calls
 * onConfirmButtonClickCallBack with the range. setSelectTips shows a title and tip above the
 * months and labels the left or right day with the title.
 */
public class CtripCalendarViewForInterval extends CtripCalendarViewBase {
    private Calendar leftDate;
    private Calendar rightDate;
    private String leftLabel;
    private String rightLabel;
    private TextView tipsView;
    private TextView confirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tipsView = new TextView(getActivity());
        tipsView.setGravity(Gravity.CENTER);
        rootView.addView(tipsView, 2);
        confirmButton = new TextView(getActivity());
        confirmButton.setText("确定");
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setPadding(0, dp(12), 0, dp(12));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftDate != null && rightDate != null) {
                    CtripCalendarConfirmSelectModel confirm = new CtripCalendarConfirmSelectModel();
                    confirm.leftSelectDate = (Calendar) leftDate.clone();
                    confirm.rightSelectDate = (Calendar) rightDate.clone();
                    onConfirmButtonClickCallBack(confirm);
                }
            }
        });
        rootView.addView(confirmButton);
        updateConfirmButton();
        return view;
    }

    @Override
    protected void onDayClick(Calendar day) {
        if (leftDate == null || rightDate != null || !day.after(leftDate)) {
            leftDate = day;
            rightDate = null;
            leftLabel = null;
            rightLabel = null;
            refreshDays();
            updateConfirmButton();
            onLeftDateSelected(selection());
        } else {
            rightDate = day;
            refreshDays();
            updateConfirmButton();
            onRightDataSelected(selection());
        }
    }

    private CtripCalendarSelectModel selection() {
        CtripCalendarSelectModel select = new CtripCalendarSelectModel();
        select.leftSelectDate = leftDate == null ? null : (Calendar) leftDate.clone();
        select.rightSelectDate = rightDate == null ? null : (Calendar) rightDate.clone();
        return select;
    }

    private void updateConfirmButton() {
        boolean ready = leftDate != null && rightDate != null;
        confirmButton.setEnabled(ready);
        confirmButton.setBackgroundColor(ready ? Color.rgb(0x09, 0x86, 0xFF) : Color.LTGRAY);
        confirmButton.setTextColor(ready ? Color.WHITE : Color.GRAY);
    }

    public void onLeftDateSelected(CtripCalendarSelectModel selectModel) {
    }

    public void onRightDataSelected(CtripCalendarSelectModel selectModel) {
    }

    public void setSelectTips(String title, String tips, boolean isLeft) {
        tipsView.setText(title + " " + tips);
        if (isLeft) {
            leftLabel = title;
        } else {
            rightLabel = title;
        }
        refreshDays();
    }

    @Override
    protected int getDayState(Calendar day) {
        if (day.equals(leftDate) || day.equals(rightDate)) {
            return 2;
        }
        return leftDate != null && rightDate != null && day.after(leftDate) && day.before(rightDate) ? 1 : 0;
    }

    @Override
    protected String getDayLabel(Calendar day) {
        if (day.equals(leftDate)) {
            return leftLabel;
        }
        return day.equals(rightDate) ? rightLabel : null;
    }
}
