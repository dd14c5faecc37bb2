/*
 * Builds an encoded device identifier from raw identifiers. Android ID, IMEI and MAC each get one
 * status character: 'A' for malformed input, 'B' for the all-zero filler, or a weighted checksum
 * letter. Root and emulator status become single flags. Everything is joined with hyphens, a final
 * checksum character is appended and the result is Base64-encoded.
 */
package info_get;

import android.util.Base64;

public class DeviceID {

    /**
     * Each weight multiplies the character at the same position; the array lengths bound how long
     * an input can be before the checksum falls back to 'A'.
     */
    private static int[] macWeights = {1, 8, 5, 1, 1, 8, 9, 7, 2, 1, 6, 9};
    private static int[] imeiWeights = {3, 4, 2, 4, 10, 1, 9, 9, 1, 0, 7, 2, 1, 4, 2, 9, 12, 10, 5, 6, 1, 10, 9, 2};
    private static int[] androidIdWeights = {1, 5, 5, 1, 9, 1, 2, 2, 1, 3, 1, 3, 3, 9, 6, 9, 7};
    private static char[] checksumTable =
            ("BulbasaurCharmanderSquirtleChikoritaCyndaquilTotodile" +
            "TreeckoMudkipTurtwigChimcharPiplup").toCharArray();




    public static String deviceId(String or_androidId, String or_mac, String or_imei, String or_serial, String or_isRoot,int or_isVirtualMachine){

        //mac 校验位
        char macSum;
        // Hyphens are removed and letters uppercased, e.g. "aa-bb-cc-dd-ee-ff" gives
        // "AABBCCDDEEFF".
        String mac = or_mac.replace("-","").toUpperCase();
        if(!isMacLike(mac)){
            macSum = 'A';
        }else {
            if(isNullMac(mac)){
                macSum = 'B';
            }else {
                macSum = macCheckChar(mac);
            }
        }

        //android_id 校验位

        char anSum;
        String androidId = or_androidId.toUpperCase();
        if(!isHex16(androidId)){
            anSum = 'A';
        }else {
            if(isZeroAndroidId(androidId)){
                anSum = 'B';
            }else{
                anSum = androidIdCheckChar(androidId);
            }
        }

        //imei 校验位
        char imeiSum;
        String imei = or_imei.toUpperCase();
        if(!isImeiLike(imei)){
            imeiSum = 'A';
        }else {
            if(isZeroImei(imei)){
                imeiSum = 'B';
            }else{
                imeiSum = imeiCheckChar(imei);
            }
        }

        //serial
        String serial = or_serial.toUpperCase();//硬件序列号


        //是否root
        String isRoot = or_isRoot;
        char rootFlag;
        if(isRoot.equals("true")){
            rootFlag = 'T';
        }else if(isRoot.equals("false")){
            rootFlag = 'F';
        }else{
            rootFlag = 'U';
        }

        //是否模拟器
        int isEmulator = or_isVirtualMachine;
        char emulatorFlag;
        // Example: 99 gives 'U', 9 or 10 give 'T', and 8 or less give 'F'.
        if(isEmulator > 10){
            emulatorFlag = 'U';
        }else if(isEmulator > 8){
            emulatorFlag = 'T';
        }else{
            emulatorFlag = 'F';
        }


        // The result looks like ANDROIDID-IMEI-MAC-SERIAL-TF followed by the three status letters,
        // before the final check character is added.
        String s = androidId +// 转大写; 0000000000000000 时校验位为 B，非法格式为 A，否则为校验码
                "-"+imei +// 转大写; 000000000000000 时校验位为 B，非法格式为 A，否则为校验码
                "-"+mac+// 转大写并去掉 '-'; 020000000000 时校验位为 B，非法格式校验位为 A，否则为校验码
                "-"+serial+// 转大写
                "-"+ rootFlag+ emulatorFlag +  // root: T/F/U; 模拟器: U/T/F
                anSum+
                imeiSum+
                macSum
                ;

        // 简单的字符校验位
        s = s+finalCheckChar(s);


        // Base64.DEFAULT inserts line breaks and ends with a newline, so the returned ID carries
        // one.
        s = new String(Base64.encode(s.getBytes(), Base64.DEFAULT));
        return s;
    }

    //判断是否正常的hex
    private static boolean isHex16(String androidId){
    	if(androidId.length() != 16){
    		return false;
    	}
    	for(char c:androidId.toCharArray()){
    		if((c>='0'&&c<='9')||(c>='A'&&c<='F')||(c>='a'&&c<='f')){
    		}else{
    			return false;
    		}
    	}
    	return true;
    }

    private static boolean isZeroAndroidId(String androidId){
    	if(androidId.equals("0000000000000000")){
    		return true;
    	}
    	return false;
    }

    private static boolean isMacLike(String mac){
    	int length = mac.length();
    	mac = mac.replace("-","");
    	if(mac.length() != 12){
    		return false;
    	}
    	for(char c:mac.toCharArray()){
    		if((c>='0'&&c<='9')||(c>='A'&&c<='F')||(c>='a'&&c<='f')){
    		}else{
    			return false;
    		}
    	}
    	return true;
    }

    private static boolean isNullMac(String mac){
    	return mac.equals("020000000000");
    }

    private static boolean isImeiLike(String imei){
    	// Requires at least 15 digits and no letters; there is no upper length limit here.
    	if(imei.length()<15){
    		return false;
    	}
    	for(char c:imei.toCharArray()){
    		if(c>='0'&&c<='9'){
    		}else{
    			return false;
    		}
    	}
    	return true;
    }

    private static boolean isZeroImei(String imei){
    	return imei.equals("000000000000000");
    }

    //校验位
    private static char androidIdCheckChar(String androidId) {
    	int sum = 0;
    	try{
	    	for (int i = 0; i < androidId.length(); i++) {
	            sum+=(int)androidId.toCharArray()[i]*androidIdWeights[i];
	        }
    	}catch(Throwable e){
    		return 'A';
    	}
        // 'C' + sum % 23 ranges over 'C' to 'Y', so it never collides with the 'A' and 'B' status
        // letters; for example, a sum of 100 gives 100 % 23 = 8 and so 'K'.
        return (char)('C'+sum%23);
    }

    private static char imeiCheckChar(String imei){
    	int sum = 0;
    	try{
	    	for(int i=0;i<imei.length();i++){
	    		// An IMEI longer than the 24 weights throws an index exception, which is caught
	    		// and yields 'A'.
	    		sum += (int)imei.toCharArray()[i]*imeiWeights[i];
	    	}
    	}catch(Throwable e){
    		return 'A';
    	}
    	return (char)('C'+sum%23);
    }

    private static char macCheckChar(String mac) {
        int sum = 0;
        try{
            mac = mac.replace("-","");
        	for (int i = 0; i < mac.length(); i++) {
        		sum+=(int)mac.toCharArray()[i]*macWeights[i];
        	}
        }catch(Throwable e){
        	return 'A';
        }
        return (char)('C'+sum%23);
    }

    private static char finalCheckChar(String s) {
    	int sum = 0;
    	try{
	        // Separators are removed before summing, so only the data characters, each multiplied
	        // by the table character at its position, count; input longer than the table is caught
	        // and yields 'A'.
	        s=s.replace("-", "");
	        for ( int i = 0 ; i < s.length(); i++) {
	        	sum+=(int)s.toCharArray()[i]*checksumTable[i];
	        }
    	}catch(Throwable e){
    		return 'A';
    	}
        return (char)('C'+sum%23);
    }
}
