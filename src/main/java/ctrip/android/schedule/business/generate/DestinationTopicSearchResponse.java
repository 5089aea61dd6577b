/*
 * Response bean paired with DestinationTopicSearchRequest by the same service code, holding a
 * status code and an optional topic model. clone copies the bean, then gives the copy its own
 * clone of the model when one is present.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.DestinationTopicModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class DestinationTopicSearchResponse extends CtripBusinessBean implements Cloneable {

    public DestinationTopicSearchResponse(){
        super.realServiceCode = "30301102";
    }

    /**
     * Format text: 0 success, 1 failure; the default is 0.
     */
    @SerializeField(format = "0:成功 1:失败",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "",index = 1,length = 0,require = false,serverType = "DestinationTopic",type = SerializeType.NullableClass)
    public DestinationTopicModel destinationTopicModel = new DestinationTopicModel();

    @Override
    public DestinationTopicSearchResponse clone(){
        DestinationTopicSearchResponse out = null;
        try{
            out = (DestinationTopicSearchResponse)super.clone();
            // A null model leaves the copy holding that same null. Without this step the two beans
            // would share one mutable model.
            if(destinationTopicModel!=null){
                out.destinationTopicModel = destinationTopicModel.clone();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
