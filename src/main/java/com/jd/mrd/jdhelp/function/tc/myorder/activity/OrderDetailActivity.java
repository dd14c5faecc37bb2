/*
 * Shows the details of one business bill that arrives in the launching intent under "orderNo",
 * along with an "orderType" int. onCreate reads those extras, registers with EventBus, looks up
 * the views, fills the text fields and places the transport-list fragment, then wires clicks. When
 * an event tagged "transportobject" delivers a TransportSheetInfo, its flow list is posted to the
 * main handler, and a scroll-to-top task is posted 100 ms later. Clicks open one of two
 * abnormal-detail screens, chosen by abnormal status, or an image viewer given the sign-picture
 * URLs. The view lookup must run before fillOrderDetail and bindClickListeners, because both
 * dereference the view fields.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.myorder.fragment.OrderDetailTransportListFragment;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;
import com.jd.transportation.mobile.api.suppliercustomer.dto.TransportSheetFlow;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.TransportSheetInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity implements HttpCallback{
    /**
     * Log tag used only by onFailureCallBack; it is separate from the tag parameters the callbacks
     * receive.
     */
    String tag = "OrderDetailActivity";
    /**
     * Created during field initialisation, so it binds to the main looper that constructs the
     * activity; every task posted through it runs on the UI thread.
     */
    private Handler handler = new Handler();
    ViewGroup transportListContainer;
    ScrollView transportScrollView;
    private TextView purchaseOrderIdView,//订单编号
            destinationView, //装货目的地
            checkTimeView,  //下单时间
            putawayTimeView, //上架时间
            stateView; //状态
    private RelativeLayout returnPicsLayout;
    private TextView showReturnPicsView;
    private BusinessBillInfo businessBillInfo;
    private Integer abnormalStatus; // 异常状态
    private LinearLayout abnormalInfoLayout; // 异常信息区域
    private TextView abnormalInfoText; // 异常信息文本
    private int orderType=0; // 订单类型
    private ArrayList<TransportSheetInfo> transportSheets = new ArrayList<TransportSheetInfo>();
    // 签单图片的Urls
    private List<String> signPictureUrls = new ArrayList<String>();


    /**
     * 将滚动条置顶
     */
    private void scrollToTop() {
        // The 100 ms delay makes this task run after the flow-list task that
        // showTransportFlowForObject posts immediately before it on the same handler.
        handler.postDelayed(new ScrollToTopTask(this), 100);
    }

    /**
     * 填充流程条目视图
     * @param itemView 条目视图
     * @param flow 流程信息
     */
    final void fillFlowItem(View itemView, TransportSheetFlow flow) {
        // 位置内容文本
        ((TextView) itemView.findViewById(R.id.flow_item_message)).setText(flow.getFlowText());
        // Uses the same pattern as fillOrderDetail: year-month-day, three spaces, then 24-hour
        // hour and minute.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        // 当前流程位置结束时间文本
        ((TextView) itemView.findViewById(R.id.flow_item_create_time)).setText(dateFormat.format(flow.getStatusUpdateTime()));

        ((TextView) itemView.findViewById(R.id.flow_item_taste)).setText(flow.getStatusDesc());
    }


    /**
     * 显示流程列表
     * @param flowList
     */
    private void showFlowList(ArrayList<TransportSheetFlow> flowList){
        // Posting hands the work to the UI thread, whatever thread the event arrived on.
        handler.post(new ShowFlowListTask(this, flowList));
    }


    /**
     * 当运单改变时显示其流程
     */
    @Subscriber(tag = "transportobject")
    private void showTransportFlowForObject(TransportSheetInfo osi) {
        // Expects getFlowList to return an ArrayList; any other List implementation fails this
        // cast with a ClassCastException.
        showFlowList((ArrayList<TransportSheetFlow>) osi.getFlowList());
        // 将滚动条置顶
        scrollToTop();
    }

    /**
     * Success, cancel and start callbacks do nothing here; only failures are logged, under the
     * class log tag.
     */
    @Override
    public <T> void onSuccessCallBack(T response, String tag){}
    @Override
    public void onCancelCallBack(String tag){}
    @Override
    public void onStartCallBack(String tag){}
    @Override
    public void onFailureCallBack(String response, String tag){Logger.log(this.tag, "====onFailureCallBack===" + tag + "====="+ response);}


    /**
     * Needs businessBillInfo and every view field already set, so onCreate calls it after the
     * extras are read and getFocusedEditText has run.
     */
    public void fillOrderDetail(){
        setTitleText("订单详情");
        initTitleBar();
        // 采购单编号
        purchaseOrderIdView.setText(businessBillInfo.getBusinessBill());
        // 目的地
        destinationView.setText(businessBillInfo.getDestOrgDesc());
        // 状态
        stateView.setText(businessBillInfo.getStatusDesc());
        // A null check-in or put-away time skips its setText, so that view keeps its layout text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        // 下单时间
        if (businessBillInfo.getCheckTime() != null){
            String checkTime =dateFormat.format(businessBillInfo.getCheckTime());
            checkTimeView.setText(checkTime);
        }
        // 上架时间
        if (businessBillInfo.getPutawayTime() != null){
            String putawayTime = dateFormat.format(businessBillInfo.getPutawayTime());
            putawayTimeView.setText(putawayTime);
        }

        // replace swaps out any fragment already in the container, so calling this again does not
        // stack lists.
        OrderDetailTransportListFragment fragment = new OrderDetailTransportListFragment(businessBillInfo.getBusinessBill(),orderType);
        getSupportFragmentManager().beginTransaction().replace(R.id.rv_order_detail_transport_list, fragment).commit();

        // 赋值异常状态
        abnormalStatus = businessBillInfo.getAbnormalStatus();
        // Abnormal status mapping: null or 0 hides the area, 1 shows "整单异常", and any other value,
        // such as 2, shows "部分异常". onClick uses the same split to pick the target screen.
        if(abnormalStatus == null || abnormalStatus == 0){
            abnormalInfoLayout.setVisibility(View.GONE);
        }else{
            abnormalInfoLayout.setVisibility(View.VISIBLE);
            if (abnormalStatus!=null && abnormalStatus == 1){
                abnormalInfoText.setText("整单异常");
            }else{
                abnormalInfoText.setText("部分异常");
            }

        }
    }

    /*
     * 绑定监听事件
     */
    public void bindClickListeners() {
        // 事件监听
        abnormalInfoLayout.setOnClickListener(this);
        // Both views route to this activity's onClick, which dispatches on the view id.
        showReturnPicsView.setOnClickListener(this);

    }


    /*
     * 初始化控件   findviewById
     */
    public void getFocusedEditText() {
        // 运单流向信息
        transportScrollView = (ScrollView) findViewById(R.id.sv_order_detail_transport);
        // 采购单号
        purchaseOrderIdView = (TextView) findViewById(R.id.tv_order_detail_purchase_orderid);
        // 装货目的地
        destinationView = (TextView) findViewById(R.id.tv_order_detail_destination);
        // 下单时间
        checkTimeView = (TextView)findViewById(R.id.tv_order_detail_checkTime);
        // 上架时间
        putawayTimeView = (TextView) findViewById(R.id.tv_order_detail_putawayTime);
        // 状态
        stateView = (TextView) findViewById(R.id.tv_order_detail_state);
        // 异常信息
        abnormalInfoText= (TextView) findViewById(R.id.tv_bar_titel_ex_info_layout);
        // 异常信息区域
        abnormalInfoLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_ex_info_layout);

        // 签单图片区域
        returnPicsLayout = (RelativeLayout) findViewById(R.id.rv_pictures_for_return);
        // The pictures area is shown only when orderType is 2 and at least one URL exists.
        // Otherwise it keeps its layout visibility. This relies on onCreate setting orderType and
        // signPictureUrls before this method runs.
        showReturnPicsView = (TextView) findViewById(R.id.tv_show_return_pics);
        if(orderType == 2
                && signPictureUrls != null && !signPictureUrls.isEmpty()){
            returnPicsLayout.setVisibility(View.VISIBLE);
        }
    }

    /* 一些事件处理  startActivity等
     */
    @Override
    public void onClick(View arg0) {
        // One Intent serves every case; each branch sets its own extras and target class.
        super.onClick(arg0);
        Intent intent = new Intent();
        switch (arg0.getId()) {
            // Status 1 opens AllOrderAbnormalActivity. Any other non-zero status opens
            // PartAbnormalActivity. Both receive the bill number as "businessBill".
            case R.id.lv_bar_titel_ex_info_layout: // 点击异常单
                intent.putExtra("businessBill", businessBillInfo.getBusinessBill());
                //如果为整单异常
                if(abnormalStatus != null && abnormalStatus == 1){
                    intent.setClass(this, AllOrderAbnormalActivity.class);
                }else{
                    intent.setClass(this, PartAbnormalActivity.class);
                }
                startActivity(intent);
                break;
            // The URL list is cast to ArrayList for putStringArrayListExtra, so the bill's
            // sign-picture list must be an ArrayList.
            case R.id.tv_show_return_pics:
                // 将图片Url集合传递
                intent.putStringArrayListExtra(ImageViewsActivity.imageUrlExtra, (ArrayList<String>) signPictureUrls);
                // 跳转到看图页面
                intent.setClass(this, ImageViewsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_order_detail);

        // Requires extras to be present; SearchActivity supplies "orderNo" as a serializable
        // BusinessBillInfo and "orderType" as an int.
        businessBillInfo = (BusinessBillInfo)getIntent().getExtras().getSerializable("orderNo");
        // 订单类型
        orderType = getIntent().getExtras().getInt("orderType",0);
        // Replaces the empty initial list with the bill's list, which may be null;
        // getFocusedEditText checks for null before using it.
        signPictureUrls = businessBillInfo.getSignPictureUrl();

        // 注册订阅者
        EventBus.getDefault().register(this);
        // The views must be found before fillOrderDetail writes to them and before
        // bindClickListeners attaches listeners.
        getFocusedEditText();
        fillOrderDetail();
        //事件监听
        bindClickListeners();
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        super.onDestroy();
        // 撤销注册订阅者
        EventBus.getDefault().unregister(this);
    }

}
