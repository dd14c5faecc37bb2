// Stand-in for the liveness engine's native library (libjdface, libJDCNSDK; not available here): only its
// JNI entry points; the library does not load, so capture reports 1018.
package com.fenrelin.sdk;

/**
 * JNI entry points of the liveness engine (libjdface / libJDCNSDK, loaded by
 * JDJRFaceCaptureBaseActivity). The engine reports results back through LiveSDKUtil.
 */
public class LiveSDKNative {

    private LiveSDKNative() {
    }

    public static native int NLoadingModel(String modelDir);

    public static native boolean NIsModelLoaded();

    public static native int NJDCNLiveDetect(byte[] data, int width, int height, String vstamp, boolean useGltest);

    public static native void setScreenSize(int screenW, int screenH);

    public static native void setConfig(int requestID, int returnType, int deviceDirection, int compress, int frameSize, int actionCount, int[] actionOrder);

    public static native String buildLicense(String licenseSDKContext, String licenseSDKToken, String licenseVerify, String licenseDateTo, String licenseVersion, String business);

    public static native String encryptData(String data, String b, String dv, String digests);

    public static native void detectStart();

    public static native void detectStop(int stopType);

    public static native void detectResume();

    public static native void detectPause();

    public static native void NJDCNLiveRelease();
}
