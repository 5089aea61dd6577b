/*
 * Holds one process-wide copy of the user's real-name and passport verification state, fetched
 * from the server, plus per-user preference flags that decide when the auth guide and red dots
 * appear. A fetch replaces the cached models and the switch. It then posts a GET_USER_AUTHORIZED
 * event on success and on failure, so listeners should read the getters after that event rather
 * than right after starting the fetch. The verification and switch checks feed postAuthEvent,
 * which opens the guide screen only when the one-time switches allow it. They also feed the
 * red-dot getters, which all return false while the switch is off.
 */
package ctrip.android.schedule.module.auth;

import android.content.Context;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.schedule.business.eventmodel.UserAuthorizedEvent;
import ctrip.android.schedule.business.generate.SchUserAuthGetResponse;
import ctrip.android.schedule.business.generate.model.PassportCertificationInformationModel;
import ctrip.android.schedule.business.generate.model.SchUserAuthInformationModel;
import ctrip.android.schedule.businessTransfer.core.DataEvent;
import ctrip.android.schedule.businessTransfer.inter.ModuleManager;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.common.ScheduleWrapperActivity;
import ctrip.android.schedule.common.UserInfoUtil;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.preference.SchedulePreference;
import ctrip.base.component.CtripBaseApplication;

/**
 * 用户名实名认证
 */
public class UserAuthorizedManager implements UserAuthConstant{

    public static final String CTS_KEY_HAS_SHOWED_AUTH_GUIDE = "CTS_KEY_HAS_SHOWED_AUTH_GUIDE";
    public static final String CTS_KEY_HAS_SHOWED_AUTH_GUIDE_ONEMONTH = "CTS_KEY_HAS_SHOWED_AUTH_GUIDE_ONEMONTH";
    public static final String CTS_KEY_HAS_SHOWED_ZHIDAO = "CTS_KEY_HAS_SHOWED_ZHIDAO";

    public boolean isEmpty = false;
    /**
     * 用户实名认证信息
     */
    SchUserAuthInformationModel userAuthInfo = new SchUserAuthInformationModel();
    /**
     * 用户护照认证信息
     */
    PassportCertificationInformationModel passportCertInfo = new PassportCertificationInformationModel();
    /**
     * 实名认证功能开关
     */
    boolean enableAuth;
    /**
     * 实名认证接口是否对接成功
     */
    boolean realNameQueryActive;
    public boolean isFalsh = false;

    /**
     * 是否需要刷新列表
     */
    boolean needRefreshList = false;

    /**
     * 是否正在请求用户实名信息
     */
    boolean fetchingUserAuthInfo = false;
    /**
     * 用户实名信息请求时间
     */
    long requestTime = 0;
    /**
     * 是否请求用户实名信息失败
     */
    boolean fetchFailed = false;

    /**
     * 正在显示用户实名引导(含有离线包实名)
     */
    public boolean isShowAuthIng =false;
    
    /**
     * Eagerly created single instance; every caller shares its fields, so a fetch started from one
     * screen updates what all other screens read.
     */
    static final UserAuthorizedManager instance = new UserAuthorizedManager();

    public static UserAuthorizedManager getInstance() {
        return instance;
    }

    /**
     * Fetches only when the user is neither real-name authorized nor passport certified and no
     * request is in flight, so repeated calls from the main screen don't stack requests. Once
     * either check passes, the cached state is kept and nothing is sent.
     */
    public void sendGetUserNameAuthorizedInfo4Main(){
        boolean isNoAuth = (!isAuthorized());
        boolean isNoPassportCertification = (!isPassportCertification());
        boolean isNotLoading = !isGetingUserAuthorizedInfo();
        if (isNoAuth && isNoPassportCertification && isNotLoading) {
            sendGetUserNameAuthorizedInfo();
        }
    }

