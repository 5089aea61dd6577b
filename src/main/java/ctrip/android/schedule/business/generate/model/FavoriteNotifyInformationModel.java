/*
 * Records one favorite event: a log id, the favorite id, which kind of business was favorited,
 * whether it was added or removed, and when. The constructor sets a shared service code, and clone
 * returns a field-for-field copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 收藏通知信息
 */
public class FavoriteNotifyInformationModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,require = true,type = SerializeType.Int20)
    public long logId = 0;
    /**
     * Unlike logId, which is annotated Int20 and held in a long, this id is annotated Int10 and
     * held in an int.
     */
    @SerializeField(index = 1,require = true,type = SerializeType.Int10)
    public int favoriteId = 0;
    /**
     * The format texts give 1 as hotel and 2 as POI here, and for actionType 1 as add favorite and
     * 2 as remove favorite.
     */
    @SerializeField(index = 2,format = "1 = 酒店;2 = POI",require = true,type = SerializeType.Int4)
    public int bizType = 0;
    @SerializeField(index = 3,format = "1 = 添加收藏;2 = 取消收藏",require = true,type = SerializeType.Int4)
    public int actionType = 0;
    @SerializeField(index = 4,require = true,type = SerializeType.Dynamic)
    public String eventTime = "";
    
    public FavoriteNotifyInformationModel(){
        super();
        super.realServiceCode = "30302402";
    }

    @Override
    public FavoriteNotifyInformationModel clone() {
        FavoriteNotifyInformationModel result = null;
        try{
            // A field copy is complete, since every field is a primitive or a string.
            result = (FavoriteNotifyInformationModel) super.clone();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
}
