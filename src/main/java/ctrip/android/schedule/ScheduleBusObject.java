/*
 * Serves the schedule module's requests on the app bus. The bus calls doDataJob for requests
 * answered by return value and doAsyncDataJob for requests answered through a listener. Both
 * compare reqCode against fixed strings in an if-else chain and run the first match; an unmatched
 * code does nothing, so doDataJob returns null and doAsyncDataJob never calls the listener.
 * onBundleCreate registers the module's two CRN plugins. The async code call_native_data_from_crn
 * forwards to CrnNativeBridge, which is how CRN calls reach native code. Each branch casts args by
 * position, so callers must pass exactly the types that branch expects.
 */
package ctrip.android.schedule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.BusObject;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.schedule.business.BusinessRequestDispatcher;
import ctrip.android.schedule.business.database.CtsDatabaseHandler;
import ctrip.android.schedule.business.database.ScheduleDBUtils;
import ctrip.android.schedule.business.sender.cachebean.MyTravelListCacheBean;
import ctrip.android.schedule.business.viewmodel.TravelCardLocationViewModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.android.schedule.common.CtsCache;
import ctrip.android.schedule.common.CtsCardsListShowDataMgr;
import ctrip.android.schedule.module.addcard.CtsAddCardHelper;
import ctrip.android.schedule.module.remind.CtsRedPointController;
import ctrip.android.schedule.module.remind.RemindReasonStore;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.module.test.ScheduleDebugSettingActivity;
import ctrip.android.schedule.plugin.CRNScheduleCalendarPlugin;
import ctrip.android.schedule.plugin.CRNSchedulePlugin;
import ctrip.android.schedule.util.CtsLog;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.widget.dialog.calendar.ScheduleCalendarViewBase;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.login.User;
import ctrip.business.orm.DbManage;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【行程模块】公共类接口
 */
public class ScheduleBusObject extends BusObject {
    /**
     * Log tag, used by the handleURL branch.
     */
    String TAG = ScheduleBusObject.class.getSimpleName();

    public ScheduleBusObject(String reqCode) {
        super(reqCode);
    }

    @Override public void onBundleCreate() {
        // Both schedule plugins are registered with the CRN plugin manager in a single call.
        CRNPluginManager.get().registFunctions(Arrays.asList(new CRNPlugin[] {
            new CRNSchedulePlugin(),
            new CRNScheduleCalendarPlugin()
        }));
    }

