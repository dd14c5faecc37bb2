/*
 * Shows the transport service introduction list, built in code as four fixed entries, each with a
 * title, a detail line and a web address. Tapping an entry that has an address opens
 * BusinessInfoActivity, passing the title and address as extras. Tapping an entry without an
 * address shows a centered "coming soon" toast instead. onCreate calls initView, initData and
 * setListener in order, so the list and its adapter exist before the click listener reads them.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.function.tc.bean.BusinessInfoBean;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.BusinessInfoListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输介绍列表Activity
 */
public class BusinessInfoListActivity extends BaseActivity {
	private ListView listView;
	private List<BusinessInfoBean> businessInfos;
	private BusinessInfoListAdapter adapter;
	private String tag = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_businessinfo_list);

		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.lt_businessinfo_list);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBarTitel("服务介绍");
		setBackBtn();

		// The list is rebuilt on each creation. Insertion order is the display order, and it is
		// also the position used in the click handler.
		businessInfos = new ArrayList<BusinessInfoBean>();
		BusinessInfoBean businessInfo = new BusinessInfoBean();
		businessInfo.setTitel("中小件TC服务介绍");
		businessInfo.setDetail("恒达TC名词介绍、网络介绍、运输线路介绍、服务、优势、合作中常见问题");
		businessInfo.setUrlString("http://mp.weixin.qq.com/s?__biz=MjM5Mjg5NDU1NQ==&mid=213283421&idx=1&sn=f2c3dc5ba97553fbced94e8b75c88dfe&scene=18#rd ");
		businessInfos.add(businessInfo);
		
		
		BusinessInfoBean businessInfo2 = new BusinessInfoBean();
		businessInfo2.setTitel("中小件TC操作说明");
		businessInfo2.setDetail("签约和服务开通、怎么预约、交接流程及标准、合作中的异常处理、供应商退货预约流程、费用结算");
		businessInfo2.setUrlString("http://eqxiu.com/s/Z16mkJVw");
		
		businessInfos.add(businessInfo2);
		
		BusinessInfoBean businessInfo3 = new BusinessInfoBean();
		businessInfo3.setTitel("大件TC服务介绍");
		businessInfo3.setDetail("恒达TC名词介绍、网络介绍、运输线路介绍、服务、优势、合作中常见问题");
		//H5地址
		businessInfo3.setUrlString("http://e.eqxiu.com/s/0e7jVCU9");
		businessInfos.add(businessInfo3);
		
		
		BusinessInfoBean businessInfo4 = new BusinessInfoBean();
		businessInfo4.setTitel("大件TC操作说明");
		businessInfo4.setDetail("签约和服务开通、怎么预约、交接流程及标准、合作中的异常处理、供应商退货预约流程、费用结算");
		//H5地址
		businessInfo4.setUrlString("http://x.eqxiu.com/s/eMjBjT5d");
		businessInfos.add(businessInfo4);

		// The adapter receives this same list, so the clicked position indexes the same entries
		// that are shown.
		adapter = new BusinessInfoListAdapter(this, businessInfos);
		listView.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// TextUtils.isEmpty is true for both null and "". All four entries here set an
				// address, so the toast branch applies only to entries added without one.
				if(TextUtils.isEmpty(businessInfos.get(position).getUrlString())){
					//提示正在加班加点制作中，敬请期待
					Toast toast = Toast.makeText(BusinessInfoListActivity.this, "正在加班加点制作中，敬请期待！", Toast.LENGTH_SHORT);
					// Gravity.CENTER with zero offsets places the toast in the middle of the
					// screen instead of its default position.
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else{
					Intent intent = new Intent(BusinessInfoListActivity.this,
							BusinessInfoActivity.class);
					// The keys "titel" and "url" must match the extras that BusinessInfoActivity
					// reads. Otherwise it gets null for the title and the address.
					intent.putExtra("titel", businessInfos.get(position)
							.getTitel());
					intent.putExtra("url", businessInfos.get(position)
							.getUrlString());
					startActivity(intent);
				}
			}

		});
	}
}
