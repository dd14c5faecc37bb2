/*
 * Collects a return-authorisation ("entrust") letter: the user enters a carrier name, phone and
 * return order numbers, picks a return type, and takes or picks an image of the letter. A picked
 * image is previewed and uploaded, and the returned URL is kept in letterUrl. With the TC type
 * selected, touching either carrier field fetches a TC list whose dialog fills the name, phone and
 * carrierId. Saving validates the fields, builds a ReturnSupTrust and sends it. All three server
 * calls report back through onSuccessCallBack, told apart by the end of the action string, and
 * they share the carrier fields, letterUrl and the TC arrays.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.device.DPIUtil;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.image.ImageOperationManager;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessUploadImageBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnSupTrust;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.SaveEntrustReturnBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own touch listener and its own network callback: every
 * ReservationSendRequestControl call gets this as both context and callback, so each response
 * lands in onSuccessCallBack.
 */
public class UploadEntrustActivity extends BaseActivity implements View.OnTouchListener, IHttpUploadAndDownloadCallBack {

    private final String uploadUrlTest = "http://192.168.157.146:8014/mrd/uploadImage";
    private final String uploadUrlProd = "http://delivery.example/mrd/uploadImage";
    private String uploadUrl = uploadUrlProd;

    /**
     * Matched as a suffix of the action string in onSuccessCallBack to recognise upload responses.
     */
    private String uploadTag = "upload_image";

    /**
     * Set once when the activity is created and given to the image manager as its target path;
     * preview, upload and the full-size viewer all read the file from here.
     */
    private String imagePath;

    private ImageView entrustImageView;
    private ImageOperationManager imageManager;
    private EditText carrierNameInput, carrierPhoneInput, returnOrderInput;
    private Button uploadImageButton;
    private TextView cancelButton, saveButton;
    private RadioGroup returnTypeGroup;

    /**
     * Parallel arrays rebuilt on each TC list response; index i in each describes the same TC, so
     * one dialog index selects name, phone and code together.
     */
    private CharSequence[] tcNames;
    private String[] tcPhones;
    private String[] tcCodes;

    /**
     * The carrier values hold the last validated or TC-chosen text. letterUrl stays empty until an
     * upload succeeds, and validateInputs refuses to save while it is empty.
     */
    private String carrierName = "", carrierPhone = "", returnOrderNos = "", letterUrl = "";
    private int returnType = 1;//退货类型 1:TC 2:其他

    /**
     * Sent as the carrier id on save; set from the TC dialog or restored from selectedTcCode.
     */
    private String carrierId = "";

