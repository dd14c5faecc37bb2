/*
 * Shows a suggested loading order for goods. The screen reads a goods list and the planned stop
 * count "planDots" from the intent. It passes both to DispatchGoodsSortAdapter, which backs a
 * single list view.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.DispatchGoodsSortAdapter;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Goods;

import java.util.List;

/*
 * 建议商品装车顺序
 */
public class SmartDispatcherSortGoodsActivity extends BaseActivity {

	private ListView goodsListView;

	private int planDots;

	private DispatchGoodsSortAdapter adapter;

	private List<Goods> goodsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multistage_activity_dispatch_goods_sort);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		goodsListView = (ListView) findViewById(R.id.multistag_goods_sort_list);
		setBackBtn();
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		// The caller builds this list from the orders in reverse, leaving out some order types.
		goodsList = getIntent().getParcelableArrayListExtra("goodsList");

		if (goodsList == null || goodsList.isEmpty()) {

			finish();
		}

		// Defaults to 0 when absent; the map screen passes its order count.
		planDots = getIntent().getIntExtra("planDots", 0);

		setBarTitel("建议商品装车顺序");

		adapter = new DispatchGoodsSortAdapter(this, goodsList, planDots);

		goodsListView.setAdapter(adapter);
	}

	@Override
	public void setListener() {

	}

}
