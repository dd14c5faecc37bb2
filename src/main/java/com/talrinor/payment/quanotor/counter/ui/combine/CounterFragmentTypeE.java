/*
 * Renders the combined payment page and forwards its taps to a CombinePayPresenter. The presenter
 * must be set before onViewCreated, which is where start runs. The view fields are found in
 * onCreateView, and the helpers check them for null. The setters store values in fields that the
 * display helpers combine: the coupon text is the label plus the info, and the installment text is
 * the label plus the selection. The pay button text and the promotion only reach the screen on
 * refreshPayView. Pay and sign steps disable the button while they run and enable it again when
 * they end.
 */
package com.talrinor.payment.quanotor.counter.ui.combine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.quanotor.widget.CustomToast;

/**
 * 组合支付页面：显示提示、两个支付渠道（金额与说明）、优惠券与分期信息，支付按钮交给 CombinePayPresenter。
 */
public class CounterFragmentTypeE extends BaseFragment2 implements CombinePayContract.CardPayView {
	private CombinePayPresenter presenter;
	private View rootView;
	private TextView tipsView;
	private TextView topChannelView;
	private TextView commendChannelView;
	private TextView couponView;
	private TextView installmentView;
	private TextView promotionView;
	private TextView bottomView;
	private Button payButton;

	private PayChannelInfo topChannel;
	private PayChannelInfo commendChannel;
	private String payButtonText;
	private String promotionDesc;
	private String couponLabel;
	private String couponInfo;
	private Object installmentLabel;
	private Object installmentInfo;
	private boolean paySuccess;

