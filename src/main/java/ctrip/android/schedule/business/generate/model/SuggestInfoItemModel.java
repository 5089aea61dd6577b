/*
 * Describes one recommendation item: type and subtype codes, texts, an image URL, a product ID, a
 * jump URL, an amount and a business type, each placed by its serialization index. clone is a
 * plain field copy, enough here because every field is a primitive or a String.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * <p>
 * 推荐信息 对象，此模型表示一条数据
 */
public class SuggestInfoItemModel extends CtripBusinessBean implements Cloneable {

    @SerializeField(format = "1：推荐用车;2：TTD用车;3：TTD一日游;4：TTD活动;5：酒店;6 : TTD产品", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int type = 0;//推荐类型

    @SerializeField(format = "11：送机;12：接机;13：打车;21：TTD用车;31：TTD一日游;41：TTD活动;51：酒店;61 : TTD产品", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int subType = 0;//推荐子类型

    /**
     * Per format, title and productName carry the same meaning: the city name for hotel
     * recommendations and the product name for TTD ones.
     */
    @SerializeField(format = "酒店推荐：城市名称;TTD：TTD产品名称", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String title = "";//title

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String imgUrl = "";//imgUrl

    @SerializeField(format = "酒店推荐：城市名称;TTD：TTD产品名称", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String productName = "";//productName

    /**
     * Int20 is held in a long; per format it is a city ID for hotels and a product ID for TTD, so
     * reading it depends on type.
     */
    @SerializeField(format = "酒店推荐：城市ID;TTD：TTD产品ID", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long productId = 0;//productId

    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String subTitle = "";//subTitle

    @SerializeField(format = "5.9下发TTD详情页跳转URL和酒店跳转URL", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String hrefUrl = "";//hrefUrl

    /**
     * Declared Decimal6 but kept as a String, so the amount is held as text and any arithmetic
     * needs parsing first.
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Decimal6)
    public String displayAmount = "";//displayAmount

    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int bizType = 0;//bizType

    public SuggestInfoItemModel() {
        super.realServiceCode = "30301501";
    }

    @Override
    public SuggestInfoItemModel clone() {
        SuggestInfoItemModel object = null;
        try {
            object = (SuggestInfoItemModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }
}
