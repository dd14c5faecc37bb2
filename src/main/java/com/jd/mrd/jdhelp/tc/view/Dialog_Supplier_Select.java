/*
 * Lets the user search suppliers by name and submit one as their choice, with both steps going
 * through server requests. The search button sends the trimmed input, and onSuccessCallBack fills
 * the shared suppliers list, which the adapter redraws. Tapping a row sends that supplier to the
 * server. A successful reply cancels the dialog and sends an empty message to the caller's
 * handler, which is how the caller learns a choice was made. Toasts from the callbacks are posted
 * through the same handler.
 */
package com.jd.mrd.jdhelp.tc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.bean.SupplierCodeListForAdminResponse;
import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.transportation.mobile.api.basic.dto.Supplier;

import java.util.ArrayList;
import java.util.List;

public class Dialog_Supplier_Select extends Dialog implements IHttpCallBack {
	private ListView supplierListView;
	private EditText searchInput;
	private TextView searchButton;
	private Button confirmButton;
	private SupplierListAdapter adapter;
	private Context context;
	private String tag = getClass().getSimpleName();
	/**
	 * The same list instance is passed to the adapter, so it must be changed in place and never
	 * reassigned, or the adapter would keep showing the old data.
	 */
	private List<Supplier> suppliers = new ArrayList<Supplier>();
	private Handler handler;

	public Dialog_Supplier_Select(Context context, int theme, Handler handler) {
		super(context, theme);
		this.handler = handler;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_supplier_select);
		initViews();
		bindListeners();
		adapter = new SupplierListAdapter(context, suppliers);
		supplierListView.setAdapter(adapter);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		searchInput = (EditText) findViewById(R.id.ed_search_input);
		searchButton = (TextView) findViewById(R.id.tv_search);
		supplierListView = (ListView) findViewById(R.id.lv_supplier_name);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {

		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String input = searchInput.getText().toString().trim();
				// Blank or whitespace-only input shows a prompt and sends no request.
				if (TextUtils.isEmpty(input)) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "请输入要查询的供应商！",
									Toast.LENGTH_SHORT).show();
						}
					});
					return;
				} else {
					TCSendRequestControl.requestSupplierListForAdmin(input,
							context, Dialog_Supplier_Select.this);
				}
			}
		});
		supplierListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The row position indexes straight into suppliers, which is valid because
						// the adapter reads from this same list.
						Supplier choice = suppliers.get(position);
						TCSendRequestControl.noticeTcSupplierChoice(choice,
								context, Dialog_Supplier_Select.this);
					}
				});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JDLog.log(tag, "=====2222========");
				dismiss(); // 点击确定，关闭弹窗
			}
		});
	}

	@Override
	public <T> void onSuccessCallBack(final T obj, String url) {
		// One callback serves both requests, and the reply type is chosen by the request URL
		// suffix before the object is cast.
		if (url.endsWith("getSupplierListForAdmin_tag")) {
			SupplierCodeListForAdminResponse response = (SupplierCodeListForAdminResponse) obj;
			// An empty or missing result leaves the previously shown list unchanged and only shows
			// a toast.
			if (response == null || response.getListPage() == null
					|| response.getListPage().size() <= 0) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(context, "查不到该供应商！", Toast.LENGTH_SHORT)
								.show();
					}
				});
				return;
			} else {
				// The list is cleared and refilled, then the adapter is notified. For example,
				// three old rows and two results leave exactly two rows.
				suppliers.clear();
				suppliers.addAll(response.getListPage());
				adapter.notifyDataSetChanged();
			}
		} else if (url.endsWith("noticeTCChoiceSupplierCodes")) {
			TCBaseResponse baseResponse = (TCBaseResponse) obj;
			if (baseResponse == null || baseResponse.getCode() != 200) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "没有选择上供应商，请重试！",
								Toast.LENGTH_SHORT).show();
					}
				});
				return;
			} else {
				// The dialog is cancelled before notifying the handler. The message carries no
				// fields, so the handler can only tell that a supplier was accepted.
				cancel();
				Message msg = new Message();
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onFailureCallBack(String arg0, String arg1) {
	}

	@Override
	public void onStartCallBack(String arg0) {
	}

	@Override
	public void onCancelCallBack(String arg0) {
	}

	@Override
	public void onError(NetworkError arg0, final String url, final String s) {
		// Network errors show a toast directly rather than through the handler.
		Toast.makeText(context, "网络不给力~,请检查网络是否可用",
				Toast.LENGTH_LONG).show();
	}

}
