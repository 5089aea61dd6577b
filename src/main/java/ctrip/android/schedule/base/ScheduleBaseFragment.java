/*
 * Base fragment for schedule screens that logs its class name on creation and can place itself
 * into a container of a given activity. It implements FragmentBackHandler by passing itself to
 * BackHandlerHelper. logPage logs a page code and stores it in the inherited PageCode field.
 */
package ctrip.android.schedule.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.schedule.base.back.BackHandlerHelper;
import ctrip.android.schedule.base.back.FragmentBackHandler;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.schedule.util.CtsLog;
import ctrip.base.component.CtripServiceFragment;

public abstract class ScheduleBaseFragment extends CtripServiceFragment implements FragmentBackHandler{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CtsLog.d("tag_cts_page","tag_fragment-->" + this.getClass().getSimpleName());
    }

    /**
     * 关闭自身
     */
    public void dismissSelf() {
        CtripFragmentExchangeController.removeFragment(getFragmentManager(), this);
    }

    /**
     * 显示当前Fragment,在主容器中
     *
     * @param tag
     */
    public void showFragment(FragmentActivity activity, String tag, int containerId, Bundle bundle) {
        // Arguments are set before the show so they are readable once the fragment is created.
        setArguments(bundle);
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            CtsFragmentManager.showFragment(fm, this, tag, containerId);
            // Runs the pending transaction at once so the fragment is attached when this method
            // returns. Failures go to CtsTestDebugMgr instead of propagating.
            fm.executePendingTransactions();
        } catch (Exception e) {
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    @Override
    public boolean onBackPressed() {
        return BackHandlerHelper.handleBackPress(this);
    }

    public void logPage(String pageCode){
        CtsLog.d(CtsActionLogUtil.LOG_TAG,pageCode);
        PageCode = pageCode;
    }
}
