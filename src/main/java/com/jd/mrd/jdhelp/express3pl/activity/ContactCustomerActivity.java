/*
 * Lists waybill contacts from a local database, searches the server by waybill code, and starts an
 * electronic signature for the order the user picks. initData reads displayList once and hands
 * that same list to the adapter, so later code clears and refills it in place before calling
 * notifyDataSetChanged. Search results are first saved locally and then reread by code. A
 * signature request goes to the fee query first when the order id is all digits; its reply opens
 * ElecSignActivity. That activity's result, under request code 1004, marks the row as signed.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.express3pl.Express3plApp;
import com.jd.mrd.jdhelp.express3pl.R;
import com.jd.mrd.jdhelp.express3pl.adapter.OnSignSelectedListener;
import com.jd.mrd.jdhelp.express3pl.bean.DeliverierReceiveInfo;
import com.jd.mrd.jdhelp.express3pl.bean.DeliverierReceiveInfoResponse;
import com.jd.mrd.jdhelp.express3pl.bean.ExpressHttpRequestBean;
import com.jd.mrd.jdhelp.express3pl.bean.OrderContactBean;
import com.jd.mrd.jdhelp.express3pl.bean.OrderMoneyBean;
import com.jd.mrd.jdhelp.express3pl.util.SignatureHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 
 * 类描述：联系客户Activity 
 *
 */
public class ContactCustomerActivity extends BaseActivity implements OnSignSelectedListener{
	
	String tagName = this.getClass().getSimpleName();
	private ListView listView;
	private TextView searchView;
	EditText searchInput;
	ImageView deleteButton;
	/**
	 * This list is shared with the adapter, so after initData it must be mutated in place, not
	 * reassigned.
	 */
	List<OrderContactBean> displayList = new ArrayList<OrderContactBean>();
	List<OrderContactBean> contactList = new ArrayList<OrderContactBean>();
	String keyword = "";
	String searchWaybillCode;
	/**
	 * Message code sent to handler after a signature, so the list is redrawn.
	 */
	private final int refreshWhat = 3;
	/**
	 * The same handler is also passed to the adapter.
	 */
	private Handler handler = new ContactListHandler(this);
	
