/*
 * Shows a flight's departure and arrival times in a draggable popup, using a serialized travel
 * card model and an optional pair of action-log codes from the arguments. onCreate reads the
 * arguments and logs the show code. onCreateView chooses the times: with only planned times it
 * fills the top rows and hides the second row and notes; otherwise the top rows show actual or
 * estimated times and the second row shows the planned ones. A root click finishes the Activity at
 * once, while a vertical drag-out first runs a one-time exit animation guarded by isDismissing;
 * the dismiss code is logged in onDestroy.
 */
package ctrip.android.schedule.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.FlightCardInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleDateUtil;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

/**
 * 航班起飞到达详情
 */
public class CtsFlightTimesDialog extends ScheduleDialogFragment {
    public static final String TAG = CtsFlightTimesDialog.class.getSimpleName();
    //data
    public static final String KEY_TRAVEL_CARD_MODEL = "Key_TravelCardInformationModel";
    /**
     * Expects a String array of exactly two codes: index 0 is logged in onCreate, index 1 in
     * onDestroy. Any other length leaves both codes empty, so nothing is logged.
     */
    public static final String KEY_LOGCODES = "key_log_codes";
    View rootView;
    TravelCardInformationModel travelCardModel;
    private View maskView;
    //拖动
    private View dragView;
    //有两个点击退出入口，需防止重复退出
    boolean isDismissing = false;
    //action log
    private String showLogCode = "";
    /**
     * Stays empty unless set from KEY_LOGCODES; onDestroy skips logging while it is empty.
     */
    private String dismissLogCode = "";

