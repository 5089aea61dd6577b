/*
 * Records whether the user has already viewed the card (如意单). It holds a log time kept as a String
 * although its serialize type is DateTime, a required hasViewed flag, and an optional creation
 * date of the most recent card. The fields start as "" and false, so an unfilled instance reads as
 * not viewed.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 用户是否查看过如意单的信息Model
 * service code:30301701
 */
public class TravelViewedLogInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * 日志时间
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 0,
            length = 0,
            require = true,
            type = SerializeType.DateTime,
            serverType = ""
    )
    public String logDate = "";

    /**
     * 是否见过如意单了
     * required : true ; length:0
     */
    @SerializeField(
            format = "",
            index = 1,
            length = 0,
            require = true,
            type = SerializeType.Boolean,
            serverType = ""
    )
    public boolean hasViewed = false;

    /**
     * 最近一次新建的如意单的创建日期
     * required : false ; length:0
     */
    @SerializeField(
            format = "",
            index = 2,
            length = 0,
            require = false,
            type = SerializeType.Dynamic,
            serverType = ""
    )
    public String nearestCardDate = "";


    /**
     * Tags every instance with service code 30301701, the code named in the class Javadoc.
     */
    public TravelViewedLogInformationModel() {
        realServiceCode = "30301701";
    }


    /**
     * Every field is a String or a boolean, so super.clone() alone gives the copy. On any
     * exception the trace is printed and null is returned, so callers must check for null.
     */
    @Override
    public TravelViewedLogInformationModel clone() {
        TravelViewedLogInformationModel newModel = null;
        try {
            newModel = (TravelViewedLogInformationModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newModel;
    }

}