	com.jd.mrd.jdhelp.express3pl.adapter.ContactCustomerAdapter listAdapter;
	com.jd.mrd.jdhelp.express3pl.dao.WaybillDao waybillService;
	private com.jd.mrd.jdhelp.express3pl.dao.SignDao signService;
	private com.jd.mrd.jdhelp.express3pl.dao.FeeDao feeService;
	/**
	 * Keeps the order being signed across the asynchronous fee request, which needs it when the
	 * reply arrives.
	 */
	OrderContactBean currentOrder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_activity_contactcustomer);
		
		initViews(savedInstanceState);
		initData(savedInstanceState);
		bindListeners();
	}
	
	public void initViews(Bundle savedInstanceState){
		listView = (ListView) findViewById(R.id.lv_express_order);
		searchView = (TextView) findViewById(R.id.tv_search);
		searchInput = (EditText) findViewById(R.id.ed_search_input);
		deleteButton = (ImageView) findViewById(R.id.iv_search_delete);
	}
	
	public void initData(Bundle savedInstanceState){
		// The DAOs must exist before queryOrders runs on the next line.
		initServices();
		// Loads the rows for the initial empty keyword before the adapter is created around the
		// list.
		displayList = waybillService.queryOrders(keyword);
		listAdapter = new com.jd.mrd.jdhelp.express3pl.adapter.ContactCustomerAdapter(this, displayList, handler, this);
		listView.setAdapter(listAdapter);
		
		initTitleBar();
		setTitleText("联系客户");
	}
	
	public void initServices(){
		//初始化运单数据库
		waybillService = new com.jd.mrd.jdhelp.express3pl.dao.WaybillDao(this);
		signService = com.jd.mrd.jdhelp.express3pl.dao.SignDao.getInstance();
		feeService = new com.jd.mrd.jdhelp.express3pl.dao.FeeDao(this);
	}
	
	public void bindListeners(){
		
		//查询按键
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		//输入框文本变化监听
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		//清空输入的单号
		deleteButton.setOnClickListener(new SearchDeleteClickListener(this));
		
		searchView.setOnClickListener(new SearchClickListener(this));
		// itemClickListener is a field initialiser, so it already exists when onCreate reaches
		// this line.
		listView.setOnItemClickListener(itemClickListener);
	}
	
	AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);
	
	final void querySiteWaybills(){
		
		ExpressHttpRequestBean request = new ExpressHttpRequestBean();
		
		// The param is "siteCode,waybillCode"; searchWaybillCode must hold the code to search for
		// before this is called.
		String param = SignatureHelper.getUserInfo().getSiteCode() + "," + searchWaybillCode;
		
		Map<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.mrd.delivery.rpc.sdk.waybill.service.WaybillRpcService");
		bodyMap.put("method", "querySiteWaybillByLike");
		bodyMap.put("param", param);
		
		request.setTag("querySiteWaybillByLike");
		request.setBodyMap(bodyMap);
		request.setCallBack(this);
		request.setType(101);

		com.jd.mrd.network_common.request.RequestManager.sendRequest(request, ContactCustomerActivity.this);
	}
	@Override
	public void onStartCallBack(String tag) {
		super.onStartCallBack(tag);
		
	}
	
	@Override
	public void onCancelCallBack(String tag) {
		super.onCancelCallBack(tag);
	}
	
	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		super.onSuccessCallBack(t, tag);
		com.jd.mrd.common.log.LogUtil.debug(tagName, "tag==" + tag + "===t==" + t.toString());

		// Two layers of codes: the outer gateway code and then the inner response code must both
		// be 0 before the data is used.
		WGResponse wgResponse = com.jd.mrd.network_common.util.JsonUtils.parseObject(t.toString(), WGResponse.class);
		if (wgResponse.getCode() == 0) {//成功
			String data = wgResponse.getData();
			if (tag.endsWith("querySiteWaybillByLike")) {//重新获取了发货单号
				DeliverierReceiveInfoResponse response = com.jd.mrd.network_common.util.JsonUtils.parseObject(data, DeliverierReceiveInfoResponse.class);
				if (response.getCode() == 0) {
					// The list is cleared before the results are read, so a successful reply with
					// no rows leaves it empty and shows no message.
					displayList.clear();
					listAdapter.notifyDataSetChanged();
					
					List<DeliverierReceiveInfo> deliveryList = response.getData();
					if (deliveryList != null && deliveryList.size() > 0) {
						
						// Fetched rows are saved and then read back through queryOrdersByCode, so
						// the displayed beans have the same shape as locally listed orders.
						waybillService.saveAll(deliveryList);
						List<OrderContactBean> temp = waybillService.queryOrdersByCode(searchWaybillCode);
						if (temp != null && temp.size() > 0) {
							displayList.addAll(temp);
							listAdapter.notifyDataSetChanged();
						} else {
							Toast.makeText(this, "读取不到数据", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(ContactCustomerActivity.this, "查不到该单据数据，请确认单号！", Toast.LENGTH_SHORT).show();
				}
			} else if (tag.endsWith("queryWaybillFee")) {
				com.jd.mrd.common.log.LogUtil.debug(tagName, "===订单金额===" + data);
				
				OrderMoneyBean moneyBean = com.jd.mrd.network_common.util.JsonUtils.parseObject(data, OrderMoneyBean.class);
				if (moneyBean.getCode() == 0) {
					// currentOrder was set by signSelected before the fee request, so the amount
					// attaches to the order that was tapped.
					currentOrder.setSumMoney(moneyBean.getData());
					openSignActivity(currentOrder);
				} else {
					Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败！", Toast.LENGTH_LONG);
			        toast.setGravity(Gravity.CENTER, 0, 0);
			        toast.show();
				}
			}
			
		} else {
			com.jd.mrd.common.log.LogUtil.debug(tagName, "=====" + "wgResponse.getMsg()===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
			Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败！", Toast.LENGTH_LONG);
	        toast.setGravity(Gravity.CENTER, 0, 0);
	        toast.show();
		}
	}
	
	@Override
	public void onFailureCallBack(String e, String json) {
		super.onFailureCallBack(e, json);
		com.jd.mrd.common.log.LogUtil.debug(tagName, "====failureMsg=====" + e);
	}
	
	/**
	 * Returns true unless the whole id is digits. "123" gives false and "A12" gives true; an empty
	 * id matches "[0-9]*", so it counts as numeric.
	 */
	private boolean isNonNumericId(OrderContactBean order){
		
		String deliveryId = order.getDeliveryId();
			
			boolean nonNumeric = false;
			Pattern p= Pattern.compile("[0-9]*");
		    
		    if(!p.matcher(deliveryId).matches()){
		    	nonNumeric = true;
		    }
		    
		    return nonNumeric;
	}

	
	private void queryWaybillFee(OrderContactBean order){
		
		ExpressHttpRequestBean request = new ExpressHttpRequestBean();
		
		// The param order here is "deliveryId,siteCode", the reverse of the search request's
		// order.
		String param = order.getDeliveryId() + "," 
		              + SignatureHelper.getUserInfo().getSiteCode();
		
		Map<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.mrd.delivery.rpc.sdk.waybill.service.WaybillRpcService");
		bodyMap.put("method", "queryWaybillFee");
		bodyMap.put("param", param);
		
		request.setTag("queryWaybillFee");
		request.setBodyMap(bodyMap);
		request.setCallBack(this);
		request.setType(101);

		com.jd.mrd.network_common.request.RequestManager.sendRequest(request, ContactCustomerActivity.this);
	}
	
	/**
	 * 进入签名页
	 */
	private void openSignActivity(OrderContactBean order){
		Intent intent = new Intent(this, ElecSignActivity.class);
		intent.putExtra("OrderContactBean-OrderInfo", order);
		
		// onActivityResult matches on this request code 1004.
		startActivityForResult(intent, 1004);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Expects the row index back under OrderContactBeanIndex; -1 or an out-of-range index is
		// ignored.
		if (requestCode==1004 && data != null && data.hasExtra("OrderContactBeanIndex")) {
			int index = data.getIntExtra("OrderContactBeanIndex", -1);
			if (index>=0 && displayList != null && displayList.size() > index ) {
				// Only the in-memory bean is marked signed; the handler message then triggers a
				// redraw.
				displayList.get(index).setSignatureType(1);
				handler.sendEmptyMessage(refreshWhat);
			}
		}
	}

	@Override
	public void signSelected() {
		// Runs only when the adapter's selected index falls inside displayList.
		if(listAdapter.getSelectedIndex() < displayList.size() && listAdapter.getSelectedIndex() >= 0){
			// The signature pad is refused on an x86 CPU ABI, on SDK versions below 11, or when
			// signing failed to initialise.
			if (com.jd.mrd.jdhelp.express3pl.util.DeviceUtils.getCpuAbi().equalsIgnoreCase("x86")
					|| com.jd.mrd.jdhelp.express3pl.util.DeviceUtils.getSdkVersion() < 11
					||Express3plApp.app.isSignInitError()) {
				Toast.makeText(this, "非常抱歉，您的手机型号，不支持电子签名！", Toast.LENGTH_SHORT).show();
				return ;
			}
			
			currentOrder=listAdapter.getSelectedOrder();
			// A signature type of 1 is the value set by onActivityResult after a signature.
			if(currentOrder.getSignatureType()==1){
				Toast.makeText(this, "已经签名!", Toast.LENGTH_SHORT).show();
			}else{
				// The index rides on the serialised bean to ElecSignActivity, which can return it
				// so the right row is marked.
				currentOrder.setIndex(listAdapter.getSelectedIndex());
				//内单处理
				boolean nonNumeric = isNonNumericId(currentOrder);
				// All-digit ids get their fee fetched first, and the sign page opens from the fee
				// reply; other ids open the sign page directly.
				if(!nonNumeric){
					com.jd.mrd.common.log.LogUtil.debug(tagName, "=====内单====");
					queryWaybillFee(currentOrder);
				}else{
					openSignActivity(currentOrder);
				}
			}
		}
	}
}
