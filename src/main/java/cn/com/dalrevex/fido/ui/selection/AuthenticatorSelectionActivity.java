/*
 * Lists the authenticators passed in the launching intent and reports the user's choice to the
 * handler from FIDOUISDK. onCreate reads the handler, builds one title and icon map per SimpleAuth
 * in initData, then binds the list in initUiAndListener, so mAppList is filled before the adapter
 * first reads it. Tapping a row sends message 0 with the row index under sampleAuthIndex, back
 * sends message 3, and both then close the screen.
 */
package cn.com.dalrevex.fido.ui.selection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrevex.fido.bean.uafclient.SimpleAuth;
import cn.com.dalrevex.fido.ui.FIDOUISDK;
import cn.com.dalrevex.fido.util.CommonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 认证器选择界面
 */
public class AuthenticatorSelectionActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private static final String TAG = AuthenticatorSelectionActivity.class
			.getSimpleName();

	/**
	 * Kept in the same order as mAppList, so a row position is also an index into this list.
	 */
	private List<SimpleAuth> items;

	private List<Map<String, Object>> mAppList = new ArrayList<Map<String, Object>>();

	private Handler reHandler;// 策略反馈接口，返回选择结果

	/**
	 * Adapter over mAppList that reuses row views through a CustomViewHolder stored as the view
	 * tag, so lookups by resource name happen only when a row is first inflated.
	 */
	private BaseAdapter mAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return mAppList.size();
		}

		@Override
		public Object getItem(int position) {
			return mAppList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CustomViewHolder cvh = null;
			if (convertView == null) {
				cvh = new CustomViewHolder();
				int ItemLayoutId = getResources().getIdentifier("list_item",
						"layout", getPackageName());
				convertView = LayoutInflater.from(
						AuthenticatorSelectionActivity.this).inflate(
						ItemLayoutId, null);
				cvh.imgLogo = (ImageView) convertView.findViewById(getResources().getIdentifier("img_item_edit", "id", getPackageName()));
				cvh.txtName = (TextView) convertView.findViewById(getResources().getIdentifier("txt_item_edit", "id", getPackageName()));
				convertView.setTag(cvh);
			} else {
				cvh = (CustomViewHolder) convertView.getTag();
			}

			Map<String, Object> appInfo = (Map<String, Object>) getItem(position);
			cvh.txtName.setText(appInfo.get("title").toString());
			// The icon value is passed as a string to CommonTools.iconToDrawable; a null pic value
			// would throw at toString.
			Drawable drawable = CommonTools.iconToDrawable(appInfo.get("pic")
					.toString());
			cvh.imgLogo.setImageDrawable(drawable);

			return convertView;
		}

		class CustomViewHolder {
			public TextView txtName;
			public TextView txtDesc;
			public ImageView imgLogo;
		}

	};

	/**
	 * 根据AAID生成认证方式名称前缀
	 */
	private String genAuthTypeName(String code) {

		// Unmatched codes give an empty prefix, so the title is shown unchanged; for example
		// 004B#0003 with title T yields the third label, a space, then T.
		String name = "";

		if ("004B#0001".equals(code)) {
			name = "指纹 ";
		}

		if ("004B#0002".equals(code)) {
			name = "声纹 ";
		}

		if ("004B#0003".equals(code)) {
			name = "口令 ";
		}
		return name;
	}

	/**
	 * 初始化
	 */
	public void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Assumes the intent extras hold a list of SimpleAuth under authenticators; missing extras
		// throw here.
		items = (List<SimpleAuth>) bundle.get("authenticators");
		for (SimpleAuth authInfo : items) {

			Map<String, Object> appInfo = new HashMap<String, Object>();
			String sDesc = genAuthTypeName(authInfo.getAaid());
			appInfo.put("title", sDesc + authInfo.getTitle());
			appInfo.put("pic", authInfo.getIcon());
			appInfo.put("description",
					authInfo.getDescription());
			mAppList.add(appInfo);
		}
	}

	/**
	 * 初始化UI及监听函数
	 */
	public void initUiAndListener() {
		ListView listView = (ListView) findViewById(getResources().getIdentifier("list_view", "id", getPackageName()));
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// The handler is null-checked, so the screen still closes when FIDOUISDK has none.
		if (reHandler != null) {
			Message ms = Message.obtain();
			ms.what = 3;
			reHandler.sendMessage(ms);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResources().getIdentifier(
				"activity_authenticator_selection", "layout", getPackageName()));
		reHandler = FIDOUISDK.getHandler();
		initData();
		initUiAndListener();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (reHandler != null) {
			Message ms = Message.obtain();
			Bundle bd = new Bundle();
			ms.what = 0;
			// The receiver gets only the row position, which matches the index in the list it
			// supplied.
			bd.putInt("sampleAuthIndex", position);
			ms.setData(bd);
			reHandler.sendMessage(ms);
		}
		finish();
	}
}
