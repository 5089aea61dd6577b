/*
 * Holds one news or advice item: its id, title, view count text, image and jump URL. It is
 * annotated for serialization with indices 0 to 4, and only viewCount is optional. The constructor
 * sets this model's own realServiceCode, and clone returns a copy, or null on failure.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 忠告（资讯）信息
 * 
 */
public class TravelNewsInformationModel extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Int20)
	public long newsId =0;//资讯id
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String title ="";//资讯标题
	/**
	 * The view count is text here, unlike the int view count in the travel note model.
	 */
	@SerializeField(format="",index=2,length=0,require=false,serverType="",type=SerializeType.Dynamic)
	public String viewCount ="";// 阅读量
	@SerializeField(format="",index=3,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String image ="";// 资讯图片
	@SerializeField(format="",index=4,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String jumpUrl ="";// 资讯跳转地址
 	
	public TravelNewsInformationModel(){
		super.realServiceCode = "30301104" ;
	}
	@Override
	public TravelNewsInformationModel clone() {
		try {
			// All fields are a long or Strings, so no nested copy is needed; an exception is
			// printed and yields null.
			return (TravelNewsInformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
