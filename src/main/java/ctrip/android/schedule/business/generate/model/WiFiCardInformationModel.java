/*
 * Carries a WiFi rental order card, covering both the pickup side and the return side, as a
 * serializable bean with 24 annotated fields at indexes 0 to 23. Dates are DateTime fields held as
 * strings, and each is paired with an optional time zone string. Each side also has a district id,
 * an address, a nullable coordinate and an overseas flag. clone copies the bean field by field,
 * then replaces each non-null coordinate reference with that coordinate's clone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class WiFiCardInformationModel extends CtripBusinessBean implements Cloneable{
    public WiFiCardInformationModel(){
        super.realServiceCode="30300102";
    }
    /**
     * orderId and orderStatusName are the first two fields, and both are optional (require=false).
     */
    @SerializeField(serverType = "",format ="" ,index=0,require=false,length=0,type=SerializeType.Int20
    )
    public long orderId=0;
    @SerializeField(serverType = "",format ="" ,index=1,require=false,length=0,type=SerializeType.Dynamic
    )
    public String orderStatusName="";
    /**
     * pickupDate uses the DateTime wire type but is stored as a String; pickupTimeZone just below
     * is optional and may stay empty.
     */
    @SerializeField(serverType = "",format ="" ,index=2,require=true,length=0,type=SerializeType.DateTime
    )
    public String pickupDate="";
    @SerializeField(serverType = "",format ="" ,index=3,require=false,length=0,type=SerializeType.Dynamic
    )
    public String pickupTimeZone="";
    @SerializeField(serverType = "",format ="" ,index=4,require=true,length=0,type=SerializeType.DateTime
    )
    public String returnDate="";
    @SerializeField(serverType = "",format ="" ,index=5,require=false,length=0,type=SerializeType.Dynamic
    )
    public String returnTimeZone="";
    @SerializeField(serverType = "",format ="" ,index=6,require=true,length=0,type=SerializeType.Int20
    )
    public long pickupDistrictId=0;
    @SerializeField(serverType = "",format ="" ,index=7,require=true,length=0,type=SerializeType.Int20
    )
    public long returnDistrictId=0;
    @SerializeField(serverType = "",format ="" ,index=8,require=true,length=0,type=SerializeType.Dynamic
    )
    public String pickupAddress="";
    @SerializeField(serverType = "",format ="" ,index=9,require=true,length=0,type=SerializeType.Dynamic
    )
    public String returnAddress="";
    /**
     * This coordinate is typed NullableClass and is optional, yet it starts as an empty
     * BasicCoordinateModel; clone checks it for null before copying it.
     */
    @SerializeField(serverType = "BasicCoordinate",format ="" ,index=10,require=false,length=0,type=SerializeType.NullableClass
    )
    public BasicCoordinateModel pickupLocationModel =new BasicCoordinateModel();
    /**
     * This required flag follows the optional pickup coordinate; the return side repeats the same
     * pair at indexes 12 and 13.
     */
    @SerializeField(serverType = "",format ="" ,index=11,require=true,length=0,type=SerializeType.Boolean
    )
    public boolean pickupLocationIsOverseasOfGS=false;
    @SerializeField(serverType = "BasicCoordinate",format ="" ,index=12,require=false,length=0,type=SerializeType.NullableClass
    )
    public BasicCoordinateModel returnLocationModel =new BasicCoordinateModel();
    @SerializeField(serverType = "",format ="" ,index=13,require=true,length=0,type=SerializeType.Boolean
    )
    public boolean returnLocationIsOverseasOfGS=false;
    @SerializeField(serverType = "",format ="" ,index=14,require=false,length=0,type=SerializeType.Dynamic
    )
    public String mapImage="";
    /**
     * format lists the card kinds: 0 for a pickup card and 1 for a return card.
     */
    @SerializeField(serverType = "",format ="取件 = 0;还件 = 1" ,index=15,require=true,length=0,type=SerializeType.Int4
    )
    public int cardType=0;
    @SerializeField(serverType = "",format ="" ,index=16,require=true,length=0,type=SerializeType.Dynamic
    )
    public String productImage="";
    @SerializeField(serverType = "",format ="" ,index=17,require=true,length=0,type=SerializeType.Dynamic
    )
    public String productName="";
    @SerializeField(serverType = "",format ="" ,index=18,require=true,length=0,type=SerializeType.Dynamic
    )
    public String resourceName="";
    @SerializeField(serverType = "",format ="" ,index=19,require=true,length=0,type=SerializeType.Int4
    )
    public int productQuantity=0;
    @SerializeField(serverType = "",format ="" ,index=20,require=true,length=0,type=SerializeType.Dynamic
    )
    public String productDetailUrl="";
    @SerializeField(serverType = "",format ="" ,index=21,require=true,length=0,type=SerializeType.Dynamic
    )
    public String productDetailH5Url="";
    @SerializeField(serverType = "",format ="" ,index=22,require=true,length=0,type=SerializeType.Dynamic
    )
    public String orderDetailUrl="";
    /**
     * format lists the display styles for the order status: 0 for completed, 1 for warning and 2
     * for intermediate.
     */
    @SerializeField(serverType = "",format ="0 = 完成态;1 = 警示态;2 = 中间态" ,index=23,require=true,length=0,type=SerializeType.Int4
    )
    public int orderStatusStyle=0;

    @Override
    public WiFiCardInformationModel clone() {
        WiFiCardInformationModel cloneResponse = null;
        try {
            // The shallow copy shares both coordinate objects, so the two blocks below replace
            // each non-null one with its own clone; a null coordinate stays null in the copy.
            cloneResponse = (WiFiCardInformationModel) super.clone();
            if(this.pickupLocationModel!=null){
                cloneResponse.pickupLocationModel =this.pickupLocationModel.clone();
            }
            if(this.returnLocationModel!=null){
                cloneResponse.returnLocationModel =this.returnLocationModel.clone();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns null if any step above threw, because the catch only prints the stack trace.
        return cloneResponse;
    }
}
