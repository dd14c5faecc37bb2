/*
 * Read-only view of one bill's pickup registration record. initData requests the bill by the
 * TRANS_BILL_CODE extra. The lookup response replaces bill and calls fillViews, which shows the
 * transport and route fields plus the arrival count, handler, time and remark.
 */
package com.jd.mrd.jdhelp.railwayexpress.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.bean.GetRailBillByTransbillCodeRes;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailBillMixedDto;
import com.jd.mrd.jdhelp.railwayexpress.request.RailwayexpressRequest;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailWayExpressStringUtil;

/**
 * 提货历史记录详情界面
 */
public class PGRHistoryDetailActivity extends BaseActivity {

    /**
     * Starts as an empty object and is replaced by the lookup response data, which fillViews reads
     * from.
     */
    private RailBillMixedDto bill = new RailBillMixedDto();

    private TextView transportOrderNumTv;
    private TextView transportPersonTv;
    private TextView carBatchNumberTv;
    private TextView siteFromTv;
    private TextView siteToTv;
    private TextView mainOrderNumTv;
    private TextView startTimeTv;
    private TextView getGoodNumberTv;
    private TextView getFoodHandlerTv;
    private TextView getFoodTimeTv;
    private TextView remarkTv;

    /**
     * The code is stored under TRANS_BILL_CODE, the key initData reads to request the bill.
     */
    public static Intent createIntent(Context context, String transBillCode) {
        Intent intent = new Intent(context, PGRHistoryDetailActivity.class);
        intent.putExtra("TRANS_BILL_CODE", transBillCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.railwayexpress_pgr_history_detail);
        // initView must bind the views before initData sends the request whose response writes
        // into them.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.setBarTitel("提货历史详情");
        setBackBtn();
        transportOrderNumTv = (TextView) findViewById(R.id.pgr_transport_order_num_tv);
        transportPersonTv = (TextView) findViewById(R.id.pgr_transport_person_tv);
        carBatchNumberTv = (TextView) findViewById(R.id.pgr_car_batch_number_tv);
        siteFromTv = (TextView) findViewById(R.id.pgr_site_from_tv);
        siteToTv = (TextView) findViewById(R.id.pgr_site_to_tv);
        mainOrderNumTv = (TextView) findViewById(R.id.pgr_main_order_num_tv);
        startTimeTv = (TextView) findViewById(R.id.pgr_start_time_tv);
        getGoodNumberTv = (TextView) findViewById(R.id.pgr_get_good_number_tv);
        getFoodHandlerTv = (TextView) findViewById(R.id.pgr_get_food_handler_tv);
        getFoodTimeTv = (TextView) findViewById(R.id.pgr_get_food_time_tv);
        remarkTv = (TextView) findViewById(R.id.pgr_remark_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // With no launching intent no request is sent, and the views keep their layout
            // defaults.
            RailwayexpressRequest.requestRailBillByTransbillCode(this, getIntent().getStringExtra("TRANS_BILL_CODE"), this);
        }
        ((TextView) findViewById(R.id.rwe_company_name_tv)).setText(CommonBase.getCarrierName());
    }

    @Override
    public void setListener() {
    }

    @Override
    public <T> void onSuccessCallBack(T tmethodResult, String url) {
        super.onSuccessCallBack(tmethodResult, url);
        // Only the bill lookup response is handled here. Any other URL just goes to the base
        // class.
        if (url.contains("getRailBillByTransbillCode")) {
            bill = ((GetRailBillByTransbillCodeRes) tmethodResult).getData();
            fillViews();
        }
    }

    /**
     * 填充控件的值
     */
    private void fillViews() {
        // Unlike PGRDetailActivity, which shows the received amount for editing, this screen shows
        // the recorded arrival amount, handler and operate time.
        transportOrderNumTv.setText(getString(R.string.transport_order_num, bill.getTransBillCode()));
        transportPersonTv.setText(getString(R.string.order_num, bill.getEclpOrderCode()));
        carBatchNumberTv.setText(getString(R.string.car_num, bill.getVehicleNumber()));
        siteFromTv.setText(bill.getBeginNodeName());
        siteToTv.setText(bill.getEndNodeName());
        mainOrderNumTv.setText(bill.getTplBillCode());
        startTimeTv.setText(DateUtil.format(bill.getDepartOperateTime(), "yyyy-MM-dd HH:mm"));
        // Both times use the pattern yyyy-MM-dd HH:mm, so an operate time shows as something like
        // 2020-01-02 08:05.
        getGoodNumberTv.setText(RailWayExpressStringUtil.valueOf(bill.getArriveCargoAmount()));
        getFoodHandlerTv.setText(bill.getArriveUserName());
        getFoodTimeTv.setText(DateUtil.format(bill.getArriveOperateTime(), "yyyy-MM-dd HH:mm"));
        remarkTv.setText(bill.getArriveRemark());
    }
}
