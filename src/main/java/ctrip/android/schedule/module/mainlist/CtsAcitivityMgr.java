/*
 * Keeps the latest marketing-activity response in one enum instance and decides from it whether to
 * show a title-bar icon or a one-time dialog. sendActivityInformation requests the data. On
 * success the response replaces the stored one, and when its result is 0 and no dialog is due, an
 * event is posted so the icon can be refreshed. On both success and failure the user-name
 * authorization request follows. The dialog is suppressed once its activity id has been saved in
 * preferences, which showActivityDialog does after starting the wrapper activity.
 */
package ctrip.android.schedule.module.mainlist;

import android.app.Activity;
import android.view.View;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.schedule.R;
import ctrip.android.schedule.business.eventmodel.MainFragmentEvent;
import ctrip.android.schedule.business.generatesoa.GetActivityInformationResponse;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.ResponseCallback2;
import ctrip.android.schedule.common.CtsMonthKeyHelper;
import ctrip.android.schedule.common.CtsRequestMgr;
import ctrip.android.schedule.common.ScheduleWrapperActivity;
import ctrip.android.schedule.module.auth.UserAuthorizedManager;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.android.schedule.widget.CtsTitleIconView;

public enum CtsAcitivityMgr {
    instance;

    public static String CTS_ACTIVITY_ID = "CTS_ACTIVITY_ID";
    public int curActivityId = 0;

    /**
     * Replaced as a whole by each successful response; clearActivity swaps in a fresh empty one.
     */
    private GetActivityInformationResponse activityResponse = new GetActivityInformationResponse();

    public GetActivityInformationResponse getActivityInformationResponse() {
        return activityResponse;
    }

    public boolean isShowActivity = false;

    /**
     * The icon is shown only when result is 0, the activity id is positive, and both the jump URL
     * and the icon URL are non-empty.
     */
    public boolean isShowIcon() {
        return activityResponse.result == 0
                && activityResponse.activity.activityId > 0
                && CtsStringUtil.isNotEmpty(activityResponse.activity.jumpUrl)
                && CtsStringUtil.isNotEmpty(activityResponse.activity.icon);
    }

    public void setAcvitityIcon(CtsTitleIconView ivActivity) {
        if (ivActivity == null) {
            return;
        }
        if (isShowIcon()) {
            ivActivity.setVisibility(View.VISIBLE);
            CtsImageLoader.loadBitmap(activityResponse.activity.icon, ivActivity.cts_title_icon_iv, R.drawable.schedule_operation_arrow);
        } else {
            ivActivity.setVisibility(View.GONE);
        }
    }

    public void setAcvitityIconByEventBus() {
        // The event carries only this tag string; receivers tell it apart by the tag.
        CtripEventBus.post(new MainFragmentEvent("CTS_ACTIVITY_ENTRENCE"));
    }

    /**
     * Unlike isShowIcon, this needs the image rather than the icon, and the id must differ from
     * the stored one. For example, with 12 stored and a response id of 12 it returns false, so
     * only the icon path remains.
     */
    public boolean isShowActivityDialog() {
        return activityResponse.result == 0
                && activityResponse.activity.activityId > 0
                && (getActivityId() != activityResponse.activity.activityId)
                && CtsStringUtil.isNotEmpty(activityResponse.activity.jumpUrl)
                && CtsStringUtil.isNotEmpty(activityResponse.activity.image);
    }

    public void clearActivity() {
        activityResponse = new GetActivityInformationResponse();
    }

    public void showActivityDialog(Activity ctx) {
        ScheduleWrapperActivity.start(ctx);
        // The id is saved right after starting, so the next isShowActivityDialog check returns
        // false for this activity.
        setActivityId(activityResponse.activity.activityId);
    }

    public void setActivityId(int activityId) {
        // The key is CTS_ACTIVITY_ID joined with the helper's suffix. When the suffix changes,
        // getActivityId reads an unwritten key and gets the default 0, so the same activity can
        // show its dialog again.
        SchedulePreference.getInstance().setInt(CTS_ACTIVITY_ID + CtsMonthKeyHelper.getKeySuffix(), activityId);
    }

    public int getActivityId() {
        return SchedulePreference.getInstance().getInt(CTS_ACTIVITY_ID + CtsMonthKeyHelper.getKeySuffix(), 0);
    }

    public void sendActivityInformation() {
        CtsRequestMgr.sendGetActivityInformation(new ResponseCallback2<GetActivityInformationResponse>() {
            @Override
            public void onSuccess(GetActivityInformationResponse response) {
                onActivityInfoReceived(response);
            }

            @Override
            public void onError(ApiError error) {
                onActivityInfoFailed();
            }
        });
    }

    private void onActivityInfoReceived(GetActivityInformationResponse response) {
        CtsActionLogUtil.logCode("o_schedule_marketing_display");
        activityResponse = response;

        // The icon refresh is posted only when the dialog will not be shown, so the dialog path
        // wins over the icon.
        if (response.result == 0 && !isShowActivityDialog()){
            setAcvitityIconByEventBus();
        }
        // The authorization request is chained after the activity request, so it runs once per
        // sendActivityInformation call.
        UserAuthorizedManager.getInstance().sendGetUserNameAuthorizedInfo4Main();
    }

    private void onActivityInfoFailed() {
        isShowActivity = false;
        UserAuthorizedManager.getInstance().sendGetUserNameAuthorizedInfo4Main();
    }
}
