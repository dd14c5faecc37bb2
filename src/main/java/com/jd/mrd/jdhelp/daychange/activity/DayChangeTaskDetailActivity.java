/*
 * Shows one task passed in the "taskInfo" extra and renders a 700-pixel QR code of its link, or of
 * an expiry message when the task's end time has passed. From here the user can save the screen
 * area holding the code as an image, open DayChangeScanCodeActivity on the task link, or open a
 * share popup. Saving reads the layout's drawing cache after a 100 ms delay on the main-thread
 * handler and stores the file path in savedImagePath. Sharing reads that path, waiting another 100
 * ms when no save has finished yet. Clicks on the popup's icons arrive in this activity's onClick.
 */
package com.jd.mrd.jdhelp.daychange.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.jdhelp.daychange.bean.UserTaskListDto;
import com.jd.mrd.jdhelp.daychange.utils.DayChangeSharePopupWindows;
import com.jd.mrd.jdhelp.largedelivery.utils.QRCodeUtil;
import com.jd.mrd.share.Impl.factory.QQShareFactory;
import com.jd.mrd.share.Impl.factory.WechatShareFactory;
import com.jd.mrd.share.Interface.IShare;
import com.jd.mrd.share.Interface.IShareCallBack;
import com.jd.mrd.share.bean.ImageShareBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 任务详情界面：展示任务二维码，可保存、分享或录入信息
 */
public class DayChangeTaskDetailActivity extends BaseActivity implements View.OnClickListener, IShareCallBack {

