/*
 * Carries one document notification: a document id, its type code, the event code and the event
 * time as text. The constructor sets a service code, and clone returns a field-for-field copy.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 证件通知信息
 */
public class DocNotifyInformationModel extends CtripBusinessBean implements Cloneable{

    @SerializeField(index = 0,require = true,type = SerializeType.Int20)
    public long docId = 0;
    @SerializeField(index = 1,format = "1 = 护照",require = true,type = SerializeType.Int4)
    public int docType = 0;
    @SerializeField(index = 2,format = "1 = 审核成功;2 = 审核失败",require = true,type = SerializeType.Int4)
    public int eventType = 0;
    @SerializeField(index = 3,require = true,type = SerializeType.Dynamic)
    public String eventTime = "";
    
    public DocNotifyInformationModel(){
        super();
        // The same code string is set by FavoriteNotifyInformationModel and
        // FavoriteTimestampParameterModel.
        super.realServiceCode = "30302402";
    }

    @Override
    public DocNotifyInformationModel clone() {
        DocNotifyInformationModel result = null;
        try{
            // A field copy is a full copy here, since every field is a primitive or an immutable
            // String.
            result = (DocNotifyInformationModel) super.clone();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    
}
