/*
 * Lets a driver confirm delivery of one waybill by attaching signature photos and submitting a
 * sign record. The job and waybill arrive as intent extras, which initData reads before initView
 * fills the header fields from transDetail. Submitting checks that photos exist, asks for
 * confirmation, then uploads every photo through PhotoSelectUploadUtils. The upload result returns
 * to handler, which on success calls submitSign with the uploaded URLs. HttpCallBack reports the
 * sign result, and on success it sets RESULT_OK and closes the screen. A broadcast receiver,
 * registered in initUpload and unregistered in onDestroy, keeps the photo count label current.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliverySignDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryTransDetail;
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

public class CDispatchTaskOrderDeliveryActivity extends BaseActivity
{
	private View rootView;
	private String transbillCode;
	private String deliveryJobCode;
	private DeliveryTransDetail transDetail;
	
	private TextView orderNumView;
	private TextView receiverNameView;
	private TextView contactPhoneView;
	private TextView destAddrView;
	private TextView packageAmountView;
	private Button submitButton;
	
	private MyGridView signImagesGrid;
	private TextView signImgNumView;
	
	private PassportParams passportParams = new PassportParams();
    private PhotoSelectUploadUtils photoUploadUtils;
    private ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Single callback instance for the sign request, created in initData.
     */
    private HttpCallBack     callBack;
	
    /**
     * Bound to the main looper, so upload results can update views and start the sign request
     * whatever thread PhotoSelectUploadUtils posts from.
     */
    private Handler          handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what){
                case 9999:
                    // 所有图片上传成功，获取图片地址
                	photoPaths = photoUploadUtils.getUploadedUrls();
                    // With no URLs, nothing is submitted and no message is shown.
                    if(photoPaths == null || photoPaths.isEmpty())
                    {
                    	return;
                    }
                    submitSign();
                    break;
                case 0:
                    // 图片上传失败
                	toast("图片上传失败", Toast.LENGTH_SHORT);
                    // Dropping the partial URL list lets the next confirmation start a full upload
                    // again.
                    photoUploadUtils.clearUploadedUrls();
                    break;
            }
        }
    };
    /**
     * Refreshes the count label whenever the photo picker broadcasts that the number of images
     * changed.
     */
    BroadcastReceiver signReceiver = new BroadcastReceiver()
	{
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			signImgNumView.setText("" + photoUploadUtils.getImageCount()); 
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		rootView = getLayoutInflater().inflate(R.layout.fleet_activity_c_dispatch_task_delivery, null);
		setContentView(rootView);
		
		// initData must run before initView, because initView reads transDetail and
		// photoUploadUtils is built inside initData.
		initData(savedInstanceState);
		initView(savedInstanceState);
		setListener();
	}
	@Override
	public void initView(Bundle savedInstanceState)
	{
		setBackBtn();
		setBarTitel("运单妥投");
		
		orderNumView = (TextView) findViewById(R.id.tv_order_num);
		receiverNameView = (TextView) findViewById(R.id.tv_receiver_name);
		contactPhoneView = (TextView) findViewById(R.id.tv_contact_phone);
		destAddrView = (TextView) findViewById(R.id.tv_dest_addr);
		packageAmountView = (TextView) findViewById(R.id.tv_package_amount);
		submitButton = (Button) findViewById(R.id.btn_submit);
		
		signImagesGrid = (MyGridView) findViewById(R.id.gv_sign_imgs_upload);
		signImgNumView = (TextView) findViewById(R.id.tv_sign_img_num);
		
		orderNumView.setText(transDetail.transbillCode);
		packageAmountView.setText("" + transDetail.packageAmount);
		receiverNameView.setText(transDetail.receiverName);
		contactPhoneView.setText(transDetail.receiverPhone);
		destAddrView.setText(transDetail.endAddress);
	}
	@Override
	public void initData(Bundle savedInstanceState)
	{
		Intent intent = getIntent();		
		DeliveryJobDto jobDto = (DeliveryJobDto) intent.getSerializableExtra("DeliveryJob");
		if(jobDto != null)
		{
			deliveryJobCode = jobDto.deliveryJobCode;
		}
		transDetail = (DeliveryTransDetail) intent.getSerializableExtra("DeliveryTransDetail");
		if(transDetail != null)
		{
			transbillCode = transDetail.transbillCode;
		}
		
		initUpload();
		callBack = new HttpCallBack();
	}
	@Override
	public void setListener()
	{
		submitButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
		case R.id.btn_submit:
		{
			confirmSubmit();
		}
			break;

		default:
			break;
		}
	}
	public void initUpload()
    {
        // 校验
        passportParams.setPackageName(getPackageName());
        passportParams.setClientType("Android");
        passportParams.setDeviceId(CommonUtil.getDeviceId(this));
        passportParams.setInterfaceParam(CommonBase.getInterfaceParam());
        passportParams.setA2(LoginUtils.getUserInfo(getApplication()).getA2());
        passportParams.setVersionCode(String.valueOf(CommonUtil.getVersionCode(this)));
        //photoUpload
        photoUploadUtils = new PhotoSelectUploadUtils(this, handler, 3, R.id.gv_sign_imgs_upload, R.drawable.add_image, !CommonBase.isDevelopMode(), true, passportParams);
        IntentFilter filter = new IntentFilter(PhotoSystemIntentUtil.photoNumChangeAction);
        // Registered here and unregistered in onDestroy, so this method must run only once per
        // instance.
        registerReceiver(signReceiver, filter);
    }
	private void submitSign()
	{
		DeliverySignDto signDto = new DeliverySignDto();
		signDto.transbillCode = transbillCode;
		signDto.deliveryJobCode = deliveryJobCode;
		signDto.carrierDriverCode = CommonBase.getDriverCode();
		signDto.carrierType = CommonBase.getCarrierType();
		// The time is taken when the uploads finish and the request is built, not when the button
		// was pressed.
		signDto.operateTime = new Date();
		signDto.photoList = photoPaths;
		
		CDeliveryRequestControl.doDeliverySign(CDispatchTaskOrderDeliveryActivity.this, signDto, callBack);
	}
	
	private void confirmSubmit()
	{
		if(!photoUploadUtils.hasImages())
		{
			// Duration 0 is Toast.LENGTH_SHORT.
			toast("您还没有上传签名照片", 0);
			return;
		}
		CommitOperationDialog.Builder builder = new CommitOperationDialog
				.Builder(this)
				.setMessage("是否确认本运单妥投？");   
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    	//图片上传（在handler中提交）
                    	photoUploadUtils.reuploadAll();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes picker and camera results to the uploader so new photos appear in the grid, then
        // updates the count.
        photoUploadUtils.onActivityResult(requestCode, resultCode, data);
		signImgNumView.setText("" + photoUploadUtils.getImageCount());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ImageLoadUtil.clearCache();
        photoPaths.clear();
        // Pairs with registerReceiver in initUpload.
        unregisterReceiver(signReceiver);
    }

	private class HttpCallBack implements IHttpCallBack
	{

		@Override
		public void onStartCallBack(String message)
		{
			
		}

		@Override
		public void onCancelCallBack(String message)
		{
			
		}

		@Override
		public <T> void onSuccessCallBack(T result, String message)
		{
			if(!TextUtils.isEmpty(message))
			{
				// Only a response whose api name ends with doDeliverySign closes the screen.
				// setResult tells the calling screen that the delivery was recorded.
				if(message.endsWith("doDeliverySign"))
				{
					toast("妥投成功！", Toast.LENGTH_SHORT);
					setResult(RESULT_OK);
					CDispatchTaskOrderDeliveryActivity.this.finish();
				}
			}
		}

		@Override
		public void onFailureCallBack(String code, String error)
		{
			// Shows the code argument of the failed call.
			toast(code, Toast.LENGTH_SHORT);
		}

		@Override
		public void onError(NetworkError error, String code, String message)
		{
			toast(code, Toast.LENGTH_SHORT);
		}
		
	}
}
