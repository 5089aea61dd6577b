/*
 * Shows a flight's departure and arrival times in a dialog fragment. onCreate reads the card model
 * and an optional pair of log codes from the arguments; it logs the first code at once and keeps
 * the second for onDestroy. onCreateView fills the top row with actual, estimated or planned
 * times, and adds a second row of planned times when any actual or estimated time exists. A tap on
 * the root finishes the host activity at once, while a vertical drag-out first runs an exit
 * animation on the mask and drag views. Arguments must be set, as newInstance does, before
 * onCreate runs, because onCreate reads them without a null check.
 */
package ctrip.android.schedule.card.cardimpl;

import android.app.Activity;
import android.os.Bundle;
import ctrip.android.schedule.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleFlightCardInformationModel;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.foundation.util.StringUtil;

import java.util.TimeZone;

public class CtsFlightTimesDialog extends ScheduleDialogFragment{
	public static final String TAG = CtsFlightTimesDialog.class.getSimpleName();
	/**
	 * Callers must build the argument bundle under this key, and onCreateView needs the card and
	 * its flightCardModel.
	 */
	public static final String KEY_TRAVEL_CARD_MODEL = "Key_ScheduleCardInformationModel";
	/**
	 * Expects a String array of exactly two codes: the create code first, the destroy code second.
	 */
	public static final String KEY_LOGCODES = "key_log_codes";
	View rootView;
	ScheduleCardInformationModel cardModel;
	/**
	 * An empty code means nothing is logged for that event.
	 */
	private String createLogCode = "";
	private String destroyLogCode = "";

