/*
 * Collects the length, width, height, weight and optional photos for each not-yet-measured package
 * of one pickup order, one package at a time. initData asks the server for reference data.
 * onSuccessCallBack then fills pendingPackages and the two counters, and showNextPackage moves the
 * head of that list into currentPackage. The button checks the four fields and opens a confirm
 * dialog. Confirming either re-uploads the chosen images, whose message 9999 makes the handler
 * call submitMeterage with the uploaded URLs, or submits at once without images. Each successful
 * check response shows the next package or, once the list is empty, finishes with RESULT_OK.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.dialog.MRDDialog;
import com.jd.mrd.jdhelp.base.dialog.MRDDialogFactory;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.PackageUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.AppPackageMeterageCheckParam;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CollectedPackageInfo;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PackageMeterageReferenceInfo;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.ResultCheckData;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.ResultCheckDataBuninessBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.photopick.bean.PassportParams;
import com.jd.mrd.photopick.utils.ImageLoadUtil;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;
import com.jd.mrd.photopick.view.MyGridView;
import com.tencent.stat.StatService;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 揽件包裹信息采集页面，继承于LDBaseActivity
 */

public class PickUpOrderPackageInfoGetActivity extends LDBaseActivity
{

	/**
	 * 总数量
	 */
	private TextView totalNumTv;

	/**
	 * 已经获取数量
	 */
	private TextView getNumTv;

	/**
	 * 包裹号
	 */
	private TextView packageNoTv;

	/**
	 * 包裹名称
	 */
	private TextView packageNameTv;

	/**
	 * 包裹标准
	 */
	private TextView packageIndexTv;

	/**
	 * 长度
	 */
	private EditText lengthEdit;

	/**
	 * 宽度
	 */
	private EditText widthEdit;

	/**
	 * 高度
	 */
	private EditText heightEdit;

	/**
	 * 重量
	 */
	private EditText weightEdit;

	/**
	 * 下一步按钮
	 */
	private Button nextButton;

	/**
	 * 上传图片对象
	 */
	private MyGridView imageGrid;

	/**
	 * 提交确认对话框
	 */
	private MRDDialog dialog;

	/**
	 * 待采集包裹列表
	 */
	private ArrayList<CollectedPackageInfo> pendingPackages = new ArrayList();

	/**
	 * 当前需要采集的包裹信息
	 */
	private CollectedPackageInfo currentPackage;

	/**
	 * 总数量
	 */
	private int collectedCount;

	/**
	 * 已经采集总数量
	 */
	private int spideredCount;

	/**
	 * Read from the "pickUpNo" intent extra in initData, and sent both with the reference request
	 * and with every measurement submitted.
	 */
	private String pickUpNo;

	private PhotoSelectUploadUtils photoUploader;

	/**
	 * Filled in initPhotoUpload with version, client, URL-encoded pin, A2 and app id, then handed
	 * to the uploader.
	 */
	private PassportParams passportParams = new PassportParams();

