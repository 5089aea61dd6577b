/*
 * Wraps a list of recommendation items for serialization under a service code it shares with
 * several other models here. clone copies the object and then reassigns its list from
 * BusinessListUtil.cloneList, so the copy holds that returned list instead of the original
 * reference; if cloning throws, null is returned.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * <p>
 * 推荐信息 对象，此模型表示一条数据
 */
public class SuggestInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * Starts as an empty list, so code iterating a fresh instance sees zero items.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, type = SerializeType.List, serverType = "SuggestInfoItem")
    public ArrayList<SuggestInfoItemModel> suggestInfoList = new ArrayList<SuggestInfoItemModel>();//SuggestInfoList

    public SuggestInformationModel() {
        super.realServiceCode = "30301501";
    }

    @Override
    public SuggestInformationModel clone() {
        SuggestInformationModel object = null;
        try {
            object = (SuggestInformationModel) super.clone();

            //推荐信息 数组
            object.suggestInfoList = BusinessListUtil.cloneList(suggestInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }
}
