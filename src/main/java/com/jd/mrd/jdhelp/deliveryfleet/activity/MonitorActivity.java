/*
 * Lists location records saved in shared preferences under "location_data". The stored string is
 * split on "@@" into one row per piece, and each row is a plain TextView. A row shows its piece
 * followed by the formatted time when the piece parses as JSON with a time, and the raw piece
 * otherwise.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.common.util.SharePreUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.text.SimpleDateFormat;

public class MonitorActivity extends DeliveryBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monitor);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		ListView listView = (ListView) findViewById(R.id.list);
		String json = SharePreUtil.getString(this, "location_data");
		MonitorAdapter adapter = new MonitorAdapter();
		// A stored string without "@@" yields a single row holding the whole string.
		adapter.setItems(json.split("@@"));
		listView.setAdapter(adapter);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void setListener() {
	}

	class MonitorAdapter extends BaseAdapter{

		/**
		 * Stays null until setItems is called, and getCount reports 0 in that case.
		 */
		String[] items = null;
		private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		public void setItems(String[] items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			if (items != null){
				return items.length;
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			// Rows are rendered straight from the items array, so getItem and getItemId carry no
			// data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null){
				// Every view this adapter creates is a TextView, so a recycled convertView can be
				// cast back to one below.
				convertView = new TextView(MonitorActivity.this);
			}
			try {
				// Each piece is read as JSON with a numeric "time". If parsing fails, the error is
				// logged and the row shows the raw piece instead.
				JSONObject bean = MyJSONUtil.parseObject(items[position]);
				String time = DateUtil.formatDateTime(bean.getLong("time"));
				((TextView)convertView).setText(items[position] + "--" + time);
			} catch (Exception e) {
				e.printStackTrace();
				((TextView)convertView).setText(items[position]);
			}
			return convertView;
		}
	}
}
