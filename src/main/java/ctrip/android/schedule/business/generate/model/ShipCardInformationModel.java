/*
 * Holds one ship-ticket card as a serializable bean. Each public field carries a SerializeField
 * annotation whose index, running 0 to 33 here without gaps, fixes its position for the
 * CtripBusinessBean serialization framework. Next to that index are a require flag and a type tag.
 * Passenger rows and the departure and arrival coordinates are beans of their own types, so a card
 * is a small tree rather than a flat record. The constructor stamps a fixed code on the inherited
 * realServiceCode field. clone walks the tree so that the copy gets its own passenger list and
 * coordinate objects instead of the original's references.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class ShipCardInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Not flagged as required, unlike the city, point, port, address, time and ship fields that
     * follow, so it keeps its initial 0L whenever no value is set.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId=0L;


    /**
     * 例如：已出发，未出行，待领票
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderStatusName="";


    /**
     * 出发城市ID
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int departureCityId=0;

    /**
     * 出发城市名称
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departureCityName="";

    /**
     * 出发城市的DistrictId
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long departureDistrictId=0L;


    /**
     * 到达城市ID
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int arrivalCityId=0;

    /**
     * 到达城市名称
     */
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String arrivalCityName="";

    /**
     * 到达城市的DistrictId
     */
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int20)
    public long arrivalDistrictId=0L;

    /**
     * 出发点
     */
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departurePoint="";

    /**
     * 出发港口
     */
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departurePort="";

    /**
     * 出发地址
     */
    @SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departureAddress="";

    /**
     * 到达点
     */
    @SerializeField(format = "", index = 11, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String arrivalPoint="";


    /**
     * 到达港口
     */
    @SerializeField(format = "", index = 12, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String arrivalPort="";

    /**
     * 到达地址
     */
    @SerializeField(format = "", index = 13, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String arrivalAddress="";



    /**
     * 出发时间
     */
    @SerializeField(format = "", index = 14, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String departureTime="";



    /**
     * 出发时间的时区
     */
    @SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departureTimeZone="";



    /**
     * 到达时间
     */
    @SerializeField(format = "", index = 16, length = 0, require = true, serverType = "", type = SerializeType.DateTime)
    public String arrivalTime="";



    /**
     * 到达时间的时区
     */
    @SerializeField(format = "", index = 17, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arrivalTimeZone="";


    /**
     * 轮船名称
     */
    @SerializeField(format = "", index = 18, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String shipName="";



    /**
     * 领票码
     */
    @SerializeField(format = "", index = 19, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String fetchTicketNo="";


    /**
     * 领票密码
     */
    @SerializeField(format = "", index = 20, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String fetchTicketPassword="";


    /**
     * 领票地点
     */
    @SerializeField(format = "", index = 21, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String fetchTicketAddress="";


    /**
     * 领票注意
     */
    @SerializeField(format = "", index = 22, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String fetchTicketNote="";


    /**
     * Elements are tagged with the ShipPassengerInformation server type, and the list starts empty
     * rather than null. clone replaces it in the copy with the list BusinessListUtil.cloneList
     * returns for the original.
     */
    @SerializeField(format = "", index = 23, length = 0, require = false, serverType = "ShipPassengerInformation", type = SerializeType.List)
    public ArrayList<ShipPassengerInformationModel> passengerList = new ArrayList();

    /**
     * The field name is spelled as shown and is used by that spelling in clone, so a rename must
     * change clone too. It is tagged NullableClass, and clone checks it for null before copying
     * it.
     */
    @SerializeField(format = "", index = 24, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
    public BasicCoordinateModel deparureLocationModel=new BasicCoordinateModel();


    /**
     * Required boolean, false until set; it follows the departure coordinate in index order, just
     * as arrivalLocationIsOverseasOfGS follows arrivalLocationModel.
     */
    @SerializeField(format = "", index = 25, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean departureLocationIsOverseasOfGS=false;


    /**
     * Mirrors deparureLocationModel for the arrival side; it is also NullableClass and is also
     * null-checked in clone.
     */
    @SerializeField(format = "", index = 26, length = 0, require = false, serverType = "BasicCoordinate", type = SerializeType.NullableClass)
    public BasicCoordinateModel arrivalLocationModel=new BasicCoordinateModel();


    @SerializeField(format = "", index = 27, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean arrivalLocationIsOverseasOfGS=false;


    /**
     * Required boolean, false until set; it has no tie to orderStatusName or orderStatusStyle in
     * this class.
     */
    @SerializeField(format = "", index = 28, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean hasLeft=false;


    @SerializeField(format = "", index = 29, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String mapImage="";


    @SerializeField(format = "", index = 30, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String mapUrl="";


    @SerializeField(format = "", index = 31, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderDetailUrl="";


    @SerializeField(format = "", index = 32, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String noteUrl="";


    /**
     * The format attribute lists the three codes 0, 1 and 2, and the initial value 0 is the first
     * of them. It is the only int in this class tagged Int4; the city ids use Int10.
     */
    @SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 33, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int orderStatusStyle=0;




    /**
     * Assigns a fixed code to the inherited realServiceCode; SimpleCardInformationModel and
     * SimplePassengerInformationModel assign the same code in their constructors.
     */
    public ShipCardInformationModel(){
        super.realServiceCode = "30300102";
    }


    /**
     * Starts from super.clone(), then swaps in separately cloned passengerList and coordinate
     * models so that changes to the copy's nested objects leave this card alone. String and
     * primitive fields keep what super.clone() produced, which is enough for Strings because they
     * are immutable.
     */
    @Override
    public ShipCardInformationModel clone() {
        ShipCardInformationModel model=null;
        try {
            // If this call throws, model is still null, so the method prints the trace and returns
            // null; callers must handle a null result.
            model = (ShipCardInformationModel) super.clone();
            model.passengerList=BusinessListUtil.cloneList(this.passengerList);
            // A null coordinate is left as super.clone() set it, because calling clone on null
            // would throw and land in the catch.
            if (this.deparureLocationModel!=null)
                model.deparureLocationModel=this.deparureLocationModel.clone();
            if (this.arrivalLocationModel!=null)
                model.arrivalLocationModel=this.arrivalLocationModel.clone();
        }catch (Exception e){
            // A throw from cloneList or a coordinate clone also ends up here. By then model
            // already holds the super.clone() result, so the copy returned may still share the
            // members not yet replaced.
            e.printStackTrace();
        }
        return model;
    }
}
