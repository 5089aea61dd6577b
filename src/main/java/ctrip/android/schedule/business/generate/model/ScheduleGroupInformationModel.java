/*
 * Holds one schedule group as annotated public fields in wire order 0 to 6: its ID, city,
 * district, a list of sub-groups and a cardIdList string. clone copies all fields, then replaces
 * subGroupList with the result of BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/// 分组信息 ScheduleGroupInformation
public class ScheduleGroupInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Stamps the same service code as the flight, hotel and memo models.
     */
    public ScheduleGroupInformationModel() {
        super.realServiceCode = "30300105";
    }

    @Override
    public ScheduleGroupInformationModel clone() {
        // Returns null if super.clone throws; if cloneList throws, the copy is returned still
        // sharing this group's subGroupList.
        ScheduleGroupInformationModel o = null;
        try {
            o = (ScheduleGroupInformationModel) super.clone();
            o.subGroupList = BusinessListUtil.cloneList(this.subGroupList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    @SerializeField(index = 0, serverType = "", type = SerializeType.Int4, length = 0, format = "", require = true)
    public int groupId = 0;//分组Id
    @SerializeField(index = 1, serverType = "", type = SerializeType.Int10, length = 0, format = "", require = false)
    public int cityId = 0;//城市Id
    @SerializeField(index = 2, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String cityName = "";//分组城市名称
    /**
     * districtId is marked required as an Int20 long, while cityId is an optional Int10 int.
     */
    @SerializeField(index = 3, serverType = "", type = SerializeType.Int20, length = 0, format = "", require = true)
    public long districtId = 0;//区ID
    @SerializeField(index = 4, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = true)
    public String districtName = "";//区名称

    @SerializeField(index = 5, serverType = "ScheduleSubUserTrvalGroupInformation", type = SerializeType.List, length = 0, format = "", require = false)
    public ArrayList<ScheduleSubUserTrvalGroupInformationModel> subGroupList = new ArrayList<>();//二级分组列表
    /**
     * cardIdList is a single optional string rather than a list type, and it defaults to "".
     */
    @SerializeField(index = 6, serverType = "", type = SerializeType.Dynamic, length = 0, format = "", require = false)
    public String cardIdList = "";
}
