package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * pathPackageListInfos2 and pathPackageListInfos have the same element type but are separate
 * lists. Each is copied on its own, so the two never alias in a clone.
 */
public class CityPathPackageInformationModel extends CtsBeanModel implements Cloneable{

	public int type = 0; //	类型
	public long attachSmartTripId = 0L; //	关联的智能行程ID
	public String title = ""; //	标题
	public int cityId = 0; //	城市ID
	public String cityName = ""; //	城市名称
	public String image = ""; //	封面图
	public String cityImage = ""; //	城市图
	public ArrayList<String> tags = new ArrayList<String>(); //	标签
	public String firstPoiName = ""; //	首个POI名称
	public int poiCount = 0; //	POI数量
	public ArrayList<PathSimpleInfoModel> pathSimpleInfo = new ArrayList<PathSimpleInfoModel>(); //	简单Path信息
	public ArrayList<String> pathTags = new ArrayList<String>(); //	路线标签
	public PathArrivalInfoModel arrivalInfo = new PathArrivalInfoModel(); //	抵达信息
	public ArrayList<RmdPathPackageListInformationModel> pathPackageListInfos2 = new ArrayList<RmdPathPackageListInformationModel>(); //	路线包列表信息
	public ArrayList<RmdPathPackageListInformationModel> pathPackageListInfos = new ArrayList<RmdPathPackageListInformationModel>(); //	路线包列表信息


	public CityPathPackageInformationModel() {

	}

	/**
	 * The String lists use ArrayList.clone, which copies the list but shares the immutable
	 * elements. The model lists go through BusinessListUtil.cloneList, and arrivalInfo is cloned. A null tags,
	 * pathTags or arrivalInfo keeps the value from super.clone(). Returns null on an exception.
	 */
	@Override
	public CityPathPackageInformationModel clone() {
		CityPathPackageInformationModel object = null;
		try {
			object = (CityPathPackageInformationModel)super.clone();
			if(tags != null) {
				object.tags = (ArrayList<String>)tags.clone();
			}
			object.pathSimpleInfo = BusinessListUtil.cloneList(pathSimpleInfo);
			if(pathTags != null) {
				object.pathTags = (ArrayList<String>)pathTags.clone();
			}
			if(arrivalInfo != null) {
				object.arrivalInfo = arrivalInfo.clone();
			}
			object.pathPackageListInfos2 = BusinessListUtil.cloneList(pathPackageListInfos2);
			object.pathPackageListInfos = BusinessListUtil.cloneList(pathPackageListInfos);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return object;
	}

}
