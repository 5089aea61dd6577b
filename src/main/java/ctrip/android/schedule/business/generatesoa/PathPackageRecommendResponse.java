/*
 * Response payload for route-package recommendations: a result code and a list of per-city
 * route-package models that starts empty. clone copies the object and takes the list from
 * BusinessListUtil.cloneList; an exception from either step is printed, and the method then
 * returns null or the partly built copy.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.generatesoa.model.CityPathPackageInformationModel;
import ctrip.android.schedule.business.util.CtsBaseHTTPResponse;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class PathPackageRecommendResponse extends CtsBaseHTTPResponse implements Cloneable
{
	public int result;
	
	/**
	 * 多个目标城市的路线包列表
	 */
	public ArrayList<CityPathPackageInformationModel> cityPathPackageList;

	public PathPackageRecommendResponse()
	{
		// result starts at 0, so by this field alone a fresh response cannot be told apart from
		// one the server set to 0.
		result = 0;
		cityPathPackageList = new ArrayList<CityPathPackageInformationModel>();
	}
	
	@Override
	public PathPackageRecommendResponse clone()
	{
		PathPackageRecommendResponse clonedData = null;
		try
		{
			clonedData = (PathPackageRecommendResponse)super.clone();
			// Overwrites the shared reference from super.clone() with BusinessListUtil.cloneList's result.
			clonedData.cityPathPackageList = BusinessListUtil.cloneList(this.cityPathPackageList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
}