    public static CtsFlightTimesDialog newInstance(Bundle arguments) {
        CtsFlightTimesDialog ctsFlightTimesDialog = new CtsFlightTimesDialog();
        ctsFlightTimesDialog.setArguments(arguments);
        return ctsFlightTimesDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logging here rather than in dismissSelf means the code is written whichever path ends
        // the fragment, not only the two dismiss entry points.
        if (!TextUtils.isEmpty(dismissLogCode)) {
            CtripActionLogUtil.logCode(dismissLogCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        travelCardModel = (TravelCardInformationModel) bundle.getSerializable(KEY_TRAVEL_CARD_MODEL);
        String[] logCodes = bundle.getStringArray(KEY_LOGCODES);
        // Example: {"a", "b"} logs "a" now and "b" on destroy, while a one-element array is
        // ignored entirely.
        if (logCodes != null && logCodes.length == 2) {
            showLogCode = logCodes[0];
            dismissLogCode = logCodes[1];
        }
        // Logged in onCreate, so it fires once per fragment instance rather than once per view
        // creation.
        if (!TextUtils.isEmpty(showLogCode)) {
            CtripActionLogUtil.logCode(showLogCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cts_flight_time_dailog_list_layout, container, false);
        FlightCardInformationModel flightCardModel = travelCardModel.flightCardModel;
        TimeZone timeZoneDepart;
        TimeZone timeZoneArrive;
        TextView tvPlanDepart;
        TextView tvPlanArrive;
        TextView tvActualDepart;
        TextView tvActualArrive;
        // True only when all four estimated and actual times are empty, leaving just the planned
        // times to display.
        boolean planOnly = StringUtil.isDateTimeEmpty(flightCardModel.estimateArrivalTime)
                && StringUtil.isDateTimeEmpty(flightCardModel.estimateDepartureTime)
                && StringUtil.isDateTimeEmpty(flightCardModel.actualArrivalTime)
                && StringUtil.isDateTimeEmpty(flightCardModel.actualDepartureTime);//是否只有计划信息
        // The TimeZone objects are used for the date labels in both rows; the time labels instead
        // pass the raw zone strings to getTimeFromData.
        timeZoneDepart = ScheduleDateUtil.makeTimeZone(flightCardModel.departureTimeZone);
        timeZoneArrive = ScheduleDateUtil.makeTimeZone(flightCardModel.arrivalTimeZone);

        // These top-row views show planned times when planOnly is true, otherwise actual or
        // estimated times.
        tvPlanDepart = (TextView) rootView.findViewById(R.id.flight_depart_top_time_title);
        tvActualDepart = (TextView) rootView.findViewById(R.id.flight_depart_top_time);
        TextView tvDateDepart = (TextView) rootView.findViewById(R.id.flight_depart_top_date);

        tvPlanArrive = (TextView) rootView.findViewById(R.id.flight_arrive_top_time_title);
        tvActualArrive = (TextView) rootView.findViewById(R.id.flight_arrive_top_time);
        TextView tvDateArrive = (TextView) rootView.findViewById(R.id.flight_arrive_top_time_date);

        ((TextView) rootView.findViewById(R.id.flight_depart_top_time_city)).setText(flightCardModel.departureCityName);
        ((TextView) rootView.findViewById(R.id.flight_arrive_top_time_city)).setText(flightCardModel.arrivalCityName);

        if (planOnly) {
            tvPlanDepart.setText(R.string.flight_depart_plan);
            // "--" is the fallback text handed to getTimeFromData, and the date uses a month-day
            // pattern in the departure zone.
            tvActualDepart.setText(ScheduleDateUtil.getTimeFromData(flightCardModel.departureTimeZone, flightCardModel.planDepartureTime, "--"));
            tvDateDepart.setText(ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZoneDepart, flightCardModel.planDepartureTime, "M月d日"));
            tvPlanArrive.setText(R.string.flight_arrive_plan);
            tvActualArrive.setText(ScheduleDateUtil.getTimeFromData(flightCardModel.arrivalTimeZone, flightCardModel.planArrivalTime, "--"));
            tvDateArrive.setText(ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZoneArrive, flightCardModel.planArrivalTime, "M月d日"));
            //只有计划信息，隐藏第二组时间和备注
            rootView.findViewById(R.id.flight_second_time_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.flight_info_notes).setVisibility(View.GONE);
        } else {
            ((TextView) rootView.findViewById(R.id.flight_depart_plan_city)).setText(flightCardModel.departureCityName);
            ((TextView) rootView.findViewById(R.id.flight_arrive_plan_city)).setText(flightCardModel.arrivalCityName);
            // Actual times take priority over estimated ones, and the choice rests on the
            // departure field only: if actualDepartureTime is set, the arrival is read from
            // actualArrivalTime even when that field is empty.
            if (!StringUtil.isDateTimeEmpty(flightCardModel.actualDepartureTime)) {
                tvPlanDepart.setText(R.string.flight_depart_actual);
                tvActualDepart.setText(ScheduleDateUtil.getTimeFromData(flightCardModel.departureTimeZone, flightCardModel.actualDepartureTime, "--"));
                tvDateDepart.setText(ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZoneDepart, flightCardModel.actualDepartureTime, "M月d日"));
                tvPlanArrive.setText(R.string.flight_arrive_actual);
                tvActualArrive.setText(ScheduleDateUtil.getTimeFromData(flightCardModel.arrivalTimeZone, flightCardModel.actualArrivalTime, "--"));
                tvDateArrive.setText(ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZoneArrive, flightCardModel.actualArrivalTime, "M月d日"));
            } else if (!StringUtil.isDateTimeEmpty(flightCardModel.estimateDepartureTime)) {
                tvPlanDepart.setText(R.string.flight_depart_estimate);
                tvActualDepart.setText(ScheduleDateUtil.getTimeFromData(flightCardModel.departureTimeZone, flightCardModel.estimateDepartureTime, "--"));
                tvDateDepart.setText(ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZoneDepart, flightCardModel.estimateDepartureTime, "M月d日"));
                tvPlanArrive.setText(R.string.flight_arrive_estimate);
                tvActualArrive.setText(ScheduleDateUtil.getTimeFromData(flightCardModel.arrivalTimeZone, flightCardModel.estimateArrivalTime, "--"));
                tvDateArrive.setText(ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZoneArrive, flightCardModel.estimateArrivalTime, "M月d日"));
            }

            // The same locals are reassigned to the second row's views, so the planned times below
            // land in that row instead of the top one.
            tvPlanDepart = (TextView) rootView.findViewById(R.id.flight_depart_plan_title);
            tvActualDepart = (TextView) rootView.findViewById(R.id.flight_depart_plan_time);
            tvDateDepart = (TextView) rootView.findViewById(R.id.flight_depart_plan_date);
            tvPlanArrive = (TextView) rootView.findViewById(R.id.flight_arrive_plan_title);
            tvActualArrive = (TextView) rootView.findViewById(R.id.flight_arrive_plan_time);
            tvDateArrive = (TextView) rootView.findViewById(R.id.flight_arrive_plan_date);

            tvPlanDepart.setText(R.string.flight_depart_plan);
            tvActualDepart.setText(ScheduleDateUtil.getTimeFromData(flightCardModel.departureTimeZone, flightCardModel.planDepartureTime, "--"));
            tvDateDepart.setText(ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZoneDepart, flightCardModel.planDepartureTime, "M月d日"));
            tvPlanArrive.setText(R.string.flight_arrive_plan);
            tvActualArrive.setText(ScheduleDateUtil.getTimeFromData(flightCardModel.arrivalTimeZone, flightCardModel.planArrivalTime, "--"));
            tvDateArrive.setText(ScheduleDateUtil.getCalendarStrBySimpleDateFormat(timeZoneArrive, flightCardModel.planArrivalTime, "M月d日"));
            // The notes text is the exemption string resource formatted with compliantPhone as its
            // single argument.
            TextView notesView = (TextView) rootView.findViewById(R.id.flight_info_notes);
            String compliantPhone = "";
            notesView.setText(getContext().getString(R.string.cts_flight_exemption, compliantPhone));
        }
        maskView = rootView.findViewById(R.id.cts_mask_view);
        dragView = rootView.findViewById(R.id.cts_need_drag_view);
        // A click on the root finishes at once with no exit animation and does not set
        // isDismissing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
        ((CtsOuterVerticalDragView) rootView).setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override
            public void onVerticalDragExit() {
                dismissSelfAnim();
            }
        });
        return rootView;
    }

    @Override
    public void dismissSelf() {
        // Finishing the Activity ends the popup; if the fragment is detached, getActivity is null
        // and nothing happens.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void dismissSelfAnim() {
        // This default listener finishes the Activity only after the exit animation ends.
        dismissSelfAnim(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissSelf();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 退出动画只执行一次
     */
    public void dismissSelfAnim(Animation.AnimationListener listener) {
        // The first call sets the flag and starts AnimHelper's animation on the mask and drag
        // views; later calls are ignored, so repeated drag exits cannot start a second animation.
        // The flag is never reset.
        if (!isDismissing) {
            isDismissing = true;
            AnimHelper.dismissSelfAnim(maskView, dragView, listener);
        }
    }
}
