/*
 * A serializable bean that nests a passport entity, two status codes and a list of key-value
 * causes. Unlike the flat beans, clone goes one level deeper. After super.clone copies every
 * reference, it puts the passport entity's clone in the copy and replaces the copied list
 * reference with what BusinessListUtil.cloneList returns for it.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class PassportCertificationInformationModel extends CtripBusinessBean implements Cloneable {

    //实体类型
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            serverType = "CtsPassportInformation",
            type = SerializeType.Class
    )
    public CtsPassportInformationModel passportModel = new CtsPassportInformationModel();


    /**
     * Format codes are 1 under review, 2 approved and 3 rejected; the default 0 is none of them.
     */
    @SerializeField(
            format = "1 = 审核中;2 = 审核通过;3 = 审核未通过",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int verificationStatus = 0;


    /**
     * Format codes are 1 expiring soon and 2 expired; the format text starts with an empty entry
     * before them, and the default 0 is not listed.
     */
    @SerializeField(
            format = ";1 = 即将过期;2 = 已过期",
            index = 2,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int passportStatus = 0;


    //集合类型
    @SerializeField(
            format = "",
            index = 3,
            length = 0,
            require = false,
            serverType = "KeyValueInformation",
            type = SerializeType.List
    )
    public ArrayList<KeyValueInformationModel> causeList = new ArrayList<>();



    public PassportCertificationInformationModel() {
        super.realServiceCode = "30302601";
    }



    /**
     * newObject starts null, so a throw in super.clone returns null. A throw in a later step
     * returns the partly copied object, which still shares with this instance any reference not
     * yet replaced.
     */
    public PassportCertificationInformationModel clone() {
        PassportCertificationInformationModel newObject = null;
        try {
            newObject = (PassportCertificationInformationModel) super.clone();

            // A null passportModel stays null in the copy, since super.clone already copied that
            // null.
            if (passportModel != null) {
                newObject.passportModel = passportModel.clone();
            }

            newObject.causeList = BusinessListUtil.cloneList(causeList);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return newObject;
    }


}
