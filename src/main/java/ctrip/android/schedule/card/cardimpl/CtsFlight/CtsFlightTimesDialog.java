/*
 * Shows a flight's departure and arrival times in a full-screen draggable panel, built from a
 * ScheduleCardInformationModel passed in the fragment arguments. onCreate reads the model and an
 * optional pair of log codes and logs the first code; onDestroy logs the second. onCreateView
 * chooses which times fill the main block. When every actual and estimated time is empty it shows
 * planned times; otherwise it prefers actual times, then estimated ones, and moves planned times
 * to a separate block. A tap finishes the host Activity at once. A finished vertical drag first
 * runs an exit animation over the header and footer views, and isDismissing makes sure that
 * animation starts only once.
 */
package ctrip.android.schedule.card.cardimpl.CtsFlight;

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
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generatesoa.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

public class CtsFlightTimesDialog extends ScheduleDialogFragment {

    /**
     * Holds the simple class name, "CtsFlightTimesDialog".
     */
    public static final String TAG = CtsFlightTimesDialog.class.getSimpleName();

    /**
     * Both codes start empty, so when the arguments carry no valid pair the TextUtils.isEmpty
     * checks skip logging.
     */
    private String createLogCode = "";
    private String destroyLogCode = "";

    /**
     * Looked up in onCreateView and animated out by dismissSelfAnim; they stay null until the view
     * has been created.
     */
    private View headerView;
    private View footerView;

    View rootView;
    /**
     * Set by the first animated dismissal and never reset, so any later dismissSelfAnim call on
     * this instance returns at once.
     */
    boolean isDismissing = false;

    /**
     * Argument key for the serializable card model; onCreateView dereferences its flightCard, so
     * the bundle must carry a model whose flightCard is non-null.
     */
    public static final String KEY_TRAVEL_CARD_MODEL = "Key_ScheduleCardInformationModel";
    ScheduleCardInformationModel travelCardModel;

    /**
     * Argument key for a String array of log codes; only an array of exactly two entries is used,
     * with index 0 logged on create and index 1 on destroy.
     */
    public static final String KEY_LOGCODES = "key_log_codes";

