/*
 * Renders the continue-payment screen and turns user and SDK events into presenter calls. The
 * presenter pushes channel data, button text and animation states in. Taps on the list, the pay
 * button and the cancel dialog go out through selectChannel, pay and cancelPay. Signing results
 * and the timeout all pass through one Handler tied to the Looper of the thread that created the
 * fragment. The callbackEnabled flag lets only the first of them reach payWithSignedData until the
 * presenter calls enableCallback again. The end of the success animation is passed on to the
 * CircleFinishListener the presenter set most recently.
 */
package com.talrinor.payment.quanotor.counter.ui.continuepay;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.ui.combine.CombineChannelAdapter;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleListener;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

public class ContinuePayFragment extends BaseFragment2 implements ContinuePayContract.ViewContract {

	/**
	 * Set through bindPresenter or setPresenter; every use below is null-checked, so events that
	 * arrive before binding are dropped.
	 */
	private ContinuePayContract.PresenterContract presenter;  //持有PresenterContract

	private View rootView;
	private CPTitleBar titleBar;
	private TextView channelNameText;   //当前渠道名
	private TextView amountText;        //当前渠道支付金额
	private TextView remarkText;        //当前渠道备注信息
	private CPImageView logoView;       //当前渠道图标
	private TextView noticeText;        //当前渠道消息提示
	private ListView listView;          //列表视图
	private CPButton payButton;         //支付按钮
	private TextView loadingLabel;      //提交反馈
	private SmallCircleView loadingCircle;//正在提交加载动画
	/**
	 * Latest signature from the risk service; read by case 1 of the handler and reset to empty on
	 * signing failure.
	 */
	private String signedData="";//风控信息
	/**
	 * Replaced by a new Message before each send, because a Message that is already queued cannot
	 * be queued again.
	 */
	private Message message=new Message();//消息传递
	/**
	 * Set by the presenter right after showSuccess; the loading circle's finish listener forwards
	 * to it.
	 */
	private CircleFinishListener payLoadingCallback;//支付动画回调监听
	/**
	 * Gate for the handler: while true, the next signing result or timeout starts a payment and
	 * sets it to false until enableCallback.
	 */
	private boolean callbackEnabled=true;//是否启动回调函数

	public static ContinuePayFragment newInstance() {
		return new ContinuePayFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Views are looked up before the title bar is set up; both read rootView, so the inflate has
	 * to come first.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.jdpay_continue_to_pay_fragment, container, false);

		initViews();

