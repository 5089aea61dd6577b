/*
 * Turns A/B experiment results into feature switches. Each method asks the shared A/B testing
 * manager for the result model of its own experiment code. It returns true only when that model
 * exists, its state flag is set and its version is "B". Versions A, C and D, any other version, a
 * missing model or a false state all give false.
 */
package ctrip.android.schedule.util;

import ctrip.sender.commonality.httpsender.system.CtripABTestingManager;

import java.util.HashMap;

/**
 * 行程模块ABTest工具类
 */
public class ScheduleABTestUtil {

    /**
     * 测试是否请求红点测试上传接口
     */
    public static boolean shouldSendTravelRedFlagRequest() {
        HashMap<String, Object> testParameters = new HashMap<>();
        // The parameter map is empty, so the answer depends only on the experiment code.
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("150907_tvt_tab01", testParameters);
        // C and D return false explicitly, the same as A and any unlisted version, which reach the
        // final return.
        if (model != null && model.state && !"A".equals(model.expVersion)) {
            if ("B".equals(model.expVersion)) {
                return true;
            } else if ("C".equals(model.expVersion)) {
                return false;
            } else if ("D".equals(model.expVersion)) {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断是否跳转行程单输入框页面
     */
    public static boolean shouldGoPOIDetailDialogB() {
        HashMap<String, Object> testParameters = new HashMap<>();
        // Same rule under a different experiment code: only version B enables it.
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("150709_tvt_POPUP", testParameters);
        if (model != null && model.state && !"A".equals(model.expVersion)) {
            if ("B".equals(model.expVersion)) {
                return true;
            } else if ("C".equals(model.expVersion)) {
                return false;
            } else if ("D".equals(model.expVersion)) {
                return false;
            }
        }
        return false;
    }

    /**
     * 显示行程单icon上的红点
     */
    public static boolean shouldShowTabRedPoint() {
        HashMap<String, Object> testParameters = new HashMap<>();
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("160106_tvt_red01", testParameters);
        if (model != null && model.state && !"A".equals(model.expVersion)) {
            if ("B".equals(model.expVersion)) {//B:展示
                return true;
            } else if ("C".equals(model.expVersion)) {
                return false;
            } else if ("D".equals(model.expVersion)) {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否有行程单Tab小红点
     */
    public static boolean isShowTabRedPointByPull() {
        HashMap<String, Object> testParameters = new HashMap<>();
        // Same rule again: only B under this code returns true.
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode("160505_tvt_new", testParameters);
        if (model != null && model.state && !"A".equals(model.expVersion)) {
            if ("B".equals(model.expVersion)) {//B:展示
                return true;
            } else if ("C".equals(model.expVersion)) {
                return false;
            } else if ("D".equals(model.expVersion)) {
                return false;
            }
        }
        return false;
    }
}
