/*
 * Request for adding a smart trip, with a token flag and token, a time zone, a located city, a
 * source code and three input models, one of which is needed depending on source. For example,
 * source 1 needs importInfoModel and source 4 needs reAddInfoModel. All three models start
 * non-null but are declared NullableClass, so they may be set to null. clone copies the bean and
 * then clones each model that is not null.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.GeneralAddTripInformationModel;
import ctrip.android.schedule.business.generate.model.ImportTripInformationModel;
import ctrip.android.schedule.business.generate.model.ReAddTripInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 *添加智能行程请求
 */
 public class AddSmartTripCoreRequest extends CtripBusinessBean implements Cloneable  {
    /**
     *是否需要验证Token
     */
    @SerializeField(format = "", index = 0, length = 0, require = true,
    serverType = "",
    type = SerializeType.Boolean)
    public boolean isTokenRequired = false;
    /**
     *对外返回的Token，请求下一次调用时传入，下一次对外返回新的token
     */
    @SerializeField(format = "", index = 1, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String token = "";
    /**
     *手机时区
     */
    @SerializeField(format = "", index = 2, length = 0, require = false,
    serverType = "",
    type = SerializeType.Dynamic)
    public String phoneTimeZone = "";
    /**
     *定位城市
     */
    @SerializeField(format = "", index = 3, length = 0, require = false,
    serverType = "",
    type = SerializeType.Int10)
    public int locatedCityId = 0;
    /**
     *来源：0=手动添加;1=行程分享导入;2=POI详情页中添加;3=短信解析添加;4=从历史卡片添加;7=外部订单值机导入;8=航班关注;9=邮轮线路POI批量添加;12=直播添加
     */
    @SerializeField(format = "0=\u624B\u52A8\u6DFB\u52A0;1=\u884C\u7A0B\u5206\u4EAB\u5BFC\u5165;2=POI\u8BE6\u60C5\u9875\u4E2D\u6DFB\u52A0;3=\u77ED\u4FE1\u89E3\u6790\u6DFB\u52A0;4=\u4ECE\u5386\u53F2\u5361\u7247\u6DFB\u52A0;7=\u975EAcme\u8BA2\u5355\u503C\u673A\u5BFC\u5165;8=\u822A\u73ED\u5173\u6CE8;9=\u90AE\u8F6E\u7EBF\u8DEFPOI\u6279\u91CF\u6DFB\u52A0;12=\u76F4\u64AD\u6DFB\u52A0", index = 4, length = 0, require = true,
    serverType = "",
    type = SerializeType.Int4)
    public int source = 0;
    /**
     *普通添加入参，source=0/3/6时必传
     */
    @SerializeField(format = "", index = 5, length = 0, require = false,
    serverType = "GeneralAddTripInformation",
    type = SerializeType.NullableClass)
    public GeneralAddTripInformationModel generalAddInfoModel = new GeneralAddTripInformationModel();
    /**
     *从历史导入入参，source=4时必传
     */
    @SerializeField(format = "", index = 6, length = 0, require = false,
    serverType = "ReAddTripInformation",
    type = SerializeType.NullableClass)
    public ReAddTripInformationModel reAddInfoModel = new ReAddTripInformationModel();
    /**
     *行程分享导入入参，source=1时必传
     */
    @SerializeField(format = "", index = 7, length = 0, require = false,
    serverType = "ImportTripInformation",
    type = SerializeType.NullableClass)
    public ImportTripInformationModel importInfoModel = new ImportTripInformationModel();

    public AddSmartTripCoreRequest() {
        // AddSmartTripCoreResponse sets the same code.
        super.realServiceCode = "30300209";
    }

    @Override
    public AddSmartTripCoreRequest clone() {

        AddSmartTripCoreRequest newObj = null;

        try {
            newObj = (AddSmartTripCoreRequest) super.clone();

            // Each model is checked separately, so a null model does not stop the others from
            // being cloned.
            if (generalAddInfoModel != null) {
                newObj.generalAddInfoModel = generalAddInfoModel.clone();
            }
            if (reAddInfoModel != null) {
                newObj.reAddInfoModel = reAddInfoModel.clone();
            }
            if (importInfoModel != null) {
                newObj.importInfoModel = importInfoModel.clone();
            }
        } catch (Exception e) {
            // Steps run in field order. For example, if reAddInfoModel.clone throws,
            // generalAddInfoModel has already been replaced but importInfoModel has not, and that
            // partly copied object is still returned. Only a failure in super.clone returns null.
            e.printStackTrace();
        }


        return newObj;
    }
}
