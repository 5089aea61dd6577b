/*
 * A serializable bean for one entry in PreRecommendInformationModel's list: a group id, two
 * required boolean flags and a long attached-card id, at indexes 0 to 3. The constructor sets the
 * same realServiceCode as that outer bean. clone returns a shallow copy, which is enough since
 * every field is a primitive.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class PreRecommendItemInformationModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int groupId = 0;


    /**
     * Both flags default to false, so an item whose values are never set shows no recommendation
     * of either kind.
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Boolean
    )
    public boolean hasRecommendation = false;


    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Boolean
    )
    public boolean hasRecommendationOfTravelPlan = false;


    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int20
    )
    public long attachedCardId = 0L;



    //无集合或实体类型

    public PreRecommendItemInformationModel() {
        super.realServiceCode = "30300602";
    }



    /**
     * Prints the stack trace and returns null if super.clone throws.
     */
    public PreRecommendItemInformationModel clone() {
        try {
            PreRecommendItemInformationModel newObject = (PreRecommendItemInformationModel) super.clone();
            return newObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
