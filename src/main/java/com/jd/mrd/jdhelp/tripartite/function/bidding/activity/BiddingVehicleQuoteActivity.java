/*
 * Lets the user quote a whole-vehicle price for the fast-bid bill passed in the intent. initData
 * shows the point, loading and unloading price rows that the bill calls for, and asks the server
 * for existing quote bills; the first returned id is kept in quoteId. Submit builds a
 * FastBidQuoteBillDto from that id, the bill code and the typed prices, then saves it. A
 * successful save sets RESULT_OK and closes the screen.
 */
package com.jd.mrd.jdhelp.tripartite.function.bidding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidQuoteBillDto;
import com.jd.mrd.jdhelp.tripartite.function.bidding.request.BiddingRequestControl;
import com.jd.mrd.jdhelp.tripartite.request.BiddingLongResulCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.util.List;

public class BiddingVehicleQuoteActivity extends BaseActivity {
    /*返回*/
    private View backLayout;
    /*点位费用*/
    private View pointCostLayout;
    /*装货费*/
    private View loadingLayout;
    /*卸货费用*/
    private View dischargeLayout;

    /*整车费用编辑框*/
    private EditText vehiclePriceInput;
    /*点位价格编辑框*/
    private EditText pointPriceInput;
    /*装货费用费用用编辑框*/
    private EditText loadingPriceInput;
    /*卸货价格编辑框*/
    private EditText dischargePriceInput;

    /*提交*/
    private Button submitButton;

    /**
     * Bill taken from the intent extra "FastBidBillDto". When it is absent, the rows stay as the
     * layout sets them and no quote id is requested.
     */
    private FastBidBillDto fastBidBill;
    /*报价编号*/
    private Long quoteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triple_activity_bidding_vehicle_quote_layout);
        // initView must run first because initData changes row visibility on those views.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pointCostLayout = findViewById(R.id.lay_point_cost);
        loadingLayout = findViewById(R.id.lay_loading);
        dischargeLayout = findViewById(R.id.lay_discharge);
        vehiclePriceInput = (EditText) findViewById(R.id.et_vehicle_price);
        pointPriceInput = (EditText) findViewById(R.id.et_point_price);
        loadingPriceInput = (EditText) findViewById(R.id.et_loading_price);
        dischargePriceInput = (EditText) findViewById(R.id.et_dischargeg_price);
        submitButton = (Button)findViewById(R.id.btn_submit);
        backLayout = (LinearLayout)findViewById(R.id.lv_bar_titel_back);
        tv_bar_titel_titel = (TextView) findViewById(R.id.tv_bar_titel_titel);
        tv_bar_titel_titel.setText("整车报价");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fastBidBill = (FastBidBillDto)getIntent().getSerializableExtra("FastBidBillDto");
        if(fastBidBill != null){
            updateServiceVisibility();
            // 获取报价单报价id
            requestQuoteBill(CommonBase.getSessionKey(),fastBidBill.getBidBillCode());
        }
    }

    @Override
    public void setListener() {

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // quoteId and the bill code identify which quote is being saved.
                FastBidQuoteBillDto bill = new FastBidQuoteBillDto();
                bill.setId(quoteId);
                bill.setBidBillCode(fastBidBill.getBidBillCode());

                // Blank fields leave their price unset. If any non-blank field fails
                // Double.valueOf, for example "1..5", a toast appears and nothing is sent, even
                // when earlier fields parsed.
                try {
                if(!TextUtils.isEmpty(vehiclePriceInput.getText())){
                    bill.setFullCarPrice(Double.valueOf(vehiclePriceInput.getText().toString()));
                }
                if(!TextUtils.isEmpty(pointPriceInput.getText())){
                    bill.setPointPrice(Double.valueOf(pointPriceInput.getText().toString()));
                }

                if(!TextUtils.isEmpty(loadingPriceInput.getText())){
                    bill.setLoadPrice(Double.valueOf(loadingPriceInput.getText().toString()));
                }

                if(!TextUtils.isEmpty(dischargePriceInput.getText())){
                    bill.setUnloadPrice(Double.valueOf(dischargePriceInput.getText().toString()));
                }
                } catch (NumberFormatException e) {
                    ToastUtil.text(BiddingVehicleQuoteActivity.this,"请输入正确的价格",Toast.LENGTH_LONG);
                    return;
                }

                submitQuote(bill);
            }
        });
    }

    private void updateServiceVisibility(){
        // A positive pathwayAmountTo shows the point-cost row.
        if(fastBidBill.getPathwayAmountTo() > 0){
            // 有途经点位
            pointCostLayout.setVisibility(View.VISIBLE);
        }

        // The loading and unloading rows show when the service name contains 装 or 卸 respectively,
        // so a name containing both shows both. A present name lacking a character leaves that row
        // as the layout set it, and an empty name hides both rows.
        if(!TextUtils.isEmpty(fastBidBill.getValueAddedServiceName())){

            if(fastBidBill.getValueAddedServiceName().contains("装")){
                loadingLayout.setVisibility(View.VISIBLE);
            }

            if(fastBidBill.getValueAddedServiceName().contains("卸")){
                dischargeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
            dischargeLayout.setVisibility(View.GONE);
        }
     }

    /**
     * 获取报价单报价id
     * @param sessionKey
     * @param fastBidBillCode
     */
    private void requestQuoteBill(String sessionKey,String fastBidBillCode){
        BiddingRequestControl.queryFastBidQuoteBills(BiddingVehicleQuoteActivity.this,
                BiddingVehicleQuoteActivity.this,
                sessionKey,
                fastBidBillCode);
    }

    /**
     * onSuccessCallBack handles the reply in its branch for a method string ending in
     * "doSaveQuoteBill".
     */
    private void submitQuote(FastBidQuoteBillDto bill){
        BiddingRequestControl.saveQuoteBill(BiddingVehicleQuoteActivity.this,
                BiddingVehicleQuoteActivity.this,
                CommonBase.getSessionKey(),
                bill);
    }

   @Override
    public <T> void onSuccessCallBack(T object, String methodString) {
        super.onSuccessCallBack(object, methodString);
        if(methodString.endsWith("doSaveQuoteBill")){
            ResponseCommonDto result = (ResponseCommonDto)object;
            // Save success is code 1; the result then carries RESULT_OK with an intent naming
            // BiddingHomePageActivity. Any other code shows the server message and keeps the
            // screen open.
            if(result.getCode() == 1){
                ToastUtil.text(BiddingVehicleQuoteActivity.this,"报价成功!",Toast.LENGTH_LONG);
                Intent intent = new Intent();
                intent.setClass(BiddingVehicleQuoteActivity.this,BiddingHomePageActivity.class);
                setResult(RESULT_OK,intent);
                finish();
            }else{
                ToastUtil.text(BiddingVehicleQuoteActivity.this,result.getMessage(),Toast.LENGTH_LONG);
            }
        }else if(methodString.endsWith("getFastBidQuoteBillByJdCount")){
            BiddingLongResulCommonDto result = (BiddingLongResulCommonDto)object;
            // This reply counts as success on code 0, unlike the save reply's 1. Of several
            // returned bills only the first id is kept; for example, ids 7 and 9 give a quoteId of
            // 7.
            if(result.getCode() == 0){
                List<FastBidQuoteBillDto> list = result.getData();
                if(list != null && list.size() > 0){
                    quoteId = list.get(0).getId();
                }
            }
        }
    }
}
