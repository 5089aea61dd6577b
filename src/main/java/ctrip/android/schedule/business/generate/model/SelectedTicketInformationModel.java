/*
 * Holds one recommended scenic-spot ticket as a serializable bean with six required String fields
 * at indices 0 to 5: a jump identifier, a title, an image, an original price, a final price and a
 * jump URL. Prices are kept as display Strings, not numbers. The bean is the element type of
 * SelectedTicketsInformationModel.ticketList, and clone is a plain super.clone because nothing
 * inside it is mutable.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/** 景点门票RecommendedTicketInformation(COMMON)*/
public class SelectedTicketInformationModel extends CtripBusinessBean implements Cloneable{

    /**景区发现id或产品id，用作跳转标识*/
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String discoveryId = "";

    /**景点门票标题*/
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String productName = "";

    /**图片*/
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String image = "";

    /**原价*/
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String originalPrice = "";

    /**到手价*/
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String minPrice = "";

    /**整张卡片的跳转地址*/
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";

    public SelectedTicketInformationModel() {
        // Shares realServiceCode "30301104" with SelectedTicketsInformationModel, the container
        // that lists these beans.
        this.realServiceCode = "30301104";
    }

    /**
     * A shallow super.clone is a full copy here, because every field is an immutable String.
     */
    @Override
    public SelectedTicketInformationModel clone(){
        SelectedTicketInformationModel _clone_value = null;

        try{
            _clone_value= (SelectedTicketInformationModel)super.clone();

        } catch(Exception e) {
            // On failure, the trace is printed and null is returned.
            e.printStackTrace();
        }
        return _clone_value;
    }
}