	/**
	 * Receives results from photoUploader: what 0 only shows a failure toast, 9999 submits the
	 * current package with the uploaded URLs, and any other value is ignored.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case 0:
					toast("图片上传失败了！", Toast.LENGTH_SHORT);
					break;
				case 9999:
					submitMeterage(photoUploader.getUploadedUrls());
					break;
			}
		}
	};

	@Override
	public int getLayoutId()
	{
		return R.layout.largedelivery_activity_pickup_info_package_get_info_layout;
	}

	@Override
	public void initView(Bundle savedInstanceState)
	{
		super.initView(savedInstanceState);
		totalNumTv = (TextView) findViewById(R.id.total_num_tv);
		getNumTv = (TextView) findViewById(R.id.get_num_tv);
		packageNoTv = (TextView) findViewById(R.id.package_no_tv);
		packageNameTv = (TextView) findViewById(R.id.package_name_tv);
		packageIndexTv = (TextView) findViewById(R.id.package_index_tv);
		lengthEdit = (EditText) findViewById(R.id.length_tv);
		widthEdit = (EditText) findViewById(R.id.width_tv);
		heightEdit = (EditText) findViewById(R.id.height_tv);
		weightEdit = (EditText) findViewById(R.id.weight_tv);
		nextButton = (Button) findViewById(R.id.next_btn);
		imageGrid = (MyGridView) findViewById(R.id.imgs_upload);
		// Built once and reused for every package; its positive button is wired in setListener.
		dialog = MRDDialogFactory.getInstance()
		        .createDialog(PickUpOrderPackageInfoGetActivity.this,
		                "请确认采集信息的准确性?", "确认", "取消");
	}

	@Override
	public void setListener()
	{
		super.setListener();
		nextButton.setOnClickListener(this);
		dialog.setPosButtonListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The label reads "采集完毕" only while the last pending package is on screen, so this
				// event is recorded only on the final submission.
				if (TextUtils.equals(nextButton.getText(), "采集完毕"))
				{
					StatService.trackCustomKVEvent(
					        PickUpOrderPackageInfoGetActivity.this,
					        "multistage_delivery_menu_gather_submit", null);
				}
				// With images selected, submission waits until the handler gets 9999; without
				// images it goes out directly with no URL list.
				if (photoUploader.hasImages())
				{
					photoUploader.reuploadAll();
				}
				else
				{
					submitMeterage(null);
				}
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);
		// Runs before the reference data arrives and before photoUploader exists, so the list is
		// empty and this only blanks the form and shows zero counts; the null check in
		// showNextPackage covers the missing uploader.
		showNextPackage();
		initPhotoUpload();
		pickUpNo = getIntent().getStringExtra("pickUpNo");
		// The reply arrives in onSuccessCallBack under a method name ending in
		// getPackageMeterageReferenceInfo.
		LargedeLiverySentRequestControl.fetchPackageMeterageReference(this,
		        this, pickUpNo);
		setBarTitel("揽件包裹信息采集");
	}

	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		if (view == nextButton)
		{
			// Only checks that the fields are non-empty; whether they are numbers is checked later
			// in submitMeterage.
			if (validateInputs())
			{
				dialog.show();
			}
		}
	}

	private void submitMeterage(List<String> paths)
	{
		// Stays null until the first package has been taken off the pending list.
		if (currentPackage == null)
		{
			return;
		}
		AppPackageMeterageCheckParam data = new AppPackageMeterageCheckParam();
		data.setPickupNo(pickUpNo);
		data.setPackageNo(currentPackage.getPackageNo());
		// Dimensions must parse as whole numbers and weight as a decimal; for example "12.5" as a
		// length throws NumberFormatException, so the toast shows and no request is sent, while
		// "12.5" as a weight is accepted.
		try
		{
			data.setPackageLong(Integer.valueOf(lengthEdit.getText().toString()
			        .trim()));
			data.setPackageWidth(Integer.valueOf(widthEdit.getText().toString()
			        .trim()));
			data.setPackageHeight(Integer.valueOf(heightEdit.getText()
			        .toString().trim()));
			data.setPackageWeight(new BigDecimal(weightEdit.getText()
			        .toString().trim()));
			// The URL list is left unset when there are no uploaded images.
			if (paths != null && !paths.isEmpty())
			{
				data.setUrlList(paths);
			}
			// The reply arrives in onSuccessCallBack under a method name ending in
			// checkPackageMeterageInfo.
			LargedeLiverySentRequestControl.checkPackageMeterage(this, this,
			        data);
		}
		catch (NumberFormatException e)
		{
			toast("请填写正确的数字", Toast.LENGTH_SHORT);
		}
	}

	private void initPhotoUpload()
	{

		passportParams.setVersionName(PackageUtil.getVersionName(this));
		passportParams.setClient("Android");
		passportParams.setVersionCode(PackageUtil.getVersionCode(this));
		try
		{
			// If encoding fails, the exception is only printed and the pin stays unset.
			passportParams.setPin(URLEncoder.encode(LoginUtils
			        .getLoginUser(MrdApplication.getInstance()).getPin(), "utf-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		passportParams.setA2(LoginUtils.getLoginUser(MrdApplication.getInstance()).getA2()); // 登录getA2
		passportParams.setAppId("158");
		// Built with the shared handler, so upload results arrive as the messages handled above;
		// onActivityResult forwards picker results here, so the uploader must exist before any
		// result comes back.
		photoUploader = new PhotoSelectUploadUtils(this, handler, 6,
		        R.id.imgs_upload, R.drawable.largedelivery_add_image,
		        !CommonBase.isTestEnvironment(), true, passportParams);
	}

	/**
	 * 检查输入信息是否完成
	 */
	private boolean validateInputs()
	{
		// Checks run in order length, width, height, weight and stop at the first empty field, so
		// each press marks one field and shows one toast.
		if (!checkFieldFilled(lengthEdit, "长度"))
		{
			return false;
		}
		if (!checkFieldFilled(widthEdit, "宽度"))
		{
			return false;
		}
		if (!checkFieldFilled(heightEdit, "高度"))
		{
			return false;
		}
		if (!checkFieldFilled(weightEdit, "重量"))
		{
			return false;
		}
		return true;
	}

	/**
	 * Text made only of spaces counts as empty; the field is shown red and focused, or put back to
	 * its normal background.
	 */
	private boolean checkFieldFilled(EditText field, String fieldName)
	{
		if (TextUtils.isEmpty(field.getText().toString().trim()))
		{
			setFieldError(field, true);
			toast("包裹属性均为必填项，请输入包裹" + fieldName, Toast.LENGTH_SHORT);
			return false;
		}
		else
		{
			setFieldError(field, false);
			return true;
		}
	}

