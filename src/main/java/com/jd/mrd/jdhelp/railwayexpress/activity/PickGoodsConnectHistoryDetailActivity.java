/*
 * Shows a read-only record of a completed pickup handover for one transport bill. initData reads
 * the TRANS_BILL_CODE extra and requests the bill with this activity as the callback.
 * onSuccessCallBack stores the returned RailBillMixedDto, and fillViews writes its route, arrival
 * and handover fields into the TextViews that initView found. No click listeners are registered
 * and nothing is submitted.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.GetRailBillByTransbillCodeRes;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PickGoodsConnectHistoryDetailActivity extends BaseActivity{

    private TextView companyNameTv;
    // 运单编号
    private TextView transportOrderNumTv;
    // 订单编号
    private TextView transportPersonTv;
    // 车次号
    private TextView carNumTv;
    // 始发地
    private TextView siteFromTv;
    // 目的地
    private TextView siteToTv;
    // 铁路运单号
    private TextView transportNoTv;
    // 收货时间
    private TextView receiveTimeTv;
    // 交接件数
    private TextView connectNumTv;
    // 交接人姓名
    private TextView connectPersonNameTv;
    // 交接人号身份证
    private TextView connectPersonCardIdTv;
    // 交接员工
    private TextView connectOperatorTv;
    // 交接时间
    private TextView connectTimeTv;
    /**
     * Replaced by the server's DTO on the load reply; fillViews reads only from this field.
     */
    private RailBillMixedDto bill=new RailBillMixedDto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.railwayexpress_activity_pickgoodsconncet_history_detail);
        // The request is sent before initView finds the views, so fillViews relies on the reply
        // being handled after onCreate has looked them up.
        initData(savedInstanceState);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle arg0) {
        setBackBtn();
        setBarTitel("提货交接历史详情");
        companyNameTv = (TextView) findViewById(R.id.tv_company_name);
        companyNameTv.setText(CommonBase.getCarrierName());
        // 运单编号
        transportOrderNumTv = (TextView) findViewById(R.id.shd_transport_order_num_tv);
        // 订单编号
        transportPersonTv = (TextView) findViewById(R.id.shd_transport_person_tv);
        // 车次号
        carNumTv = (TextView) findViewById(R.id.phd_car_batch_number_tv);
        // 始发地
        siteFromTv = (TextView) findViewById(R.id.shd_site_from_tv);
        // 目的地
        siteToTv = (TextView) findViewById(R.id.shd_site_to_tv);
        // 铁路运单号
        transportNoTv = (TextView) findViewById(R.id.tv_transport_no);
        // 收货时间
        receiveTimeTv = (TextView) findViewById(R.id.tv_receivegoods_time);
        // 交接件数
        connectNumTv = (TextView) findViewById(R.id.tv_connectgoods_num);
        // 交接人姓名
        connectPersonNameTv = (TextView) findViewById(R.id.tv_connectgoods_person_name);
        // 交接人号身份证
        connectPersonCardIdTv = (TextView) findViewById(R.id.tv_connectgoods_person_card_id);
        // 交接员工
        connectOperatorTv = (TextView) findViewById(R.id.tv_connectgoods_operator);
        // 交接时间
        connectTimeTv = (TextView) findViewById(R.id.tv_pickgoodsconnect_time);
    }

    @Override
    public void setListener() {}

    @Override
    public void initData(Bundle arg0) {
        if (getIntent() != null) {
            String transBillCode = getIntent().getStringExtra("TRANS_BILL_CODE");
            //请求网络获取提货信息
            RailwayexpressRequest.requestRailBillByTransbillCode(this, transBillCode, this);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T data, String requestUrl) {
        super.onSuccessCallBack(data, requestUrl);
        // Only the bill-load reply is handled; other request URLs get only the super call above.
        if(requestUrl.contains("getRailBillByTransbillCode")){
            GetRailBillByTransbillCodeRes res = (GetRailBillByTransbillCodeRes) data;
            bill=res.getData();
            fillViews();//填充界面
        }
    }

    /**
     * 格式化日期
     *
     * @param date
     *            　日期
     * @return
     */
    public String formatDate(Date date) {
        // Minute precision; a null time gives an empty string, so unset times show blank.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (date == null) {
            return "";
        }
        return sdf.format(date);
    }

    /**
     * 填充界面
     */
    private void fillViews() {
        transportOrderNumTv.setText(getString(R.string.transport_order_num,bill.getTransBillCode()));
        // Shows the ECLP order code through the order_num string resource.
        transportPersonTv.setText(getString(R.string.order_num, bill.getEclpOrderCode()));
        carNumTv.setText(getString(R.string.car_num,bill.getVehicleNumber()));
        siteFromTv.setText(bill.getBeginNodeName());
        siteToTv.setText(bill.getEndNodeName());
        transportNoTv.setText(bill.getTplBillCode());
        // The receive time shown is the bill's arrival operate time.
        receiveTimeTv.setText(formatDate(bill.getArriveOperateTime()));
        // Appends 件 to the delivery count, so a count of 3 shows as 3件.
        connectNumTv.setText(bill.getDeliveryCargoAmount()+"件");
        // The handover person's name and ID come from the delivery receiver getters, and the
        // operator comes from the delivery user name.
        connectPersonNameTv.setText(bill.getDeliveryReceiverName());
        connectPersonCardIdTv.setText(bill.getDeliveryReceiverIdCard());
        connectOperatorTv.setText(bill.getDeliveryUserName());
        connectTimeTv.setText(formatDate(bill.getDeliveryOperateTime()));
    }
}
