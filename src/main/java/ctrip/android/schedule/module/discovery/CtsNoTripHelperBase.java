/*
 * Base helper for the no-trip screen: it binds the title bar and a separately inflated header
 * view, switches their visibility by login and network state, and can embed an RN fragment into
 * the header. onCreate must run first, because it fills every view field and then calls bindViews,
 * initSubViews and initData in that order. Header data comes either straight from
 * showNoTripContent or from an async request that ends in the onHeadDataSuccess or
 * onHeadDataFailed hooks. Subclasses supply content, sub-views and head-state handling, and
 * override the empty lifecycle methods as needed.
 */
package ctrip.android.schedule.module.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import ctrip.android.reactnative.CRNBaseFragment;
import ctrip.android.schedule.R;
import ctrip.android.schedule.base.ScheduleBaseFragment;
import ctrip.android.schedule.business.generatesoa.GetLifeJourneyInfoResponse;
import ctrip.android.schedule.business.generatesoa.model.ContentActivityInformationModel;
import ctrip.android.schedule.common.CtsDataCenterMgr;
import ctrip.android.schedule.business.generatesoa.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.soa.ApiError;
import ctrip.android.schedule.business.soa.ResponseCallback2;
import ctrip.android.schedule.card.CardActionListener;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsBusMgr;
import ctrip.android.schedule.common.CtsRequestMgr;
import ctrip.android.schedule.common.CtsSwitchMgr;
import ctrip.android.schedule.module.dailypath.CtsMyPathMgr;
import ctrip.android.schedule.module.dailypath.CtsMyPathViewV2;
import ctrip.android.schedule.module.dailypath.popwindow.OnPathDeletedListener;
import ctrip.android.schedule.module.mainlist.CtsCouponEntrenceView;
import ctrip.android.schedule.module.mainlist.CtsFootPrintEntrenceView;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragment;
import ctrip.android.schedule.module.mainlist.smartspace.CtsSmartSpaceV2HeadMgr;
import ctrip.android.schedule.module.remind.CtsRedPointRecordMgr;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsABTestUtil;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsDeviceUtil;
import ctrip.android.schedule.util.CtsImageLoader;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusBarUtil;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.util.CtsStringUtil;
import ctrip.android.schedule.widget.CtsTitleIconView;
import ctrip.business.util.DeviceInfoUtil;

/**
 * 无行程页面的公共逻辑基类
 */
public abstract class CtsNoTripHelperBase implements  View.OnClickListener {

    /**
     * Host activity, used for status-bar changes and page jumps; set only in onCreate.
     */
    protected FragmentActivity activity;

    //BaseFragment
    protected ScheduleBaseFragment fragment;

    /**
     * Used once in onCreate to inflate the header layout with no parent, so the header is not
     * attached to any view tree here.
     */
    protected LayoutInflater inflater;

    /**
     * Receives login and reload requests from the header buttons; onCreate refuses to run when it
     * is null, so the click handlers can call it without a check.
     */
    protected CardActionListener actionListener;

    //各个view集合
    protected NoTripViews views = new NoTripViews();

    /**
     * Root view that holds the title bar; title-bar views are looked up in it, not in headerView.
     */
    protected View containerView;

    /**
     * 标题栏中的view
     */
    public class NoTripViews{
        /**
         * Title bar whose background alpha follows the scroll state.
         */
        public android.widget.FrameLayout cts_no_trip_title;
        /**
         * Settings button; it is shown only while logged in.
         */
        public android.widget.ImageView cts_no_trip_set_iv;
        /**
         * Shadow under the title bar; it is hidden while the list is at the top.
         */
        public View cts_no_trip_shadow;
        /**
         * My-path icon in the title bar; its clicks go through the login check in onClick.
         */
        public CtsTitleIconView ctsNoTripMyPathIcon;
    }

