/*
 * Captures a hand-drawn signature and submits it in two chained POSTs. A confirm click snapshots
 * the SignView into cachebmp, writes a PNG copy to external storage, Base64-encodes the bitmap and
 * posts it with name to url; only when that reply carries code "1" does httpImage post the same
 * string with driverCode and name to upFileUrl. Both requests reuse the header strings read from
 * the launching Intent in initDate, and their OkHttp callbacks hop back through handler to dismiss
 * the loading dialog, show a toast and report 0 for failure or 1 for a finished upload to the
 * optional CallBackInterface.
 */
package com.norlenia.heaven.signsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class SignNameActivity extends Activity implements View.OnClickListener {
    Button btnClear, btnConfirm;
    ImageView ivBack;
    SignView signView;
    /**
     * Replaced on each showLoadingDialog call; dismissLoadingDialog acts on whichever instance was
     * stored last.
     */
    private AlertDialog alertDialog;
    /**
     * Filled from Intent extras of the same names (LOP comes from "LOP" and is sent as the LOP-DN
     * header); url receives the first POST and upFileUrl the second.
     */
    String Cookie, AppParams, LOP, ClientInfo, url, upFileUrl, name, driverCode;
    /**
     * Signature snapshot; viewSaveToImage assigns it and onClick then encodes it, so the snapshot
     * must come first.
     */
    Bitmap cachebmp;
    File file;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity, the main thread; the OkHttp callbacks use it to reach views.
     */
    private Handler handler = new Handler();
    HttpLoggingInterceptor loggingInterceptor;
    CallBackInterface callBackInterface;

    /**
     * Receives the outcome: type 1 with the server msg after a successful upload, type 0 with an
     * exception message or server msg on failure.
     */
    public  interface  CallBackInterface{
        void ifSuccess(int type,String msg);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_name);
        initDate();
        // Taken from the shared singleton after the views are set up; it may be null, which is why
        // every call site checks it first.
        callBackInterface = ConnectionStateListenerManager.getInstance().getCallBackInterface();
    }

    /**
     * Must run after setContentView, since findViewById finds nothing before the layout is
     * inflated. Missing extras stay null, and the header values later reach OkHttp's addHeader,
     * which rejects null values.
     */
    public void initDate() {
        Cookie = getIntent().getStringExtra("Cookie");
        AppParams = getIntent().getStringExtra("AppParams");
        LOP = getIntent().getStringExtra("LOP");
        ClientInfo = getIntent().getStringExtra("ClientInfo");
        url = getIntent().getStringExtra("url");
        upFileUrl = getIntent().getStringExtra("upFileUrl");
        driverCode = getIntent().getStringExtra("driverCode");
        name = getIntent().getStringExtra("name");

        btnClear = (Button) findViewById(R.id.btn_clear);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        signView = (SignView) findViewById(R.id.signView);
        btnClear.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BASIC logs only the request and response lines, so the Base64 image body is not written
        // to the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_clear) {
            signView.clearPath();
        } else if (id == R.id.btn_confirm) {
            // Order matters: the snapshot assigns cachebmp before encodeImage reads it, and the
            // dialog is shown before the asynchronous request starts so the callbacks have a
            // dialog to dismiss.
            viewSaveToImage(this, signView);
            showLoadingDialog();
            // With a null or empty url no request is made.
            if (!TextUtils.isEmpty(url)) {
                String image = encodeImage(cachebmp);
                httpOcr(image, name);
            }
        } else if (id == R.id.iv_back) {
            // Returns to the confirmation screen and removes this activity from the back stack.
            startActivity(new Intent(this,NameConfirmActivity.class));
            finish();
        }
    }

    //将view中的内容截图为bitmap保存本地
    public void viewSaveToImage(Context context, View view) {
        // The bitmap is kept even if writing the file below fails, so encoding and upload can
        // still go ahead.
        cachebmp = loadBitmapFromView(view);
        try {
            // Throwing here jumps straight to the catch and skips the file write; the exception is
            // only printed.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                throw new Exception("创建文件失败!");
            }
            File sdDir = Environment.getExternalStorageDirectory();
            Log.e("ssh", sdDir.toString());

            // Names the file by the current epoch milliseconds, for example 1700000000000.png, so
            // repeated confirms write separate files.
            file = new File(sdDir, System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(file);
            // The finally closes the stream even when compress or flush throws.
            try {
                // PNG is lossless, so the quality value 90 is ignored.
                cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so gallery apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            view.destroyDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap loadBitmapFromView(View v) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap snapshot = scaleBitmap(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888), 1.0f);
        Canvas canvas = new Canvas(snapshot);
        // Fills white first so areas without strokes come out opaque white instead of transparent
        // in the PNG.
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return snapshot;
    }

    /**
     * Returns origin scaled by ratio on both axes, and null for null input. With the ratio 1.0f
     * that loadBitmapFromView passes, a 600x300 bitmap stays 600x300.
     */
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // createBitmap may hand back the source object itself; recycling it then would free the
        // very bitmap being returned.
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }


    /**
     * 图片转换成base64编码
     */

    public String encodeImage(Bitmap bitmap) {
        // PNG ignores the quality value, so this yields the lossless bytes; NO_WRAP leaves out
        // line breaks so the result fits inside one JSON string. A null bitmap throws
        // NullPointerException here.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    //OCR识别
    public void httpOcr(final String img, String name) {
        //设置超时和日志拦截器
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor).build();
        //创建request请求
        postBean postBean = new postBean();
        // Gson turns this into an object with img, iosOrAndroid and name fields; the OkHttpClient
        // above is built fresh for each call with 10-second connect, write and read timeouts.
        postBean.setName(name);
        postBean.setImg(img);
        postBean.setIosOrAndroid("android");
        String json = new Gson().toJson(postBean);
        // Wraps the object in a two-element JSON array, so {"name":"A",...} becomes
        // ["pinCode",{"name":"A",...}].
        json = "[\"pinCode\"," + json + "]";
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", Cookie)
                .addHeader("AppParams", AppParams)
                .addHeader("LOP-DN", LOP)
                .addHeader("ClientInfo", ClientInfo)
                .post(requestBody)
                .build();
        // enqueue runs the call on OkHttp's own threads, so neither callback may touch views
        // directly.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // A network failure reports type 0 with the exception message.
                        if (callBackInterface!=null)callBackInterface.ifSuccess(0,e.getMessage());
                        Toast.makeText(SignNameActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, because string() does network I/O; a
                // body can be consumed only once.
                final String responseBody = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // get throws JSONException when code is absent, which sends control to
                            // the catch. The comparison is against the String "1", so a numeric 1
                            // in the reply takes the else branch. On a match the dialog stays open
                            // and httpImage reuses the same Base64 string.
                            if (jsonObject.get("code").equals("1")) {
                                httpImage(img);

                            } else {
                                dismissLoadingDialog();
                                if (callBackInterface!=null) callBackInterface.ifSuccess(0,jsonObject.get("msg").toString());
                                Toast.makeText(SignNameActivity.this, jsonObject.get("msg").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            // A reply that is not a JSON object, or that lacks code, is parsed
                            // again as the error shape to get a message for the toast.
                            dismissLoadingDialog();
                            Gson gson = new Gson();
                            try {
                                expectionBean expectionBean = gson.fromJson(responseBody, com.norlenia.heaven.signsdk.expectionBean.class);
                                Toast.makeText(SignNameActivity.this, expectionBean.getError_response().getZh_desc(), Toast.LENGTH_SHORT).show();
                            } catch (RuntimeException e2) {
                                e2.printStackTrace();
                            }
                            e1.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    //上传图片服务器
    public void httpImage(final String signImg) {

        //设置超时和日志拦截器
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor).build();
        //创建request请求
        postHeader postHeader = new postHeader();
        // Same array wrapping as httpOcr, but this object carries driverCode, name and signImg,
        // and the POST goes to upFileUrl.
        postHeader.setDriverCode(driverCode);
        postHeader.setName(name);
        postHeader.setSignImg(signImg);
        String json = new Gson().toJson(postHeader);
        json = "[\"pinCode\"," + json + "]";
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        final Request request = new Request.Builder()
                .url(upFileUrl)
                .addHeader("Cookie", Cookie)
                .addHeader("AppParams", AppParams)
                .addHeader("LOP-DN", LOP)
                .addHeader("ClientInfo", ClientInfo)
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        dismissLoadingDialog();
                        if (callBackInterface!=null)callBackInterface.ifSuccess(0,e.getMessage());
                        Toast.makeText(SignNameActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseBody = response.body().string();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);

                            // Only this branch reports type 1, and it then closes the activity.
                            if (jsonObject.get("code").equals("1")) {
                                dismissLoadingDialog();
                                if (callBackInterface!=null) callBackInterface.ifSuccess(1,jsonObject.get("msg").toString());
                                Toast.makeText(SignNameActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                              dismissLoadingDialog();
                              if (callBackInterface!=null) callBackInterface.ifSuccess(0,jsonObject.get("msg").toString());
                                Toast.makeText(SignNameActivity.this, jsonObject.get("msg").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            // Same fallback parsing as in httpOcr.
                            dismissLoadingDialog();
                            Gson gson = new Gson();
                            try {
                                expectionBean expectionBean = gson.fromJson(responseBody, com.norlenia.heaven.signsdk.expectionBean.class);
                                Toast.makeText(SignNameActivity.this, expectionBean.getError_response().getZh_desc(), Toast.LENGTH_SHORT).show();
                            } catch (RuntimeException e2) {
                                e2.printStackTrace();
                            }
                            e1.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 关闭dialog
     */
    public void dismissLoadingDialog() {
        // The null check covers a call before any dialog exists; isShowing skips a dialog that is
        // already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 显示loading dialog
     */
    public void showLoadingDialog() {
        // Builds a new dialog on each call and stores it in the field that dismissLoadingDialog
        // reads.
        alertDialog = new AlertDialog.Builder(SignNameActivity.this).create();
        // An empty ColorDrawable has colour 0, a transparent background, so only the loading
        // layout shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        // Consumes Back and Search so these keys cannot close the dialog while a request is
        // pending.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        // Width and height both use the display width minus 20 pixels, so a 1080-pixel-wide
        // display gives 1060 by 1060.
        p.width = (int) (d.getWidth() - 20);
        p.height = (int) (d.getWidth() - 20);
        alertDialog.getWindow().setAttributes(p);
        alertDialog.show();
        // After show the window is set to 500 by 500 pixels, replacing the size from the
        // attributes set above.
        alertDialog.getWindow().setLayout(500, 500);
        // The loading layout replaces the dialog's content once the window exists.
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(true);
    }
}
