/*
 * Registers an exception against a transport task: a reason chosen from a server dictionary, a
 * delay time and optional photos, then a submit. Selected photos live in the static list
 * BitmapTemp.tempSelectBitmap, which is cleared on start and on destroy. On submit with photos,
 * uploadImages sends one image; each successful upload callback appends the returned URL to
 * urlList and sends the next, and commitException runs once the counts match. Without photos the
 * commit goes out directly. Upload failures go through DelHandler, which drops the failed image so
 * the user can submit again.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.ImageGridwithDelAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BitmapTemp;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommitExceptionRequest;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommitExceptionResponse;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.ImageItem;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtils;
import com.jd.mrd.jdhelp.deliveryfleet.view.PopupWindows;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * 异常登记
 *
 */
public class ExceptionRegistrationActivity extends BaseActivity implements IHttpUploadAndDownloadCallBack {
    private View mView;

    private Spinner mSpException;
    private EditText editDelayTime;

    private GridView mImageGv;
    private TextView tvImgCount;

    private Button mCancelException;
    private Button mCommitException;

    private ArrayAdapter<String> reasonAdapter;
    private ImageGridwithDelAdapter adapterImageItem;

    private PopupWindow pop = null;
    private String selectReasonCode;

    /**
     * Uploaded image URLs in selection order: entry i belongs to tempSelectBitmap entry i, and its
     * size is the index of the next image to upload.
     */
    private List<String> urlList = new Vector<>();
    private String mImgPath = "";
    private String mRealPathPh = "";
    /**
     * Created with the default constructor, so it handles messages on the thread that builds the
     * activity.
     */
    private DelHandler handler = new DelHandler();

    /**
     * Spinner labels, kept parallel to exceptionCoceList so a spinner position maps to a reason
     * code; index 0 is a placeholder in both.
     */
    private List<String> reasons = new ArrayList<>();
    private List<String> exceptionCoceList = new ArrayList<>();

