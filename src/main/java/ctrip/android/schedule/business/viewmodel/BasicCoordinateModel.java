/*
 * Serializable coordinate bean: a coordinate system enum plus latitude and longitude stored as
 * strings. The fields are annotated for both the SerializeField index layout and protobuf tags 1
 * to 3. The constructor sets realServiceCode on the base bean, and clone returns a shallow copy.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.business.enumclass.BasicCoordinateTypeEnum;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.protobuf.ProtoBufferField;

public class BasicCoordinateModel extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(format = "1=MP=Mapbar;2=GG=Google;3=GD=高德", index = 0, length = 0, require = true, serverType = "BasicCoordinateType", type = SerializeType.Enum)
	@ProtoBufferField(tag = 1,type = ProtoBufferField.Datatype.ENUM, label = ProtoBufferField.Label.OPTIONAL)
	public BasicCoordinateTypeEnum coordinateEType = BasicCoordinateTypeEnum.NULL;
	
	/**
	 * Serialized as Decimal6 under SerializeField but as STRING under protobuf, so the text must
	 * hold a number; the default is "0.0".
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Decimal6)
	@ProtoBufferField(tag = 2,type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
	public String latitude = "0.0";
	
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Decimal6)
	@ProtoBufferField(tag = 3,type = ProtoBufferField.Datatype.STRING, label = ProtoBufferField.Label.OPTIONAL)
	public String longitude = "0.0";
	
	public BasicCoordinateModel() {
		super();
		super.realServiceCode = "30300601";
	}
	
	/**
	 * super.clone copies fields shallowly, but String and enum values cannot be changed, so the
	 * copy shares no mutable state. If cloning throws, the stack trace is printed and null is
	 * returned.
	 */
	@Override
	public BasicCoordinateModel clone() {
		BasicCoordinateModel object= null;
		try {
			object = (BasicCoordinateModel)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
