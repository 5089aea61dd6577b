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
 * Card for a user's activity memo. createPresenter returns null, so it has no presenter.
 */
public class CtsMemoCardImpl2 extends BaseCard {

	public CtsMemoCardImpl2(Context context,ScheduleCardInformationModel cardModel, CardHostBase host) {
		super(context);
		this.cardModel = cardModel;
		this.host = host;
	}

	@Override
	protected CardPresenter createPresenter() {
		return null;
	}

	@Override
	protected View getView(View convertView, ViewGroup parent) {
		
		View v;
		// A null convertView means a fresh inflate, marked as created. A recycled view instead
		// reuses the holder stored in its tag.
		if( convertView == null ){
			// if it's not recycled, initialize some attributes
			setViewCreated(true);
			CtsLog.d("getView::creat CtsMemoCardImpl View!!!!");
			v = inflater.inflate(R.layout.cts_travel_schedule_activity_layout, parent, false);
		}else{
			setViewCreated(false);
			v = convertView;
			viewHolder = (ScheduleCardViewHolder)v.getTag();
		}
		return v;
	}

	@Override
	protected void initViewHolder(View v) {
		viewHolder = new ScheduleCardViewHolder();

		viewHolder.timeTipView = v.findViewById(R.id.time_tip_lv);
		viewHolder.cardCheckBox = (CheckBox)v.findViewById(R.id.travel__card_ck);
		viewHolder.mainCardView = v.findViewById(R.id.travel_schedule_main_card_view);
		viewHolder.topMaskView = v.findViewById(R.id.travel_schedule_top_mask_view);
		viewHolder.maskAreaLayout = v.findViewById(R.id.travel_schedule_mask_area_layout);
		viewHolder.cardContentLayout = (FrameLayout)v.findViewById(R.id.cts_card_content_layout);
		viewHolder.activityContentText = (TextView)v.findViewById(R.id.cts_activity_content_tv);
		viewHolder.activityDateText = (TextView)v.findViewById(R.id.cts_activity_date_tv);
		viewHolder.activityConflictText = (TextView)v.findViewById(R.id.cts_activity_confilct_tv);
		viewHolder.previewChangeView = v.findViewById(R.id.cts_preview_change_view);
		viewHolder.recommendLayout = (LinearLayout)v.findViewById(R.id.travel_schedule_recommend);
		
		// Storing the holder in the tag lets getView and bindView read it back from a recycled
		// view.
		v.setTag(viewHolder);
	}

	@Override
	protected void bindView(View v) {
		ScheduleCardViewHolder holder = (ScheduleCardViewHolder)v.getTag();
		ScheduleActivityMemoCardInformationModel activityModel=cardModel.activityMemoCardModel;
		
		
		CtsViewUtil.setGoneIfTextNone(holder.activityContentText, activityModel.content);
		// All-day memos show the fixed label instead of a time range.
		if(activityModel.isAllDay){
			holder.activityDateText.setText("全天");
		}else {
			// Times are formatted in the device's default time zone, not one stored with the memo.
			String beginHour=CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), activityModel.beginTime,"HH:mm");
			String endtHour=CtsDateUtil.getCalendarStrBySimpleDateFormat(TimeZone.getDefault(), activityModel.endTime,"HH:mm");
			String strInfo="";
			// The range shows only when both ends format to non-empty text. Otherwise the field is
			// set to an empty string.
			if(CtsStringUtil.isNoEmpty(beginHour) && CtsStringUtil.isNoEmpty(endtHour)){
				strInfo=beginHour+"-"+endtHour;
			}
			holder.activityDateText.setText(strInfo);
		}
		
		
		boolean isShowPreviewEdite=false;
		// Preview editing is offered only when the smart trip id is zero.
		if( cardModel.smartTripId==0 ){
			isShowPreviewEdite=true;
		}
		holder.previewChangeView.setVisibility( isShowPreviewEdite?View.VISIBLE:View.GONE );
		
		//修复冲突风格
		if (this.conflictMode && isShowPreviewEdite ) {
			holder.activityConflictText.setVisibility(View.VISIBLE);
			String showInfo=CtsCardsListShowDataMgr.getInstance().activityModel.conflictInfo.toString();//显示冲突错误信息
			CtsViewUtil.setGoneIfTextNone(holder.activityConflictText, showInfo);
		} else {
			holder.activityConflictText.setVisibility(View.GONE);
		}
		

		boolean isShowRecommend=cardModel.isOverseasOfDisplayedCity;
		// Conflict mode forces the flag on. The flag only drives the time tip; the recommend
		// layout is bound either way.
		if(this.conflictMode){
			isShowRecommend=true;
		}
		bindRecommendView(holder.recommendLayout);
		showTimeTip(holder.timeTipView, isShowRecommend);
	}

	@Override
	protected void refreshView(View v) {
		ScheduleCardViewHolder holder = (ScheduleCardViewHolder)v.getTag();
		// set background color
		setCardBackground(holder);

		holder.previewChangeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing the host activity leaves the preview. Nothing happens when no host
				// activity is available.
				if(getHostActivity()!=null){
					CtsActionLogUtil.logCode("c_activity_preview_modify_click");
					getHostActivity().finish();
				}
			}
		});
		
	
	}

	@Override
	public void onViewClick(View v) {
		v.getId();
		CtsBusMgr.gotoAddCardPage(context, cardModel.smartTripId);
		CtsActionLogUtil.logCode("c_activity_card_detail");
	}
	
	@Override
	public boolean onLongClick(View v) {
		// Base long-click handling is skipped while a fragment tagged TravelMemorandumEdit is
		// attached. Returning false leaves the event unconsumed in both cases.
		if( host.getFragment().getFragmentManager().findFragmentByTag("TravelMemorandumEdit") == null ){
			super.onLongClick(v);
		}
		return false;
	}

	

	
}
