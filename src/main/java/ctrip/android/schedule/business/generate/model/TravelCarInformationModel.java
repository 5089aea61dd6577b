/*
 * Describes a booked car trip: its type code, carrier, pickup address, vehicle and driver details,
 * misc text, display amount, links, and a list of card operations at indexes 0 to 11. clone copies
 * the bean shallowly and then replaces the operation list through BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TravelCarInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * The format lists twelve type codes, 1 to 12. Codes 1 to 5 are domestic and 6 to 10 are
     * overseas airport drop-off, airport pickup, station drop-off, station pickup, and chartered
     * car. Codes 11 and 12 are two further car services.
     */
    @SerializeField(format = "1=国内送机;2=国内接机;3=国内送站;4=国内接站;5=国内包车;6=海外送机;7=海外接机;8=海外送站;9=海外接站;10=海外包车;11=马上叫车;12=超级巴士", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)

    public int type = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String carrier = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String carUsingAddress = "";

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String carNumber = "";

    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String driverName = "";

    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String driverPhoneNumber = "";

    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)

    public String miscInfo = "";

    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String carrierLogo = "";

    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String orderDetailUrl = "";

    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String displayAmount = "";

    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)

    public String rebookingUrl = "";

    /**
     * The element type on the wire is CardOperateInformation. The list starts empty, and it is the
     * only reference field clone replaces.
     */
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "CardOperateInformation", type = SerializeType.List)

    public ArrayList<CardOperateInformationModel> operationList = new ArrayList();

    public TravelCarInformationModel() {

        // This code matches the one TravelBnbInformationModel sets.
        realServiceCode = "30301501";

    }

    @Override
    public TravelCarInformationModel clone() {
        TravelCarInformationModel object = null;
        try {
            object = (TravelCarInformationModel) super.clone();

            // There is no null check before this call, so a null operationList is handled however
            // cloneList handles it. If the call throws, the caught exception leaves the copy
            // holding this object's list.
            object.operationList = BusinessListUtil.cloneList(
                    operationList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

}
