/*
 * Builds the schedule module's dialogs: a two-button confirmation dialog on the current activity,
 * a card-removal variant that logs the action and picks its message by card type, and a progress
 * dialog attached to a fragment.
 */
package ctrip.android.schedule.util;

import android.support.v4.app.Fragment;

import ctrip.android.basecupui.dialog.CtripUIDialog;
import ctrip.android.basecupui.dialog.CtripUIDialogConfig;
import ctrip.android.basecupui.dialog.IBaseDialogInterface;
import ctrip.android.schedule.business.generatesoa.model.ScheduleCardInformationModel;
import ctrip.android.schedule.common.CtsAppMgr;
import ctrip.base.component.dialog.CtripBaseDialogFragmentV2;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;

public class CtsDialogUtil {
    /**
     * Logs the removal click before showing anything; order cards get a message saying the order
     * stays viewable under all orders, and other cards get the plain notice. The listeners fire on
     * cancel and on remove.
     */
    public static void showDeleteCard(ScheduleCardInformationModel card,
            IBaseDialogInterface.IbuttonOnClickListener minorBtnListener,
            IBaseDialogInterface.IbuttonOnClickListener primaryBtnListener) {
        CtsActionLogUtil.logCodeV2_cardList("card_del", "", true, card);
        String deleteTips = "移除后行程中不再展示此卡片";
        String text = "";
        if (ScheduleUtilV2.isOrderCard(card)) {
            text = "移除后行程中不再展示此卡片，相关订单仍可在“全部订单”中查看";
        } else {
            text = deleteTips;
        }
        showUIDialog("从行程中移除此卡片", text, "取消", "移除", minorBtnListener, primaryBtnListener);
    }

    /**
     * Uses the horizontal two-choice layout; an empty title or text is left unset, and a null
     * listener leaves that button with the config's own default.
     */
    public static void showUIDialog(String title, String text, String minorBtnString, String primaryBtnString,
            IBaseDialogInterface.IbuttonOnClickListener minorBtnClick, IBaseDialogInterface.IbuttonOnClickListener primaryBtnClick) {
        CtripUIDialogConfig config = new CtripUIDialogConfig(CtripUIDialogConfig.CtripUIDialogType.TITLE_TEXT_TWOCHOICE_HORIZONTAL);
        if (CtsStringUtil.isNoEmpty(title)) {
            config.setTitle(title);
        }
        if (CtsStringUtil.isNoEmpty(text)) {
            config.setText(text);
        }
        config.setMinorBtn0Text(minorBtnString);
        config.setPrimaryBtnText(primaryBtnString);
        if (minorBtnClick != null) {
            config.setMinorBtn0ClickListener(minorBtnClick);
        }
        if (primaryBtnClick != null) {
            config.setPrimaryBtnClickListener(primaryBtnClick);
        }
        // The dialog attaches to whichever activity CtsAppMgr reports as current, not to a context
        // from the caller.
        CtripUIDialog dialog = new CtripUIDialog(CtsAppMgr.getCurrentActivity(), config);
        dialog.show();
    }

    /**
     * Returns null for a null fragment; otherwise it returns the shown progress dialog so the
     * caller can dismiss it.
     */
    public static CtripBaseDialogFragmentV2 showCommitDialog(Fragment mFragment) {
        if (mFragment == null) {
            return null;
        }
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder loading = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.PROGRESS, "cts");
        // Back key, outside taps and business cancel are all off, so only code can close this
        // dialog.
        loading.setBackable(false).setSpaceable(false).setBussinessCancleable(false);
        return CtripDialogManager.showDialogFragment(mFragment.getFragmentManager(),
                loading.creat(), mFragment, mFragment.getActivity());
    }
}