    private TextView taskNoView;
    private TextView areaGroupView;
    private TextView supplyNameView;
    private TextView expirationView;
    private ImageView qrImageView;
    private TextView contactView;
    private Button downloadButton, fillInButton, shareButton;
    /**
     * Replaced in initData by the intent extra and may become null then; the fill-in branch of
     * onClick reads its end time without a check.
     */
    private UserTaskListDto taskDto = new UserTaskListDto();
    private LinearLayout saveLayout;
    private Bitmap qrBitmap = null, drawingBitmap = null;
    /**
     * Created on each share-button click; every popup-icon branch in onClick dismisses it, so
     * those branches assume the popup was opened first.
     */
    private DayChangeSharePopupWindows sharePopup = null;
    /**
     * Holds either the worker link for the task or the expiry text. The same value is encoded into
     * the QR code and passed as "url" to the web screen.
     */
    private String taskUrl = "";
    private View rootView;
    /**
     * shareQrCode compares against this value: 0 picks the Wechat factory, and any other value
     * picks the QQ factory.
     */
    private static int wechatShareType = 0;
    private static int qqShareType = 1;
    /**
     * An empty string means no image is saved yet. Once set by the save runnable it is reused, so
     * later shares skip saving again.
     */
    private String savedImagePath = "";
    private IShare shareInstance;
    /**
     * Created during activity construction with no arguments, so it posts to the main thread's
     * looper. Saves and delayed shares run there in posting order.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so the share popup can be anchored on it.
        rootView = getLayoutInflater().inflate(R.layout.daychange_activity_task_detail, null);
        setContentView(rootView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务详情");
        taskNoView = (TextView) findViewById(R.id.tv_task_no);
        areaGroupView = (TextView) findViewById(R.id.tv_area_group);
        supplyNameView = (TextView) findViewById(R.id.tv_supply_name);
        expirationView = (TextView) findViewById(R.id.tv_expiration_time);
        qrImageView = (ImageView) findViewById(R.id.iv_code);
        contactView = (TextView) findViewById(R.id.tv_contact_info);
        downloadButton = (Button) findViewById(R.id.btn_download_code);
        fillInButton = (Button) findViewById(R.id.btn_fill_in_info);
        shareButton = (Button) findViewById(R.id.btn_share_code);
        saveLayout = (LinearLayout) findViewById(R.id.lv_save_bitmap);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        taskDto = (UserTaskListDto) getIntent().getSerializableExtra("taskInfo");
        if (null != taskDto) {
            taskNoView.setText("任务编号：" + taskDto.getTaskCode());
            areaGroupView.setText("区域分组：" + taskDto.getAreaGroupName());
            supplyNameView.setText(taskDto.getServiceCompanyName());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.PRC);
            expirationView.setText(sdf.format(taskDto.getEndTime()));

            contactView.setText("联系人：" + taskDto.getUserName() + "   " + taskDto.getPhone());
            // Expiry is judged once, against the time the screen opens. An expired task gets the
            // message text encoded instead of the link.
            if (new Date().after(taskDto.getEndTime())) {
                taskUrl = "该任务已过期！";
            } else {
                taskUrl = "https://feedback.shop.example/wx/newfeedback/worker?taskCode=" + taskDto.getTaskCode();
            }
            try {
                // On WriterException qrBitmap stays null and the image view keeps its layout
                // default.
                qrBitmap = QRCodeUtil.createQRCode(taskUrl, 700);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            if (null != qrBitmap) {
                qrImageView.setImageBitmap(qrBitmap);
            }
        }
    }

    @Override
    public void setListener() {
        downloadButton.setOnClickListener(this);
        fillInButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_download_code) {
            saveLayoutAsImage(saveLayout);
        } else if (v.getId() == R.id.btn_fill_in_info) {

            // Expiry is checked again at click time, because a task can expire while this screen
            // is open.
            if (new Date().after(taskDto.getEndTime())) {
                toast("该任务已过期！", Toast.LENGTH_SHORT);
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, DayChangeScanCodeActivity.class);
            intent.putExtra("url", taskUrl);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_share_code) {
            sharePopup = new DayChangeSharePopupWindows(DayChangeTaskDetailActivity.this, rootView);
        } else if (v.getId() == R.id.iv_share_weixin_friend) {
            // Each icon saves first if needed, then shares. The *_friend and qq_zone icons pass
            // false as the share-to-session flag, and the plain icons pass true.
            if (TextUtils.isEmpty(savedImagePath)) {
                saveLayoutAsImage(saveLayout);
            }
            shareWhenSaved(false, wechatShareType);
            sharePopup.dismiss();
        } else if (v.getId() == R.id.iv_share_weixin) {
            if (TextUtils.isEmpty(savedImagePath)) {
                saveLayoutAsImage(saveLayout);
            }
            shareWhenSaved(true, wechatShareType);
            sharePopup.dismiss();
        } else if (v.getId() == R.id.iv_share_qq_zone) {
            if (TextUtils.isEmpty(savedImagePath)) {
                saveLayoutAsImage(saveLayout);
            }
            shareWhenSaved(false, qqShareType);
            sharePopup.dismiss();
        } else if (v.getId() == R.id.iv_share_qq) {
            if (TextUtils.isEmpty(savedImagePath)) {
                saveLayoutAsImage(saveLayout);
            }
            shareWhenSaved(true, qqShareType);
            sharePopup.dismiss();
        } else if (v.getId() == R.id.share_cancel_but) {
            sharePopup.dismiss();
        } else if (v.getId() == R.id.pop_parent) {
            sharePopup.dismiss();
        }
    }

    /**
     * The path in drawable must point to an image file. context is cast to both Activity and
     * IShareCallBack, so it must be this activity. An empty path only shows a failure toast.
     */
    public void shareQrCode(String drawable, boolean isWechatFriend, Context context, int isWechat) {
        if (!TextUtils.isEmpty(drawable)) {
            ImageShareBean imageShareBean = new ImageShareBean((Activity) context);
            imageShareBean.setTitle("任务二维码");
            imageShareBean.setDescription("任务");
            imageShareBean.setImagePath(drawable);
            imageShareBean.setShareToSession(isWechatFriend);
            //设置分享回调
            imageShareBean.setShareCallBack((IShareCallBack) context);

            //微信分享
            if (isWechat == wechatShareType) {
                shareInstance = new WechatShareFactory(imageShareBean).createImageShare();//创建图片分享具体实现
            } else {
                //QQ分享
                shareInstance = new QQShareFactory(imageShareBean).createImageShare();
            }
            //执行分享
            shareInstance.share();
        } else {
            toast("分享失败！", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Share results from either factory come back through these three callbacks, which only show a
     * toast.
     */
    @Override
    public void success(Object object) {
        toast("分享成功！", Toast.LENGTH_SHORT);
    }

    @Override
    public void error(Object errorType) {
        toast("分享失败！", Toast.LENGTH_SHORT);
    }

    @Override
    public void cancel() {
        toast("分享取消！", Toast.LENGTH_SHORT);
    }

    /**
     * Shares the saved image, waiting for a pending save to finish first.
     */
    private void shareWhenSaved(final boolean isWechatFriend, final int shareType) {
        // Trace of an unsaved share: saveLayoutAsImage posted its runnable 100 ms out, and this
        // posts another 100 ms out. Equal-time messages on one handler run in posting order, so
        // the save has set savedImagePath before this reads it. If the save failed, the path is
        // still "" and shareQrCode shows the failure toast.
        if (!TextUtils.isEmpty(savedImagePath)) {
            shareQrCode(savedImagePath, isWechatFriend, this, shareType);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shareQrCode(savedImagePath, isWechatFriend, DayChangeTaskDetailActivity.this, shareType);
            }
        }, 100);
    }

    /**
     * 将布局转为图片并保存
     */
    private void saveLayoutAsImage(final LinearLayout layout) {

        // The cache is enabled and built now, but read only after 100 ms. It is destroyed once the
        // file is written.
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawingBitmap = layout.getDrawingCache();
                // The file name is the current millisecond time followed by "code.png", so saves
                // made in different milliseconds never reuse a name.
                savedImagePath = saveBitmap(drawingBitmap, System.currentTimeMillis() + "code" + ".png");
                layout.destroyDrawingCache();
            }
        }, 100);
    }

    /**
     * 保存图片到本地
     *
     * @param bmp      要保存的bitmap
     * @param filename 要保存的文件名
     */
    public String saveBitmap(Bitmap bmp, String filename) {

        // Returns "" when there is no bitmap or external storage is not mounted; callers treat ""
        // as not saved. An IOException while writing is logged and also returns "".
        if (null == bmp) {
            return "";
        }

        // Without mounted external storage nothing is written and "" is returned.
        String storage = Environment.getExternalStorageState();
        if (!storage.equals(Environment.MEDIA_MOUNTED)) {
            return "";
        }

        File sdcarddir = Environment.getExternalStorageDirectory();
        // Images go into an "AppImages" folder at the external storage root, created on first use.
        File file = new File(sdcarddir, "AppImages");
        if (!file.exists()) {
            file.mkdirs();
        }
        File imageFile = new File(file, filename);
        BufferedOutputStream bos = null;

        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            bos = new BufferedOutputStream(new FileOutputStream(imageFile));
            // The bitmap is compressed as JPEG at quality 90 of 100.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
            // After recycle the bitmap can no longer be drawn; here it is the drawing-cache bitmap
            // that is destroyed right after.
            bmp.recycle();
            System.gc();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closes the stream again when the write threw before reaching close.
            if (null != bos) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Also adds the file to the system image gallery. A FileNotFoundException here is only
            // logged, and the save still counts as done.
            MediaStore.Images.Media.insertImage(this.getContentResolver(), imageFile.getAbsolutePath(), filename, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the new file, so gallery apps can see it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imageFile.getPath())));
        toast("保存成功", Toast.LENGTH_SHORT);
        return imageFile.getAbsolutePath();
    }
}
