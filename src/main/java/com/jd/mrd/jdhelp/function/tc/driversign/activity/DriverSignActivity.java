/*
 * Lets a driver attach a photo to a proxy-book code and upload it. A code scanned with request
 * code 1 is written to proxyCodeInput and queried through querySignInfo. Only a reply that lists
 * at least one transport sheet sets canUpload, which gates both picking and sending. An image
 * picked with request code 0 is previewed at reduced size and kept in photoPath. The sign button
 * compresses it and passes it to uploadSignPhoto, and a successful upload resets the gate and the
 * photo. Success, failure and cancel callbacks each end by deleting the tempFile directory under
 * external storage.
 */
package com.jd.mrd.jdhelp.function.tc.driversign.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.driversign.bean.ImageManage;
import com.jd.mrd.jdhelp.function.tc.driversign.bean.SignResponse;
import com.jd.mrd.jdhelp.function.tc.driversign.bean.SignResponseBean;
import com.jd.mrd.jdhelp.function.tc.driversign.bean.TransportSheetInfoBean;
import com.jd.mrd.jdhelp.function.tc.driversign.bean.UploadFileRequest;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ImageViewActivity;
import com.jd.mrd.jdhelp.http.TCHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.UploadDownloadCallback;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class DriverSignActivity extends BaseActivity implements UploadDownloadCallback {

    private String logTag = getClass().getSimpleName();

    EditText proxyCodeInput;
    final private int signType = 1;
    /**
     * An empty string means no photo has been picked; it is cleared again after a successful
     * upload.
     */
    private String photoPath = "";
    /**
     * The decoded preview. It is recycled before each new decode and after a successful upload.
     */
    private Bitmap photoBitmap = null;

    private ImageView photoView;
    private ImageView searchButton3;
    private RelativeLayout selectPhotoButton;
    private RelativeLayout signButton;
    private TextView placeholderView;
    /**
     * Both come from the last successful sign-info reply, not from the input box, and are what
     * uploadSignPhoto sends.
     */
    private String proxyBookCode = "";
    private String transportSheetCodes = "";
    /**
     * Cleared before every query and scan and after a successful upload; set only when a reply
     * lists sheet codes.
     */
    boolean canUpload = false;
    /**
     * Gates opening the full-size viewer when the preview is tapped.
     */
    private boolean hasPhoto = false;

    /**
     * Decodes in two passes: the first reads only the dimensions, the second decodes a subsampled
     * bitmap. An empty path returns early and keeps the current preview.
     */
    private void loadPhoto(ImageView imageView, String photoPath) {
        if (photoPath.equals("")) return;
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
            System.gc();
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // A bounds-only decode returns null and fills opt.outWidth, so photoBitmap is null until
        // the second decode.
        photoBitmap = BitmapFactory.decodeFile(photoPath, opt);
        float inWidth = 500f;
        // Sample size is the width divided by 500, truncated. For example, 3000 px wide gives 6,
        // 800 px gives 1, and 400 px gives 0, which is clamped to 1 so the image is never
        // enlarged.
        int i = (int) (opt.outWidth / inWidth);
        opt.inSampleSize = i > 0 ? i : 1;
        opt.inJustDecodeBounds = false;
        photoBitmap = BitmapFactory.decodeFile(photoPath, opt);
        imageView.setImageBitmap(photoBitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driversign_layout);
        // getFocusedEditText looks up the views, so it must run before bindListeners, which uses
        // them. redirectToLogin only sets up the title bar.
        getFocusedEditText();
        redirectToLogin();
        bindListeners();
    }

    public void redirectToLogin() {
        initTitleBar();
        setTitleText("签收");
    }

    public void bindListeners() {
        searchButton3.setOnClickListener(this);
        selectPhotoButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        photoView.setOnClickListener(this);
        proxyCodeInput.setOnEditorActionListener(new ProxyEditorActionListener(this));
    }

    public void querySignInfo(String proxyBookCode) {
        // Cleared first so the gate stays closed until the reply proves the code has sheets.
        canUpload = false;
        JSONArray param = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceID", "1");
        jsonObject.put("sourceName", "app");
        jsonObject.put("pin", PreferenceHelper.getPreferences().getString("interface_param", JdHelpApp.pin));
        jsonObject.put("proxyBookCode", proxyBookCode);
        // The service receives a JSON array holding one object.
        param.add(jsonObject);

        TCHttpRequestBean bean = new TCHttpRequestBean();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", TcConstants.GETSIGNINFO_SERVICE);
        bodyMap.put("method", TcConstants.GETSIGNINFO_METHOD);
        Logger.log(logTag, "===param 请求参数：" + param.toString());
        bodyMap.put("param", param.toString());
        // onSuccessCallBack matches this tag with endsWith, so it matches whether or not the tag
        // arrives with a prefix.
        bean.setTag(TcConstants.GETSIGNINFO_METHOD);
        bean.setBodyMap(bodyMap);
        bean.setCallBack(this);
        bean.setType(101);
        RequestExecutor.execute(bean, this);
    }

    public String getSignDate() {
        // Uses the default locale and time zone, with two spaces between the date and the time.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        String date = sDateFormat.format(new Date());
        return date;
    }

    /**
     * Returns false and shows a toast only when the box is empty. Whitespace-only input passes,
     * because TextUtils.isEmpty does not trim.
     */
    public Boolean checkProxyCode() {
        Boolean check = true;
        if (TextUtils.isEmpty(proxyCodeInput.getText().toString())) {
            Toast.makeText(this, "请输入委托书号！", Toast.LENGTH_LONG).show();
            check = false;
        }
        return check;
    }

    public void getFocusedEditText() {
        photoView = (ImageView) findViewById(R.id.iv_driversign_photo);
        selectPhotoButton = (RelativeLayout) findViewById(R.id.lv_foot_button_selectPhoto);
        signButton = (RelativeLayout) findViewById(R.id.lv_foot_button_sign);
        placeholderView = (TextView) findViewById(R.id.tv_driversign);
        searchButton3 = (ImageView) findViewById(R.id.iv_searchproxy);
        proxyCodeInput = (EditText) findViewById(R.id.et_proxy_input);
    }

    /**
     * Sends the files in urlSet as one batch with the form fields. The sign date is taken at call
     * time, and progress and results come back through this activity's upload callbacks.
     */
    public void uploadSignPhoto(Set<String> urlSet) {
        UploadFileRequest bean = new UploadFileRequest();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("appCategery", "2");
        bodyMap.put("sourceID", "1");
        bodyMap.put("sourceName", "app");
        bodyMap.put("pin", PreferenceHelper.getPreferences().getString("interface_param", JdHelpApp.pin));
        bodyMap.put("proxyBookCode", proxyBookCode);
        bodyMap.put("transportSheetCode", transportSheetCodes);
        bodyMap.put("signDate", getSignDate());

        Logger.log(logTag, "bodyMap: " + bodyMap.toString());
        bean.setBodyMap(bodyMap);
        bean.setBatchUrl(urlSet);
        bean.setTag(TcConstants.UPLOAD_PHOTO_CONTROLLER);
        bean.setUploadAndDownloadCallBack(this);
        RequestExecutor.execute(bean, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Gallery result. resultCode is not checked; a cancelled pick gives a null intent, and the
        // exception is printed in the catch with hasPhoto left as it was.
        if (requestCode == 0) {
            try {
                Uri uri = intent.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                // Reads the file path from the DATA column of the first row for the returned Uri.
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                try {
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(proj[0]);
                    photoPath = cursor.getString(column_index);
                } finally {
                    cursor.close();
                }
                placeholderView.setVisibility(View.GONE);
                Logger.log(logTag, "到这里出错了么photoPath" + photoPath);
                loadPhoto(photoView, photoPath);
                hasPhoto = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = intent.getExtras();
                String result = bundle.getString("result");
                proxyCodeInput.setText(result);
                if (checkProxyCode())
                    querySignInfo(proxyCodeInput.getText().toString().trim());
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T entity, String tag) {
        super.onSuccessCallBack(entity, tag);
        Logger.log(logTag, "===onSuccessCallBack==" + tag);
        WGResponse wgResponse = JsonUtil.fromJson(entity.toString(), WGResponse.class);
        // Code 0 is gateway success; each payload then has its own code, where 200 means success.
        if (wgResponse.getCode() == 0) {
            String data = wgResponse.getData();
            Logger.log(logTag, "===data:" + data);
            if (tag.endsWith(TcConstants.GETSIGNINFO_METHOD)) {
                SignResponseBean signResponse = JsonUtil.fromJson(data, SignResponseBean.class);
                if (signResponse != null && signResponse.getCode() == 200) {
                    proxyBookCode = signResponse.getProxyBookCode();
                    // Reset before joining so sheet codes from an earlier query are not kept.
                    transportSheetCodes = "";

                    for (TransportSheetInfoBean info : signResponse.getTransportSheetInfoList()) {
                        // Builds a comma-led list. For example, sheets A and B give ",A,B", which
                        // becomes "A,B" below.
                        transportSheetCodes += "," + info.getTransportSheetCode();
                    }

                    // canUpload is set true only when at least one sheet code came back. An empty
                    // list leaves it false, as querySignInfo cleared it.
                    if (!TextUtils.isEmpty(transportSheetCodes)) {
                        // drop the leading comma
                        transportSheetCodes = transportSheetCodes.substring(1);
                        canUpload = true;
                        Toast.makeText(DriverSignActivity.this, "已查到对应的委托书号,可以进行委托书上传！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DriverSignActivity.this, "此委托书没有对应的转运单号！请重新输入！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String message = signResponse != null ? signResponse.getMessage() : null;
                    Logger.log(logTag, "===signResponse.getMessage:" + message);
                    Toast.makeText(DriverSignActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } else if (tag.endsWith(TcConstants.UPLOAD_PHOTO_CONTROLLER)) {
                Logger.log(logTag, "===UPLOAD_PHOTO_CONTROLLER:" + data);
                SignResponse mySignResponse = JsonUtil.fromJson(data, SignResponse.class);
                // After a successful upload the gate is closed, so a new query is needed before
                // the next upload, and the preview returns to the placeholder.
                if (mySignResponse != null && mySignResponse.getCode() == 200) {
                    Toast.makeText(DriverSignActivity.this, "委托书上传成功！", Toast.LENGTH_SHORT).show();
                    canUpload = false;
                    photoPath = "";
                    if (!canUpload) {
                        if (photoBitmap != null) {
                            photoBitmap.recycle();
                            photoBitmap = null;
                            System.gc();
                        }
                        photoView.setImageResource(R.drawable.uploadphoto);
                        placeholderView.setVisibility(View.VISIBLE);
                        hasPhoto = false;
                    }
                } else {
                    String message = mySignResponse != null ? mySignResponse.getMessage() : null;
                    Logger.log(logTag, "===mySignResponse.getMessage:" + message);
                    Toast.makeText(DriverSignActivity.this, "请求数据失败！" + message, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "请求返回错误：" + wgResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
        Logger.log(logTag, "===wgResponse.getMsg()===:" + wgResponse.getMsg());
        // Runs after every success callback, whichever tag or code, before returning.
        ImageManage.getInstance().delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));
    }

    @Override
    public void onLoading(long totalSize, long currSize, boolean isUpload) {
    }

    @Override
    public void onCancelCallBack(String tag) {
        super.onCancelCallBack(tag);
        // Same temp-directory cleanup as at the end of the success path.
        ImageManage.getInstance().delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));
    }

    @Override
    public void onFailureCallBack(String tag, String content) {
        super.onFailureCallBack(tag, content);
        //删除temp目录所有文件
        ImageManage.getInstance().delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The gate is closed before scanning, so the sheets of the previous code cannot be
            // used with the newly scanned one.
            case R.id.iv_searchproxy:
                canUpload = false;
                Intent openCameraIntent = new Intent(this, CaptureActivity.class);
                startActivityForResult(openCameraIntent, 1);
                break;
            case R.id.iv_driversign_photo:
                // The viewer gets the file path, not the decoded bitmap.
                if (hasPhoto) {
                    Intent intent = new Intent(this, ImageViewActivity.class);
                    intent.putExtra(ImageViewActivity.EXTRA_IMAGE_PATH, photoPath);
                    startActivity(intent);
                }
                break;

            case R.id.lv_foot_button_selectPhoto:
                if (checkProxyCode()) {
                    if (canUpload) {
                        // open gallery
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");

                        startActivityForResult(intent, 0);
                    } else {
                        Toast.makeText(DriverSignActivity.this, "此委托书号没查到相应的转运单号，请重新输入！", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Only a compressed copy is uploaded. If compressImage returns null, nothing is sent
            // and no message is shown.
            case R.id.lv_foot_button_sign:
                Set<String> photoSet = new HashSet<String>();
                if (canUpload) {
                    if (!TextUtils.isEmpty(photoPath)) {
                        String compressedPath = ImageManage.getInstance().compressImage(photoPath);
                        if (compressedPath != null) {
                            photoSet.add(compressedPath);
                            uploadSignPhoto(photoSet);
                        }
                    } else {
                        Toast.makeText(DriverSignActivity.this, "请先选择要上传的图片！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(DriverSignActivity.this, "委托书号为空或此委托书号没查到相应的转运单号，请重新输入！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
}
