/*
 * Constants shared by payment code: platform and store codes, a game code, and pay-mode values for
 * official (0) and test (1).
 */
package com.fensaria.goldentigerslots.util;

public interface PaySet {

	final static int PLATFORM_CODE = 6;
	
	/**包名.*/
	final static String GAME_CODE = "com.fensaria.slotsparadise";
	
	/**支付模式：官方，0，测试，1.*/
	final static int PAY_MODE_OFFICIAL = 0;
	final static int PAY_MODE_TEST = 1;
	
	final static int STORE_CODE = 1;
	
}
