/*
 * Shows one transit job passed in through the intent and lets the user sign up for it, either at
 * the job's fixed price or with a typed-in quote. onCreate binds the views, fills them at once
 * from the passed TransitJobBillDto, and then asks the server for the job's fuller record. That
 * reply, handled in onSuccessCallBack, adds the value-added services, pickup time, and the sender
 * and receiver names and phones. Submitting goes through submitApply, and a successful apply reply
 * sets RESULT_OK and closes the screen. The phone icons dial only the numbers stored by the detail
 * reply.
 */
package com.jd.mrd.jdhelp.tripartite.function.bidding.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.ApplyDto;
import com.jd.mrd.jdhelp.tripartite.bean.SpecialNeedDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransitJobAndApplyInfoDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransitJobBillDto;
import com.jd.mrd.jdhelp.tripartite.function.bidding.request.BiddingRequestControl;
import com.jd.mrd.jdhelp.tripartite.request.BiddingSingleResulCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements IHttpCallBack so that the two BiddingRequestControl calls it starts report back to
 * its onSuccessCallBack.
 */
public class BiddingSingleDetailActivity extends BaseActivity implements IHttpCallBack {
    
    private ImageView enrolmentIcon;
    private ImageView senderPhoneIcon;
    private ImageView receiverPhoneIcon;
    private TextView senderText;
    private TextView receiverText;
    private TextView pickupTimeText;
    private View senderLayout;
    private View receiverLayout;
    /**
     * Filled only by the detail reply in onSuccessCallBack, so they stay null until it arrives;
     * the phone icon listeners read them at tap time.
     */
    private String senderPhone;
    private String receiverPhone;
    
    /*运力任务编号*/
    private TextView taskCodeText;
    /*车型*/
    private TextView carTypeText;
    /*车长*/
    private TextView carLengthText;
    /*要求价格*/
    private TextView priceText;
    /*起始节点*/
    private TextView startText;
    /*结束节点*/
    private TextView endText;
    /*起始详细地址*/
    private TextView startAddressText;
    /*结束详细地址*/
    private TextView endAddressText;
    /*开始日期*/
    private TextView startDateText;
    /*结束日期*/
    private TextView endDateText;
    /*业务类型*/
    private TextView businessTypeText;
    /*点位*/
    private TextView pointsText;
    /*公里数*/
    private TextView kilometerText;
    /*到达时间*/
    private TextView arrivalsTimeText;
    /*开车时间*/
    private TextView startCarTimeText;
    /*在途时间*/
    private TextView ontheWayTimeText;
    /*货物种类*/
    private TextView goodsTypeText;
    /*货物体积*/
    private TextView goodsVolumeText;
    /*货物重量*/
    private TextView goodsWeightText;
    /*货物数量*/
    private TextView goodsCountText;
    /*备注*/
    private TextView remarkText;
    /* 增值服务*/
    private TextView valueAddedServicesText;

    /**
     * Label beside priceText; it is hidden together with priceText in fixed-price mode.
     */
    private TextView priceTitleText;
    
    /*返回按钮*/
    private View backLayout;
    /* 提交 */
    private Button submitButton;
    /*报价布局*/
    private View quoteLayout;
    
    /**
     * Copied from the bill in initData. A value of 1 selects the fixed-price flow, with the price
     * shown in a confirm dialog, and any other value selects the free-quote flow. The submit
     * listener reads it again.
     */
    private Integer pricingMode;
    
