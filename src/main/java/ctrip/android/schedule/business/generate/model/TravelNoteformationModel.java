/*
 * Holds one travel note card: title, subtitle, image, district, author portrait and name, view
 * count and jump URL. All eight fields are marked required in their SerializeField annotations,
 * with indices 0 to 7. The constructor sets the model's realServiceCode, and clone returns a copy,
 * or null if super.clone throws.
 */
package ctrip.android.schedule.business.generate.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 旅游笔记信息
 * 
 */
public class TravelNoteformationModel extends CtripBusinessBean implements Cloneable{
	
	/**
	 * title and subTitle carry no inline note; like the other fields they default to an empty
	 * string rather than null.
	 */
	@SerializeField(format="",index=0,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String title="";
	@SerializeField(format="",index=1,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String subTitle="";
	@SerializeField(format="",index=2,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String image="";//图片路径
	@SerializeField(format="",index=3,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String districtName="";//地区名称
	@SerializeField(format="",index=4,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String editorPortrait="";//作者头像
	@SerializeField(format="",index=5,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String editorName="";//作者名称
	/**
	 * Typed Int10 and held as an int, whereas the news model keeps its view count as optional
	 * text.
	 */
	@SerializeField(format="",index=6,length=0,require=true,serverType="",type=SerializeType.Int10)
	public int viewCount=0;//游览数
	@SerializeField(format="",index=7,length=0,require=true,serverType="",type=SerializeType.Dynamic)
	public String jumpUrl="";//旅游笔记跳转页面url

	public TravelNoteformationModel(){
		super.realServiceCode = "30302203" ;
	}
	@Override
	public TravelNoteformationModel clone() {
		// The fields are Strings and one int, so no nested copy is needed; failures print a stack
		// trace and return null.
		try {
			return (TravelNoteformationModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
