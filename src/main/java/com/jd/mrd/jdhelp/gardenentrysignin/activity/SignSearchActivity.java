/*
 * Looks up the warehouse record for a single reservation number and shows it in a list. The search
 * button and the editor action both send the trimmed text through queryWareHouseByBusinessNo, and
 * empty input gives a toast instead. A successful reply replaces the list contents with the
 * returned record. After success or failure the input is selected so the next number overwrites
 * it.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.jd.mrd.common.device.SoftInputUtils;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.SearchListAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SrmWsResponse;
import com.jd.mrd.jdhelp.tc.function.inwarehouse.bean.WareHouseResult;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;

import java.util.ArrayList;
import java.util.List;

public class SignSearchActivity extends BaseActivity implements
		OnEditorActionListener {

	private EditText orderNoEditText;
	private TextView searchView;
	private ImageView searchDeleteView;
	private ListView warehouseListView;
	private SearchListAdapter searchListAdapter;
	/**
	 * Shared with the adapter; it is cleared before each result is added, so after a search it
	 * holds at most one record.
	 */
	private List<WareHouseResult> warehouseResults = new ArrayList<WareHouseResult>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_history);
		this.initView(savedInstanceState);
		this.initData(savedInstanceState);
		this.setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("历史入库查询");
		orderNoEditText = (EditText) findViewById(R.id.et_order_no);
		searchView = (TextView) findViewById(R.id.tv_search);
		warehouseListView = (ListView) findViewById(R.id.lv_warehouse_list);
		searchDeleteView = (ImageView) findViewById(R.id.iv_search_delete);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		searchListAdapter = new SearchListAdapter(this, warehouseResults);
		warehouseListView.setAdapter(searchListAdapter);
	}

	@Override
	public void setListener() {
		orderNoEditText.setOnEditorActionListener(this);
		searchView.setOnClickListener(this);
		searchDeleteView.setOnClickListener(this);
		orderNoEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon appears only while the trimmed text is non-empty.
				if (!TextUtils.isEmpty(s.toString().trim())) {
					searchDeleteView.setVisibility(View.VISIBLE);
				} else {
					searchDeleteView.setVisibility(View.GONE);
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Either way the soft keyboard is hidden after the search tap.
		if (v.getId() == R.id.tv_search) {
			if (isOrderNoValid(orderNoEditText.getText().toString().trim())) {
				GardenEntrySignInSendRequestControl.queryWareHouseByBusinessNo(
						orderNoEditText.getText().toString().trim() , this, this);
			} else {
				toast("请输入预约单号！",
						Toast.LENGTH_SHORT);
			}
			SoftInputUtils.hideSoftInput(v, this);
		} else if (v.getId() == R.id.iv_search_delete) {
			orderNoEditText.setText("");
		}
	}

	private boolean isOrderNoValid(String orderNo) {
		return !TextUtils.isEmpty(orderNo);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Because && binds tighter than ||, this fires on IME_ACTION_DONE or on any non-null
		// key-down event; here, unlike the button, the keyboard stays open.
		if (actionId == EditorInfo.IME_ACTION_DONE || event != null
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isOrderNoValid(orderNoEditText.getText().toString().trim())) {
				GardenEntrySignInSendRequestControl.queryWareHouseByBusinessNo(
						orderNoEditText.getText().toString().trim(), this, this);
			} else {
				toast("请输入预约单号！",
						Toast.LENGTH_SHORT);
			}
		}
		// Returning false keeps the editor's default action handling.
		return false;
	}

	@Override
	public <T> void onSuccessCallBack(T requestData, String requestCode) {
		super.onSuccessCallBack(requestData, requestCode);
		if (requestCode.endsWith("queryWareHouseByBusinessNo")) {// 查询仓位信息
			SrmWsResponse srmWsResponse = (SrmWsResponse) requestData;
			// Clearing first means a null response leaves the list empty rather than showing the
			// previous record.
			warehouseResults.clear();
			if (srmWsResponse != null) {
				WareHouseResult warehouseResult = srmWsResponse.getData();
				warehouseResults.add(warehouseResult);
			}
			searchListAdapter.notifyDataSetChanged();
			// Selecting the text lets the next number typed replace the one just searched.
			orderNoEditText.requestFocus();
			orderNoEditText.selectAll();
		}
	}

	@Override
	public void onFailureCallBack(String errorMsg, String requestCode) {
		super.onFailureCallBack(errorMsg, requestCode);
		// A failed query leaves the old list in place and only selects the input for retyping.
		if (requestCode.endsWith("queryWareHouseByBusinessNo")) {
			orderNoEditText.requestFocus();
			orderNoEditText.selectAll();
		}
	}
}
