/*
 * Shows a camera preview, takes one still frame at a time, crops the card area, runs a native
 * front-side check and uploads the passing image for OCR, then returns the recognised data to the
 * caller. onPreviewFrame starts a FaceTask only while canDetect, previewReady and the
 * sensor-driven isDeviceStatic allow it. The task writes JPEGs under files/dyk and leaves its
 * verdict in returnCode, which onPostExecute reads before calling requestOcr. The network
 * callbacks either finish with the result or set canDetect back to true. onWindowFocusChanged must
 * run first, because its sizes drive the crop.
 */
package com.jd.mrd.scanocrlib.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.djni.IDJniCheckUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scanocrlib.R;
import com.jd.mrd.scanocrlib.bean.ICardRequestDto;
import com.jd.mrd.scanocrlib.bean.IdCardInfoBean;
import com.jd.mrd.scanocrlib.bean.StartOcrBean;
import com.jd.mrd.scanocrlib.jsf.ICardJsfHttpControl;
import com.jd.mrd.scanocrlib.jsf.ICardResponseDto;
import com.jd.mrd.scanocrlib.utils.ICardCommonUtils;
import com.jd.mrd.scanocrlib.utils.ICardScanFileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ocr.AssetCopyer;
import ocr.CameraSensorListener;
import ocr.CameraSurfaceView;
import ocr.ImageUtil;
import ocr.ReturnStrInterface;

import org.apache.commons.lang3.StringUtils;

/**
 * 身份证照片采集 UI
 */
