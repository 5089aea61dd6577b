/*
 * Reply to the batch import report. It holds a status with four defined values and an optional
 * list mapping each imported schedule id to its service code. clone copies the bean and then
 * assigns the copy the list that BusinessListUtil.cloneList returns for the original.
 */
package ctrip.android.schedule.business.generate;

import ctrip.android.schedule.business.generate.model.ImportedIdMapInformationModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class BatchImportSmartTripsResponse extends CtripBusinessBean implements Cloneable{

	/**
	 * 成功=0;失败=1;全部过期=2;部分过期=3
	 */
	@SerializeField(format = "成功 = 0;失败 = 1;全部过期  = 2;部分过期 = 3", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;

	/**
	 * 导入成功后的SmartTripId和ServiceCode的映射
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "ImportedIdMapInformation", type = SerializeType.List)
	public ArrayList<ImportedIdMapInformationModel> importedIdMappingList = new ArrayList<ImportedIdMapInformationModel>();

	public BatchImportSmartTripsResponse (){
		super.realServiceCode = "30300208";
	}

	@Override
	public BatchImportSmartTripsResponse clone() {
		BatchImportSmartTripsResponse outModel = null;
		// Remains null only when super.clone throws, and in that case the method returns null.
		try{
			outModel = (BatchImportSmartTripsResponse) super.clone();
			// Runs only after super.clone succeeded. If cloneList throws, the catch still returns
			// the copy, holding the list value super.clone gave it.
			outModel.importedIdMappingList = BusinessListUtil.cloneList(importedIdMappingList);
		}catch(Exception e){
			e.printStackTrace();;
		}
		return outModel;
	}
}
