/*
 * Shows the user's sign-in records. onCreate binds an adapter to the empty records list and then
 * requests the records. When a response tagged findSignatureInfo arrives, the list contents are
 * replaced in place and the adapter is notified, so the same list object stays bound. Any other
 * success tag shows a failure toast, while failure and cancel callbacks do nothing here.
 */
package com.jd.mrd.jdhelp.site.sign.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.las.jdams.phone.info.common.AmsSignature;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.SignatureResponseInfo;
import com.jd.mrd.jdhelp.site.sign.adapter.SignHistoryAdapter;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;

import java.util.ArrayList;

public class SignHistoryActivity extends BaseActivity {
	private String logTag = getClass().getSimpleName();
	private ImageView backButton;
	/**
	 * The adapter shares this list object, so it is refilled in place rather than replaced.
	 */
	private ArrayList<AmsSignature> records = new ArrayList<AmsSignature>();
	private SignHistoryAdapter adapter;
	ListView historyListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_history_layout);
		initViews();
		setListener();
		loadHistory();
	}

	public void initViews() {
		backButton = (ImageView) findViewById(R.id.sign_history_back);
		historyListView = (ListView) findViewById(R.id.sign_history_listview);
	}

	public void loadHistory() {
		// The adapter is attached before the request, so an empty list shows until the response
		// arrives.
		adapter = new SignHistoryAdapter(this, records);
		historyListView.setAdapter(adapter);
		SiteSendRequestControl.findSignatureInfo(this, this);
	}

	@Override
	public void setListener() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void initView(Bundle savedInstanceState) {

	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		if (R.id.sign_history_back == arg0.getId()) {
			finish();
		}
	}

	@Override
	public void onStartCallBack(String typeTag) {
	}

	@Override
	public void onFailureCallBack(String typeTag, String mess) {
	}

	@Override
	public void onCancelCallBack(String typeTag) {

	}

	@Override
	public <T> void onSuccessCallBack(T result, String typeTag) {
		super.onSuccessCallBack(result, typeTag);
		if (typeTag.endsWith("findSignatureInfo")) {
			SignatureResponseInfo sifModel = (SignatureResponseInfo) result;
			if (null != sifModel) {
				// A null model or a null record list leaves the records already shown unchanged.
				if (null != sifModel.getAmsSignatureList()) {
					records.clear();
					records.addAll(sifModel.getAmsSignatureList());
					adapter.notifyDataSetChanged();
				}

			}
		} else {
			JDLog.debug(logTag, "===获取打卡记录失败:===");
			Toast toast = Toast.makeText(getApplicationContext(), "获取打卡记录失败",Toast.LENGTH_LONG);  
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
