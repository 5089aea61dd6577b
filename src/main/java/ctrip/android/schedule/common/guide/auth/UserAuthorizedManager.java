/*
 * Process-wide singleton holding the user's authorization info, the server switch for the feature,
 * the current step of the guide flow, and per-user red-point preferences.
 * sendGetUserNameAuthorizedInfo fetches info asynchronously, tracks progress and failure, and
 * posts the fetch-done event the guide dialog waits on for every outcome. Step changes go through
 * setState, which keeps the previous step and records that the intro was shown. Preference keys
 * end with the logged-in user ID, so flags are kept per user.
 */
package ctrip.android.schedule.common.guide.auth;

import android.content.Context;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripLoginManager;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.schedule.activity.ScheduleWrapperActivity;
import ctrip.android.schedule.business.eventmodel.UserAuthorizedEvent;
import ctrip.android.schedule.business.generate.SchUserAuthGetResponse;
import ctrip.android.schedule.business.generate.model.SchUserAuthInformationModel;
import ctrip.android.schedule.business.sender.UserAuthorizedSender;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.base.core.eventbus.CtripEventBus;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.comm.NetworkConfig;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.sender.SenderResultModel;

public class UserAuthorizedManager implements UserAuthConstant {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    static final UserAuthorizedManager instance = new UserAuthorizedManager();

    public static UserAuthorizedManager getInstance() {
        return instance;
    }

    //是否开启认证功能：服务器配置控制
    boolean enableAuth = false;
    /**
     * Starts as an empty model and is only ever replaced by non-null models, so hasAuthorized and
     * hasCertified read authFlag without a null check.
     */
    SchUserAuthInformationModel authInfoModel = new SchUserAuthInformationModel();
    /**
     * Read directly by the guide dialog to decide whether to wait for a fetch.
     */
    boolean fetchingUserAuthInfo = false;
    /**
     * Set only when a request starts, and used by the timeout in isGetingUserAuthorizedInfo.
     */
    long fetchStartTime = 0;
    boolean fetchFailed = false;

    /**
     * Marks a fetch as running and clears the failure flag before sending. Every outcome, whether
     * success, failure, cancel or no request model, clears the running flag and posts the
     * fetch-done message.
     */
    public void sendGetUserNameAuthorizedInfo() {
        fetchingUserAuthInfo = true;
        fetchFailed = false;
        final SchUserAuthGetResponse[] responseHolder = new SchUserAuthGetResponse[1];
        SenderResultModel senderResultModel = UserAuthorizedSender.getInstance().sendGetUserAuthorizedInfo(responseHolder);
        if (senderResultModel != null) {
            CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel).create();
            exchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel resultModel) {
                    fetchingUserAuthInfo = true;
                    fetchStartTime = System.currentTimeMillis();
                }

                @Override
                public void bussinessSuccess(String resultJson, ResponseModel responseModel, boolean isBackground) {
                    SchUserAuthGetResponse response = responseHolder[0];
                    // A response without a model gives an empty one, so authFlag reads as its
                    // default.
                    UserAuthorizedManager.this.authInfoModel = response.userAuthInfoModel != null ? response.userAuthInfoModel : new SchUserAuthInformationModel();
                    UserAuthorizedManager.this.enableAuth = response.enableAuth;
                    fetchingUserAuthInfo = false;
                    CtripEventBus.post(new UserAuthorizedEvent("getUserAuthorizedInfoDone"));
                }

                @Override
                public void bussinessFail(String exceptionMessage, ResponseModel responseModel, boolean isBackground) {
                    fetchingUserAuthInfo = false;
                    fetchFailed = true;
                    // A failed fetch turns the feature off until a later fetch succeeds.
                    UserAuthorizedManager.this.enableAuth = false;
                    CtripEventBus.post(new UserAuthorizedEvent("getUserAuthorizedInfoDone"));
                }