public class CollectOcrInfoActivity extends Activity implements Camera.PreviewCallback,View.OnClickListener, IHttpCallBack {
    private RelativeLayout picLayout;// 图片展示
    private CheckBox lightCheckBox;// 闪光灯
    private CameraSurfaceView cameraSurfaceView;// 摄像头预览控件
    private CameraSensorListener sensorListener;// 检测设备是否运动控制
    /**
     * Written by the sensor callback; since it is static, every instance of this screen shares it.
     */
    private static boolean isDeviceStatic=true;//摄像头是否静止不动
    private ImageButton backButton;// 返回键
    private int frameWidth;// 框图宽度
    private int frameHeight;// 框图高度
    /**
     * Static gate that lets only one FaceTask run at a time: it is cleared when a task starts, and
     * every failure path, onStop and resetDetection set it back to true.
     */
    public static Boolean canDetect = true;// 可以检测照片
    private FaceTask faceTask;// 检测线程
    /**
     * Filled on the UI thread in onPreviewFrame and read by doInBackground to place the crop.
     */
    int[] location = new int[2];//上述图片位于屏幕上的位置
    private  boolean  saveFaceImage =true;//是否保存人脸图片(头像)
    /**
     * Used only when it is in 1..100; any other value falls back to quality 20.
     */
    public int jpegQuality= 20; //图片质量（默认20）
    private String filePath = "";//回调路径地址
    private Boolean previewReady =true;
    /**
     * Set by doInBackground and read by onPostExecute; "1" means the front check passed, and an
     * empty value means nothing is uploaded.
     */
    private String returnCode="";
    /**
     * Comes from the intent extras; requestOcr sends nothing while it is null.
     */
    public StartOcrBean ocrBean;
    /**
     * Screen size and status bar height are set in onWindowFocusChanged and used as divisors when
     * preview pixels are mapped to screen positions.
     */
    int screenWidth ;
    int screenHeight;
    int statusBarHeight ;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_ocr_layout_activity);
        // Views are looked up before initData and initListeners, because both use picLayout, the
        // text views, lightCheckBox and backButton.
        initViews();
        initData();
        initListeners();
    }

    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.ib_back);
        picLayout = (RelativeLayout) findViewById(R.id.picView);
        lightCheckBox = (CheckBox) findViewById(R.id.cb_light);
        picLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass and does nothing else.
                CollectOcrInfoActivity.this.picLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        cameraSurfaceView = (CameraSurfaceView) findViewById(R.id.cameraSurfaceView);
        // Routes every preview frame to onPreviewFrame.
        cameraSurfaceView.setPreviewCallback(this);
    }

    public void initData() {
        File dir = new File(getFilesDir().getAbsolutePath() + "/dyk");
        if (!dir.exists())
            dir.mkdirs();

        File file_xml= new File(getFilesDir().getAbsolutePath() + "/dyk/worm_id_eye.xml");
        boolean  isExist = file_xml.exists();
        // The presence of worm_id_eye.xml stands for the whole asset set, so all assets are copied
        // only when that one file is missing.
        if(!isExist) {
            AssetCopyer.copyAllAssets(getApplicationContext(), getFilesDir().getAbsolutePath() + "/dyk");
        }


        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            // The title and message fall back to default Chinese text when the bean's values are
            // empty.
            ocrBean = (StartOcrBean)bundle.get("ocr_bean");
            ((TextView)findViewById(R.id.tv_head)).setText(StringUtils.isEmpty(ocrBean.getTitle())?"身份信息采集":ocrBean.getTitle());
            ((TextView)findViewById(R.id.tv_content)).setText(StringUtils.isEmpty(ocrBean.getMsg())?"扫描身份证人像面":ocrBean.getMsg());
        }
    }

    public void initListeners() {
        sensorListener = new CameraSensorListener(this);
        sensorListener.setReturnInterface(new ReturnStrInterface() {
            @Override
            public void setReturnInfo(String returnInfo) {
                Log.e("CollectOcrInfoActivity", "setReturnInfo------returnInfo::" + returnInfo);
                // "static" switches the frame to ocr_border and allows detection; "move" blocks
                // detection and shows the jface_worm_id_rect border, which is the same drawable
                // every failure path restores.
                if(returnInfo.equals("static")) {
                    picLayout.setBackgroundResource(R.drawable.ocr_border);
                    isDeviceStatic = true;       //静止
                }else if(returnInfo.equals("move")){
                    isDeviceStatic = false;      //移动
                    picLayout.setBackgroundResource(R.drawable.jface_worm_id_rect);
                }
            }
        });
        if (lightCheckBox != null) {
            lightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton,boolean checked) {
                    // When the torch cannot be set, the box is unchecked so that it matches the
                    // camera state.
                    if (!cameraSurfaceView.setTorch(checked)) {
                        Toast.makeText(CollectOcrInfoActivity.this, "无闪光灯", Toast.LENGTH_SHORT).show();
                        lightCheckBox.setChecked(false);
                    }
                }
            });
        }
        if(backButton!=null){
            backButton.setOnClickListener(this);
        }
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ib_back){
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        frameWidth = picLayout.getWidth();
        // Keeps the 86:54 aspect ratio of an ID card with integer division; for example, a width
        // of 860 gives a height of 540.
        frameHeight = 54 * frameWidth / 86;
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) picLayout.getLayoutParams();
        frameParams.height = frameHeight;
        picLayout.setLayoutParams(frameParams);
        //获取手机状态栏大小
        Resources res = getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        // Subtracted from location[1] in the crop, because getLocationOnScreen counts from the top
        // of the screen, status bar included.
        statusBarHeight = res.getDimensionPixelSize(resourceId);
        //获得手机屏幕尺寸
        WindowManager wm= (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();//手机屏幕的宽度
        screenHeight = wm.getDefaultDisplay().getHeight();//手机屏幕的高度
    }

    /**
     * 开启线程检测图片
     * @param data
     * @param camera
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // canDetect is cleared before execute, so later frames are dropped until a callback or a
        // failure path sets it back.
        if (canDetect && previewReady && isDeviceStatic) {//用户没有调整姿势及镜头处于静止状态
            canDetect = false;
            // The frame position is captured now, on the UI thread, for use by the background
            // crop.
            picLayout.getLocationOnScreen(location);//计算frameLayout在屏幕中的位置
            picLayout.setBackgroundResource(R.drawable.ocr_border) ;
            faceTask = new FaceTask(data, camera);
            faceTask.execute();
        } else {
            return;
        }
    }

    /**
     * 请求OCR成功
     * @param requestData
     * @param method
     * @param <T>
     */
    @Override
    public <T> void onSuccessCallBack(T requestData, String method) {
        // Only responses whose method ends with idCardOCRdetect are handled; a null entity or null
        // data re-enables detection for another try.
        if(method.endsWith("idCardOCRdetect")){
            ICardResponseDto entity = (ICardResponseDto)requestData;
            IdCardInfoBean dto = entity != null ? entity.getData() : null;
            if(dto!=null){
                finishWithResult(dto);
            } else {
                canDetect = true;
            }

        }
    }

    /**
     * 返回结果
     * @param dto
     */
    public void finishWithResult(IdCardInfoBean dto){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // 解析出生日期
        if(!StringUtils.isEmpty(dto.getVerifyId())){
            dto.setBirthDate(ICardCommonUtils.formatBirthDate(dto.getVerifyId(),""));
        }
        // The caller reads the card data back under the key "icard_info".
        bundle.putSerializable("icard_info",dto);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onStartCallBack(String s) {}

    @Override
    public void onCancelCallBack(String s) {}

    /**
     * 请求OCR失败
     * @param method
     * @param message
     */
    @Override
    public void onFailureCallBack(String method, String message) {
        showToast(method);
        // Re-enables detection so a later frame can be uploaded again.
        canDetect = true;
    }

    /**
     * 请求OCR异常
     * @param error
     * @param method
     * @param message
     */
    @Override
    public void onError(NetworkError error, String method, String message) {
        showToast(method);
        canDetect = true;
    }

    /**
     * toast 提示
     * @param message
     */
    public void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // moveflag is cleared before the sensor is enabled again.
        sensorListener.moveflag = false;
        sensorListener.enableSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorListener.disableSensor();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sensorListener.disableSensor();
        // Resets the static gate so the screen can scan again even if a task or request was
        // pending when it stopped.
        canDetect = true;
    }

    /**
     * 检测线程
     */
    @SuppressLint("NewApi")
    private class FaceTask extends AsyncTask {
        FaceTask(byte[] data, Camera camera) {
            this.data = data;
            this.camera = camera;
        }
        private byte[] data;
        private Camera camera;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            // This runs on the UI thread. In the shown code, doInBackground sets returnCode only
            // to "1" or "", so a pass leads to the upload and leaves canDetect false until a
            // network callback; "9999" and "-1" show a network toast, and any other value restores
            // the border and allows the next frame.
            super.onPostExecute(result);
            //人像面判断
            if (!returnCode.equals("") & !returnCode.equals("9999")
                    & !returnCode.equals("-1")) {
                try {
                    // Reads idcard_front.jpg, which doInBackground wrote only when the front check
                    // passed.
                    requestOcr(ICardScanFileUtils.encodeImageToPayload(getFilesDir().getAbsolutePath()+ "/dyk/idcard_front.jpg"),getFilesDir().getAbsolutePath()+ "/dyk/idcard_front.jpg");
                } catch (Exception e) {
                    Log.i("CollectOcrInfoActivity", "error   end  to  scann-------");
                    e.printStackTrace();
                    picLayout.setBackgroundResource(R.drawable.jface_worm_id_rect) ;
                    canDetect = true;
                }
            } else if(returnCode.equals("9999")){
                Log.i("CollectOcrInfoActivity", "return  is  null   end  to  scann-------");
                Toast.makeText(CollectOcrInfoActivity.this, "网络异常，请检查网络设置！", Toast.LENGTH_LONG).show();
                picLayout.setBackgroundResource(R.drawable.jface_worm_id_rect) ;
                canDetect = true;
            } else if(returnCode.equals("-1")){
                Log.i("CollectOcrInfoActivity", "return  is  null   end  to  scann-------");
                Toast.makeText(CollectOcrInfoActivity.this, "网络异常，请检查网络设置！", Toast.LENGTH_LONG).show();
                picLayout.setBackgroundResource(R.drawable.jface_worm_id_rect) ;
                canDetect = true;
            } else {
                Log.i("CollectOcrInfoActivity", "return  is  null   end  to  scann-------");
                picLayout.setBackgroundResource(R.drawable.jface_worm_id_rect) ;
                canDetect = true;
            }
        }

        @Override
        protected Object doInBackground(Object... arg0) {
            try {
                //系统预览图片大小
                Camera.Parameters parameters = camera.getParameters();
                int imageFormat = parameters.getPreviewFormat();
                int w = parameters.getPreviewSize().width;
                int h = parameters.getPreviewSize().height;

                Rect rect = new Rect(0, 0, w, h);
                YuvImage yuvImg = new YuvImage(data, imageFormat, w, h, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The preview YUV data is compressed to a full-quality JPEG and decoded again to
                // get a Bitmap.
                yuvImg.compressToJpeg(rect, 100, out);
                Bitmap image1 = BitmapFactory.decodeByteArray(out.toByteArray(), 0,out.size());
                out.close();

                camera.startPreview();

                Matrix m = new Matrix();
                // Rotating by 90 degrees swaps the bitmap's width and height before the
                // screen-based crop.
                m.postRotate(90);
                //screenWidth，screenHeight =>image.getWidth(),image.getHeight();frameWidth,frameHeight=>width,height;
                Bitmap image = Bitmap.createBitmap(image1, 0, 0, image1.getWidth(), image1.getHeight(), m, true);
                // Screen positions are scaled into bitmap pixels. With a 720x1280 image on a
                // 1080x1920 screen, x=110 and frameWidth 860 give x=73 and width 573, and
                // frameHeight 540 gives height 360.
                Bitmap cameraPreviewFrame = Bitmap.createBitmap(image,
                        location[0] * image.getWidth() / screenWidth,
                        (location[1]-statusBarHeight) * image.getHeight() / screenHeight,
                        frameWidth * image.getWidth() / screenWidth,
                        frameHeight * image.getHeight() / screenHeight);
                // Takes the right-hand part of the card: from that 573x360 crop it starts at
                // x=343, y=57, with size 171x216.
                Bitmap bmFaceOrCountry = Bitmap.createBitmap(cameraPreviewFrame,
                        cameraPreviewFrame.getWidth()*6/10,
                        cameraPreviewFrame.getWidth()/10,
                        cameraPreviewFrame.getWidth()*3/10,
                        cameraPreviewFrame.getHeight()*6/10);

                if(saveFaceImage){
                    File file = null;
                    String phoneState = Environment.getExternalStorageDirectory().getAbsolutePath();
                    Log.i("CollectOcrInfoActivity", "Directory()="+phoneState);
                    // Only the external storage path is checked here; face.jpg itself is written
                    // at quality 100 under the app's internal files directory.
                    if(phoneState.length()>0){
                        file = new File(getFilesDir().getAbsolutePath()+"/dyk/face.jpg" );
                        if (!file.exists()) {
                            file.createNewFile();
                        } else {
                            file.delete();
                            file.createNewFile();
                        }
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                        try {
                            bmFaceOrCountry.compress(Bitmap.CompressFormat.JPEG,100,bos);//FACE：100%保存头像
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                    }
                }

                File idcardFront = new File(getFilesDir().getAbsolutePath()+"/dyk/idcardTemp.jpg" );
                // Deleting and recreating the file empties it before it is written.
                if (!idcardFront.exists()) {
                    idcardFront.createNewFile();
                } else {
                    idcardFront.delete();
                    idcardFront.createNewFile();
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(idcardFront));
                try {
                    if(jpegQuality>0&&jpegQuality<=100){
                        cameraPreviewFrame.compress(Bitmap.CompressFormat.JPEG,jpegQuality,bos);
                    }else{
                         cameraPreviewFrame.compress(Bitmap.CompressFormat.JPEG,20,bos);//0~100
                    }
                    bos.flush();
                } finally {
                    bos.close();
                }

                //根据控件大小调整宽高
                Bitmap bm = ImageUtil.getSmallBitmap( getFilesDir().getAbsolutePath()+"/dyk/idcardTemp.jpg",960,720);
                File   cameraPreviewFrame_file = new File(getFilesDir().getAbsolutePath()+"/dyk/idcardTemp.jpg" );
                if (!cameraPreviewFrame_file.exists()) {
                    cameraPreviewFrame_file.createNewFile();
                } else {
                    cameraPreviewFrame_file.delete();
                    cameraPreviewFrame_file.createNewFile();
                }
                bos = new BufferedOutputStream(new FileOutputStream(cameraPreviewFrame_file));
                try {
                    bm.compress(Bitmap.CompressFormat.JPEG,95,bos);//FRONT：这里控制size
                    bos.flush();
                } finally {
                    bos.close();
                }

                Log.i("CollectOcrInfoActivity"," IDJniCheckUtil-filePath: "+filePath+"-----bmFaceOrCountry.getWidth():+bmFaceOrCountry.getWidth()");
                //人像面检测，1为通过
                int front= IDJniCheckUtil.idFrontCheck(getFilesDir().getAbsolutePath(), 0,bmFaceOrCountry.getWidth());
                if(front==1){
                    File image_face = new File(getFilesDir().getAbsolutePath()+"/dyk/idcard_front.jpg" );
                    if (!image_face.exists()) {
                        image_face.createNewFile();
                    } else {
                        image_face.delete();
                        image_face.createNewFile();
                    }
                    ICardScanFileUtils.copyFile( cameraPreviewFrame_file,image_face);
                    returnCode ="1";
                }else{
                    // Any other result clears returnCode, so onPostExecute uploads nothing and
                    // re-enables detection.
                    returnCode="";
                }

                // The working bitmaps are released once the files have been written.
                bmFaceOrCountry.recycle();
                bm.recycle();
                cameraPreviewFrame.recycle();
                image.recycle();
                Log.i("return_code:",returnCode.toString()) ;
            } catch (Exception e) {
                // On an exception, returnCode is cleared so nothing is uploaded.
                returnCode = "";
                e.printStackTrace();
            }
            // The return value is not used; the outcome reaches onPostExecute through returnCode.
            return "";
        }
    }

    /**
     * 重置
     */
    public void resetDetection(){
        // Lets the next preview frame start a new detection.
        canDetect = true;
    }

    /**
     * 请求OCR
     * @param filePath 图片数据
     * @param imagePath 图片路径
     */
    private void requestOcr(String filePath, String imagePath){
        if(ocrBean == null){
            return;
        }
        // The list carries the single payload string that encodeImageToPayload built.
        List<String> image64 = new ArrayList<>();
        image64.add(filePath);
        Map<String, String> header = new HashMap<>();
        // Header values are copied from ocrBean as they are.
        header.put("tgt", ocrBean.getTgt());
        header.put("wsKey", ocrBean.getWsKey());
        header.put("pin", ocrBean.getPin());
        header.put("ticketType", ocrBean.getTicketType());
        header.put("deviceId", ocrBean.getDeviceId());
        header.put("ticket", ocrBean.getTicket());
        header.put("userName", ocrBean.getUserName());
        ICardRequestDto iSmSDetectReqDto = new ICardRequestDto
                .Builder(ICardCommonUtils.getLocalIpAddress(getApplicationContext()), image64,"jdcn","2.1").build();
        // The activity is passed both as the context and as the callback, so results come back
        // through onSuccessCallBack, onFailureCallBack or onError.
        ICardJsfHttpControl.getOcrInfo(iSmSDetectReqDto,this,this,(HashMap<String, String>) header,ocrBean.isRealServer(),ocrBean.isErp());
    }
}