    // 数据请求 Job
    @Override public Object doDataJob(Context ctx, String reqCode, Object... args) {
        // Stays null for branches that only act, so those callers receive null.
        Object dataJobBeJson = null;
        Object firstParam = null;
        // Only this read is guarded. The other branches index args directly and throw
        // ArrayIndexOutOfBoundsException when too few arguments are given, and this method catches
        // none of that.
        if (args != null && args.length > 0) {
            firstParam = args[0];
        }

        // region 业务层统一请求
        if ("schedule/basicExecCommand".equalsIgnoreCase(reqCode) || "schedule/execBusinessCommand".equalsIgnoreCase(reqCode)) {
            dataJobBeJson = BusinessRequestDispatcher.getInstance().sendRequest((BusinessRequestEntity)firstParam);
        }
        // endregion 业务层统一请求

        // region communication
        else if ("schedule/inquireScheduleMainFragmentClass".equals(reqCode)) {
            // 获取主 fragment class 的接口
            dataJobBeJson = CtsAppMgr.getScheduleMainFragmentClass();

            // 设置显示红点 NEW_ORDER
        } else if ("schedule/setShowRedPointNewOrder".equals(reqCode)) {
            // 不做处理
        } else if ("schedule/inquireShowRedPointTipsValue".equals(reqCode)) {

            // The map's redPointStatus and redPointType values are only logged; the map itself is
            // the result.
            dataJobBeJson = CtsRedPointController.getInstance(ctx).getRedPointTipsValue();
            String redPointStatus = "";
            if (dataJobBeJson != null) {
                redPointStatus = ((Map)dataJobBeJson).get("redPointStatus") + "  redPointType-->" + ((Map)dataJobBeJson).get(
                    "redPointType");
            }
            CtsLog.e(CtsRedPointController.LOG_TAG, "总线通知显示红点 redPointStatus-->" + redPointStatus);
        }

        // home
        else if ("schedule/homeOnCreate".equals(reqCode)) {

            Fragment fragment = null;
            // args[0] must be an Intent and args[2] an OnClickListener. A non-Fragment args[1]
            // reaches notifyHomeOnCreate as null, and the result is whatever notifyHomeOnCreate
            // returns.
            if (args[1] instanceof Fragment) {
                fragment = ((Fragment)args[1]);
                dataJobBeJson = fragment;
            }
            dataJobBeJson =
                CtsAppMgr.notifyHomeOnCreate(ctx, (Intent)args[0], fragment,
                    (View.OnClickListener)args[2]);
        } else if ("schedule/homeOnResume".equals(reqCode)) {
            CtsAppMgr.notifyHomeOnResume(ctx);
        } else if ("schedule/homeOnStop".equals(reqCode)) {
            CtsAppMgr.notifyHomeOnStop(ctx);
        } else if ("schedule/homeOnDestroy".equals(reqCode)) {
            CtsAppMgr.notifyHomeOnDestroy(ctx);
        } else if ("schedule/homeOnNewIntent".equals(reqCode)) {

            dataJobBeJson = CtsAppMgr.notifyHomeOnNewIntent(ctx, (Intent)args[0],
                (Fragment)args[1]);
        } else if ("schedule/callLoginBack".equals(reqCode)) {
            CtsAppMgr.callLoginBack(ctx, (Fragment)args[0]);
        } else if ("schedule/table_on_click".equals(reqCode)) {
            // As in homeOnCreate, a non-Fragment second argument becomes null rather than failing
            // the cast.
            Fragment fragment = args[1] instanceof Fragment
                ? ((Fragment)args[1]) : null;
            CtsAppMgr.tableOnClick(ctx, (Boolean)args[0], fragment);
        } else if ("schedule/removeChildFragment".equals(reqCode)) {
            dataJobBeJson = CtsAppMgr.removeChildFragment((Fragment)args[0]);
        } else if ("schedule/order_complete".equals(reqCode)) {
            CtsRedPointController.getInstance().addAnOrder();
        } else if ("schedule/order_num_for_schedule".equals(reqCode)) {
            dataJobBeJson = CtsCache.getInstance().getNewOrderNumForTravelList();
        } else if ("schedule/db/cleanCache".equals(reqCode)) {
            // The database is cleaned in every case; the in-memory person info and list cache are
            // cleared only when logged out.
            ScheduleDBUtils.clean();
            if (!CtsStatusSysMgr.isLogin()) {
                // 未登录时一并清除内存中的人员信息和列表缓存
                CtsCardsListShowDataMgr.getInstance().clearPersonInfo();
                MyTravelListCacheBean.getInstance().clearAllV2();
            }
        } else if ("schedule/setCardLocation".equals(reqCode)) {

            // Expects a JSON string with an int biz and string oid and key. Example:
            // {"biz":1,"oid":"A1","key":"k"} stores a location with orderType 1, orderID "A1" and
            // keyword "k". A missing or mistyped field throws JSONException, so nothing is stored,
            // and a non-String argument is ignored.
            if (args != null && args.length > 0 && args[0] instanceof String) {
                String locationInfo = (String)args[0];
                try {
                    JSONObject jsonObject = new JSONObject(locationInfo);
                    TravelCardLocationViewModel locationModel =
                        new TravelCardLocationViewModel();
                    locationModel.orderType = jsonObject.getInt("biz");
                    locationModel.orderID = jsonObject.getString("oid");
                    locationModel.keyword = jsonObject.getString("key");

                    MyTravelListCacheBean.getInstance().setTravelCardLocation(locationModel);
                } catch (JSONException ex) {
                    CtsTestDebugMgr.testForceCrash(ex);
                }
            }
        } else if ("schedule/setForceRefreshList".equals(reqCode)) {
            // Only sets the refresh flag; nothing is reloaded here.
            CtsCardsListShowDataMgr.getInstance().setNeedRefreshData(true);
        } else if ("schedule/handleURL".equals(reqCode)) {
            // The broad catch also covers the ClassCastException thrown when args[0] is not a Uri.
            try {
                Uri uri = ((Uri)args[0]);
                CtsLog.d(TAG, "schedule/handleURL-->" + uri);
                UrlSchemeDispatcher.dispatchUri(ctx, uri);
            } catch (Exception e) {
                CtsTestDebugMgr.testForceCrash(e);
            }
        } else if ("schedule/db/getDatabaseHandler".equals(reqCode)) {
            // A new handler for the schedule database is built on every request.
            dataJobBeJson = new CtsDatabaseHandler(DbManage.DBType.DB_Schedule,
                "ctrip_scheduleinfo.db");
        } else if ("schedule/db/cleanDataExceptUser".equals(reqCode)) {
            // This and login_handle_records make the same call with the current user's id.
            ScheduleDBUtils.cleanDataExceptUser(User.getUserID());
        } else if ("schedule/login_handle_records".equals(reqCode)) {
            ScheduleDBUtils.cleanDataExceptUser(User.getUserID());
        } else if ("schedule/SCHEDULE_TAB_RED_POINT_FROM_FLIGHT".equals(reqCode)) {
            // args[1] is unboxed from Integer, so a null or non-Integer value throws. Example:
            // group 2 with a non-empty key sets red point type 8192 and records the key as its
            // reason, while group 3 or an empty key changes nothing.
            String sourceKey = (String)args[0];
            int redPointGroup = (int)args[1];
            // 将 1、2 映射为对应的红点类型
            int redPointType = -1;
            if (redPointGroup == 1) {
                redPointType = 4096;
            } else if (redPointGroup == 2) {
                redPointType = 8192;
            }
            if (redPointType != -1 && !TextUtils.isEmpty(sourceKey)) {
                // 设置总线红点，存储来源
                CtsRedPointController.getInstance(ctx).setOrClear(redPointType, true);
                RemindReasonStore.addSmartReason(sourceKey, redPointType);
            }
        }

        // h5 job
        else if ("schedule/hybridBusinessJob".equalsIgnoreCase(reqCode)) {
            // A fresh job object is returned for each request.
            dataJobBeJson = new ScheduleH5BusinessJob();
        }
        // endregion communication

        // region debug only

        else if ("schedule/cts_setting_entrance".equalsIgnoreCase(reqCode)) {
            Context context = ctx;
            // Opens the debug settings screen from the given context.
            ctx.startActivity(new Intent(context, ScheduleDebugSettingActivity.class));
        }

        return dataJobBeJson;
    }

