/*
 * A serializable bean with a required group-count limit, a version code and a list of per-group
 * item beans. clone first makes a shallow copy with super.clone, then replaces the copied list
 * reference with what BusinessListUtil.cloneList returns for it. The constructor sets the same
 * realServiceCode as PreRecommendItemInformationModel, the type held in the list.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class PreRecommendInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int maxRecommendRequestGroupCount = 0;


    /**
     * Format codes are 0 for V1 and 1 for V2, so the default 0 selects V1.
     */
    @SerializeField(
            format = "0=V1;1=V2",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int recommendationVersion = 0;



    //集合类型
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "PreRecommendItemInformation",
            type = SerializeType.List
    )
    public ArrayList<PreRecommendItemInformationModel> preRecommendItemList = new ArrayList<>();


    public PreRecommendInformationModel() {
        super.realServiceCode = "30300602";
    }



    /**
     * Returns null if super.clone throws. If cloneList throws, the shallow copy is returned and
     * still shares the list with this instance.
     */
    public PreRecommendInformationModel clone() {
        PreRecommendInformationModel newObject = null;
        try {
            newObject = (PreRecommendInformationModel) super.clone();

            newObject.preRecommendItemList = BusinessListUtil.cloneList(preRecommendItemList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newObject;
    }


}
