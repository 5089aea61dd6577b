/*
 * Describes a WiFi product shown on a pickup or return card as a serializable bean with twelve
 * annotated fields. They cover product text, the image and links, one optional location with a map
 * image, and the day count and display amount, both kept as strings. clone copies the bean and
 * replaces the location reference with its clone when that reference is not null.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class WiFiInformationModel extends CtripBusinessBean implements Cloneable{
    public WiFiInformationModel(){
        super.realServiceCode="30301501";
    }
    /**
     * Uses the same codes as the order card: 0 for pickup and 1 for return.
     */
    @SerializeField(serverType = "",format ="取件 = 0;还件 = 1" ,index=0,require=true,length=0,type=SerializeType.Int4
    )
    public int cardType=0;
    @SerializeField(serverType = "",format ="" ,index=1,require=true,length=0,type=SerializeType.Dynamic
    )
    public String productName="";
    @SerializeField(serverType = "",format ="" ,index=2,require=true,length=0,type=SerializeType.Dynamic
    )
    public String resourceName="";
    @SerializeField(serverType = "",format ="" ,index=3,require=true,length=0,type=SerializeType.Dynamic
    )
    public String productImage="";
    @SerializeField(serverType = "",format ="" ,index=4,require=true,length=0,type=SerializeType.Dynamic
    )
    public String productDetailUrl="";
    @SerializeField(serverType = "",format ="" ,index=5,require=true,length=0,type=SerializeType.Dynamic
    )
    public String productDetailH5Url="";
    /**
     * This is the only nested object here. It is an optional NullableClass field, yet it is
     * initialized to an empty model, so reads before it is filled see a non-null value.
     */
    @SerializeField(serverType = "BasicCoordinate",format ="" ,index=6,require=false,length=0,type=SerializeType.NullableClass
    )
    public BasicCoordinateModel locationInfoModel =new BasicCoordinateModel();
    @SerializeField(serverType = "",format ="" ,index=7,require=false,length=0,type=SerializeType.Dynamic
    )
    public String mapImage="";
    /**
     * dayCount and displayAmount are Dynamic strings, not numbers, so any arithmetic on them needs
     * parsing first.
     */
    @SerializeField(serverType = "",format ="" ,index=8,require=true,length=0,type=SerializeType.Dynamic
    )
    public String dayCount="";
    @SerializeField(serverType = "",format ="" ,index=9,require=true,length=0,type=SerializeType.Dynamic
    )
    public String displayAmount="";
    @SerializeField(serverType = "",format ="" ,index=10,require=true,length=0,type=SerializeType.Dynamic
    )
    public String orderDetailUrl="";
    @SerializeField(serverType = "",format ="" ,index=11,require=true,length=0,type=SerializeType.Dynamic
    )
    public String rebookingUrl="";

    @Override
    public WiFiInformationModel clone() {
        WiFiInformationModel cloneResponse = null;
        try {
            cloneResponse = (WiFiInformationModel) super.clone();
            // Without this step the copy and the original would share one coordinate object; a
            // null location is left as null.
            if(this.locationInfoModel!=null){
                cloneResponse.locationInfoModel =this.locationInfoModel.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Null here means that super.clone or the coordinate clone threw.
        return cloneResponse;
    }
}
