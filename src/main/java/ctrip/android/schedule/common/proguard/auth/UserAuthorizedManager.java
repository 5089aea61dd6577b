/*
 * Holds the process-wide authorization data and flow state for the schedule module in one static
 * instance. sendGetUserNameAuthorizedInfo fetches the user's authorization info asynchronously,
 * stores the model and feature flags, and posts a GET_USER_AUTHORIZED event on every outcome,
 * including when no request could be built, so waiting screens re-check status. The dialog
 * fragment reads and writes the step through getState and setState, which also keep the previous
 * step. The guide-shown and red-point flags live in SchedulePreference under keys suffixed with
 * the logged-in user ID, so each account keeps its own values.
 */
package ctrip.android.schedule.common.proguard.auth;

import android.content.Context;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripLoginManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.schedule.activity.ScheduleWrapperActivity;
import ctrip.android.schedule.business.eventmodel.UserAuthorizedEvent;
import ctrip.android.schedule.business.generate.SchUserAuthGetResponse;
import ctrip.android.schedule.business.generate.model.SchUserAuthInformationModel;
import ctrip.android.schedule.business.sender.UserAuthorizedSender;
import ctrip.android.schedule.util.TLog;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.base.core.eventbus.CtripEventBus;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.sender.SenderResultModel;

public class UserAuthorizedManager implements UserAuthConstant {

	/**
	 * Created eagerly; getInstance always returns this same object.
	 */
	static final UserAuthorizedManager sInstance = new UserAuthorizedManager();

	public static UserAuthorizedManager getInstance() {
		return sInstance;
	}

	/**
	 * Public flag the dialog fragment reads to choose between its empty-panel and normal log
	 * codes.
	 */
	public boolean isEmpty = false;
	/**
	 * Starts as an empty model rather than null, so hasAuthorized and hasCertified can read
	 * authFlag before any fetch; it is replaced on success and by reset.
	 */
	SchUserAuthInformationModel userAuthInfoModel = new SchUserAuthInformationModel();

	public boolean isFalsh = false;
	boolean enableAuth;
	boolean isRealNameQueryActive;
	/**
	 * True from the send until a callback ends it; the dialog's onResume uses it to avoid closing
	 * during a fetch.
	 */
	boolean gettingUserAuthInfo = false;
	long lastRequestTime = 0;
	boolean fetchFailed = false;
	/**
	 * -1 before any setState call; no constant uses that value.
	 */
	private int state = -1; 
	private int lastState = -1; 
	
