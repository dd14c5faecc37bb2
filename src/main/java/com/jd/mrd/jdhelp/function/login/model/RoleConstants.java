/*
 * Gathers shared values for the role request: endpoint addresses, a success code, a preference key
 * and two role codes. It also holds one mutable static slot for an authority result.
 */
package com.jd.mrd.jdhelp.function.login.model;

public class RoleConstants {
	public static AuthorityVO authorityVO = null;
	/**
	 * URL_ROLE_STRING_ONLINE is declared further down, but it is a compile-time constant, so this
	 * field still starts with the online address. It is not final, so it can be switched at
	 * runtime.
	 */
	public static String URL_ROLE_STRING = RoleConstants.URL_ROLE_STRING_ONLINE;
	public static final int ROLE_REQUEST_CODE__SUCCESS = 0;
	public static final String URL_ROLE_STRING_ONLINE = "http://auth.example/cas/getAuthorityByAccountCode";
	public static final String TEST_URL_ROLE_STRING = "http://192.168.157.146:8006/cas/getAuthorityByAccountCode";
	public static final String URL_ROLE_STRING_TEST = "http://192.168.157.146:8006/cas/getAuthorityByAccountCode";
	public static final String URL_ROLE_UPDATE_STRING = "http://updates.example/download/upgradeClient";
	public static final String SP_ROLE_UPDATE_CODE_STRING = "upgradeAuthorityId";
	public static int ROLE_CODE_INSTALL_SITE = 100;
	public static int ROLE_CODE_INSTALL_FAIL = 201;
}
