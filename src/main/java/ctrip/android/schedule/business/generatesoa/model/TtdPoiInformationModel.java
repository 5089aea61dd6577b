/*
 * Holds one activity point of interest: id, name, coordinates, district id and an overseas flag.
 * clone copies the fields, then replaces location with its own clone, so once that succeeds,
 * changing the copy's coordinates does not touch the original.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

public class TtdPoiInformationModel extends  CtsBeanModel implements Cloneable {
    /**
     * 玩乐poiID
     */
    public long poiId = 0;

    /**
     * 玩乐poi名称
     */
    public String poiName = "";

    /**
     * 玩乐poi坐标
     */
    public SchBasicCoordinateModel location = new SchBasicCoordinateModel();

    /**
     * 目的地ID
     */
    public long districtId = 0;

    /**
     * 是否海外
     */
    public boolean isOverseasOfGS = false;

    @Override
    public TtdPoiInformationModel clone() {
        TtdPoiInformationModel newobj = null;
        try {
            newobj = (TtdPoiInformationModel) super.clone();
            // Skips the copy when location was set to null.
            if (this.location != null) {
                newobj.location = this.location.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newobj;
    }
}
