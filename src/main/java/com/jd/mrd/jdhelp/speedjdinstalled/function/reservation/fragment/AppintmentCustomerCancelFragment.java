/*
 * Form for cancelling a service order. onActivityCreated binds the views, loads parallel arrays of
 * reason labels and reason codes, and reads imOrderId and orderType from saved state or, on first
 * creation, from the arguments. Picking a reason in a single-choice dialog stores its code. The
 * commit button checks that a code was picked, builds the request map and calls cancelService; the
 * success callback sets result code 101 and finishes the host activity. setServiceCode lets the
 * host prefill the service code and hide that row.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.tencent.stat.StatService;

import java.util.HashMap;

public class AppintmentCustomerCancelFragment extends BaseFragment{
	/**
	 * Parallel arrays: the label at an index in cancelReasons belongs to the code at the same
	 * index in cancelReasonCodes, so both resources need the same length.
	 */
	private String[] cancelReasons, cancelReasonCodes;// 取消原因
	private View rootView;
	
	
	private TextView cancelReasonText;// 取消原因
	private EditText cancelReasonEdit,serviceCodeEdit; // 说明原因
	private View serviceCodeLayout;
	private Button commitButton; // 提交按钮
	
	/**
	 * -1 opens the dialog with nothing checked; afterwards it reopens with the last choice
	 * checked.
	 */
	private int selectedIndex = -1; // 已选中的取消原因项

    private String cancelReasonId; // 取消原因ID
    
    private String imOrderId;
	private String orderType;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.speedjdinstalled_appintment_customer_mid_cancel_layout,
				container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		cancelReasonText = (TextView) rootView.findViewById(R.id.choose_cancel_reson_tv);
		cancelReasonEdit = (EditText) rootView.findViewById(R.id.cancel_reson_edit);
		serviceCodeEdit = (EditText) rootView.findViewById(R.id.service_code_edit);
		serviceCodeLayout=rootView.findViewById(R.id.service_code_layout);
		commitButton = (Button) rootView.findViewById(R.id.commit_btn);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		cancelReasons = getResources().getStringArray(R.array.speedjdinstalled_cancel_reson);
		cancelReasonCodes = getResources().getStringArray(
				R.array.speedjdinstalled_cancel_reson_code);
		if (savedInstanceState != null) {
			imOrderId = savedInstanceState.getString("imOrderId");
		    orderType = savedInstanceState.getString("orderType");
		} else {
			// On first creation the fragment must have been given arguments; a missing key just
			// leaves that field null.
			imOrderId = getArguments().getString("imOrderId");
			orderType = getArguments().getString("orderType");
		}
	}

	@Override
	public void setListener() {
		cancelReasonText.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.choose_cancel_reson_tv) {
			showCancelReasonDialog();
		} else if (v.getId() == R.id.commit_btn) {
			StatService.trackCustomKVEvent(mActivity, "install_appintment_appin_cancel_service", null);
			submitCancel();
		}
	}
	/**
	 * 显示取消单原因
	 */
	private void showCancelReasonDialog() {
		new AlertDialog.Builder(mActivity)
				.setTitle("取消原因：")
				.setSingleChoiceItems(cancelReasons, selectedIndex,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								cancelReasonText.setText(cancelReasons[which]);
								selectedIndex = which;
								// The code at the chosen index, not the label, is what goes out as
								// cancelReasonID.
								cancelReasonId = cancelReasonCodes[which];
								dialog.dismiss();
							}
						}).show();
	}
	
	/**
	 * 提交取消订单
	 */
	private void submitCancel() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("imOrderId", imOrderId);
		// Every cancel request carries this fixed engineerState value.
		params.put("engineerState", "14");
		params.put("orderType", orderType);

		String id = cancelReasonId;
		// With no reason picked the user is prompted and nothing is sent; the free-text comment
		// below is optional and added only when non-empty.
		if (id == null || "".equals(id)) {
			toast("请选择取消原因", Toast.LENGTH_LONG);
			return;
		} else {
			params.put("cancelReasonID", id);
			params.put("cancelReason", cancelReasonText.getText().toString());
		}
		String reason = cancelReasonEdit.getText().toString();
		if (reason != null && !"".equals(reason)) {
			params.put("cancelReasonComm", reason);
		}
		// A null orderType still goes into the map as null, but the separate argument receives ""
		// in that case.
		SpeedJDInstalledSendRequestControl.cancelService(params,
				orderType == null ? "" : orderType, mActivity, this);
	}
	
	@Override
	public <T> void onSuccessCallBack(T business, String tag) {
		super.onSuccessCallBack(business, tag);
		// Matched by suffix of the request tag; result code 101 is left for the launching
		// activity.
		if(tag.endsWith("cancelService")){
			toast("已提交取消服务申请",Toast.LENGTH_LONG);
		    mActivity.setResult(101);
		    mActivity.finish();
		}
	}
	
	/**
	 * Null or empty codes are ignored; otherwise the code is shown and its row hidden. The views
	 * must already be bound by onActivityCreated.
	 */
	public void setServiceCode(String code) {
		if (code == null || code.length() == 0) {
			return;
		}
		serviceCodeEdit.setText(code);
		serviceCodeLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so initData can restore both ids without the arguments.
		outState.putString("imOrderId", imOrderId);
		outState.putString("orderType", orderType);
	}

}
