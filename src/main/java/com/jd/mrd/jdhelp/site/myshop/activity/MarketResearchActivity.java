/*
 * Collects a written market-research result and supporting photos for a shop, uploads the photos
 * and submits both. Intent extras pick the shop and decide whether the screen is read-only. When
 * state is "已完成", the stored analysis fills the text box and the image grid. Images are held in
 * the static Bimp.selectedImages list, which grid clicks, the camera result, sending and server
 * callbacks all share, and onDestroy empties it. Sending requires text and at least one image,
 * compresses and uploads each image, and submits after the last expected URL arrives.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.app.Activity;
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
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MarketAnalysisInfo;
import com.jd.mrd.jdhelp.site.bean.MessageServiceResponse;
import com.jd.mrd.jdhelp.site.bean.SubmitMarketAnalysisInfo;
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

/**
 * 市场情况调研
 */
public class MarketResearchActivity extends BaseActivity implements
        IHttpUploadAndDownloadCallBack
{
    /**
     * 拍照弹出框
     */
    private PopupWindow popupWindow = null;
    private LinearLayout titleBackLayout;
    private View rootView;
    private GridView imageGridView;
    private ImageGridAdapter imageAdapter;
    private Button sendButton;
    /**
     * Holds the research result. It is read again when the final upload reply arrives, not when
     * send is tapped.
     */
    private EditText resultEditText;
    /**
     * Log tag. onSuccessCallBack's tag parameter shadows it, so that method logs with this.tag.
     */
    private String tag = getClass().getSimpleName();
    /**
     * state triggers loading the stored analysis, and planStatus sets editability. Both are
     * compared with equals, so both extras must be present. signedId is sent as the dbid.
     */
    private String state, shopNo, signedId, planStatus;
    /**
     * Filled by PublicWay.takePhoto and consumed in onActivityResult. While it is empty, no shot
     * is added.
     */
    private String cameraImagePath = "";
    private List<String> marketImages = new ArrayList<>();
    /**
     * Compressed files of the current send. Its size sets how many upload replies are awaited.
     */
    private List<String> imgPath = new ArrayList<String>();
    /**
     * URLs from successful uploads, in callback order.
     */
    private List<String> uploadImageStrs = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Res.init(this);
        // Leaves only this activity in PublicWay.activities, held softly.
        PublicWay.activities.clear();
        PublicWay.activities.add(new SoftReference(this));
        rootView = getLayoutInflater().inflate(
                R.layout.activity_market_research, null);
        setContentView(rootView);
        // initView comes first, because initData and setListener use the views it finds.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        setBarTitel("市场情况调研");
        imageGridView = (GridView) findViewById(R.id.gv_marketresearch_imgs);
        imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        titleBackLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        sendButton = (Button) findViewById(R.id.btn_send);
        resultEditText = (EditText) findViewById(R.id.et_marketresearch_result);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        PublicWay.activityClass = MarketResearchActivity.class;
        state = getIntent().getStringExtra("state");
        shopNo = getIntent().getStringExtra("shopNo");
        signedId = getIntent().getStringExtra("signedId");
        planStatus = getIntent().getStringExtra("planStatus");
        // Only a completed record is fetched. Clearing focus keeps the text box from taking input
        // focus while it is being filled.
        if (state.equals("已完成"))
        {
            SiteSendRequestControl.getMarketAnalysisByShopNoAndMonth(this,
                    this, shopNo, null);
            resultEditText.clearFocus();
        }
        imageAdapter = new ImageGridAdapter(this, planStatus);
        imageAdapter.notifyDataSetChanged();
        imageGridView.setAdapter(imageAdapter);
    }

    @Override
    public void setListener()
    {
        // A completed plan also makes the text box unfocusable, so the stored result cannot be
        // edited. Send is greyed out and detached.
        if (planStatus.equals("已完成"))
        {
            sendButton.setBackgroundColor(Color.parseColor("#aeaeae"));
            sendButton.setOnClickListener(null);
            resultEditText.setFocusable(false);
            this.setBackBtn();
        } else
        {
            sendButton.setOnClickListener(this);
            titleBackLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PublicWay.showExitDialog(MarketResearchActivity.this);
                }
            });
        }
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // The cell just past the last image opens the photo-source popup. For example,
                // with 2 images, position 2 opens the popup, while 0 or 1 opens the gallery at
                // that image.
                if (position == Bimp.selectedImages.size())
                {
                    popupWindow = new PopupWindows(MarketResearchActivity.this,
                            rootView);
                } else
                {
                    Intent intent = new Intent(MarketResearchActivity.this,
                            ImageGalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    MarketResearchActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // These ids come from the popup. popupWindow exists only after the add cell has been
        // tapped. The camera branch keeps takePhoto's path for onActivityResult.
        if (R.id.pop_parent == v.getId())
        {
            popupWindow.dismiss();
        } else if (R.id.btn_popupwindows_camera == v.getId())
        {
            // 拍照
            cameraImagePath = PublicWay.takePhoto(this);
            popupWindow.dismiss();
        } else if (R.id.btn_popupwindows_Photo == v.getId())
        {// 从相册选择
            Intent intent = new Intent(MarketResearchActivity.this,
                    AlbumActivity.class);
            // No request code is used here. The grid is refreshed in onRestart instead.
            startActivity(intent);
            overridePendingTransition(R.anim.activity_translate_in,
                    R.anim.activity_translate_out);
            popupWindow.dismiss();
        } else if (R.id.btn_popupwindows_cancel == v.getId())
        {
            popupWindow.dismiss();
        } else if (R.id.lv_bar_titel_back == v.getId())
        {
            // 返回上一页面不做操作
        } else if (R.id.btn_send == v.getId())
        {
            String result = resultEditText.getText().toString();
            // The text is checked before the images, so a missing result is reported first.
            if (TextUtils.isEmpty(result))
            {
                toast("请输入市场调研结果！", Toast.LENGTH_SHORT);
                return;
            }

            imgPath.clear();
            if (Bimp.selectedImages.size() <= 0)
            {
                Toast.makeText(this, "请先添加图片!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Images whose compression yields an empty path are skipped. For example, 4 selected
            // with 1 failing leaves 3 uploads to wait for.
            for (int i = 0; i < Bimp.selectedImages.size(); i++)
            {
                String uploadImage = Bimp.selectedImages.get(i)
                        .getUploadImagePath();
                String imgpath = FileUtils.compressImage(uploadImage);
                if (!TextUtils.isEmpty(imgpath))
                {
                    imgPath.add(imgpath);
                }
            }
            if (imgPath.isEmpty())
            {
                Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
                return;
            }
            // The loading dialog is shown before any request goes out.
            NetworkConstant.getDialog().showDialog(this);
            uploadImages(imgPath);
        }
    }

    /**
     * 批量上传图片
     * 
     * @param imgPaths
     */
    public void uploadImages(List<String> imgPaths)
    {
        // Clearing the old URLs makes the count in onSuccessCallBack compare only this batch. Each
        // file is a separate request whose reply carries a tag ending in upload_image.
        uploadImageStrs.clear();
        for (int i = 0; i < imgPaths.size(); i++)
        {
            SiteSendRequestControl.uploadImage(MarketResearchActivity.this, this,
                    imgPaths.get(i));
        }
    }

    @Override
    protected void onRestart()
    {
        // Redraws the grid from the shared selection when this screen comes back to the front.
        imageAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag)
    {
        // The suffix of the tag picks the branch. Unmatched tags show a request-failed toast.
        super.onSuccessCallBack(data, tag);
        JDLog.debug(this.tag, "========onSuccessCallBack==========tag:" + tag
                + "===data:" + data.toString());
        if (tag.endsWith("getMarketAnalysisByShopNoAndMonth"))
        {
            // The selection is cleared even if the record is null.
            Bimp.selectedImages.clear();
            MarketAnalysisInfo marketAnalysisInfo = (MarketAnalysisInfo) data;
            if (marketAnalysisInfo != null)
            {
                // Appending "" makes a String, so a null result shows as the text null.
                resultEditText.setText(marketAnalysisInfo.getMarketResults()
                        + "");
                marketImages.clear();
                marketImages.addAll(marketAnalysisInfo.getMarketImages());
                for (int i = 0; i < marketImages.size(); i++)
                {
                    ImageItem item = new ImageItem();
                    item.setImagePath(marketImages.get(i));
                    Bimp.selectedImages.add(item);
                }
                imageAdapter.notifyDataSetChanged();
            }
        } else if (tag.endsWith("marketAnalysis"))
        {
            MessageServiceResponse messageServiceResponse = (MessageServiceResponse) data;
            // Only status code 0 shows success and finishes the screen. Any other reply does
            // nothing.
            if ((messageServiceResponse != null)
                    && (messageServiceResponse.getStatusCode() == 0))
            {
                toast("提交成功！", Toast.LENGTH_SHORT);
                finish();
            }
        } else if (tag.endsWith("upload_image"))
        {
            UploadImageBean img = (UploadImageBean) data;
            Map<String, Object> map = img.getData();
            // Only a result string equal to "true", ignoring case, counts as success.
            boolean result = Boolean.parseBoolean((String) map.get("result"));
            // A failed upload adds no URL, so this batch never reaches the submit step.
            if (!result)
            {
                Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
                return;
            }
            uploadImageStrs.add((String) map.get("imageUrl"));
            // With 3 compressed files, the third URL triggers submitMarketAnalysis. It carries all
            // 3 URLs and whatever text the box holds at that moment.
            if (uploadImageStrs.size() == imgPath.size())
            {
                SubmitMarketAnalysisInfo msubmitMarketAnalysisInfo = new SubmitMarketAnalysisInfo();
                msubmitMarketAnalysisInfo.setDbid(signedId);
                msubmitMarketAnalysisInfo.setMarketResults(resultEditText
                        .getText().toString());
                msubmitMarketAnalysisInfo.setMarketImages(uploadImageStrs);
                SiteSendRequestControl.submitMarketAnalysis(MarketResearchActivity.this, this,
                        msubmitMarketAnalysisInfo);
            }
        } else
        {
            toast("请求失败！", Toast.LENGTH_LONG);
        }

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent)
    {
        switch (requestCode)
        {
        case 1:
            // Code 1 is the camera return. The shot is added only on RESULT_OK, with a non-empty
            // saved path and fewer than 9 images. For example, an 8th image is accepted, but a
            // 10th is not.
            if (Bimp.selectedImages.size() < 9
                    && resultCode == Activity.RESULT_OK)
            {
                ImageItem item = new ImageItem();
                if (!TextUtils.isEmpty(cameraImagePath))
                {
                    item.setImagePath(cameraImagePath);
                    Bimp.selectedImages.add(item);
                    imageAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only back is reported as handled; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !planStatus.equals("已完成"))
        {
            PublicWay.showExitDialog(MarketResearchActivity.this);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && planStatus.equals("已完成"))
        {
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The static selection is emptied so it does not carry over. The photo, cache and
        // compressed-image folders are then cleared.
        Bimp.selectedImages.clear();
        FileUtils.clearPhotoDir(); // 清理拍照文件夹
        FileUtils.clearSdCache(); // 清理缓存
        FileUtils.clearDir(FileUtils.compressDir);// 清理压缩图片文件夹
        PublicWay.activityClass = null;
        PublicWay.activities.clear();
    }

}
