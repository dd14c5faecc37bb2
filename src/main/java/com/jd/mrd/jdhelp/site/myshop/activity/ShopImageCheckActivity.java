/*
 * Lets an inspector score a store's appearance, attach photos and submit both. Selected photos are
 * held in the static list Bimp.selectedImages; the camera's photo path comes back through
 * onActivityResult. For a completed plan, the saved score and image URLs are loaded and editing is
 * switched off. Sending validates the score, compresses every photo and uploads each one
 * separately. Only after the last successful upload does it post the score with the collected
 * URLs. onDestroy clears the shared list and the image folders.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.device.SoftInputUtils;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.ImageCheckInfo;
import com.jd.mrd.jdhelp.site.bean.ImageCheckInfoSubmit;
import com.jd.mrd.jdhelp.site.bean.MessageServiceResponse;
import com.jd.mrd.jdhelp.site.bean.UploadImageBean;
import com.jd.mrd.jdhelp.site.myshop.adapter.ImageGridAdapter;
import com.jd.mrd.jdhelp.site.myshop.util.Bimp;
import com.jd.mrd.jdhelp.site.myshop.util.FileUtils;
import com.jd.mrd.jdhelp.site.myshop.util.ImageItem;
import com.jd.mrd.jdhelp.site.myshop.util.PopupWindows;
import com.jd.mrd.jdhelp.site.myshop.util.PublicWay;
import com.jd.mrd.jdhelp.site.myshop.util.Res;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopImageCheckActivity extends BaseActivity
        implements TextView.OnEditorActionListener, IHttpUploadAndDownloadCallBack {
    private GridView gridView;
    private ImageGridAdapter adapter;
    private PopupWindow popupWindow = null;
    private View rootView;
    private String logTag = getClass().getSimpleName();
    private EditText scoreEdit;
    /**
     * Compared in loadData with the completed-status string; it decides whether the saved check is
     * fetched.
     */
    private String state;
    private String shopNo;
    private String cameraImagePath = "";
    private Button sendButton;
    /**
     * Decides edit mode: when it equals the completed status, sending, score focus and the exit
     * dialog are turned off.
     */
    private String planStatus;//巡检计划状态
    private String signedId;
    private LinearLayout titleBackLayout;
    /**
     * Reused buffer for the image paths the server returns for a saved check.
     */
    private List<String> shopImages = new ArrayList<>();

    /**
     * Paths of the compressed copies to upload. It is cleared on each send, and its size is the
     * count the uploads must reach.
     */
    private List<String> uploadPaths = new ArrayList<>();
    /**
     * Image URLs returned by successful uploads, appended in the order responses arrive and
     * submitted once their count equals uploadPaths.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Res.init(this);
        PublicWay.activities.clear();
        // Clearing the list first leaves this activity as its only entry. A soft reference is
        // stored, so the list alone does not hold the activity strongly.
        PublicWay.activities.add(new SoftReference<BaseActivity>(this));
        // The inflated root is kept so it can be passed to PopupWindows when the add cell is
        // tapped.
        rootView = getLayoutInflater().inflate(R.layout.activity_shopimage_check, null);
        setContentView(rootView);

        // initViews must run before loadData, which uses scoreEdit and gridView. setListener comes
        // last because it reads planStatus set in loadData.
        initViews();
        loadData();
        setListener();
    }

    /**
     * Left empty; onCreate calls initViews and loadData instead of these two overrides.
     */
    @Override public void initView(Bundle savedInstanceState) {

    }

    @Override public void initData(Bundle savedInstanceState) {

    }

    public void initViews() {
        setBarTitel("门店形象检查");
        gridView = (GridView) findViewById(R.id.gv_shopcheck_imgs);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        titleBackLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        scoreEdit = (EditText) findViewById(R.id.et_shop_scores);
        sendButton = (Button) findViewById(R.id.btn_send);
    }

    public void loadData() {
        // Set here and reset to null in onDestroy.
        PublicWay.activityClass = ShopImageCheckActivity.class;
        state = getIntent().getStringExtra("state");
        shopNo = getIntent().getStringExtra("shopNo");
        signedId = getIntent().getStringExtra("signedId");
        planStatus = getIntent().getStringExtra("planStatus");
        // state must be non-null. For a completed check, the saved score and images are requested,
        // and the answer arrives in onSuccessCallBack with a tag ending in
        // getImageCheckByShopNoAndMonth.
        if (state.equals("已完成")) {
            SiteSendRequestControl.getImageCheckByShopNoAndMonth(this, this, shopNo, null);
            //已完成时清除得分输入框的焦点
            scoreEdit.clearFocus();
        }
        adapter = new ImageGridAdapter(ShopImageCheckActivity.this, planStatus);
        adapter.notifyDataSetChanged();
        gridView.setAdapter(adapter);
    }

    //设置监听器
    @Override public void setListener() {
        scoreEdit.setOnEditorActionListener(this);
        // Completed plans get a grey, inert send button, an unfocusable score field and the plain
        // back button. Otherwise the title back area asks before leaving.
        if (planStatus.equals("已完成")) {
            sendButton.setBackgroundColor(Color.parseColor("#aeaeae"));
            sendButton.setOnClickListener(null);
            scoreEdit.setFocusable(false);
            setBackBtn();
        } else {
            sendButton.setOnClickListener(this);
            titleBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    PublicWay.showExitDialog(ShopImageCheckActivity.this);
                }
            });
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                    long arg3) {
                //隐藏键盘
                scoreEdit.clearFocus();
                SoftInputUtils.hideSoftInput(scoreEdit, ShopImageCheckActivity.this);
                // The grid has one cell past the last image. With 3 images, positions 0 to 2 open
                // the large-image view and position 3 opens the add popup.
                if (position == Bimp.selectedImages.size()) {//点击+号
                    popupWindow = new PopupWindows(ShopImageCheckActivity.this, rootView);
                } else { //查看大图
                    Intent intent = new Intent(ShopImageCheckActivity.this, ImageGalleryActivity.class);
                    intent.putExtra("position", "1");//查看大图用到的
                    intent.putExtra("ID", position);//查看大图用到的
                    startActivity(intent);
                }
            }
        });
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        // popupWindow is the one created by the last add-cell tap; dismiss needs it to be
        // non-null.
        if (R.id.btn_popupwindows_camera == v.getId()) {  //调用系统照相机
            // Keeps the photo's target path so onActivityResult can add it when the camera
            // returns.
            cameraImagePath = PublicWay.takePhoto(this);
            popupWindow.dismiss();
        } else if (R.id.btn_popupwindows_Photo == v.getId()) { //从图库中获取
            Intent intent = new Intent(this, AlbumActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
            popupWindow.dismiss();
        } else if (R.id.btn_popupwindows_cancel == v.getId()) {  //如果不想添加图片
            popupWindow.dismiss();
        } else if (R.id.lv_bar_titel_back == v.getId()) {
            //标题栏返回不在此处理
        } else if (R.id.btn_send == v.getId()) {//表示发布按钮

            // Validation stops before any upload. An empty field, or a value outside 1 to 100,
            // refocuses and selects the text. For example, 0 and 101 are rejected and 100 passes.
            if (TextUtils.isEmpty(scoreEdit.getText().toString())) {
                toast("请输入巡店得分！", Toast.LENGTH_SHORT);
                scoreEdit.requestFocus();
                scoreEdit.selectAll();
                return;
            } else if (Integer.parseInt(scoreEdit.getText().toString()) > 100
                    || Integer.parseInt(scoreEdit.getText().toString()) < 0
                    || Integer.parseInt(scoreEdit.getText().toString()) == 0) {
                toast("请输入0~100之间的整数！", Toast.LENGTH_SHORT);
                scoreEdit.requestFocus();
                scoreEdit.selectAll();
                return;
            }
            //上传图片

            uploadPaths.clear();
            if (Bimp.selectedImages.size() <= 0) {
                Toast.makeText(ShopImageCheckActivity.this, "请先添加图片", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < Bimp.selectedImages.size(); i++) {
                    // An empty compressed path is skipped, so fewer paths than images may be
                    // uploaded. If none remain, nothing is sent.
                    String str = FileUtils.compressImage(Bimp.selectedImages.get(i).getUploadImagePath());
                    JDLog.debug("ShopImageCheck", i + "===============" + str);
                    if(!TextUtils.isEmpty(str)){
                        uploadPaths.add(str);
                    }
                }
                if (uploadPaths.isEmpty()) {
                    Toast.makeText(ShopImageCheckActivity.this, "图片上传失败！", Toast.LENGTH_LONG).show();
                    return;
                }
                // The loading dialog is shown before the uploads are started.
                NetworkConstant.getDialog().showDialog(ShopImageCheckActivity.this);
                uploadImages(uploadPaths);
            }
        }
    }

    /**
     * Starts one upload per path without waiting, and each result arrives separately in
     * onSuccessCallBack. uploadedUrls is cleared first so the count starts from zero for this
     * send.
     */
    public void uploadImages(List<String> imageList) {
        uploadedUrls.clear();
        for (int i = 0; i < imageList.size(); i++) {
            SiteSendRequestControl.uploadImage(this, this, imageList.get(i));
        }
    }

    @Override protected void onRestart() {
        // Refreshes the grid on return from other screens, since the static selection may have
        // changed meanwhile.
        adapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is handled as the camera result. A photo is added only while fewer than 9
        // are selected, the result is OK and a path was recorded.
        if (requestCode == 1) {
            if (Bimp.selectedImages.size() < 9 && resultCode == RESULT_OK) {
                ImageItem imageItem = new ImageItem();
                if (!TextUtils.isEmpty(cameraImagePath)) {
                    imageItem.setImagePath(cameraImagePath);
                    Bimp.selectedImages.add(imageItem);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back on an open plan asks through the exit dialog, and back on a completed plan
        // finishes. Every back press returns true, so the default handling is skipped; other keys
        // go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && !planStatus.equals("已完成")) {
            PublicWay.showExitDialog(this);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && planStatus.equals("已完成")) {
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override public <T> void onSuccessCallBack(T data, String tag) {
        super.onSuccessCallBack(data, tag);
        // data.toString() needs data to be non-null.
        JDLog.info(logTag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        if (tag.endsWith("getImageCheckByShopNoAndMonth")) {
            // Server images replace any local selection.
            Bimp.selectedImages.clear();
            ImageCheckInfo response = (ImageCheckInfo) data;
            if (response != null) {
                // The cast truncates the float score; for example, 87.6 shows as 87.
                int score = (int) response.getScore();
                scoreEdit.setText("" + score);
                shopImages.clear();
                // getShopImages must not return null, or addAll throws.
                shopImages.addAll(response.getShopImages());
                for (int i = 0; i < shopImages.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImagePath(shopImages.get(i));
                    Bimp.selectedImages.add(imageItem);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (tag.endsWith("imageCheck")) {
            MessageServiceResponse checkResponse = (MessageServiceResponse) data;
            if (checkResponse != null) {
                int code = checkResponse.getStatusCode();
                // Only status 0 counts as success and closes the screen; any other status leaves
                // it open without a message.
                if (code == 0) {
                    toast("提交成功！", Toast.LENGTH_SHORT);
                    finish();
                }
            }
        } else if (tag.endsWith("upload_image")) {
            UploadImageBean responseUpload = (UploadImageBean) data;
            Map<String, Object> uploadInfo = responseUpload.getData();
            // The result value is cast to String. "true" in any letter case parses to true, and
            // anything else, including null, parses to false.
            boolean flag = Boolean.parseBoolean((String) uploadInfo.get("result"));
            if (!flag) {
                Toast.makeText(ShopImageCheckActivity.this, "图片上传失败！", Toast.LENGTH_LONG).show();
            } else {
                uploadedUrls.add((String) uploadInfo.get("imageUrl"));
                // With three paths, the third successful upload triggers the submit. A failed
                // upload only toasts, so the count never matches and nothing is submitted for that
                // send.
                if(uploadedUrls.size() == uploadPaths.size()){
                    //获取巡店信息，并提交服务器
                    ImageCheckInfoSubmit resultResponse = new ImageCheckInfoSubmit();
                    resultResponse.setDbid(signedId);
                    // The text already passed integer validation, so for example "85" is sent as
                    // 85.0.
                    resultResponse.setScore(Float.parseFloat(scoreEdit.getText().toString()));
                    resultResponse.setShopImages(uploadedUrls);
                    SiteSendRequestControl.imageCheck(this, this, resultResponse);
            }}
        } else {
            toast("请求失败！", Toast.LENGTH_LONG);
        }
    }
    @Override public void onLoading(long total, long current, boolean isUploading) {

    }
    @Override public void onDestroy() {
        super.onDestroy();
        // Clears the static selection and the image folders so the next session starts empty.
        Bimp.selectedImages.clear();
        //清除压缩图片的文件夹
        FileUtils.clearPhotoDir();
        FileUtils.clearSdCache();
        FileUtils.clearDir(FileUtils.compressDir);
        PublicWay.activityClass = null;
        PublicWay.activities.clear();
    }

    /**
     * The keyboard action on the score field only clears focus and hides the keyboard. Returning
     * false still lets the default action run.
     */
    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.et_shop_scores) {
            scoreEdit.clearFocus();
            SoftInputUtils.hideSoftInput(scoreEdit, this);
        }
        return false;
    }
}
