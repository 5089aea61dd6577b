/*
 * Request bean with one required id, sent under the same service code as
 * DestinationTopicSearchResponse. clone is a plain field copy, which is complete because the only
 * field is a primitive long.
 */
package ctrip.android.schedule.business.generate;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DestinationTopicSearchRequest extends CtripBusinessBean implements Cloneable {

    public DestinationTopicSearchRequest(){
        super.realServiceCode = "30301102";
    }

    @SerializeField(format = "",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int20)
    public long id = 0;

    @Override
    public DestinationTopicSearchRequest clone(){
        // Returned as null only if super.clone throws.
        DestinationTopicSearchRequest out = null;
        try{
            out = (DestinationTopicSearchRequest)super.clone();
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
