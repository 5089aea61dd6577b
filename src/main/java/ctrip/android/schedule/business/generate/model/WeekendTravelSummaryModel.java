/*
 * Describes one weekend trip entry as a serializable business bean. Each public field carries a
 * SerializeField annotation: its index fixes the field's position, its type picks the encoding,
 * and its require flag marks mandatory fields. The constructor stores the service code in the
 * inherited realServiceCode field. clone copies the bean, then gives the copy the list returned by
 * BusinessListUtil.cloneList in place of the list reference that super.clone copied.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class WeekendTravelSummaryModel extends CtripBusinessBean implements Cloneable{
    public WeekendTravelSummaryModel(){
        super.realServiceCode="30301101";
    }
    @SerializeField(serverType = "",format ="" ,index=0,require=true,length=0,type=SerializeType.Int20
    )
    public long discoveryItemId=0;
    @SerializeField(serverType = "",format ="" ,index=1,require=true,length=0,type=SerializeType.DateTime
    )
    public String timestamp="";
    /**
     * The format attribute lists the accepted codes: 0 for the surrounding area, which is also the
     * field's default, and 1 for local.
     */
    @SerializeField(serverType = "",format ="0=周边（默认）;1=本地" ,index=2,require=true,length=0,type=SerializeType.Int4
    )
    public int weekendType=0;
    @SerializeField(serverType = "",format ="" ,index=3,require=true,length=0,type=SerializeType.Dynamic
    )
    public String title="";
    @SerializeField(serverType = "",format ="" ,index=4,require=false,length=0,type=SerializeType.Dynamic
    )
    public String subtitle="";
    @SerializeField(serverType = "",format ="" ,index=5,require=true,length=0,type=SerializeType.Dynamic
    )
    public String cityName="";
    @SerializeField(serverType = "",format ="" ,index=6,require=false,length=0,type=SerializeType.Dynamic
    )
    public String coverImage="";
    @SerializeField(serverType = "",format ="" ,index=7,require=true,length=0,type=SerializeType.Int4
    )
    public int sortNo=0;
    /**
     * This field is optional and is serialized as a List of the server type named here; it starts
     * as an empty list rather than null.
     */
    @SerializeField(serverType = "ActionCodeInformation",format ="" ,index=8,require=false,length=0,type=SerializeType.List
    )
    public ArrayList<ActionCodeInformationModel> actionCodeList =new ArrayList<>();

    @Override
    public WeekendTravelSummaryModel clone() {
        WeekendTravelSummaryModel cloneResponse = null;
        try {
            // super.clone gives a field-by-field copy. The strings are immutable, so sharing them
            // is harmless, but the list would be shared without the next line.
            cloneResponse = (WeekendTravelSummaryModel) super.clone();
            cloneResponse.actionCodeList = BusinessListUtil.cloneList(this.actionCodeList);
        } catch (Exception ex) {
            // Any failure is only printed, and the method then returns null, so callers must
            // handle a null clone.
            ex.printStackTrace();
        }
        return cloneResponse;
    }
}
