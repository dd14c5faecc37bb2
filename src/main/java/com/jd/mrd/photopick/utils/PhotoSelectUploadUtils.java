/*
 * Keeps an ordered list of image paths, fills it from the camera, the gallery or the caller, shows
 * it in an optional GridView, and uploads it on a single background thread. Every change goes
 * through onImagesChanged, which refreshes the adapter and broadcasts. An upload copies the list,
 * sends each local file as a multipart POST and collects the returned addresses. The results are
 * kept only if no clear or delete happened meanwhile, which uploadGeneration detects. The host
 * activity must forward its onActivityResult calls here for the camera and gallery flows to work.
 */
package com.jd.mrd.photopick.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.photopick.activity.ImgsGalleryActivity;
import com.jd.mrd.photopick.bean.PassportParams;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 选择（拍照/相册）并上传图片。
 * <p>
 * 图片显示在界面的 GridView 中（最后一格为“添加”），点击图片放大查看，可编辑时长按删除。
 * 数量变化时发送广播 {@link PhotoSystemIntentUtil#ACTION_PHOTO_CHANGED}。
 * 上传在后台线程依次进行，全部成功后向 handler 发送 {@link #MSG_UPLOAD_SUCCESS}（9999），
 * 任一失败发送 {@link #MSG_UPLOAD_FAILED}（0）。已是网络地址（http/https）的图片不再上传。
 * <p>
 * 上传请求：POST multipart/form-data 到网关地址（PreferenceHelper.getSelectedUrl，未设置时用内置地址），
 * 查询参数 method=uploadImage，表单字段为 PassportParams 中已设置的字段，文件字段名 file；
 * 响应为 JSON，图片地址取 url 字段（或字符串 data 字段，或 data.url）。
 * <p>
 * 拍照结果的请求码为 101，相册为 102，调用方在 onActivityResult 中转给 {@link #onActivityResult}。
 */
public class PhotoSelectUploadUtils {

    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_GALLERY = 102;
    public static final int MSG_UPLOAD_FAILED = 0;
    public static final int MSG_UPLOAD_SUCCESS = 9999;

    /** 只拍照 */
    public static final int PICK_MODE_CAMERA = 1;
    /** 只从相册选 */
    public static final int PICK_MODE_GALLERY = 2;

    private static final String ONLINE_UPLOAD_URL = "https://img-upload.example/gateway/upload";
    private static final String TEST_UPLOAD_URL = "http://img-upload-test.example/gateway/upload";

    private final Activity activity;
    private final Handler handler;
    /**
     * Cap on the list: once it is reached, the add cell is hidden and further additions are
     * dropped.
     */
    private final int maxCount;
    /**
     * Drawable for the add cell; 0 means the built-in add_image is used.
     */
    private final int addImageRes;
    /**
     * Chooses between the two built-in addresses, but only when no selected URL is stored.
     */
    private final boolean online;
    private final boolean compress;
    private final boolean editable;
    private final PassportParams passportParams;
    /**
     * Null when the id does not resolve to a GridView or when the grid-less constructor is used;
     * adapter is then null too, and onImagesChanged skips the refresh.
     */
    private GridView gridView;
    private PhotoAdapter adapter;

    /**
     * The order of this list sets the order of the uploaded addresses.
     */
    private final ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * The worker writes this list and the UI reads and clears it; every access holds the list's
     * own lock.
     */
    private final List<String> uploadedUrls = new ArrayList<String>();
    /**
     * A single thread, so uploads queued by repeated calls run one after another, never in
     * parallel.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set to true when an upload is scheduled and back to false when the worker finishes;
     * uploadPhotos checks it, reuploadAll does not.
     */
    private volatile boolean uploading = false;
    /**
     * Incremented under the uploadedUrls lock whenever stored addresses are cleared. For example,
     * a run captures 3, the user deletes an image so the value becomes 4, and the run's results
     * are dropped.
     */
    private volatile int uploadGeneration = 0;
    private int pickMode = 0;
    /**
     * Set before the camera is launched and checked when it returns; only the latest capture is
     * remembered.
     */
    private String cameraImagePath;

    public PhotoSelectUploadUtils(Activity activity, Handler handler, int maxCount, int gridViewId,
                                  int addImageRes, boolean online, boolean compress,
                                  PassportParams passportParams) {
        this(activity, handler, maxCount, gridViewId, addImageRes, online, compress, passportParams, true);
    }

    /**
     * @param editable false 时只显示图片，不能添加和删除
     */
    public PhotoSelectUploadUtils(Activity activity, Handler handler, int maxCount, int gridViewId,
                                  int addImageRes, boolean online, boolean compress,
                                  PassportParams passportParams, boolean editable) {
        this.activity = activity;
        this.handler = handler;
        this.maxCount = maxCount;
        this.addImageRes = addImageRes;
        this.online = online;
        this.compress = compress;
        this.passportParams = passportParams;
        this.editable = editable;
        // Without a matching GridView, no adapter or listeners are wired.
        View view = activity.findViewById(gridViewId);
        if (view instanceof GridView) {
            gridView = (GridView) view;
            adapter = new PhotoAdapter();
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    onGridItemClick(position);
                }
            });
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    return onGridItemLongClick(position);
                }
            });
        }
    }

    /** 不显示图片列表，由调用方自行拍照/选图并设置待上传的图片 */
    public PhotoSelectUploadUtils(Activity activity, Handler handler, boolean online, boolean compress,
                                  PassportParams passportParams) {
        this.activity = activity;
        this.handler = handler;
        // With no grid, the cap is effectively removed.
        this.maxCount = Integer.MAX_VALUE;
        this.addImageRes = 0;
        this.online = online;
        this.compress = compress;
        this.passportParams = passportParams;
        this.editable = true;
    }

    // ---------------- 选择 ----------------

    /** 添加图片时的方式：1 只拍照，2 只从相册选，其他值弹框选择 */
    public void setPickMode(int pickMode) {
        this.pickMode = pickMode;
    }

    /** 拍照，结果以请求码 101 返回 */
    public void takePhoto() {
        // Uses the external cache when it exists and falls back to internal storage when it is
        // unavailable.
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        cameraImagePath = file.getAbsolutePath();
        Uri uri;
        try {
            // The authority must match a FileProvider declared for this package; if getUriForFile
            // throws, a plain file Uri is used instead.
            uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".photopick.fileprovider", file);
        } catch (Exception e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to, and read, the output Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** 从相册选图，结果以请求码 102 返回 */
    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** 最近一次拍照的文件路径 */
    public String getCameraImagePath() {
        return cameraImagePath;
    }

    /** 处理拍照（101）和相册（102）的结果，把图片加入列表 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both codes, and unknown request codes end
        // below with a null path.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            // The camera puts no path in data, so the existence of the preset file shows that a
            // picture was actually saved.
            if (cameraImagePath != null && new File(cameraImagePath).exists()) {
                path = cameraImagePath;
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (data != null) {
                path = ImageLoadUtil.getImagePath(activity, data.getData());
            }
        }
        // Once the cap is reached, the new image is dropped without notice; adding an image does
        // not start an upload.
        if (path == null || imagePaths.size() >= maxCount) {
            return;
        }
        if (compress) {
            // The compressed copy takes the original's place in the list; if compression fails,
            // the original path is kept.
            String compressed = ImageLoadUtil.compressImage(path);
            if (compressed != null) {
                path = compressed;
            }
        }
        imagePaths.add(path);
        onImagesChanged();
    }

    private void chooseSource() {
        if (pickMode == PICK_MODE_CAMERA) {
            takePhoto();
            return;
        }
        if (pickMode == PICK_MODE_GALLERY) {
            pickFromGallery();
            return;
        }
        // which 0 is the first item, the camera; any other value opens the gallery.
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            takePhoto();
                        } else {
                            pickFromGallery();
                        }
                    }
                })
                .show();
    }

    // ---------------- 图片列表 ----------------

    public ArrayList<String> getImagePaths() {
        // Returns the list itself, so changing it directly skips the adapter refresh and the
        // broadcast.
        return imagePaths;
    }

    public int getImageCount() {
        return imagePaths.size();
    }

    public int getSelectedCount() {
        return imagePaths.size();
    }

    public boolean hasImages() {
        return !imagePaths.isEmpty();
    }

    public boolean hasSelectedPhotos() {
        return !imagePaths.isEmpty();
    }

    /** 追加图片（本地路径或网络地址），超出上限的部分忽略 */
    public void addImagePaths(ArrayList<String> paths) {
        if (paths == null) {
            return;
        }
        for (String p : paths) {
            // Null entries are skipped, and once the list is full the remaining entries are
            // dropped; remote addresses are accepted and later passed through without upload.
            if (p != null && imagePaths.size() < maxCount) {
                imagePaths.add(p);
            }
        }
        onImagesChanged();
    }

    /** 替换待上传的图片并立即上传 */
    public void setImagePaths(ArrayList<String> paths) {
        // Unlike addImagePaths, this ignores maxCount, so the list can grow past the cap.
        imagePaths.clear();
        if (paths != null) {
            imagePaths.addAll(paths);
        }
        onImagesChanged();
        // Starts a new run even if one is in progress; the older run's results fail the generation
        // check, though its message still reaches the handler.
        reuploadAll();
    }

    /** 清空图片和已上传地址 */
    public void clearRest() {
        imagePaths.clear();
        synchronized (uploadedUrls) {
            uploadedUrls.clear();
            // The increment makes any run already in progress discard its results.
            uploadGeneration++;
        }
        // Clearing the flag right away lets uploadPhotos start a new run.
        uploading = false;
        onImagesChanged();
    }

    private void onImagesChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Sent on every change, including a clear that leaves the list empty.
        activity.sendBroadcast(new Intent(PhotoSystemIntentUtil.ACTION_PHOTO_CHANGED));
    }

    private void onGridItemClick(int position) {
        // Positions past the images belong to the add cell, which opens the picker only while the
        // list is editable and under the cap.
        if (position >= imagePaths.size()) {
            if (editable && imagePaths.size() < maxCount) {
                chooseSource();
            }
            return;
        }
        Intent intent = new Intent(activity, ImgsGalleryActivity.class);
        // The gallery receives a snapshot, so later list changes do not affect it.
        intent.putStringArrayListExtra(ImgsGalleryActivity.EXTRA_PIC_URLS, new ArrayList<String>(imagePaths));
        intent.putExtra(ImgsGalleryActivity.EXTRA_INDEX, position);
        activity.startActivity(intent);
    }

    private boolean onGridItemLongClick(final int position) {
        if (!editable || position >= imagePaths.size()) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage("删除这张图片？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position was captured at long-press time and the list may have shrunk
                        // while the dialog was open, so the index is checked again.
                        if (position < imagePaths.size()) {
                            imagePaths.remove(position);
                            synchronized (uploadedUrls) {
                                // Stored addresses line up with list positions, so removing one
                                // image makes them all stale and a fresh upload is needed.
                                uploadedUrls.clear();
                                uploadGeneration++;
                            }
                            onImagesChanged();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        // Returning true consumes the long press, so no click follows.
        return true;
    }

    // ---------------- 上传 ----------------

    /** 已上传的图片地址，顺序同图片列表 */
    public ArrayList<String> getUploadedUrls() {
        synchronized (uploadedUrls) {
            // The copy is taken under the lock, so callers never see a list half-written by the
            // worker.
            return new ArrayList<String>(uploadedUrls);
        }
    }

    public void clearUploadedUrls() {
        synchronized (uploadedUrls) {
            uploadedUrls.clear();
            uploadGeneration++;
        }
    }

    /** 清除上传状态，之后可再次上传 */
    public void resetUploadState() {
        uploading = false;
        clearUploadedUrls();
    }

    /** 上传全部图片（正在上传时忽略） */
    public void uploadPhotos() {
        // Ignored while a run is in flight; reuploadAll skips this check.
        if (uploading) {
            return;
        }
        reuploadAll();
    }

    /** 清除已上传地址，重新上传全部图片 */
    public void reuploadAll() {
        // The snapshot is taken on the caller's thread, so list edits made later do not change
        // this run.
        final List<String> paths = new ArrayList<String>(imagePaths);
        clearUploadedUrls();
        // Captured after the clear's increment, so this run holds the current generation.
        final int generation = uploadGeneration;
        uploading = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> urls = new ArrayList<String>();
                boolean ok = true;
                // Stops at the first failure; any partial results are discarded and nothing is
                // stored.
                for (String path : paths) {
                    String url;
                    if (isRemote(path)) {
                        url = path;
                    } else {
                        url = upload(path);
                    }
                    if (url == null) {
                        ok = false;
                        break;
                    }
                    urls.add(url);
                }
                if (ok) {
                    synchronized (uploadedUrls) {
                        // Stores the results only if no clear or delete happened after this run
                        // was scheduled.
                        if (generation == uploadGeneration) {
                            uploadedUrls.clear();
                            uploadedUrls.addAll(urls);
                        }
                    }
                }
                uploading = false;
                if (handler != null) {
                    // The message is sent from the worker thread and the Handler delivers it on
                    // its own looper; an empty list still reports success with no addresses.
                    handler.sendEmptyMessage(ok ? MSG_UPLOAD_SUCCESS : MSG_UPLOAD_FAILED);
                }
            }
        });
    }

    private static boolean isRemote(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }

    private String uploadUrl() {
        String base = null;
        try {
            // Any exception from the preference lookup falls back to the built-in addresses.
            base = PreferenceHelper.getSelectedUrl();
        } catch (Exception e) {
            base = null;
        }
        if (base == null || base.length() == 0) {
            base = online ? ONLINE_UPLOAD_URL : TEST_UPLOAD_URL;
        }
        // A base X becomes "X?method=uploadImage"; a base that already contains "?" gets
        // "&method=uploadImage" instead.
        return base + (base.contains("?") ? "&" : "?") + "method=uploadImage";
    }

    /** 上传一个文件，返回图片地址；失败返回 null */
    private String upload(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        // The timestamp keeps the boundary unique per request; it separates the parts of the body.
        String boundary = "----photopick" + System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(uploadUrl()).openConnection();
            // 15 s to connect and 60 s to read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (passportParams != null) {
                for (Map.Entry<String, String> e : passportParams.toFormFields().entrySet()) {
                    // Each text part is a boundary line, a Content-Disposition header, a blank
                    // line, the UTF-8 value and a CRLF.
                    out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                    out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n")
                            .getBytes("UTF-8"));
                    out.write(e.getValue().getBytes("UTF-8"));
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
            // The filename is URL-encoded so non-ASCII names fit the header; the part is always
            // declared as image/jpeg.
            out.write(("Content-Disposition: form-data; name=\"file\"; filename=\""
                    + URLEncoder.encode(file.getName(), "UTF-8") + "\"\r\n").getBytes("UTF-8"));
            out.write("Content-Type: image/jpeg\r\n\r\n".getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            try {
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            // The closing boundary ends with "--", which marks the end of the body.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.flush();
            out.close();
            // Any status other than 200 counts as failure, other 2xx codes included.
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((n = is.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            is.close();
            return parseUrl(new String(bos.toByteArray(), "UTF-8"));
        } catch (IOException e) {
            // Network and file errors give null, which fails the whole run.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Checks the top-level "url" first, then "data" if it is a string, then "data.url";
     * {"data":{"url":"u"}} gives "u", and a body that is blank or unparsable gives null.
     */
    private static String parseUrl(String body) {
        try {
            JSONObject json = new JSONObject(body);
            String url = json.optString("url", "");
            if (url.length() == 0) {
                Object data = json.opt("data");
                if (data instanceof String) {
                    url = (String) data;
                } else if (data instanceof JSONObject) {
                    url = ((JSONObject) data).optString("url", "");
                }
            }
            return url.length() == 0 ? null : url;
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------- 列表适配器 ----------------

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The add cell appears only while the list is editable and under the cap; 3 images
            // with a cap of 9 give 4 cells, and 9 of 9 give 9.
            boolean showAdd = editable && imagePaths.size() < maxCount;
            return imagePaths.size() + (showAdd ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position < imagePaths.size() ? imagePaths.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Recycled ImageViews are reused; new ones get an 80 dp square layout.
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(activity);
                int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (position >= imagePaths.size()) {
                imageView.setImageResource(addImageRes != 0 ? addImageRes : R.drawable.add_image);
                return imageView;
            }
            String path = imagePaths.get(position);
            if (isRemote(path)) {
                com.bumptech.glide.Glide.with(activity).load(path).placeholder(R.drawable.def_pic)
                        .error(R.drawable.def_pic).into(imageView);
            } else {
                // Thumbnails at 200 px, cached separately from the gallery's 1280 ones.
                Bitmap bitmap = ImageLoadUtil.loadThumbnail(path, 200);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(R.drawable.def_pic);
                }
            }
            return imageView;
        }
    }
}