    /**
     * Every exception in the branches is caught and handed to testForceCrash, in which case the
     * listener may never be called.
     */
    @Override public void doAsyncDataJob(Context ctx, String reqCode,
                                         final AsyncCallResultListener listener, Object... args) {
        try {
            if ("schedule/order_complete".equals(reqCode)) {
                CtsRedPointController.getInstance().addAnOrder();
            } else if ("schedule/ctsShowCalendarDialog"
                .equalsIgnoreCase(reqCode)) {

                // args[0] must exist, since only later positions are length-checked. A non-Integer
                // first argument leaves flag at 0, a missing Bundle gives null and a missing
                // prompt type gives -1.
                int flag = 0;
                if (args[0] instanceof Integer)
                    flag = ((int)args[0]);
                final Bundle bundle = args.length > 1
                    && args[1] instanceof Bundle
                    ? ((Bundle)args[1]) : null;
                final int promptTextType = args.length > 2
                    && args[2] instanceof Integer
                    ? ((int)args[2]) : -1;
                // The context must be a CtripBaseActivity. A picked date reaches the listener as a
                // Calendar plus an int end time, and the prompt and toast texts come from
                // CtsAddCardHelper using the prompt type read above.
                ScheduleCalendarViewBase.showFragmentAnim(
                    (CtripBaseActivity)ctx, flag, bundle,
                        new ScheduleCalendarViewBase.OnCalendarSelectListener() {
                            @Override
                            public void onCalendarSelected(Calendar calendar, int endTime) {
                                listener.asyncCallResult(null,
                                    calendar, endTime);
                            }
                        }, new ScheduleCalendarViewBase.PromptMsg() {

                            @Override
                            public String getPrompt(Calendar beginDate, Calendar endDate) {
                                return CtsAddCardHelper.getPromptText(
                                    promptTextType, beginDate, endDate);
                            }

                            @Override
                            public String getToast(Calendar beginDate, Calendar endDate) {
                                return CtsAddCardHelper.getValidationError(
                                    promptTextType, beginDate, endDate);
                            }
                        });
            }

            else if ("schedule/call_native_data_from_crn".equals(reqCode)) {
                // args[0] is the CRN method name and args[1] its params map. The listener goes to
                // the bridge, which decides whether and when to answer.
                CrnNativeBridge.getInstance().handleCrnCall(ctx, listener, (String)args[0],
                    (HashMap<String, Object>)args[1]);
            }
        } catch (Exception ex) {
            CtsTestDebugMgr.testForceCrash(ex);
        }
    }

    /**
     * URL requests are not handled: this form returns null and the async form below never calls
     * its listener.
     */
    @Override public Object doURLJob(Context ctx, String reqCode) {
        return null;
    }

    @Override public void doAsyncURLJob(Context ctx, String reqCode,
                                        AsyncCallResultListener listener) {

    }
}
