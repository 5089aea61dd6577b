/*
 * Shared menu labels, a dialog builder and a delete request for schedule cards. The singleton
 * keeps the last dialog it built, so each new build or item click dismisses it first. Clicks are
 * dispatched by comparing the clicked item's text with the label constants and calling the
 * matching DeleteCardCallback method. deleteCaleadarCard sends a delete request only while the
 * network is connected and otherwise shows a toast.
 */
package ctrip.android.schedule.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.schedule.base.ScheduleBaseDialogFragment;
import ctrip.android.schedule.business.sender.MyTravelListSender;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsStatusSysMgr;
import ctrip.android.schedule.widget.dialog.ScheduleDeleteDialogView;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;

public class ScheduleCardUtil {
    /**
     * These labels are both the item text shown and the keys the click handler compares, so
     * callers must build items from these exact strings.
     */
    public static final String DELETE = "删除该行程";
    public static final String CHANGE_DATE = "修改日期";
    public static final String CANCEL = "取消";
    public static final String ORDER_DETAIL = "订单详情";
    public static final String EDIT_CARDS = "编辑";
    public static final String SHARE_CARDS = "";
    private static ScheduleCardUtil instance;
    /**
     * Latest dialog built by makeDeleteDialog, kept so the next build or click can dismiss it.
     */
    private ScheduleBaseDialogFragment dialog;

    /**
     * 点击事件的回调函数
     */
    public interface DeleteCardCallback {
        void delete();

        void editCards();

        void changeDate();

        void shareCards();
    }

    /**
     * 单例的 Util类
     */
    public static ScheduleCardUtil getInstance() {
        // Created lazily on first use; later calls return the same object.
        if (instance == null) {
            instance = new ScheduleCardUtil();
        }
        return instance;
    }

    /**
     * 创建一个Dialog
     */
    public ScheduleBaseDialogFragment makeDeleteDialog(Context activity, DeleteCardCallback callback, String strTitle, String[] items) {
        // Closes any dialog still open from an earlier call before replacing the reference.
        if (null != dialog) {
            dialog.dismiss();
        }
        ScheduleDeleteDialogView dialogView = new ScheduleDeleteDialogView(activity, strTitle, items);
        dialogView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialogView.setOnItemClickListener(new ScheduleDeleteDialogView.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The dialog is dismissed before the callback runs. Any exception, such as a
                // clicked view that is not a TextView, goes to the debug crash helper.
                try {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    TextView tv = (TextView) v;
                    if (null != tv) {
                        String strItemName = tv.getText().toString();
                        if (!TextUtils.isEmpty(strItemName)) {
                            // Text matching no checked label, such as CANCEL or ORDER_DETAIL, only
                            // closes the dialog.
                            if (DELETE.equals(strItemName)) {     // 删除行程
                                callback.delete();
                            } else if (CHANGE_DATE.equals(strItemName)) { // 修改日期
                                callback.changeDate();
                            } else if (SHARE_CARDS.equals(strItemName)) { // 分享行程
                                callback.shareCards();
                            } else if (EDIT_CARDS.equals(strItemName)) { // 编辑行程
                                callback.editCards();
                            }
                        }
                    }
                } catch (Exception e) {
                    CtsTestDebugMgr.testForceCrash(e);
                }
            }
        });

        // A new fragment is made on each call and only returned, so the caller must show it.
        dialog = ScheduleBaseDialogFragment.newInstance();
        dialog.setViews(dialogView);
        return dialog;
    }

    public final static String DELETE_LISTVIEW_TAG = "DELETE_LISTVIEW_TAG";

    /**
     * 删除旅行日历卡片
     */
    public static void deleteCaleadarCard(CtripBaseActivity activity, BaseServerInterface bsi) {
        // With no network no request is built and the user sees a toast instead.
        if (CtsStatusSysMgr.isNetworkConnected()) {
            SenderResultModel model = MyTravelListSender.getInstance().sendDeleteMyTravelCard();
            activity.cancelOtherSession("delete_card_session", model.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
            // Unlike the date update, this request can be cancelled, and it shows a cover and a
            // progress text while it runs.
            builder.setbIsCancleable(true).setJumpFirst(false)
                    .setbShowCover(true).setbShowProcess(true)
                    .setProcessText("删除中");
            CtripBussinessExchangeModel business = builder.create();
            // The caller's interface receives the request's start, success, failure and cancel
            // callbacks.
            business.addServerInterface(bsi);
            if (activity != null) {
                CtripServerManager.getTargetNow(business, null, activity);
            }

        } else {
            CommonUtil.showToast("当前未连接网络");
        }
    }
}