	public void sendGetUserNameAuthorizedInfo() {
		// Set before the call so checks made immediately after already see a fetch in flight.
		gettingUserAuthInfo = true;
		fetchFailed = false;
		// The sender fills responses[0], which the success callback reads.
		final SchUserAuthGetResponse[] responses = new SchUserAuthGetResponse[1];
		SenderResultModel senderResultModel = UserAuthorizedSender
				.getInstance().sendGetUserAuthorizedInfo(responses);
		if (senderResultModel != null) {
			CtripBussinessExchangeModel businessSendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					senderResultModel).create();
			businessSendModel.addServerInterface(new BaseServerInterface() {
				@Override
				public void bussinessStar(SenderResultModel senderResultModel) {
					gettingUserAuthInfo = true;
					lastRequestTime = System.currentTimeMillis();
				}
				@Override
				public void bussinessSuccess(String senderTag,
						ResponseModel responseModel, boolean isCached) {
					SchUserAuthGetResponse response = responses[0];
					// A null model in the response is swapped for an empty one, so later authFlag
					// reads do not hit null.
					userAuthInfoModel = response.userAuthInfoModel != null ? response.userAuthInfoModel : new SchUserAuthInformationModel();
					enableAuth = response.enableAuth;// 控制是否打开认证入口
					isRealNameQueryActive = response.isRealNameQueryActive;
					gettingUserAuthInfo = false;
					TLog.d("onEventMainThread", "UserAuthorizedManager.post-->GET_USER_AUTHORIZED");
					CtripEventBus.post(new UserAuthorizedEvent("GET_USER_AUTHORIZED"));
				}
				@Override
				public void bussinessFail(String senderTag,
						ResponseModel responseModel, boolean isTimeOut) {
					// Failure and cancel clear enableAuth, which turns both red-point checks
					// false, and still post the event so listeners are not left waiting.
					gettingUserAuthInfo = false;
					fetchFailed = true;
					enableAuth = false;// 控制是否打开认证入口
					TLog.d("onEventMainThread", "UserAuthorizedManager.post-->GET_USER_AUTHORIZED");
					CtripEventBus.post(new UserAuthorizedEvent("GET_USER_AUTHORIZED"));
				}
				
				@Override
				public void bussinessCancel(String senderTag,
						ResponseModel responseModel) {
					gettingUserAuthInfo = false;
					fetchFailed = true;
					enableAuth = false;
					TLog.d("onEventMainThread", "UserAuthorizedManager.post-->GET_USER_AUTHORIZED");
					CtripEventBus.post(new UserAuthorizedEvent("GET_USER_AUTHORIZED"));
				}
			});
			CtripServerManager.getTargetNow(businessSendModel, null, null);
		} else {
			// With no request built, the end state matches a failure and the event is posted
			// synchronously from this call.
			gettingUserAuthInfo = false;
			fetchFailed = true;
			enableAuth = false;
			CtripEventBus.post(new UserAuthorizedEvent("GET_USER_AUTHORIZED"));
		}
	}
	
	/**
	 * 目前正在获取用户授权信息
	 */
	public boolean isGetingUserAuthorizedInfo(){
		return gettingUserAuthInfo;
	}
	
	public boolean isFetchUserAuthorizedInfoFail(){
		return fetchFailed;
	}
	
	public SchUserAuthInformationModel getUserAuthInfoModel(){
	    return userAuthInfoModel;
	}
	
	/**
	 * 是否开启了授权功能
	 */
	public boolean isEnableAuthFeature(){
		return enableAuth;
	}
	
    public boolean isRealNameQueryActive() {
        return isRealNameQueryActive;
    }

	/**
	 * 是否已经做过授权
	 */
	public boolean hasAuthorized() {
		// authFlag 2, the AUTH_FLAG_HAS_AUTHED value, means authorized; 1 means certified only;
		// any other value is neither.
		return userAuthInfoModel.authFlag == 2;
	}

	public boolean hasCertified() {
		return userAuthInfoModel.authFlag == 1
				|| userAuthInfoModel.authFlag == 2;
	}

	/**
	 * Used after a successful authorize request; with authFlag 2 both hasAuthorized and
	 * hasCertified return true without a refetch.
	 */
	public void setHasAuthorized(){
		if(userAuthInfoModel != null){
			userAuthInfoModel.authFlag = 2;
		}
	}
	
	/**
	 * 是否展示过授权弹窗
	 */
	public boolean hasShowedAuthDialog() {
		// Per-user key, false until setState(GUIDE_INIT) saves it.
		return SchedulePreference.getInstance().getBoolean("hasShowedAuthGuide" + getUID(), false);
	}

	/**
	 * 保存已经展示过授权弹窗
	 */
	public void saveHasShowedAuthDialog() {
		SchedulePreference.getInstance().setBoolean("hasShowedAuthGuide" + getUID(), true);
	}
	
	public static void showUserAuthGuide(Context ctx,boolean isFullScreenStyle){
	    ScheduleWrapperActivity.showUserAuthGuide(ctx,isFullScreenStyle);
	}

	/**
	 * Called when the guide-intro dialog is destroyed. If authorized, both red points are switched
	 * off; otherwise true is written through setIfNoExsit rather than setBoolean.
	 */
	public void setRedPointPromote() {
		if (hasAuthorized()) {
			SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInMain" + getUID(), false);
			SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInSetting" + getUID(), false);
		} else {
			SchedulePreference.getInstance().setIfNoExsit("keyShowRedPointForUserAuthInMain" + getUID(), true);
			SchedulePreference.getInstance().setIfNoExsit("keyShowRedPointForUserAuthInSetting" + getUID(), true);
		}
	}

	/**
	 * All three conditions must hold; this key defaults to false, while the setting key below
	 * defaults to true, so the setting red point shows for a user with no stored value.
	 */
	public boolean shouldShowRedPointInMain() {
		return enableAuth
                && SchedulePreference.getInstance().getBoolean("keyShowRedPointForUserAuthInMain" + getUID(), false)
                && !hasAuthorized();
	}

	public boolean shouldShowRedPointInSetting() {
		return enableAuth
                && SchedulePreference.getInstance().getBoolean("keyShowRedPointForUserAuthInSetting" + getUID(), true)
                && !hasAuthorized();
	}

	public void setRedPointShowInMain(boolean show) {
		SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInMain" + getUID(), show);
	}

	public void setRedPointShowInMainIfNoExsit(boolean show) {
		SchedulePreference.getInstance().setIfNoExsit("keyShowRedPointForUserAuthInMain" + getUID(), show);
	}
	
	public void setRedPointShowInSetting(boolean show) {
		SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInSetting" + getUID(), show);
	}

	public int getState() {
		return state;
	}

	/**
	 * lastState keeps the step before this call, so getLastState reaches back only one step;
	 * GUIDE_INIT also records that the guide was shown to this user.
	 */
	public void setState(int state) {
		this.lastState = this.state;
		this.state = state;
		if (state == GUIDE_INIT) {
			saveHasShowedAuthDialog();
		}
	}
	
	public int getLastState(){
		return lastState;
	}
	
	/**
	 * The fetch is asynchronous, so the state is set and the guide opened full-screen before it
	 * answers; its event later makes the open dialog re-run checkAuthStatus.
	 */
	public void finishInThirdParty(){
        this.sendGetUserNameAuthorizedInfo();// 拉最新数据
        setState(AUTHORISE_PAGE);
        showUserAuthGuide(CtripBaseApplication.getInstance(),true);// 拉起页面
	}
	
	/**
	 * Clears only the model and enableAuth; the state, lastState and fetch flags keep their
	 * values.
	 */
	public void reset() {
		userAuthInfoModel = new SchUserAuthInformationModel();
		enableAuth = false;
	}
	
	/**
	 * Suffix for the per-user preference keys; an empty suffix is used when no user model exists.
	 */
	public String getUID(){
		UserInfoViewModel user = CtripLoginManager.getUserModel();
		return user == null ? "" : user.userID;   		
	}
}
