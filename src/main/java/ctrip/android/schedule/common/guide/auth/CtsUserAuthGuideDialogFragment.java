/*
 * Dialog fragment that walks the user through identity authorization, with one panel shown for
 * each step. The current step lives in the shared UserAuthorizedManager singleton, not in the
 * fragment. onCreateView either starts at the intro step or calls refreshState, which reads the
 * manager's cached auth info and picks success, info confirmation, or a jump to the third-party
 * verification page. Button clicks move between steps, and an authorization request's callbacks
 * set success or failure. It refreshes on the event-bus fetch-done message, and on destroy marks
 * the flow ended and posts a completion event.
 */
package ctrip.android.schedule.common.guide.auth;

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
import ctrip.android.schedule.common.IBackPressed;
import ctrip.android.schedule.util.AnimHelper;
import ctrip.android.schedule.util.ScheduleViewUtil;
import ctrip.android.schedule.util.ScheduleWrapperApi;
import ctrip.android.schedule.util.TLog;
import ctrip.android.schedule.widget.CtsOuterVerticalDragView;
import ctrip.base.core.eventbus.CtripEventBus;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CtsUserAuthGuideDialogFragment extends ScheduleDialogFragment implements View.OnClickListener, IBackPressed, UserAuthConstant {

    public static final String KEY_SHOW_GUIDE_INTRO = "key_show_guide_intro";
    public static final String TAG = CtsUserAuthGuideDialogFragment.class.getSimpleName();
    /**
     * Shared singleton; the step and fetch flags read here are also read and written outside this
     * dialog.
     */
    UserAuthorizedManager authManager = UserAuthorizedManager.getInstance();
    /**
     * Null until refreshState runs, yet setState for the third-party step and updateAuthViews for
     * the confirm step dereference it, so refreshState must come first on those paths.
     */
    SchUserAuthInformationModel authInfoModel;
    /**
     * Lets onResume skip its close check on the first resume, so the dialog is not closed as soon
     * as it opens.
     */
    boolean firstResume = true;
    boolean showIntro = false;
    /**
     * Set once the exit animation starts, so repeated drag exits start only one animation.
     */
    boolean dismissingAnim = false;

    View rootView;
    private View maskView, needDragView;

    /**
     * A back press routed through IBackPressed does nothing here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        int state = authManager.getState();
        // Only on a later resume, such as returning from the third-party page, and only while no
        // info fetch is running; during a fetch the dialog stays and waits for the fetch-done
        // event.
        if (!firstResume && state == STATE_AUTHORISE_DO_CERTIFIED_IN_THIRD_PARTY && !authManager.fetchingUserAuthInfo) {
            tryDismissSelf();
        }
        if (firstResume) {
            firstResume = false;
        }
    }

    /**
     * The bundle becomes the arguments that onCreate reads; a missing intro key reads as false.
     */
    public static CtsUserAuthGuideDialogFragment newInstance(Bundle bundle) {
        CtsUserAuthGuideDialogFragment userAuthGuideDialogFragment = new CtsUserAuthGuideDialogFragment();
        userAuthGuideDialogFragment.setArguments(bundle);
        return userAuthGuideDialogFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Red-point flags are updated only when the intro was shown.
        if (showIntro) {
            authManager.setRedPointPromote();
        }
        // The END state maps to no panel in getStateViewId, so every panel is hidden; it is set
        // before the event is posted so listeners see the ended state.
        setState(STATE_AUTHORISE_END);
        CtripEventBus.post(new UserAuthorizedEvent("userAuthorizedOver"));
        // Matches the register call in onCreate.
        CtripEventBus.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view is built so a fetch-done event arriving during setup still
        // reaches onEventMainThread.
        CtripEventBus.register(this);
        Bundle bundle = getArguments();
        // Expects arguments from newInstance; a null bundle would throw here.
        showIntro = bundle.getBoolean(KEY_SHOW_GUIDE_INTRO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cts_user_auth_guide_dailog_layout, container, false);

        maskView = rootView.findViewById(R.id.cts_mask_view);
        needDragView = rootView.findViewById(R.id.cts_need_drag_view);

        // A tap on the root finishes the host activity at once, with no exit animation.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
        rootView.findViewById(R.id.cts_user_auth_start).setOnClickListener(this);
        rootView.findViewById(R.id.cts_request_authorize).setOnClickListener(this);
        rootView.findViewById(R.id.cts_request_authorize_again).setOnClickListener(this);
        rootView.findViewById(R.id.cts_request_authorize_sucess_confirm).setOnClickListener(this);
        ((CtsOuterVerticalDragView)rootView).setOnVerticalDragListener(new CtsOuterVerticalDragView.OnVerticalDragListener() {
            @Override
            public void onVerticalDragExit() {
                dismissSelfAnim();
            }
        });
        // The intro path never touches authInfoModel; the start button later calls refreshState to
        // load it.
        if (showIntro) {
            setState(STATE_GUIDE_INIT);
        } else {
            refreshState();
        }

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Closes only when the host's fragment back stack is empty; with one or more entries it leaves
     * everything open.
     */
    public void tryDismissSelf() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof FragmentActivity) {
            int count = ((FragmentActivity)activity).getSupportFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                return;
            }
            dismissSelf();
        }
    }

    /**
     * Finishes the whole host activity rather than dismissing just this fragment.
     */
    @Override
    public void dismissSelf() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void dismissSelfAnim() {
        dismissSelfAnim(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissSelf();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Only the first call runs the animation; later calls are ignored, and with them their
     * listeners.
     */
    public void dismissSelfAnim(Animation.AnimationListener animationListener) {
        if (!dismissingAnim) {
            dismissingAnim = true;
            AnimHelper.dismissSelfAnim(maskView, needDragView, animationListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the flow sits at the third-party step this maps to no panel, so all panels are
        // hidden before the user returns.
        if (authManager.getState() == STATE_AUTHORISE_DO_CERTIFIED_IN_THIRD_PARTY) {
            updateAuthViews();
        }
    }

    /**
     * The manager state is stored first; the third-party step opens the verification URL instead
     * of redrawing, and every other step redraws the panels.
     */
    public void setState(int state) {
        authManager.setState(state);
        if (state == STATE_AUTHORISE_DO_CERTIFIED_IN_THIRD_PARTY) {
            ScheduleWrapperApi.isJumpByUrl(authInfoModel.realNameVerifiedUrl);
        } else {
            updateAuthViews();
        }
    }

    /**
     * Shows the panel for the manager's current step and hides the other four; a step with no
     * panel, id -1, hides all of them.
     */
    private void updateAuthViews() {
        int state = authManager.getState();
        if (state == STATE_AUTHORISE_INFO_CONFIRM) {
            TextView tv = (TextView) rootView.findViewById(R.id.cts_authorise_name);
            tv.setText(authInfoModel.realName);
            String identificationInfo = authInfoModel.identityCard;
            // Splits the ID into first char, middle and last char, e.g. "ABCDE" gives "A", "BCD",
            // "E"; IDs of two chars or fewer leave these fields unchanged.
            if (identificationInfo != null && identificationInfo.length() > 2) {
                tv = (TextView) rootView.findViewById(R.id.cts_authorise_identification_info_start);
                tv.setText(identificationInfo.substring(0, 1));
                tv = (TextView) rootView.findViewById(R.id.cts_authorise_identification_info_mid);
                tv.setText(identificationInfo.substring(1, identificationInfo.length() - 1));
                tv = (TextView) rootView.findViewById(R.id.cts_authorise_identification_info_end);
                tv.setText(identificationInfo.substring(identificationInfo.length() - 1, identificationInfo.length()));
            }
            // A card name "X" becomes "(X)"; an empty or null name gives "", which is passed to
            // setGoneIfTextNone.
            String cardName = TextUtils.isEmpty(authInfoModel.cardName) ? "" : String.format("(%s)", authInfoModel.cardName);
            tv = (TextView) rootView.findViewById(R.id.cts_authorise_identification_name_tv);
            ScheduleViewUtil.setGoneIfTextNone(tv, cardName);
        }

        int visibleViewId = getStateViewId(state);
        int[] viewIds = new int[]{R.id.cts_user_auth_guide_lv, R.id.cts_user_authorise_info_lv,
                R.id.cts_authorise_success_congratulations_lv, R.id.cts_authorise_fail_lv, R.id.cts_authorise_waiting};
        for (int i = 0; i < viewIds.length; i++) {
            int viewId = viewIds[i];
            View v = rootView.findViewById(viewId);
            if (v != null) {
                v.setVisibility(viewId == visibleViewId ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The waiting step and the post-third-party checking step share one panel; the third-party,
     * END and any unknown step map to -1.
     */
    private int getStateViewId(int state) {
        int visibleViewId;
        if (state == STATE_GUIDE_INIT) {
            visibleViewId = R.id.cts_user_auth_guide_lv;
        } else if (state == STATE_AUTHORISE_INFO_CONFIRM) {
            visibleViewId = R.id.cts_user_authorise_info_lv;
        } else if (state == STATE_AUTHORISE_SUCCESS_CONGRATULATIONS) {
            visibleViewId = R.id.cts_authorise_success_congratulations_lv;
        } else if (state == STATE_AUTHORISE_FAIL) {
            visibleViewId = R.id.cts_authorise_fail_lv;
        } else if (state == STATE_AUTHORISE_WAITING || state == STATE_AUTHORISE_ASSERTTING_CERTIFIED) {
            visibleViewId = R.id.cts_authorise_waiting;
        } else {
            visibleViewId = -1;
        }
        return visibleViewId;
    }

    /**
     * The sender fills resultHolder as an out-parameter, read in the success callback, where 0
     * means authorized. Failure and cancel both lead to the fail panel. When the sender returns
     * null no request is made and the step set by the caller stays in place.
     */
    private void requestAuthorize() {
        final int[] resultHolder = new int[1];
        SenderResultModel senderResultModel = UserAuthorizedSender.getInstance().sendRequestUserAuthorized(resultHolder);
        if (senderResultModel != null) {
            CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel).create();
            exchangeModel.addServerInterface(new BaseServerInterface() {
                @Override
                public void bussinessStar(SenderResultModel resultModel) {

                }

                @Override
                public void bussinessSuccess(String resultJson, ResponseModel responseModel, boolean isBackground) {
                    int resultCode = resultHolder[0];
                    if (resultCode == 0) {
                        setState(STATE_AUTHORISE_SUCCESS_CONGRATULATIONS);
                        // Marks the cached model as authorized so later hasAuthorized checks,
                        // including red points, see it without a refetch.
                        UserAuthorizedManager.getInstance().setHasAuthorized();
                    } else {
                        setState(STATE_AUTHORISE_FAIL);
                    }
                }

                @Override
                public void bussinessFail(String exceptionMessage, ResponseModel responseModel, boolean isBackground) {
                    setState(STATE_AUTHORISE_FAIL);
                }

                @Override
                public void bussinessCancel(String cancelMessage, ResponseModel responseModel) {
                    setState(STATE_AUTHORISE_FAIL);
                }
            });
            CtripServerManager.getTargetNow(exchangeModel, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Start reloads the step from cached info, both request buttons show waiting and then
        // send, and the success confirm button closes.
        int id = v.getId();
        if (id == R.id.cts_user_auth_start) {
            refreshState();
        } else if (id == R.id.cts_request_authorize || id == R.id.cts_request_authorize_again) {
            setState(STATE_AUTHORISE_WAITING);
            requestAuthorize();
        } else if (id == R.id.cts_request_authorize_sucess_confirm) {
            dismissSelf();
        }
    }

    /**
     * Priority is authorized, then certified, then the third-party page: authFlag 2 gives success,
     * 1 gives info confirmation, and any other value goes to the third-party page. The exception
     * is when the manager is already in the checking step set after the third-party return: then
     * it closes instead of reopening the page.
     */
    void refreshState() {
        authInfoModel = authManager.getUserAuthInfoModel();
        if (authManager.hasAuthorized()) {
            setState(STATE_AUTHORISE_SUCCESS_CONGRATULATIONS);
        } else if (authManager.hasCertified()) {
            setState(STATE_AUTHORISE_INFO_CONFIRM);
        } else {
            if (authManager.getState() == STATE_AUTHORISE_ASSERTTING_CERTIFIED) {
                dismissSelf();
                return;
            }
            setState(STATE_AUTHORISE_DO_CERTIFIED_IN_THIRD_PARTY);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserAuthorizedEvent event) { //等待用户身份认证信息返回
        TLog.e("ScheduleMainFragment onEventMainThread:" + event.getMsg());
        // The manager posts this message after every fetch outcome, so the step is recomputed from
        // whatever info was cached.
        if (event != null && "getUserAuthorizedInfoDone".equals(event.getMsg())) { //刷新认证界面状态
            refreshState();
        }
    }
}
