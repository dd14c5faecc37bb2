/*
 * Bank card form built in code with card number, MMYY expiry, CVV2 and phone fields and a confirm
 * button; it is the view half of CardPayContract. An injected presenter drives it: onResume calls
 * start, back presses ask goBack, losing focus on the card field reports the number, and the
 * button pushes the cleaned inputs before onNextClicked. setupPayInfo fills the form from a
 * PayInfoHolder, and getBankCardInfo builds a card from the holder for the presenter.
 */
package com.quanotor.payment.generalflow.counter.ui.bankcard;

import android.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.payment.generalflow.core.ui.BaseFragment2;
import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.entity.BankCardInfo2;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.widget.FormViews;
import com.quanotor.payment.generalflow.widget.TipToast;

/**
 * 银行卡信息页：卡号、有效期（MMYY）、CVV2、预留手机号
 */
public class BankCardFragment extends BaseFragment2 implements CardPayContract.CardPayView {
	/**
	 * Null until setPresenter runs; every use checks for null, so without a presenter, resumes,
	 * back presses, focus changes and clicks do nothing.
	 */
	private CardPayContract.CardPayPresenter presenter;
	private TextView titleText;
	private TextView cardInfoText;
	private EditText cardNoEdit;
	private EditText validDateEdit;
	private EditText cvvEdit;
	private EditText phoneEdit;
	private Button nextButton;

	public static BankCardFragment newInstance() {
		return new BankCardFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = FormViews.verticalRoot(inflater.getContext());
		titleText = new TextView(inflater.getContext());
		cardInfoText = new TextView(inflater.getContext());
		cardNoEdit = FormViews.numberEdit(inflater.getContext(), "银行卡号");
		validDateEdit = FormViews.numberEdit(inflater.getContext(), "有效期 MMYY");
		cvvEdit = FormViews.numberEdit(inflater.getContext(), "CVV2");
		phoneEdit = FormViews.numberEdit(inflater.getContext(), "预留手机号");
		nextButton = new Button(inflater.getContext());
		// android.R is imported, so this is the platform's OK string; setupPayInfo replaces it
		// with any non-empty confirm text.
		nextButton.setText(R.string.ok);
		root.addView(titleText);
		root.addView(cardInfoText);
		root.addView(cardNoEdit);
		root.addView(validDateEdit);
		root.addView(cvvEdit);
		root.addView(phoneEdit);
		root.addView(nextButton);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (presenter != null) {
			presenter.start();
		}
	}

	@Override
	protected boolean interceptBack() {
		// Without a presenter back is not intercepted; otherwise the presenter's goBack answer
		// decides.
		if (presenter != null) {
			return presenter.goBack();
		}
		return false;
	}

	@Override
	public void setPresenter(CardPayContract.CardPayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public CPActivity getHostActivity() {
		return getCPActivity();
	}

	@Override
	public Fragment asFragment() {
		return this;
	}

	@Override
	public void setupTitle() {
	}

	@Override
	public void setupPayInfo(PayInfoHolder payInfo) {
		if (payInfo == null) {
			return;
		}
		// An empty title or confirm text keeps the current label.
		if (!TextUtils.isEmpty(payInfo.getTitle())) {
			titleText.setText(payInfo.getTitle());
		}
		if (!TextUtils.isEmpty(payInfo.getConfirmText())) {
			nextButton.setText(payInfo.getConfirmText());
		}
		BankCardInfo2 card = payInfo.getCardInfo();
		if (card != null) {
			setIfEmpty(cardNoEdit, card.bankCardNum);
			setIfEmpty(phoneEdit, card.telephone);
			setIfEmpty(cvvEdit, card.cvv2);
			// Expiry is filled only when both parts exist, month first to match the MMYY hint:
			// month "07" and year "26" give "0726".
			if (!TextUtils.isEmpty(card.validMonth) && !TextUtils.isEmpty(card.validYear)) {
				setIfEmpty(validDateEdit, card.validMonth + card.validYear);
			}
		}
	}

	private void setIfEmpty(EditText edit, String value) {
		// Fills a field only while it is empty, so a later refresh never overwrites what the user
		// typed.
		if (!TextUtils.isEmpty(value) && edit.length() == 0) {
			edit.setText(value);
		}
	}

	@Override
	public void setupViews() {
	}

	@Override
	public void setupInputs() {
	}

	@Override
	public void setupListeners() {
		cardNoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Spaces are stripped first, so "6222 0000" is reported as "62220000".
				String cardNo = cardNoEdit.getText().toString().replace(" ", "");
				// Acts only on focus loss; an empty field reports cleared instead of entered.
				if (!hasFocus && presenter != null) {
					if (TextUtils.isEmpty(cardNo)) {
						presenter.onCardNoCleared();
					} else {
						presenter.onCardNoEntered(cardNo);
					}
				}
			}
		});
	}

	@Override
	public void setupButtons() {
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (presenter == null) {
					return;
				}
				String date = validDateEdit.getText().toString().trim();
				// Only card number and phone are required here; CVV2 and expiry may be blank.
				if (cardNoEdit.length() == 0 || phoneEdit.length() == 0) {
					TipToast.makeText("请填写完整的银行卡信息").show();
					return;
				}
				presenter.setBankCardNum(cardNoEdit.getText().toString().replace(" ", ""));
				presenter.setTelephone(phoneEdit.getText().toString().trim());
				presenter.setCvv2(cvvEdit.getText().toString().trim());
				// Passed only when exactly four characters: "0726" sends "26" as the first
				// argument and "07" as the second. Any other length skips setValidDate, so the
				// presenter keeps its earlier value.
				if (date.length() == 4) {
					presenter.setValidDate(date.substring(2), date.substring(0, 2));
				}
				// Runs even when the expiry was skipped.
				presenter.onNextClicked();
			}
		});
	}

	@Override
	public void showControlError(String controlMsg, ControlInfo controlInfo) {
		// Shows only the message text; controlInfo's buttons are not rendered by this view.
		TipToast.makeText(controlMsg).show();
	}

	@Override
	public BankCardInfo2 getBankCardInfo(PayInfoHolder payInfo) {
		// Starts from the holder's card or a new empty one, so the result is never null.
		BankCardInfo2 card = payInfo != null && payInfo.getCardInfo() != null ? payInfo.getCardInfo() : new BankCardInfo2();
		BankCardInfo2 verified = payInfo != null ? payInfo.getBankCardInfo() : null;
		// Copies the verified identifiers onto the card unless both are the same object; entry
		// fields such as number and CVV2 are left as they were.
		if (verified != null && verified != card) {
			card.setCardId(verified.getCardId());
			card.setUserInfoId(verified.getUserInfoId());
			card.setNeedRealNameAuth(verified.getNeedRealNameAuth());
		}
		return card;
	}

	@Override
	public void showBankCardInfo(BankCardInfo2 bankCardInfo) {
		// A null card or an empty number leaves the previous text.
		if (bankCardInfo != null && !TextUtils.isEmpty(bankCardInfo.bankCardNum)) {
			cardInfoText.setText(bankCardInfo.bankCardNum);
		}
	}

	@Override
	public void onCardNoInvalid() {
		TipToast.makeText("银行卡号有误").show();
	}
}
