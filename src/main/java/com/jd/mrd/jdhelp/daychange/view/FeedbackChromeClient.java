/*
 * A WebChromeClient that answers a page's file input by showing a bottom popup (gallery, camera,
 * cancel) and returning the chosen image's file Uri to the WebView callback. It also shows and
 * hides a shared loading dialog as the page loads. onShowFileChooser stores the callback and shows
 * the popup. A button launches an activity for result, and the host activity must forward its
 * result to handleActivityResult. That method resolves a path through getFilePath, then either
 * delivers a file Uri or cancels. captureIntent marks the camera path, and actionTaken tells the
 * popup's dismiss listener whether to cancel the pending callback.
 */
package com.jd.mrd.jdhelp.daychange.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.io.File;

/**
 * 网页文件选择: 拍照或从相册选取图片后回传给页面
 */
public class FeedbackChromeClient extends WebChromeClient{

    private Activity activity;

    /**
     * Keeps showDialog from being called again while progress stays at 20 or below.
     */
    private boolean dialogShowing;//加载框是否显示中

    public FeedbackChromeClient(Activity activity){
        this.activity = activity;
    }

    /**
     * The two request codes take the same branch in handleActivityResult. getFilePath tells them
     * apart through captureIntent instead.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 5001;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 5002;// 从相册中选择

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Non-null only after takePhoto. pickImage and cancelUpload set it back to null.
     */
    private Intent captureIntent;
    private PopupWindow popupWindow = null;
    private String feedbackDir = Environment.getExternalStorageDirectory().getPath() + "/JDFeedback";// 照相后的图片存放路径
    private String capturePath;// 图片路径
    private String captureFileName;// 图片命名
    /**
     * Set true by the photo and camera buttons so the dismiss listener does not cancel. Reset in
     * handleActivityResult.
     */
    private boolean actionTaken = false;//是否采取了选择文件动作

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true means this client will answer the callback. It stays stored until a
        // result is delivered or cancelUpload sends null.
        uploadMessageArray = filePathCallback;
        showPopupWindow();
        return true;
    }


    /**
     * 显示弹出窗口
     */
    @SuppressWarnings("deprecation")
    private void showPopupWindow() {
        // The popup is built once and reused, so the listeners are attached only on first use.
        if (null == popupWindow) {
            View popupView = activity.getLayoutInflater().inflate(R.layout.mrd_daychange_popupwindows, null);

            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button btn_photo = (Button) popupView.findViewById(R.id.mrd_fb_popup_photo);
            Button btn_camera = (Button) popupView.findViewById(R.id.mrd_fb_popup_camera);
            Button btn_cancel = (Button) popupView.findViewById(R.id.mrd_fb_popup_cancel);
            // A background drawable, combined with focusable and outside-touchable, lets an
            // outside tap or the back key dismiss the popup through the dismiss listener.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            //pop窗口关闭监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Cancel, an outside tap and back all reach here with actionTaken false, so
                    // the page receives null and is not left waiting.
                    if(!actionTaken) {
                        cancelUpload();
                    }
                }
            });

            btn_photo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    pickImage();
                    // The flag must be set before dismiss(), because dismiss runs the dismiss
                    // listener, which would otherwise cancel the upload just started.
                    actionTaken = true;
                    popupWindow.dismiss();
                }
            });

            btn_camera.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    takePhoto();
                    actionTaken = true;
                    popupWindow.dismiss();
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    popupWindow.dismiss();
                }
            });
        }
        // Prevents a second showAtLocation when the chooser is requested again while the popup is
        // visible.
        if(!popupWindow.isShowing()) {
            popupWindow.showAtLocation(getContentView(activity), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(feedbackDir);
        if (!dir.exists())
            dir.mkdir();
        // 指定调用相机拍照后的照片存储的路径
        captureFileName = "feedback" + System.currentTimeMillis() + ".jpg";
        Uri imageUri = Uri.fromFile(new File(feedbackDir, captureFileName));
        capturePath = imageUri.getPath();
        // With EXTRA_OUTPUT the camera writes to this file and the returned data may be null, so
        // the path is later read back from captureIntent.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(captureIntent, PHOTO_REQUEST_TAKEPHOTO);
    }

    /**
     * 从相册中选取
     */
    private void pickImage() {
        // Clearing the camera intent makes getFilePath read the picked image from the returned
        // data rather than from an earlier capture.
        captureIntent = null;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), PHOTO_REQUEST_GALLERY);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        actionTaken = false;
        if (resultCode == Activity.RESULT_OK) {
            String filepath;
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                case PHOTO_REQUEST_GALLERY:
                    // Lollipop and later use the Uri[] callback stored by onShowFileChooser; older
                    // versions use the single-Uri callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (null == uploadMessageArray) {
                            // With no pending callback there is nothing to answer, so the method
                            // returns without cancelling.
                            return;
                        }
                        filepath = getFilePath(captureIntent, data);
                        // The file must actually exist. Otherwise a toast is shown and null is
                        // delivered, so the page's file input can be used again.
                        if (FeedbackChromeClient.fileExists(filepath)) {
                            uploadMessageArray.onReceiveValue(new Uri[]{Uri.fromFile(new File(filepath))});
                        } else {
                            Toast.makeText(activity, "文件路径错误，请稍后重试", Toast.LENGTH_SHORT).show();
                            cancelUpload();
                        }
                    } else {
                        if (null == uploadMessage) {
                            return;
                        }
                        filepath = getFilePath(captureIntent, data);
                        if (FeedbackChromeClient.fileExists(filepath)) {
                            uploadMessage.onReceiveValue(Uri.fromFile(new File(filepath)));
                        } else {
                            Toast.makeText(activity, "文件路径错误，请稍后重试", Toast.LENGTH_SHORT).show();
                            cancelUpload();
                        }
                    }
                    break;

                // An unknown request code with RESULT_OK leaves any pending callback untouched.
                default:
                    break;
            }
        } else {
            // Any non-OK result, such as backing out of the camera or gallery, delivers null.
            cancelUpload();
        }

    }

    private View getContentView(Activity activity) {
        // The first child of the content FrameLayout is the activity's root view, used only as the
        // popup's anchor.
        return ((FrameLayout) ((ViewGroup) activity.getWindow().getDecorView()).findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 获取图片文件路径
     *
     * @param mCaptureUri 照相的Action 返回时data为null,所以需取出之前设置的值
     * @param data 选取图片返回的数据
     * @return 图片文件路径, 取不到时为null
     */
    private String getFilePath(Intent mCaptureUri, Intent data) {
        try {
            // On the camera path, only a file-scheme Uri yields a path. Anything else returns null
            // even if data is present.
            if (mCaptureUri != null) {// 照相uri不为空时，返回照相图片的Path
                Uri tempUri = (Uri) mCaptureUri.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (tempUri != null) {
                    String scheme = tempUri.getScheme();
                    if (scheme != null && scheme.startsWith(ContentResolver.SCHEME_FILE)) {
                        return tempUri.getPath();
                    }
                }
                return null;
            }
            if (data != null) {// 选取图片时，返回数据的处理
                String filePath = null;
                Uri uri = data.getData();
                if (uri != null) {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Queries the MediaStore DATA column for the absolute path. If there is no
                    // cursor or no row, filePath stays null.
                    Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null, null);
                    if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
                        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        filePath = actualimagecursor.getString(actual_image_column_index);
                    }
                }
                return filePath;
            }
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * 判断文件路径是否存在
     * @param pathString 文件路径
     * @return 路径非空且文件存在时为true
     */
    private static boolean fileExists(String pathString) {
        // A null or empty path counts as not existing.
        if (TextUtils.isEmpty(pathString))
            return false;

        File file = new File(pathString);
        if (!file.exists())
            return false;

        return true;
    }

    /**
     * 取消文件上传 "onShowFileChooser"
     */
    private void cancelUpload(){
        // The array callback takes precedence, and only one callback is answered per call. Nulling
        // it prevents a second onReceiveValue.
        if(uploadMessageArray != null){
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }else if(uploadMessage != null){
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        captureIntent = null;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);


        // Example: progress 10 shows the dialog once, 50 does nothing, and 100 hides it and clears
        // the flag so the next load can show it again.
        if (newProgress <= 20 && !dialogShowing) {
            NetworkConstant.getDialog().showDialog(activity);
            dialogShowing = true;
        }

        if (newProgress == 100) {
            NetworkConstant.getDialog().dismissDialog(activity);
            dialogShowing = false;
        }
    }
}
