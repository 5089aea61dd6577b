/*
 * Dialog fragment that guides the user through identity authentication. It shows either an intro
 * panel or a success panel, opens the certification page, and finishes its host activity when
 * dismissed. The overall state lives in the shared UserAuthorizedManager: setState writes it and
 * updateStateViews reads it back to choose which panel is visible. onCreateView picks the first
 * state from the KEY_SHOW_GUIDE_INTRO argument. onDestroy sets AUTHORISE_END, posts a completion
 * event and unregisters from the event bus. The dialog closes on a tap on the root, an animated
 * vertical drag exit, or the confirm button.
 */
package ctrip.android.schedule.module.auth;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import ctrip.android.schedule.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.schedule.base.ScheduleDialogFragment;
import ctrip.android.schedule.business.eventmodel.UserAuthorizedEvent;
import ctrip.android.schedule.business.generate.model.SchUserAuthInformationModel;
import ctrip.android.schedule.common.CtsStatusMemoryMgr;
import ctrip.android.schedule.common.proguard.IBackPressed;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsAnimHelper;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 引导说明框
 */

public class CtsUserAuthGuideDialogFragment extends ScheduleDialogFragment implements View.OnClickListener,
        IBackPressed,
        UserAuthConstant
{

    public static final String TAG = CtsUserAuthGuideDialogFragment.class.getSimpleName();
    private View maskView;
    private View dragView;
    /**
     * Singleton shared with the rest of the auth flow, so a state set here is what other code
     * reads back.
     */
    UserAuthorizedManager authManager = UserAuthorizedManager.getInstance();



    View rootView;
    SchUserAuthInformationModel userAuthInfoModel;
    /**
     * Lets onResume skip the resume that follows creation and react only when the user returns
     * from elsewhere.
     */
    boolean firstResume = true;
    @Override
    public void onResume() {
        super.onResume();

        int state = authManager.getState();
        // Returning in AUTHORISE_ING while no auth info fetch is running closes the dialog, unless
        // tryDismissSelf finds back stack entries.
        if(!firstResume && state == AUTHORISE_ING && !authManager.fetchingUserAuthInfo  ){
            tryDismissSelf();
        }
        if(firstResume){
            firstResume = false;
        }
    }

    /**
     * onCreate reads the arguments without a null check, so a bundle must be supplied;
     * KEY_SHOW_GUIDE_INTRO defaults to false if absent.
     */
    public static CtsUserAuthGuideDialogFragment newInstance(Bundle bundle){
        CtsUserAuthGuideDialogFragment instance = new CtsUserAuthGuideDialogFragment();
        instance.setArguments(bundle);
        return instance;
    }
    /**
     * Left empty, so back presses routed through IBackPressed do nothing here.
     */
    @Override
    public void onIBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The state is marked closed before the event is posted, so receivers that query the
        // manager see AUTHORISE_END. The manager's isShowAuthIng is cleared afterwards.
        setState(UserAuthConstant.AUTHORISE_END);

        CtsLog.d("onEventMainThread", "CtsUserAuthGuideDialogFragment.post-->GET_USER_AUTHORIZED");
        CtripEventBus.post(new UserAuthorizedEvent("GET_USER_AUTHORIZED_OVER"));
        UserAuthorizedManager.getInstance().isShowAuthIng = false;

        // Pairs with the register call in onCreate, so the destroyed fragment receives no further
        // events.
        CtripEventBus.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CtripEventBus.register(this);
        Bundle args = getArguments();
        // showGuideIntro selects the intro panel over the success panel; an empty success text is
        // later replaced by a default message in onCreateView.
        showGuideIntro = args.getBoolean(KEY_SHOW_GUIDE_INTRO);
        successContentInfo = args.getString(KEY_SHOW_GUIDE_SUCESS_CONTENT_INFO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int resId = R.layout.cts_user_auth_guide_dailog_layout;
        rootView = inflater.inflate(resId, container, false);

        maskView = rootView.findViewById(R.id.cts_mask_view);
        dragView = rootView.findViewById(R.id.cts_need_drag_view);

        // A tap on the root that no child consumes closes the dialog and its activity.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismissSelf();
            }

        });


        rootView.findViewById(R.id.cts_user_auth_start).setOnClickListener(this);

        successContentView = (TextView) rootView.findViewById(R.id.cts_sucess_content);
        if(CtsStringUtil.isNoEmpty(successContentInfo)){
            successContentView.setText(successContentInfo);
        } else{
            successContentView.setText("您已完成身份认证，现可同步示例旅行及商旅平台机票、火车票等订单");
        }

        rootView.findViewById(R.id.cts_request_authorize_sucess_confirm).setOnClickListener(this);

        ((CtsOuterVerticalDragView)rootView).setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener(){

            // A drag exit plays the exit animation before dismissing; the cast above requires the
            // layout's root view to be a CtsOuterVerticalDragView.
            @Override public void onVerticalDragExit() {
                dismissSelfAnim();
            }
        });


        // The appearance log code differs by whether the user already has cards.
        if(showGuideIntro){
            boolean hasCards = CtsStatusMemoryMgr.instance.isHasCards();
            CtsActionLogUtil.logCode(hasCards ?  "c_panel_authentication_appear_click": "c_empty_panel_authentication_appear_click");
        }

        // This must run after rootView is inflated, because updateStateViews looks up the panels
        // inside it.
        setState(showGuideIntro ? AUTHORISE_INIT : AUTHORISE_ZHIDAO);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }
    /**
     * Does nothing while the activity's fragment manager has back stack entries or the fragment is
     * detached; otherwise it behaves as dismissSelf.
     */
    public void tryDismissSelf(){
        FragmentActivity fragmentActivity = getActivity();
        if(fragmentActivity != null && fragmentActivity instanceof  FragmentActivity){
            FragmentManager mgr = fragmentActivity.getSupportFragmentManager();
            if(mgr.getBackStackEntryCount() > 0 ){
                return;
            }
            dismissSelf();
        }
    }

    @Override
    public void dismissSelf() {

        // A close code is logged only for the intro panel, and only when no button was tapped
        // first.
        if(showGuideIntro && !hasClickedButton){
            boolean hasCards = CtsStatusMemoryMgr.instance.isHasCards();
            CtsActionLogUtil.logCode(hasCards ?  "c_panel_authentication_close_click": "c_empty_panel_authentication_close_click");
        }

        finishActivity();
    }

    private void finishActivity(){
        Activity activity = getActivity();
        if(activity != null){
            activity.finish();
        }
    }
    public void dismissSelfAnim(){
        dismissSelfAnim(new Animation.AnimationListener() {

            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                dismissSelf();
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Prevents the exit animation from starting twice. It is never reset, so later drag exits do
     * nothing.
     */
    boolean dismissAnimRunning = false;

    public void dismissSelfAnim(Animation.AnimationListener animationListener){
        if(!dismissAnimRunning){
            dismissAnimRunning = true;
            CtsAnimHelper.dismissSelfAnim(maskView, dragView, animationListener);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving while in AUTHORISE_ING refreshes the panels; that state maps to no panel, so
        // both are hidden.
        if(authManager.getState() == AUTHORISE_ING){
            updateStateViews();
        }
    }

    boolean showGuideIntro = false;
    /**
     * AUTHORISE_INIT also records that the guide was shown this month. AUTHORISE_ING opens
     * realNameVerifiedUrl and returns without touching the panels, so openCertificationPage must
     * already have loaded userAuthInfoModel.
     */
    public void setState(int state ){
        authManager.setState(state);

        if(state == AUTHORISE_INIT) {
            authManager.saveHasShowedAuthGuideInMonth(true);
        }else if(state == AUTHORISE_ING){
            //用于获得是否去认证的情况;
            String jumpUrl = userAuthInfoModel.realNameVerifiedUrl;
            CtsStatusSysMgr.isJumpByUrl(jumpUrl);
            return;
        }

        updateStateViews();
    }

    private void updateStateViews(){
        int curViewId;
        int state = authManager.getState();
        // Only these two panels are toggled; views whose ids are not in this array keep their
        // visibility.
        int[] viewIds = new int[]{ R.id.cts_user_auth_guide_lv, R.id.cts_authorise_success_congratulations_lv };

        curViewId = getStateViewId( state );

        for(int i=0; i<viewIds.length; i++){
            int id = viewIds[i];
            View view = rootView.findViewById(id);
            if(view != null){
                view.setVisibility( curViewId == id ? View.VISIBLE : View.GONE );
            }
        }
    }

    /**
     * Caches the auth info model for a later AUTHORISE_ING transition, opens a fixed certification
     * route, then closes the dialog.
     */
    void openCertificationPage(){
        userAuthInfoModel = authManager.getUserAuthInfoModel();
        CtsStatusSysMgr.isJumpByUrl("/rn_destination_schcertification/main.js?CRNModuleName=ScheduleCertificationApp&CRNType=1");
        dismissSelf();
    }

    TextView successContentView;
    String successContentInfo = "";
    public static final String KEY_SHOW_GUIDE_INTRO = "key_show_guide_intro";
    public static final String KEY_SHOW_GUIDE_SUCESS_CONTENT_INFO = "KEY_SHOW_GUIDE_SUCESS_CONTENT_INFO";

    /**
     * INIT maps to the intro panel and ZHIDAO to the success panel. Every other state returns -1,
     * which matches no view, so AUTHORISE_END or AUTHORISE_ING hides both panels.
     */
    private int getStateViewId(int state){
        return state == AUTHORISE_INIT ? R.id.cts_user_auth_guide_lv :
                state == AUTHORISE_ZHIDAO ? R.id.cts_authorise_success_congratulations_lv : -1;
    }

    boolean hasClickedButton = false; //用于action 发起字段挤占数据
    @Override public void onClick(View v) {
        int id = v.getId();


        // Set before dispatch, so dismissSelf, reached through openCertificationPage, skips the
        // close log.
        hasClickedButton = true;

        if(id == R.id.cts_user_auth_start  ){
            boolean hasCards = CtsStatusMemoryMgr.instance.isHasCards();
            CtsActionLogUtil.logCode(hasCards ?  "c_panel_authentication_btn_click" : "c_empty_panel_authentication_btn_click");
            openCertificationPage();
        }else if(id == R.id.cts_request_authorize_sucess_confirm){

            // The confirm log fires when the user is authorized with passport certification, or
            // whenever the success panel was shown directly.
            if((authManager.isAuthorized() && authManager.isPassportCertification()) || !showGuideIntro){
                CtsActionLogUtil.logCode("c_certificate_idcard_inform_click");
            }

            // Calls finishActivity directly, bypassing dismissSelf and its close logging.
            finishActivity();
        }


    }

    /**
     * Receives auth events on the main thread and only logs the message; no state changes here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onEventMainThread(UserAuthorizedEvent event) {
        CtsLog.d("onEventMainThread", "CtsUserAuthGuideDialogFragment-->"+event.getMsg());
    }


}
