/*
 * Singleton that caches one discovery content activity and returns it to a bus async call as a
 * React Native map. setContentActivity must store a value first; until then fetch never calls its
 * listener.
 */
package ctrip.android.schedule.module.discovery;

import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.bus.BusObject;
import ctrip.android.schedule.business.generatesoa.model.ContentActivityInformationModel;
import ctrip.android.schedule.business.generatesoa.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.util.CtsCollectionUtil;
import ctrip.android.schedule.util.CtsStringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发现功能 mgr
 */
public enum  CtsDiscoveryMgr {
    INSTANCE;

    /**
     * Keeps the last value stored by setContentActivity; an empty list does not clear it.
     */
    private ContentActivityInformationModel contentActivity;



    /**
     * 请求发现数据使用
     */
    public void fetchContentActivityInfomation(HashMap<String, Object> paramMap,
                                               BusObject.AsyncCallResultListener asyncCallResultListener) {
        WritableNativeMap retMap = new WritableNativeMap();

        // The listener is called only when both it and the cache are non-null, so otherwise the
        // caller gets no response at all.
        if(asyncCallResultListener != null && contentActivity != null){
            retMap.putString("content", contentActivity.content);
            retMap.putInt("height", contentActivity.height);

            asyncCallResultListener.asyncCallResult(null, retMap);
        }
    }

    public void setContentActivity(ArrayList<DiscoveryItemInformationModel> discoveryList){
        // Takes the first item whose content is non-empty, e.g. contents ["", "A", "B"] store the
        // "A" item; if none match, the previous value stays.
        if(CtsCollectionUtil.isNotEmpty(discoveryList)){
            for(DiscoveryItemInformationModel discoveryModel : discoveryList){
                if(CtsStringUtil.isNotEmpty(discoveryModel.contentActivity.content)){
                    this.contentActivity = discoveryModel.contentActivity;
                    break;
                }
            }
        }
    }
}
