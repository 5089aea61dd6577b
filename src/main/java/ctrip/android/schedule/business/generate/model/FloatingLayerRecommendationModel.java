/*
 * Holds one floating-layer recommendation: a location, a product id, a type and subtype code, a
 * tag and a jump URL. The constructor gives every field a non-null default. clone() returns a copy
 * that has its own location object, or null if copying fails.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.android.schedule.business.viewmodel.BasicCoordinateModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class FloatingLayerRecommendationModel extends CtripBusinessBean implements Cloneable
{
    /**
     * 位置信息
     */
    @SerializeField(index = 0, type = SerializeType.NullableClass, require = false,  serverType = "BasicCoordinate" )
    public BasicCoordinateModel locationModel;
    /**
     * 推荐的产品ID
     */
    @SerializeField(index = 1, type = SerializeType.Int20, require = true)
    public long recommendProductId;
    /**
     *  推荐产品类型
	0:None
	1:用车
     */
    @SerializeField(index = 2, type = SerializeType.Int4, require = true , format = "0:None;1:用车")
    public int type;
    /**
     *  推荐子类型
	0:None
	11:国内送机
	12:国内接机
	13:送火车
	14:接火车
	15:国内自驾
	16:海外自驾
	17:国内专车
	18:海外送机
	19:海外接机
     */
    @SerializeField(index = 3, type = SerializeType.Int4, require = true , format = "0:None;11:国内送机;12:国内接机;13:送火车;14:接火车;15:国内自驾;16:海外自驾;17:国内专车;18:海外送机;19:海外接机")
    public int subType;
    /**
     * 推荐标签
     */
    @SerializeField(index = 4, type = SerializeType.Dynamic, require = true)
    public String tag;
    /**
     * 跳转地址
     */
    @SerializeField(index = 5, type = SerializeType.Dynamic, require = true)
    public String jumpUrl;

    public FloatingLayerRecommendationModel()
    {
        super();
        this.locationModel = new BasicCoordinateModel();
        this.recommendProductId = 0;
        // In the format strings, type 1 means car service, and its subtypes 11 to 19 cover
        // airport, train-station, self-drive and private car cases. For example, type 1 with
        // subType 12 is a domestic airport pickup, while the defaults of 0 and 0 are both None.
        this.type = 0;
        this.subType = 0;
        this.tag = "";
        this.jumpUrl = "";
        this.realServiceCode = "30302301";
    }

    @Override
    public FloatingLayerRecommendationModel clone()
    {
        try
        {
            FloatingLayerRecommendationModel item = (FloatingLayerRecommendationModel) super.clone();
            // super.clone() copies fields shallowly, so this line stops the copy from sharing the
            // original's coordinate object; a null location stays null in the copy.
            if (this.locationModel != null) item.locationModel = this.locationModel.clone();
            return item;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