    /**
     * 发送请求，获取用户实名认证信息
     */
    public void sendGetUserNameAuthorizedInfo() {
        // The flags are set before the request, so isGetingUserAuthorizedInfo reports true at once
        // and a failure from an earlier call is cleared; requestTime records when this call
        // started.
        fetchingUserAuthInfo = true;
        fetchFailed = false;
        requestTime = System.currentTimeMillis();
        ModuleManager.getSchUserAuth().getSchUserAuth(new DataEvent<SchUserAuthGetResponse>() {
            @Override
            public void onSuccess(SchUserAuthGetResponse response) {
               handleResponse(response);
            }

            public void handleResponse(SchUserAuthGetResponse response){
                if(response!=null){
                    // A result of 1 is treated like onFail and leaves the cached models untouched.
                    if(response.result==1){
                       onFetchFailed();
                    }else {
                        // Both models are replaced wholesale by the response; a missing auth model
                        // becomes an empty one, while passportCertInfo may become null.
                        // isPassportCertification() tolerates that.
                        userAuthInfo = response.userAuthInfoModel != null ? response.userAuthInfoModel : new SchUserAuthInformationModel();
                        passportCertInfo = response.passportCertificationInfoModel;
                        enableAuth = response.enableAuth;
                        realNameQueryActive=response.isRealNameQueryActive;
                        fetchingUserAuthInfo = false;
                        CtsTestDebugMgr.testShowAuthText(response);
                        CtsLog.d("onEventMainThread","UserAuthorizedManager.post-->GET_USER_AUTHORIZED");
                        // Posted only after every field and the fetching flag are updated, so a
                        // listener reading the getters sees the new state.
                        CtripEventBus.post(new UserAuthorizedEvent("GET_USER_AUTHORIZED"));
                    }
                }
            }

            @Override
            public void onFail(int errCode, ResponseModel errResp) {
               onFetchFailed();
            }
        });
    }

    /**
     * Shared by the result==1 path and onFail. Turning enableAuth off makes the red-dot getters
     * return false and stops postAuthEvent from showing anything, while previously cached models
     * stay as they were. The same event as on success is posted, so listeners tell the two apart
     * with isFetchUserAuthorizedInfoFail.
     */
    private void onFetchFailed(){
        fetchingUserAuthInfo = false;
        fetchFailed = true;
        enableAuth = false;
        CtsLog.d("onEventMainThread","UserAuthorizedManager.post-->GET_USER_AUTHORIZED");
        CtripEventBus.post(new UserAuthorizedEvent("GET_USER_AUTHORIZED"));
    }

    public boolean isNeedRefreshList() {
        return needRefreshList;
    }

    public void setNeedRefreshList(boolean needRefreshList) {
        this.needRefreshList = needRefreshList;
    }

    public boolean isGetingUserAuthorizedInfo() {
        return fetchingUserAuthInfo;
    }

    public boolean isFetchUserAuthorizedInfoFail() {
        return fetchFailed;
    }

    public SchUserAuthInformationModel getUserAuthInfoModel() {
        return userAuthInfo;
    }

    /**
     * 判断是否护照验证
     *
     * @return true表示已经完成护照验证，false表示没有完成护照验证
     */
    public boolean isPassportCertification() {
        // A missing model counts as not certified; any nonzero verificationStatus counts as
        // certified.
        return passportCertInfo != null &&
                passportCertInfo.verificationStatus != 0;
    }

    /**
     * 判断是否打开实名认证的开关
     *
     * @return true表示打开，false表示关闭
     */
    public boolean isEnableAuthFeature() {
        return enableAuth;
    }

    /**
     * 判断是否实名认证成功
     *
     * @return true表示认证成功，false表示认证失败
     */
    public boolean isAuthorized() {
        // Only authFlag 2 counts here, while isCertified also accepts 1.
        return userAuthInfo.authFlag == 2;
    }

    /**
     * 判断是否实名认证（上传证件）
     *
     * @return true表示已经认证，false表示没有认证过
     */
    public boolean isCertified() {
        return userAuthInfo.authFlag == 1
                || userAuthInfo.authFlag == 2;
    }