	public static CounterFragmentTypeE newInstance() {
		return new CounterFragmentTypeE();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.jdpay_counter_combine_type_e_fragment, container, false);
		tipsView = (TextView) rootView.findViewById(R.id.jdpay_combine_tips);
		topChannelView = (TextView) rootView.findViewById(R.id.jdpay_combine_top_channel);
		commendChannelView = (TextView) rootView.findViewById(R.id.jdpay_combine_commend_channel);
		couponView = (TextView) rootView.findViewById(R.id.jdpay_combine_coupon);
		installmentView = (TextView) rootView.findViewById(R.id.jdpay_combine_installment);
		promotionView = (TextView) rootView.findViewById(R.id.jdpay_combine_promotion);
		bottomView = (TextView) rootView.findViewById(R.id.jdpay_combine_bottom_desc);
		payButton = (Button) rootView.findViewById(R.id.jdpay_combine_pay_btn);
		// Tapping the top channel opens the channel list, while the coupon and installment rows
		// open the commend channel's pickers.
		topChannelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (presenter != null) {
					presenter.openPayChannelList();
				}
			}
		});
		couponView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (presenter != null) {
					presenter.onCommendCouponClick();
				}
			}
		});
		installmentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (presenter != null) {
					presenter.openCommendInstallment();
				}
			}
		});
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (presenter != null) {
					presenter.onPayClick();
				}
			}
		});
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A presenter set after this point is never started.
		if (presenter != null) {
			presenter.start();
		}
	}

	@Override
	protected boolean onBackPressed() {
		// Without a presenter, the back press is left to the host.
		return presenter != null && presenter.onBackPressed();
	}

	@Override
	public void setPresenter(CombinePayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void setCombineTips(String combineTips) {
		setText(tipsView, combineTips);
	}

	@Override
	public void setTopChannel(PayChannelInfo topChannel) {
		this.topChannel = topChannel;
		// channelText joins desc and amountDesc with two spaces, as in "A  B"; a null channel
		// blanks the row.
		setText(topChannelView, channelText(topChannel));
	}

	@Override
	public View getTopChannelView() {
		return topChannelView;
	}

	@Override
	public void showTopChannelView() {
		setVisible(topChannelView, true);
	}

	@Override
	public void hideTopChannelView() {
		setVisible(topChannelView, false);
	}

	@Override
	public void setCommendChannel(PayChannelInfo commendChannel) {
		this.commendChannel = commendChannel;
		setText(commendChannelView, channelText(commendChannel));
	}

	@Override
	public View getCommendChannelView() {
		return commendChannelView;
	}

	@Override
	public void showCommendChannelView() {
		setVisible(commendChannelView, true);
	}

	@Override
	public void hideCommendChannelView() {
		setVisible(commendChannelView, false);
	}

	@Override
	public void setPayButtonText(String payBtnText) {
		// Only stored; it appears at the next refreshPayView.
		this.payButtonText = payBtnText;
	}

	@Override
	public void setPromotionDesc(String promotionDesc) {
		this.promotionDesc = promotionDesc;
	}

	@Override
	public void refreshPayView() {
		// An empty text keeps the button's current label.
		if (payButton != null && !TextUtils.isEmpty(payButtonText)) {
			payButton.setText(payButtonText);
		}
		setText(promotionView, promotionDesc);
	}

	@Override
	public void hideCoupon() {
		setVisible(couponView, false);
	}

	@Override
	public void showCouponArea() {
		setVisible(couponView, true);
	}

	@Override
	public void setCouponLabel(String couponLabel) {
		this.couponLabel = couponLabel;
		// Redraws with the last setCouponInfo value; the status texts from the showCoupon methods
		// are not stored and are not redrawn.
		showCouponText(couponInfo);
	}

	@Override
	public void showCouponNotFetched() {
		showCouponText("未领取优惠券");
	}

	@Override
	public void showCouponUnavailable() {
		showCouponText("暂无可用优惠券");
	}

	@Override
	public void showCouponEmpty() {
		// Shows the same text as showCouponDisused.
		showCouponText("不使用优惠");
	}

	@Override
	public void showCouponDisused() {
		showCouponText("不使用优惠");
	}

	@Override
	public void setCouponInfo(String info) {
		this.couponInfo = info;
		// Stored so that a later setCouponLabel redraws with it.
		showCouponText(info);
	}

	@Override
	public void setInstallmentInfo(Object selectInfo) {
		// Unlike setInstallmentLabel, this does not make the row visible.
		this.installmentInfo = selectInfo;
		showInstallmentText();
	}

	@Override
	public void clearInstallment() {
		installmentLabel = null;
		installmentInfo = null;
		setText(installmentView, null);
	}

	@Override
	public void hideInstallment() {
		setVisible(installmentView, false);
	}

	@Override
	public void setInstallmentLabel(Object planLabel) {
		this.installmentLabel = planLabel;
		// Setting a label makes the installment row visible again after hideInstallment.
		setVisible(installmentView, true);
		showInstallmentText();
	}

	@Override
	public void resetTopChannel() {
		topChannel = null;
		setText(topChannelView, null);
	}

	@Override
	public void resetState() {
		// Clears the pay and display state but keeps both channels. The pay button text and the
		// promotion on screen change only at the next refreshPayView, while the installment row is
		// blanked at once.
		paySuccess = false;
		payButtonText = null;
		promotionDesc = null;
		couponLabel = null;
		couponInfo = null;
		clearInstallment();
	}

	@Override
	public void resetCommendChannel() {
		commendChannel = null;
		setText(commendChannelView, null);
	}

	@Override
	public void showPayLoading() {
		if (payButton != null) {
			// Disabled so that a second tap cannot start another payment while this one loads.
			payButton.setEnabled(false);
		}
		showNetProgress(null);
	}

	@Override
	public void hidePayLoading() {
		if (payButton != null) {
			payButton.setEnabled(true);
		}
		dismissProgress();
	}

	@Override
	public void showPaySuccess() {
		// Recorded so that a listener set afterwards fires at once.
		paySuccess = true;
		dismissProgress();
		if (payButton != null) {
			payButton.setText("支付成功");
			payButton.setEnabled(false);
		}
	}

	@Override
	public void setCircleFinishListener(CircleFinishListener listener) {
		// 没有动画时，支付成功后立即回调
		if (listener != null && paySuccess) {
			// The listener is not kept, so one set before showPaySuccess is never called.
			listener.onCircleFinish(true);
		}
	}

	@Override
	public BaseFragment2 getFragment() {
		return this;
	}

	@Override
	public void onTdSignStart() {
		if (payButton != null) {
			payButton.setEnabled(false);
		}
	}

	@Override
	public void showTdSignProgress() {
		showNetProgress(null);
	}

	@Override
	public void onTdSignSuccess(String data) {
		dismissProgress();
		if (payButton != null) {
			// The button is re-enabled before the presenter pays with the signed data.
			payButton.setEnabled(true);
		}
		if (presenter != null) {
			presenter.payWithTdSign(data);
		}
	}

	@Override
	public void onTdSignFailure() {
		dismissProgress();
		if (payButton != null) {
			payButton.setEnabled(true);
		}
		// The button was re-enabled just above, so the user can try again.
		CustomToast.makeText("风控验证失败").show();
	}

	@Override
	public String getStringRes(int resId) {
		return getString(resId);
	}

	@Override
	public void goBack() {
		if (mActivity != null) {
			// Pops the host activity's fragment back stack; nothing happens when there is no host.
			mActivity.getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void selectChannelView(View channelView) {
		if (topChannelView != null) {
			// Any view other than the two channel views, null included, leaves both unselected.
			topChannelView.setSelected(channelView == topChannelView);
		}
		if (commendChannelView != null) {
			commendChannelView.setSelected(channelView == commendChannelView);
		}
	}

	@Override
	public void setBottomDesc(String bottomDesc) {
		setText(bottomView, bottomDesc);
	}

	private void showCouponText(String info) {
		// Label "A" and info "B" give "A B"; a null label gives only the info, and both null give
		// an empty row.
		String text = couponLabel == null ? "" : couponLabel + " ";
		setText(couponView, text + (info == null ? "" : info));
	}

	private void showInstallmentText() {
		// The label and the selection may be any object; String.valueOf turns each into text.
		String label = installmentLabel == null ? "" : String.valueOf(installmentLabel) + " ";
		setText(installmentView, label + (installmentInfo == null ? "" : String.valueOf(installmentInfo)));
	}

	private static String channelText(PayChannelInfo channel) {
		if (channel == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		if (channel.desc != null) {
			text.append(channel.desc);
		}
		if (channel.amountDesc != null) {
			text.append("  ").append(channel.amountDesc);
		}
		// When both fields are null the result is an empty string, not null.
		return text.toString();
	}

	private static void setText(TextView view, String text) {
		if (view != null) {
			// null is shown as an empty string.
			view.setText(text == null ? "" : text);
		}
	}

	private static void setVisible(View view, boolean visible) {
		if (view != null) {
			// GONE, so a hidden row takes no space in the layout.
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
