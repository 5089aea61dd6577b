/*
 * Carries one order card: order, destination city and time-range details, display texts and links,
 * a status style, and two nested lists of key-value actions and card operations. Scalar fields are
 * placed by annotation index 0 to 16. The constructor sets the service code. The two lists are the
 * only members clone handles separately, rebuilding each with BusinessListUtil.cloneList after
 * super.clone().
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

//Model For Query[30300102] - Serilizable
public class CommonCardInformationModel extends CtripBusinessBean implements Cloneable
{
	/**
	 * orderId is a long to match the Int20 wire type, while destinationCityId uses int with Int10.
	 */
	@SerializeField(format = "", index = 0,length = 0, require = true, type = SerializeType.Int20, serverType = "")
	public long orderId = 0;
	@SerializeField(format = "", index = 1,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String orderStatusName = "";
	@SerializeField(format = "", index = 2,length = 0, require = true, type = SerializeType.Int10, serverType = "")
	public int destinationCityId = 0;
	@SerializeField(format = "", index = 3,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String destinationCityName = "";
	@SerializeField(format = "", index = 4,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String destinationCityTimeZone = "";
	/**
	 * beginDateTime is required but endDateTime and timeRangeDescription are optional, so a card
	 * may carry only a start time; both DateTime fields are held as strings.
	 */
	@SerializeField(format = "", index = 5,length = 0, require = true, type = SerializeType.DateTime, serverType = "")
	public String beginDateTime = "";
	@SerializeField(format = "", index = 6,length = 0, require = false, type = SerializeType.DateTime, serverType = "")
	public String endDateTime = "";
	@SerializeField(format = "", index = 7,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String timeRangeDescription = "";
	@SerializeField(format = "", index = 8,length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String title = "";
	@SerializeField(format = "", index = 9,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String summary = "";
	@SerializeField(format = "", index = 10,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String summary2 = "";
	@SerializeField(format = "", index = 11,length = 0, require = false, type = SerializeType.Dynamic, serverType = "")
	public String orderDetailUrl = "";
	/**
	 * The format text documents 0 as a completed state, 1 as a warning state and 2 as an
	 * intermediate state, so the default 0 means completed.
	 */
	@SerializeField(format = "0 = 完成态;1 = 警示态;2 = 中间态", index = 12,length = 0, require = true, type = SerializeType.Int4, serverType = "")
	public int orderStatusStyle = 0;
	/**
	 * Optional list fields start as empty ArrayLists, so code that reads a freshly built card can
	 * iterate them without a null check.
	 */
	@SerializeField(format = "", index = 13, length = 0, require = false, type = SerializeType.List, serverType = "KeyValueInformation")
	public ArrayList<KeyValueInformationModel> actionCodeList=new ArrayList<KeyValueInformationModel>();
	@SerializeField(format = "", index = 14, length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String cardIcon = "";
	@SerializeField(format = "", index = 15, length = 0, require = true, type = SerializeType.Dynamic, serverType = "")
	public String cardTitle = "";
	@SerializeField(format = "", index = 16, length = 0, require = false, type = SerializeType.List, serverType = "CardOperateInformation")
	public ArrayList<CardOperateInformationModel> operationList=new ArrayList<CardOperateInformationModel>();

	public CommonCardInformationModel()
	{
		super.realServiceCode = "30300102";
	}

    @Override
    public CommonCardInformationModel clone()
    {
    	CommonCardInformationModel objMain = null;  
        try 
        {  
        	objMain = (CommonCardInformationModel) super.clone();
        	// Both lists are rebuilt through BusinessListUtil.cloneList in this order. If the
        	// second call throws, the first list is already replaced, and the partly updated copy
        	// is still returned because objMain is non-null by then.
        	objMain.actionCodeList = BusinessListUtil.cloneList(actionCodeList);
            objMain.operationList = BusinessListUtil.cloneList(operationList);
        	} 
        catch (Exception e) 
        {  
            // When super.clone() itself throws, objMain is still null and null is returned.
            e.printStackTrace();  
        }  
        return objMain;
    }
}
