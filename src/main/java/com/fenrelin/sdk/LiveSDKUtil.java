/*
 * Wraps a native liveness engine in static calls and passes its results on to a callback the
 * caller supplies. A caller first hands over a Context and a callback through
 * setLiveSDKUtilCallback. initEngine then loads the model from an app-private directory, and the
 * detection calls and finally stopLiveRelease go to LiveSDKNative. Four of the wrappers surround
 * their native call with CallNDKMethodBegin and CallNDKMethodEnd, which keep a counter and a
 * timestamp for each action in SharedPreferences through SPUtil, but only until one call of that
 * action has completed. The instance methods pass engine events and the final result string to the
 * weakly held callback.
 */
package com.fenrelin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.util.Log;

import com.fenrelin.sdk.activity.JDCNLiveCallback;
import com.fenrelin.sdk.activity.JDJRFaceCaptureBaseActivity;

import entity.SDKCommon;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import utils.BitmapUtil;
import utils.LogUtil;

public class LiveSDKUtil {

    /**
     * Shared by every static method. While it is null, initEngine returns false and the
     * SharedPreferences bookkeeping is skipped. It is held strongly until releaseMemory clears it.
     */
    private static Context context;
    private RandomAccessFile file_test;
    private static RenderScript rs;
    private static ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;

    /**
     * Held weakly so this class does not keep the callback alive; get() yields null once the
     * callback has been collected.
     */
    private static WeakReference<JDCNLiveCallback> mJDCNLiveCallbak;

    //判断该方法是否被调用 - 为了在SP中赋值统计
    public static boolean JDCNNDKSoIsNotFound = false;
    /**
     * Each flag turns true after the first completed bracketed call of its action, and no code
     * here resets it, so the bookkeeping for that action runs once per loaded class.
     */
    public static boolean JDCNNDKFlagInitEngine = false;
    public static boolean JDCNActionFlagsLoadSoThrowable = false;
    public static boolean JDCNActionFlagNIsModelLoaded = false;
    public static boolean JDCNActionFlagStartLiveDetect = false;
    public static boolean JDCNActionFlagStopLiveRelease = false;

    //用于统计和 jni 的交互类型，JNI 初始化类型
    public static final int JDCNNDKTypeInitEngine = 901000;
    //用于统计和 jni 的交互类型，加载 so 异常
    public static final int JDCNActionTypeLoadSoThrowable = 901004;
    //用于统计和 jni 的交互类型，判断模型是否加载完成
    public static final int JDCNActionTypeNIsModelLoaded = 901001;
    //用于统计和 jni 的交互类型，活体检测方法
    public static final int JDCNActionTypeStartLiveDetect = 901002;
    //用于统计和 jni 的交互类型，结束活体检测
    public static final int JDCNActionTypeStopLiveRelease = 901003;


    /**
     * 设置回调对象，获取检测之后的结果
     */
    public static void setLiveSDKUtilCallback(Context cxt, JDCNLiveCallback lives){
        // Replaces any earlier callback and context, so the most recent call wins.
        mJDCNLiveCallbak = new WeakReference<JDCNLiveCallback>(lives);
        context = cxt;
    }

    /**
     * 初始化相关的配置
     */
    public static boolean initEngine(){
        return initEngine(480,640);
    }

    /**
     * 初始化相关配置
     */
    public static boolean initEngine(int width,int height) {
        // Without a context nothing is loaded and false comes back, for example after
        // releaseMemory.
        if(context!=null){
            //调用SP统计函数
            if(!JDCNNDKFlagInitEngine){
                // Begin raises the stored counter before the native work and End lowers it
                // afterwards. A counter left above zero with a nonzero time therefore shows that
                // the native call never returned.
                CallNDKMethodBegin(JDCNNDKTypeInitEngine);
            }

            // getDir creates the private directory named caffe if it is absent, and its absolute
            // path is handed to the native loader. A result other than 1 is only printed, so the
            // method still returns true.
            if (LiveSDKNative.NLoadingModel(context.getDir("caffe", Context.MODE_PRIVATE).getAbsolutePath())!=1) {
                System.out.println("loading model failed!");
            }
            //调用SP统计函数 赋值
            if(!JDCNNDKFlagInitEngine){
                CallNDKMethodEnd(JDCNNDKTypeInitEngine);
                // Set only after End has run, so a call that throws in native code leaves the flag
                // false and the next call records again.
                JDCNNDKFlagInitEngine = true;
            }
            return  true;
        }else{
            return false;
        }

    }

