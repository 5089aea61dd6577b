/*
 * Holds one recommended item for the essentials module: its id, action code, icon, title, optional
 * price, score and tag, and a jump URL. EssentialsRecommendModuleInformationModel keeps a list of
 * these, and both classes set the same service code. clone returns a field-for-field copy, which
 * is a full copy because all fields are primitives or strings.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 必备信息推荐项信息
 */
public class EssentialRecommendItemInformationModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,require = true,type = SerializeType.Int20)
    public long itemId = 0;
    @SerializeField(index = 1,require = true,type = SerializeType.Dynamic)
    public String actionCode = "";
    @SerializeField(index = 2,require = true,type = SerializeType.Dynamic)
    public String icon = "";
    @SerializeField(index = 3,require = true,type = SerializeType.Dynamic)
    public String title = "";
    /**
     * minPrice, score and tag are marked optional and are kept as text rather than numbers, so any
     * parsing is left to whoever reads them.
     */
    @SerializeField(index = 4,require = false,type = SerializeType.Dynamic)
    public String minPrice = "";
    @SerializeField(index = 5,require = false,type = SerializeType.Dynamic)
    public String score = "";
    @SerializeField(index = 6,require = false,type = SerializeType.Dynamic)
    public String tag = "";
    @SerializeField(index = 7,require = true,type = SerializeType.Dynamic)
    public String jumpUrl = "";
    
    public EssentialRecommendItemInformationModel() {
        super();
        // Matches the code set by the enclosing module model.
        super.realServiceCode = "30302203";
    }

    @Override
    public EssentialRecommendItemInformationModel clone() {
        EssentialRecommendItemInformationModel result = null;
        try{
            result = (EssentialRecommendItemInformationModel) super.clone();
        }catch (Exception e){
            // The exception is printed and swallowed, so a failed copy returns null and callers
            // must handle that.
            e.printStackTrace();
        }
        return result;
    }
    
}
