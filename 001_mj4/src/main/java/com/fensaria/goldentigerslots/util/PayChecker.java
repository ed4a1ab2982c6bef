/*
 * Holds payment signature strings in one static, process-wide map keyed by id. Adding an existing
 * id replaces its entry, and looking up an unknown id returns null.
 */
package com.fensaria.goldentigerslots.util;

import java.util.HashMap;

/**按键保存支付签名数据.*/
public class PayChecker {

	public static HashMap<String, String> pay_signed_data = new HashMap<String, String>();
	
	/**添加。*/
	public static void addSignData(String uuid, String signData) {
		pay_signed_data.put(uuid, signData);
	}
	
	/**获取。*/
	public static String getSignData(String uuid) {
		return pay_signed_data.get(uuid);
	}
	
	/**移除。*/
	public static void removeSignData(String uuid) {
		pay_signed_data.remove(uuid);
	}
	
}
