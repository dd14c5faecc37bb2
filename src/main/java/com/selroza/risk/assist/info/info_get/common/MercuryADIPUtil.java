/*
 * Checks device identifiers (IMEI-like strings, MAC addresses and an aid string) in two separate
 * ways: whether they look well formed by length and character counts, and whether they hold
 * placeholder values such as all zeros, one repeated character or an entry in a fixed list. MAC
 * checks first reduce the address to its 12-character form without separators through mac2mac12.
 * All methods are static and share no state beyond the constant lists.
 */
package com.selroza.risk.assist.info.info_get.common;

// 检测设备信息合法性的工具类
public class MercuryADIPUtil {
	// Imei的默认值
	private static final String[] ImeiDefault = {"a12345678901234","123456789012345"};
	// Mac地址的默认值
	private static final String[] MacDefault = {"020000000000","525400123456","123456789012"};
	
	// 验证Imei号是否合法的合法性
	public static boolean isImeiLegal(String imei){
		String temp_imei = imei;
		if (null==temp_imei || temp_imei.length()<1) 
			return false;
		// The length window is 14 to 18, and the digit count below only needs 13, so some
		// non-digit characters pass; for example "a12345678901234" has 15 characters and 14
		// digits, so it is legal.
		if (temp_imei.length()<14 || temp_imei.length()>18) 
			return false;
		int digit_count = 0;
		for(char c:temp_imei.toCharArray()){
			if (c>='0' && c<='9') {
				++digit_count;
			}
		}
		// 用Imei号码中的数字的个数来判断Imei号码是否合法
		if (digit_count>=13) 
			return true;
		else 
			return false;
	}
	
	// 验证Mac地址是否合法的合法性
	public static boolean isMacLegal(String mac_address){
		// mac2mac12 would throw on null, so null is passed through here and rejected by the next
		// check.
		String temp_mac_address = mac_address == null ? null : mac2mac12(mac_address);
		if (null==temp_mac_address || temp_mac_address.length()<1) 
			return false;
		// The length is taken after separators are removed, so "AA:00:13:C8:9D:0D" becomes
		// "AA0013C89D0D" (12 characters, all 12 hex) and is legal.
		if (temp_mac_address.length()<11 || temp_mac_address.length()>13) 
			return false;
		int digit_count = 0;
		for(char c:temp_mac_address.toCharArray()){
			if (c>='0' && c<='9') {
				++digit_count;
			}
			if (c>='a' && c<='f') {
				++digit_count;
			}
			if (c>='A' && c<='F') {
				++digit_count;
			}
		}
//		 判断Mac地址合法的依据是：11到13个字符并且至少有11个0到9、a到f或A到F之间的字符
//		 支持MAC地址为11-13位字符
		 if (digit_count>=11) return true; else return false;
	}
	
	/**
	 * aid合法性判断：非空且长度在15到17之间
	 * @param aid
	 * @return
	 */
	public static boolean isAidLegal(String aid){
		if(null == aid || aid.length() < 1){
			return false;
		}
		if (aid.length() < 15 || aid.length() > 17){
			return false;
		}
		return true;
	}

	// 按默认值，判断Imei号码是否为默认值
	public static boolean isImeiDefault(String imei){
		// isAllZero returns true for an empty string, and isAllEqual reads charAt(0), so this
		// method expects a non-null, non-empty value.
		if (isAllZero(imei)) 
			return true;
		if (isAllEqual(imei))
			return true;
		for (String item:ImeiDefault) {
			if (item.equals(imei)) 
				return true;
		}
		return false;
	}
	
	// 按默认值，判断Mac地址是否为默认值
	public static boolean isMacDefault(String mac_address){
		// Normalizing first lets separated forms such as "02:00:00:00:00:00" match the bare
		// entries in MacDefault.
		mac_address = mac2mac12(mac_address);
		if (isAllZero(mac_address)) 
			return true;
		if (isAllEqual(mac_address))
			return true;
		for (String item:MacDefault) {
			if (item.equals(mac_address)) 
				return true;
		}
		return false;
	}

	/**
	 * aid 判断是否为默认值
	 * @param aid
	 * @return
	 */
	public static boolean isAidDefault (String aid) {
		if (isAllZero(aid)) {
			return true;
		} else if (isAllEqual(aid)) {
			return true;
		}
		return false;
	}


	// Mac12: 12个字符，没有分隔符
	// Mac17: 17个字符，有 : 分隔符 --> AA:00:13:C8:9D:0D
	public static String mac2mac12(String mac){
		// Only ':', '-' and ',' are removed; any other separator stays in the result and changes
		// its length.
		mac = mac.replace(":","");
		mac = mac.replace("-", "");
		return mac.replace(",", "");
	}
	
	// mac_separator: Mac地址中的分隔符
	public static String mac2mac17(String mac, char mac_separator){
		// Input that is not exactly 12 characters comes back unchanged, so passing an already
		// separated 17-character address is harmless.
		if(mac.length() != 12)
			return mac;
		char[] char_array = new char[17];
		// Each pair of characters is copied and followed by the separator, except the last pair;
		// for example "AA0013C89D0D" with ':' gives "AA:00:13:C8:9D:0D".
		char_array[0] = mac.charAt(0);
		char_array[1] = mac.charAt(1);
		char_array[2] = mac_separator;
		char_array[3] = mac.charAt(2);
		char_array[4] = mac.charAt(3);
		char_array[5] = mac_separator;
		char_array[6] = mac.charAt(4);
		char_array[7] = mac.charAt(5);
		char_array[8] = mac_separator;
		char_array[9] = mac.charAt(6);
		char_array[10] = mac.charAt(7);
		char_array[11] = mac_separator;
		char_array[12] = mac.charAt(8);
		char_array[13] = mac.charAt(9);
		char_array[14] = mac_separator;
		char_array[15] = mac.charAt(10);
		char_array[16] = mac.charAt(11);
		return new String(char_array);
	}
	
	// 字符串的每个字符是否都为 0
	private static boolean isAllZero(String input_string){
		for(char c:input_string.toCharArray()){
			if (c == '0') 
				continue;
			return false;
		}
		return true;
	}
	
	// 字符串的每个字符是否都相等
	private static boolean isAllEqual(String input_string){
		char first_char = input_string.charAt(0);
		for(char c:input_string.toCharArray()){
			if (c == first_char) 
				continue;
			return false;
		}
		return true;
	}
}
