/*
 * Links two ids by traffic type, time and distance, all primitives, so clone is super.clone()
 * alone; the units of time and distance are not set by this class.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 *  两点之间的交通距离信息
 */
public class TrafficDistanceInfoModel extends CtsBeanModel implements Cloneable{

    public long fromId = 0;
    public long toId = 0;
    public int trafficType = 0;
    public int trafficTime = 0;
    public int trafficDistance = 0;

    @Override
    public TrafficDistanceInfoModel clone() {
        TrafficDistanceInfoModel ret = null;
        try {
            ret = (TrafficDistanceInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
