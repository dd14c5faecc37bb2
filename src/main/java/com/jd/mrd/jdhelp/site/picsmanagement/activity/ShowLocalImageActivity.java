/*
 * Shows the image paths passed in through the intent as a selectable grid and uploads compressed
 * copies of the ones the user ticks. onCreate binds the views, builds one ImageItemBean per path,
 * and then wires the buttons. The grid adapter reports ticks and unticks to messageHandler, which
 * keeps selectImagePaths in step. The commit button checks the selection against
 * FileBean.picPaths, compresses each selected file and passes the set to
 * SiteSendRequestControl.uploadPhotos, with this activity as the callback. On a confirmed upload
 * the paths are recorded, the originals are copied into FileBean.filePathString and the activity
 * finishes; the success and failure callbacks both delete the tempFile directory on external
 * storage.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.ShowLocalImageGridAdapter;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileReadWriteBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileUploadResponseBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ImageItemBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 展示上传图片的activity
 */
public class ShowLocalImageActivity extends BaseActivity implements IHttpUploadAndDownloadCallBack {
private String logTag = "ShowLocalImageActivity";
    private ShowLocalImageGridAdapter gridAdapter;
    private GridView albumGridView;
    private RelativeLayout commitLayout, cancelLayout;
    private List<ImageItemBean> imageItems = new ArrayList<>(); //定义局部子类bean的集合
    private FileReadWriteBean fileReadWriteBean  = new FileReadWriteBean(this); 
    private List<String> imagePaths; //接收传递过来的图片路径
    private List<String> selectImagePaths = new ArrayList<>(); //用于保存选择的具体的文件的路径
    private String fileTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_localimage);
        initViews();
        initAdapter();
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void initViews() {
        albumGridView = (GridView) findViewById(R.id.gd_albumpics);
        commitLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
        cancelLayout = (RelativeLayout) findViewById(R.id.lv_foot_buttom_cancel);
    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        //获取之前activity传递进来的数据
        imagePaths = getIntent().getStringArrayListExtra("data");
        fileTitle = getIntent().getStringExtra("fileTitle");
        // Each incoming path starts in editing mode and unticked, so the grid shows a selection
        // box on every image from the start.
        for (String string : imagePaths) {
            //初始化子类bean
            ImageItemBean imageItemBean = new ImageItemBean();
            //为子类bean设置路径
            imageItemBean.setImagePath(string);
            imageItemBean.setEditing(true);
            imageItemBean.setChecked(false);
            //添加到bean的集合中
            imageItems.add(imageItemBean);
        }
        // messageHandler is a field initialized when the activity is constructed, so it is already
        // non-null here even though it is declared further down.
        gridAdapter = new ShowLocalImageGridAdapter(this, imageItems, messageHandler, albumGridView);
        albumGridView.setAdapter(gridAdapter);
    }

    @Override
    public void setListener() {
        setBackBtn();
        setBarTitel(fileTitle);
        commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Taken together the two conditions reject only a combined count above 50: 45
            	// stored plus 5 selected gives 50 and passes, while 48 plus 3 gives 51 and is
            	// refused.
            	if(FileBean.picPaths.size() + selectImagePaths.size() >= 50 && FileBean.picPaths.size() + selectImagePaths.size() != 50) {
            		Toast.makeText(ShowLocalImageActivity.this, "图片数量不能超过50张！", Toast.LENGTH_LONG).show();
            		return;
            	}
            	// The per-upload limit is checked only after the overall limit, so a selection of
            	// 6 that also breaks the 50 cap shows only the first message.
            	if(selectImagePaths.size() > 5) {
            		Toast.makeText(ShowLocalImageActivity.this, "上传照片不能超过5张！", Toast.LENGTH_LONG).show();
            		return;
            	}
            	if(selectImagePaths.size() > 0) {
            		Set<String> files = new HashSet<String>();
            		String newName = null;
            		// compressImage returns the name of a compressed file, or null; nulls are
            		// dropped and the set removes duplicates. If every compression fails, nothing
            		// is sent and no message is shown.
            		for(int i = 0; i < selectImagePaths.size(); i ++) {
            			newName = NativeImageLoader.getInstance().compressImage(selectImagePaths.get(i));
            			if(newName != null)
            				files.add(newName);
            		}
            		if(!files.isEmpty()) {
            			// The activity is passed both as the context and as the upload callback,
            			// so the result arrives in onSuccessCallBack or onFailureCallBack below.
            			SiteSendRequestControl.uploadPhotos(ShowLocalImageActivity.this, ShowLocalImageActivity.this, files, fileReadWriteBean);
            		}
            	}
            	else {
            		Toast.makeText(ShowLocalImageActivity.this, "请选择要上传的图片!", Toast.LENGTH_LONG).show();
            		return;
            	}
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns RESULT_CANCELED to the caller without uploading anything.
                Intent intent = new Intent();
                intent.setClass(ShowLocalImageActivity.this,LocalAlbumActivity.class);
                setResult(RESULT_CANCELED,intent);
                finish();
            }
        });
    }

    /**
     * 通过handler传递消息，实现选择具体的图片
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The adapter sends what 100 with the image path in obj when an image is ticked and
            // 101 when it is unticked; other codes are ignored.
            switch (msg.what) {
                case 100: //选中图片
                    // The contains check keeps the list free of duplicates if the same tick is
                    // reported twice.
                    if (!selectImagePaths.contains(msg.obj)) {
                        selectImagePaths.add((String) msg.obj);
                    }
                    JDLog.debug(logTag, "delete=======selectImagePath.size===" + selectImagePaths.size());
                    gridAdapter.notifyDataSetChanged();
                    break;
                case 101: //取消选中
                    if (selectImagePaths.contains(msg.obj)) {
                        selectImagePaths.remove(msg.obj);
                    }
                    gridAdapter.notifyDataSetChanged();
                    JDLog.debug(logTag, "delete=======selectImagePath.size===" + selectImagePaths.size());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies each source file byte for byte into FileBean.filePathString; bytesTotal runs across
     * all files rather than per file.
     */
    public void copyImagesToDir(List<String> paths) {
        int bytesTotal = 0;
        // The try wraps the whole loop, so the first exception ends all remaining copies; files
        // copied before it stay in place.
        try {
            for (int i = 0; i < paths.size(); i++) {
            	// The index is appended straight after the millisecond value, so a time of 123456
            	// and i = 2 produce "1234562.jpg"; this keeps names distinct within one call.
            	String fileName = FileBean.filePathString + "/" + System.currentTimeMillis() + i + ".jpg";
            	JDLog.debug(logTag, "图片名称为：" + fileName);
                File sourceFile = new File(paths.get(i));
                // A source path that no longer exists is skipped without any message.
                if (sourceFile.exists()) {
                    InputStream inputStream = new FileInputStream(paths.get(i));
                    // Nested finally blocks close the output stream first and then the input
                    // stream, even if a read or write fails.
                    try {
                        FileOutputStream outputStream = new FileOutputStream(fileName);
                        try {
                            int byteread = 0;
                            byte[] buffer = new byte[1024];
                            while ((byteread = inputStream.read(buffer)) != -1) {
                                bytesTotal += byteread;
                                System.out.println(bytesTotal);
                                outputStream.write(buffer, 0, byteread);
                            }
                        } finally {
                            outputStream.close();
                        }
                    } finally {
                        inputStream.close();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("复制文件操作出错");
            e.printStackTrace();
        }

    }

    /**
     * Start, cancel and progress events from the upload are ignored.
     */
    @Override
    public void onStartCallBack(String tag) {
        
		
    }
    @Override
    public void onCancelCallBack(String tag) {
       
    }
    @Override
    public void onLoading(long count, long current, boolean isUpload) {
        
    }
    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        JDLog.debug(logTag, "======onSuccessCallBack======tag:" + tag + "===t:" + t.toString());
        // Only a tag ending in "uploadPhotoController" is treated as an upload result; any other
        // tag is reported to the user as a failed upload.
        if(tag.endsWith("uploadPhotoController")) {
            FileUploadResponseBean uploadResponseBean = (FileUploadResponseBean)t;
            if((uploadResponseBean!=null) && (uploadResponseBean.getData())) {
                Toast.makeText(this,  "图片上传成功！", Toast.LENGTH_LONG).show();
                // Adding the uploaded paths here makes them count toward the 50-image check on the
                // next commit.
                FileBean.picPaths.addAll(selectImagePaths);
            	copyImagesToDir(selectImagePaths);
            	JDLog.debug(logTag, "选择的照片数量为：" + selectImagePaths.size());
            	// The adapter's selection is cleared and the grid redrawn before the temporary
            	// files are deleted and the activity closes.
            	gridAdapter.clearPaths();
            	gridAdapter.notifyDataSetChanged();
            	FileBean.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));//删除暂存的图片
            	Intent intent = new Intent();
            	intent.setClass(this,LocalAlbumActivity.class);
                // Success also returns RESULT_CANCELED, the same code as the cancel button, so the
                // caller cannot tell the two apart from the result code.
                setResult(RESULT_CANCELED,intent);
                finish();
            }
            else {
                toast("图片上传失败！请稍后重新上传！", Toast.LENGTH_LONG);
                FileBean.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));//删除暂存的图片
            }
        }
        else {
            toast("图片上传失败！请稍后重新上传！", Toast.LENGTH_LONG);
            FileBean.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));//删除暂存的图片
        }
        
        
    }
    @Override
    public void onFailureCallBack(String t, String tag) {
        // The base class handles the failure first; the compressed temporary copies are then
        // removed, as on every other result path.
        super.onFailureCallBack(t, tag);
        FileBean.delete(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile"));//删除暂存的图片
    }
    
}
