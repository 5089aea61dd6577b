/*
 * Card view for the plan chosen by CtsMyPathMgr. setMyPathData reads getShowMyPath, fills the
 * title, summary, cover and date range, and binds the set-date, share and delete buttons. Tapping
 * the card opens that plan's daily path page, and tapping the entry area opens the plan list. Date
 * changes and deletes go through sendUpdateTravelPlan with types 3 and 4, then post a
 * REFRESH_MY_TRAVEL_LIST event. A successful delete also notifies the listener given to
 * setCallBack. Clicks and exposures are logged through CtsActionLogUtil.
 */
package ctrip.android.schedule.module.dailypath;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basecupui.dialog.IBaseDialogInterface;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generatesoa.UpdateTravelPlanInfoResponse;
import ctrip.android.schedule.business.generatesoa.model.TravelPlanInfoModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.ResponseCallback2;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.module.addcard.AddCardCalendar;
import ctrip.android.schedule.module.dailypath.popwindow.OnPathDeletedListener;
import ctrip.android.schedule.module.dailypath.popwindow.PopMenuHelper;
import ctrip.android.schedule.module.mainlist.smartspace.CtsSmartSpaceV2HeadMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.schedule.util.CtsDialogUtil;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.CtsToast;
import ctrip.android.schedule.util.CtsViewUtil;
import ctrip.android.schedule.widget.dialog.calendar.CtsCalendarConstance;
import ctrip.android.schedule.widget.roundimageview.CtsRoundedImageView;
import ctrip.business.share.CTShare;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/***
 * 云旅行-我的路线
 */
