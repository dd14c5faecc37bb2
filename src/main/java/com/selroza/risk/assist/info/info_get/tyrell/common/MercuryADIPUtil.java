/*
 * Checks device identifier strings by shape. The Legal checks test length and the count of digit
 * or hex characters, and the Default checks flag placeholder values: all zeros, one repeated
 * character, or an entry in the built-in lists. MAC input is stripped of ':', '-' and ',' through
 * mac2mac12 before either check, and mac2mac17 puts a separator back between byte pairs.
 */
package com.selroza.risk.assist.info.info_get.tyrell.common;

public class MercuryADIPUtil {

    /**
     * Compared with exact, case-sensitive equals, so a MAC written in upper case does not match a
     * lower-case entry.
     */
    private static final String[] ImeiDefault = new String[]{"a12345678901234", "123456789012345",};
    private static final String[] MacDefault = new String[]{"020000000000", "525400123456", "123456789012",};

	public static boolean isImeiLegal(String aImei) {
		if(aImei == null || aImei.length()<1) {
			return false;			
		}
		// Requires a length of 14 to 18 and at least 13 ASCII digits; "a12345678901234" has length
		// 15 and 14 digits, so it passes here and is flagged later by isImeiDefault.
		if(aImei.length()<14 || aImei.length()>18) {
			return false;	
		}
		int valid = 0;
		for(char c: aImei.toCharArray()) {
			if('0'<=c && '9'>=c ){
				valid++;
			}
		}
		if(valid >=13) {
			return true;
		}
		return false;
	}
	
	public static boolean isMacLegal(String aMac) {
		// Separators ":", "-" and "," are stripped first, turning "02:00:00:00:00:00" into
		// "020000000000". A null aMac returns false.
		aMac = aMac == null ? null : mac2mac12(aMac);
		if(aMac == null || aMac.length()<1) {
			return false;			
		}
		if(aMac.length()<11 || aMac.length() > 13) {
			return false;	
		}
		// Each character falls into at most one of the three ranges, so valid counts hex digits
		// and never exceeds the length.
		int valid = 0;
		for(char c: aMac.toCharArray()) {
			if('0'<=c && '9'>=c ){
				valid++;
			}
			if('a'<=c && 'f'>=c ){
				valid++;
			}
			if('A'<=c && 'F'>=c ){
				valid++;
			}
		}
		// With 11 of 12 hex digits required, "02:00:00:00:00:0G" strips to "020000000000G"-style
		// input only if length fits; "0200000000GG" has 10 hex digits and fails.
		if(valid >=11) {
			return true;
		}
		return false;	
	}
	
    public static boolean isAidLegal(String aAid) {
		if(aAid == null || aAid.length()<1) {
			return false;			
		}
		// Only the length of 15 to 17 is checked; the characters are not.
		if(aAid.length() < 15 || aAid.length() > 17) {
			return false;	
		}
		return true;
    }

    /**
     * Checks in order: all zeros, all one character, then the listed values. A null aImei throws
     * NullPointerException.
     */
    public static boolean isImeiDefault(String aImei) {
        if(isAllZero(aImei)) {
        	return true;
        }
        if(isAllEqual(aImei)) {
        	return true;
        }
        for(String s: ImeiDefault) {
        	if(s.equals(aImei)) {
        		return true;
        	}
        }
        return false;
    }

    public static boolean isMacDefault(String aMac) {
        // Unlike isMacLegal, a null aMac is not guarded and throws here.
        aMac = mac2mac12(aMac);
        if( isAllZero(aMac)) {
        	return true;
        }
        if( isAllEqual(aMac)) {
        	return true;
        }
        for(String s:MacDefault) {
        	if(s.equals(aMac)) {
        		return true;
        	}
        }
        return false;
    }

    public static boolean isAidDefault(String aAid) {
        if( isAllZero(aAid)) {
        	return true;
        }
        if( isAllEqual(aAid)) {
        	return true;
        }
        return false;
    }

	public static String mac2mac12(String aMac) {
		return aMac.replace(":","").replace("-", "").replace(",","");
	}
	/**
	 * Only a 12-character input is reformatted; any other length is returned unchanged. For
	 * example "020000000000" with ':' gives "02:00:00:00:00:00".
	 */
	public static String mac2mac17(String aMac12,char aInCh) {
		if(aMac12.length() != 12){
			return aMac12;
		}else {
			 char[] cs = new char[17]; 
			 cs[0]=aMac12.charAt(0);
			 cs[1]=aMac12.charAt(1);
			 cs[2]=aInCh;
			 cs[3]=aMac12.charAt(2);
			 cs[4]=aMac12.charAt(3);
			 cs[5]=aInCh;
			 cs[6]=aMac12.charAt(4);
			 cs[7]=aMac12.charAt(5);
			 cs[8]=aInCh;
			 cs[9]=aMac12.charAt(6);
			 cs[10]=aMac12.charAt(7);
			 cs[11]=aInCh;
			 cs[12]=aMac12.charAt(8);
			 cs[13]=aMac12.charAt(9);
			 cs[14]=aInCh;
			 cs[15]=aMac12.charAt(10);
			 cs[16]=aMac12.charAt(11);
			 return new String(cs);
		}
	}
	
    private static boolean isAllZero(String aInput) {
    	for(char c:aInput.toCharArray()) {
    		if(c!='0') {
    			return false;
    		}
    	}
    	return true;  	
    }
    
    /**
     * Reads charAt(0), so the input must not be empty; the Default checks call isAllZero first.
     */
    private static boolean isAllEqual(String aInput) {
    	char c0 = aInput.charAt(0);
    	for(char c:aInput.toCharArray()) {
    		if(c!=c0) {
    			return false;
    		}
    	}
    	return true;  	
    }
}
