/*
 * Shows the user names passed in the launching intent as a list with one shared icon and reports
 * which row was picked through the FIDOUISDK handler. onCreate takes the handler, fills mAppList
 * in initData, and attaches the adapter and click listener in initUiAndListener. A tap sends
 * message 0 with the row position under userId, back sends message 3, and either one closes the
 * screen.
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

import cn.com.dalrevex.fido.ui.FIDOUISDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户选择界面
 */
public class UserSelectionActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private Handler reHandler;

	/**
	 * One map per user name in userList order, holding title, description and the icon resource id
	 * under pic.
	 */
	private List<Map<String, Object>> mAppList = new ArrayList<Map<String, Object>>();

	private List<String> userList;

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
			// Rows are inflated once and their views cached in a CustomViewHolder tag; recycled
			// rows skip the lookups by resource name.
			if (convertView == null) {
				cvh = new CustomViewHolder();
				int ItemLayoutId = getResources().getIdentifier(
						"list_item", "layout", getPackageName());
				convertView = LayoutInflater.from(UserSelectionActivity.this).inflate(
						ItemLayoutId, null);
				cvh.imgLogo = (ImageView) convertView
						.findViewById(getResources().getIdentifier("img_item_edit", "id", getPackageName()));
				cvh.txtName = (TextView) convertView
						.findViewById(getResources().getIdentifier("txt_item_edit", "id", getPackageName()));
				cvh.txtDesc = (TextView) convertView
						.findViewById(getResources().getIdentifier("txt_item_desc", "id", getPackageName()));
				convertView.setTag(cvh);
			} else {
				cvh = (CustomViewHolder) convertView.getTag();
			}

			Map<String, Object> appInfo = (Map<String, Object>) getItem(position);
			cvh.txtName.setText(appInfo.get("title").toString());
			// pic holds an int resource id, so it goes through toString and parseInt back to an id
			// before loading.
			Drawable drawable = getResources().getDrawable(Integer.parseInt(appInfo.get("pic").toString()));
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
	 * 初始化
	 */
	public void initData() {
		Intent intent = getIntent();
		// The icon id is looked up once by name and shared by every row.
		int icon = getResources().getIdentifier("fruser", "drawable", getPackageName());
		// Requires a userList string array extra; if it is absent the result is null and the loop
		// throws.
		userList=intent.getStringArrayListExtra("userList");
		for(String userId:userList){
			Map<String, Object> appInfo = new HashMap<String, Object>();
			appInfo.put("pic", icon);
			appInfo.put("title", userId);
			appInfo.put("description", "可登录用户： "+userId);
			mAppList.add(appInfo);
		}
	}

	public void initUiAndListener() {
		ListView listView = (ListView) findViewById(
				getResources().getIdentifier("list_view", "id", getPackageName()));
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Back reports 3 only when a handler exists, and always closes the screen.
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
				"activity_user_selection", "layout", getPackageName()));
		reHandler = FIDOUISDK.getHandler();
		initData();
		initUiAndListener();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (reHandler != null) {
			Message ms = Message.obtain();
			ms.what = 0;
			Bundle bd = new Bundle();
			// Despite the key name, the value is the row position, an index into userList rather
			// than the user string.
			bd.putInt("userId", position);
			ms.setData(bd);
			reHandler.sendMessage(ms);
		}
		finish();
	}
}
