/*
 * Hosts exactly one entrance view, chosen by the new-travel-path A/B flag: CtsMyPathView when the
 * flag is on, CtsWishView when it is off. The other field stays null, so the setter for the absent
 * view does nothing.
 */
package ctrip.android.schedule.module.dailypath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ctrip.android.schedule.module.dailypath.popwindow.OnPathDeletedListener;
import ctrip.android.schedule.module.wish.CtsWishView;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CtsABTestUtil;

/**
 * 愿望单和我的路径
 */
public class CtsEntranceView extends FrameLayout {

    private boolean newTravelPath = false;

    CtsWishView wishView = null;
    CtsMyPathView myPathView = null;

    public CtsEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The flag is read once, so later changes to it do not swap the child.
        newTravelPath = CtsABTestUtil.isNewTravelPath();

        // The child fills the width and sizes its height to its content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if(newTravelPath){
            myPathView = new CtsMyPathView(context);
            addView(myPathView , params);
        }else{
            wishView = new CtsWishView(context);
            addView(wishView, params);
        }
    }

    public void setCallBack(OnPathDeletedListener callback){
        if(myPathView != null)
            myPathView.setCallBack(callback);
    }

    /**
     * 更新我的路径入口数据
     */
    public void setMyPathData(boolean locationStatus) {
        // Exceptions from the child's update go to CtsTestDebugMgr.testForceCrash rather than to
        // the caller.
        try{
            if(myPathView != null)
                myPathView.setMyPathData(locationStatus);
        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }
    }

    public void setWishData(boolean locationStatus){

        try{
            if(wishView != null)
                wishView.setWishData(locationStatus);
        }catch (Exception e){
            CtsTestDebugMgr.testForceCrash(e);
        }
    }
}
