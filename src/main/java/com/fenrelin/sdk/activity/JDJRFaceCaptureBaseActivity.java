/*
 * Runs a camera preview in an Activity and passes frames, one at a time, to native face-liveness
 * routines in LiveSDKUtil. The static block loads the native libraries. onCreate stores a default
 * LiveFaceConfig. onStart either requests a certificate or arms the frame gate and starts the
 * engine through initJni. onResume opens a camera, picks and applies a preview size, resizes the
 * TextureView, queues callback buffers and starts the preview. Each onPreviewFrame copies a frame
 * into a background task only while the static gate flag is set. The flag, config, context and
 * preview size are static and shared by all instances.
 */
package com.fenrelin.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.fenrelin.sample.R;
import com.fenrelin.sdk.LiveSDKUtil;
import com.fenrelin.sdk.assist.JDCNFaceCaptureInfo;
import com.fenrelin.sdk.assist.LiveFaceConfig;

import entity.SDKCommon;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import utils.LogUtil;

public class JDJRFaceCaptureBaseActivity extends Activity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener, JDCNLiveCallback {
    /**
     * Set in onCreate and cleared in onDestroy; initJni does nothing while it is null.
     */
    private static Context context;
    /**
     * Gate for frame analysis. onPreviewFrame clears it before starting a task and onPostExecute
     * sets it again, so a new task starts only after the previous one has finished. Failure paths
     * clear it.
     */
    public static volatile boolean flag4JDCNSingleFaceCaptureTask;
    public static LiveFaceConfig liveFaceConfig;
    /**
     * Static preview size, 640x480 until setCamera replaces it with the size the camera accepted;
     * initJni and each capture task read it.
     */
    protected static int mCameraPreviewHeight;
    protected static int mCameraPreviewWidth;
    public String TAG = "JDCNFaceCaptureBaseActivity";
    protected int mCameraHeight;
    protected int mCameraWidth;
    protected Camera mCamera;
    protected int mScreenHeight;
    protected int mScreenWidth;
    public static final int JDCNNetWorkFlagNormal = 0;
    public static final int JDCNNetWorkFlagVerifyData = 1;
    /**
     * With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows past its core size, so
     * at most two tasks run at once and the rest wait in the queue.
     */
    private static Executor exec = new ThreadPoolExecutor(2, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
    private int face_capture_lifecycle;
    private boolean is_front;
    private final int FACE_CAPTURE_LIFECYCLE_NO_START = -1;
    private final int FACE_CAPTURE_LIFECYCLE_STOP = -2;
    private final int FACE_CAPTURE_LIFECYCLE_RUNNING = 1;
    private final int FACE_CAPTURE_LIFECYCLE_PAUSE = 0;
    /**
     * Starts at 1. onResume uses 0 when only one camera exists, and throws when there is none.
     */
    private int cameraId = 1;
    private boolean mHasSurface = false;
    private TextureView camerapreview = null;
    private boolean isLogin = true;
    boolean isCameraCallback = false;
    boolean isRestartingCamera = false;

    static {
        // These defaults stay in effect until setCamera first runs; initJni can run before that
        // and would then use them.
        mCameraPreviewWidth = 640;
        mCameraPreviewHeight = 480;
        try {
            System.loadLibrary("jdface");
            System.loadLibrary("JDCNSDK");
        } catch (Throwable e) {
            // Recorded instead of rethrown so that onStart can report failure code 1018 rather
            // than crash the class load.
            LiveSDKUtil.JDCNNDKSoIsNotFound = true;
            LogUtil.info("LiveSDKNative", "######################Throwable" + e.getMessage());
            ThrowableExtension.printStackTrace(e);
        }
    }

    public JDJRFaceCaptureBaseActivity() {
        this.mScreenWidth = -1;
        this.mScreenHeight = -1;
        this.mCameraWidth = -1;
        this.mCameraHeight = -1;
    }

    protected void JDCNLiveFaceConfig(LiveFaceConfig faceConfig) {
        liveFaceConfig = faceConfig;
    }

    protected int JDCNGetLiveFaceDetectLifeCycle() {
        return this.face_capture_lifecycle;
    }

    protected void JDCNStartLiveFaceDetect() {
        this.face_capture_lifecycle = this.FACE_CAPTURE_LIFECYCLE_RUNNING;
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_liveness_capture_base);
        // Later set to the running value by JDCNStartLiveFaceDetect;
        // JDCNGetLiveFaceDetectLifeCycle returns whatever was last stored.
        this.face_capture_lifecycle = this.FACE_CAPTURE_LIFECYCLE_NO_START;
        LiveSDKUtil.setLiveSDKUtilCallback(context, this);
        // This static config is replaced on every onCreate; a subclass that calls
        // JDCNLiveFaceConfig after super.onCreate overrides it. cameraSize(1) selects the larger
        // preview sizes in getCameraSize and the initEngine(640, 480) branch in initJni.
        LiveFaceConfig build = new LiveFaceConfig.Builder().cameraOrient(90).isMultiFacesON(true).returnDataType(0).errorNum(0).cameraSize(1).cameraPreviewRotate(-1).build();
        JDCNLiveFaceConfig(build);
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        // Integer.MIN_VALUE means no custom view id was given, so the layout's own TextureView is
        // used. If no view is found, the method returns and no camera is opened.
        if (LiveFaceConfig.textureView != Integer.MIN_VALUE) {
            this.camerapreview = (TextureView) findViewById(LiveFaceConfig.textureView);
        } else {
            this.camerapreview = (TextureView) findViewById(R.id.main_textureview);
        }
        if (this.camerapreview == null) {
            return;
        }
        this.camerapreview.setSurfaceTextureListener(this);
        Point size = new Point(0, 0);
        getWindowManager().getDefaultDisplay().getSize(size);
        this.mScreenWidth = size.x;
        this.mScreenHeight = size.y;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int count = Camera.getNumberOfCameras();
            // An IOException thrown here, or any exception from Camera.open and the steps below,
            // is caught and reported as failure 1014 with the gate cleared.
            if (count == 1) {
                this.cameraId = 0;
            }
            if (count == 0) {
                throw new IOException();
            }
            this.mCamera = Camera.open(this.cameraId);
            Camera.getCameraInfo(this.cameraId, info);
            // Only 90 and 270 change is_front. Any other orientation keeps the earlier value,
            // which is false on a new instance.
            if (info.orientation == 90) {
                this.is_front = false;
            } else if (info.orientation == 270) {
                this.is_front = true;
            }
            LogUtil.info(this.TAG, "oritation:" + info.orientation);
            // setCamera must run before relayout, because relayout reads the preview size that
            // setCamera applied.
            setCamera(this.mCamera);
            relayout();
            for (int i = 0; i < 3; i++) {
                // Each buffer holds one NV21 frame, which uses 1.5 bytes per pixel. At 960x540
                // that is 777600 bytes, and at 640x480 it is 460800. Three buffers let the camera
                // keep filling frames while one is being handed off.
                byte[] buffer = new byte[((mCameraPreviewWidth * mCameraPreviewHeight) * 3) / 2];
                this.mCamera.addCallbackBuffer(buffer);
            }
            this.mCamera.setPreviewCallbackWithBuffer(this);
            setCameraDisplayOrientation(this, this.cameraId, this.mCamera);
            // If the view's surface is not ready yet, onSurfaceTextureAvailable later calls
            // doPreview to bind it and start the preview again.
            this.mCamera.setPreviewTexture(this.camerapreview.getSurfaceTexture());
            this.mCamera.startPreview();
        } catch (Exception e) {
            flag4JDCNSingleFaceCaptureTask = false;
            JDCNLiveFail(1014);
        }
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        try {
            if (this.mCamera != null) {
                // Releasing in onPause frees the camera device for other apps; onResume opens a
                // new one each time.
                this.mCamera.setPreviewCallback(null);
                this.mCamera.stopPreview();
                this.mCamera.release();
                this.mCamera = null;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        this.isCameraCallback = false;
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        LogUtil.info(this.TAG, "JDCNNDKSoIsNotFound :" + LiveSDKUtil.JDCNNDKSoIsNotFound);
        if (!LiveSDKUtil.JDCNNDKSoIsNotFound) {
            // isLogin is always true in this class, so this path requests a certificate through
            // SDKCommon.getCert, and the arm-and-initJni branch below is not reached.
            if (this.isLogin) {
                SDKCommon.getCert(this, this);
                return;
            }
            flag4JDCNSingleFaceCaptureTask = true;
            initJni();
            return;
        }
        flag4JDCNSingleFaceCaptureTask = false;
        JDCNLiveFail(1018);
    }

    public static void setFlag4JDCNSingleFaceCaptureTask(boolean flag4JDCNSingleFaceCaptureTask2) {
        flag4JDCNSingleFaceCaptureTask = flag4JDCNSingleFaceCaptureTask2;
    }

    /**
     * Requires liveFaceConfig to be non-null, which onCreate ensures. Skips engine initialisation
     * when the model is already loaded, then pushes the current preview size and config and starts
     * detection. For liveMode 1001 it immediately calls JDCNDetectStop(1102).
     */
    public static void initJni() {
        if (context != null) {
            boolean isSuccess = LiveSDKUtil.NIsModelLoaded();
            if (!isSuccess) {
                if (liveFaceConfig.cameraSize == 1) {
                    isSuccess = LiveSDKUtil.initEngine(640, 480);
                } else {
                    isSuccess = LiveSDKUtil.initEngine();
                }
            }
            LogUtil.info("initJni", "#####################################isSuccess " + isSuccess);
            if (isSuccess) {
                LiveSDKUtil.setFaceScreenSize(mCameraPreviewWidth, mCameraPreviewHeight);
                LiveSDKUtil.setFaceConfig(20, 0, 0, mCameraPreviewWidth, mCameraPreviewHeight, liveFaceConfig.liveMode, liveFaceConfig.actionList);
                LogUtil.info("initJni", "#####################################initJni");
                LiveSDKUtil.JDCNDetectStart();
                if (liveFaceConfig.liveMode == 1001) {
                    LiveSDKUtil.JDCNDetectStop(1102);
                }
            }
        }
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static context turns any later initJni call into a no-op.
        context = null;
        LiveSDKUtil.releaseMemory();
    }

    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Uses the standard Camera display-orientation formula. For a front camera with sensor
        // orientation 270 and display rotation 0 it gives (360 - 270) % 360 = 90. For a back
        // camera at 90 with display rotation 90 it gives (90 - 90 + 360) % 360 = 0.
        int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - ((info.orientation + degrees) % 360)) % 360 : ((info.orientation - degrees) + 360) % 360;
        camera.setDisplayOrientation(result);
    }

    private void setCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size2 = getCameraSize(camera);
        // No matching size is found when the supported list lacks every candidate or cameraSize is
        // neither 0 nor 1. The parameters are then left unchanged and failure 1014 is reported.
        if (size2 == null) {
            flag4JDCNSingleFaceCaptureTask = false;
            JDCNLiveFail(1014);
            return;
        }
        mCameraPreviewWidth = size2.width;
        mCameraPreviewHeight = size2.height;
        parameters.setPreviewSize(mCameraPreviewWidth, mCameraPreviewHeight);
        camera.setParameters(parameters);
    }

    private Camera.Size getCameraSize(Camera camera) {
        Camera.Size size960 = null;
        Camera.Size size1280 = null;
        Camera.Size size640 = null;
        // Later list entries overwrite earlier ones in the same slot, so when both 960x544 and
        // 960x540 are supported, whichever appears last is kept.
        for (Camera.Size item : camera.getParameters().getSupportedPreviewSizes()) {
            if (item.width == 960 && (item.height == 544 || item.height == 540) && liveFaceConfig.cameraSize == 1) {
                size960 = item;
            }
            if (item.width == 1280 && item.height == 720 && liveFaceConfig.cameraSize == 1) {
                size1280 = item;
            }
            if (item.width == 640 && item.height == 360 && liveFaceConfig.cameraSize == 1) {
                size640 = item;
            }
            if (item.width == 640 && item.height == 480 && liveFaceConfig.cameraSize == 0) {
                size960 = item;
            }
            if (item.width == 320 && item.height == 240 && liveFaceConfig.cameraSize == 0) {
                size1280 = item;
            }
        }
        // Priority for cameraSize 1 is 960x544/540, then 1280x720, then 640x360. For cameraSize 0
        // it is 640x480, then 320x240, because those sizes are stored in the size960 and size1280
        // slots.
        if (size960 != null) {
            return size960;
        }
        if (size1280 != null) {
            return size1280;
        }
        return size640;
    }

    private void relayout() {
        int h = liveFaceConfig.layoutPreviewHeightSet;
        int w = liveFaceConfig.layoutPreviewWidthSet;
        // A zero in either configured dimension means auto-size: scale the preview to the screen
        // width while keeping its aspect ratio.
        if (h == 0 || w == 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Camera.Size cSize = this.mCamera.getParameters().getPreviewSize();
                float f = (this.mScreenWidth * 1.0f) / cSize.width;
                w = (int) (cSize.width * f);
                h = (int) (cSize.height * f);
            } else {
                Camera.Size cSize2 = this.mCamera.getParameters().getPreviewSize();
                // In portrait the camera's width and height are swapped. For example, a
                // 1080-pixel-wide screen and a 1280x720 preview give f2 = 1.5, so the view becomes
                // 1080x1920.
                float f2 = (this.mScreenWidth * 1.0f) / cSize2.height;
                w = (int) (cSize2.height * f2);
                h = (int) (cSize2.width * f2);
            }
        }
        this.mCameraWidth = w;
        this.mCameraHeight = h;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        this.camerapreview.setLayoutParams(layoutParams);
    }

    private void doPreview() {
        // Both the open camera and a live surface are required; either one may arrive first, so
        // this runs from onSurfaceTextureAvailable.
        if (this.mCamera != null && this.mHasSurface) {
            try {
                setCameraDisplayOrientation(this, this.cameraId, this.mCamera);
                this.mCamera.setPreviewTexture(this.camerapreview.getSurfaceTexture());
                this.mCamera.startPreview();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override // android.hardware.Camera.PreviewCallback
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        this.isCameraCallback = true;
        if (flag4JDCNSingleFaceCaptureTask) {
            flag4JDCNSingleFaceCaptureTask = false;
            JDCNSingleFaceCaptureTask jDCNSingleFaceCaptureTask = new JDCNSingleFaceCaptureTask(bytes);
            jDCNSingleFaceCaptureTask.executeOnExecutor(exec);
        }
        // The buffer goes back to the camera queue right away; that is why the task copies the
        // frame instead of keeping this array.
        this.mCamera.addCallbackBuffer(bytes);
    }

    private class JDCNSingleFaceCaptureTask extends AsyncTask<Object, Object, JDCNFaceCaptureInfo> {
        private final byte[] data;

        JDCNSingleFaceCaptureTask(byte[] data2) {
            // The copy keeps the frame intact while the camera refills the original buffer in the
            // background.
            this.data = new byte[data2.length];
            System.arraycopy(data2, 0, this.data, 0, data2.length);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected JDCNFaceCaptureInfo doInBackground(Object... params) {
            // The analysis result is not returned through this task. doInBackground returns null
            // and onPostExecute ignores its argument.
            LiveSDKUtil.startLiveDetect(this.data, JDJRFaceCaptureBaseActivity.mCameraPreviewWidth, JDJRFaceCaptureBaseActivity.mCameraPreviewHeight, SDKCommon.cert, JDJRFaceCaptureBaseActivity.this.is_front);
            return null;
        }

        @Override
        protected void onPostExecute(JDCNFaceCaptureInfo jdFaceTrackInfo) {
            // onPostExecute runs on the main thread after doInBackground, which re-arms the gate
            // for the next frame.
            JDJRFaceCaptureBaseActivity.flag4JDCNSingleFaceCaptureTask = true;
        }
    }

    /**
     * This and the callback methods below only log their names; the parameters are not used here.
     */
    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveSuccess(String str, String str2, String str3) {
        LogUtil.info(this.TAG, "JDCNLiveSuccess");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveSuccess(String resultTicket) {
        LogUtil.info(this.TAG, "JDCNLiveSuccess");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveFail(int i) {
        // Reached from the camera failure paths with 1014 and from onStart with 1018.
        LogUtil.info(this.TAG, "JDCNLiveFail");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveVerifyFail(int i, String str) {
        LogUtil.info(this.TAG, "JDCNLiveVerifyFail");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveStartLoading(int i) {
        LogUtil.info(this.TAG, "JDCNLiveStartLoading");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveStopLoading(int i) {
        LogUtil.info(this.TAG, "JDCNLiveStopLoading");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveNetPolicyGet(String str) {
        LogUtil.info(this.TAG, "JDCNLiveNetPolicyGet");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLivePrepareSuccess() {
        LogUtil.info(this.TAG, "JDCNLivePrepareSuccess");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLivePrepareFail() {
        LogUtil.info(this.TAG, "JDCNLivePrepareFail");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveFaceLost() {
        LogUtil.info(this.TAG, "JDCNLiveFaceLost");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveDidCropFaceFail() {
        LogUtil.info(this.TAG, "JDCNLiveDidCropFaceFail");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveActionFinish() {
        LogUtil.info(this.TAG, "JDCNLiveActionFinish");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLiveActionChanged(int LiveAction) {
        LogUtil.info(this.TAG, "JDCNLiveActionChanged");
    }

    @Override // com.fenrelin.sdk.activity.JDCNLiveCallback
    public void JDCNLivePose(int LivePose) {
        LogUtil.info(this.TAG, "JDCNLivePose");
    }

    public void restartCamera() {
        if (this.mCamera != null) {
            // The flag is true only while resetCamera runs; the finally block clears it even if an
            // exception escapes.
            this.isRestartingCamera = true;
            try {
                resetCamera(this.cameraId);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                this.isRestartingCamera = false;
            }
        }
    }

    private void resetCamera(int cameraId2) {
        try {
            // Stops and releases the old camera before reopening the same id, because a camera can
            // be held by only one open handle. The view keeps the size relayout last gave it.
            this.mCamera.setPreviewCallback(null);
            this.mCamera.stopPreview();
            this.mCamera.release();
            this.mCamera = null;
            this.mCamera = Camera.open(cameraId2);
            setCamera(this.mCamera);
            // Unlike onResume, this registers a plain preview callback and does not queue new
            // callback buffers.
            this.mCamera.setPreviewCallback(this);
            setCameraDisplayOrientation(this, cameraId2, this.mCamera);
            this.mCamera.setPreviewTexture(this.camerapreview.getSurfaceTexture());
            this.mCamera.startPreview();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            flag4JDCNSingleFaceCaptureTask = false;
            JDCNLiveFail(1014);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.mHasSurface = true;
        doPreview();
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Under the TextureView contract, returning false means the TextureView does not release
        // the SurfaceTexture itself. Clearing mHasSurface stops doPreview from binding to it.
        this.mHasSurface = false;
        return false;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
