/*
 * Renders an activity memo card in a list that recycles its views. createView either inflates a
 * fresh layout or reuses a recycled one. bindHeader looks up the child views once and stores them
 * as the view's tag. bindContent and bindFooter read that tag back to fill in the memo text, time
 * range, preview and conflict views, and the preview click handler. A newly inflated view has no
 * tag until bindHeader sets one, so bindHeader has to run before the other two binds. A tap opens
 * the add-card page for the card's smartTripId, and a long press defers to the base class unless
 * the memo edit fragment is already shown.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import ctrip.android.schedule.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.schedule.business.generate.model.ScheduleActivityMemoCardInformationModel;
import ctrip.android.schedule.business.generate.model.ScheduleCardInformationModel;
import ctrip.android.schedule.card.CardHostBase;
import ctrip.android.schedule.card.base.BaseCard;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.widget.ScheduleCardViewHolder;

import java.util.TimeZone;

/**
 * Card for a user's activity memo. createScheduleCardHelper returns null, so it has no presenter.
 */
public class CtsMemoCardImpl2 extends BaseCard {

	public CtsMemoCardImpl2(Context appContext,ScheduleCardInformationModel cardModel, CardHostBase cardHost) {
		super(appContext);
		this.cardModel = cardModel;
		this.cardHost = cardHost;
	}

	@Override
	protected ctrip.android.schedule.card.cardimpl.BaseCard createScheduleCardHelper() {
		return null;
	}

	@Override
	protected View createView(View convertView, ViewGroup parent) {
		
		View v;
		if( convertView == null ){
			// if it's not recycled, initialize some attributes
			setMaskEnabled(true);
			CtsLog.d("getView::creat CtsMemoCardImpl View!!!!");
			v = inflater.inflate(R.layout.cts_travel_schedule_activity_layout, parent, false);
		}else{
			setMaskEnabled(false);
			v = convertView;
			// A recycled view already carries the holder stored by bindHeader, so the holder is
			// taken from the tag instead of being looked up again.
			holder = (ScheduleCardViewHolder)v.getTag();
		}
		return v;
	}

	@Override
	protected void bindHeader(View v) {
		holder = new ScheduleCardViewHolder();

		holder.timeTipView = v.findViewById(R.id.time_tip_lv);
		holder.selectCheckBox = (CheckBox)v.findViewById(R.id.travel__card_ck);
		holder.slidingLayout = v.findViewById(R.id.travel_schedule_main_card_view);
		holder.topMaskView = v.findViewById(R.id.travel_schedule_top_mask_view);
		holder.maskView = v.findViewById(R.id.travel_schedule_mask_area_layout);
		holder.cardContentLayout = (FrameLayout)v.findViewById(R.id.cts_card_content_layout);
		holder.activityContentText = (TextView)v.findViewById(R.id.cts_activity_content_tv);
		holder.activityDateText = (TextView)v.findViewById(R.id.cts_activity_date_tv);
		holder.activityConflictText = (TextView)v.findViewById(R.id.cts_activity_confilct_tv);
		holder.previewChangeView = v.findViewById(R.id.cts_preview_change_view);
		holder.recommendLayout = (LinearLayout)v.findViewById(R.id.travel_schedule_recommend);
		
		// Storing the holder in the tag lets createView and bindContent read it back from a recycled
		// view.
		v.setTag(holder);
	}

	@Override
	protected void bindContent(View v) {
		ScheduleCardViewHolder holder = (ScheduleCardViewHolder)v.getTag();
		ScheduleActivityMemoCardInformationModel activityModel=cardModel.activityMemoCardModel;
		
		
		CtsViewUtil.setGoneIfTextNone(holder.activityContentText, activityModel.content);
		if(activityModel.isAllDay){
			holder.activityDateText.setText("全天");
		}else {
			// Times are formatted as 24-hour HH:mm in the device's default time zone; for example,
			// a 09:00 start and a 10:30 end give "09:00-10:30". If either side formats to empty,
			// the view gets an empty string rather than half a range.
			String beginHour=CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), activityModel.beginTime,"HH:mm");
			String endtHour=CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), activityModel.endTime,"HH:mm");
			String strInfo="";
			if(CtsStringUtil.isNoEmpty(beginHour) && CtsStringUtil.isNoEmpty(endtHour)){
				strInfo=beginHour+"-"+endtHour;
			}
			holder.activityDateText.setText(strInfo);
		}
		
		
		boolean isShowPreviewEdite=false;
		// Only a card whose smartTripId is 0 shows the preview edit view. Any other id hides it,
		// and the conflict text below is then hidden too.
		if( cardModel.smartTripId==0 ){
			isShowPreviewEdite=true;
		}
		holder.previewChangeView.setVisibility( isShowPreviewEdite?View.VISIBLE:View.GONE );
		
		//修复冲突风格
		if (this.extraFlag && isShowPreviewEdite ) {
			holder.activityConflictText.setVisibility(View.VISIBLE);
			// The conflict message comes from the shared list data manager's activity model log,
			// not from this card's own model.
			String showInfo=CtsCardsListShowDataMgr.getInstance().activityModel.log.toString();//显示冲突错误信息
			CtsViewUtil.setGoneIfTextNone(holder.activityConflictText, showInfo);
		} else {
			holder.activityConflictText.setVisibility(View.GONE);
		}
		

		// extraFlag forces the recommend flag on; otherwise the flag follows
		// isOverseasOfDisplayedCity. Only bindTimeline receives the flag, while configRecommend is
		// called in every case.
		boolean isShowRecommend=cardModel.isOverseasOfDisplayedCity;
		if(this.extraFlag){
			isShowRecommend=true;
		}
		configRecommend(holder.recommendLayout);
		bindTimeline(holder.timeTipView, isShowRecommend);
	}

	@Override
	protected void bindFooter(View v) {
		ScheduleCardViewHolder holder = (ScheduleCardViewHolder)v.getTag();
		// set background color
		bindClickListeners(holder);

		holder.previewChangeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing the cardHost activity leaves the preview. Nothing happens when no cardHost
				// activity is available.
				if(resolveActivity()!=null){
					CtsActionLogUtil.logCode("c_activity_preview_modify_click");
					resolveActivity().finish();
				}
			}
		});
		
	
	}

	@Override
	public void onViewClick(View v) {
		v.getId();
		// Every tap opens the add-card page with this card's smartTripId, whichever view was
		// clicked, and then logs the click.
		CtsBusMgr.gotoAddCardPage(appContext, cardModel.smartTripId);
		CtsActionLogUtil.logCode("c_activity_card_detail");
	}
	
	@Override
	public boolean onLongClick(View v) {
		// The base long-press handling runs only when no fragment tagged TravelMemorandumEdit is
		// attached. The method returns false in both cases, so the event is never consumed here.
		if( cardHost.getFragment().getFragmentManager().findFragmentByTag("TravelMemorandumEdit") == null ){
			super.onLongClick(v);
		}
		return false;
	}

	

	
}
