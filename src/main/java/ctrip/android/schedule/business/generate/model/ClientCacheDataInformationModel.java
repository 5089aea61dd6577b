/*
 * Holds one list of card-way entries, which the serializer sees as a List of server type
 * CardWayInformation, and sets its service code in the constructor. clone copies the bean through
 * the superclass and then replaces the list with one built by BusinessListUtil.cloneList.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

// Model For Query[30302003] - Serilizable
public class ClientCacheDataInformationModel extends CtripBusinessBean implements Cloneable
{
	@SerializeField(format = "", index = 0, length = 0, require = false, type = SerializeType.List, serverType = "CardWayInformation")
	public ArrayList<CardWayInformationModel> cardWayInfoList=new ArrayList<CardWayInformationModel>();

    public ClientCacheDataInformationModel()
	{
	    super.realServiceCode = "30302003";
	}

    @Override
    public ClientCacheDataInformationModel clone()
    {  
        ClientCacheDataInformationModel objMain = null;  
        try 
        {  
        	objMain = (ClientCacheDataInformationModel) super.clone();
        	// Without this reassignment the copy's list field would be whatever super.clone()
        	// left, so the list gets its own copy step.
        	objMain.cardWayInfoList =  BusinessListUtil.cloneList(cardWayInfoList);
        	} 
        catch (Exception e) 
        {  
            // If super.clone() throws, objMain stays null and null is returned.
            e.printStackTrace();  
        }  
        return objMain;  
    }
}
