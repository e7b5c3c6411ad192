/*
 * Holds two shared string key names, ISLOGIN and APPLYTYPE.
 */
package com.tallania.jht.common.constants;

public class KeyConstant {

	public final static String ISLOGIN = "isLogin";
	public final static String APPLYTYPE = "applyType";  //applyType 当前金主还是接客

}
