/*
 * Drives the user-authorization panel shown inside a hosting activity. It picks a step from the
 * shared UserAuthorizedManager state, shows the matching sub-layout, and moves between steps as
 * the user taps buttons or server replies arrive. Every step change goes through setState, which
 * records the state in the manager and then either passes a verification URL to ScheduleWrapperApi
 * or toggles which panel is visible. The fragment listens on CtripEventBus from onCreate to
 * onDestroy, so a finished info fetch re-runs checkAuthStatus. Closing through dismissSelf
 * finishes the host activity, and onDestroy marks the flow AUTHORISE_END and posts
 * GET_USER_AUTHORIZED_OVER.
 */
package ctrip.android.schedule.common.proguard.auth;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.activity.manager.CtripServerManager;
import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.eventmodel.UserAuthorizedEvent;
import ctrip.android.schedule.business.generate.model.SchUserAuthInformationModel;
import ctrip.android.schedule.business.sender.UserAuthorizedSender;
import ctrip.android.schedule.common.ScheduleCommonUtil;
import ctrip.android.schedule.common.proguard.IBackPressed;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleViewUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.util.TLog;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.base.core.eventbus.CtripEventBus;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CtsUserAuthGuideDialogFragment extends ScheduleDialogFragment implements View.OnClickListener,
            IBackPressed, UserAuthConstant{
    /**
     * Argument key read in onCreate; when true the panel opens on the GUIDE_INIT step instead of
     * checking the authorization status right away.
     */
    public final static String KEY_SHOW_GUIDE_INTRO = "key_show_guide_intro";
    
    public final static String TAG = CtsUserAuthGuideDialogFragment.class.getSimpleName();
    
    /**
     * Shared singleton: the flow state lives there, not in the fragment, so other screens see the
     * same step.
     */
    UserAuthorizedManager authManager = UserAuthorizedManager.getInstance();
    /**
     * Snapshot taken by checkAuthStatus or checkAlipayAuthStatus. setState for AUTHORISE_ING or
     * AUTHORISE_ZHIFUBAO_ING and the AUTHORISE_PAGE branch of updateViewsForState read it, so one
     * of those checks must run first.
     */
    SchUserAuthInformationModel authInfo; 

    View rootView;

    private View maskView;
    private View needDragView;
    
    /**
     * Lets onResume skip its first call, so the initial show never triggers the dismiss check.
     */
    boolean firstResume = true;

    boolean showGuideIntro = false;

    /**
     * Guards dismissSelfAnim and is never reset, so the exit animation runs at most once per
     * instance even if several drag exits fire.
     */
    boolean dismissAnimStarted = false;

    @Override
    public void onResume() {
        super.onResume();
        // Resuming again while the state is still AUTHORISE_ING and no info fetch is in flight
        // means the user is back from the verification page with no newer result, so the panel
        // tries to close.
        int curState = authManager.getState();
        if (!firstResume && curState == AUTHORISE_ING
                && !authManager.gettingUserAuthInfo) {
            tryDismissSelf();
        }
        if (firstResume) {
            firstResume = false;
        }
    }
    
    /**
     * The bundle must be non-null, because onCreate reads getArguments() without a check.
     */
    public static CtsUserAuthGuideDialogFragment newInstance(Bundle bundle){
        CtsUserAuthGuideDialogFragment fragment = new CtsUserAuthGuideDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Red-point flags are updated only when the panel was opened as the guide intro.
        if (showGuideIntro) {
            authManager.setRedPointPromote();
        }
        // Ends the flow in the manager before announcing it, so listeners of the OVER event read
        // AUTHORISE_END; unregistering comes last.
        setState(AUTHORISE_END);
        CtripEventBus.post(new UserAuthorizedEvent("GET_USER_AUTHORIZED_OVER"));
        TLog.d("onEventMainThread", "CtsUserAuthGuideDialogFragment.post-->GET_USER_AUTHORIZED");
        CtripEventBus.unregister(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEventMainThread to receive fetch results; paired with the unregister in
        // onDestroy.
        CtripEventBus.register(this);
        showGuideIntro = getArguments().getBoolean(KEY_SHOW_GUIDE_INTRO);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cts_user_auth_guide_dailog_layout,container,false);
        maskView = rootView.findViewById(R.id.cts_mask_view);
        needDragView = rootView.findViewById(R.id.cts_need_drag_view);
        // Tapping the root itself, outside any button, closes the panel.
        rootView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismissSelf();
            }
            
        });
        // 初始化按钮以及其它控件的响应事件
        rootView.findViewById(R.id.cts_user_auth_start).setOnClickListener(this);
        // The Alipay button is shown and wired only when the cached info model carries a non-empty
        // realNameVerifiedUrlOfAlipay; otherwise it is hidden with no listener.
        if(authManager.getUserAuthInfoModel() !=null && !TextUtils.isEmpty(authManager.getUserAuthInfoModel().realNameVerifiedUrlOfAlipay)){
            rootView.findViewById(R.id.cts_user_auth_start_zhifubao_tv).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.cts_user_auth_start_zhifubao_tv).setOnClickListener(this);
        }else{
            rootView.findViewById(R.id.cts_user_auth_start_zhifubao_tv).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.cts_request_authorize).setOnClickListener(this);
        rootView.findViewById(R.id.cts_request_authorize_again).setOnClickListener(this);
        rootView.findViewById(R.id.cts_request_authorize_sucess_confirm).setOnClickListener(this);

        ((CtsOuterVerticalDragView)rootView).setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override
            public void onVerticalDragExit() {
                // The cast around this listener requires the inflated layout root to be a
                // CtsOuterVerticalDragView; a vertical drag-out closes with the animation rather
                // than at once.
                dismissSelfAnim();
            }
        });
        
        // GUIDE_INIT also makes the manager save that the guide was shown for this user; the other
        // path picks the step immediately.
        if(showGuideIntro){
            setState(GUIDE_INIT);
        }else{
            checkAuthStatus();
        }
        return rootView;
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    
    /**
     * Acts only for FragmentActivity hosts, and stays open while the host has any back-stack
     * entry, so a stacked page is not closed underneath.
     */
    public void tryDismissSelf(){
        final Activity act = getActivity();
        if(act != null && act instanceof FragmentActivity){
            FragmentActivity fact = (FragmentActivity) act;
            if(fact.getSupportFragmentManager().getBackStackEntryCount()  > 0){
                return;
            }
            dismissSelf();
        }
    }
    
    @Override
    public void dismissSelf(){
        String logCode = UserAuthorizedManager.getInstance().isEmpty ?
                "c_empty_panel_authentication_close_click" : "c_panel_authentication_close_click";
        CtripActionLogUtil.logCode(logCode);
        final Activity act = getActivity();
        if(act!=null){
           act.finish();
        }
    }
    
    /**
     * Convenience overload that calls dismissSelf once the exit animation ends.
     */
    public void dismissSelfAnim(){
        dismissSelfAnim(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                dismissSelf();
            }
        });
    }
    
    public void dismissSelfAnim(Animation.AnimationListener animationListener) {
        if (!dismissAnimStarted) {
            dismissAnimStarted = true;
            AnimHelper.dismissSelfAnim(maskView, needDragView,animationListener);
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // AUTHORISE_ING has no panel (getLayoutIdForState gives -1), so this refresh hides every
        // panel while the user is on the verification page.
        if(authManager.getState() == AUTHORISE_ING){
            updateViewsForState();
        }
    }

    /**
     * The manager is updated first so updateViewsForState reads the new value. The two jump states
     * hand the matching authInfo URL to isJumpByUrl and leave the panels untouched; every other
     * state refreshes them.
     */
    public void setState(int state) {
        authManager.setState(state);
        if (state == AUTHORISE_ING) {
            ScheduleWrapperApi.isJumpByUrl(authInfo.realNameVerifiedUrl);
        } else if (state == AUTHORISE_ZHIFUBAO_ING) {
            ScheduleWrapperApi.isJumpByUrl(authInfo.realNameVerifiedUrlOfAlipay);
        } else {
            updateViewsForState();
        }
    }

    private void updateViewsForState() {
        int curState = authManager.getState();

        // Name and ID fields are filled only for the confirm-authorization step.
        if (curState == AUTHORISE_PAGE) {
              ((TextView)rootView.findViewById(R.id.cts_authorise_name)).setText(authInfo.realName);
              String identityCardStr = authInfo.identityCard;
              // Splits the string into first character, middle and last character, e.g. "12345"
              // gives "1", "234", "5"; length above 2 keeps the middle non-empty, and shorter or
              // null values leave the fields as they were.
              if(identityCardStr != null && identityCardStr.length() > 2){
                  ((TextView)rootView.findViewById(R.id.cts_authorise_identification_info_start)).setText(identityCardStr.substring(0, 1));
                  ((TextView)rootView.findViewById(R.id.cts_authorise_identification_info_mid)).setText(identityCardStr.substring(1,identityCardStr.length()-1));
                  ((TextView)rootView.findViewById(R.id.cts_authorise_identification_info_end)).setText(identityCardStr.substring(identityCardStr.length()-1,identityCardStr.length()));
              }
              
              // A card name "X" becomes "(X)"; an empty one becomes "", which setGoneIfTextNone
              // receives as the text.
              String cardName = TextUtils.isEmpty(authInfo.cardName) ? "" : String.format("(%s)", authInfo.cardName);
              ScheduleViewUtil.setGoneIfTextNone((TextView) rootView.findViewById(R.id.cts_authorise_identification_name_tv),cardName);
          }
        
    
        // At most one of these panels ends up visible; for states mapped to -1 none matches, so
        // all are hidden, and ids missing from the layout are skipped.
        int[] allLayoutIds = { R.id.cts_user_auth_guide_lv,
                R.id.cts_user_authorise_info_lv,
                R.id.cts_authorise_success_congratulations_lv,
                R.id.cts_authorise_fail_lv,
                R.id.cts_authorise_waiting };
        int layoutId = getLayoutIdForState(curState);
        
        for(int i=0;i<allLayoutIds.length;i++){
            int curId = allLayoutIds[i];
            View view = rootView.findViewById(curId);
            if(view == null){
                continue;
            }
            if(curId == layoutId){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
        
    }

    /**
     * AUTHORISE_WAITING and AUTHORISE_ASSERTTING_CERTIFIED share the waiting panel; AUTHORISE_ING,
     * AUTHORISE_ZHIFUBAO_ING, AUTHORISE_END and the initial -1 map to -1.
     */
    private int getLayoutIdForState(int curState) {
        return curState == GUIDE_INIT ? R.id.cts_user_auth_guide_lv
              : curState == AUTHORISE_PAGE ? R.id.cts_user_authorise_info_lv
              : curState == AUTHORISE_PAGE_SUCCESS ? R.id.cts_authorise_success_congratulations_lv
              : curState == AUTHORISE_FAIL ? R.id.cts_authorise_fail_lv
              : curState == AUTHORISE_WAITING || curState == AUTHORISE_ASSERTTING_CERTIFIED ? R.id.cts_authorise_waiting
              : -1;
    }

    private void requestAuthorize(){
        // One-element array the sender fills with a result code; it is final so the callback below
        // can read it after the reply.
        final int[] result = new int[1];
        SenderResultModel senderResultModel = UserAuthorizedSender.getInstance().sendRequestUserAuthorized(result);
        // With no sender model nothing is sent, and the state set by the caller remains.
        if(senderResultModel != null){
            CtripBussinessExchangeModel businessSendModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel).create();
            businessSendModel.addServerInterface(new BaseServerInterface() {

                @Override
                public void bussinessStar(SenderResultModel senderResultModel) {
                }

                @Override
                public void bussinessSuccess(String senderTag, ResponseModel responseModel,
                        boolean isCached) {
                    // A code of 0 shows the success panel and sets authFlag to 2 locally, so
                    // hasAuthorized holds without a refetch; any other code shows the failure
                    // panel.
                    if(result[0] == 0){
                        setState(AUTHORISE_PAGE_SUCCESS);
                        UserAuthorizedManager.getInstance().setHasAuthorized();
                    }else{
                        setState(AUTHORISE_FAIL);
                    }
                }

                @Override
                public void bussinessFail(String senderTag,
                        ResponseModel responseModel, boolean isTimeOut) {
                    // Failure and cancel both show the failure panel, whose retry button sends the
                    // request again.
                    setState(AUTHORISE_FAIL);
                }

                @Override
                public void bussinessCancel(String senderTag,
                        ResponseModel responseModel) {
                    setState(AUTHORISE_FAIL);
                }});
            CtripServerManager.getTargetNow(businessSendModel,null,null);
        }
    }

    @Override
    public void onClick(View v) {
    	final int id = v.getId();
        //点击去认证按钮
        if (id == R.id.cts_user_auth_start) {
            String logCode = UserAuthorizedManager.getInstance().isEmpty ?
                    "c_empty_panel_authentication_btn_click" : "c_panel_authentication_btn_click";
            CtripActionLogUtil.logCode(logCode);
            // The normal and Alipay start buttons differ only in the jump state their status check
            // ends in.
            checkAuthStatus();

            //点击去支付宝认证按钮
        } else if (id == R.id.cts_user_auth_start_zhifubao_tv) {
            // This log choice uses ScheduleCommonUtil.hasScheduleData instead of isEmpty, so the
            // empty-panel code is chosen when the condition is false.
            String logCode = ScheduleCommonUtil.hasScheduleData() ?
                    "c_panel_authentication_zfb_btn_click" : "c_empty_panel_authentication_zfb_btn_click";
            CtripActionLogUtil.logCode(logCode);
            checkAlipayAuthStatus();

            //点击授权按钮，与下面类似，请求服务器授权
        } else if (id == R.id.cts_request_authorize) {
            String logCode = UserAuthorizedManager.getInstance().isEmpty ?
                    "c_empty_panel_authority_btn_click" : "c_panel_authority_btn_click";
            CtripActionLogUtil.logCode(logCode);
            // The waiting panel is shown before sending, and it stays until a callback sets the
            // success or failure state.
            setState(AUTHORISE_WAITING);
            requestAuthorize();

            //点击重新授权按钮，请求服务器重新授权
        } else if (id == R.id.cts_request_authorize_again) {
            String logCode = UserAuthorizedManager.getInstance().isEmpty ?
                    "c_empty_panel_authority_again_btn_click" : "c_panel_authority_again_btn_click";
            CtripActionLogUtil.logCode(logCode);
            setState(AUTHORISE_WAITING);
            requestAuthorize();

            //授权成功点击确定，收起授权界面
        } else if (id == R.id.cts_request_authorize_sucess_confirm) {
            String logCode = UserAuthorizedManager.getInstance().isEmpty ?
                    "c_empty_panel_authority_success_btn_click" : "c_panel_authority_success_btn_click";
            CtripActionLogUtil.logCode(logCode);
            dismissSelf();
        }
    }

    /**
     * Reloads authInfo, then picks a step: authFlag 2 goes to success, authFlag 1 to the confirm
     * page, a pending certification closes the panel, and anything else jumps to the verification
     * URL.
     */
    void checkAuthStatus(){
        authInfo = UserAuthorizedManager.getInstance().getUserAuthInfoModel();
        if (authManager.hasAuthorized()) { // 已经授权过
            setState(AUTHORISE_PAGE_SUCCESS);
        } else {
            if(authManager.hasCertified()){// 已经通过实名认证
                setState(AUTHORISE_PAGE);
            }else{
                if(authManager.getState() == AUTHORISE_ASSERTTING_CERTIFIED){//正在资料认证
                    dismissSelf();
                }else{
                    setState(AUTHORISE_ING);
                }
            }
        }
    }
    
    /**
     * Same decision as checkAuthStatus, except the last branch jumps to the Alipay verification
     * URL.
     */
    void checkAlipayAuthStatus(){
        authInfo = UserAuthorizedManager.getInstance().getUserAuthInfoModel();
        if (authManager.hasAuthorized()) {
            setState(AUTHORISE_PAGE_SUCCESS);
        } else {
            if(authManager.hasCertified()){
                setState(AUTHORISE_PAGE);
            }else{
                if(authManager.getState() == AUTHORISE_ASSERTTING_CERTIFIED){
                    dismissSelf();
                }else{
                    setState(AUTHORISE_ZHIFUBAO_ING);
                }
            }
        }
    }
    
    /**
     * Left empty, so the back key has no effect while this panel handles it.
     */
    @Override
    public void onBackPressed() {
    }
    
    /**
     * Runs on the main thread. The manager posts GET_USER_AUTHORIZED after every fetch outcome, so
     * the panel re-evaluates; the OVER message posted in onDestroy does not match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserAuthorizedEvent event){
        TLog.d("onEventMainThread", "CtsUserAuthGuideDialogFragment-->" + event.getMsg());
        if(event != null && "GET_USER_AUTHORIZED".equals(event.getMsg())){
            checkAuthStatus();
        }
    }
    
}