    private String transWorkCode = "";
    /**
     * Optional; commitException sends it only when non-empty.
     */
    private String transWorkItemCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = getLayoutInflater().inflate(R.layout.activity_exception_registration, null);
        setContentView(mView);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("异常登记");
        mSpException = (Spinner) findViewById(R.id.sp_exception_reason);
        editDelayTime = (EditText) findViewById(R.id.et_delay_time);
        mImageGv = (GridView) findViewById(R.id.gv_exception_imgs);
        mCancelException = (Button) findViewById(R.id.btn_cancel_exception);
        mCommitException = (Button) findViewById(R.id.btn_commit_exception);
        tvImgCount = (TextView)findViewById(R.id.tv_imngs_num_count);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 清空已选图片
        BitmapTemp.tempSelectBitmap.clear();
        transWorkCode = getIntent().getStringExtra("transWorkCode");
        transWorkItemCode = getIntent().getStringExtra("transWorkItemCode");
        // The dictionary result comes back through onSuccessCallBack under the "getDictList"
        // suffix, which fills reasons and refreshes the spinner.
        DeliveryFleetSendRequestControl.getExceptionList(this,this,"1085",2,"1085");
        //车辆异常原因
        reasonAdapter = new ArrayAdapter<String>(this,
                R.layout.delivery_spinner_checked_text, reasons){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is passed in and inflates only when there is
                // none.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ExceptionRegistrationActivity.this).inflate(R.layout.
                            delivery_spinner_dropdown_item, parent, false);

                }

                TextView labelText = (TextView) convertView.findViewById(R.id.spinner_item_label);
                ImageView iconImage = (ImageView) convertView.findViewById(R.id.spinner_item_checked_image);


                labelText.setText(reasons.get(position));

                // The row matching the spinner's current selection is drawn red with its check
                // icon; every other row is black with the icon hidden.
                if (mSpException.getSelectedItemPosition() == position) {
                    labelText.setTextColor(Color.RED);
                    iconImage.setVisibility(View.VISIBLE);

                } else {
                    labelText.setTextColor(Color.BLACK);
                    iconImage.setVisibility(View.GONE);

                }
                return convertView;
            }
        };
        reasonAdapter.setDropDownViewResource(R.layout.delivery_spinner_dropdown_item);
        mSpException.setAdapter(reasonAdapter);


        // 初始化图片列表

        adapterImageItem = new ImageGridwithDelAdapter(ExceptionRegistrationActivity.this,
                handler,3);
        // The grid adapter gets the same DelHandler that upload failures use.
        mImageGv.setAdapter(adapterImageItem);
    }

    @Override
    public void setListener() {
        //车辆异常图片选择
        mImageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //imageGridView的点击
                if (position == BitmapTemp.tempSelectBitmap.size()) {
                    // Only a tap on the cell just after the last photo opens the picker popup; pop
                    // is kept so onClick can dismiss it after a choice.
                    pop = new PopupWindows(ExceptionRegistrationActivity.this, mView);
                }

            }
        });

        //车辆异常原因
        mSpException.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 yields the placeholder code "000", which validateInput rejects.
                selectReasonCode = exceptionCoceList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mCancelException.setOnClickListener(this);
        mCommitException.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // These ids come from the popup opened from the grid; each choice dismisses pop.
        if (R.id.pop_parent == v.getId()) {
            pop.dismiss();
        } else if (R.id.btn_popupwindows_camera == v.getId()) {//拍照
            // The photo path is kept in mImgPath and read back when onActivityResult arrives with
            // request code 1.
            mImgPath = ImageUtils.photo(ExceptionRegistrationActivity.this);
            pop.dismiss();
        } else if (R.id.btn_popupwindows_Photo == v.getId()) {//相册
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // Request code 0 is handled by the gallery branch of onActivityResult.
            ExceptionRegistrationActivity.this.startActivityForResult(intent, 0);
            pop.dismiss();
        } else if (R.id.btn_popupwindows_cancel == v.getId()) {
            pop.dismiss();
        } else if (R.id.btn_cancel_exception == v.getId()) {
            this.finish();
        } else if (R.id.btn_commit_exception == v.getId()) {
            if (!validateInput()) {
                return;
            }
            // With no photos the record is committed at once; otherwise the commit waits until the
            // last upload succeeds.
            if (BitmapTemp.tempSelectBitmap.size() == 0) {
                commitException();
            } else {
                uploadImages();
            }
        }
    }

    //验证输入信息
    private boolean validateInput() {
        //车辆异常原因
        if (selectReasonCode == null || selectReasonCode.equals("000")) {
            // Rejects both a reason never selected (null) and the placeholder "000".
            toast("请选择异常原因！", Toast.LENGTH_SHORT);
            return false;
        }
        // Only emptiness is checked here; commitException parses the text with Integer.valueOf,
        // which throws NumberFormatException on non-numeric text.
        if (TextUtils.isEmpty(editDelayTime.getText().toString().trim())) {
            toast("请填写延误时长！", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    //上传图片
    private void uploadImages() {
        // Sends the first image without a URL; the next is sent when it succeeds. E.g. 3 selected
        // and 1 URL held: index 1 is sent, then 2.
        int num = urlList.size();
        NetworkConstant.getDialog().showDialog(ExceptionRegistrationActivity.this);
        // If every selected image already has a URL, no upload request is sent from here.
        if (num < BitmapTemp.tempSelectBitmap.size()) {
            DeliveryFleetSendRequestControl.mUploadImage(this, this, BitmapTemp.tempSelectBitmap.get(num).getCompressImagePath());
        }
    }
    //添加图片
    private void addImageItem(String imagePath,String compressImagePath){
        ImageItem takePhoto = new ImageItem();
        takePhoto.setImagePath(imagePath);
        takePhoto.setCompressImagePath(compressImagePath);
        BitmapTemp.tempSelectBitmap.add(takePhoto);
        adapterImageItem.notifyDataSetChanged();
        // The count label always shows the current size of the shared selection.
        tvImgCount.setText("" + BitmapTemp.tempSelectBitmap.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera image is added only when both the original and the compressed path exist;
        // mImgPath is reset so a later result cannot add it again.
        if (requestCode == 1) {
            if (!TextUtils.isEmpty(mImgPath)) {
                String compressImagePath = ImageUtils.compressImagePath(mImgPath);
                if (!TextUtils.isEmpty(compressImagePath)){
                    addImageItem(mImgPath,compressImagePath);
                }
                mImgPath = "";
            }
        } else if (requestCode == 0) {
            try {
                // If the picker returns no intent, data is null; the exception is caught and
                // printed, and nothing is added.
                mRealPathPh = ImageUtil.getImageAbsolutePath(this, data.getData());
                if (!TextUtils.isEmpty(mRealPathPh)){
                    String compressImagePath1 = ImageUtils.compressImagePath(mRealPathPh);
                    if (!TextUtils.isEmpty(compressImagePath1)){
                        addImageItem(mRealPathPh,compressImagePath1);
                    }
                    mRealPathPh = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String requestUrl) {
        super.onSuccessCallBack(t, requestUrl);
        if (requestUrl.endsWith("upload_image")) {
            UploadImageBean uploadImageBean = (UploadImageBean) t;
            Map<String, Object> responseData = uploadImageBean.getData();

            // The result arrives as a string; Boolean.parseBoolean is true only for "true" in any
            // case, and false for null or any other text.
            boolean result = Boolean.parseBoolean((String) responseData.get("result"));
            if (result == true) {
                urlList.add((String) responseData.get("imageUrl"));
                // Example with 2 images: the first success makes the size 1, which is below 2, so
                // index 1 is sent; the second makes it 2, equal to the count, so the commit runs.
                if (urlList.size() == BitmapTemp.tempSelectBitmap.size()) {
                    commitException();
                } else if (urlList.size() < BitmapTemp.tempSelectBitmap.size()) {
                    DeliveryFleetSendRequestControl.mUploadImage(this, this, BitmapTemp.tempSelectBitmap.get(urlList.size()).getCompressImagePath());
                }
            } else {
                Toast.makeText(ExceptionRegistrationActivity.this, "图片上传失败！", Toast.LENGTH_LONG).show();
                // urlList.size() is the index of the image that just failed, so DelHandler removes
                // that image from the selection.
                handler.sendEmptyMessage(urlList.size());
            }
        } else if (requestUrl.endsWith("getDictList")){// 获取回调数据
            //车辆异常异因列表
            GetDictDto dictDto = (GetDictDto) t;
            // Both lists are rebuilt together with the placeholder first, so positions stay
            // aligned.
            reasons.clear();
            exceptionCoceList.clear();
            reasons.add("请选择异常类型");
            exceptionCoceList.add("000");
            // A null response or empty data leaves only the placeholder and shows a toast.
            if (dictDto != null && !dictDto.getData().isEmpty()){
                for (DictDto ele : dictDto.getData()) {
                    exceptionCoceList.add(ele.getDictCode());
                    reasons.add(ele.getDictName());
                }
            } else {
                toast("异常原因列表为空！", Toast.LENGTH_SHORT);
            }
            reasonAdapter.notifyDataSetChanged();
        } else if (requestUrl.endsWith("doTransWorkAbnormal")) {
            trackCommitEvent();
            // The server's data string is shown to the user before the screen closes.
            toast(((CommitExceptionResponse)t).getData(), Toast.LENGTH_SHORT);
            finish();
        }
    }

    private void trackCommitEvent(){
        Properties prop = new Properties();
        prop.put("deliveryfleet_name", CommonBase.getDriverCode());
        StatService.trackCustomKVEvent(ExceptionRegistrationActivity.this,"deliveryfleet_appintment_task_AbnormalRegistration",prop);
    }
    private void commitException(){
        CommitExceptionRequest commitExceptionRequest =new CommitExceptionRequest();
        commitExceptionRequest.setCarrierType(2);
        commitExceptionRequest.setCreateUserCode(CommonBase.getDriverCode());
        // The driver code is used as both the user code and the user name.
        commitExceptionRequest.setCreateUserName(CommonBase.getDriverCode());
        // Validation guarantees a non-placeholder code; Integer.valueOf throws if the code is not
        // numeric.
        commitExceptionRequest.setAbnormalTypeCode(Integer.valueOf(selectReasonCode));
        commitExceptionRequest.setTransWorkCode(transWorkCode);
        commitExceptionRequest.setDelayTimes(Integer.valueOf(editDelayTime.getText().toString().trim()));
        if(!TextUtils.isEmpty(transWorkItemCode))
            commitExceptionRequest.setTransWorkItemCode(transWorkItemCode);
        //已上传的图片地址
        if (urlList.size() > 0) {
            // The request has three photo fields, filled in order; a URL past index 2 is not sent.
            commitExceptionRequest.setPhoto1Url(urlList.get(0));
        }
        if (urlList.size() > 1) {
            commitExceptionRequest.setPhoto2Url(urlList.get(1));
        }
        if (urlList.size() > 2) {
            commitExceptionRequest.setPhoto3Url(urlList.get(2));
        }
        DeliveryFleetSendRequestControl.doTransWorkAbnormal(this,this,commitExceptionRequest);
    }

    @Override
    public void onFailureCallBack(String e, String requestUrl) {
        super.onFailureCallBack(e, requestUrl);
        // A failed upload is handled the same way here as in onError and as a false result: a
        // toast, then DelHandler drops the current image.
        if (requestUrl.endsWith("upload_image")){
            toast("图片上传失败,请重新上传!", Toast.LENGTH_LONG);
            handler.sendEmptyMessage(urlList.size());
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onError(NetworkError error, String responseString, String requestUrl) {
        super.onError(error, responseString, requestUrl);
        if (requestUrl.endsWith("upload_image")){
            toast("图片上传失败,请重新上传!", Toast.LENGTH_LONG);
            handler.sendEmptyMessage(urlList.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static selection keeps its photos out of the next registration screen; the
        // compressed-image directory is deleted as well.
        BitmapTemp.tempSelectBitmap.clear();
        ImageUtils.deleteDir(ImageUtils.COMPRESSSDPATH);
    }

    /**
     * Removes the entry at index msg.what from both lists when it is in range, hides the progress
     * dialog and refreshes the count. Example: 3 selected and 1 uploaded, then the second fails,
     * so what is 1. urlList has size 1, so it is unchanged, and image 1 is removed. That leaves 2
     * images and 1 URL, and the next submit uploads the former third image.
     */
    class DelHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (NetworkConstant.getDialog().isShow()){
                NetworkConstant.getDialog().dismissDialog(ExceptionRegistrationActivity.this);
            }
            if (msg.what < urlList.size()){
                urlList.remove(msg.what);
            }
            if (msg.what < BitmapTemp.tempSelectBitmap.size()){
                BitmapTemp.tempSelectBitmap.remove(msg.what);
                adapterImageItem.notifyDataSetChanged();
            }
            tvImgCount.setText(""+BitmapTemp.tempSelectBitmap.size());
        }
    }
}