                @Override
                public void bussinessCancel(String cancelMessage, ResponseModel responseModel) {
                    fetchingUserAuthInfo = false;
                    fetchFailed = true;
                    UserAuthorizedManager.this.enableAuth = false;
                    CtripEventBus.post(new UserAuthorizedEvent("getUserAuthorizedInfoDone"));
                }
            });
            CtripServerManager.getTargetNow(exchangeModel, null, null);
        } else {
            fetchingUserAuthInfo = false;
            fetchFailed = true;
            enableAuth = false;
            CtripEventBus.post(new UserAuthorizedEvent("getUserAuthorizedInfoDone"));
        }
    }

    public boolean isGetingUserAuthorizedInfo() {
        // Counts as fetching only within the connect timeout plus 15 s of the start, e.g. a 10000
        // ms timeout gives 25000 ms. Before the first request starts, fetchStartTime is 0, so this
        // returns false.
        return fetchingUserAuthInfo && System.currentTimeMillis() - fetchStartTime < NetworkConfig.getConnectTimeOut() + 15 * 1000;
    }

    public boolean isFetchUserAuthorizedInfoFail() {
        return fetchFailed;
    }

    public SchUserAuthInformationModel getUserAuthInfoModel() {
        return authInfoModel;
    }

    public boolean isEnableAuthFeature() {
        return enableAuth;
    }

    public boolean hasAuthorized() {
        return authInfoModel.authFlag == FLAG_HAS_AUTHED;
    }

    public void setHasAuthorized() {
        if (authInfoModel != null) {
            authInfoModel.authFlag = FLAG_HAS_AUTHED;
        }
    }

    public boolean hasCertified() {
        // Flags 1 and 2 both count as certified, so an authorized user is always certified too.
        return authInfoModel.authFlag == 1 || authInfoModel.authFlag == 2;
    }

    public boolean hasShowedGuideDialog() {
        // With no logged-in user the key has no user suffix.
        return SchedulePreference.getInstance().getBoolean("hasShowedAuthGuide" + getUID(), false);
    }

    public void saveHasShowedGuideDialog() {
        SchedulePreference.getInstance().setBoolean("hasShowedAuthGuide" + getUID(), true);
    }

    public static void showUserAuthGuide(Context context, boolean showIntro) {
        ScheduleWrapperActivity.showUserAuthGuide(context, showIntro);
    }

    public void setRedPointPromote() {
        // Authorized users get both red points cleared; otherwise both keys are passed true
        // through setIfNoExsit.
        if (hasAuthorized()) {
            SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInMain" + getUID(), false);
            SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInSetting" + getUID(), false);
        } else {
            SchedulePreference.getInstance().setIfNoExsit("keyShowRedPointForUserAuthInMain" + getUID(), true);
            SchedulePreference.getInstance().setIfNoExsit("keyShowRedPointForUserAuthInSetting" + getUID(), true);
        }
    }

    public boolean shouldShowRedPointInMain() {
        // Needs the feature enabled and the user not yet authorized; with no stored value it
        // defaults to false, unlike the settings red point.
        return enableAuth && SchedulePreference.getInstance().getBoolean("keyShowRedPointForUserAuthInMain" + getUID(), false) && !hasAuthorized();
    }

    public boolean shouldShowRedPointInSetting() {
        // Same checks as the main red point, but with no stored value this defaults to true.
        return enableAuth && SchedulePreference.getInstance().getBoolean("keyShowRedPointForUserAuthInSetting" + getUID(), true) && !hasAuthorized();
    }

    public void setRedPointShowInMain(boolean showRedPoint) {
        SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInMain" + getUID(), showRedPoint);
    }

    public void setRedPointShowInMainIfNoExsit(boolean showRedPoint) {
        SchedulePreference.getInstance().setIfNoExsit("keyShowRedPointForUserAuthInMain" + getUID(), showRedPoint);
    }

    public void setRedPointShowInSetting(boolean showRedPoint) {
        SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInSetting" + getUID(), showRedPoint);
    }

    /**
     * -1 until the first setState, a value that matches no step constant.
     */
    private int state = -1;
    private int lastState = -1;
    public int getState() {
        return state;
    }
    /**
     * The old value moves to lastState before being replaced; entering the intro step records per
     * user that the guide was shown.
     */
    public void setState(int newState) {
        this.lastState = state;
        this.state = newState;
        if (newState == STATE_GUIDE_INIT) {
            saveHasShowedGuideDialog();
        }
    }
    public int getLastState() {
        return lastState;
    }
    /**
     * Starts a refetch, moves to the checking step so the dialog shows its waiting panel, then
     * reopens the guide without the intro; the dialog closes via refreshState if the fetch still
     * shows no certification.
     */
    public void finishInThirdParty() {
        sendGetUserNameAuthorizedInfo();
        setState(STATE_AUTHORISE_ASSERTTING_CERTIFIED);
        showUserAuthGuide(CtripBaseApplication.getInstance(), false);
    }

    /**
     * Clears cached info and the feature switch only; the step and fetch flags are kept.
     */
    public void reset() {
        authInfoModel = new SchUserAuthInformationModel();
        enableAuth = false;
    }

    public String getUID() {
        UserInfoViewModel userInfoViewModel = CtripLoginManager.getUserModel();
        return userInfoViewModel == null ? "" : userInfoViewModel.userID;
    }
}
