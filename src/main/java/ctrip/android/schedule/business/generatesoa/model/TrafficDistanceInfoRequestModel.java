/*
 * Pairs an int requestId with a list of point models; TrafficDistanceInfoResponseModel carries a
 * field of the same name.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 *  交通距离信息的请求数据
 */
public class TrafficDistanceInfoRequestModel extends CtsBeanModel implements Cloneable{

    public int requestId = 0;
    public ArrayList<PointInfoModel> points = new ArrayList<>();

    @Override
    public TrafficDistanceInfoRequestModel clone() {
        TrafficDistanceInfoRequestModel ret = null;
        try {
            ret = (TrafficDistanceInfoRequestModel) super.clone();
            // The copy gets the list returned by BusinessListUtil.cloneList in place of the
            // reference super.clone() copied.
            ret.points = BusinessListUtil.cloneList(this.points);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