	public static CtsFlightTimesDialog newInstance(Bundle bundle){
		CtsFlightTimesDialog dialog = new CtsFlightTimesDialog();
		// Keeping the bundle as fragment arguments lets it be read again when the fragment is
		// recreated.
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Logs only if onCreate received a two-element code array with a non-empty second entry.
		if (!TextUtils.isEmpty(destroyLogCode)){
			CtsActionLogUtil.logCode(destroyLogCode);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		cardModel = (ScheduleCardInformationModel) bundle.getSerializable(KEY_TRAVEL_CARD_MODEL);
		String[] logCodes = bundle.getStringArray(KEY_LOGCODES);
		// Any other length, such as a single code, leaves both codes empty, so neither event is
		// logged.
		if (logCodes != null && logCodes.length == 2){
			createLogCode = logCodes[0];
			destroyLogCode = logCodes[1];
		}
		if (!TextUtils.isEmpty(createLogCode)){
			CtsActionLogUtil.logCode(createLogCode);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.cts_flight_time_dailog_list_layout, container, false);
		ScheduleFlightCardInformationModel cardModelFlight = cardModel.flightCardModel;

		// True only when all four actual and estimated times are empty; then only planned times
		// appear, in the top row.
		boolean isFlightTimeEmpty = StringUtil.isDateTimeEmpty(cardModelFlight.estimateArrivalTime)
				&& StringUtil.isDateTimeEmpty(cardModelFlight.estimateDepartureTime)
				&& StringUtil.isDateTimeEmpty(cardModelFlight.actualArrivalTime)
				&& StringUtil.isDateTimeEmpty(cardModelFlight.actualDepartureTime);

		// The zones are built once and used for every date label, so each date shows in its own
		// airport's local day.
		TimeZone timeZoneStart = CtsDateUtil.makeTimeZone(cardModelFlight.departureTimeZone);
		TimeZone timeZoneEnd = CtsDateUtil.makeTimeZone(cardModelFlight.arrivalTimeZone);

		TextView departTopTimeTitle = (TextView) rootView.findViewById(R.id.flight_depart_top_time_title);
		TextView departTopTime = (TextView) rootView.findViewById(R.id.flight_depart_top_time);
		TextView departTopDate = (TextView) rootView.findViewById(R.id.flight_depart_top_date);
		TextView arriveTopTimeTitle = (TextView) rootView.findViewById(R.id.flight_arrive_top_time_title);
		TextView arriveTopTime = (TextView) rootView.findViewById(R.id.flight_arrive_top_time);
		TextView arriveTopDate = (TextView) rootView.findViewById(R.id.flight_arrive_top_time_date);

		TextView departTopCity = (TextView) rootView.findViewById(R.id.flight_depart_top_time_city);
		departTopCity.setText(cardModelFlight.departureCityName);
		TextView arriveTopCity = (TextView) rootView.findViewById(R.id.flight_arrive_top_time_city);
		arriveTopCity.setText(cardModelFlight.arrivalCityName);
		if (isFlightTimeEmpty) {
			departTopTimeTitle.setText(R.string.flight_depart_plan);
			departTopTime.setText(CtsDateUtil.getTimeFromData(
					cardModelFlight.departureTimeZone,
					cardModelFlight.planDepartureTime, "--"));
			departTopDate.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZoneStart,
					cardModelFlight.planDepartureTime, "M月d日"));

			arriveTopTimeTitle.setText(R.string.flight_arrive_plan);
			arriveTopTime.setText(CtsDateUtil.getTimeFromData(cardModelFlight.arrivalTimeZone,
					cardModelFlight.planArrivalTime, "--"));
			arriveTopDate.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(
					timeZoneEnd,
					cardModelFlight.planArrivalTime, "M月d日"));
			// In plan-only mode, the second row and the notes are hidden.
			rootView.findViewById(R.id.flight_second_time_container).setVisibility(View.GONE);
			rootView.findViewById(R.id.flight_info_notes).setVisibility(View.GONE);
		}else{
			TextView departPlanCity = (TextView) rootView.findViewById(R.id.flight_depart_plan_city);
			departPlanCity.setText(cardModelFlight.departureCityName);
			TextView arrivePlanCity = (TextView) rootView.findViewById(R.id.flight_arrive_plan_city);
			arrivePlanCity.setText(cardModelFlight.arrivalCityName);
			// The branch is chosen by the departure time alone, so the arrival label always
			// matches the departure's kind (actual or estimate) whatever the arrival field holds.
			if (!StringUtil.isDateTimeEmpty(cardModelFlight.actualDepartureTime)) {
				departTopTimeTitle.setText(R.string.flight_depart_actual);
				departTopTime.setText(CtsDateUtil.getTimeFromData(
						cardModelFlight.departureTimeZone,
						cardModelFlight.actualDepartureTime, "--"));
				departTopDate.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZoneStart,
						cardModelFlight.actualDepartureTime, "M月d日"));

				arriveTopTimeTitle.setText(R.string.flight_arrive_actual);
				arriveTopTime.setText(CtsDateUtil.getTimeFromData(
						cardModelFlight.arrivalTimeZone,
						cardModelFlight.actualArrivalTime, "--"));
				arriveTopDate.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(
						timeZoneEnd,
						cardModelFlight.actualArrivalTime, "M月d日"));
			} else if (!StringUtil.isDateTimeEmpty(cardModelFlight.estimateDepartureTime)) {
				departTopTimeTitle.setText(R.string.flight_depart_estimate);
				departTopTime.setText(CtsDateUtil.getTimeFromData(
						cardModelFlight.departureTimeZone,
						cardModelFlight.estimateDepartureTime, "--"));
				departTopDate.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZoneStart,
						cardModelFlight.estimateDepartureTime, "M月d日"));

				arriveTopTimeTitle.setText(R.string.flight_arrive_estimate);
				arriveTopTime.setText(CtsDateUtil.getTimeFromData(cardModelFlight.arrivalTimeZone,
						cardModelFlight.estimateArrivalTime, "--"));
				arriveTopDate.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(
						timeZoneEnd,
						cardModelFlight.estimateArrivalTime, "M月d日"));
			}

			TextView departPlanTitle = (TextView) rootView.findViewById(R.id.flight_depart_plan_title);
			TextView departPlanTime = (TextView) rootView.findViewById(R.id.flight_depart_plan_time);
			TextView departPlanDate = (TextView) rootView.findViewById(R.id.flight_depart_plan_date);
			TextView arrivePlanTitle = (TextView) rootView.findViewById(R.id.flight_arrive_plan_title);
			TextView arrivePlanTime = (TextView) rootView.findViewById(R.id.flight_arrive_plan_time);
			TextView arrivePlanDate = (TextView) rootView.findViewById(R.id.flight_arrive_plan_date);

			// Whenever any actual or estimated time exists, the second row always shows the
			// planned times.
			departPlanTitle.setText(R.string.flight_depart_plan);
			departPlanTime.setText(CtsDateUtil.getTimeFromData(
					cardModelFlight.departureTimeZone, cardModelFlight.planDepartureTime,
					"--"));
			departPlanDate.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZoneStart,
					cardModelFlight.planDepartureTime, "M月d日"));

			arrivePlanTitle.setText(R.string.flight_arrive_plan);
			arrivePlanTime.setText(CtsDateUtil.getTimeFromData(
					cardModelFlight.arrivalTimeZone, cardModelFlight.planArrivalTime, "--"));

			arrivePlanDate.setText(CtsDateUtil.getCalendarStrBySimpleDateFormat(timeZoneEnd,
					cardModelFlight.planArrivalTime, "M月d日"));

			TextView tViewNotes = (TextView) rootView.findViewById(R.id.flight_info_notes);
			// The format argument of the exemption note is filled with an empty string.
			tViewNotes.setText(getContext().getString(R.string.cts_flight_exemption, ""));
		}
		// Both views are kept for dismissSelfAnim; the root must be a CtsOuterVerticalDragView,
		// because it is cast to one for the drag listener.
		maskView = rootView.findViewById(R.id.cts_mask_view);
		dragView = rootView.findViewById(R.id.cts_need_drag_view);
		// A tap anywhere on the root finishes the activity at once, with no exit animation.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismissSelf();
			}
		});
		((CtsOuterVerticalDragView)rootView).setOnVerticalDragListener(
				new CtsOuterVerticalDragView.OnVerticalDragListener() {
					@Override
					public void onVerticalDragExit() {
						dismissSelfAnim();
					}
				});

		return rootView;
	}

	@Override
	public void dismissSelf() {
		Activity activity = getActivity();
		if (activity != null){
			activity.finish();
		}
	}

	public void dismissSelfAnim(){
		// Finishing is deferred until the exit animation ends, so the activity stays visible while
		// the views animate out.
		dismissSelfAnim(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				dismissSelf();
			}
		});
	}

	/**
	 * Set once and never reset, so after the first animated dismissal every later call is ignored.
	 */
	boolean dismissing = false;
	private View maskView;
	private View dragView;

	public void dismissSelfAnim(Animation.AnimationListener listener) {
		// This guard stops a repeated drag exit from starting a second animation, and with it a
		// second finish.
		if(!dismissing){
			this.dismissing = true;
			CtsAnimHelper.dismissSelfAnim(maskView, dragView, listener);
		}
	}

}