	/**
	 * Does nothing for a null or empty pickUpNo; request code 1002 lets the caller receive
	 * RESULT_OK once collection ends.
	 */
	public static void start(LDBaseActivity activity, String pickUpNo)
	{
		if (TextUtils.isEmpty(pickUpNo))
		{
			return;
		}
		StatService.trackCustomKVEvent(activity,
		        "multistage_delivery_menu_begin_gather", null);
		Intent intent = new Intent(activity,
		        PickUpOrderPackageInfoGetActivity.class);
		intent.putExtra("pickUpNo", pickUpNo);
		activity.startActivityForResult(intent, 1002);
	}

	@Override
	public <T> void onSuccessCallBack(T result, String methodName)
	{
		super.onSuccessCallBack(result, methodName);
		// Replies are told apart by the suffix of methodName.
		if (methodName.endsWith("getPackageMeterageReferenceInfo"))
		{
			PackageMeterageReferenceInfo referenceInfo = (PackageMeterageReferenceInfo) result;
			// The server's not-collected packages are appended to the pending queue.
			pendingPackages.addAll(referenceInfo.getData()
			        .getNotCollectedList());
			collectedCount = referenceInfo.getData().getCollectedPackageCount();
			spideredCount = referenceInfo.getData().getSpideredPackageCount();
			// Equal counts, for example 5 and 5, mean nothing is left to measure, so the screen
			// closes with RESULT_OK without showing a package.
			if (collectedCount == spideredCount)
			{
				toast("揽件包裹信息已全部采集完毕！", Toast.LENGTH_SHORT);
				setResult(Activity.RESULT_OK);
				finish();
			}
			else
			{
				showNextPackage();
			}
		}
		else if (methodName.endsWith("checkPackageMeterageInfo"))
		{
			ResultCheckData resultCheckData = ((ResultCheckDataBuninessBean) result)
			        .getData();
			collectedCount = resultCheckData.getCollectedPackageCount();
			spideredCount = resultCheckData.getSpideredPackageCount();
			// The submitted package was already removed when it was shown, so an empty list means
			// it was the last one. For example, with [A, B], showing A leaves [B], A's reply shows
			// B and leaves [], and B's reply finishes.
			if (pendingPackages.isEmpty())
			{
				setResult(Activity.RESULT_OK);
				finish();
			}
			else
			{
				showNextPackage();
			}
		}
	}

	/**
	 * Clears the form, any red fields and the uploader's images, sets the button label, then takes
	 * the head of the queue.
	 */
	public void showNextPackage()
	{
		totalNumTv.setText(String.valueOf(collectedCount));
		getNumTv.setText(String.valueOf(spideredCount));
		lengthEdit.setText("");
		widthEdit.setText("");
		heightEdit.setText("");
		weightEdit.setText("");
		packageNoTv.setText("");
		packageNameTv.setText("");
		packageIndexTv.setText("");
		setFieldError(lengthEdit, false);
		setFieldError(widthEdit, false);
		setFieldError(heightEdit, false);
		setFieldError(weightEdit, false);
		if (photoUploader != null)
		{
			photoUploader.clearRest(); // 清空Rest
		}
		// The label is chosen before removal, so a size of 1 means the package about to be shown
		// is the last.
		if (pendingPackages.size() == 1)
		{
			nextButton.setText("采集完毕");
		}
		else
		{
			nextButton.setText("下一个");
		}
		// With an empty list, currentPackage keeps its previous value and the form stays blank.
		if (pendingPackages.isEmpty())
		{
			return;
		}
		currentPackage = pendingPackages.remove(0);
		packageNoTv.setText("" + currentPackage.getPackageNo());
		packageNameTv.setText("" + currentPackage.getGoodsName());
		// Min and max pairs are passed in the order length, width, height, weight to fill the
		// resource format string.
		String format = String.format(getResources().getString(
		        R.string.largedelivery_package_index), currentPackage
		        .getMinPackageLen(), currentPackage.getMaxPackageLen(),

		currentPackage.getMinPackageWidth(), currentPackage
		        .getMaxPackageWidth(),

		currentPackage.getMinPackageHeight(), currentPackage
		        .getMaxPackageHeight(),

		currentPackage.getMinPackageWeight(), currentPackage
		        .getMaxPackageWeight());
		packageIndexTv.setText(format);
	}

	/**
	 * bRed true shows the red background and moves focus to the field; false restores the normal
	 * background.
	 */
	public void setFieldError(EditText editText, boolean bRed)
	{
		if (bRed)
		{
			editText
			        .setBackgroundDrawable(getResources()
			                .getDrawable(
			                        R.drawable.largedelivery_rectangle_red_editext_shap));
			editText.requestFocus();
		}
		else
		{
			editText
			        .setBackgroundDrawable(getResources()
			                .getDrawable(
			                        R.drawable.largedelivery_rectangle_editext_shap));
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ImageLoadUtil.clearCache();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded whatever its request code; photoUploader is created in
		// initData, before any result can arrive.
		photoUploader.onActivityResult(requestCode, resultCode, data);
	}
}
