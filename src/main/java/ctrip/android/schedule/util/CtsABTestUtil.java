/*
 * Answers feature switches for the schedule pages from A/B experiment results. Each
 * experiment-backed method looks up its code in CtripABTestingManager with an empty parameter map.
 * It returns true only when a result exists, its state is true and its version is "B". Versions A,
 * C, D or any other, an inactive experiment and a null result all give false. The remaining
 * methods return false without a lookup.
 */
package ctrip.android.schedule.util;

import ctrip.android.service.abtest.CtripABTestingManager;

import java.util.HashMap;

public class CtsABTestUtil {

    /**
     * 行程小程序POI详情弹窗实验
     */
    public static boolean shouldGoPOIDetailDialogB() {
        // For example, a model with state true and expVersion "C" passes the outer test but sets
        // false, the same as the initial value.
        boolean shouldGoDialogB = false;
        HashMap<String, String> maps = new HashMap<>();
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("150709_tvt_POPUP", maps);
        // A null model short-circuits the test before state or expVersion is read.
        if (model != null && model.state && !"A".equals(model.expVersion)) {
            // 如果是B版本，则新开弹窗页面
            if ("B".equals(model.expVersion)) {
                shouldGoDialogB = true;

            } else if ("C".equals(model.expVersion)) {
                shouldGoDialogB = false;

            } else if ("D".equals(model.expVersion)) {
                shouldGoDialogB = false;

            }
        }
        return shouldGoDialogB;
    }

    /**
     * ABTests之 行程异动Tab与消息通知Tab
     */
    public static boolean shouldSendTravelRedFlagRequest() {
        boolean toSendTravelRedFlagRequest = false;
        HashMap<String, String> maps = new HashMap<>();
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("150907_tvt_tab01", maps);
        // B is the only version that turns the request on; the result is looked up again on every
        // call, since no field keeps it.
        if (model != null && model.state && !"A".equals(model.expVersion)) {
            // 如果是B版本，则需要发送行程红点请求
            if ("B".equals(model.expVersion)) {
                toSendTravelRedFlagRequest = true;

            } else if ("C".equals(model.expVersion)) {
                toSendTravelRedFlagRequest = false;

            } else if ("D".equals(model.expVersion)) {
                toSendTravelRedFlagRequest = false;

            }
        }
        return toSendTravelRedFlagRequest;
    }

    /**
     * 行程Tab上通信红点需求
     */
    public static boolean shouldShowTabRedPoint() {
        boolean toShowTabRedFlag = false;
        HashMap<String, String> maps = new HashMap<>();
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("160106_tvt_red01", maps);
        // The A check sits outside the inner branches but yields the same false as C and D.
        if (model != null && model.state && !"A".equals(model.expVersion)) {
            // 如果是B版本，则显示tab红点
            if ("B".equals(model.expVersion)) {
                toShowTabRedFlag = true;

            } else if ("C".equals(model.expVersion)) {
                toShowTabRedFlag = false;

            } else if ("D".equals(model.expVersion)) {
                toShowTabRedFlag = false;

            }
        }
        return toShowTabRedFlag;
    }

    /**
     * 关于在tab红点从push方式改为拉数据方式的申请 【拉取数据方式，逻辑B】
     */
    public static boolean isShowTabRedPointByPull() {
        boolean isShowTabRedFlagByPull = false;
        HashMap<String, String> maps = new HashMap<>();
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("160505_tvt_new", maps);
        // Any unlisted version, such as "E", falls through every branch and keeps false.
        if (model != null && model.state && !"A".equals(model.expVersion)) {
            if ("B".equals(model.expVersion)) { // 拉取数据方式，直接显示红点
                isShowTabRedFlagByPull = true;

            } else if ("C".equals(model.expVersion)) {
                isShowTabRedFlagByPull = false;

            } else if ("D".equals(model.expVersion)) {
                isShowTabRedFlagByPull = false;

            }
        }
        return isShowTabRedFlagByPull;
    }
    /**
     * Tab红点活动改版（基于当前拉取数据方式再进行拆分方案和数据统计）
     */
    public static boolean isShowNewGuideTabRedPointByPull() {
        boolean isShowTabRedFlagByPull = false;
        HashMap<String, String> maps = new HashMap<>();
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("180129_tvt_red", maps);
        // Same gate as isShowTabRedPointByPull under a separate experiment code, so the two can
        // return different answers for one user.
        if (model != null && model.state && !"A".equals(model.expVersion)) {
            if ("B".equals(model.expVersion)) {  // 新的引导点击Tab红点的实验方式，实验为B

                isShowTabRedFlagByPull = true;

            } else if ("C".equals(model.expVersion)) {
                isShowTabRedFlagByPull = false;

            } else if ("D".equals(model.expVersion)) {
                isShowTabRedFlagByPull = false;

            }
        }
        return isShowTabRedFlagByPull;
    }

    /*
     * The experiments below are read by the NEXT pages, but their experiment codes are not in the
     * tree: each answers the A (old) version, as a missing experiment result does above.
     */
    public static boolean isNewTravelPath() {
        return false;
    }

    public static boolean isNewSmartCardList() {
        return false;
    }

    public static boolean isNewPathPackageRecommend() {
        return false;
    }

    public static boolean isPathPackage() {
        return false;
    }

    /**
     * Returns false on every call, so code gated on it never takes its new-version branch.
     */
    public static boolean isNewNoTrip() {
        return false;
    }
}
