/*
 * Shows four fixed service-introduction entries in a ListView, each with a title, a detail line
 * and a web address. onCreate binds the list, then initData builds the entries and attaches a
 * BusinessInfoListAdapter over them. Last, initListeners attaches an ItemClickListener built with
 * this activity. The list must be bound before initData and initListeners, because both use it.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.bean.BusinessInfoBean;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.BusinessInfoListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务说明列表界面
 * 
 */
public class BusinessInfoListActivity extends BaseActivity {

	/**
	 * 业务说明列表listView
	 */
	private ListView listView;

	/**
	 * 列表适配器adapter
	 */
	private BusinessInfoListAdapter adapter;

	/**
	 * 业务说明Lst
	 */
	List<BusinessInfoBean> businessInfos;

	/**
	 * 日志标识
	 */
	private String logTag = getClass().getSimpleName();

	public void initData() {
		setBarTitle("服务介绍");
		initBackButton();

		// Entries are added in the order they appear in the list: the small-item introduction and
		// operations guide, then the large-item introduction and operations guide.
		businessInfos = new ArrayList<BusinessInfoBean>();

		BusinessInfoBean info1 = new BusinessInfoBean();
		// setTitel is the bean's own spelling. Each entry's address is set through setUrlString.
		info1.setTitel("中小件TC服务介绍");
		info1.setDetail("远航TC名词介绍、网络介绍、运输线路介绍、服务、优势、合作中常见问题");
		info1.setUrlString("http://mp.weixin.qq.com/s?__biz=MjM5Mjg5NDU1NQ==&mid=213283421&idx=1&sn=f2c3dc5ba97553fbced94e8b75c88dfe&scene=18#rd ");
		businessInfos.add(info1);

		BusinessInfoBean info2 = new BusinessInfoBean();
		info2.setTitel("中小件TC操作说明");
		info2.setDetail("签约和服务开通、怎么预约、交接流程及标准、合作中的异常处理、供应商退货预约流程、费用结算");
		info2.setUrlString("http://eqxiu.com/s/Z16mkJVw");
		businessInfos.add(info2);
		
		
		BusinessInfoBean info3 = new BusinessInfoBean();
		info3.setTitel("大件TC服务介绍");
		info3.setDetail("远航TC名词介绍、网络介绍、运输线路介绍、服务、优势、合作中常见问题");
		info3.setUrlString("http://e.eqxiu.com/s/0e7jVCU9");
		businessInfos.add(info3);
		
		BusinessInfoBean info4 = new BusinessInfoBean();
		info4.setTitel("大件TC操作说明");
		info4.setDetail("签约和服务开通、怎么预约、交接流程及标准、合作中的异常处理、供应商退货预约流程、费用结算");
		info4.setUrlString("http://x.eqxiu.com/s/eMjBjT5d");
		businessInfos.add(info4);

		// The adapter is built from businessInfos and this activity as its context, and it is
		// attached only after all four entries have been added.
		adapter = new BusinessInfoListAdapter(this, businessInfos);
		listView.setAdapter(adapter);

	}

	public void initListeners() {

		listView.setOnItemClickListener(new ItemClickListener(this));

	}

	public void getFocusedEditText() {

		listView = (ListView) this.findViewById(R.id.lt_businessinfo_list);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_businessinfo_list);

		// This order matters: initData and initListeners both dereference listView, which is null
		// until it is bound here.
		getFocusedEditText();
		initData();
		initListeners();
	}
}
