/*
 * First add-card step, where the user enters the cardholder name and ID number. The form is built
 * in code as a vertical layout. The presenter given to setPresenter is started on every resume and
 * fills the form through showCertInfo. When the submit button passes its empty-field check, the
 * presenter receives the entered name, the number and the fixed ID certificate type. Back presses
 * and close are passed to the presenter; with no presenter, back falls through to the base class
 * and close does nothing.
 */
package com.quanotor.payment.generalflow.counter.ui.cert;

import android.R;
import android.os.Bundle;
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
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.widget.FormViews;
import com.quanotor.payment.generalflow.widget.TipToast;

/**
 * 添加银行卡第一步：填写持卡人姓名与身份证号
 */
public class AddCardFragment extends BaseFragment2 implements CertContract.CardPayView {
	/**
	 * Certificate type sent with every submit; the form offers no other type.
	 */
	private static final String CERT_TYPE_ID = "ID";

	private CertContract.CardPayPresenter presenter;
	private TextView titleText;
	private TextView remarkText;
	private EditText nameEdit;
	private EditText certNumEdit;
	private Button submitButton;

	public static AddCardFragment newInstance() {
		return new AddCardFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// There is no layout file: widgets are created in code and added in display order, with
		// the title first and the submit button last.
		LinearLayout root = FormViews.verticalRoot(inflater.getContext());
		titleText = new TextView(inflater.getContext());
		remarkText = new TextView(inflater.getContext());
		nameEdit = new EditText(inflater.getContext());
		nameEdit.setHint("持卡人姓名");
		certNumEdit = new EditText(inflater.getContext());
		certNumEdit.setHint("身份证号");
		submitButton = new Button(inflater.getContext());
		// R here is android.R, so this is the platform OK label, not an app string.
		submitButton.setText(R.string.ok);
		root.addView(titleText);
		root.addView(remarkText);
		root.addView(nameEdit);
		root.addView(certNumEdit);
		root.addView(submitButton);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// start runs on each resume, not only the first, so its work repeats whenever the user
		// comes back to this page.
		if (presenter != null) {
			presenter.start();
		}
	}

	@Override
	protected boolean interceptBack() {
		// When there is no presenter, or the presenter returns false, the back press is not
		// intercepted and the base class handles it.
		return presenter != null && presenter.onBackPressed();
	}

	@Override
	public void setPresenter(CertContract.CardPayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public CPActivity getHostActivity() {
		return getCPActivity();
	}

	@Override
	public void showControlInfo(String tip, ControlInfo controlInfo) {
		TipToast.makeText(tip).show();
	}

	@Override
	public void initViews() {
	}

	@Override
	public void showCertInfo(CertModel model) {
		if (model == null) {
			return;
		}
		// A null title is shown as empty text.
		titleText.setText(model.getTitle() == null ? "" : model.getTitle());
		if (model.getCertInfo() != null) {
			if (!TextUtils.isEmpty(model.getCertInfo().fullName)) {
				nameEdit.setText(model.getCertInfo().fullName);
			}
			// The name field stays editable when the model allows name edits or when no name was
			// given. For example, a prefilled name with isEditFullName false locks the field.
			// Without certInfo, the field's state is left unchanged.
			nameEdit.setEnabled(model.getCertInfo().isEditFullName || TextUtils.isEmpty(model.getCertInfo().fullName));
		}
	}

	@Override
	public void setListeners() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both values are trimmed, so input made only of spaces counts as empty and shows
				// the prompt instead of submitting.
				String name = nameEdit.getText().toString().trim();
				String certNum = certNumEdit.getText().toString().trim();
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(certNum)) {
					TipToast.makeText("请填写姓名和证件号").show();
					return;
				}
				if (presenter != null) {
					// The two change callbacks run before onSubmit, so the presenter holds the
					// latest values before submission starts.
					presenter.onFullNameChanged(name);
					presenter.onCertNumChanged(certNum);
					presenter.onSubmit(certNum, name, CERT_TYPE_ID);
				}
			}
		});
	}

	@Override
	public void initKeyboard() {
	}

	@Override
	public void showInitialState() {
		submitButton.setEnabled(true);
	}

	@Override
	public void close() {
		if (presenter != null) {
			// Does not close the page itself; it hands the cancellation to the presenter.
			presenter.onCancel();
		}
	}

	@Override
	public void onCountdownFinished() {
		// Same effect as showInitialState: the submit button is enabled again when the countdown
		// ends.
		submitButton.setEnabled(true);
	}
}
