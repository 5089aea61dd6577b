/*
 * A serializable data bean with twelve public fields, each tagged by @SerializeField with a
 * position index from 0 to 11, a wire type and a require flag. The fields pair a result status,
 * error code and message with one item's business type and subtype, name, identity, dates, cities
 * and memo. The constructor sets the inherited realServiceCode, and clone makes a field-by-field
 * copy. Every field declared here is a primitive or an immutable String, so that shallow copy
 * shares nothing the copy could change.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ParseMessagesModel extends CtripBusinessBean implements Cloneable {

    /**
     * Per its format text, 0 means success and 1 failure, so the default 0 reads as success until
     * a value is set.
     */
    @SerializeField(
            format = "0：成功;1：失败",
            index = 0,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int subResult = 0;


    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String errorCode = "";


    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String resultMessage = "";


    /**
     * Format codes are 1 domestic flight, 2 international flight, 3 domestic hotel, 4 overseas
     * hotel, 5 train, 6 independent travel, 7 car service, 9 POI and 15 memo. The default 0 and
     * the values 8 and 10 to 14 are not listed.
     */
    @SerializeField(
            format = "1=国内机票;2= 国际机票;3= 国内酒店;4= 海外酒店;5= 火车;6= 自由行;7= 用车;9=POI;15=备忘录",
            index = 3,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int bizType = 0;


    /**
     * Finer codes than bizType: 1 to 5 as in bizType, then 6 airport pickup, 7 airport drop-off, 8
     * daily or hourly rental, 9 sight, 10 entertainment, 11 shopping, 12 dining, 15 plain memo and
     * 16 hotel memo.
     */
    @SerializeField(
            format = "1=国内机票;2= 国际机票;3= 国内酒店;4= 海外酒店;5= 火车;6=接机;7=送机;8=日时租;9=景点;10=娱乐;11=购物;12=餐饮;15=普通备忘录;16=酒店备忘录",
            index = 4,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.Int4
    )
    public int subBizType = 0;


    @SerializeField(
            format = "",
            index = 5,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String itemName = "";


    @SerializeField(
            format = "",
            index = 6,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String itemIdentity = "";


    /**
     * Typed DateTime for serialization but held as a String, so this class does no parsing or
     * ordering check; departDate is marked required, while arriveDate at index 8 is not.
     */
    @SerializeField(
            format = "",
            index = 7,
            length = 0,
            require = true,
            serverType = "",
            type = SerializeType.DateTime
    )
    public String departDate = "";


    @SerializeField(
            format = "",
            index = 8,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.DateTime
    )
    public String arriveDate = "";


    @SerializeField(
            format = "",
            index = 9,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String departCityName = "";


    @SerializeField(
            format = "",
            index = 10,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String arriveCityName = "";


    @SerializeField(
            format = "",
            index = 11,
            length = 0,
            require = false,
            serverType = "",
            type = SerializeType.Dynamic
    )
    public String memo = "";



    //无集合或实体类型

    public ParseMessagesModel() {
        // Every instance gets the same fixed code in the inherited realServiceCode field.
        super.realServiceCode = "30300301";
    }



    /**
     * If super.clone throws, the stack trace is printed and null is returned, so callers that use
     * the copy must handle null.
     */
    public ParseMessagesModel clone() {
        try {
            ParseMessagesModel newObject = (ParseMessagesModel) super.clone();
            return newObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
