/*
 * Base activity for schedule screens that pins font scaling to the default and passes back key
 * releases to a shared back handler. onCreate logs the concrete class name, and getResources
 * resets the configuration whenever fontScale is not 1. logPage logs a page code and stores it in
 * the inherited PageCode field.
 */
package ctrip.android.schedule.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.schedule.base.back.BackHandlerHelper;
import ctrip.android.schedule.util.CtsActionLogUtil;
import ctrip.android.schedule.util.CtsLog;

public abstract class ScheduleBaseActivity extends CtripBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CtsLog.d("tag_cts_page","tag_activitiy-->" + this.getClass().getSimpleName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its reset side effect, before the superclass applies the
        // new configuration.
        if (newConfig != null && newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // setToDefaults sets fontScale to 1, so after one reset later calls skip this block until
        // the scale changes again.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns the superclass result whatever the back handler does.
        boolean value = super.onKeyUp(keyCode, event);
        if(KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            BackHandlerHelper.handleBackPress(this);
        }
        return value;
    }


    public void logPage(String pageCode){
        CtsLog.d(CtsActionLogUtil.LOG_TAG,pageCode);
        PageCode = pageCode;
    }
}
