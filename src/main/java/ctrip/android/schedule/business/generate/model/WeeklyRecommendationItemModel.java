/*
 * Holds one item of a weekly recommendation list as a serializable bean, using the same annotation
 * scheme: index orders the fields, type selects the encoding and require marks mandatory ones.
 * clone copies the bean field by field, then swaps in the list returned by
 * BusinessListUtil.cloneList for the shared action-code list reference.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class WeeklyRecommendationItemModel extends CtripBusinessBean implements Cloneable{
    public WeeklyRecommendationItemModel(){
        super.realServiceCode="30300801";
    }
    @SerializeField(serverType = "",format ="" ,index=0,require=true,length=0,type=SerializeType.Int20
    )
    public long itemId=0;
    /**
     * format lists the item kinds: 1 for a weekend album and 3 for selected special-price hotels;
     * no other codes are listed.
     */
    @SerializeField(serverType = "",format ="1=周末专辑;3=精选特价酒店" ,index=1,require=true,length=0,type=SerializeType.Int4
    )
    public int itemType=0;
    @SerializeField(serverType = "",format ="" ,index=2,require=true,length=0,type=SerializeType.Dynamic
    )
    public String title="";
    @SerializeField(serverType = "",format ="" ,index=3,require=true,length=0,type=SerializeType.Dynamic
    )
    public String subtitle="";
    @SerializeField(serverType = "",format ="" ,index=4,require=true,length=0,type=SerializeType.Dynamic
    )
    public String coverImage="";
    /**
     * jumpUrl is optional (require=false), while title, subtitle and coverImage above are
     * required, so this field may stay empty.
     */
    @SerializeField(serverType = "",format ="" ,index=5,require=false,length=0,type=SerializeType.Dynamic
    )
    public String jumpUrl="";
    @SerializeField(serverType = "ActionCodeInformation",format ="" ,index=6,require=false,length=0,type=SerializeType.List
    )
    public ArrayList<ActionCodeInformationModel> actionCodeList =new ArrayList<>();

    @Override
    public WeeklyRecommendationItemModel clone() {
        WeeklyRecommendationItemModel cloneResponse = null;
        try {
            cloneResponse = (WeeklyRecommendationItemModel) super.clone();
            cloneResponse.actionCodeList = BusinessListUtil.cloneList(this.actionCodeList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Null is returned when super.clone or the list copy throws, since the exception is only
        // printed.
        return cloneResponse;
    }
}