public class CtsMyPathView extends RelativeLayout {
  /**
   * Child views, looked up once in initViews from the inflated layout.
   */
  View entryArea;
  CtsRoundedImageView image;
  TextView title;
  TextView summary;
  TextView dateText;
  TextView noDateText;
  TextView setDateButton;
  TextView shareButton;
  TextView deleteButton;
  /**
   * Both constructors inflate the layout, so the view works when built in code or from XML.
   */
  public CtsMyPathView(Context context) {
    super(context);
    initViews(context);
  }
  public CtsMyPathView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }
  /**
   * The plan bound by the last setMyPathData call. It is the same object held in the manager's
   * planList, so edits made here also change the cached plan.
   */
  TravelPlanInfoModel travelPlan;
  /**
   * Notified after a delete request returns through onSuccess; may be null.
   */
  OnPathDeletedListener callBack;
  private void initViews(Context context){
    // Inflating with this view as parent attaches the layout, so the findViewById calls below
    // search inside it.
    LayoutInflater.from(context).inflate(R.layout.cts_my_path_first_item, this);
    entryArea = findViewById(R.id.cts_my_path_item);
    // Because the entry area has its own listener, a tap on it opens the plan list instead of
    // reaching the whole-view listener below.
    entryArea.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        CtsBusMgr.gotoMyPathPage(v.getContext());//不带任何参数,进我的路线列表
      }
    });
    image = (CtsRoundedImageView) findViewById(R.id.cts_my_path_image);
    title = (TextView) findViewById(R.id.cts_my_path_title);
    summary = (TextView) findViewById(R.id.cts_my_path_summary);
    dateText = (TextView) findViewById(R.id.cts_my_path_date);
    noDateText = (TextView) findViewById(R.id.cts_my_path_no_date);
    setDateButton = (TextView) findViewById(R.id.cts_my_path_set_date);
    shareButton = (TextView) findViewById(R.id.cts_my_path_share);
    deleteButton = (TextView) findViewById(R.id.cts_my_path_delete);

    // Does nothing until setMyPathData has bound a plan. When a plan is bound, the click is logged
    // and then the plan's daily path page opens.
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if(travelPlan!=null){

          Map<String, Object> map = new HashMap<>();
          map.put("",  "my_plan_out");
          map.put("","schedule");
          map.put("","click");
          map.put("","entry");
          map.put("","object");
          if(travelPlan!=null){
            map.put("",String.valueOf(travelPlan.travelPlanId));
          }
          map.put("","schedule");
          CtsActionLogUtil.logCodeV2( map);

          CtsBusMgr.gotoDailyPathPage(CtsMyPathView.this.getContext(),travelPlan.travelPlanId,0);
        }
      }
    });

  }

  public void setCallBack(OnPathDeletedListener callBackIn){
    callBack = callBackIn;
  }
  boolean refreshOnSet = false;

  /**
   * Re-reads the manager's pick on each call, so it should run after the plan list is fetched or
   * changed. The view hides when logged out or when no plan qualifies. Otherwise it logs an
   * exposure, fills the content and rebinds the actions.
   */
  public void setMyPathData(boolean refreshOnSetIn){
    refreshOnSet = refreshOnSetIn;
    travelPlan = CtsMyPathMgr.INSTANCE.getShowMyPath();
    if(!CtsStatusSysMgr.isLogin() || travelPlan == null){
      setVisibility(GONE);
    }else{

      Map<String, Object> map = new HashMap<>();
      map.put("",  "my_plan_out");
      map.put("","schedule");
      map.put("","exposure");
      map.put("","object");
      if(travelPlan!=null){
        map.put("",travelPlan.travelPlanId);
      }
      map.put("","schedule");
      CtsActionLogUtil.logCodeV2(map);

      setVisibility(VISIBLE);
      CtsViewUtil.setGoneIfTextNone(title,travelPlan.title);

      StringBuffer summaryBuffer = new StringBuffer();
      // A positive poiCount gives a summary with dayCount and poiCount separated by a space.
      // Otherwise the summary gets fixed text instead.
      if(travelPlan.poiCount>0){
        summaryBuffer.append("");
        summaryBuffer.append(travelPlan.dayCount);
        summaryBuffer.append("");

        summaryBuffer.append(" ");

        summaryBuffer.append(travelPlan.poiCount);
        summaryBuffer.append("");
      }else{
        summaryBuffer.append("");
      }
      CtsViewUtil.setGoneIfTextNone(summary, summaryBuffer.toString());
      CtsImageLoader.loadBitmap(travelPlan.image, image);//封面图

      // Both date labels are reset first, so exactly one of them shows after this block.
      dateText.setVisibility(GONE);
      noDateText.setVisibility(GONE);
      // The date range is the start date as yyyy.MM.dd, plus an end date dayCount - 1 days later
      // when dayCount is positive. A three-day plan that starts on the 1st of a month ends on the
      // 3rd, and a one-day plan shows the same date twice.
      if(CtsStringUtil.isNoEmpty(travelPlan.startDate)){
        dateText.setVisibility(VISIBLE);
        Calendar travelPlanBgnTime = CtsDateUtil.getCalendarByDateTimeStr(travelPlan.startDate);
        StringBuffer dateBuffer = new StringBuffer();
        dateBuffer.append(CtsDateUtil.getDateByCalenderFormat(travelPlanBgnTime, "yyyy.MM.dd"));
        if(travelPlan.dayCount>0){//出发日期与结束日期
          // add changes travelPlanBgnTime in place, which is why the start date is formatted
          // before it.
          travelPlanBgnTime.add(Calendar.DATE, travelPlan.dayCount - 1);
          dateBuffer.append("-");
          dateBuffer.append(CtsDateUtil.getDateByCalenderFormat(travelPlanBgnTime, "yyyy.MM.dd"));
        }
        dateText.setText(dateBuffer.toString());
      }else{
        noDateText.setVisibility(VISIBLE);
      }

      bindActions();
    }
  }

  /**
   * Called on every successful bind, so the set-date event is logged each time and the listeners
   * are replaced. The listeners read the travelPlan field when clicked, so they act on the latest
   * bound plan.
   */
  private void bindActions(){

    Map<String, Object> map = new HashMap<>();
    map.put("",  "set_start_date");
    map.put("","schedule");
    map.put("","plan_card");
    CtsActionLogUtil.logCodeV2(map);

    setDateButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ISNODATE", true);
        CtsCalendarConstance.OnCalendarSelectListener onCalendarSelectListener =  new CtsCalendarConstance.OnCalendarSelectListener() {
          @Override
          public void onCalendarSelected(Calendar date, int isAccord) {
            CtsSmartSpaceV2HeadMgr.INSTANCE.setIsNotNeedResetTitle(true);//标示不需要重置首页入口变化
            // Works on a clone so the picker's Calendar stays unchanged. It truncates to the start
            // of the hour in the device's default time zone, then formats the result as the new
            // startDate.
            Calendar dateTemp = (Calendar) date.clone();
            dateTemp.set(Calendar.HOUR_OF_DAY, 0);
            dateTemp.set(Calendar.MINUTE, 0);
            dateTemp.set(Calendar.SECOND, 0);
            TimeZone timeZoneTmp = Calendar.getInstance().getTimeZone();
            dateTemp.setTimeZone(timeZoneTmp);
            // The cached plan is edited before the request is sent. Type 3 then sends this
            // startDate together with the title.
            travelPlan.startDate = CtsDateUtil.getTimeStrByCalendar(TimeZone.getDefault(), dateTemp);
            CtsMyPathMgr.INSTANCE.sendUpdateTravelPlan(3, travelPlan, new ResponseCallback2<UpdateTravelPlanInfoResponse>() {
              @Override
              public void onSuccess(UpdateTravelPlanInfoResponse serverResponse) {
                // This also runs for a non-zero server result, which the manager reports as
                // onSuccess(null), so the refresh event is posted either way.
                CtripEventBus.post(new MainFragmentEvent("REFRESH_MY_TRAVEL_LIST"));
              }
              @Override
              public void onError(ApiError error) {
                CtsToast.showToast("");
              }
            });
          }
          @Override
          public void onBottomClick(String Text) {
            // The start date is cleared only when the bottom text equals the compared literal. Any
            // other text is ignored.
            if("".equals(Text)){
              travelPlan.startDate = "";
              CtsMyPathMgr.INSTANCE.sendUpdateTravelPlan(3, travelPlan, new ResponseCallback2<UpdateTravelPlanInfoResponse>() {
                @Override
                public void onSuccess(UpdateTravelPlanInfoResponse serverResponse) {
                  CtripEventBus.post(new MainFragmentEvent("REFRESH_MY_TRAVEL_LIST"));
                }
                @Override
                public void onError(ApiError error) {
                  CtsToast.showToast("");
                }
              });
            }
          }
          @Override
          public void onCancel() {}};
          AddCardCalendar.show(CtsMyPathView.this.getContext(), bundle, 0, 0, onCalendarSelectListener);}});

    shareButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        Map<String, Object> map = new HashMap<>();
        map.put("",  "my_plan_set_share");
        map.put("","schedule");
        map.put("","click");
        map.put("","entry");
        map.put("","object");
        map.put("",travelPlan.travelPlanId);
        map.put("","schedule");
        CtsActionLogUtil.logCodeV2(map);

        // Uses the plan's cover as the share picture, with getShareInfoModel supplying the default
        // when it is empty. The three-argument overload builds no card fields.
        CtsMyPathMgr.INSTANCE.share(CtsAppMgr.getCurrentActivity(),
            CtsMyPathMgr.INSTANCE.getShareInfoModel(travelPlan.travelPlanId, travelPlan.title, travelPlan.image));
      }
    });
    deleteButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        Map<String, Object> map = new HashMap<>();
        map.put("",  "my_plan_set_delete");
        map.put("","schedule");
        map.put("","click");
        map.put("","del");
        map.put("","object");
        if(travelPlan!=null){
          map.put("",String.valueOf(travelPlan.travelPlanId));
        }
        map.put("","schedule");
        CtsActionLogUtil.logCodeV2(map);
        // A delete always goes through the confirmation dialog first.
        confirmDelete();
      }
    });
  }

  /**
   * Only the confirm button's listener sends the delete (type 4). On a zero result, the manager
   * removes the plan and recomputes showMyPath before this success callback runs.
   */
  private void confirmDelete(){
    CtsDialogUtil.showUIDialog(
        "",
        null, "",
        "",


        new IBaseDialogInterface.IbuttonOnClickListener() {
          @Override
          public void onClick() {
            CtsMyPathMgr.INSTANCE.sendUpdateTravelPlan(4, travelPlan, new ResponseCallback2<UpdateTravelPlanInfoResponse>() {
              @Override	
              public void onSuccess(UpdateTravelPlanInfoResponse serverResponse) {
                CtripEventBus.post(new MainFragmentEvent("REFRESH_MY_TRAVEL_LIST"));
                // callBack runs after the refresh event is posted. CtsMyPathMgr.setEntranceState
                // uses it to re-render the entrance.
                if (callBack != null) {
                  callBack.onPathDeleted();
                }
              }
              @Override
              public void onError(ApiError error) {
                CtsToast.showToast("");
              }
            });
          }
        },
        null
    );
  }

  PopMenuHelper popWindowState = new PopMenuHelper();
}
