/*
 * Holds one extension attribute as a pair of strings, a key and a value.
 */
package ctrip.android.schedule.business.generatesoa.model;

import ctrip.android.schedule.business.util.CtsBeanModel;

/**
 * 扩展属性(KV,不定期添加数据)
 */
public class KeyValueInformationModel extends CtsBeanModel implements Cloneable {
	/**
	 * key
	 */
	public String key;
	/**
	 * value
	 */
	public String value;

	/**
	 * Key and value start empty, not null.
	 */
	public KeyValueInformationModel() {
		this.key = "";
		this.value = "";

	}

	@Override
	public KeyValueInformationModel clone() {
		KeyValueInformationModel result = null;
		try {
			result = (KeyValueInformationModel) super.clone();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
