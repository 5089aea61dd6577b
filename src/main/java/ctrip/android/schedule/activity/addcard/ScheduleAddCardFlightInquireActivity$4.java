package ctrip.android.schedule.activity.addcard;

import android.annotation.TargetApi;
import android.os.Bundle;

import ctrip.android.activity.interfaces.BaseServerInterface;
import ctrip.android.schedule.util.ScheduleCacheUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class ScheduleAddCardFlightInquireActivity$4 implements BaseServerInterface
{
    
    ScheduleAddCardFlightInquireActivity$4(ScheduleAddCardFlightInquireActivity addcard)
    {
        activity = addcard;
    }
    
    public void bussinessStar(SenderResultModel senderModel)
    {
        
    }

    public void bussinessCancel(String serverTag, ResponseModel responseModel)
    {
        
    }
    
    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void bussinessSuccess(String serverTag, ResponseModel responseModel, boolean isShowMessage)
    {
        if (activity.addCardCache != null && activity.addCardCache.flightSegmentList != null)
         {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_LIST_DATA_KEY", ScheduleCacheUtil.saveCache("KEY_LIST_DATA_KEY", activity.addCardCache));
            bundle.putBoolean("KEY_IS_SUCCESS", true);
            activity.handleResultBundle(bundle);
        }
    }

    public void bussinessFail(String serverTag, ResponseModel responseModel, boolean isShowMessage)
    {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_LIST_DATA_KEY", ScheduleCacheUtil.saveCache("KEY_LIST_DATA_KEY", activity.addCardCache));
        bundle.putBoolean("KEY_IS_SUCCESS", false);
        activity.handleResultBundle(bundle);
    }

    final ScheduleAddCardFlightInquireActivity activity;
}
