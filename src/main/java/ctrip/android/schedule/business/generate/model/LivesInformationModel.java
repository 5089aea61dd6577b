/*
 * Groups a required module title at index 0 with an optional list of LiveInformationModel entries
 * at index 1, whose serverType names LiveInformation. The list starts empty, not null. clone()
 * copies the bean and then reassigns the list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * LivesInformation Model
 */
public class LivesInformationModel extends CtripBusinessBean implements Cloneable {


    public LivesInformationModel() {
        super.realServiceCode = "30301104";
    }


    /**
     * 模块名
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String title = "";
    /**
     * 直播列表
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = false,
            serverType = "LiveInformation",
            type = SerializeType.List
    )
    public ArrayList<LiveInformationModel> livesList = new ArrayList<>();


    @Override
    public LivesInformationModel clone() {
        LivesInformationModel cloneBean = null;
        try {
            cloneBean = (LivesInformationModel) super.clone();
            // Reassigns livesList from BusinessListUtil.cloneList rather than keeping the
            // reference that super.clone() copied. This step must run after the shallow copy,
            // because it overwrites that shared field.
            cloneBean.livesList = BusinessListUtil.cloneList(livesList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneBean;
    }

}
