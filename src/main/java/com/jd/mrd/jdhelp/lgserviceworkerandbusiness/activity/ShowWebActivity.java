/*
 * Shows a web page in a WebView, gives it the login values as cookies, and exposes a JavaScript
 * bridge named "Android" through which the page can start a barcode scan, pick an image from the
 * gallery or take a photo. onCreate runs initView, initData and then setListener, and initData
 * needs the WebView that initView found. Every result returns through onActivityResult. Scan text
 * goes straight back to the page, but images are first uploaded through
 * LGServiceWorkerAndBusinessSendRequest, and the returned URL reaches the page in
 * onSuccessCallBack. The fields imagePath and shotUpload carry state between these steps: the
 * camera's target file, and which JS callback should get the uploaded URL.
 */
package com.jd.mrd.jdhelp.lgserviceworkerandbusiness.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.R;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.bean.UploadImageBean;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.utils.LGServiceWorkerAndBusinessSendRequest;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;

import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ShowWebActivity extends BaseWebPage implements IHttpUploadAndDownloadCallBack{
    private String imagePath;
    /**
     * Request code for the scanner. The camera uses 5001 and the gallery uses 5002 as literals,
     * and onActivityResult tells the three apart by these codes, so they must stay distinct.
     */
    private final int scanRequestCode = 100;
    private WebView webView;

    /**
     * Filled by fillCookieParams with the keys ck_appid, ck_pin and ck_wsk. A refill overwrites
     * the same keys instead of adding new ones.
     */
    protected HashMap<String, String> cookieParams = new HashMap<String, String>();
    /**
     * Created in initData before loadPage registers it with the WebView. onActivityResult and
     * onSuccessCallBack call its helpers, so it must exist before any result arrives.
     */
    private AndroidHtmlInfo htmlInfo;
    private String imageFileName;
    private boolean shotUpload; // 当前上传的是拍照(true)还是相册图片(false)
    String adviseDir = Environment.getExternalStorageDirectory() //储存advise图片的文件夹路径
            .getPath() + "/JDAdvise";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_home_page_webview);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = (WebView) this.findViewById(R.id.webview_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupWebView(webView);
        setBackBtn();
        String title = this.getIntent().getStringExtra("title");
        if(title != null){
            setBarTitel(title);
        }
        htmlInfo = new AndroidHtmlInfo();
        // Cookies are written before loadPage so that the first request for the page already
        // carries them.
        syncCookies();
        loadPage(getIntent().getStringExtra("url"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(String link){
        // JavaScript must be on for the page to reach the bridge, while file access stays off. The
        // two file-URL settings exist only from Jelly Bean, which is why they sit behind the SDK
        // check.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // The name "Android" is the global object that page scripts call, for example
        // Android.scan().
        webView.addJavascriptInterface(htmlInfo , "Android"); //供JS中调用
        webView.setWebViewClient(new BaseWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient());
        webView.loadUrl(link);
        NetworkConstant.getDialog().showDialog(this);
    }

    private void fillCookieParams(){
        // The app id is narrowed to int before it becomes text, so any fractional or high part is
        // dropped.
        cookieParams.put("ck_appid",(int)LoginUtils.appId + "");
        try {
            // The pin is percent-encoded as UTF-8 so that characters not allowed in a cookie value
            // are escaped. UTF-8 is a standard charset, so the catch should not fire, and if it
            // did, ck_pin would be left out or keep its earlier value.
            String cookiePin = URLEncoder.encode(CommonBase.getInterfaceParam(), "utf-8");
            cookieParams.put("ck_pin",cookiePin);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        cookieParams.put("ck_wsk",LoginUtils.getLoginHelper(getApplication()).getA2());
    }

    protected void syncCookies(){
        // createInstance must come before the CookieSyncManager.getInstance call below, or that
        // call fails.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Cache and history are cleared so the page loads fresh under the cookies written next.
        webView.clearCache(true);
        webView.clearHistory();
        fillCookieParams();
        for(Map.Entry<String, String> entry : cookieParams.entrySet()){
            String key = entry.getKey();
            String value = entry.getValue();
            // Each pair is stored as "key=value" for the same site, e.g. "ck_appid=7".
            cookieManager.setCookie("logistics.example/",key + "=" + value);
        }
        CookieSyncManager.getInstance().sync();
    }

    public class AndroidHtmlInfo {
        @JavascriptInterface
        public void scan() {//扫码
            // The result comes back to onActivityResult under scanRequestCode. If the start fails,
            // the error is only printed and the page gets no callback.
            try {
                Intent intent = new Intent(ShowWebActivity.this,
                        CaptureActivity.class);
                startActivityForResult(intent, scanRequestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void uploadbyPhoto(){
            // Opens a chooser over images in external storage. Its result arrives under code 5002.
            Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(photoIntent, "选择图片"), 5002);
        }

        @JavascriptInterface
        public void uploadbySHot(){
            // The photo is taken with request code 5001 and written to the file named in
            // imagePath.
            takePhoto();
        }

        /**
         * JSONObject.quote turns the text into a quoted and escaped JS string, so ab"c becomes
         * "ab\"c".
         */
        private void sendOkInfoToJs(final String data){
            // WebView must be used on its UI thread, so the JS call is queued with post.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // 扫码内容作为JS字符串字面量传入，避免注入
                    webView.loadUrl("javascript:rebackScan("+JSONObject.quote(data)+")");
                }
            });
        }

        /**
         * Sends the uploaded gallery image URL to the page's rebackuploadbyPhoto function.
         */
        private void uploadbyPhotoToJs(final String url){
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:rebackuploadbyPhoto("+JSONObject.quote(url)+")");
                }
            });
        }

        /**
         * Sends the uploaded camera image URL to the page's rebackuploadbySHot function.
         */
        private void uploadbySHotToJs(final String url){
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:rebackuploadbySHot("+JSONObject.quote(url)+")");
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when they are RESULT_OK, so a cancelled scan, photo or pick
        // sends nothing to the page.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK) { //扫描完成后传回的数据
            String result = data.getExtras().getString("result");
            htmlInfo.sendOkInfoToJs(result);
        }else if (requestCode == 5001 && resultCode == RESULT_OK) { //相机拍照完成后上传图片
            // Uploads only if the camera target file exists. imagePath is then emptied so that a
            // repeated result cannot upload the same file again.
            if(imagePath != null && imagePath.length() > 0 && new File(imagePath).exists()) {
                // Set before the upload so that onSuccessCallBack sends the URL to the camera
                // callback.
                shotUpload = true;
                LGServiceWorkerAndBusinessSendRequest.uploadImage(this,this,imagePath);
                imagePath = "";
            }
        }else if (requestCode == 5002 && resultCode == RESULT_OK) {//从相册选择图片后传回的数据
            if (data != null) {
                try{
                    Uri uri = data.getData();
                    if (uri != null) {
                        // Resolves the content URI to a file path through the DATA column. A
                        // missing row or a null cursor throws, and the catch below turns that into
                        // a toast.
                        Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String imgPath = cursor.getString(column_index);
                        if (imgPath != null) {
                            shotUpload = false;
                            LGServiceWorkerAndBusinessSendRequest.uploadImage(this,this,imgPath);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    toast("图片读取失败,请重新选择!", Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * Builds the file name from the current milliseconds, e.g. "advise123456789.jpg", and stores
     * its path in imagePath for the 5001 result. mkdir creates only the last folder level.
     */
    public void takePhoto(){
        // 创建一个Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建一个文件夹
        File path = new File(adviseDir);
        if (!path.exists()) {
            path.mkdir();
        }
        // 创建一个以当前时间为名称的文件
        imageFileName ="advise" + System.currentTimeMillis()+".jpg";
        File file = new File(adviseDir, imageFileName);

        // 将创建的文件添加到intent
        Uri uri = Uri.fromFile(file);
        // For a file URI, getPath gives the absolute file path that the upload step checks and
        // reads.
        imagePath = uri.getPath();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 设置一个请求码来启动这个intent
        startActivityForResult(intent, 5001);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        super.onSuccessCallBack(t, tag);
        // Matches the tag set in uploadImage. parseBoolean is true only for "true", ignoring case,
        // so a missing or different value shows the failure toast.
        if(tag.endsWith("upload_image")) {
            Map<String, Object> data = ((UploadImageBean) t).getData();
            boolean result = Boolean.parseBoolean((String) data.get("result"));
            if(result) {
                final String imageUrl = (String) data.get("imageUrl");
                // shotUpload was set when the upload started and picks which page callback gets
                // the URL.
                if (shotUpload) {
                    htmlInfo.uploadbySHotToJs(imageUrl);
                } else {
                    htmlInfo.uploadbyPhotoToJs(imageUrl);
                }
            }else {
                toast("图片上传失败,请重新上传!", Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * This override and the others below are left empty, so these page, view and upload-progress
     * events add no behaviour here.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onLoading(long currentSize, long totalSize, boolean isDownloadOrUpload) {

    }
}
