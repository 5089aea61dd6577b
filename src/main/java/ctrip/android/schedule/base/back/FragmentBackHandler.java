package ctrip.android.schedule.base.back;

/**
 * Fragment統一 back的接口
 */

public interface FragmentBackHandler {

    /**
     * 不得覆写!用以在activity中统一判断fragment消费了back事件。
     */
    public boolean onBackPressed();
}