    public void onCreate(FragmentActivity activity, ScheduleBaseFragment fragment,LayoutInflater inflater, View containerView, CardActionListener listener) {
        CtsLog.d(ScheduleMainFragment.TAG_LIFE, "CtsBizNoTripHelper onCreate:");
        // fragment is not checked, so it may be null; the RN code and the my-path login check then
        // do nothing or depend on the callee.
        if (activity == null || inflater == null || containerView == null || listener == null)  return;
        //参数Initialize
        this.views = new NoTripViews();
        this.activity = activity;
        this.fragment = fragment;
        this.inflater = inflater;
        this.actionListener = listener;

        this.containerView = containerView;

        views.cts_no_trip_title = (FrameLayout) containerView.findViewById(R.id.cts_no_trip_title);
        views.cts_no_trip_set_iv = (ImageView) containerView.findViewById(R.id.cts_no_trip_set_iv);
        views.cts_no_trip_set_iv.setOnClickListener(this);

        views.ctsNoTripMyPathIcon = (CtsTitleIconView) containerView.findViewById(R.id.cts_no_trip_my_path_icon);
        views.ctsNoTripMyPathIcon.setOnClickListener(this);

        views.cts_no_trip_shadow = containerView.findViewById(R.id.cts_no_trip_shadow);

        // The header image sits in containerView, but the entrances below live in the inflated
        // headerView.
        headerImage = (ImageView) containerView.findViewById(R.id.title_head_image);

        //小头部
        headerView = inflater.inflate(R.layout.cts_main_public_head, null);

        pathEntrance = headerView.findViewById(R.id.home_path);

        pathEntryText = (TextView) headerView.findViewById(R.id.home_path_title_1);


        // The tag lets other code find this header among views by tag.
        headerView.setTag(CtsSmartSpaceV2HeadMgr.ctsNoTripHeadViewTAG);


        /*1  base中变量初始化*/
        bindViews();
        /*2  子类内部组件初始化*/
        initSubViews();
        /*3  初始化数据*/
        initData();
        // Starts in the scrolled-to-top state: the title bar is transparent and the shadow is
        // hidden.
        setNoTripPullDownState(true);

    }


    /**
     * 设置标题栏的下拉状态
     * @param scrollToTop
     */
    protected void setNoTripPullDownState(boolean scrollToTop){

        CtsLog.d("setNoTripPullDownState","setNoTripPullDownState   isInitState-->"+ scrollToTop);

        // Exceptions, such as a title bar without a background drawable, are passed to the debug
        // manager and not thrown.
        try {
            // 设置 View 的可见性
            views.cts_no_trip_title.getBackground().mutate().setAlpha(scrollToTop ? 0 : CtsSmartSpaceV2HeadMgr.alphaConst);
            views.cts_no_trip_shadow.setVisibility(scrollToTop ? View.GONE : View.VISIBLE);
            // 设置状态栏
            CtsStatusBarUtil.setScheduleStatusBar(activity, !scrollToTop);
        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }
    }


    /**
     * Like setNoTripPullDownState, but leaves the title bar alpha as it is and only switches the
     * shadow and the status-bar style.
     */
    protected void updateStatusBar(boolean useDustGrey) {
        try {
            // 设置阴影的可见性
            views.cts_no_trip_shadow.setVisibility(useDustGrey ? View.GONE : View.VISIBLE);
            // 设置状态栏
            CtsStatusBarUtil.setScheduleStatusBar(activity, !useDustGrey);
        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Looks up header child views by id; needs headerView, so it may run only after the inflate in
     * onCreate.
     */
    private void bindViews() {
        loginEntrance = headerView.findViewById(R.id.cts_num_id_480a0110);
        loggedInEntrance = headerView.findViewById(R.id.cts_num_id_480a0112);
        loginButton = headerView.findViewById(R.id.cts_num_id_480a0111);
        addCardButton = (TextView) headerView.findViewById(R.id.cts_num_id_480a0113);
        offlineView = headerView.findViewById(R.id.cts_num_id_480a0115);
        subtitleText = (TextView) headerView.findViewById(R.id.cts_num_id_480a037d);

        // 去登录
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtsActionLogUtil.logCode("c_to_login");
                // false is passed through unchanged; its meaning lies in the listener's
                // implementation.
                actionListener.toLogin(false);
            }
        });

