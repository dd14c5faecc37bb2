// Stand-in for the native library "native-lib" (the risk SDK's encoder of collected device data,
// libnative-lib.so), which can't be had here: stringFromJNI hands the data back as it is, with no
// "|visa" part, so its callers send the data unencoded and an empty visa.
package com.selroza.risk.assist.info.info_get.JniLibs;

public class JniSrc {

    public static String stringFromJNI(String param) {
        return param;
    }
}
