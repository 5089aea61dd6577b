/*
 * Carries the input for creating a trip item of one of six kinds, chosen by addType, with one
 * nested input model per kind. The constructor sets addType to 0, which lies outside the 1 to 6
 * range in the field's format. It also creates all six nested models, so each can be read
 * whichever type is set. clone() copies the object shallowly, then replaces each non-null nested
 * model with its own clone.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GeneralAddTripInformationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 新建类型
     */
    @SerializeField(index = 0, type = SerializeType.Int4, require = false , format = "1=POI;2=酒店;3=机票;4=火车票;5=普通备忘录;6=活动备忘录")
    public int addType;
    /**
     * POI新建入参
     */
    @SerializeField(index = 1, type = SerializeType.NullableClass, require = false,  serverType = "SchPoiAddInformation" )
    public SchPoiAddInformationModel poiModel;
    /**
     * 酒店新建入参
     */
    @SerializeField(index = 2, type = SerializeType.NullableClass, require = false,  serverType = "HotelAddInformation" )
    public HotelAddInformationModel hotelModel;
    /**
     * 机票新建入参
     */
    @SerializeField(index = 3, type = SerializeType.NullableClass, require = false,  serverType = "FlightAddInformation" )
    public FlightAddInformationModel flightModel;
    /**
     * 火车票新建入参
     */
    @SerializeField(index = 4, type = SerializeType.NullableClass, require = false,  serverType = "TrainAddInformation" )
    public TrainAddInformationModel trainModel;
    /**
     * 普通备忘录新建入参
     */
    @SerializeField(index = 5, type = SerializeType.NullableClass, require = false,  serverType = "OrdinaryMemoAddInformation" )
    public OrdinaryMemoAddInformationModel ordinaryMemoModel;
    /**
     * 活动备忘录新建入参
     */
    @SerializeField(index = 6, type = SerializeType.NullableClass, require = false,  serverType = "ActivityMemoAddInformation" )
    public ActivityMemoAddInformationModel activityMemoModel;

    public GeneralAddTripInformationModel()
    {
        super();
        // The format maps 1 to POI, 2 to hotel, 3 to flight, 4 to train ticket, 5 to ordinary memo
        // and 6 to activity memo. Going by the field comments, addType 2, for example, pairs with
        // hotelModel.
        this.addType = 0;
        this.poiModel = new SchPoiAddInformationModel();
        this.hotelModel = new HotelAddInformationModel();
        this.flightModel = new FlightAddInformationModel();
        this.trainModel = new TrainAddInformationModel();
        this.ordinaryMemoModel = new OrdinaryMemoAddInformationModel();
        this.activityMemoModel = new ActivityMemoAddInformationModel();
        this.realServiceCode = "30300209";
    }

    @Override
    public GeneralAddTripInformationModel clone()
    {
        try
        {
            GeneralAddTripInformationModel item = (GeneralAddTripInformationModel) super.clone();
            // Each nested model is checked for null before cloning, since any of them may be set
            // to null after construction; a null one stays null in the copy.
            if (this.poiModel != null) item.poiModel = this.poiModel.clone();
            if (this.hotelModel != null) item.hotelModel = this.hotelModel.clone();
            if (this.flightModel != null) item.flightModel = this.flightModel.clone();
            if (this.trainModel != null) item.trainModel = this.trainModel.clone();
            if (this.ordinaryMemoModel != null) item.ordinaryMemoModel = this.ordinaryMemoModel.clone();
            if (this.activityMemoModel != null) item.activityMemoModel = this.activityMemoModel.clone();
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
