/*
 * Response bean sharing its service code with DiscoveryChannelLiteRequest: a status, a
 * subscription flag, a view state, a token, a has-next flag and a list of lite discovery items.
 * clone duplicates the item list, so the copy's list can be changed without touching the
 * original's.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.DiscoveryItemLiteInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

public class DiscoveryChannelLiteResponse extends CtripBusinessBean implements Cloneable {

    public DiscoveryChannelLiteResponse(){
        super.realServiceCode = "30301108";
    }

    /**
     * Per the format text, 0 means success and 1 failure.
     */
    @SerializeField(format = "0=成功;1=失败",index = 0,length = 0,require = true,serverType = "",type = SerializeType.Int4)
    public int result = 0;

    /**
     * hasSubscribed and hasNext are required booleans that stay false until set.
     */
    @SerializeField(format = "",index = 1,length = 0,require = true,serverType = "",type = SerializeType.Boolean)
    public boolean hasSubscribed = false;

    @SerializeField(format = "",index = 2,length = 0,require = true,serverType = "",type = SerializeType.Dynamic)
    public String viewState = "";

    @SerializeField(format = "",index = 3,length = 0,require = false,serverType = "",type = SerializeType.Dynamic)
    public String token = "";

    @SerializeField(format = "",index = 4,length = 0,require = true,serverType = "",type = SerializeType.Boolean)
    public boolean hasNext = false;

    @SerializeField(format = "",index = 5,length = 0,require = false,serverType = "DiscoveryItemLiteInformation",type = SerializeType.List)
    public ArrayList<DiscoveryItemLiteInformationModel> discoveryList = new ArrayList<DiscoveryItemLiteInformationModel>();

    @Override
    public DiscoveryChannelLiteResponse clone(){
        DiscoveryChannelLiteResponse out = null;
        try{
            out = (DiscoveryChannelLiteResponse)super.clone();
            // Replaces the list reference that super.clone shared with the result of
            // BusinessListUtil.cloneList. If that call throws, the copy is returned still sharing
            // the original list.
            out.discoveryList = ctrip.business.util.BusinessListUtil.cloneList(discoveryList);
        }catch(Exception e){
            e.printStackTrace();
        }
        return out;
    }
}