    /**
     * onCreate calls getArguments() with no null check, so build the dialog here with a non-null
     * bundle rather than through the bare constructor.
     */
    public static CtsFlightTimesDialog newInstance(Bundle bundle) {
        CtsFlightTimesDialog dialog = new CtsFlightTimesDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown; nothing is logged when the arguments gave no
        // two-entry code array.
        if (!TextUtils.isEmpty(destroyLogCode)) {
            CtsActionLogUtil.logCode(destroyLogCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        travelCardModel = (ScheduleCardInformationModel) bundle.getSerializable(KEY_TRAVEL_CARD_MODEL);
        String[] logCodes = bundle.getStringArray(KEY_LOGCODES);
        // A null array, or one of any other length such as three entries, leaves both codes empty,
        // so neither create nor destroy is logged.
        if (logCodes != null && logCodes.length == 2) {
            createLogCode = logCodes[0];
            destroyLogCode = logCodes[1];
        }
        if (!TextUtils.isEmpty(createLogCode)) {
            CtsActionLogUtil.logCode(createLogCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cts__dialog_flight_times, container, false);
        ScheduleFlightCardInformationModel flightCard = travelCardModel.flightCard;

        // True only when all four actual and estimated times are empty by
        // StringUtil.isDateTimeEmpty; planned times are not checked, so a card that has only
        // planned times takes the first branch.
        boolean allTimeEmpty = StringUtil.isDateTimeEmpty(flightCard.estimateArrivalTime) &&
                StringUtil.isDateTimeEmpty(flightCard.estimateDepartureTime) &&
                StringUtil.isDateTimeEmpty(flightCard.actualArrivalTime) &&
                StringUtil.isDateTimeEmpty(flightCard.actualDepartureTime);

        // TimeZone objects are used only for the date sub-lines, while getTimeFromData takes the
        // raw zone strings from flightCard.
        TimeZone departureTimeZone = CtsDateUtil.makeTimeZone(flightCard.departureTimeZone);
        TimeZone arrivalTimeZone = CtsDateUtil.makeTimeZone(flightCard.arrivalTimeZone);

        TextView tvDepartureTimesCaption = rootView.findViewById(R.id.tv_flight_departure_caption);
        TextView tvDepartureTimesMajor = rootView.findViewById(R.id.tv_flight_departure_time_major);
        TextView tvDepartureTimesMajorSub = rootView.findViewById(R.id.tv_flight_departure_time_major_subline);
        TextView tvArrivalTimesCaption = rootView.findViewById(R.id.tv_flight_arrival_time_caption);
        TextView tvArrivalTimesMajor = rootView.findViewById(R.id.tv_flight_arrival_times_major);
        TextView tvArrivalTimesMajorSub = rootView.findViewById(R.id.tv_flight_arrival_times_major_subline);

        TextView tvDepartureCitySecondary = rootView.findViewById(R.id.tv_flight_departure_city_secondary);
        TextView tvArrivalCitySecondary = rootView.findViewById(R.id.tv_flight_arrival_city_secondary);
        // The secondary city labels are filled in both branches; the primary ones are filled only
        // when some actual or estimated time exists.
        tvDepartureCitySecondary.setText(flightCard.departureCityName);
        tvArrivalCitySecondary.setText(flightCard.arrivalCityName);

        if (allTimeEmpty) {
            //飞行时间全空, 设主时间为计划时间, 隐藏计划时间块和航班不正常标题
            tvDepartureTimesCaption.setText(R.string.cts_flight_times_plan_departure_caption);
            // Each time line passes the zone string, the timestamp and "--" to getTimeFromData;
            // each date line formats the same timestamp in that zone with the pattern "M月d日".
            tvDepartureTimesMajor.setText(CtsDateUtil.getTimeFromData(flightCard.departureTimeZone,flightCard.planDepartureTime,"--"));
            tvDepartureTimesMajorSub.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTimeZone,flightCard.planDepartureTime,"M月d日"));

            tvArrivalTimesCaption.setText(R.string.cts_flight_times_plan_arrival_caption);
            tvArrivalTimesMajor.setText(CtsDateUtil.getTimeFromData(flightCard.arrivalTimeZone,flightCard.planArrivalTime,"--"));
            tvArrivalTimesMajorSub.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(arrivalTimeZone,flightCard.planArrivalTime,"M月d日"));

            View flDeparturePlanTimes = rootView.findViewById(R.id.fl_flight_departure_plan_times);
            flDeparturePlanTimes.setVisibility(View.GONE);
            View tvFlightAbnormalTitle = rootView.findViewById(R.id.tv_flight_abnormal_title);
            tvFlightAbnormalTitle.setVisibility(View.GONE);
        } else {
            TextView tvDepartureCityPrimary = rootView.findViewById(R.id.tv_flight_departure_city_primary);
            TextView tvArrivalCityPrimary = rootView.findViewById(R.id.tv_flight_arrival_city_primary);
            tvDepartureCityPrimary.setText(flightCard.departureCityName);
            tvArrivalCityPrimary.setText(flightCard.arrivalCityName);

            // The choice follows the departure side alone: once an actual departure exists, the
            // arrival side shows the actual arrival even when that value is empty.
            if (!StringUtil.isDateTimeEmpty(flightCard.actualDepartureTime)) {
                tvDepartureTimesCaption.setText(R.string.cts_flight_times_actual_departure_caption);
                tvDepartureTimesMajor.setText(CtsDateUtil.getTimeFromData(flightCard.departureTimeZone,flightCard.actualDepartureTime,"--"));
                tvDepartureTimesMajorSub.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTimeZone,flightCard.actualDepartureTime,"M月d日"));

                tvArrivalTimesCaption.setText(R.string.cts_flight_times_actual_arrival_caption);
                tvArrivalTimesMajor.setText(CtsDateUtil.getTimeFromData(flightCard.arrivalTimeZone,flightCard.actualArrivalTime,"--"));
                tvArrivalTimesMajorSub.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(arrivalTimeZone,flightCard.actualArrivalTime,"M月d日"));
            } else {
                // When some arrival time is set but neither an actual nor an estimated departure
                // is, no main caption or time is set here, and those views keep what the layout
                // gives them.
                if (!StringUtil.isDateTimeEmpty(flightCard.estimateDepartureTime)) {
                    tvDepartureTimesCaption.setText(R.string.cts_flight_times_estimate_departure_caption);
                    tvDepartureTimesMajor.setText(CtsDateUtil.getTimeFromData(flightCard.departureTimeZone,flightCard.estimateDepartureTime,"--"));
                    tvDepartureTimesMajorSub.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTimeZone,flightCard.estimateDepartureTime,"M月d日"));

                    tvArrivalTimesCaption.setText(R.string.cts_flight_times_estimate_arrival_caption);
                    tvArrivalTimesMajor.setText(CtsDateUtil.getTimeFromData(flightCard.arrivalTimeZone,flightCard.estimateArrivalTime,"--"));
                    tvArrivalTimesMajorSub.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(arrivalTimeZone,flightCard.estimateArrivalTime,"M月d日"));
                }
            }

            // In this branch the planned times get their own block, which the all-empty branch
            // hides.
            TextView tvDeparturePlanTimesCaption = rootView.findViewById(R.id.tv_flight_departure_times_caption_plan);
            TextView tvDeparturePlanTimes = rootView.findViewById(R.id.tv_flight_departure_time_major_plan);
            TextView tvDeparturePlanDate = rootView.findViewById(R.id.tv_flight_departure_date_plan);
            TextView tvArrivalPlanTimesCaption = rootView.findViewById(R.id.tv_flight_arrival_times_caption_plan);
            TextView tvArrivalPlanTimes = rootView.findViewById(R.id.tv_flight_arrival_times_major_plan);
            TextView tvArrivalPlanDate = rootView.findViewById(R.id.tv_flight_arrival_date_plan);

            tvDeparturePlanTimesCaption.setText(R.string.cts_flight_times_plan_departure_caption);
            tvDeparturePlanTimes.setText(CtsDateUtil.getTimeFromData(flightCard.departureTimeZone,flightCard.planDepartureTime,"--"));
            tvDeparturePlanDate.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(departureTimeZone,flightCard.planDepartureTime, "M月d日"));

            tvArrivalPlanTimesCaption.setText(R.string.cts_flight_times_plan_arrival_caption);
            tvArrivalPlanTimes.setText(CtsDateUtil.getTimeFromData(flightCard.arrivalTimeZone,flightCard.planArrivalTime,"--"));
            tvArrivalPlanDate.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(arrivalTimeZone,flightCard.planArrivalTime, "M月d日"));

            TextView tvFlightAbnormalTitle = rootView.findViewById(R.id.tv_flight_abnormal_title);
            // The abnormal-title format string is filled with an empty argument.
            tvFlightAbnormalTitle.setText(getContext().getString(R.string.cts_duration_of_flight_abnormal, ""));
        }

        // Kept in fields because dismissSelfAnim animates exactly these two views.
        headerView = rootView.findViewById(R.id.v_headerview);
        footerView = rootView.findViewById(R.id.v_footerview);

        //外层 click
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rootView click 关闭
                dismissSelf();
            }
        });

        //拖动 关闭
        ((CtsOuterVerticalDragView) rootView)
                .setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
                    @Override
                    public void onVerticalDragExit() {
                        dismissSelfAnim(); //动画过场的Exit
                    }
                });
        return rootView;
    }

    @Override
    public void dismissSelf() {
        //退出了当前Activity
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * This is the animated close: its listener finishes the Activity only when the exit animation
     * ends.
     */
    public void dismissSelfAnim() {
        dismissSelfAnim(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissSelf(); //关闭
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The isDismissing guard ignores a second call, for example a repeated drag exit, so the
     * animation is not started twice; the caller's listener decides what happens when the
     * animation ends.
     */
    public void dismissSelfAnim(Animation.AnimationListener animationListener) {
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        CtsAnimHelper.dismissSelfAnim(headerView, footerView, animationListener);
    }
}
