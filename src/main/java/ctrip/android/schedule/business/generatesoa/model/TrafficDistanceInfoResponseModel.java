/*
 * Pairs an int requestId with a list of TrafficDistanceInfoModel entries, each giving traffic
 * type, time and distance between a fromId and a toId.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 交通距离信息的返回数据
 */
public class TrafficDistanceInfoResponseModel extends CtsBeanModel implements Cloneable{

    public int requestId = 0;
    public ArrayList<TrafficDistanceInfoModel> trafficInfos = new ArrayList<>();

    @Override
    public TrafficDistanceInfoResponseModel clone() {
        TrafficDistanceInfoResponseModel ret = null;
        try {
            ret = (TrafficDistanceInfoResponseModel) super.clone();
            // Replacing trafficInfos keeps the copy from holding the original's list reference;
            // requestId is copied as is.
            ret.trafficInfos = BusinessListUtil.cloneList(this.trafficInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
