/*
 * Holds the parameters for asking about favorite timestamps: a business type code and an optional
 * last-viewed time kept as text. The constructor sets the same service code as the two
 * notification models, and clone returns a field-for-field copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 收藏时间戳参数
 */
public class FavoriteTimestampParameterModel extends CtripBusinessBean implements Cloneable{

    /**
     * Uses the same 1 hotel and 2 POI codes as FavoriteNotifyInformationModel.bizType.
     */
    @SerializeField(index = 0,format = "1 = 酒店;2 = POI",require = true,type = SerializeType.Int4)
    public int bizType = 0;
    /**
     * Optional; the empty-string default stands for no time given.
     */
    @SerializeField(index = 1,require = false,type = SerializeType.Dynamic)
    public String lastViewTime = "";
    
    public FavoriteTimestampParameterModel() {
        super();
        super.realServiceCode = "30302402";
    }

    @Override
    public FavoriteTimestampParameterModel clone() {
        FavoriteTimestampParameterModel result = null;
        try{
            result = (FavoriteTimestampParameterModel) super.clone();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
}
