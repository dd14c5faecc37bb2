/*
 * Uploads a list of photos on a background thread while a horizontal progress dialog shows which
 * photo is being sent. For each photo, uploadPhoto first posts the photo's JSON metadata. When
 * that request reports status 1, the FileId header from its reply goes to uploadPhotoBlock, which
 * streams the whole file as one block through postBlock over HttpURLConnection. readResponse and
 * encodeData gunzip the reply, and a photo whose reply has resultCode 1 is added to
 * uploadedPhotos. On the main thread, onPostExecute closes the dialog and hands that list to the
 * callback; the photos list is shared with the caller and may be trimmed in onPreExecute.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import com.google.gson.Gson;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_RevokePhoto;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_RevokePhotoBlock;
import com.jd.mrd.jdhelp.largedelivery.utils.ByteUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.GZipUtils;
import com.jd.mrd.jdhelp.largedelivery.utils.JdDesUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoTask extends AsyncTask<Void, Integer, Void> {
    
    /**
     * Count of photos whose block upload returned resultCode 1; uploadPhotoBlock raises it
     * alongside uploadedPhotos.
     */
    private int uploadCount;
    private List<PS_RevokePhoto> photos;
    private BaseActivity activity;
    private ProgressDialog progressDialog;//显示进度的对话框
    private static String TAG = "PhotoTask";
    public static String desKey = CommonBase.getFormaKey();
    private String uploadUrl = LargedeLiveryConstants.getJdAccountHttpUrl();
    /**
     * Photos the server accepted, in upload order; onPostExecute hands this list to the callback.
     */
    private List<PS_RevokePhoto> uploadedPhotos;
    private IContinueUploadCallback callback;

    public PhotoTask(List<PS_RevokePhoto> photos, BaseActivity activity, IContinueUploadCallback callback) {
        this.activity = activity;
        this.photos = photos;
        this.uploadedPhotos = new ArrayList<>();
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (photos == null || photos.isEmpty()) {
            return;
        }
        // Only the last element is checked: a trailing entry with state -1 is removed from the
        // caller's list before the dialog's maximum is set, so it is neither counted nor uploaded.
        if (-1 == photos.get(photos.size() - 1).getState()) {
            photos.remove(photos.size() - 1);
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("提示");
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在上传图片,请耐心等待......");
        // The maximum is the photo count after trimming, so with 3 photos the bar steps through
        // 1/3, 2/3 and 3/3.
        progressDialog.setMax(photos.size());//设置进度条的总进度长度
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置风格
        progressDialog.show();
    }

    /**
     * 耗时操作，子线程，不可在此更新UI，否则抛出异常
     */
    @Override
    protected Void doInBackground(Void... voids) {
        if (photos == null || photos.isEmpty()) {
            return null;
        }
        for (int i = 0; i < photos.size(); i++) {
            // Progress is published before each upload starts, so with 3 photos the bar already
            // reads 3 while the last photo is still being sent.
            publishProgress(i + 1);
            PS_RevokePhoto photo = photos.get(i);
            uploadPhoto(photo);
        }
        return null;
    }

    /**
     * 更新进度,主线程
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (progressDialog != null) {
            progressDialog.setProgress(values[0]);
        }
    }

    /**
     * 任务结束,运行在主线程
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17, hence the version guard; older devices check
        // isFinishing alone. If either early return is taken, the callback is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        // Receives only photos whose block upload returned resultCode 1.
        callback.onUploadComplete(uploadedPhotos);
    }

    /**
     * 上传一张图片
     */
    private void uploadPhoto(PS_RevokePhoto photo) {
        // The first request registers the file: its body is the Gson JSON of the whole photo
        // object, sent in "encrypt_gzip" mode.
        HttpHeader httpHeader = new HttpHeader("Per_Image_Multiblock_Upload");
        httpHeader.setContentType("application/zip");
        httpHeader.putHeader("FileStyle", photo.getPhotoType());
        httpHeader.putHeader("gatewayServiceId", LargedeLiveryConstants.getPerImageMultiblockUploadCode());
        httpHeader.getHeaders().putAll(BaseConstants.getCommonHeaders());
        String bodyParams = new Gson().toJson(photo).toString();
        HttpRequest.getInstance().postRequest(uploadUrl, httpHeader.toHeaderList(), bodyParams, "encrypt_gzip", new HttpRequestExListener() {

            @Override
            public void onResultWithHeaders(int status, String data, Header[] headers) {
                if (status == 1) {
                    String fileId = null;
                    // The header name must match "FileId" exactly and the last match wins; if none
                    // matches, fileId stays null and is still passed on.
                    for(int i = 0; i < headers.length; i++){
                        if(headers[i].getName().equals("FileId")){
                            fileId = headers[i].getValue();
                        }
                    }
                    // The block upload runs only on status 1; with any other status the photo is
                    // left out of uploadedPhotos.
                    uploadPhotoBlock(photo, fileId);
                }
            }

            @Override
            public void onResult(int status, String data) {

            }
        });
    }


    private void uploadPhotoBlock(PS_RevokePhoto photo, String fileId) {
        File file = new File(photo.getFilePath());
        // The file size is stored as a decimal string and later sent as both the total length and
        // the block length.
        photo.setByteLength(file.length() + "");
        long time = System.currentTimeMillis();
        String timeStamp = time + "";
        PS_RevokePhotoBlock block = new PS_RevokePhotoBlock();
        block.setStartTime(timeStamp);
        // The whole file goes as a single block at index 0, so a 250000-byte file gets block
        // length "250000" and total length "250000".
        block.setBlockIndex("0");
        block.setBlockLength(photo.getByteLength());
        block.setLastUploadTime(timeStamp);
        block.setRsn(photo.getRsn());

        HashMap<String, String> headParams = new HashMap<>();
        // A fresh map for each photo keeps one photo's headers from carrying over to the next.
        String resultData = postBlock(photo, block, uploadUrl, file, headParams, fileId);
        try {
            // A null reply from postBlock, or text that is not JSON, throws here; the exception is
            // caught below and the photo is left out.
            JSONObject resultJson = new JSONObject(resultData);
            if(resultJson.getInt("resultCode") == 1){
                uploadCount ++;
                uploadedPhotos.add(photo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void fillUploadParams(PS_RevokePhoto photo, PS_RevokePhotoBlock block, Map<String, String> param, String fileId) {
        // SID, RSN and CID all carry the photo's rsn.
        param.put("SID", photo.getRsn());
        param.put("RSN", photo.getRsn());
        param.put("FileId", fileId);
        param.put("FileName", photo.getFileName());
        param.put("FileStyle", photo.getPhotoType());
        param.put("FilePackageIndex", block.getBlockIndex());
        param.put("FileTotalLength", photo.getByteLength());
        param.put("FilePackageLength", block.getBlockLength());
        param.put("CID", photo.getRsn());
        param.put("action", "Image_Multiblock_Upload");
        // Sent as a request header, marking the body as raw file bytes.
        param.put("Content-Type", "application/octet-stream");
        param.put("Version", "WC-2.0.0.9");
        HashMap<String, String> commonHeaders = BaseConstants.getCommonHeaders();
        // This request uses the spare service code, unlike the metadata request in uploadPhoto.
        param.put("gatewayServiceId", LargedeLiveryConstants.getSpareServiceCode());
        // The common headers go in last, so any key they share with the entries above replaces
        // that entry.
        param.putAll(commonHeaders);
    }

    /**
     * Synchronized on the task instance, so two calls on one PhotoTask never stream at the same
     * time. Returns the decoded reply text, or null on any exception.
     */
    public synchronized String postBlock(PS_RevokePhoto photo, PS_RevokePhotoBlock block,
                                         String urlStr, File file, Map<String, String> param, String fileId) {
        fillUploadParams(photo, block, param, fileId);
        HttpURLConnection con = null;
        try {
            URL url = new URL(urlStr);
            con = (HttpURLConnection) url.openConnection();
            // Connect and read each wait up to 30 seconds.
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            Iterator<String> paramsIt = param.keySet().iterator();
            while (paramsIt.hasNext()) {
                String key = paramsIt.next();
                String val = param.get(key);
                con.setRequestProperty(key, val);
            }
            con.connect();
            DataOutputStream output = new DataOutputStream(con.getOutputStream());
            InputStream input = new FileInputStream(file);
            try {
                // The block index is used as the byte offset to skip; with index "0" nothing is
                // skipped and the whole file is sent.
                input.skip(Long.parseLong(block.getBlockIndex()));
                // A 4 KB buffer: a 10000-byte file is written as 4096, 4096 and 1808 bytes.
                int bufferSize = 1024 * 4;
                byte[] bytes = new byte[bufferSize];
                int len;
                while ((len = input.read(bytes)) != -1) {
                    output.write(bytes, 0, len);
                }

                output.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                input.close();
                output.close();
            }
            // Waits for the server's status. For status 400 and above, getInputStream throws, the
            // outer catch handles it and the method returns null.
            con.getResponseCode();
            String data = readResponse(con.getInputStream());
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                // Runs on both success and failure, so the connection is always released.
                con.disconnect();
            }
        }
        return null;
    }

    //GZip方式返回数据
    public static String readResponse(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // A null stream returns null without reading.
        if (input != null) {
            try {
                while ((len = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
                // The mode is always "encrypt_gzip" here, so the reply is gunzipped and then read
                // as UTF-8.
                return encodeData("encrypt_gzip", output.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Picks the decoding by ctype, ignoring case. Any failure is printed and the initial empty
     * data string is returned.
     */
    private static String encodeData(String ctype, byte[] resp) {
        String data = "";
        try {
            if (ctype.equalsIgnoreCase("encrypt_gzip")) {
                return ByteUtil.bytesToUtf8(GZipUtils.decompress(resp));
            } else if (ctype.equalsIgnoreCase("encrypt_gzip_des")) {
                // The DES key bytes come from desKey in the platform default charset. A null
                // result is turned into an exception so the catch handles it.
                byte[] d = JdDesUtil.decrypt(desKey.getBytes(), resp);
                if (d == null) {
                    throw new Exception("JdDesUtil.jdUndes failed!");
                }
                return ByteUtil.bytesToUtf8(GZipUtils.decompress(d));
            } else {
                // Any other mode reads the bytes as UTF-8 with no decompression.
                return ByteUtil.bytesToUtf8(resp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
