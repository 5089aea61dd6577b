/*
 * Holds one passport record: a numeric document id plus the name, number, expiry date and
 * issuing-region strings. Every field is marked required, and the indices run 0 to 6 in
 * declaration order with no gaps. The constructor sets a fixed service code. clone() returns a
 * copy that needs no extra steps, because each field is a primitive or an immutable String.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class CtsPassportInformationModel extends CtripBusinessBean implements Cloneable {
    public CtsPassportInformationModel() {
        super();
        // Assigned after super() has run, so this code wins over anything the base constructor
        // set.
        this.realServiceCode = "30302604";
    }

    /**
     * 护照证件的documentID,业务字段
     */
    @SerializeField(
        index = 0,
        type = SerializeType.Int20,
        require = true
    )
    public long documentId = 0L;

    /**
     * 护照证件，英文姓氏
     */
    @SerializeField(
        index = 1,
        type = SerializeType.Dynamic,
        require = true
    )
    public String surnameEN = "";

    /**
     * 护照证件，英文名字，（包括中间名）
     */
    @SerializeField(
        index = 2,
        type = SerializeType.Dynamic,
        require = true
    )
    public String givenNameEN = "";

    /**
     * 护照证件的证件号，业务字段
     */
    @SerializeField(
        index = 3,
        type = SerializeType.Dynamic,
        require = true
    )
    public String passportNo = "";

    /**
     * 护照证件失效时间(yyyy-MM-dd)
     */
    @SerializeField(
        index = 4,
        type = SerializeType.Dynamic,
        require = true
    )
    public String expiredDate = "";

    /**
     * 签发地区（国家）英文
     */
    @SerializeField(
        index = 5,
        type = SerializeType.Dynamic,
        require = true
    )
    public String regionCode = "";

    /**
     * 中文名称
     */
    @SerializeField(
        index = 6,
        type = SerializeType.Dynamic,
        require = true
    )
    public String regionName = "";


    /**
     * Narrows the return type to this class, so callers need no cast.
     */
    @Override
    public CtsPassportInformationModel clone() {
        // Starts as null so that a failed super.clone() yields null. The stack trace is printed,
        // and no exception reaches the caller.
        CtsPassportInformationModel bean = null;
        try {
            bean = (CtsPassportInformationModel) super.clone();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