    /**
     * 判断模型是否加载完成
     */
    public static boolean  NIsModelLoaded() {
        //调用SP统计函数
        if(!JDCNActionFlagNIsModelLoaded){
            CallNDKMethodBegin(JDCNActionTypeNIsModelLoaded);
        }

        boolean mm = LiveSDKNative.NIsModelLoaded();

        //调用SP统计函数 赋值
        if(!JDCNActionFlagNIsModelLoaded){
            CallNDKMethodEnd(JDCNActionTypeNIsModelLoaded);
            JDCNActionFlagNIsModelLoaded = true;
        }
        return mm;
    }


    /**
     * 活体检测
     */
    public static int startLiveDetect(byte[] data,int width,int height,String vstamp,boolean useGltest){

        //调用SP统计函数
        if(!JDCNActionFlagStartLiveDetect){
            CallNDKMethodBegin(JDCNActionTypeStartLiveDetect);
        }

        int ms = LiveSDKNative.NJDCNLiveDetect(data,width,height,vstamp,useGltest);

        //调用SP统计函数 赋值
        if(!JDCNActionFlagStartLiveDetect){
            CallNDKMethodEnd(JDCNActionTypeStartLiveDetect);
            JDCNActionFlagStartLiveDetect = true;
        }
        return ms;
    }



    /**
     * These wrappers pass their arguments straight to LiveSDKNative, with no bookkeeping and no
     * context check.
     */
    public static void setFaceScreenSize(int screenW, int screenH) {
        LiveSDKNative.setScreenSize(screenW, screenH);
    }

    public static void setFaceConfig(int requestID, int returnType, int deviceDirection, int compress, int frameSize, int actionCount, int[] actionOrder) {
        LiveSDKNative.setConfig(requestID, returnType, deviceDirection, compress, frameSize, actionCount, actionOrder);
    }

    public static String setLicense(String licenseSDKContext, String licenseSDKToken, String licenseVerify, String licenseDateTo, String licenseVersion, String Business) {

        return LiveSDKNative.buildLicense(licenseSDKContext, licenseSDKToken, licenseVerify, licenseDateTo, licenseVersion, Business);
    }

    public static String encryptData(String data, String b, String dv, String digests) {

        return LiveSDKNative.encryptData(data, b, dv, digests);
    }

    public static void JDCNDetectStart() {
        LiveSDKNative.detectStart();
    }

    public static void JDCNDetectStop(int stopType) {
        LiveSDKNative.detectStop(stopType);
    }

    public static void JDCNDetectResume() {
        LiveSDKNative.detectResume();
    }

    public static void JDCNDetectPause() {
        LiveSDKNative.detectPause();
    }

    /**
     * 结束LIVE检测 释放 LiveEngine
     */
    public static void stopLiveRelease() {
        //调用SP统计函数
        if(!JDCNActionFlagStopLiveRelease){
            CallNDKMethodBegin(JDCNActionTypeStopLiveRelease);
        }

        // This release runs even when no context is set; only the bookkeeping around it depends on
        // the context.
        LiveSDKNative.NJDCNLiveRelease();

        //调用SP统计函数 赋值
        if(!JDCNActionFlagStopLiveRelease){
            CallNDKMethodEnd(JDCNActionTypeStopLiveRelease);
            JDCNActionFlagStopLiveRelease = true;
        }

   }


    /**
     * 调用NDKSDK 之前 利用SP 进行统计
     */
    public static synchronized void CallNDKMethodBegin(int tag){
        // The key is the tag in decimal. For tag 901002 it reads the count under "901002", stores
        // that count plus one, and writes the current millis under "901002_Time". Being
        // synchronized with CallNDKMethodEnd keeps the read and write of one counter from
        // interleaving between these two methods.
        if(context!=null){
            int num = SPUtil.getIntValueByKey(context,""+tag,0);
            SPUtil.putIntValueByKey(context,""+tag,num+1);
            long time = System.currentTimeMillis();
            SPUtil.putLongValueByKey(context,tag+"_Time",time);
        }
    }