    /**
     * Remembers the code of the last TC confirmed in the dialog, so switching back to the TC type
     * can restore it.
     */
    private String selectedTcCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before initData and setListener use them, hence this order.
        this.setContentView(R.layout.activity_upload_entrust);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        carrierNameInput = (EditText) findViewById(R.id.carrier_name_input);
        carrierPhoneInput = (EditText) findViewById(R.id.carrier_phone_input);
        returnOrderInput = (EditText) findViewById(R.id.return_goods_order);
        returnTypeGroup = (RadioGroup) findViewById(R.id.return_goods_type_choose);
        uploadImageButton = (Button) findViewById(R.id.upload_entrust_image);
        entrustImageView = (ImageView) findViewById(R.id.entrust_image);
        cancelButton = (TextView) findViewById(R.id.cancel_entrust);
        saveButton = (TextView) findViewById(R.id.save_entrust);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("委托函管理");
        setBackBtn();
        initImageManager();
    }

    @Override
    public void setListener() {
        carrierNameInput.setOnTouchListener(this);
        carrierPhoneInput.setOnTouchListener(this);
        uploadImageButton.setOnClickListener(this);
        entrustImageView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        returnTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking the TC button gives 1; any other checked id gives 2.
                returnType = checkedId == R.id.return_goods_type_tc ? Integer.parseInt("1") : Integer.parseInt("2");

                // Switching back to TC restores the last carrier kept in the fields, with its TC code.
                // Choosing any other type clears the fields and carrierId, so a non-TC save sends
                // an empty id.
                if (returnType == 1) {
                    carrierNameInput.setText(carrierName);
                    carrierPhoneInput.setText(carrierPhone);
                    carrierId = selectedTcCode;
                } else {
                    carrierNameInput.setText("");
                    carrierPhoneInput.setText("");
                    carrierId = "";
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // BaseActivity gets the click first; the ids below are then handled here.
        super.onClick(view);
        if (view.getId() == R.id.upload_entrust_image) {
            imageManager.showPickDialog();
        } else if (view.getId() == R.id.entrust_image) {
            //显示local图片
            Intent intent = new Intent(this, ImageViewActivity.class);
            // Shows the file at imagePath, which holds the most recently picked image.
            intent.putExtra(ImageViewActivity.imagePathExtra, imagePath);
            startActivity(intent);
        } else if (view.getId() == R.id.cancel_entrust) {
            //取消放弃时
            this.finish();
        } else if (view.getId() == R.id.save_entrust) {
            // validateInputs also copies the current field text into carrierName, carrierPhone and
            // returnOrderNos, so the trust built below uses what is on screen now.
            if (validateInputs()) {
                //保存委托函
                ReturnSupTrust trust = new ReturnSupTrust();
                //多个退货单号用,号隔开
                String[] returnNo = returnOrderNos.split(",");
                List<String> noList = new ArrayList<>();
                for (int i = 0; i < returnNo.length; i++) {
                    if (!TextUtils.isEmpty(returnNo[i])) {
                        noList.add(returnNo[i].trim());
                    }
                }
                trust.setReturnNoList(noList);
                trust.setCarrier(carrierName);
                trust.setCarrierTel(carrierPhone);
                trust.setCarrierId(carrierId);
                trust.setReturnType(returnType);
                trust.setLetterUrl(letterUrl);


                // The response comes back in onSuccessCallBack with an action ending in
                // "save_tag".
                ReservationSendRequestControl.saveReturnSupTrust(trust, this, this);
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the finger lift triggers a query, so one tap sends one TC list request, and only
        // while the return type is TC.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.carrier_name_input) {
                if (returnType == 1)
                    ReservationSendRequestControl.querySupTcList(this, this);
            } else if (view.getId() == R.id.carrier_phone_input) {
                if (returnType == 1)
                    ReservationSendRequestControl.querySupTcList(this, this);
            }
        }
        // Returning false lets the EditText still handle the touch, keeping focus and cursor
        // behaviour.
        return false;
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private boolean validateInputs() {
        carrierName = carrierNameInput.getText().toString();
        if (carrierName.isEmpty()) {
            Toast.makeText(this, "亲，还没填承运商名称喔~", Toast.LENGTH_SHORT).show();
            return false;
        }
        carrierPhone = carrierPhoneInput.getText().toString();
        if (carrierPhone.isEmpty()) {
            Toast.makeText(this, "亲，还没填承运商电话喔~", Toast.LENGTH_SHORT).show();
            return false;
        }
        returnOrderNos = returnOrderInput.getText().toString();
        if (returnOrderNos.isEmpty()) {
            Toast.makeText(this, "亲，还没填退货单号喔~", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (letterUrl.isEmpty()) {
            Toast.makeText(this, "亲，还没上传委托函喔~", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    //region 拍照设置

    private void initImageManager() {
        this.imageManager = new ImageOperationManager(this);
        initImagePicker();
    }

    private void initImagePicker() {
        // May be null when the image directory cannot be created.
        imagePath = buildImageFilePath(this);
        this.imageManager.setImagePath(imagePath);
        // 3: album request code, 4: camera request code
        this.imageManager.setRequestCodes(3, 4);
    }

    private String buildImageFilePath(Context context) {
        File meidaFileDirectory;
        // Uses external storage when it is mounted, otherwise the app's cache directory; both get
        // the same subfolder path.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            meidaFileDirectory = new File(Environment.getExternalStorageDirectory(), "JDHelp" + File.separator + "image");
        } else {
            meidaFileDirectory = new File(context.getCacheDir(), "JDHelp" + File.separator + "image");
        }

        // mkdirs is tried only when the folder is missing; if that fails, no path is produced.
        if (!meidaFileDirectory.exists() && !meidaFileDirectory.mkdirs()) {
            JDLog.logError("JDHelp", "failed to create meida file directory");
            return null;
        }

        // The name is IMG_ followed by the date and time to the second, then .jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File meidaFile = new File(meidaFileDirectory.getPath() + File.separator + "IMG_"
                + timeStamp + ".jpg");

        return meidaFile.getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image counts as picked only when the result is RESULT_OK and the manager reports
        // success; codes 3 and 4 match those given in initImagePicker.
        boolean isOk = false;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                if (data.getData() != null) {
                    isOk = this.imageManager.handleAlbumResult(data.getData());
                }
            } else if (requestCode == 4) {
                isOk = this.imageManager.handleCameraResult();
            }
        }

        if (isOk) {
            try {
                // The preview is drawn before the upload starts; an exception from either shows
                // the failure toast and leaves letterUrl as it was.
                showScaledBitmap(entrustImageView, imagePath);
                ReservationSendRequestControl.uploadImage(imagePath, this, this);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "上传委托函失败", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Decodes twice: first only the bounds, to pick a sampling factor, then the pixels at that
     * reduced size, so a large photo is not loaded at full resolution.
     */
    private void showScaledBitmap(ImageView waterView, String imagePath) throws IOException {
        int targetW = DPIUtil.getScreenWidth(this);
        //定义输入流
        InputStream is = new FileInputStream(imagePath);
        int scale = 1;
        BitmapFactory.Options bmFactoryOptions = new BitmapFactory.Options();
        bmFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null,
                bmFactoryOptions);
        is.close();

        int heightRatio = bmFactoryOptions.outHeight;
        int widthRatio = bmFactoryOptions.outWidth;
        if (heightRatio > targetW || widthRatio > targetW) {
            // scale is 2 raised to round(log2(largest side / screen width)). Example: screen width
            // 1080, photo 4000x3000: 1080/4000 = 0.27, log(0.27)/log(0.5) ≈ 1.89, which rounds to
            // 2, so scale = 4. A photo no larger than the screen keeps scale 1.
            scale = (int) Math.pow(2.0, (int) Math.round(Math.log(targetW
                    / (double) Math.max(heightRatio, widthRatio))
                    / Math.log(0.5)));
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With scale 4, the 4000x3000 photo decodes at about 1000x750.
        options.inSampleSize = scale;

        InputStream data = new FileInputStream(imagePath);
        Bitmap bitmap = BitmapFactory.decodeStream(data, null, options);

        waterView.setImageBitmap(bitmap);
        data.close();
    }

    //endregion


    @Override
    public void onLoading(long count, long current, boolean isDone) {

    }

    @Override
    public <T> void onSuccessCallBack(T result, String action) {
        super.onSuccessCallBack(result, action);

        // On a successful save, needRefresh is put on the launching intent and returned as the
        // result before the activity closes; if the save is not successful, nothing happens and
        // the form stays open.
        if (action.endsWith("save_tag")) {
            SaveEntrustReturnBean saveEntrustReturnBean = (SaveEntrustReturnBean) result;
            if (saveEntrustReturnBean.isSuccess()) {
                Toast.makeText(this, "委托函提交成功", Toast.LENGTH_LONG).show();
                //更新数据
                Intent intent = getIntent();
                intent.putExtra("needRefresh", true);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        } else if (action.endsWith(uploadTag)) {
            BusinessUploadImageBean businessUploadImageBean = (BusinessUploadImageBean) result;
            // The URL stored here is what validateInputs requires before a save can go ahead.
            if (businessUploadImageBean.isResult())
                letterUrl = businessUploadImageBean.getImageUrl();
            else {
                Toast.makeText(this, "上传委托函失败", Toast.LENGTH_LONG).show();
            }
        } else if (action.endsWith("querySupTcList")) {
            TcListBean bean = (TcListBean) result;
            List<TcBean> list = bean.getData();
            // The arrays are sized to the list and filled in list order, keeping the index mapping
            // described at the fields.
            tcNames = new CharSequence[list.size()];
            tcPhones = new String[list.size()];
            tcCodes = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                tcNames[i] = list.get(i).getTcName();
                tcPhones[i] = list.get(i).getPhone();
                tcCodes[i] = list.get(i).getTcCode();
            }

            showTcChoiceDialog(tcNames);
        }
    }

    /**
     * Kept across dialogs and used as the default checked row; tapping a row only records it, and
     * the positive button applies it.
     */
    private int selectedTcIndex = 0;

    private void showTcChoiceDialog(CharSequence[] data) {
        new AlertDialog.Builder(this)
                .setTitle("TC列表：")
                .setSingleChoiceItems(
                        data,
                        selectedTcIndex,//默认选中的索引
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedTcIndex = which;
                            }
                        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against a list that shrank since the last pick. Example: index 3
                        // was chosen before and the new list has 2 entries, so the fields are left
                        // unchanged.
                        if (selectedTcIndex < tcNames.length) {
                            // The chained assignments update both the input and the cached value,
                            // so switching the type away and back restores this TC.
                            carrierNameInput.setText(carrierName = tcNames[selectedTcIndex].toString());
                            carrierPhoneInput.setText(carrierPhone = tcPhones[selectedTcIndex]);
                            carrierId = selectedTcCode = tcCodes[selectedTcIndex];
                        }
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the drawable's callback and clears the image so the view no longer holds the
        // decoded bitmap after destruction.
        Drawable drawable = entrustImageView.getDrawable();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        entrustImageView.setImageDrawable(null);
    }
}
