package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * model: 一个日程旨在提供 Tab标题 ~ Tab内部 由多个日程路线包组成
 * ArrayList<RmdPathPackageInformationModel> 属性下有内容
 */
public class RmdPathPackageListInformationModel extends CtsBeanModel implements Cloneable{

    public String tabTitle = "";
    public String tabSubtitle = "";
    public String title = "";
    public String timeLevel = "";
    public int poiCount = 0;
    public ArrayList<RmdPathPackageInformationModel> pathPackageList = new ArrayList<>();

    /**
     * Never throws: any exception is printed, and null is returned if super.clone() failed. Only
     * pathPackageList is replaced, via BusinessListUtil.cloneList. Other fields stay as super.clone()
     * set them.
     */
    @Override
    public RmdPathPackageListInformationModel clone() {
        RmdPathPackageListInformationModel ret = null;
        try {
            ret = (RmdPathPackageListInformationModel) super.clone();
            ret.pathPackageList = BusinessListUtil.cloneList(this.pathPackageList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