    /**
     * 判断30天之内是否显示过重新认证引导模块
     *
     * @return true 30天之内已经显示过，false 没有显示过
     */
    public boolean hasShowedAuthGuideInMonth() {
        boolean hasShowed = true;
        try {
            // The preference holds the millisecond time the guide was last shown, or "0" when it
            // was never shown or was cleared. Stored "0" gives an elapsed time equal to now, far
            // above 2592000000 ms (30 × 24 × 3600 × 1000), so the result is false. A time stored
            // 10 days ago gives 864000000 ms, so the result is true. A time later than now gives a
            // negative value, so the result is also false.
            String timeShow = SchedulePreference.getInstance().getString(CTS_KEY_HAS_SHOWED_AUTH_GUIDE_ONEMONTH+getUID(), "0");
            long currTime = System.currentTimeMillis() - Long.valueOf(timeShow);
            // 30天
            if (currTime <= 0 || currTime >= 2592000000L) {
                return false;
            }
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
            return true;
        }

        return hasShowed;
    }

    /**
     * 记录已经显示过重新认证引导模块
     *
     * @param showed true表示已经显示引导，false表示没有显示
     */
    public void saveHasShowedAuthGuideInMonth(boolean showed) {
        // Passing false writes "0", which hasShowedAuthGuideInMonth reads as never shown; passing
        // true stores the current time and starts a new 30-day window.
        String timeMonth = String.valueOf(System.currentTimeMillis());
        SchedulePreference.getInstance().setString(CTS_KEY_HAS_SHOWED_AUTH_GUIDE_ONEMONTH+getUID(),
                showed == false ? "0" : timeMonth);
    }

    /**
     * 发送事件：实名认证过，显示直道；实名没有认证，显示实名认证引导模块
     */
    public void postAuthEvent(Context context,boolean diplayState, boolean onlyShowOneTime) {

        // Nothing happens unless both flags are true and the user is logged in.
        if (!diplayState || !onlyShowOneTime || !CtsStatusSysMgr.isLogin())
            return;
        boolean isAuthAndCert = isAuthorizedAndCertified();
        boolean shouldShowOneTime = shouldShowAuthGuide();

        if (isEnableAuthFeature() && CtsCardsListShowDataMgr.getInstance().isCanShowUserAuthorized()) {

            // A fully verified user gets the guide with isFirst false. The one-time switch is
            // checked only after the verification check passes. If the switch is spent, control
            // falls to the else branch, but shouldShowOneTime is then false because both
            // verifications hold.
            if (isAuthAndCert&& CtsSwitchMgr.isOnOneTimeWithUid(CTS_KEY_HAS_SHOWED_ZHIDAO)) {
                isShowAuthIng = true;
                showUserAuthGuide(context,false);


            } else if (shouldShowOneTime
                    && CtsSwitchMgr.isOnOneTimeWithUid(CTS_KEY_HAS_SHOWED_AUTH_GUIDE)) {
                isShowAuthIng = true;
                showUserAuthGuide(context,true);
            }
        }
    }

    /**
     * 判断用户是否实名认证和护照验证过
     *
     * @return true表示都验证过
     */
    private boolean isAuthorizedAndCertified() {
        // Goes through the singleton, which is this same instance, so it reads the same fields as
        // a direct call would.
        boolean isAuthSuccess = UserAuthorizedManager.getInstance().isAuthorized();
        boolean isPassPortCert = UserAuthorizedManager.getInstance().isPassportCertification();
        return isAuthSuccess && isPassPortCert;
    }

    /**
     * 判断是否要显示重新认证引导
     *
     * @return true表示要显示，false表示不需要
     */
    private boolean shouldShowAuthGuide() {
        boolean isNotAuth = !UserAuthorizedManager.getInstance().isAuthorized();
        boolean isNotPassportCert = !UserAuthorizedManager.getInstance().isPassportCertification();
        boolean isNotOneMonthShowed = !UserAuthorizedManager.getInstance().hasShowedAuthGuideInMonth();
        // True when either verification is missing and the guide wasn't shown in the last 30 days;
        // for example, an authorized user without a passport whose guide was last shown 40 days
        // ago gets true.
        return (isNotAuth || isNotPassportCert) && isNotOneMonthShowed;
    }


