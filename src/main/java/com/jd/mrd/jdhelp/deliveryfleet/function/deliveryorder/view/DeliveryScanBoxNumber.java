/*
 * Runs a scanning screen that checks a waybill's recycling boxes one by one against the planned
 * box count, then sends the finished list on to payment, photo upload or a direct delivery-sign
 * request. Box numbers come from camera decodes through handleDecode, or from a manual-entry
 * screen through onActivityResult with request code 1. Both paths fill the shared boxNumbers list,
 * which the popup's adapter also reads. Once the list size equals getBoxAmount, further input
 * opens the confirmation dialog instead of adding a number. The sign request answers through the
 * IHttpCallBack methods, and a success closes the screen with RESULT_OK.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.DriverInspectCodeListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.NetEngineDelivery;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderSignRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view.InputRecyclingBoxActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.VerificationBoxUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;
import com.jd.mrd.scan.result.ResultHandlerFactory;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 干支清流箱条形码信息
 * 
 */
public class DeliveryScanBoxNumber extends CaptureActivity implements IHttpCallBack {

	private View rootView;
	private CheckBox flashlightCheckBox;// 开启闪光灯
	private TextView inspectedBoxNumberView, inspectedCountView, inputBoxNumberView;// 已验证包裹单号
	private Button finishButton;// 完成
	/**
	 * Verified box numbers in the order they were accepted. The popup adapter is built on this
	 * same list object, so notifyDataSetChanged shows new entries. On submit the list is handed to
	 * billPlan and to the sign request.
	 */
	private List<String> boxNumbers = new ArrayList<String>();
	private PopupWindow popupWindow;
	private ImageView qrcodeLineView, backImageView;
	private RelativeLayout animatorLayout;// 动画图片布局layout
	private ListView qrcodeListView;
	private ViewGroup animatorContainer;// the overlay layer
	/**
	 * Milliseconds for one full cycle of the scan line, going down and back up.
	 */
	private int animationDuration = 4000;
	DriverInspectCodeListAdapter inspectCodeAdapter;
	private BillInCarriagePlanDto billPlan;
	private int commitTag = 0;
	/**
	 * Tag given to the sign request; onSuccessCallBack picks out the sign response by checking
	 * whether its mark ends with this value.
	 */
	private final String signTag = "doDeliverySign1";
	/**
	 * Created in onCreate and released in onDestroy; beepSoundId is the id returned by load and is
	 * used by playBeepAndVibrate.
	 */
	private SoundPool soundPool;
	private int beepSoundId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.fleet_activity_driver_properly_scan_boxnumber, null);
		setContentView(rootView);
		// initView must run before setListener, because the listeners attach to the views it
		// finds. It also calls initPopup, which binds the adapter to boxNumbers.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
		startLineAnimation();
		soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);// 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
		beepSoundId = soundPool.load(this, R.raw.beep, 1);// 把你的声音素材放到res/raw里，第2个参数即为资源文件，第3个为音乐的优先级
	}

	/**
	 * 扫描线动画
	 */
	private void startLineAnimation() {
		// Moves translationY from 0 to the camera height and back to 0. With INFINITE repeat in
		// REVERSE mode, the line keeps sweeping across the scan window.
		ObjectAnimator animator = ObjectAnimator.ofFloat(qrcodeLineView, "translationY", new float[] { 0, getResources().getDimension(R.dimen.qrcode_camera_height), 0 });
		animator.setDuration(animationDuration);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.start();
	}

	public void initView(Bundle savedInstanceState) {
		inspectedBoxNumberView = (TextView) findViewById(R.id.tv_inspected_boxnumber);// 已验证包裹单号
		initPopup();
		flashlightCheckBox = (CheckBox) findViewById(R.id.check_flashlight);
		inspectedCountView = (TextView) findViewById(R.id.tv_inspected_count);
		inputBoxNumberView = (TextView) findViewById(R.id.tv_input_boxnumber);// 手动输入包裹单号
		finishButton = (Button) findViewById(R.id.bt_finish);
		qrcodeLineView = (ImageView) findViewById(R.id.iv_qrcode_line);
		backImageView = (ImageView) findViewById(R.id.iv_back);
		animatorLayout = (RelativeLayout) findViewById(R.id.layout_animator);
	}

	public void initData(Bundle savedInstanceState) {
		// billPlan must be present. confirmBoxes, handleBoxNumber and onActivityResult all read it
		// without a null check.
		billPlan = (BillInCarriagePlanDto) getIntent().getSerializableExtra("mBillInCarriagePlanDto");
		commitTag = getIntent().getIntExtra("doCommitTag", 0);
	}

	public void setListener() {
		inspectedBoxNumberView.setOnClickListener(this);
		inputBoxNumberView.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		backImageView.setOnClickListener(this);
		flashlightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {// 开关闪光灯

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Switches the torch through the camera manager inherited from
						// CaptureActivity.
						getCameraManager().setTorch(isChecked);
					}
				});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_inspected_boxnumber)// 弹出popupwindow
		{
			showInspectedPopup();
		} else if (v.getId() == R.id.tv_input_boxnumber)// 输入清流箱号
		{
			Intent intent = new Intent(DeliveryScanBoxNumber.this, InputRecyclingBoxActivity.class);
			intent.putExtra("billInCarriagePlanDto", billPlan);
			// Request code 1 is the one onActivityResult reads back as a manually entered box
			// number.
			startActivityForResult(intent, 1);
		} else if (v.getId() == R.id.bt_finish)// 验证完毕
		{
			confirmBoxes();
		} else if (v.getId() == R.id.iv_back) {
			finish();
		}

	}

	/**
	 * 确认交接
	 */
	private void confirmBoxes() {
		// The bill counts as complete only when the number of verified boxes exactly equals the
		// planned amount. Otherwise the else branch shows how many are missing.
		if (billPlan.getBoxAmount() == boxNumbers.size()) {
			FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(DeliveryScanBoxNumber.this);
			builder.setMessage("成功验证本运单的全部" + "\n" + boxNumbers.size() + "个清流箱");
			builder.setTitle("青流箱交接");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The verified list is attached to billPlan before billPlan goes into the
					// intent for the next screen.
					billPlan.setBoxNumList(boxNumbers);
					Intent intent = new Intent();
					intent.putExtra("mBillInCarriagePlanDto", billPlan);
					intent.putExtra("doCommitTag", 0);

					// && binds tighter than ||, so the null check guards only the payment-type
					// test. Payment comes first: payment type 1, a positive COD amount, or a
					// waybill sign that needs payment. codMoney must be empty or a decimal
					// string, because BigDecimal throws on anything else.
					if (billPlan.getPaymentType() != null && billPlan.getPaymentType() == 1 || (!TextUtils.isEmpty(billPlan.getCodMoney()) && new BigDecimal(billPlan.getCodMoney()).compareTo(BigDecimal.ZERO) > 0)
							|| DeliveryUtils.isNeedPay(billPlan.getWaybillSign())) {
						intent.setClass(DeliveryScanBoxNumber.this, DeliveryPayActivity.class);
						DeliveryScanBoxNumber.this.startActivityForResult(intent, 7);
					} else if (DeliveryUtils.isContainsSpecialTag(billPlan.getSpecialNeeds(), "10")) {
						intent.setClass(DeliveryScanBoxNumber.this, OrderSignUploadImgActivity.class);
						startActivityForResult(intent, 7);

					} else {
						// No payment and no photo are needed, so the sign goes out from this
						// screen, and its reply arrives in onSuccessCallBack.
						submitSign();
					}

				}

			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 取消操作
					dialog.dismiss();

				}
			});
			builder.create().show();
		} else {
			FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(DeliveryScanBoxNumber.this);
			// Example: with 5 planned and 3 verified, the dialog reads 5, 3, and 5 − 3 = 2 still
			// unverified.
			builder.setMessage("本运单共有清流箱 " + billPlan.getBoxAmount() + " 个" + "\n" + "已验证 " + boxNumbers.size() + " 个" + "\n" + "还有 " + (billPlan.getBoxAmount() - boxNumbers.size())
					+ " 个未验证");
			builder.setTitle("青流箱交接");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg) {
		super.onActivityResult(requestCode, resultCode, arg);
		// The data intent is null when the entry screen returns without a result, so it is checked
		// first.
		if (requestCode == 1 && arg != null) {
			String inputPackageNumber = arg.getStringExtra("inputPackageNumber");// 输入清流箱号
			if (!TextUtils.isEmpty(inputPackageNumber)) // 输入的清流箱号不为空
			{
				// Manual entry rejects duplicates and numbers beyond the planned amount, then checks
				// the box-number format. It adds no beep, vibration or animation.
				if (billPlan.getBoxAmount() == boxNumbers.size() || boxNumbers.contains(inputPackageNumber)) {
					// A full list or a duplicate goes to handleBoxNumber, which opens the
					// confirmation dialog or the duplicate dialog.
					handleBoxNumber(inputPackageNumber);
				} else if (VerificationBoxUtils.isRecyLingBoxNumber(inputPackageNumber)) {
					addBoxNumber(inputPackageNumber);
					inspectedCountView.setText(String.valueOf(boxNumbers.size()));
				} else {
					ToastUtil.text(DeliveryScanBoxNumber.this, "请输入正确的清流箱号!", Toast.LENGTH_LONG);
					restartPreview();
				}
			}
		}
	}

	private void initPopup() {
		View popWindow = LayoutInflater.from(this).inflate(R.layout.fleet_inspected_order_layout, null);
		qrcodeListView = (ListView) popWindow.findViewById(R.id.list_qrcode);
		inspectCodeAdapter = new DriverInspectCodeListAdapter(DeliveryScanBoxNumber.this, boxNumbers);
		qrcodeListView.setAdapter(inspectCodeAdapter);

		// Both sizes come from the screen width: width is 70% and height is 60%. On a
		// 1080-pixel-wide screen that gives 756 × 648.
		popupWindow = new PopupWindow(popWindow, popupWidth(), popupHeight());
		// A non-null background lets the focusable popup close on outside touches.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.PopupWindow);
	}

	@SuppressWarnings("deprecation")
	private int popupWidth() {
		return (int) (getResources().getDisplayMetrics().widthPixels * 0.7);
	}

	@SuppressWarnings("deprecation")
	private int popupHeight() {
		return (int) (getResources().getDisplayMetrics().widthPixels * 0.6);
	}

	private void showInspectedPopup() {
		// Refreshes the list, since boxNumbers may have grown since the popup was last shown.
		inspectCodeAdapter.notifyDataSetChanged();
		int[] location = new int[2];
		inspectedBoxNumberView.getLocationInWindow(location);
		// Lines the popup's right edge up with the label's right edge and places the popup 10 px
		// above the label. Example: label x = 800, width 200, popup width 756 gives x = 244.
		int x = location[0] + inspectedBoxNumberView.getWidth() - popupWindow.getWidth();
		int y = location[1] - popupWindow.getHeight() - 10;
		popupWindow.showAtLocation(inspectedBoxNumberView, Gravity.NO_GRAVITY, x, y);
	}

	/**
	 * 处理扫描获取的条形码信息
	 * 
	 * @param rawResult
	 * @param barcode
	 * @param scaleFactor
	 */
	@Override
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
		// The text shown for the decoded result is treated as the box number.
		String codeNumber = ResultHandlerFactory.makeResultHandler(this, rawResult).getDisplayContents().toString();
		JDLog.log("handleDecode", codeNumber);
		handleBoxNumber(codeNumber);
	}

	/**
	 * 恢复预览
	 */
	public void restartPreview() {
		// The capture handler can be null, so the restart message is only sent when it exists. It
		// is posted with a 1000 ms delay.
		if (getHandler() != null) {
			Message restartMessage = new Message();
			restartMessage.what = R.id.restart_preview;
			getHandler().sendMessageDelayed(restartMessage, (long) (1000));
		}
	}

	/**
	 * 扫描获取的箱号信息 处理
	 * 
	 * @param boxNumber
	 */
	public void handleBoxNumber(String boxNumber) {
		// The full-list test comes first, so the list never grows past the planned amount. Any
		// scan after completion, even a duplicate, reopens the confirmation dialog.
		if (billPlan.getBoxAmount() == boxNumbers.size()) {
			confirmBoxes();
			// The preview restarts even while the dialog is open.
			restartPreview();
		} else if (!boxNumbers.contains(boxNumber)) {
			if (VerificationBoxUtils.isRecyLingBoxNumber(boxNumber)) {
				addBoxNumber(boxNumber);
				// Only this camera path gives a beep, a vibration and the fly animation; manual
				// entry updates just the count.
				playBeepAndVibrate();
				inspectedCountView.setText(String.valueOf(boxNumbers.size()));
				playFlyAnimation();
				restartPreview();
			} else {
				ToastUtil.text(DeliveryScanBoxNumber.this, "请输入正确的清流箱号!", Toast.LENGTH_LONG);
				restartPreview();
			}
		} else if (boxNumbers.contains(boxNumber)) {
			FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(DeliveryScanBoxNumber.this);
			builder.setMessage("清流箱" + "\n" + boxNumber + "\n" + "已验货");
			builder.setTitle("不可重复验货");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// After a duplicate, scanning resumes only once the user confirms the dialog.
					restartPreview();
				}
			});
			builder.create().show();

		}
	}

	/**
	 * 将包裹单号 添加到已验货清单
	 */
	public void addBoxNumber(String boxNumber) {// （包括重复添加）添加到包裹列表中
		// No duplicate or limit check happens here; both callers test the list before adding.
		boxNumbers.add(boxNumber);
	}

	/**
	 * 播放声音和震动
	 */
	public void playBeepAndVibrate() {
		soundPool.play(beepSoundId, 0.1f, 0.1f, 1, 0, 1f);// 第一个参数id，即传入池中的顺序，第二个和第三个为左右声道，第四个为优先级，第五个是否循环播放，第六个为播放速度
		Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		// Vibrates for 200 ms, which needs the VIBRATE permission.
		vibrator.vibrate(200);
	}

	/**
	 * 已验包裹个数的小圆点向上飞的动画
	 */
	private void playFlyAnimation() {
		@SuppressWarnings("static-access")
		ImageView animatorImage = (ImageView) this.getLayoutInflater().inflate(R.layout.fleet_animator_image, null);
		// Each call adds a new full-screen transparent overlay to the decor view. A local final
		// reference keeps the overlay removable even after animatorContainer is replaced by a
		// later scan.
		final ViewGroup overlay = (ViewGroup) addOverlayLayer();
		animatorContainer = overlay;
		animatorContainer.addView(animatorImage);

		// 起点为动画布局的左下角
		int[] viewLocation = new int[2];
		animatorLayout.getLocationInWindow(viewLocation);
		// The starting point is the bottom-left corner of animatorLayout, in window coordinates.
		// The overlay fills the decor view, so these coordinates serve as margins inside it.
		viewLocation[1] = viewLocation[1] + animatorLayout.getHeight();
		int startLocationX = viewLocation[0];
		int startLocationY = viewLocation[1];
		setViewPosition(animatorImage, viewLocation);

		int[] size = new int[2];
		inspectedCountView.getLocationInWindow(size);// 包裹个数布局的位置
		int desX = size[0];// 验证个数的textview的位置
		int desY = size[1];
		// 向左
		ObjectAnimator leftAnimators = ObjectAnimator.ofFloat(animatorImage, "translationX", new float[] { 0, -(startLocationX - desX) - 0 });
		leftAnimators.setDuration(800);
		leftAnimators.setInterpolator(new LinearInterpolator());// 线性变化
		// 向上
		ObjectAnimator upAnimators = ObjectAnimator.ofFloat(animatorImage, "translationY", new float[] { 0, desY - startLocationY + 0 });
		upAnimators.setDuration(800);
		upAnimators.setInterpolator(new AccelerateInterpolator());// 动画速率是从慢到快
		// 缩放
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(animatorImage, "scaleX", new float[] { 1, 0 });
		scaleXAnimator.setDuration(200);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(animatorImage, "scaleY", new float[] { 1, 0 });
		scaleYAnimator.setDuration(200);
		scaleYAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Removes the image and then its overlay, so overlays do not pile up across scans.
				overlay.removeView(animatorImage);
				((ViewGroup) getWindow().getDecorView()).removeView(overlay);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(leftAnimators).with(upAnimators);
		// The two 200 ms shrinks start after the 800 ms move, so the whole effect lasts about 1000
		// ms.
		animatorSet.play(scaleXAnimator).with(scaleYAnimator).after(leftAnimators);
		animatorSet.start();
	}

	/**
	 * @return 创建overlay层
	 */
	private ViewGroup addOverlayLayer() {
		ViewGroup topView = (ViewGroup) getWindow().getDecorView();
		LinearLayout overlayLyaout = new LinearLayout(this);
		// Fills the decor view so that child margins act as window positions.
		overlayLyaout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		overlayLyaout.setBackgroundResource(android.R.color.transparent);
		topView.addView(overlayLyaout);
		return overlayLyaout;
	}

	/**
	 * 设置View的位置
	 * 
	 * @param view
	 * @param location
	 */
	private void setViewPosition(View view, int[] location) {
		int x = location[0];
		int y = location[1];
		// Uses LinearLayout params because the parent is the LinearLayout overlay. The view is the
		// overlay's only child, so the margins are offsets from the overlay's origin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = x;
		params.topMargin = y;
		view.setLayoutParams(params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the sound pool and clears the field.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		Intent intent = new Intent();
		// Sets result code 0x11 with an empty intent.
		setResult(0x11, intent);
	}

	@Override
	public void onStartCallBack(String mark) {
	}

	@Override
	public <T> void onSuccessCallBack(T response, String mark) {
		// Only the reply whose mark ends with signTag ends the screen; other marks are ignored.
		if (mark.endsWith(signTag)) {
			Toast.makeText(this, "妥投成功！", Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onFailureCallBack(String msg, String mark) {
		// A failure only shows the message; the list stays as it is, and the user can press finish
		// again.
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancelCallBack(String mark) {
	}

	@Override
	public void onError(NetworkError error, String msg, String mark) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	private void submitSign() {
		Intent intent = getIntent();
		// Needs the "OrderSignRequestDto" extra in the intent that launched this screen; it is
		// read without a null check.
		OrderSignRequestDto orderSignRequestDto = (OrderSignRequestDto) intent.getSerializableExtra("OrderSignRequestDto");
		orderSignRequestDto.setBoxNumList(boxNumbers);
		if (DeliveryUtils.isNeedVerifySms(billPlan.getWaybillSign())) {
			// When the waybill sign requires SMS, the code comes from the "verifyCode" extra that
			// InputSmsActivity puts into the intent before forwarding it here.
			orderSignRequestDto.verifyCode = intent.getStringExtra("verifyCode");
		}
		NetEngineDelivery.getInstance().doWithDeliverySign(this, orderSignRequestDto, "doDeliverySign", signTag, this);
	}
}
