/*
 * Request payload for route-package recommendations, tied to a smart trip and carrying a scene
 * type, an image size code and a client source. Every field defaults to 0 or empty, which makes
 * imageSize pick the 100 by 100 size and leaves sceneType and source outside their listed codes.
 */
package ctrip.android.schedule.business.generatesoa;

import ctrip.android.schedule.business.util.CtsBaseHTTPRequest;

public class PathPackageRecommendRequest extends CtsBaseHTTPRequest implements Cloneable
{
	/**
	 * token 各个阶段传空
	 */
	public String token;
	
	/**
	 * 1:进入路线包列表页
	 */
	public int sceneType;
	
	public long smartTripId;
	
	/**
	 * 0 : 100*100的 大图160*160的: 1小图50*50 ：2
	 */
	public int imageSize;
	
	/**
	 * 客户端来源(场景),1=智能行程新建，2=智能行程编辑
	 */
	public int source;

	public PathPackageRecommendRequest()
	{
		token = "";
		sceneType = 0;
		smartTripId = 0;
		imageSize = 0;
		source = 0;
	}
	
	@Override
	public PathPackageRecommendRequest clone()
	{
		PathPackageRecommendRequest clonedData = null;
		try
		{
			clonedData = (PathPackageRecommendRequest)super.clone();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return clonedData;
	}
	
	@Override
	public String getPath()
	{
		return "/14912/PathPackageRecommend";
	}
}
