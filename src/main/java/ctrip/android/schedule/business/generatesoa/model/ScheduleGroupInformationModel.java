package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 旅游团信息
 */
public class ScheduleGroupInformationModel extends CtsBeanModel implements Cloneable {
    /**
     * 旅游团id 老用户日程拼接数据
     */
    public int groupId = 0;
    /**
     * 城市ID
     */
    public int cityId = 0;
    /**
     * 城市名
     */
    public String cityName = "";
    /**
     * 聚合城市ID
     */
    public long districtId = 0;
    /**
     * 聚合城市名
     */
    public String districtName = "";
    /**
     * 细分团组列表
     */
    public ArrayList<SubUserTrvalGroupInformationModel> subGroupList = new ArrayList<>();
    /**
     * 卡片id列表
     */
    public ArrayList<Long> cardIdList = new ArrayList<>();
    /**
     * 路线包列表
     */
    public ArrayList<PathPackageInformationModel> pathPackageList = new ArrayList<>();
    /**
     * 是否有推荐
     */
    public boolean hasRecommend = false;
    /**
     * 推荐挂靠的卡片id（路线包）
     */
    public long newRmdAttachedCardId = 0;
    /**
     * 推荐挂靠的卡片id
     */
    public long recommendAttachedCardId = 0;

    /**
     * Gives the copy its own subGroupList through BusinessListUtil.cloneList. cardIdList is not reassigned and stays as
     * super.clone() left it. The other fields are ints, a long and strings. Returns null if
     * super.clone() throws.
     */
    @Override
    public ScheduleGroupInformationModel clone() {
        ScheduleGroupInformationModel o = null;
        try {
            o = (ScheduleGroupInformationModel) super.clone();
            // subGroupList 深拷贝
            o.subGroupList = BusinessListUtil.cloneList(subGroupList);
            o.pathPackageList = BusinessListUtil.cloneList(pathPackageList);
        } catch (Exception e) {
            // Printed and swallowed. A failure inside BusinessListUtil.cloneList still returns o, with subGroupList left
            // as super.clone() set it.
            e.printStackTrace();
        }
        return o;
    }

}