    /**
     * 调用NDKSDK 之后 利用SP 进行统计
     */
    public static synchronized void CallNDKMethodEnd(int tag){
        if(context!=null){
            int num = SPUtil.getIntValueByKey(context,""+tag,0);
            // Undoes Begin: a count of 1 goes back to 0 and the stored time is reset to 0.
            SPUtil.putIntValueByKey(context,""+tag,num-1);
            SPUtil.putLongValueByKey(context,tag+"_Time",0);
        }
    }

    /**
     * 释放context内存，避免内存泄露
     */
    public static void releaseMemory(){
        if(context!=null){
            // After this, initEngine returns false and Begin and End no longer write. The callback
            // reference is left as it is.
            context=null;
        }
    }




    /**********************************返回接口的回调方法**/
    public void callJDCNLivePrepareSuccess() {
        // These are instance methods, but they read the static callback reference, so any instance
        // reaches the callback that was registered last.
        if(mJDCNLiveCallbak!=null) {
            mJDCNLiveCallbak.get().JDCNLivePrepareSuccess();
        }
    }

    public void callJDCNLivePrepareFail() {
        if(mJDCNLiveCallbak!=null) {
            mJDCNLiveCallbak.get().JDCNLivePrepareFail();
        }
    }

    public void callJDCNLiveSuccess(){
        if(mJDCNLiveCallbak!=null) {
            mJDCNLiveCallbak.get().JDCNLivePrepareSuccess();
        }
    }

    public void callJDCNLiveFail(int mt){
        if(mJDCNLiveCallbak!=null) {
            mJDCNLiveCallbak.get().JDCNLiveFail(mt);
        }
    }

    public void callJDCNLiveFaceLost() {
        if(mJDCNLiveCallbak!=null) {
            mJDCNLiveCallbak.get().JDCNLiveFaceLost();
        }
    }

    public void callJDCNLiveDidCropFaceFail() {
        if(mJDCNLiveCallbak!=null) {
            mJDCNLiveCallbak.get().JDCNLiveDidCropFaceFail();
        }
    }

    public void callJDCNLiveActionFinish() {
        if(mJDCNLiveCallbak!=null) {
            mJDCNLiveCallbak.get().JDCNLiveActionFinish();
        }
    }

    public void callJDCNLivePose(int a) {
        if(mJDCNLiveCallbak!=null) {
            mJDCNLiveCallbak.get().JDCNLivePose(a);
        }
    }

    public void callJDCNLiveActionChange(int a){
        if(mJDCNLiveCallbak!=null) {
            mJDCNLiveCallbak.get().JDCNLiveActionChanged(a);
        }
    }

    public void dealWithReturnData(byte[] returnData,int cropPointWidths[],int cropPointHeights[]){

        LogUtil.logLong("dealWithReturnData","########################################");
        // Decodes the bytes with the platform default charset.
        String rt = new String(returnData);
        JDCNLiveCallback liveCallback = mJDCNLiveCallbak != null ? mJDCNLiveCallbak.get() : null;
        // A returnDataType of 1 sends the decoded text, together with the callback, to SDKCommon.
        // Any other value delivers the text directly through JDCNLiveSuccess. An absent or
        // collected callback receives nothing, but both log lines still run.
        if(JDJRFaceCaptureBaseActivity.liveFaceConfig.returnDataType == 1){
            if(liveCallback!=null) {
                SDKCommon.setVerifyReqByBusinessInfo(rt, liveCallback);
            }
        }else{
            if(liveCallback!=null) {
                liveCallback.JDCNLiveSuccess(rt);
            }
        }
        LogUtil.logLong("dealWithReturnData", new String(returnData));
    }
    /**********************************返回接口的回调方法*****/


    private void writeFiel(String fileName,byte[] nv21,int width,int height) {
        // Stops a zero or negative size before createBitmap, which would reject it.
        if (width * height <= 0) return;
        Bitmap bitmap =Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        try {

            // An RGB_565 bitmap takes two bytes per pixel, so a 640 by 480 frame needs at least
            // 614400 bytes. A shorter array throws, and the exception lands in the catch below.
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(nv21));
            File f_test = new File(fileName);
            // Deleting first matters because RandomAccessFile in rw mode does not truncate, so old
            // bytes past the new length would otherwise remain.
            if (f_test.exists()) {
                f_test.delete();
            }
            try {
                file_test = new RandomAccessFile(f_test, "rw");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.v("System.out", e.toString());
        }

        BitmapUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 100);

        try {
            // The file receives the raw input array, not the bitmap.
            file_test.write(nv21);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