    /**
     * 展示实名认证引导
     */
    public static void showUserAuthGuide(Context context,final boolean isFirst,String outLink) {
        ScheduleWrapperActivity.startUserAuthGuide(context,isFirst,outLink);
    }

    public static void showUserAuthGuide(Context context,final boolean isFirst) {
        // The two-argument form passes an empty outLink.
        showUserAuthGuide(context,isFirst,"");
    }


    /**
     * 已实名认证时关闭红点，否则在未设置过时打开红点
     */
    public void setRedPointPromote() {
        // Authorization always forces both flags off. Otherwise setIfNoExsit only creates missing
        // flags, so an existing false value is kept.
        if(isAuthorized()){
            SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInMain"  + getUID(), false);
            SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInSetting" + getUID(), false);
        }else {
            SchedulePreference.getInstance().setIfNoExsit("keyShowRedPointForUserAuthInMain" + getUID(), true);
            SchedulePreference.getInstance().setIfNoExsit("keyShowRedPointForUserAuthInSetting" + getUID(), true);
        }

    }

    /**
     * 开关打开、首页红点标记为true且未实名认证时，首页显示红点
     *
     * @return 是否显示红点
     */
    public boolean shouldShowRedPointInMain() {

        // All three conditions must hold. The main-screen flag defaults to false when never
        // stored, whereas the setting flag below defaults to true.
        return enableAuth && SchedulePreference.getInstance().getBoolean("keyShowRedPointForUserAuthInMain"  + getUID(), false)&& !isAuthorized();
    }

    /**
     * 开关打开、setting红点标记为true（默认true）且未实名认证时，setting页面显示红点
     *
     * @return 是否显示红点
     */
    public boolean shouldShowRedPointInSetting() {
        return enableAuth && SchedulePreference.getInstance().getBoolean("keyShowRedPointForUserAuthInSetting" + getUID(), true)&& !isAuthorized();
    }

    /**
     * 设置首页是否显示红点
     */
    public void setRedPointShowInMain(boolean isShow) {
        SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInMain" + getUID(), isShow);
    }
    /**
     * 设置首页是否显示红点，若原来存在则不覆盖
     */
    public void setRedPointShowInMainIfNoExsit(boolean isShow) {
        SchedulePreference.getInstance().setIfNoExsit("keyShowRedPointForUserAuthInMain" + getUID(), isShow);
    }

    /**
     * 设置setting页面是否显示红点
     */
    public void setRedPointShowInSetting(boolean isShow) {
        SchedulePreference.getInstance().setBoolean("keyShowRedPointForUserAuthInSetting"  + getUID(), isShow);
    }

    private int state = -1;
    private int lastState = -1;

    /**
     * 获取用户登录状态
     */
    public int getState() {
        return state;
    }

    /**
     * 设置用户登录状态
     */
    public void setState(int state) {
        // The previous value moves to lastState before the new one is stored, so getLastState
        // trails by one call; both start at -1.
        this.lastState = this.state;
        this.state = state;
    }

    /**
     * 获取上一次用户登录状态
     */
    public int getLastState() {
        return lastState;
    }

    public void finishInThirdParty(){
        // Starts a fresh fetch, records state 3 and opens the guide with isFirst true using the
        // application context, without waiting for the fetch to finish.
        sendGetUserNameAuthorizedInfo();
        setState(3);
        UserAuthorizedManager.showUserAuthGuide(CtripBaseApplication.getInstance(),true);
    }

    /**
     * 退出登录
     */
    public void reset(){
        // The auth model, the passport model and the switch are cleared. The fetch flags and
        // the login state keep their values.
        userAuthInfo = new SchUserAuthInformationModel();
        passportCertInfo = new PassportCertificationInformationModel();
        enableAuth = false;
    }

   /**
    * Every preference key in this class is suffixed with this id, so flags are kept apart for each
    * logged-in user.
    */
   public String getUID(){
        return UserInfoUtil.getUserModelId();
   }
}