        // 重新加载
        offlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.reload();
            }
        });

        // 添加卡片
        addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtsActionLogUtil.logCode("c_add_card_1");
                // An A/B switch chooses between the create-path page and the add-card page; 0L is
                // passed as the second argument.
                if (CtsABTestUtil.isNewTravelPath()) {
                    CtsBusMgr.gotoCreatePathPage(CtsAppMgr.getApp().getCurrentActivity());
                } else {
                    CtsBusMgr.gotoAddCardPage(CtsAppMgr.getApp().getCurrentActivity(), 0L);
                }
            }
        });

        myPathView = (CtsMyPathViewV2) headerView.findViewById(R.id.cts_num_id_480a0378);
        myPathButton = (TextView) headerView.findViewById(R.id.cts_num_id_480a0114);
        myPathButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtsBusMgr.gotoMyPathPage(v.getContext());
            }
        });

        couponEntrance = (CtsCouponEntrenceView) headerView.findViewById(R.id.cts_num_id_480a0116);
        footPrintEntrance = (CtsFootPrintEntrenceView) headerView.findViewById(R.id.cts_num_id_480a0361);
        // The footprint entrance starts hidden; setData may show it later, after head data
        // arrives.
        footPrintEntrance.setVisibility(View.GONE);
    }

    /**
     * Hiding and destroying both reduce to release(), which is empty here and meant for
     * subclasses.
     */
    public void onHideNoTrip() {
        this.release();
    }

    public void onShowNoTrip(boolean showTopContentOnly) {
        /* UBT埋点 */
        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_v2();
        CtsLog.d(ScheduleMainFragment.TAG_EVENT,"showNoTrip");
        if (views != null && views.cts_no_trip_set_iv != null) {
            // 处理设置按钮的显示/隐藏(只有登录后显示)
            views.cts_no_trip_set_iv.setVisibility(CtsStatusSysMgr.isLogin() ? View.VISIBLE : View.GONE);
        }
        // true renders at once with what is already known; false fetches head data first and
        // renders in the success or failure hook.
        if (showTopContentOnly){
            /* 头图、头部 */
            showNoTripContent();
        }else {
            requestHeadData();
        }

        CtsRedPointRecordMgr.INSTANCE.o_schedule_display_card_list_render();
    }




    /**
     * isLogin true shows a login or logged-in entrance; false shows the offline reload view, as
     * updateLoginVisibility decides. All errors are caught, so a missing view leaves the header
     * partly updated.
     */
    public void setHeadView(boolean isLogin){
        try {
            updateLoginVisibility(isLogin);

            // set layout size
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headerImage.getLayoutParams();
            // Keeps the header image at a fixed aspect ratio: a 1080 px wide device gets 1080 *
            // 506 / 750 = 728 px, with integer division dropping the fraction.
            layoutParams.height = CtsDeviceUtil.getDeviceWidth() * 506 / 750;
            headerImage.setLayoutParams(layoutParams);

            // 根据是否显示路径入口设置头图和入口
            if(CtsMyPathMgr.INSTANCE.isShowEntrance()) {
                pathEntrance.setVisibility(View.GONE);
                pathEntryText.setVisibility(View.VISIBLE);
                CtsImageLoader.loadBitmap("https://pages.c-ctrip.com/schedule/photo/resources/discoverychannel-headimage-blr.png", headerImage);
            }else{
                pathEntrance.setVisibility(View.VISIBLE);
                pathEntryText.setVisibility(View.GONE);
                CtsImageLoader.loadBitmap("https://pages.c-ctrip.com/schedule/photo/resources/discoverychannel-headimage.png", headerImage);
            }

            // 设置我的路径入口状态
            CtsMyPathMgr.INSTANCE.setEntranceStateV2(myPathButton, myPathView, new OnPathDeletedListener() {
                @Override
                public void onPathDeleted() {
                    // Deleting a path rebuilds the header in the logged-in branch, so the entrance
                    // reflects the new path list.
                    setHeadView(true);
                }
            },true);

            // 券包入口
            if (couponEntrance != null) {
                couponEntrance.setVisibility();
            }

            // 足迹图
            if (footPrintEntrance != null) {
                footPrintEntrance.setData();
            }

        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * All three entrances are hidden first, so exactly one is visible afterwards: offline when
     * isLogin is false; otherwise logged-in or login, by the real session state.
     */
    private void updateLoginVisibility(boolean isLogin) {
        loginEntrance.setVisibility(View.GONE);
        loggedInEntrance.setVisibility(View.GONE);
        offlineView.setVisibility(View.GONE);
        if (isLogin) {
            if(CtsStatusSysMgr.isLogin()) {
                loggedInEntrance.setVisibility(View.VISIBLE);
            } else {
                loginEntrance.setVisibility(View.VISIBLE);
            }
        } else {
            offlineView.setVisibility(View.VISIBLE);
        }
    }

    /*************************************************************** 接口对外 ****************************************************************/

    public void pause() {}

    public void resume() {}

    /**
     * Renders the header content without a network request; called from onShowNoTrip when only the
     * top content is needed.
     */
    protected abstract void showNoTripContent() ;

    public void requestContentData(){}

    public void smoothScrollToTop(){}

    public void release(){}

    /*************************************************************** 生命周期方法 ****************************************************************/


    public Animation.AnimationListener getNoTripShowListener() {
        // A shared no-op listener, so callers always get a non-null listener unless a subclass
        // overrides this.
        return emptyAnimationListener;
    }

    public void onDestroy() {
        release();
    }

    /*************************************************************** 交互展示 ****************************************************************/

    ImageView headerImage;
    /**
     * Header views are filled by onCreate and bindViews; before onCreate runs they are null, and
     * most methods here would fail or fall into their catch blocks.
     */
    public View headerView;
    View loginEntrance, loggedInEntrance, offlineView;
    View pathEntrance;
    TextView pathEntryText;
    View loginButton;
    TextView subtitleText, addCardButton;
    CtsMyPathViewV2 myPathView;
    TextView myPathButton;
    CtsCouponEntrenceView couponEntrance;
    CtsFootPrintEntrenceView footPrintEntrance;

    /**
     * 初始化子类内部view变量
     */
    protected abstract void initSubViews();

    /**
     * Hook for subclasses to react when the header switches between logged-in and other states.
     */
    protected abstract void onHeadStateChanged(boolean isLogin);

    /**
     * 头部数据请求成功回调
     */
    protected void onHeadDataSuccess(){}
    protected void onHeadDataFailed(){}

    /**
     * Default data setup shows the header in the logged-in branch until real state is known.
     */
    public void initData(){
        setHeadView(true);
    }

    public void requestHeadData(){
        // 头图卡片接口请求
        CtsRequestMgr.requestHeadInfo(new ResponseCallback2() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast without a check, so this callback assumes the head-info
                // request always delivers that type. It is stored before the footprint entrance
                // refreshes.
                CtsDataCenterMgr.INSTANCE.setFootPrintData((GetLifeJourneyInfoResponse) response);
                // 更新足迹地址，或隐藏
                if (footPrintEntrance != null)
                    footPrintEntrance.setData();

                // 展示头图及头卡片
                onHeadDataSuccess();

            }

            @Override
            public void onError(ApiError error) {
                // No retry here; recovery is left to the subclass hook.
                onHeadDataFailed();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cts_no_trip_set_iv) { // 跳转设置页
            CtsActionLogUtil.logCode("c_topbar_myself_click");
            CtsBusMgr.jump2Set(activity);
        }else if(v.getId() == R.id.cts_no_trip_my_path_icon){
            // The my-path page opens only after the login check calls hasLogined.
            CtsStatusSysMgr.goCallBackByLogin(fragment, new CtsStatusSysMgr.CtsLoginListener() {
                @Override
                public void hasLogined() {
                    CtsActionLogUtil.logCode("my_plan_list");
                    CtsBusMgr.gotoMyPathPage(activity);
                }
            });
        }
    }




    /**
     * Created lazily by setRNContentView and replaced whenever it is not yet added to the fragment
     * manager.
     */
    CRNBaseFragment rnFragment;

    /**
     * Every callback is empty; it exists only to give getNoTripShowListener a non-null value.
     */
    private Animation.AnimationListener emptyAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Set to true by the display listener once the RN view renders; after that, setRNContentView
     * stops adding or showing the fragment again.
     */
    public boolean isSuccessShowRN = false;
    /**
     * Shows the RN container only for a non-null model. Exposure is logged even when the content
     * checks below then return early.
     */
    public void setRNContentView(DiscoveryItemInformationModel discoveryModel){
        View rnContainerHead = headerView.findViewById(R.id.cts_no_trip_rn_container);
        // 游记频道 头图
        rnContainerHead.setVisibility(View.GONE);
        rnContainerHead.setVisibility(discoveryModel != null ? View.VISIBLE : View.GONE);
        if (discoveryModel == null) return;

        // The first call creates a fragment so the null check in the guard below passes.
        if (rnFragment == null) {
            rnFragment = createRnFragment();
        }

        rnContainerHead.setClickable(true);
        try {
            CtsDiscoveryHasTripHelper.logBIExpose(discoveryModel,0);
            CtsDiscoveryUBTMgr.getInstance().addDisplayedUVMap(discoveryModel.discoveryId);

            ContentActivityInformationModel contentActivityInformation = discoveryModel.contentActivity;
            // 页面未被销毁、RN未被展示
            if (isSuccessShowRN || contentActivityInformation == null || !CtsStringUtil.isNotEmpty(contentActivityInformation.content) || activity == null || rnFragment == null || fragment == null)
                return;

            FragmentManager fragmentManager = fragment.getChildFragmentManager();

            // A fragment that is already added is only shown. Otherwise any stale instance is
            // removed and a new one is added to the container.
            if (rnFragment.isAdded()) {
                fragmentManager.beginTransaction().show(rnFragment).commit();
            } else {
                fragmentManager.beginTransaction().remove(rnFragment).commit();

                rnFragment = createRnFragment();
                fragmentManager.beginTransaction().add(R.id.cts_no_trip_rn_container, rnFragment,"cts_rn_container").commit();

                // The container height comes from the model in dp, converted to pixels, for
                // example 200 dp at density 2.0 becomes 400 px.
                rnContainerHead.findViewById(R.id.cts_no_trip_rn_container).getLayoutParams().height = DeviceInfoUtil.getPixelFromDip(contentActivityInformation.height);

            }

        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    /**
     * Builds an RN fragment whose URL key comes from the debug root id when the test switch is on,
     * or from the bundled path when it is off. Both use the same module and initial page.
     */
    private CRNBaseFragment createRnFragment(){
        CRNBaseFragment fragment = new CRNBaseFragment();
        Bundle bundlePicItem = new Bundle();
        bundlePicItem.putString("CRNURLKey", CtsSwitchMgr.isOn(CtsTestDebugMgr.CTS_TEST_CRN_KEY)? CtsTestDebugMgr.getCrnRootId()+"?CRNModuleName=Livestream&CRNType=1&initialPage=scheduleRoute" : "/rn_livestream/main.js?CRNModuleName=Livestream&CRNType=1&initialPage=scheduleRoute");

        fragment.setArguments(bundlePicItem);
        fragment.setLoadRNErrorListener(new CRNBaseFragment.OnLoadRNErrorListener() {
            @Override
            public void onErrorBrokeCallback(int state, String errorMessage) {
                // Load errors are only logged; isSuccessShowRN stays false, so a later
                // setRNContentView call can try again.
                CtsLog.e("ScheduleDiscoveryBaseAdapter","onErrorBrokeCallback-->"+errorMessage);
            }
        });

        fragment.setReactViewDisplayListener(new CRNBaseFragment.OnReactViewDisplayListener() {
            @Override
            public void reactViewDisplayed() {
                // Set when rendering finishes, not when the fragment is added, so a fragment that
                // fails to render still allows another try.
                isSuccessShowRN = true;
            }
        });

        return fragment;

    }







}
