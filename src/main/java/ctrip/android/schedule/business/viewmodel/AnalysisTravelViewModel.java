/*
 * Flat view model of a travel item parsed from a message, filled by parseForParseSMSResponse
 * through reflection. The factory takes each non-private field declared directly on the
 * ParseMessagesModel class. When that field's name is in a fixed list, it copies the value into
 * the same-named public field here. It then sets isSuccess from subResult and copies the error
 * code and result message.
 */
package ctrip.android.schedule.business.viewmodel;

import ctrip.android.schedule.business.generate.model.ParseMessagesModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.business.ViewModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

public class AnalysisTravelViewModel extends ViewModel {
	public int cardType;
	public long smartTripID;
	public String itemName = "";
	public String itemIdentity = "";
	public long PoiID;
	public String departDate = "";
	public String arriveDate = "";
	public int departCityId;
	public String departCityName = "";
	public int arriveCityId;
	public String arriveCityName = "";
	public String memo = "";
	public boolean isAllDay = false;
	
	public boolean isFromUrl = false;
	public int source = 0;
	
	
	public String errorCode;
	public String errorMessage;
	public boolean isSuccess = true;
	
	
	public static AnalysisTravelViewModel parseForParseSMSResponse(ParseMessagesModel model) {
		AnalysisTravelViewModel ret = new AnalysisTravelViewModel();
		// Names in this list must match a public field of this class exactly, because getField
		// finds only public fields. A missing name or a type mismatch throws, and the catch below
		// passes the exception to testForceCrash.
		ArrayList<String> neededName = new ArrayList<String>(Arrays.asList("bizType", "arriveCityName",
				"departCityName", "arriveDate", "departDate", "cardType", "itemIdentity", "itemName", "memo"));
		Field[] fields = model.getClass().getDeclaredFields();
		Field targetField;
		Object value = null;
		String fieldName;
		Class cls = ret.getClass();
		for (int i = 0; i < fields.length; i++) {
            // Private source fields are skipped because reading them without setAccessible would
            // throw IllegalAccessException.
            if (!Modifier.isPrivate(fields[i].getModifiers())) {
            	try {
					value = fields[i].get(model);
				} catch (Exception e) {
					CtsTestDebugMgr.testForceCrash(e);
				}
            	 fieldName = fields[i].getName();
                 if (-1 != neededName.indexOf(fieldName)) {
	                try {
						targetField = cls.getField(fieldName);
						targetField.set(ret, value);
					} catch (Exception e) {
						CtsTestDebugMgr.testForceCrash(e);
					}
                }
            }
        }
		// A subResult of 0 means success, and any other value sets isSuccess false.
		ret.isSuccess = (0 == model.subResult) ? true : false;
		ret.errorCode = model.errorCode;
		ret.errorMessage = model.resultMessage;
		return ret;
	}
	

	/**
	 * bizType is in the copy list, but subBizType is not, so the factory never sets subBizType.
	 */
	public int bizType;
	public int subBizType;
}
