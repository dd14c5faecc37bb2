/*
 * Lets the user reject a whole waybill. It loads reject reasons from a dictionary request into a
 * spinner, takes optional photos, and submits the waybill and job codes with the chosen reason.
 * Setup runs as initView, then initData, then setListener, so the views exist before the uploader
 * and listeners use them. Submitting goes through a confirm dialog. With photos selected it
 * uploads first and the handler calls submitReject once the URLs arrive; otherwise it submits at
 * once. Both network replies reach the inner HttpCallBack, which tells them apart by URL suffix,
 * and a successful reject returns RESULT_OK and closes the screen.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDetail;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryRejectDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.request.CDeliveryRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.view.MyGridView;
import com.jd.mrd.mrdAndroidlogin.util.CommonUtil;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.photopick.bean.PassportParams;
import com.jd.mrd.photopick.utils.ImageLoadUtil;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;
import com.jd.mrd.photopick.utils.PhotoSystemIntentUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 整单拒收
 */
public class CDispatchTaskOrderRejectActivity extends BaseActivity
{
    private View contentView;
    private Spinner rejectSpinner;
    /**
     * Reason chosen in the spinner; it stays null until a selection is made, and the submit button
     * will not go on while it is null.
     */
    private DictDto selectedDict;
    private Button submitButton;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * dictNames holds the display names in the same order as dictList, so a spinner position
     * indexes dictNames and the name is then matched back to a DictDto.
     */
    private List<String> dictNames = new ArrayList<String>();
    private List<DictDto> dictList = new ArrayList<DictDto>();
    private String deliveryJobCode; // 配送任务单号
    private String transbillCode; // 运单号码
    private HttpCallBack httpCallBack;
    // 上传图片
    private PhotoSelectUploadUtils photoUploader;
    private TextView imgNumText; // 图片数量
    private MyGridView imagesGrid; // 图片
    private PassportParams passportParams = new PassportParams();
    /**
     * Replaced with the uploader's URL list when an upload completes; it stays as the initial
     * empty list when the user submits without photos.
     */
    private ArrayList<String> photoUrls = new ArrayList<String>(); // 图片地址列表

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.fleet_activity_c_dispatch_task_order_reject, null);
        setContentView(contentView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The uploader handles the picker result itself, and the count label is then refreshed
        // from its current selection.
        photoUploader.onActivityResult(requestCode, resultCode, data);
        imgNumText.setText(photoUploader.getSelectedCount() + "");
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        setBackBtn();
        setBarTitel("运单拒收");
        rejectSpinner = (Spinner) findViewById(R.id.spinner_delivery_reject);
        submitButton = (Button) findViewById(R.id.btn_submit);
        imgNumText = (TextView) findViewById(R.id.tv_goods_img_num);
        imagesGrid = (MyGridView) findViewById(R.id.gv_goods_imgs_upload);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        // Both extras are optional; if either is missing, its code stays null and is sent as null
        // in the reject request.
        DeliveryJobDto deliveryJob = (DeliveryJobDto) intent.getSerializableExtra("DeliveryJob");
        if (deliveryJob != null)
        {
            deliveryJobCode = deliveryJob.deliveryJobCode;
        }
        DeliveryJobDetail tbDetail = (DeliveryJobDetail) intent.getSerializableExtra("DeliveryTransbillDetail");
        if (tbDetail != null)
        {
            transbillCode = tbDetail.transbillCode;
        }
        // Must run after initView, since the receiver it registers writes to imgNumText.
        setupUploader();

        // One callback object serves both the dictionary load and the reject submit.
        httpCallBack = new HttpCallBack();
        requestDictList();
    }

    @Override
    public void setListener()
    {
        rejectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Looks up the DictDto by display name; with duplicate names the first match in
                // dictList wins, and with no match the previous selection is kept.
                String name = dictNames.get(position);
                for (DictDto dict : dictList)
                {
                    if (TextUtils.equals(name, dict.getDictName()))
                    {
                        selectedDict = dict;
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (selectedDict == null)
                {
                    toast("请选择拒收原因", Toast.LENGTH_SHORT);
                    return;
                }
                showConfirmDialog();
            }
        });
    }

    public void setupUploader()
    {
        // The passport parameters identify the app, device and logged-in user for the photo
        // upload; A2 comes from the stored login info.
        passportParams.setPackageName(this.getPackageName());
        passportParams.setPlatform("Android");
        passportParams.setDeviceId(CommonUtil.getDeviceId(this));
        passportParams.setLoginName(CommonBase.getLoginName());
        passportParams.setA2(LoginUtils.getLoginInfo(this.getApplication()).getA2());
        passportParams.setVersionCode(String.valueOf(CommonUtil.getVersionCode(this)));
        // handler is a field initializer, so it already exists when this runs; the boolean
        // argument is true except in the test environment.
        photoUploader = new PhotoSelectUploadUtils(this, handler, 3, R.id.gv_goods_imgs_upload,
            R.drawable.add_image, CommonBase.isTestEnvironment() ? false : true, true, passportParams);
        IntentFilter intentFilter = new IntentFilter(PhotoSystemIntentUtil.ACTION_PHOTO_UPDATE);
        // The registration is undone in onDestroy; the receiver keeps the photo count label in
        // step with the uploader.
        registerReceiver(imageReceiver, intentFilter);
    }

    private void requestDictList()
    {
        CDeliveryRequestControl.loadDict1071(this, httpCallBack);
    }

    private void submitReject()
    {
        DeliveryRejectDto rejectDto = new DeliveryRejectDto();
        rejectDto.transbillCode = transbillCode;
        rejectDto.deliveryJobCode = deliveryJobCode;
        rejectDto.carrierType = CommonBase.getCarrierType();
        // An empty dictionary code leaves rejectReasonCode unset; a non-empty one is parsed as a
        // decimal integer, so "12" becomes 12.
        if (!TextUtils.isEmpty(selectedDict.getDictCode()))
        {
            rejectDto.rejectReasonCode = Integer.valueOf(selectedDict.getDictCode());
        }
        rejectDto.rejectReasonName = selectedDict.getDictName();
        rejectDto.operateTime = new Date();
        // photoUrls is either the list from the finished upload or the initial empty list when no
        // photos were chosen.
        rejectDto.photoUrlList = photoUrls;
        CDeliveryRequestControl.doDeliveryReject(this, rejectDto, httpCallBack);
    }

    // 确认拒收任务对话框
    private void showConfirmDialog()
    {
        CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(CDispatchTaskOrderRejectActivity.this).setMessage("是否确认本运单拒收？");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Uploading is asynchronous, so with photos submitReject is called later from the
                // handler once the upload reports its URLs, not here.
                if (photoUploader.hasSelectedPhotos())
                {
                    photoUploader.uploadPhotos();
                }
                else
                {
                    submitReject();
                }
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the shared image cache and the URL list, then unregisters the receiver registered
        // in setupUploader.
        ImageLoadUtil.clearCache();
        photoUrls.clear();
        unregisterReceiver(imageReceiver);
    }

    /**
     * Bound to the main looper so the toasts and the submit can touch the UI; the uploader posts
     * its results here.
     */
    private Handler handler = new Handler(Looper.getMainLooper())
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
            // On the failure message it shows a toast and resets the uploader, so confirming again
            // retries the upload.
            case 0:
                toast("图片上传失败", Toast.LENGTH_SHORT);
                photoUploader.resetUploadState();
                break;
            case 9999:
                photoUrls = photoUploader.getUploadedUrls();
                // If no URLs came back, nothing is submitted and no message is shown.
                if (photoUrls == null || photoUrls.isEmpty())
                {
                    return;
                }
                submitReject();
                break;
            }
        };
    };

    BroadcastReceiver imageReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            imgNumText.setText(photoUploader.getSelectedCount() + "");
        }
    };

    private class HttpCallBack implements IHttpCallBack
    {
        @Override
        public void onStartCallBack(String url)
        {
        }

        @Override
        public <T> void onSuccessCallBack(T msg, String url)
        {
            if (!TextUtils.isEmpty(url))
            {
                // Replies are told apart by the last segment of the URL; a null or empty URL is
                // ignored.
                if (url.endsWith("getDictList"))
                {
                    GetDictDto getDictDto = (GetDictDto) msg;
                    // An empty data list keeps the spinner as it was; otherwise both lists are
                    // rebuilt together so their positions stay aligned.
                    if (getDictDto != null && !getDictDto.getData().isEmpty())
                    {
                        dictList.clear();
                        dictList.addAll(getDictDto.getData());
                        dictNames.clear();
                        for (DictDto dict : dictList)
                        {
                            dictNames.add(dict.getDictName());
                        }
                        // A new adapter is set on each successful load rather than refreshing the
                        // old one.
                        spinnerAdapter = new ArrayAdapter<String>(CDispatchTaskOrderRejectActivity.this,
                            android.R.layout.simple_spinner_item, dictNames);
                        rejectSpinner.setAdapter(spinnerAdapter);
                    }
                }
                else if (url.endsWith("doDeliveryReject"))
                {
                    toast("拒收成功！", Toast.LENGTH_SHORT);
                    // RESULT_OK tells the caller the waybill was rejected before this screen
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }

        @Override
        public void onFailureCallBack(String msg, String url)
        {
            // Failures and errors only show the message; the user stays on the screen and can
            // submit again.
            toast(msg, Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(NetworkError error, String msg, String url)
        {
            toast(msg, Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancelCallBack(String url)
        {
        }
    }
}