		initTitleBar();

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		JDPayBury.onEvent("PAY_AGAIN_END");
	}

	/**
	 * start runs on every resume, so coming back to this screen reloads the presenter's data and
	 * rebuilds its PayInfo.
	 */
	@Override
	public void onResume() {
		super.onResume();
		JDPayBury.onEvent("PAY_AGAIN_START");
		if (null != presenter) {
			presenter.start();
		}
	}

	/**
	 * Returning true marks the back key as handled by this fragment, which shows the cancel dialog
	 * instead.
	 */
	@Override
	protected boolean onBackPressed() {
		showCancelDialog();
		return true;
	}

	public void bindPresenter(ContinuePayContract.PresenterContract presenter) {
		this.presenter = presenter;
	}

	/**
	 * The title uses the same string as the cancel dialog's positive button, and the back arrow
	 * hands off to the activity's own back handling.
	 */
	public void initTitleBar(){
		titleBar = (CPTitleBar)rootView.findViewById(R.id.jdpay_combination_by_title);
		titleBar.getTitleTxt().setText(getString(R.string.jdpay_pay_combination_by_cancel_dialog_sure));
		titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
		titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
		titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
		titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				JDPayBury.onEvent("PAY_AGAIN1");
				mActivity.onBackPressed();
			}
		});
		mActivity.setTitleBar(titleBar);
	}

	/**
	 * Has to run before any presenter call that touches these views, because every view field
	 * stays null until it is looked up here.
	 */
	public void initViews() {
		loadingCircle = (SmallCircleView)rootView.findViewById(R.id.jdpay_cardinfo_img_pay);
		// The circle's finish event goes to payLoadingCallback, which the presenter sets only in
		// the branch that shows a successful payment.
		loadingCircle.setCircleListner(new CircleListener() {
			@Override
			public void onCircleFinish() {
				// 通知支付动画结束
				payLoadingCallback.onFinish(true);
			}
		});
		loadingLabel = (TextView)rootView.findViewById(R.id.jdpay_cardinfo_txt_pay);
		// 当前选中项支付渠道名
		channelNameText = (TextView) rootView.findViewById(R.id.jdpay_text_combination_payment_channel_name);
		// 当前选中项支付渠道图标
		logoView = (CPImageView) rootView.findViewById(R.id.jdpay_image_combine_payment_channel_logo);
		// 当前选中项渠道备注信息
		remarkText = (TextView) rootView.findViewById(R.id.jdpay_text_combination_payment_remark);
		// 当前选中项渠道支付金额
		amountText = (TextView) rootView.findViewById(R.id.jdpay_text_combination_payment_price);
		//当前界面消息提示
		noticeText=(TextView)rootView.findViewById(R.id.jdypay_combination_text);
		// 列表适配器视图
		listView = (ListView) rootView.findViewById(R.id.jdpay_combination_listview);
		//底部按钮
		payButton=(CPButton)rootView.findViewById(R.id.jdpay_combination_pay_btn);
	}
	//设置当前选中项文案显示
	@Override
	public void showChannel(PayChannelInfo payChannelInfo) {
		// Expects a non-null channel; the presenter calls this only with topChannel after checking
		// it. Name and amount are both drawn in the same fixed colour.
		channelNameText.setText(payChannelInfo.desc);
		amountText.setText(payChannelInfo.amountDesc);
		remarkText.setText(payChannelInfo.remark);
		logoView.setImageUrl(payChannelInfo.logo);
		channelNameText.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));
		amountText.setTextColor(mActivity.getResources().getColor(R.color.common_text_color_not_modify));

	}

	// 设置支付动画结束回调
	@Override
	public void setPayLoadingCallback(CircleFinishListener callback) {
		payLoadingCallback=callback;
	}

	//支付按钮文本设置
	@Override
	public void setPayButtonText(String text) {
		payButton.setText(text);
	}

	@Override
	public void bindPayButton() {
		payButton.setOnClickListener(payAgainListener);
	}

	//显示渠道列表
	@Override
	public void showPlanAdapter(CombineChannelAdapter adapter) {
		// A row tap takes its item from the adapter itself, logs the pid with the PAY_AGAIN2
		// event, and leaves the presenter to reject unusable channels.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PayChannelInfo payChannelInfo = (PayChannelInfo) parent.getAdapter().getItem(position);
				if (presenter == null || payChannelInfo == null) {
					return;
				}
				final String payChannelAtBury = payChannelInfo.pid;
				JDPayBury.onEvent("PAY_AGAIN2",payChannelAtBury);
				presenter.selectChannel(payChannelInfo);
			}
		});
		adapter.notifyDataSetChanged();
	}

	//设置支付成功页面
	@Override
	public void showSuccess() {
		// An OutOfMemoryError from the animation is swallowed so that a finished payment does not
		// crash the screen.
		try {
			showSuccessAnim();
		} catch (OutOfMemoryError ignored) {
		}
	}

	@Override
	public void setNoticeText(String text) {
		noticeText.setText(text);
	}

	//显示加载动画
	@Override
	public void showLoading() {
		// Same OutOfMemoryError guard as showSuccess.
		try {
			showLoadingAnim();
		} catch (OutOfMemoryError ignored) {
		}
	}

	//设置风控参数
	@Override
	public void setSignedData(String signedData) {
		// Sending a message runs the payment on the handler's thread, whatever thread the risk
		// callback calls this from. Example: the signature arrives at 1 s, case 1 pays and closes
		// the gate, and the timeout message at 3 s is then dropped.
		this.signedData = signedData;
		message=new Message();
		message.what=1;
		handler.sendMessage(message);
	}

	//隐藏加载动画
	@Override
	public void hideLoading() {
		try {
			hideLoadingAnim();
		} catch (OutOfMemoryError ignored) {
		}
	}

	//返回当前宿主Activity
	@Override
	public CPActivity getHostActivity() {
		return getCurrentActivity();
	}

	@Override
	public BaseFragment2 getFragment() {
		return this;
	}

	//三秒后发送超时消息
	@Override
	public void scheduleTimeout() {
		// removeCallbacksAndMessages(null) clears every pending message and runnable on this
		// handler, including an earlier timeout or a signing result not yet handled, so only the
		// newest three-second countdown remains.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// what 3 has no case of its own and falls to default, which pays with an empty
				// signature.
				message=new Message();
				message.what=3;
				handler.sendMessage(message);
			}
		}, 3000L);
	}

	//风控失败处理
	@Override
	public void showSignFailure() {
		// Clears any earlier signature and sends what 2, which pays without signed data.
		signedData="";
		message=new Message();
		message.what=2;
		handler.sendMessage(message);
	}

	@Override
	public void enableCallback() {
		// Has to be called before each signing attempt; otherwise, once one payment has been
		// triggered, every later signing result or timeout is ignored.
		callbackEnabled=true;
	}

	/**
	 * Lets the presenter ignore pay callbacks that arrive after this fragment has been detached.
	 */
	@Override
	public boolean isViewAdded() {
		return isAdded();
	}

	//动画切换
	public void showLoadingAnim() {
		loadingCircle.startLoading();
		loadingLabel.setText(R.string.pay_loading);
		payButton.setText("");
	}

	public void showSuccessAnim() {
		loadingCircle.showSuccess();
		loadingLabel.setText(R.string.pay_ok);
		payButton.setText("");
	}

	/**
	 * Stops the spinner and clears the label but leaves the button text empty; callers that need
	 * it back set it again.
	 */
	public void hideLoadingAnim() {
		loadingCircle.stopLoading();
		loadingLabel.setText("");
	}

	//Message处理
	private Handler handler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each case returns early while the gate is closed or no presenter is bound, and
			// leaves callbackEnabled unchanged; otherwise it pays once and closes the gate.
			switch (msg.what) {
				case 1:
					if (!callbackEnabled || presenter == null) return;
					presenter.payWithSignedData(signedData);
					callbackEnabled=false;
					break;
				case 2:
					if (!callbackEnabled || presenter == null) return;
					presenter.payWithSignedData("");
					callbackEnabled=false;
					break;
				default:
					if (!callbackEnabled || presenter == null) return;
					presenter.payWithSignedData("");
					callbackEnabled=false;
					break;
			}
		}
	};

	//取消支付对话框
	private void showCancelDialog() {
		ConfirmDialog dialog =new ConfirmDialog(mActivity);
		dialog.setMessage(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_title));
		dialog.setCancelable(false);
		// The positive button runs no code of its own; only the negative button reaches
		// presenter.cancelPay.
		dialog.setPositiveButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_sure), new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
		dialog.setNegativeButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_cancel), new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 取消支付
				if (presenter != null) {
					presenter.cancelPay();
				}
			}
		});
		dialog.show();
	}

	//点击支付按钮监听
	private View.OnClickListener payAgainListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			JDPayBury.onEvent("PAY_AGAIN3");
			if (presenter != null) {
				presenter.pay();
			}

		}
	};

	@Override
	public String getStringById(int strId){
		return mActivity.getString(strId);
	}

	@Override
	public void setPresenter(BasePresenter presenter) {
		bindPresenter((ContinuePayContract.PresenterContract) presenter);
	}

	@Override
	public boolean showUINetProgress(String tip) {
		return showNetProgress(tip);
	}

	@Override
	public void dismissUINetProgress() {
		dismissProgress();
	}
}
