/*
 * Response bean paired with DiscoveryChannelRequest by service code. Besides status, view state
 * and a has-next flag, it carries three required header strings, two optional nested models (a
 * head discovery entry and a live video entry) and a list of discovery items. clone starts from
 * the base class's shallow copy. It then gives the copy its own clones of each non-null nested
 * model and of the list.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.DiscoveryItemInformationModel;
import ctrip.android.schedule.business.generate.model.HeadDiscoveryInformationModel;
import ctrip.android.schedule.business.generate.model.LiveVideoDiscoveryInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

public class DiscoveryChannelResponse extends CtripBusinessBean implements Cloneable {

    public DiscoveryChannelResponse(){
        super.realServiceCode = "30301104";
    }

    /**
     * Format text: 0 success, 1 failure.
     */
    @SerializeField(format = "0=成功;1=失败",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "",index = 1,length = 0,require = true,serverType = "",type = SerializeType.Dynamic)
    public String viewState = "";

    /**
     * Required boolean that stays false until set.
     */
    @SerializeField(format = "",index = 2,length = 0,require = true,serverType = "",type = SerializeType.Boolean)
    public boolean hasNext = false;

    /**
     * headImage, headTitle and headSubtitle are required strings that default to empty, not null.
     */
    @SerializeField(format = "",index = 3,length = 0,require = true,serverType = "",type = SerializeType.Dynamic)
    public String headImage = "";

    @SerializeField(format = "",index = 4,length = 0,require = true,serverType = "",type = SerializeType.Dynamic)
    public String headTitle = "";

    @SerializeField(format = "",index = 5,length = 0,require = true,serverType = "",type = SerializeType.Dynamic)
    public String headSubtitle = "";

    /**
     * Both nested models are NullableClass and start as empty instances; clone handles a null
     * value for each one separately.
     */
    @SerializeField(format = "",index = 6,length = 0,require = false,serverType = "HeadDiscoveryInformation",type = SerializeType.NullableClass)
    public HeadDiscoveryInformationModel headDiscoveryModel = new HeadDiscoveryInformationModel();

    @SerializeField(format = "",index = 7,length = 0,require = false,serverType = "LiveVideoDiscoveryInformation",type = SerializeType.NullableClass)
    public LiveVideoDiscoveryInformationModel liveVideoModel = new LiveVideoDiscoveryInformationModel();

    @SerializeField(format = "",index = 8,length = 0,require = false,serverType = "DiscoveryItemInformation",type = SerializeType.List)
    public ArrayList<DiscoveryItemInformationModel> discoveryList = new ArrayList<DiscoveryItemInformationModel>();

    @Override
    public DiscoveryChannelResponse clone(){
        DiscoveryChannelResponse out = null;
        try{
            out = (DiscoveryChannelResponse)super.clone();
            // Each model is checked for null on its own, so a null head model does not stop the
            // live video model from being cloned.
            if(headDiscoveryModel!=null){
                out.headDiscoveryModel = headDiscoveryModel.clone();
            }
            if(liveVideoModel!=null){
                out.liveVideoModel = liveVideoModel.clone();
            }
            // The list is copied without a null check, unlike the two models above.
            out.discoveryList = ctrip.business.util.BusinessListUtil.cloneList(discoveryList);
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
