/*
 * Displays one business bill received as a serialized BusinessBillInfo under the "orderNo" extra.
 * It shows header fields and a banner for abnormal bills that opens the whole-bill or partial
 * abnormal screen. For return orders with sign pictures, it also shows a link to an image viewer.
 * An OrderDetailTransportListFragment is added on first creation, and transport data reaches this
 * activity through the "transportobject" event subscriber. That subscriber rebuilds the flow
 * timeline and, 100 ms later, sizes the lines that connect the timeline points. onCreate reads the
 * extras before initView because initView's visibility decision depends on orderType and
 * signPictureUrls.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.mrd.common.device.DPIUtil;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.TransportSheetInfo;
import com.jd.mrd.jdhelp.tc.function.myorder.fragment.OrderDetailTransportListFragment;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;
import com.jd.transportation.mobile.api.suppliercustomer.dto.TransportSheetFlow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class OrderDetailActivity extends BaseActivity implements IHttpCallBack {

	private String logTag = OrderDetailActivity.class.getSimpleName();
	
	/**
	 * Created while the activity is being constructed on the main thread, so posted work in
	 * populateFlows and adjustTrackLines touches views on the UI thread whatever thread delivers
	 * the event.
	 */
	private Handler handler = new Handler();
	
	private TextView orderIdView;
	private TextView destinationView;
	private TextView checkTimeView;
	private TextView putawayTimeView;
	private TextView stateView;
	private RelativeLayout returnPicturesLayout;
	private TextView returnPicsView;
	
	/**
	 * 2 marks a return order, which is the only case that can show the return-pictures row.
	 */
	private int orderType = 0;

	private ViewGroup flowListContainer;
	
	private ScrollView scrollView;
	
	private ArrayList<TransportSheetInfo> sheetInfos = new ArrayList<TransportSheetInfo>();
	
	private BusinessBillInfo billInfo;
	
	/** 异常标签*/
	private Integer abnormalStatus;
	
	private LinearLayout abnormalLayout;
	
	private TextView abnormalTitleView;	
	
	private List<String> signPictureUrls = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_order_detail);
		// Both the extras bundle and the bill are dereferenced without checks, so the starting
		// Intent must carry them.
		billInfo =(BusinessBillInfo) getIntent().getExtras().getSerializable("orderNo");
		orderType = getIntent().getExtras().getInt("orderType", 0);
		signPictureUrls = billInfo.getSignPictureUrl();
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		scrollView = (ScrollView) this
				.findViewById(R.id.sv_order_detail_transport);
		orderIdView=(TextView) findViewById(R.id.tv_order_detail_purchase_orderid);
		destinationView=(TextView) findViewById(R.id.tv_order_detail_destination);
		checkTimeView=(TextView) findViewById(R.id.tv_order_detail_checkTime);
		putawayTimeView=(TextView) findViewById(R.id.tv_order_detail_putawayTime);
		stateView=(TextView) findViewById(R.id.tv_order_detail_state);
		abnormalTitleView=(TextView) findViewById(R.id.tv_bar_titel_ex_info_layout);
		abnormalLayout=(LinearLayout) findViewById(R.id.lv_bar_titel_ex_info_layout);
		returnPicturesLayout=(RelativeLayout) findViewById(R.id.rv_pictures_for_return);
		returnPicsView=(TextView) findViewById(R.id.tv_show_return_pics);
		// The row stays at its layout-defined visibility unless this is a return order with at
		// least one sign picture URL.
		if(orderType == 2) {
		    if(signPictureUrls !=null && !signPictureUrls.isEmpty()) {
            returnPicturesLayout.setVisibility(View.VISIBLE);
		    }
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBarTitel("订单详情");
		setBackBtn();
		orderIdView.setText(billInfo.getBusinessBill());
		destinationView.setText(billInfo.getDestOrgDesc());
		stateView.setText(billInfo.getStatusDesc());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
		// A null time leaves the matching text view with its layout text.
		if (billInfo.getCheckTime() != null) {
			String checkTimeStr = formatter.format(billInfo.getCheckTime());
			checkTimeView.setText(checkTimeStr);
		}
		if (billInfo.getPutawayTime() != null) {
			String putawayTimeStr = formatter.format(billInfo.getPutawayTime());
			putawayTimeView.setText(putawayTimeStr);
		}
        // Added only on a fresh start; after recreation the FragmentManager restores the existing
        // fragment, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
        OrderDetailTransportListFragment detailTransportListFragment=new OrderDetailTransportListFragment(billInfo.getBusinessBill(),orderType);
        getSupportFragmentManager().beginTransaction().add(R.id.rv_order_detail_transport_list, detailTransportListFragment).commit();
        }
        abnormalStatus=billInfo.getAbnormalStatus();
        // Hides the banner for null or 0; otherwise shows it titled whole-bill for 1 and partial
        // for every other value.
        if(abnormalStatus == null || abnormalStatus == 0) {
        	abnormalLayout.setVisibility(View.GONE);
        }else {
        	abnormalLayout.setVisibility(View.VISIBLE);
        	if(abnormalStatus!=null && abnormalStatus == 1) {
        		abnormalTitleView.setText("整单异常");
        	} else {
        		abnormalTitleView.setText("部分异常");
        	}
        }
	}

	@Override
	public void setListener() {
		abnormalLayout.setOnClickListener(this);
		returnPicsView.setOnClickListener(this);
	}
	
	/**
	 * Clears the container and inflates one row per flow in list order. The first row gets the
	 * arrival icon and the value text colour, and the remaining rows keep the item layout's
	 * defaults. A null or empty list leaves the container empty and skips the scroll back to the
	 * top.
	 */
	private void populateFlows(final List<TransportSheetFlow> flows) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				final LayoutInflater layoutInflater = LayoutInflater
						.from(OrderDetailActivity.this);
				flowListContainer = (ViewGroup) OrderDetailActivity.this
						.findViewById(R.id.lv_order_detail_transport_flow_list);
				flowListContainer.removeAllViews();
				if (flows != null && flows.size() > 0) {
					for (int i = 0; i < flows.size(); i++) {
						final View localView = layoutInflater.inflate(
								R.layout.activity_tc_transport_flow_list_item,
								null);
						bindFlowItem(localView, flows.get(i));
						flowListContainer.addView(localView, i);
						if(i == 0){
							ImageView pointImageView = (ImageView) localView.findViewById(R.id.setpoint);
							pointImageView
							.setImageResource(R.drawable.logistics_track_arrive);
							TextView flow_item_message = (TextView) localView
									.findViewById(R.id.flow_item_message);
							flow_item_message
									.setTextColor(OrderDetailActivity.this.getResources().getColor(R.color.listview_item_value_text));
							TextView create_time = (TextView) localView
									.findViewById(R.id.flow_item_create_time);
							create_time
							.setTextColor(OrderDetailActivity.this.getResources().getColor(R.color.listview_item_value_text));
							TextView status = (TextView) localView
									.findViewById(R.id.flow_item_taste);
							status
									.setTextColor(OrderDetailActivity.this.getResources().getColor(R.color.listview_item_value_text));
						}else if ((i+1) == flows.size()) {
							// 最后一项保持默认样式
						}
					}
					scrollView.fullScroll(ScrollView.FOCUS_UP);
				}
			}
			
		});
	}
	
	/**
	 * Fills one timeline row; the flow must have a non-null status update time, since it is
	 * formatted without a check.
	 */
	private void bindFlowItem(View lv, TransportSheetFlow order) {
		// 订单流转描述
		TextView flow_item_message = (TextView) lv
				.findViewById(R.id.flow_item_message);
		flow_item_message.setText(order.getFlowText());
		// 状态更新时间
		TextView create_time = (TextView) lv
				.findViewById(R.id.flow_item_create_time);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
		String creteTime = formatter.format(order.getStatusUpdateTime());
		create_time.setText(creteTime);
		// 订单状态
		TextView status = (TextView) lv.findViewById(R.id.flow_item_taste);
		status.setText(order.getStatusDesc());
	}
	
	/**
	 * The 100 ms delay lets rows added by populateFlows, posted earlier on the same handler, be
	 * laid out so getHeight returns real heights. For the first row, the head line is hidden and
	 * the foot line gets a minimum height of row height minus 10dp minus the arrival icon height
	 * minus 3px. For example, a 120px row at 20px per 10dp with a 30px icon gives 120-20-30-3 =
	 * 67px. Middle rows size both lines, using the point icon. The last row sizes only its head
	 * line. A failure on one row is logged and the loop moves on.
	 */
	private void adjustTrackLines(){
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				int count = flowListContainer.getChildCount();
				for (int i = 0; i < count; i++) {
					try {
						View contentView = flowListContainer.getChildAt(i);
						View headLine = contentView
								.findViewById(R.id.guiji_line1);
						View footLine = contentView
								.findViewById(R.id.guiji_line2);
						if (i == 0) {
							headLine.setVisibility(View.GONE);
							footLine.setMinimumHeight(contentView.getHeight()-DPIUtil.dip2px(OrderDetailActivity.this,10f)-BitmapFactory.decodeResource(OrderDetailActivity.this.getResources(),R.drawable.logistics_track_arrive).getHeight()-3);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(2,RelativeLayout.LayoutParams.MATCH_PARENT);
							params.addRule(RelativeLayout.BELOW, R.id.setpoint);
							params.setMargins(0, 3, 0, 0);
							params.addRule(RelativeLayout.CENTER_HORIZONTAL);
							footLine.setLayoutParams(params);
						} else if (i == count - 1) {
							headLine.setMinimumHeight(DPIUtil.dip2px(OrderDetailActivity.this, 10f)-3);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(2,RelativeLayout.LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.CENTER_HORIZONTAL);
							params.setMargins(0, 0, 0, 3);
							headLine.setLayoutParams(params);
						} else {
							headLine.setMinimumHeight(DPIUtil.dip2px(OrderDetailActivity.this, 10f)-2);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(2,RelativeLayout.LayoutParams.MATCH_PARENT);
							params.addRule(RelativeLayout.CENTER_HORIZONTAL);
							params.setMargins(0, 0, 0, 3);
							headLine.setLayoutParams(params);
							footLine.setMinimumHeight(contentView.getHeight()-DPIUtil.dip2px(OrderDetailActivity.this,10f)-BitmapFactory.decodeResource(OrderDetailActivity.this.getResources(),R.drawable.logistics_track_point).getHeight()-3);
							RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(2,RelativeLayout.LayoutParams.MATCH_PARENT);
							params1.addRule(RelativeLayout.BELOW, R.id.setpoint);
							params1.setMargins(0, 3, 0, 0);
							params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
							footLine.setLayoutParams(params1);
						}
						// With a single row, the first-row branch has run and the foot line is
						// hidden as well, so no line trails below the only point.
						if(1 == count){
							footLine.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						JDLog.d(logTag," -->> " + e);
					}
				}
			}
		}, 100l);
	}
	
	/**
	 * Entry point for transport data: the timeline must be populated before adjustTrackLines
	 * measures it, which the handler's post order guarantees.
	 */
	@Subscriber(tag = "transportobject")
	public void onTransportInfo(TransportSheetInfo transportSheetInfo) {
		populateFlows(transportSheetInfo.getFlowList());
		adjustTrackLines();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public <T> void onSuccessCallBack(T data, String mothedName) {
		
	}

	@Override
	public void onFailureCallBack(String messages, String requestTag) {
		JDLog.d(logTag, "====onFailureCallBack==="+requestTag+"====="+messages);
	}

	@Override
	public void onCancelCallBack(String requestTag) {
		
	}

	@Override
	public void onStartCallBack(String requestTag) {
		
	}

	/**
	 * Both targets share one Intent. The abnormal banner sends the bill number to the whole-bill
	 * screen for status 1 and to the partial screen otherwise. The pictures link passes the sign
	 * picture URLs and is reachable only when initView made that row visible.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent=new Intent();
		if(v.getId()==R.id.lv_bar_titel_ex_info_layout){
			intent.putExtra("businessBill", billInfo.getBusinessBill());
			if(abnormalStatus!=null && abnormalStatus == 1) {
				intent.setClass(this, AllOrderAbnormalActivity.class);
			}else {
				intent.setClass(this, PartAbnormalActivity.class);
			}
			startActivity(intent);
		}else if(v.getId()==R.id.tv_show_return_pics) {
			intent.putStringArrayListExtra(ImageViewsActivity.imageUrlExtra,(ArrayList<String>)signPictureUrls);
			intent.setClass(this, ImageViewsActivity.class);
			startActivity(intent);
		}
	}
}
