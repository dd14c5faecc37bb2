/*
 * A form for cancelling an appointed service order: the user picks a cancel reason from a resource
 * list, may add a free-text note, and commits, which sends a cancel request through
 * InstallAndRepairSendRequsetControl with this fragment as the callback. onActivityCreated runs
 * initView, initData and setListener in that order, because initData and the listeners need the
 * views that initView looks up. Orders of type "21" or "22" carry a clean type and a ';'-joined
 * product list, and the request sends these in place of the order type. A success callback whose
 * tag ends in "cancelService" sets the host activity's result and finishes it.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

public class AppintmentCustomerCancelFragment extends BaseFragment {

	private View rootView;
	private String [] cancelReasons;
	private String [] cancelReasonCodes;
	private TextView  cancelReasonText;
	private EditText  cancelReasonEdit;
	private EditText serviceCodeEdit;
	private View serviceCodeLayout;
	private Button  commitButton;
	/**
	 * -1 leaves no item checked the first time the reason dialog opens; after a pick, the dialog
	 * reopens with that reason checked.
	 */
	private int selectedReasonIndex = -1;
	/**
	 * Null until a reason is picked; submitCancel sends nothing while this is null or empty.
	 */
	private String cancelReasonCode;
	private String orderId;
	private String orderType;
	private String cleanType = "";
	/**
	 * Stays empty unless the order type is "21" or "22" and the clean type is "2".
	 */
	private String productsJoined = "";
	private ArrayList<String> products = new ArrayList<String>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.install_appintment_customer_mid_cancel_layout, container, false);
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
		serviceCodeLayout = rootView.findViewById(R.id.service_code_layout);
		commitButton = (Button) rootView.findViewById(R.id.commit_btn);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		cancelReasonCodes = getResources().getStringArray(R.array.installandrepair_cancel_reson_code);
		// Only the order id and type are saved, so on restore cleanType and the products are still
		// read from the fragment arguments.
		if(savedInstanceState!=null){
			orderId = savedInstanceState.getString("imOrderId");
			orderType =  savedInstanceState.getString("orderType");			
		}else{
			orderId = getArguments().getString("imOrderId");
			orderType =  getArguments().getString("orderType");
		}	
		
		if(!"21".equals(orderType) && !"22".equals(orderType)){
			cancelReasons = getResources().getStringArray(R.array.installandrepair_cancel_reson);
		}else{
			cancelReasons = getResources().getStringArray(R.array.installandrepair_cancel_reson);
			cleanType = getArguments().getString("cleanType");
			products.clear();
			products.addAll(getArguments().getStringArrayList("productsArray"));

			// join the product ids with ';'
			if("2".equals(cleanType)){
				productsJoined = "";
				for(int i = 0; i < products.size(); i++){
					productsJoined += products.get(i)+";";
				}
				// Drops the trailing ';', so ["a","b"] becomes "a;b;" and then "a;b"; an empty
				// list leaves "" and skips the substring.
				if(!TextUtils.isEmpty(productsJoined)){
					productsJoined = productsJoined.substring(0, productsJoined.length()-1);
				}
			}
			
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
		if(v.getId() == R.id.choose_cancel_reson_tv){
			showCancelReasonDialog();
		}else if(v.getId() == R.id.commit_btn){
			// The event is logged on every tap, even when submitCancel then stops for a missing
			// reason.
			StatService.trackCustomKVEvent(mActivity,"install_appintment_appin_cancel_service", null);
			submitCancel();
		}
	}

	private void showCancelReasonDialog(){
		
		 new AlertDialog.Builder(mActivity)
	      .setTitle("取消原因：")  
	      .setSingleChoiceItems(cancelReasons, selectedReasonIndex,new DialogInterface.OnClickListener() { 
	         public void onClick(DialogInterface dialog, int which) { 
	        	 cancelReasonText.setText(cancelReasons[which]);
	        	 selectedReasonIndex = which;
	        	 // The chosen index is also used for the code array, so the reason and code
	        	 // resources must list entries in the same order.
	        	 cancelReasonCode = cancelReasonCodes[which];
	        	 dialog.dismiss();
	         }  
	     }).show();  
		
	}
	
	private void submitCancel(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("imOrderId", orderId);
		params.put("engineerState","14");
		// Order types "21" and "22" send cleanType and the joined products; every other type sends
		// orderType instead.
		if("21".equals(orderType) || "22".equals(orderType)){
			params.put("cleanType", cleanType);
			params.put("imOrderArray", productsJoined);
		}else{
			params.put("orderType",orderType);
		}	
		// This check runs after the order fields are put into params, but returning here sends no
		// request.
		if(cancelReasonCode==null || "".equals(cancelReasonCode)){
			toast("请选择取消原因", Toast.LENGTH_LONG);
			return;
		}
		params.put("cancelReasonID",cancelReasonCode);
		params.put("cancelReason",cancelReasonText.getText().toString());
		String comment = cancelReasonEdit.getText().toString();
		// The note is optional and is left out of the request when empty.
		if(comment!=null && !"".equals(comment)){
			params.put("cancelReasonComm",comment);
		}
		InstallAndRepairSendRequsetControl.cancelService(params,orderType, mActivity, AppintmentCustomerCancelFragment.this);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		// The tag is matched by suffix, so any request tag ending in "cancelService" triggers
		// this.
		if(tag.endsWith("cancelService")){
			toast("已提交取消服务申请",Toast.LENGTH_LONG);
			mActivity.setResult(AppointmentFragment.resultCode);
			mActivity.finish();
		}
	}
	
	/**
	 * Null or empty codes are ignored; otherwise the code is shown and its input row is hidden.
	 */
	public void applyServiceCode(String code){
		if(code==null ||code.length()==0)return;
		serviceCodeEdit.setText(code);
		serviceCodeLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("imOrderId", orderId);
		outState.putString("orderType", orderType);
	}
}
