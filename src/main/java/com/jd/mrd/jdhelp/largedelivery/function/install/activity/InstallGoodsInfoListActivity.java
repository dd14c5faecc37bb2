/*
 * Shows the install-capable goods of one order, lets the user pick one, and opens the finish,
 * reschedule or cancel page for it. initData reads the order id, then an AsyncTask runs
 * loadOrderDetails off the main thread, which splits each multi-quantity row into single-quantity
 * rows in the local detail table; onPostExecute hands the resulting list to the adapter.
 * openNextPage reads the adapter's selection, copies the chosen row into an InstallGoodsModel and
 * either forwards it, or, when no row is left uninstalled, marks the order installed and returns
 * to the order list.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.install.adapter.InstallGoodsListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.InstallGoodsModel;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.List;

public class InstallGoodsInfoListActivity extends LDBaseActivity implements AdapterView.OnItemClickListener {


	private ListView goodsListView;
	private Button confirmButton;
	private Button changeButton;
	private Button cancelButton;
	/**订单详情表*/
	private List<PS_OrderDetail> orderDetails;
	/**运单号，订单号*/
	private String orderId;

	/**商品信息适配器*/
	private InstallGoodsListAdapter adapter;
	
	@Override
	public int getLayoutId() {
		return R.layout.largedelivery_activity_install_goods_list;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setBarTitel("订单商品信息");
		/**获得intent传递过来的订单号*/
		orderId = getIntent().getStringExtra("orderId");

		// Without an order id there is nothing to query, so the page closes before the background
		// load is started.
		if(TextUtils.isEmpty(orderId)){
			finish();
			return;
		}
		
		/**插入订单详情表信息*/
		new InsertTask().execute();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		goodsListView =(ListView) findViewById(R.id.lv_install_goods);
		confirmButton =(Button) findViewById(R.id.bt_install_confirm);
		changeButton =(Button) findViewById(R.id.bt_install_change);
		cancelButton =(Button) findViewById(R.id.bt_install_cancel);
	}

	@Override
	public void setListener() {
		super.setListener();
		confirmButton.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		goodsListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(R.id.bt_install_confirm == id){
			openNextPage(InstallGoodsFinishActivity.class);
		}else if(R.id.bt_install_change == id){
			openNextPage(ChangeReservationActivity.class);
		}else if(R.id.bt_install_cancel == id){
			openNextPage(InstallGoodsCancelActivity.class);
		}else if(id == com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back){
			returnToOrderList();
		}
	}

	/**
	 * 异步插入订单商品信息
	 */
	private class InsertTask extends AsyncTask<Void,Void,Void>{

		@Override
		protected Void doInBackground(Void... params) {
			loadOrderDetails();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// orderDetails is still null here when the query threw or returned null; a failure
			// later inside loadOrderDetails leaves the list assigned, and whatever it holds is
			// shown.
			if (orderDetails == null) {
				toast("商品信息加载失败", 0);
				finish();
				return;
			}
			/**创建适配器实例*/
			adapter = new InstallGoodsListAdapter(orderDetails, InstallGoodsInfoListActivity.this);
			/**设置适配器*/
			goodsListView.setAdapter(adapter);
		}

	}

	/**
	 *加载匹配订单详情表数据 
	 */
	public void loadOrderDetails(){
		try {
			// Only rows of this order whose supportInstall column equals "1" are loaded.
			Selector selector =Selector.from(PS_OrderDetail.class)
			.where(WhereBuilder.b("orderId", "=", orderId).and("supportInstall", "=", "1"));
			orderDetails = OrderDetailDBHelper.getInstance().findOrderDetails(selector);
			// The size is taken before the loop, so clones appended to orderDetails below are not
			// visited again and split a second time.
			int size = orderDetails.size();
			for (int i = 0; i < size; i++) {
				PS_OrderDetail orderDetail = orderDetails.get(i);
				// Example: quantity "3" keeps the original row with quantity "1" and its own
				// quantityId, and adds and saves clones with quantityId 1 and 2, each with
				// quantity "1", giving three rows of one unit each. A non-numeric quantity throws
				// here, the catch below ends the loop, and rows already split stay saved.
				int count = Integer.parseInt(orderDetail.getQuantity());
				/**如果商品数量大于1，则复制该商品并插入订单详情表*/
				if(count > 1){
					PS_OrderDetail insert ;
					for (int j = 1; j < count; j++) {
						insert = (PS_OrderDetail) orderDetail.clone();
						insert.setQuantityId(j);
						insert.setQuantity("1");
						orderDetails.add(insert);
						OrderDetailDBHelper.getInstance().saveOrderDetail(insert);
					}
					// The original row is updated only after its clones are saved, so it ends up
					// counting just one unit like them.
					orderDetail.setQuantity("1");
					OrderDetailDBHelper.getInstance().updateEntity(orderDetail);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 携带选中商品信息打开下一个页面
	 * @param clazz 要打开的页面
	 */
	public void openNextPage(Class<?> clazz){
		/**列表尚未加载完成*/
		if (adapter == null) {
			return;
		}
		/**获得选中条目的位置*/
		int index = adapter.getSelectedPosition();
		/**没有选择条目*/
		if (index == -1) {
			toast("请选择一个商品", 0);
			return;
		}
		/**InstallGoodsModel存储标记字段*/
		InstallGoodsModel model = new InstallGoodsModel();
		/**商品的id，即ProductId*/
		model.setGoodsId(orderDetails.get(index).getProductId());
		/**商品名称*/
		model.setGoodsName(orderDetails.get(index).getProductName());
		/**商品sn号*/
		model.setMachineId(orderDetails.get(index).getMachineId());
		model.setCategoryThird(orderDetails.get(index).getCategoryThird());
		/**订单号*/
		model.setOrderId(orderDetails.get(index).getOrderId());
		/**商品数量标记*/
		model.setQuantityId(orderDetails.get(index).getQuantityId());
		model.setIsDeliverInstall("1");
		/**默认整单完成*/
		model.setOrderDone(true);
		// Counts rows whose installDone is 0 and stops at the second one. Example: flags 1,0,1
		// give a count of 1, so orderDone stays true because the selected goods are the last open
		// ones; flags 0,0,1 reach 2, orderDone becomes false and the loop breaks.
		int unfinishedCount=0;
		/**遍历所有的订单详情表数据*/
		for(int i=0;i<orderDetails.size();i++){
			/**判断安装状态，0是未安装完*/
			/**主要判断的是只要未安装的数量大于1时就不是已安装完状态*/
			if (orderDetails.get(i).getInstallDone()==0) {
				unfinishedCount++;
				if (unfinishedCount>1) {
					model.setOrderDone(false);
					break;
				}
			}
		}
		/**如果都已经安装完*/
		if (unfinishedCount==0) {
			/**提示已经安装完，并将本地订单状态设置为已安装*/
			toast("该订单下商品都已经完成", 0);
			
			// Sets installDone to 1 on the local order row and saves it before leaving the page.
			PS_Orders orders=OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId)));
			orders.setInstallDone(1);
			OrdersDBHelper.getInstance().updateOrder(orders);
			returnToOrderList();
		}else {
		Intent intent = new Intent(this, clazz);
		/**传递该订单号实体类*/
		intent.putExtra("InstallGoodsModel", model);
		startActivity(intent);
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		/**没有数据不可以点击*/
		if (null ==orderDetails || orderDetails.isEmpty()){
			return;
		}
		/**更新选中条目的背景颜色*/
		adapter.updateSelection(goodsListView,position);
	}

	@Override
	public void onBackPressed() {
		// super finishes this page, and returnToOrderList then also brings up the order list.
		super.onBackPressed();
		returnToOrderList();
	}

	/**
	 * 返回订单列表
	 */
	private void returnToOrderList() {
		Intent intent = new Intent(InstallGoodsInfoListActivity.this, InstallOrderListActivity.class);
		// With CLEAR_TOP, any activities above an existing InstallOrderListActivity in the task
		// are removed, so the user lands back on that list.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

}