    /**
     * Job received from the launching intent. When it is absent, nothing is bound or loaded and
     * the submit button does nothing.
     */
    private TransitJobBillDto transitJobBill = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triple_activity_bidding_single_task_detail);
        // Order matters: initView must run before initData, which sets text and visibility on
        // those views. setListener runs last because its listeners read pricingMode and the bill
        // that initData sets.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        taskCodeText = (TextView) findViewById(R.id.tv_task_code);
        carTypeText = (TextView) findViewById(R.id.tv_car_type);
        carLengthText = (TextView) findViewById(R.id.tv_car_length);
        priceText = (TextView) findViewById(R.id.tv_price);
        priceTitleText = (TextView) findViewById(R.id.tv_price_title);
        startText = (TextView) findViewById(R.id.tv_start);
        endText = (TextView) findViewById(R.id.tv_end);
        startAddressText = (TextView) findViewById(R.id.tv_start_address);
        endAddressText = (TextView) findViewById(R.id.tv_end_address);
        startDateText = (TextView) findViewById(R.id.tv_start_date);
        endDateText = (TextView) findViewById(R.id.tv_end_date);
        businessTypeText = (TextView) findViewById(R.id.tv_business_type);
        pointsText = (TextView) findViewById(R.id.tv_points);
        kilometerText = (TextView) findViewById(R.id.tv_kilometer);
        arrivalsTimeText = (TextView) findViewById(R.id.tv_arrivals_time);
        startCarTimeText = (TextView) findViewById(R.id.tv_start_car_time);
        ontheWayTimeText = (TextView) findViewById(R.id.tv_ontheway_time);
        goodsTypeText = (TextView) findViewById(R.id.tv_goods_type);
        goodsVolumeText = (TextView) findViewById(R.id.tv_goods_volume);
        goodsWeightText = (TextView) findViewById(R.id.tv_goods_weight);
        goodsCountText = (TextView) findViewById(R.id.tv_goods_count);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        valueAddedServicesText = (TextView) findViewById(R.id.tv_value_added_services);
        submitButton = (Button) findViewById(R.id.btn_submit);
        quoteLayout = findViewById(R.id.lay_quote);

        enrolmentIcon =(ImageView)findViewById(R.id.iv_enrolment);
        senderPhoneIcon = (ImageView) findViewById(R.id.iv_sender_phone);
        receiverPhoneIcon = (ImageView) findViewById(R.id.iv_receiver_phone);
        senderText = (TextView)findViewById(R.id.tv_sender);
        receiverText = (TextView)findViewById(R.id.tv_receiver);
        pickupTimeText = (TextView)findViewById(R.id.tv_pickup_time);
        senderLayout = findViewById(R.id.lay_sender);
        receiverLayout = findViewById(R.id.lay_receiver);
        backLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        // tv_bar_titel_titel is not declared in this class, so it is inherited from BaseActivity;
        // here it gets the screen's title.
        tv_bar_titel_titel = (TextView) findViewById(R.id.tv_bar_titel_titel);
        tv_bar_titel_titel.setText("单趟报价明细");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bill arrives as a Serializable extra, so the caller must put it under exactly the
        // key "TransitJobBillDto".
        transitJobBill = (TransitJobBillDto)getIntent().getSerializableExtra("TransitJobBillDto");
        if(transitJobBill != null){
            pricingMode = transitJobBill.getPricingMode();
            // In fixed-price mode the price row is hidden because showPriceDialog displays the
            // price instead; in any other mode the quote layout is hidden.
            if(pricingMode == 1){
            	priceText.setVisibility(View.GONE);
            	priceTitleText.setVisibility(View.GONE);
            }else{
            	quoteLayout.setVisibility(View.GONE);
            }
            // Binding first shows the passed data right away; loadJobDetail then fetches the full
            // record, whose extra fields arrive later in onSuccessCallBack.
            bindJobDetail();
            loadJobDetail();
        }
        
    }

    @Override
    public void setListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(transitJobBill != null ){
                    // Mode 1 asks the user to confirm the fixed requirePrice, and other modes ask
                    // for a typed quote. Both paths pass the job code that keys the apply request.
                    if(pricingMode == 1){
                        showPriceDialog(String.valueOf(transitJobBill.getRequirePrice()),transitJobBill.getTransitJobCode());
                    }else{
                        showQuoteDialog(transitJobBill.getTransitJobCode());
                    }

                }
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        senderPhoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMobileNumber also returns false for null or empty text, so tapping before the
                // detail reply has stored a number gives the incorrect-number toast.
                if (isMobileNumber(senderPhone) == false) {
                    ToastUtil.text(BiddingSingleDetailActivity.this, "电话号码不正确!", Toast.LENGTH_LONG);
                }else{
                    if(!TextUtils.isEmpty(senderPhone)){
                         callPhone(senderPhone);
                    }else{
                        ToastUtil.text(BiddingSingleDetailActivity.this, "电话号码不能为空!", Toast.LENGTH_LONG);
                    }
                }


            }

        });

        receiverPhoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMobileNumber(receiverPhone) == false) {
                    ToastUtil.text(BiddingSingleDetailActivity.this, "电话号码不正确!", Toast.LENGTH_LONG);
                }else{
                    if(!TextUtils.isEmpty(receiverPhone)){
                        callPhone(receiverPhone);
                    }else{
                        ToastUtil.text(BiddingSingleDetailActivity.this, "电话号码不能为空!", Toast.LENGTH_LONG);
                    }
                }


            }

        });
    }

    /**
     * Fills the on-screen fields straight from transitJobBill, so it must only run once that field
     * is non-null, as initData ensures.
     */
    private void bindJobDetail(){

        // Status 10 shows the enrolment icon and any other value hides it; a null status leaves
        // the icon as the layout set it.
        if(transitJobBill.getStatus() != null ){
            if(transitJobBill.getStatus() == 10){
            	enrolmentIcon.setVisibility(View.VISIBLE);
            } else {
            	enrolmentIcon.setVisibility(View.GONE);
            }
        }
        taskCodeText.setText(transitJobBill.getTransitJobCode());
        carTypeText.setText(transitJobBill.getRequireVehicleTypeName());
        carLengthText.setText(transitJobBill.getRequireVehicleLengthName());
        priceText.setText(String.valueOf(transitJobBill.getRequirePrice()));




        // Each route end is "city county" or "city county node", joined by single spaces. For
        // example, a null node with city "A" and county "B" gives "A B".
        if(transitJobBill.getBeginNodeName() == null){
            startText.setText(transitJobBill.getBeginCityName()+
                    " "+ transitJobBill.getBeginCountyName());
        }else{
            startText.setText(transitJobBill.getBeginCityName()+
                    " "+ transitJobBill.getBeginCountyName()+
                    " "+ transitJobBill.getBeginNodeName());
        }
        if(transitJobBill.getEndNodeName() == null){
            endText.setText(transitJobBill.getEndCityName()+
                    " "+ transitJobBill.getEndCountyName());
        }else{
            endText.setText(transitJobBill.getEndCityName()+
                    " "+ transitJobBill.getEndCountyName()+
                    " "+ transitJobBill.getEndNodeName());
        }
        startAddressText.setText(transitJobBill.getBeginAddress());
        endAddressText.setText(transitJobBill.getEndAddress());

        // Times are Longs of epoch milliseconds passed to formatTime; when a time is null, the
        // text view keeps its layout text.
        if(transitJobBill.getJobBeginTime() != null ){
            startDateText.setText(formatTime(transitJobBill.getJobBeginTime()));
        }

        if(transitJobBill.getJobEndTime() != null ){
            endDateText.setText(formatTime(transitJobBill.getJobEndTime()));
        }

        if(transitJobBill.getPathwayTypeName() == null){
            businessTypeText.setText("");
        }else{
            businessTypeText.setText(transitJobBill.getPathwayTypeName());
        }

        // A missing or non-positive count shows "0" rather than blank; for example, a mileage of
        // -3 and a null mileage both show "0".
        if(transitJobBill.getPathwayAmount() == null || transitJobBill.getPathwayAmount() <= 0){
            pointsText.setText("0");
        }else{
            pointsText.setText(String.valueOf(transitJobBill.getPathwayAmount()));
        }

        if(transitJobBill.getMileageAmount() == null || transitJobBill.getMileageAmount() <= 0){
            kilometerText.setText("0");
        }else{
            kilometerText.setText(String.valueOf(transitJobBill.getMileageAmount()));
        }

        // Send and travel times are shown as their raw String.valueOf values, not through
        // formatTime; a null value shows empty text.
        if(transitJobBill.getSendTime() == null ){
            arrivalsTimeText.setText("");
        }else{
            arrivalsTimeText.setText(String.valueOf(transitJobBill.getSendTime()));
        }

        if(transitJobBill.getTravelTime() == null ){
            startCarTimeText.setText("");
        }else{
            startCarTimeText.setText(String.valueOf(transitJobBill.getTravelTime()));
        }

        goodsTypeText.setText(transitJobBill.getBusinessTypeName());

        // Cargo volume, weight and count each show empty text when null.
        if(transitJobBill.getCargoVolume() == null ){
            goodsVolumeText.setText("");
        }else{
            goodsVolumeText.setText(String.valueOf(transitJobBill.getCargoVolume()));
        }

        if(transitJobBill.getCargoWeight() == null ){
            goodsWeightText.setText("");
        }else{
            goodsWeightText.setText(String.valueOf(transitJobBill.getCargoWeight()));
        }

        if(transitJobBill.getCargoAmount() == null ){
            goodsCountText.setText("");
        }else{
            goodsCountText.setText(String.valueOf(transitJobBill.getCargoAmount()));
        }

        remarkText.setText(transitJobBill.getRemark());



    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's default time zone; for
     * example, 0 gives "1970-01-01 00:00:00" when that zone is UTC. The argument is unboxed, so
     * callers check it for null first.
     */
    public static String formatTime(Long time) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(time);
        Date date = new Date(lt);
        return format.format(date);
    }

    /**
     * Free-quote dialog: the typed text is parsed as a double and sent with the job code as the
     * quote price.
     */
    private void showQuoteDialog(final String jobCode){

        View dialogView = LayoutInflater.from(this).inflate(R.layout.bidding_quote_dialog_layout,null,false);
        final AlertDialog dialog = new AlertDialog.Builder(this).
                setView(dialogView).
                create();
        TextView submit = (TextView)dialogView.findViewById(R.id.tv_submit);
        TextView cancel = (TextView)dialogView.findViewById(R.id.tv_cancel);
        final EditText quote = (EditText)dialogView.findViewById(R.id.et_quote);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input sends nothing, and text that Double.valueOf rejects, such as "12a",
                // shows a format toast instead of submitting. The dialog closes in every case, so
                // retrying means tapping submit again.
                if(!TextUtils.isEmpty(quote.getText())){
                    ApplyDto applyDto = new ApplyDto();
                    applyDto.setTransitJobCode(jobCode);
                    try {
                        applyDto.setQuotePrice(Double.valueOf(quote.getText().toString()));
                        submitApply(applyDto, CommonBase.getSessionKey());
                    } catch (NumberFormatException e) {
                        ToastUtil.text(BiddingSingleDetailActivity.this, "报价格式不正确!", Toast.LENGTH_LONG);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     *
     * @param price 一口价信息
     */
    private void showPriceDialog(String price,final String jobCode){

        View dialogView = LayoutInflater.from(this).inflate(R.layout.bidding_price_dialog_layout,null,false);
        final AlertDialog dialog = new AlertDialog.Builder(this).
                setView(dialogView).
                create();
        TextView submit = (TextView)dialogView.findViewById(R.id.tv_submit);
        TextView cancel = (TextView)dialogView.findViewById(R.id.tv_cancel);
        // This local priceText shadows the activity field of the same name, so only the dialog's
        // label changes.
        TextView priceText = (TextView)dialogView.findViewById(R.id.tv_price);
        priceText.setText(price);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyDto applyDto = new ApplyDto();
                applyDto.setTransitJobCode(jobCode);
                submitApply(applyDto, CommonBase.getSessionKey());
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Sends the apply request; onSuccessCallBack handles the reply through the branch matching a
     * method string that ends in "applyTransitJob".
     */
    private void submitApply(ApplyDto applyDto,String sessionKey){
        BiddingRequestControl.applyTransitJob(BiddingSingleDetailActivity.this,
                BiddingSingleDetailActivity.this,
                applyDto,
                sessionKey);
    }

    /**
     * Requests the full job and apply record by job code; onSuccessCallBack matches the reply by a
     * method string ending in "getTransitJobAndApplyInfoDtoByCode".
     */
    private void loadJobDetail(){
        BiddingRequestControl.queryTransitJobAndApplyInfoByCode(BiddingSingleDetailActivity.this,
                BiddingSingleDetailActivity.this,
                transitJobBill.getTransitJobCode(),
                CommonBase.getSessionKey());
    }

    @Override
    public <T> void onSuccessCallBack(T object, String methodString) {
        super.onSuccessCallBack(object, methodString);
        if(methodString.endsWith("applyTransitJob")){
            ResponseCommonDto result = (ResponseCommonDto)object;
            // On success the caller receives RESULT_OK with an empty intent and the screen closes;
            // otherwise the server's message is shown and the screen stays open.
            if(result.getCode() == 1){
                ToastUtil.text(BiddingSingleDetailActivity.this,"报名成功!",Toast.LENGTH_LONG);
                setResult(RESULT_OK,new Intent());
                finish();
            }else{
                ToastUtil.text(BiddingSingleDetailActivity.this,result.getMessage(),Toast.LENGTH_LONG);
            }
        }else if(methodString.endsWith("getTransitJobAndApplyInfoDtoByCode")){
            BiddingSingleResulCommonDto result = (BiddingSingleResulCommonDto)object;
            if(result.getCode() == 1){
                TransitJobAndApplyInfoDto transitJobAndApplyInfoDto = result.getData();
                if(transitJobAndApplyInfoDto != null){
                    TransitJobBillDto bill = transitJobAndApplyInfoDto.getTransitJobBillDto();
                    // 增值服务
                    if(bill.getSpecialNeedDtoList() != null && bill.getSpecialNeedDtoList().size() > 0){
                        // Joins the service names with commas; for example, names "A", "B" and "C"
                        // give "A,B,C". The separator is added only once service is non-empty, so
                        // a leading null or empty name adds no comma.
                        String service = "";
                        for(int i = 0; i < bill.getSpecialNeedDtoList().size();i++){
                            if (TextUtils.isEmpty(service)){
                                service = ((SpecialNeedDto) bill.getSpecialNeedDtoList().get(i)).getName();
                            }else{
                                service = service + "," + ((SpecialNeedDto) bill.getSpecialNeedDtoList().get(i)).getName();
                            }
                        }
                        valueAddedServicesText.setText(service);
                    }

                    // Pickup time shows empty text when the fetched bill has no begin time.
                    if(bill.getJobBeginTime() != null){
                        pickupTimeText.setText(formatTime(bill.getJobBeginTime()));
                    }else {
                        pickupTimeText.setText("");
                    }

                    // 发货人
                    if(!TextUtils.isEmpty(bill.getBeginPerson())){
                        String beginPerson = bill.getBeginPerson();
                        senderText.setText(beginPerson);
                    } else {
                        senderLayout.setVisibility(View.GONE);
                    }
                    // 发货人 电话
                    if(!TextUtils.isEmpty(bill.getBeginMobile())){
                        senderPhone =bill.getBeginMobile();
                    } else {
                        senderPhoneIcon.setVisibility(View.GONE);
                    }

                    // 收货人
                    if(!TextUtils.isEmpty(bill.getEndPerson())){
                        String endPerson = bill.getEndPerson();
                        receiverText.setText(endPerson);
                    } else {
                        receiverLayout.setVisibility(View.GONE);
                    }

                    // 收货人 电话
                    if(!TextUtils.isEmpty(bill.getEndMobile())){
                        receiverPhone =bill.getEndMobile();
                    } else {
                        receiverPhoneIcon.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * 拨打电话
     *
     * @param phoneNumber 要拨打的电话号码
     */
    public void callPhone(String phoneNumber){

        Intent intent =new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);

    }

    /**
     * 校验手机号
     */
    public static boolean isMobileNumber(String mobiles) {
        // Null or empty input returns false before any matching.
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // The whole string must be a prefix from the listed families, such as 13 followed by any
        // digit, and then exactly eight digits. For example, "13812345678" matches as "138" plus
        // "12345678", while "1381234567" is one digit short and fails.
        String telRegex = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
        return mobiles.matches(telRegex);
    }
}
