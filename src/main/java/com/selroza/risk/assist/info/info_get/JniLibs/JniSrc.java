package com.selroza.risk.assist.info.info_get.JniLibs;

public class JniSrc {

    public static native String stringFromJNI(String param);

    // Loads the 'native-lib' library when this class is initialized.
    static {
        System.loadLibrary("native-lib");
    }
}
