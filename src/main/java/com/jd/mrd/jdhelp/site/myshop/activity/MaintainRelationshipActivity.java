/*
 * Shows a shop owner's details and lets the user attach photos for a relationship-maintenance
 * record, then uploads them and submits the record. Intent extras pick the shop and decide whether
 * the screen is read-only. When state is "已完成", the stored record's images are fetched into the
 * grid. The selection lives in the static Bimp.selectedImages list, which the grid click, camera
 * result, send path and server callbacks all read or rewrite, and onDestroy empties it. Sending
 * compresses each image and uploads each one separately. onSuccessCallBack collects the returned
 * URLs and submits once their count matches the compressed files.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MasterInformation;
import com.jd.mrd.jdhelp.site.bean.MasterResponse;
import com.jd.mrd.jdhelp.site.bean.MessageServiceResponse;
import com.jd.mrd.jdhelp.site.bean.RelationshipInfo;
import com.jd.mrd.jdhelp.site.bean.SubmitCommunicatingInfo;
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
 * 通信维护
 */
public class MaintainRelationshipActivity extends BaseActivity  implements
        IHttpUploadAndDownloadCallBack
{
    /**
     * 拍照弹出框
     */
    private PopupWindow popupWindow=null;
    /**
     * Inflated root view, handed to PopupWindows when the add cell is tapped.
     */
    private View rootView;
    private GridView imageGridView;
    private ImageGridAdapter imageAdapter;
    private Button sendButton;
    /**
     * Log tag. The tag parameter of onSuccessCallBack shadows it, so logging there must use
     * this.tag.
     */
    private String tag=getClass().getSimpleName();
    /**
     * state decides whether the stored record is fetched, and planStatus decides whether the
     * screen is editable. Both are compared with equals, so both extras must be present. signedId
     * becomes the dbid of the submitted record.
     */
    private String state,shopNo,signedId,planStatus;
    private LinearLayout titleBackLayout;
    private TextView shopNameView,ownerNameView,ownerPhoneView;
    private ImageView ownerAvatarView;
    /**
     * Path returned by PublicWay.takePhoto, read back in onActivityResult when the camera result
     * arrives. While it is empty, no shot is added.
     */
    private String cameraImagePath="";
    /**
     * Image paths from the stored record, copied into Bimp.selectedImages for display.
     */
    private List<String> relationshipImages = new ArrayList<>();
    /**
     * Compressed files for the current send. Its size is the number of upload replies needed
     * before submitting.
     */
    private List<String> imgPath = new ArrayList<String>();
    /**
     * URLs returned by successful uploads, in the order their callbacks arrive.
     */
    private List<String> uploadImageStrs=new ArrayList<>();
     @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Res.init(this);
        // Only this activity stays registered in PublicWay.activities, and the soft reference does
        // not keep it alive.
        PublicWay.activities.clear();
        PublicWay.activities.add(new SoftReference(this));
        rootView  = getLayoutInflater().inflate(R.layout.activity_maintain_relationship, null);
        setContentView(rootView);
        // initView must run first, because initData and setListener both use the views it looks
        // up.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        setBarTitel("帮主关系维护");
        imageGridView = (GridView) findViewById(R.id.gv_maintainrelationimgs);
        imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        titleBackLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        shopNameView = (TextView) findViewById(R.id.shop_name);
        ownerNameView = (TextView) findViewById(R.id.tv_owner_name);
        ownerPhoneView = (TextView) findViewById(R.id.tv_owner_phonenumber);
        ownerAvatarView = (ImageView) findViewById(R.id.iv_me_user_pic);
        sendButton = (Button) findViewById(R.id.btn_send);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // Recorded in PublicWay until onDestroy sets it back to null.
        PublicWay.activityClass = MaintainRelationshipActivity.class;
        state = getIntent().getStringExtra("state");
        shopNo = getIntent().getStringExtra("shopNo");
        signedId = getIntent().getStringExtra("signedId");
        planStatus = getIntent().getStringExtra("planStatus");
        //获取信息
        SiteSendRequestControl.getShopMaster(this, this, shopNo);
        // Only a completed record has stored images to load. The null month argument is passed
        // straight through.
        if (state.equals("已完成"))
        {
            SiteSendRequestControl.getCommunicatingByShopNoAndMonth(this, this, shopNo, null);
        }
        imageAdapter = new ImageGridAdapter(this,planStatus);
        imageAdapter.notifyDataSetChanged();
        imageGridView.setAdapter(imageAdapter);
    }

    @Override
    public void setListener()
    {
       // A completed plan is read-only: the send button is greyed out and loses its listener, and
       // setBackBtn takes over the title bar. Otherwise, the title bar back asks through an exit
       // dialog.
       if (planStatus.equals("已完成"))
       {
           sendButton.setBackgroundColor(Color.parseColor("#aeaeae"));
           sendButton.setOnClickListener(null);
           this.setBackBtn();
       }else
       {
           sendButton.setOnClickListener(this);
           titleBackLayout.setOnClickListener(new View.OnClickListener()
           {
               @Override
               public void onClick(View v)
               {
                   PublicWay.showExitDialog(MaintainRelationshipActivity.this);
               }
           });
       }
       imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // A position equal to the selection count is the cell after the last image, so it
                // opens the photo-source popup. For example, with 3 images, position 3 opens the
                // popup, while positions 0 to 2 open the gallery at that index.
                if (position == Bimp.selectedImages.size())
                {
                    popupWindow=  new PopupWindows(MaintainRelationshipActivity.this, rootView);
                } else
                {
                    Intent intent = new Intent(MaintainRelationshipActivity.this,ImageGalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    MaintainRelationshipActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
      super.onClick(v);
      // These ids belong to the popup's views. popupWindow is assigned only when the add cell is
      // tapped, so each branch that dismisses it relies on that tap having come first. The camera
      // branch saves the path from takePhoto so that onActivityResult can add the shot later.
      if (R.id.pop_parent == v.getId()){
          popupWindow.dismiss();
      }
      else if (R.id.btn_popupwindows_camera == v.getId()){
          //拍照
          cameraImagePath=PublicWay.takePhoto(this);
          popupWindow.dismiss();
      }
      else if (R.id.btn_popupwindows_Photo == v.getId()){
          //从相册选择
          Intent intent = new Intent(MaintainRelationshipActivity.this,
                  AlbumActivity.class);
          // Started without a request code, so nothing comes back to onActivityResult. onRestart
          // refreshes the grid when this screen returns.
          startActivity(intent);
          overridePendingTransition(R.anim.activity_translate_in,
                  R.anim.activity_translate_out);
          popupWindow.dismiss();
       }else if (R.id.btn_popupwindows_cancel == v.getId()){
          popupWindow.dismiss();
       }else if (R.id.lv_bar_titel_back == v.getId()){
           //返回上一页面不做操作
       }else if (R.id.btn_send == v.getId()){
           //上传相关图片，然后通信维护
           imgPath.clear();
           // With nothing selected, it stops before the loading dialog is shown.
           if(Bimp.selectedImages.size()<=0)
           {
               Toast.makeText(this, "请先添加图片!", Toast.LENGTH_SHORT).show();
               return;
           }
           // For example, with 3 selected and one compression returning an empty path, imgPath
           // holds 2, and submission waits for 2 URLs.
           for (int i = 0; i < Bimp.selectedImages.size(); i++)
           {
               String uploadImage= Bimp.selectedImages.get(i).getUploadImagePath();
               // An image whose compression returns an empty path is dropped, so imgPath can be
               // shorter than the selection. If every image is dropped, the upload failure is shown
               // and nothing is sent.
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
           // The loading dialog goes up before the requests are sent, so it covers every upload.
           NetworkConstant.getDialog().showDialog(this);
           uploadImages(imgPath);
       }
    }

    /**
     * 批量上传图片
     * @param imgPaths
     */
    public void uploadImages(List<String> imgPaths)
    {
       // Old URLs are dropped so that the count in onSuccessCallBack compares only this batch with
       // imgPath. One request is sent per file, and each reply comes back on its own with a tag
       // ending in upload_image.
       uploadImageStrs.clear();
       for(int i=0;i<imgPaths.size();i++)
       {
        SiteSendRequestControl.uploadImage(MaintainRelationshipActivity.this,this,imgPaths.get(i));
       }
    }

    @Override
    protected void onRestart()
    {
        // Refreshes the grid on return from another screen, so it matches the current shared
        // selection.
        imageAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag)
    {
        // Each reply is routed by the suffix of its tag. A tag that matches no branch is reported
        // as a failed request.
        super.onSuccessCallBack(data,tag);
        JDLog.debug(this.tag, "========onSuccessCallBack==========tag:" + tag
                + "===data:" + data.toString());
        if (tag.endsWith("getCommunicatingByShopNoAndMonth"))
        {
            // The selection is emptied even when the record is null, which leaves the grid without
            // images. Otherwise it is rebuilt from the stored image paths.
            Bimp.selectedImages.clear();
            RelationshipInfo relationshipInfo=(RelationshipInfo)data;
            if (relationshipInfo!=null)
            {
                relationshipImages.clear();
                relationshipImages.addAll(relationshipInfo.getRelationshipImages());
                for (int i = 0; i < relationshipImages.size(); i++)
                {
                    ImageItem item=new ImageItem();
                    item.setImagePath(relationshipImages.get(i));
                    Bimp.selectedImages.add(item);
                }
                imageAdapter.notifyDataSetChanged();
            }
        }else if (tag.endsWith("communicating"))
        {
            MessageServiceResponse messageServiceResponse=(MessageServiceResponse)data;
            // Only status code 0 counts as success and closes the screen. Any other reply leaves
            // the screen open with no message.
            if ((messageServiceResponse!=null) && (messageServiceResponse.getStatusCode()==0)){
                 toast("提交成功！", Toast.LENGTH_SHORT);
                  finish();
              }
        }else if (tag.endsWith("upload_image"))
        {
            UploadImageBean img = (UploadImageBean) data;
            Map<String, Object> map = img.getData();
            // The result field arrives as a string. Anything other than "true", ignoring case,
            // counts as a failure.
            boolean result = Boolean.parseBoolean((String)map.get("result"));
            // A failed upload adds no URL, so the count below stays short of imgPath.size() for
            // this batch and nothing is submitted.
            if (!result)
            {
                Toast.makeText(this, "图片上传失败！", Toast.LENGTH_LONG).show();
                return;
            }
            uploadImageStrs.add((String)map.get("imageUrl"));
            // Submission waits until every compressed file has a URL. With 2 files, the first
            // reply only adds its URL, and the second triggers submitCommunicating with both.
            if (uploadImageStrs.size()==imgPath.size())
            {
                SubmitCommunicatingInfo submitCommunicatingInfo = new SubmitCommunicatingInfo();
                submitCommunicatingInfo.setDbid(signedId);
                submitCommunicatingInfo.setRelationshipImages(uploadImageStrs);
                SiteSendRequestControl.submitCommunicating(MaintainRelationshipActivity.this,this,submitCommunicatingInfo);
           }

        } else if (tag.endsWith("getShopMaster"))
        {
            MasterResponse masterResponse=(MasterResponse) data;
            if (masterResponse!=null)
            {
                MasterInformation masterInformation=masterResponse.getInfo();
                ownerNameView.setText("帮主: "+masterInformation.getMasterName());
                ownerPhoneView.setText("电话: "+masterInformation.getMasterTel());
                shopNameView.setText(masterInformation.getShopName());
                // A photo URL is loaded with a placeholder and no SD-card cache. Without a URL,
                // the default owner icon is set as the background.
                if (!TextUtils.isEmpty(masterInformation.getPhoto()))
                {
                    ConfigurationLoader ibitmap = new ConfigurationLoader(this, ownerAvatarView);
                    ibitmap.setUrl(masterInformation.getPhoto())
                            .setPlaceholderId(
                                    R.drawable.def_pic)//用于指定图片加载过程中显示的图片id
                            .setCacheSDCard(false)//用于是否设置缓存SD卡
                            .build();
                }else
                {
                    ownerAvatarView.setBackgroundResource(R.drawable.masteruser_icon);
                }
            }
        }else {
            toast("请求失败！", Toast.LENGTH_LONG);
        }
    }

    /**
     * Upload progress is ignored.
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent)
    {
        switch (requestCode)
        {
            case 1:
                // Request code 1 carries the camera shot whose path was saved in onClick. It is
                // added only on RESULT_OK and while fewer than 9 images are selected, so with 9
                // already selected the shot is dropped.
                if (Bimp.selectedImages.size() < 9
                        && resultCode == Activity.RESULT_OK)
                {
                    ImageItem item=new ImageItem();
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
        // Editable plans ask before leaving; completed ones close at once. Only back is
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && !planStatus.equals("已完成"))
        {
            PublicWay.showExitDialog(MaintainRelationshipActivity.this);
        }else if (keyCode == KeyEvent.KEYCODE_BACK && planStatus.equals("已完成"))
        {
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The selection is static, so it is emptied here or it would outlive this screen. The
        // photo, cache and compressed-image folders are then cleared.
        Bimp.selectedImages.clear();
        PublicWay.activityClass = null;
        FileUtils.clearPhotoDir();  //清理拍照文件夹
        FileUtils.clearSdCache();   //清理缓存
        FileUtils.clearDir(FileUtils.compressDir);//清理压缩图片文件夹
        PublicWay.activities.clear();
    }

}
