/*
 * Shows the outcome of a single-trip quote for one transit job, which arrives in the launching
 * Intent under the key "TransitJobBillDto". onCreate binds the views, fills the fixed job fields
 * from that bill and sends a detail query by job code. The reply comes back through
 * onSuccessCallBack, which fills the extra services, the bargaining panel and the sender and
 * receiver contact rows. The accept, reject, cancel and modify actions each send a request through
 * BiddingRequestControl, with this activity as the callback, and each reply is routed by the
 * suffix of its methodCode. The handlers share jobBill, pricingMode, discussStatus and the two
 * phone numbers, and these are only set once the bill and the detail reply have arrived.
 */
package com.jd.mrd.jdhelp.tripartite.function.bidding.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.ApplyDto;
import com.jd.mrd.jdhelp.tripartite.bean.SpecialNeedDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransitApplyBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransitJobAndApplyInfoDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransitJobBillDto;
import com.jd.mrd.jdhelp.tripartite.function.bidding.request.BiddingRequestControl;
import com.jd.mrd.jdhelp.tripartite.request.BiddingSingleResulCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;
import com.jd.mrd.jdhelp.tripartite.utils.CustomDigitalClock;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Passes itself to BiddingRequestControl both as the context and as the listener, so every server
 * reply started here comes back into onSuccessCallBack on this instance.
 */
public class BiddingSingleResultActivity extends BaseActivity {
    private TextView taskCodeView;
    private TextView carTypeView;
    private TextView carLengthView;
    private TextView priceTitleView;
    private TextView priceView;
    private TextView quotePriceTitleView;
    private TextView quotePriceView;
    private TextView startView;
    private TextView endView;
    private TextView startAddressView;
    private TextView endAddressView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView businessTypeView;
    private TextView pointsView;
    private TextView kilometerView;
    private TextView arrivalsTimeView;
    private TextView startCarTimeView;
    private TextView onTheWayTimeView;
    private TextView goodsTypeView;
    private TextView goodsVolumeView;
    private TextView goodsWeightView;
    private TextView goodsCountView;
    private TextView remarkView;
    private TextView valueAddedServicesView;
    private TextView upstairsView;
    private TextView warehouseView;
    private TextView quoteTimeView;
    private TextView winningTimeView;
    private TextView quoteView;
    private EditText causeEdit;
    private View bargainLayout;
    private View submitLayout;
    private View bargainInfoLayout;
    private TextView receiveView;
    private TextView notReceiveView;
    private CustomDigitalClock countdownClock;
    private TextView originalQuoteView;//批号原始报价
    private TextView systemQuoteView;//议价金额
    private View systemVehicleLayout;//系统推荐车辆布局
    private TextView statusView;//批号状态
    private TextView timeView;//时间
    private TextView statusInfoView;//状态信息
    private TextView remarkInfoView;//备注信息
    private View quoteInfoLayout;//报价信息
    private TextView cancelQuoteView;//取消报价
    private TextView modifyQuoteView;//修改报价
    private TextView endTimeView;//到时时间
    /**
     * The bill deserialized from the Intent in initData. Every request uses its transit job code,
     * and the click handlers read it long after loading, so it has to stay set for the life of the
     * screen.
     */
    private TransitJobBillDto jobBill = null;
    /**
     * Copied from the bill in initData. A value of 1 selects the fixed-price path, where the
     * required price row is shown and the modify action opens a confirm-only dialog. Any other
     * value selects the free-quote path, where the user types a price.
     */
    private Integer pricingMode;//计价模式
    /**
     * Set to 30 (accept) or 40 (reject) by the confirm dialogs just before submitDiscussPrice is
     * sent. When that reply succeeds, this value picks which success toast to show.
     */
    private Integer discussStatus;
    //联系发件人或者收件人
    private ImageView senderPhoneView;
    private ImageView receiverPhoneView;
    private TextView senderView;
    private TextView receiverView;
    private TextView pickupTimeView;//接货时间
    private View senderLayout;
    private View receiverLayout;
    /**
     * Set only from the detail reply, and only when the server's number is non-empty. Until then
     * it is null, and isValidPhone rejects null, so tapping the icon just shows the invalid-number
     * toast.
     */
    private String senderMobile;
    private String receiverMobile;

    /**
     * The title-bar back area. Its click listener finishes the activity.
     */
    private View backView;

    /**
     * The order matters: the layout must be inflated before initView can find views, initView must
     * run before initData writes into them, and the listeners come last so no click can reach an
     * unbound field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.triple_activity_bidding_single_task_result);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }


    /**
     * Looks up every view once and caches it in a field. Later methods write to these fields
     * without checking for null, so each id must exist in
     * triple_activity_bidding_single_task_result.
     */
    @Override
    public void initView(Bundle arg0) {
        taskCodeView = (TextView) findViewById(R.id.tv_task_code);
        carTypeView = (TextView) findViewById(R.id.tv_car_type);
        carLengthView = (TextView) findViewById(R.id.tv_car_length);
        priceTitleView = (TextView) findViewById(R.id.tv_price_title);
        priceView = (TextView) findViewById(R.id.tv_price);
        quotePriceTitleView = (TextView) findViewById(R.id.tv_quote_price_title);
        quotePriceView = (TextView) findViewById(R.id.tv_quote_price);
        startView = (TextView) findViewById(R.id.tv_start);
        endView = (TextView) findViewById(R.id.tv_end);
        startAddressView = (TextView) findViewById(R.id.tv_start_address);
        endAddressView = (TextView) findViewById(R.id.tv_end_address);
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        endDateView = (TextView) findViewById(R.id.tv_end_date);
        businessTypeView = (TextView) findViewById(R.id.tv_business_type);
        pointsView = (TextView) findViewById(R.id.tv_points);
        kilometerView = (TextView) findViewById(R.id.tv_kilometer);
        arrivalsTimeView = (TextView) findViewById(R.id.tv_arrivals_time);
        startCarTimeView = (TextView) findViewById(R.id.tv_start_car_time);
        onTheWayTimeView = (TextView) findViewById(R.id.tv_ontheway_time);
        goodsTypeView = (TextView) findViewById(R.id.tv_goods_type);
        goodsVolumeView = (TextView) findViewById(R.id.tv_goods_volume);
        goodsWeightView = (TextView) findViewById(R.id.tv_goods_weight);
        goodsCountView = (TextView) findViewById(R.id.tv_goods_count);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        valueAddedServicesView = (TextView) findViewById(R.id.tv_value_added_services);
        upstairsView = (TextView) findViewById(R.id.tv_goupstairs);
        warehouseView = (TextView) findViewById(R.id.tv_warehouse);
        quoteTimeView = (TextView) findViewById(R.id.tv_timequotes);
        winningTimeView = (TextView) findViewById(R.id.tv_timewinning);
        quoteView = (TextView) findViewById(R.id.tv_quote);
        causeEdit = (EditText) findViewById(R.id.et_cause);
        bargainLayout = findViewById(R.id.lay_bargain);
        submitLayout = findViewById(R.id.lay_submit);
        bargainInfoLayout = findViewById(R.id.lay_bargain_info);
        receiveView = (TextView) findViewById(R.id.tv_receive);
        notReceiveView = (TextView) findViewById(R.id.tv_not_receive);
        countdownClock = (CustomDigitalClock) findViewById(R.id.tv_countdown);
        originalQuoteView = (TextView) findViewById(R.id.tv_original_quote);
        systemQuoteView = (TextView) findViewById(R.id.tv_system_quote);
        systemVehicleLayout = findViewById(R.id.lay_system_vehicle);
        statusView = (TextView) findViewById(R.id.tv_status);
        timeView = (TextView) findViewById(R.id.tv_time);
        statusInfoView = (TextView) findViewById(R.id.tv_status_info);
        remarkInfoView = (TextView) findViewById(R.id.tv_remark_info);
        quoteInfoLayout = findViewById(R.id.lay_quote_info);
        cancelQuoteView = (TextView) findViewById(R.id.tv_cancel_quote);
        modifyQuoteView = (TextView) findViewById(R.id.tv_modify_quote);
        endTimeView = (TextView) findViewById(R.id.tv_endtime);
        //联系人或者发件人
        senderPhoneView = (ImageView) findViewById(R.id.iv_sender_phone);
        receiverPhoneView = (ImageView) findViewById(R.id.iv_receiver_phone);
        senderView = (TextView) findViewById(R.id.tv_sender);
        receiverView = (TextView) findViewById(R.id.tv_receiver);
        pickupTimeView = (TextView) findViewById(R.id.tv_pickup_time);
        senderLayout = findViewById(R.id.lay_sender);
        receiverLayout = findViewById(R.id.lay_receiver);

        // The view is looked up as a LinearLayout but stored as a plain View, because only its
        // click listener is used.
        backView = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        // The title field is not declared in this class, so it comes from BaseActivity. The title
        // text is fixed here rather than taken from the Intent.
        tv_bar_titel_titel = (TextView) findViewById(R.id.tv_bar_titel_titel);
        tv_bar_titel_titel.setText("单趟报价结果");
    }

    /**
     * Reads the bill, fills the views and sends the detail request through fillViews, then sets
     * which price and quote-action views are visible. With no bill, every view keeps its layout
     * default and no request is sent.
     */
    @Override
    public void initData(Bundle arg0) {
        jobBill = (TransitJobBillDto) getIntent().getSerializableExtra("TransitJobBillDto");
        if (jobBill != null) {
            fillViews();
            // Pricing mode 1 shows the required-price row and hides the quote-price row, and any
            // other mode does the reverse. For example, with mode 2 the quote-price row is shown
            // and gets its value later from the detail reply.
            if (jobBill.getPricingMode() == 1) {
                priceTitleView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.VISIBLE);
                quotePriceTitleView.setVisibility(View.GONE);
                quotePriceView.setVisibility(View.GONE);
            } else {
                priceTitleView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                quotePriceTitleView.setVisibility(View.VISIBLE);
                quotePriceView.setVisibility(View.VISIBLE);
            }
        }

        // The code below would dereference the bill, so a missing extra stops here.
        if (jobBill == null) {
            return;
        }
        pricingMode = jobBill.getPricingMode();
        // A bill status of 10 reveals the quote-info layout that holds the cancel and modify
        // actions. In mode 1 the modify action is hidden again, so only cancel is left. For any
        // other status the layout keeps its XML visibility.
        if (pricingMode == 1) {
            if ((jobBill.getStatus() != null) && (jobBill.getStatus() == 10)) {
                quoteInfoLayout.setVisibility(View.VISIBLE);
                modifyQuoteView.setVisibility(View.GONE);
            }
        } else {
            if ((jobBill.getStatus() != null) && (jobBill.getStatus() == 10)) {
                quoteInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wires the back action, the accept and reject bargaining buttons, the cancel and modify quote
     * actions, and the two call icons.
     */
    @Override
    public void setListener() {

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        receiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAcceptDialog();
            }
        });

        notReceiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRejectDialog();
            }
        });

        cancelQuoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a cancel request for this job. Its reply only shows a toast and does not
                // reload the screen.
                cancelQuotePrice(jobBill.getTransitJobCode(), CommonBase.getInterfaceParam());
            }
        });
        modifyQuoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jobBill != null) {
                    // In fixed-price mode the dialog shows the required price for confirmation
                    // only. In other modes the dialog asks the user to type a new quote.
                    if (pricingMode == 1) {
                        showPriceDialog(String.valueOf(jobBill.getRequirePrice()), jobBill.getTransitJobCode());
                    } else {
                        showQuoteDialog(jobBill.getTransitJobCode());
                    }
                }
            }
        });
        senderPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number must be exactly 11 digits starting with 1. For example, "13800000000"
                // dials, while "12345" or a null field shows the invalid-number toast.
                if (!isValidPhone(senderMobile)) {
                    ToastUtil.text(BiddingSingleResultActivity.this, "电话号码不正确!", 1);
                    return;
                }
                if (!TextUtils.isEmpty(senderMobile)) {
                    // Dials the number through callPhone.
                    callPhone(senderMobile);
                } else {
                    ToastUtil.text(BiddingSingleResultActivity.this, "电话号码不能为空!", 1);
                }
            }
        });
        receiverPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isValidPhone(receiverMobile)) {
                    ToastUtil.text(BiddingSingleResultActivity.this, "电话号码不正确!", 1);
                    return;
                }
                if (!TextUtils.isEmpty(receiverMobile)) {
                    callPhone(receiverMobile);
                } else {
                    ToastUtil.text(BiddingSingleResultActivity.this, "电话号码不能为空!", 1);
                }
            }
        });
    }

    /**
     * Writes the bill's fixed fields into the views and then starts the detail load. It is called
     * only from initData, after jobBill has been checked for null.
     */
    private void fillViews() {
        taskCodeView.setText(jobBill.getTransitJobCode());
        carTypeView.setText(jobBill.getRequireVehicleTypeName());
        carLengthView.setText(jobBill.getRequireVehicleLengthName());
        priceView.setText(String.valueOf(jobBill.getRequirePrice()));
        // Builds the start text by joining city, county and node with no separator and skipping
        // any empty part. For example, city "A", an empty county and node "N" give "AN". The end
        // text below is built the same way.
        String startText = "";
        if (!TextUtils.isEmpty(jobBill.getBeginCityName())) {
            startText = jobBill.getBeginCityName();
        }
        if (!TextUtils.isEmpty(jobBill.getBeginCountyName())) {
            startText = startText + jobBill.getBeginCountyName();
        }
        if (!TextUtils.isEmpty(jobBill.getBeginNodeName())) {
            startText = startText + jobBill.getBeginNodeName();
        }
        startView.setText(startText);

        String endText = "";
        if (!TextUtils.isEmpty(jobBill.getEndCityName())) {
            endText = jobBill.getEndCityName();
        }
        if (!TextUtils.isEmpty(jobBill.getEndCountyName())) {
            endText = endText + jobBill.getEndCountyName();
        }
        if (!TextUtils.isEmpty(jobBill.getEndNodeName())) {
            endText = endText + jobBill.getEndNodeName();
        }
        endView.setText(endText);
        startAddressView.setText(jobBill.getBeginAddress());
        endAddressView.setText(jobBill.getEndAddress());
        // Dates are shown as yyyy-MM-dd. A null date leaves the view with its layout text.
        if (jobBill.getJobBeginTime() != null) {
            startDateView.setText(formatDate(jobBill.getJobBeginTime()));
        }
        if (jobBill.getJobEndTime() != null) {
            endDateView.setText(formatDate(jobBill.getJobEndTime()));
        }
        businessTypeView.setText(jobBill.getPathwayTypeName());
        // A null or non-positive count is shown as blank, so 0 pathway points shows "" and not
        // "0". The mileage below follows the same rule.
        if (jobBill.getPathwayAmount() != null && jobBill.getPathwayAmount() > 0) {
            pointsView.setText(String.valueOf(jobBill.getPathwayAmount()));
        } else {
            pointsView.setText("");
        }
        if (jobBill.getMileageAmount() != null && jobBill.getMileageAmount() > 0) {
            kilometerView.setText(String.valueOf(jobBill.getMileageAmount()));
        } else {
            kilometerView.setText("");
        }
        // The send time is shown as its raw numeric value, not as a formatted date.
        if (jobBill.getSendTime() != null) {
            arrivalsTimeView.setText(String.valueOf(jobBill.getSendTime()));
        }
        goodsTypeView.setText(jobBill.getBusinessTypeName());
        // Cargo volume, weight and count show "" when null. Unlike the counts above, zero is kept
        // and shown as "0".
        if (jobBill.getCargoVolume() != null) {
            goodsVolumeView.setText(String.valueOf(jobBill.getCargoVolume()));
        } else {
            goodsVolumeView.setText("");
        }
        if (jobBill.getCargoWeight() != null) {
            goodsWeightView.setText(String.valueOf(jobBill.getCargoWeight()));
        } else {
            goodsWeightView.setText("");
        }
        if (jobBill.getCargoAmount() != null) {
            goodsCountView.setText(String.valueOf(jobBill.getCargoAmount()));
        } else {
            goodsCountView.setText("");
        }
        remarkView.setText(jobBill.getRemark());
        if (jobBill.getUpdateTime() != null) {
            winningTimeView.setText(formatDate(jobBill.getUpdateTime()));
        }
        // The quote-time view is written from the abort time and then again from the update time,
        // so when both are present the update time is what shows. The detail reply can overwrite
        // it once more with the apply time.
        if (jobBill.getJobAbortTime() != null) {
            quoteTimeView.setText(formatDate(jobBill.getJobAbortTime()));
        }
        if (jobBill.getUpdateTime() != null) {
            quoteTimeView.setText(formatDate(jobBill.getUpdateTime()));
        }
        // Starts the asynchronous detail query. The views filled by its reply stay at their layout
        // defaults until it succeeds.
        loadTransitJobDetail(jobBill.getTransitJobCode(), CommonBase.getInterfaceParam());
    }

    /**
     * Turns epoch milliseconds into a yyyy-MM-dd string in the device's default time zone. For
     * example, 86400000 gives 1970-01-02 when the zone is UTC. A new formatter is built on each
     * call, because SimpleDateFormat is not thread-safe.
     */
    public static String formatDate(Long dateLong) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Unboxes and re-boxes the argument before it is passed to Date.
        Long time = new Long(dateLong);
        return sdf.format(new Date(time));
    }

    /**
     * 获取单趟报价批号信息表
     *
     * @param transitJobCode
     * @param interfaceParam
     */
    private void loadTransitJobDetail(String transitJobCode, String interfaceParam) {
        // The reply comes back to onSuccessCallBack with a methodCode ending in
        // "getTransitJobAndApplyInfoDtoByCode". It is sent after the first load and again after
        // each successful accept or reject.
        BiddingRequestControl.queryTransitJobAndApplyInfoByCode(this, this, transitJobCode, interfaceParam);
    }

    /**
     * 提交,接收,拒绝预估单价
     *
     * @param transitApplyBillDto
     * @param interfaceParam
     */
    private void submitDiscussPrice(TransitApplyBillDto transitApplyBillDto, String interfaceParam) {
        // The reply is routed by the "submitDiscussPrice" suffix. The same call carries both
        // accept (30) and reject (40), told apart by the dto's discuss status.
        BiddingRequestControl.submitDiscussPrice(this, this, transitApplyBillDto, interfaceParam);
    }

    /**
     * 取消报价
     *
     * @param transitJobCode
     * @param interfaceParam
     */
    private void cancelQuotePrice(String transitJobCode, String interfaceParam) {
        // The reply is routed by the "cancelQuotePrice" suffix.
        BiddingRequestControl.cancelQuotePrice(this, this, transitJobCode, interfaceParam);
    }

    /**
     * 提交报价
     *
     * @param applyDto
     * @param interfaceParam
     */
    private void applyTransitJob(ApplyDto applyDto, String interfaceParam) {
        // The reply is routed by the "applyTransitJob" suffix. It is used by both the free-quote
        // and the fixed-price modify dialogs.
        BiddingRequestControl.applyTransitJob(this, this, applyDto, interfaceParam);
    }

    /**
     * Calls the base handler first and then picks a branch by matching the end of methodCode, so
     * the request-layer method names and these suffixes must stay in step. Each branch casts data
     * to the dto type that its request returns.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public <T> void onSuccessCallBack(T data, String methodCode) {
        super.onSuccessCallBack(data, methodCode);
        if (methodCode.endsWith("getTransitJobAndApplyInfoDtoByCode")) {
            BiddingSingleResulCommonDto dto = (BiddingSingleResulCommonDto) data;
            // A code of 1 means success. For the detail query, any other code is ignored without a
            // toast, and the views keep what fillViews wrote.
            if (dto.getCode() == 1) {
                TransitJobAndApplyInfoDto transitJobAndApplyInfoDto = dto.getData();
                if (transitJobAndApplyInfoDto != null) {
                    TransitApplyBillDto transitApplyBillDto = transitJobAndApplyInfoDto.getTransitApplyBillDto();
                    TransitJobBillDto transitJobBillDto = transitJobAndApplyInfoDto.getTransitJobBillDto();
                    // Joins the names of the special-need entries with commas. For example,
                    // ["A","B"] becomes "A,B". While the joined text is still empty, the next name
                    // starts it fresh, so ["", "B"] gives "B".
                    if ((transitJobBillDto.getSpecialNeedDtoList() != null) && (transitJobBillDto.getSpecialNeedDtoList().size() > 0)) {
                        String needStr = "";
                        for (int i = 0; i < transitJobBillDto.getSpecialNeedDtoList().size(); i++) {
                            if (TextUtils.isEmpty(needStr)) {
                                needStr = ((SpecialNeedDto) transitJobBillDto.getSpecialNeedDtoList().get(i)).getName();
                            } else {
                                needStr = needStr + "," + ((SpecialNeedDto) transitJobBillDto.getSpecialNeedDtoList().get(i)).getName();
                            }
                        }
                        valueAddedServicesView.setText(needStr);
                    }
                    // The apply record's quote price fills the quote-price row that initData made
                    // visible for non-fixed pricing.
                    quotePriceView.setText(String.valueOf(String.valueOf(transitApplyBillDto.getQuotePrice())));
                    // The bargaining section appears only when both the job status and the discuss
                    // status are present. Otherwise it keeps its layout visibility.
                    if ((jobBill.getJobStatus() != null) && (transitApplyBillDto.getDiscussStatus() != null)) {
                        bargainLayout.setVisibility(View.VISIBLE);
                        // Job status 51 together with discuss status 20 means bargaining is still
                        // open. The countdown runs to the discussion end time, and the reason box
                        // and the accept and reject buttons stay usable. Every other pair shows
                        // the closed-result panel instead.
                        if ((jobBill.getJobStatus() == 51) && (transitApplyBillDto.getDiscussStatus() == 20)) {
                            countdownClock.setEndTime(jobBill.getDicussEndTime());
                            countdownClock.setTextStr("议价已结束");
                            // When the countdown finishes, the clock text changes to the ended
                            // message. onNearEnd needs no action here.
                            countdownClock.setClockListener(new CustomDigitalClock.ClockListener() {

                                @Override
                                public void onNearEnd() {
                                }

                                @Override
                                public void onFinished() {
                                    countdownClock.setText("议价已结束");
                                }
                            });
                            if (transitApplyBillDto.getQuotePrice() != null) {
                                originalQuoteView.setText(String.valueOf(transitApplyBillDto.getQuotePrice()));
                            }
                            if (transitApplyBillDto.getDiscussQuotePrice() != null) {
                                systemQuoteView.setText(String.valueOf(transitApplyBillDto.getDiscussQuotePrice()));
                            }
                        } else {
                            // Closed case: hides the countdown, the end-time label, the reason box
                            // and the accept and reject buttons, and shows the result panel.
                            endTimeView.setVisibility(View.GONE);
                            countdownClock.setVisibility(View.GONE);
                            causeEdit.setVisibility(View.GONE);
                            submitLayout.setVisibility(View.GONE);
                            bargainInfoLayout.setVisibility(View.VISIBLE);
                            if (transitApplyBillDto.getDiscussStatus() != null) {
                                // 30 and 40 are the same codes the accept and reject dialogs send,
                                // so a result shows as accepted or rejected. Any other value shows
                                // as unknown.
                                if (transitApplyBillDto.getDiscussStatus() == 30) {
                                    statusView.setText("已接受");
                                    statusInfoView.setText("已接受报价");
                                } else if (transitApplyBillDto.getDiscussStatus() == 40) {
                                    statusView.setText("已拒绝");
                                    statusInfoView.setText("已拒绝报价");
                                } else {
                                    statusView.setText("未知");
                                    statusInfoView.setText("未知");
                                }
                            }

                            // The result time, original quote, system offer and remark fill the
                            // closed panel, and each null value is skipped.
                            if (transitApplyBillDto.getDiscussTime() != null) {
                                timeView.setText(formatDate(transitApplyBillDto.getDiscussTime()));
                            }
                            if (transitApplyBillDto.getQuotePrice() != null) {
                                originalQuoteView.setText(String.valueOf(transitApplyBillDto.getQuotePrice()));
                            }
                            if (transitApplyBillDto.getDiscussQuotePrice() != null) {
                                systemQuoteView.setText(String.valueOf(transitApplyBillDto.getDiscussQuotePrice()));
                            }
                            remarkInfoView.setText(transitApplyBillDto.getDiscussMark());
                        }
                        // When an apply time exists, it replaces the quote time set in fillViews,
                        // and the quote line reads, for example, "报价1200.0元" for a price of
                        // 1200.0.
                        if (transitApplyBillDto.getApplyTime() != null) {
                            quoteTimeView.setText(formatDate(transitApplyBillDto.getApplyTime()));
                            if (transitApplyBillDto.getQuotePrice() != null) {
                                quoteView.setText("报价" + transitApplyBillDto.getQuotePrice() + "元");
                            } else {
                                quoteView.setText("暂无报价!");
                            }
                        }
                    }
                }

                // The contact rows are filled whether or not bargaining applies. An empty person
                // name hides that whole row, and an empty mobile hides only the call icon and
                // leaves the stored number null.
                if (transitJobAndApplyInfoDto != null) {
                    TransitJobBillDto transitJobBillDto = transitJobAndApplyInfoDto.getTransitJobBillDto();
                    if (transitJobBillDto.getJobBeginTime() != null) {
                        // The pickup time is taken from the reply's job begin time, not from the
                        // Intent's bill, and a null time clears the view.
                        pickupTimeView.setText(formatDate(transitJobBillDto.getJobBeginTime()));
                    } else {
                        pickupTimeView.setText("");
                    }
                    if (!TextUtils.isEmpty(transitJobBillDto.getBeginPerson())) {
                        senderView.setText(transitJobBillDto.getBeginPerson());
                    } else {
                        senderLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(transitJobBillDto.getBeginMobile())) {
                        senderMobile = transitJobBillDto.getBeginMobile();
                    } else {
                        senderPhoneView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(transitJobBillDto.getEndPerson())) {
                        receiverView.setText(transitJobBillDto.getEndPerson());
                    } else {
                        receiverLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(transitJobBillDto.getEndMobile())) {
                        receiverMobile = transitJobBillDto.getEndMobile();
                    } else {
                        receiverPhoneView.setVisibility(View.GONE);
                    }
                }
            }
        } else if (methodCode.endsWith("submitDiscussPrice")) {//接受或拒绝议价
            ResponseCommonDto responseCommonDto = (ResponseCommonDto) data;
            if (responseCommonDto.getCode() == 1) {
                if (discussStatus == 30) {
                    ToastUtil.text(this, "接受议价成功!", 1);
                } else if (discussStatus == 40) {
                    ToastUtil.text(this, "拒绝议价成功!", 1);
                }
                loadTransitJobDetail(jobBill.getTransitJobCode(), CommonBase.getInterfaceParam());
            } else {
                ToastUtil.text(this, responseCommonDto.getMessage(), 1);
            }
        } else if (methodCode.endsWith("cancelQuotePrice")) {//取消报价
            ResponseCommonDto responseCommonDto = (ResponseCommonDto) data;
            if (responseCommonDto.getCode() == 1) {
                // A successful cancel only shows a toast. The screen is not reloaded, so the quote
                // actions stay visible.
                ToastUtil.text(this, "取消报价成功!", 1);

            } else {
                ToastUtil.text(this, responseCommonDto.getMessage(), 1);
            }
        } else if (methodCode.endsWith("applyTransitJob")) {//修改报价
            ResponseCommonDto responseCommonDto = (ResponseCommonDto) data;
            if (responseCommonDto.getCode() == 1) {
                // A successful modify only shows a toast. The shown quote is refreshed only by a
                // later detail load.
                ToastUtil.text(this, "修改报价成功!", 1);
            } else {
                ToastUtil.text(this, responseCommonDto.getMessage(), 1);
            }
        }
    }

    /**
     * On confirm, builds an apply dto with the job code and discuss status 30, adds the reason
     * text only if one was typed, records 30 in discussStatus for the reply toast, submits it, and
     * closes the dialog.
     */
    private void showAcceptDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确认接收议价");
        builder.setPositiveButton("确定接收", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TransitApplyBillDto transitApplyBillDto = new TransitApplyBillDto();
                transitApplyBillDto.setTransitJobCode(jobBill.getTransitJobCode());
                transitApplyBillDto.setDiscussStatus(30);
                // This must be set before the request is sent, because the reply handler reads it
                // to choose its message.
                discussStatus = 30;
                if (!TextUtils.isEmpty(causeEdit.getText())) {
                    transitApplyBillDto.setDiscussMark(causeEdit.getText().toString());
                }
                submitDiscussPrice(transitApplyBillDto, CommonBase.getInterfaceParam());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Mirrors the accept dialog but sends discuss status 40, so the result panel later shows the
     * rejected state.
     */
    private void showRejectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确认拒绝议价");
        builder.setPositiveButton("确定拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TransitApplyBillDto transitApplyBillDto = new TransitApplyBillDto();
                transitApplyBillDto.setTransitJobCode(jobBill.getTransitJobCode());
                transitApplyBillDto.setDiscussStatus(40);
                discussStatus = 40;
                // The reason is optional. An empty edit box sends the dto with no discuss mark.
                if (!TextUtils.isEmpty(causeEdit.getText())) {
                    transitApplyBillDto.setDiscussMark(causeEdit.getText().toString());
                }
                submitDiscussPrice(transitApplyBillDto, CommonBase.getInterfaceParam());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Lets the user type a new quote for the free-quote mode, then submits it through
     * applyTransitJob with the job code and the parsed price.
     */
    private void showQuoteDialog(final String transitJobCode) {
        View view = LayoutInflater.from(this).inflate(R.layout.bidding_quote_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView submitView = (TextView) view.findViewById(R.id.tv_submit);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        final EditText quoteEdit = (EditText) view.findViewById(R.id.et_quote);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With empty input, the dialog just closes and nothing is sent.
                if (!TextUtils.isEmpty(quoteEdit.getText())) {
                    ApplyDto applyDto = new ApplyDto();
                    applyDto.setTransitJobCode(transitJobCode);
                    try {
                        // The text is parsed as a double, so "1200.5" becomes 1200.5, while text
                        // like "12a" throws NumberFormatException.
                        applyDto.setQuotePrice(Double.valueOf(quoteEdit.getText().toString()));
                    } catch (NumberFormatException e) {
                        ToastUtil.text(BiddingSingleResultActivity.this, "报价格式不正确!", 1);
                        // Returning here skips the dismiss below, so the dialog stays open for the
                        // user to correct the price.
                        return;
                    }
                    applyTransitJob(applyDto, CommonBase.getInterfaceParam());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * For fixed-price mode: shows the given price read-only and, on submit, sends an apply dto
     * that carries only the job code, with no quote price set.
     */
    private void showPriceDialog(String price, final String transitJobCode) {
        View view = LayoutInflater.from(this).inflate(R.layout.bidding_price_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView submitView = (TextView) view.findViewById(R.id.tv_submit);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        // This local view belongs to the dialog's layout and hides the activity field of the same
        // name.
        TextView priceView = (TextView) view.findViewById(R.id.tv_price);
        priceView.setText(price);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplyDto applyDto = new ApplyDto();
                applyDto.setTransitJobCode(transitJobCode);
                applyTransitJob(applyDto, CommonBase.getInterfaceParam());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 打电话
     */
    public void callPhone(String phoneNumber) {
        // ACTION_CALL places the call directly instead of opening the dialer. Android allows this
        // only when the app holds the CALL_PHONE permission, and otherwise startActivity throws a
        // SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is appended to the tel: scheme as is. Callers check it with isValidPhone
        // first, so it is 11 plain digits.
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Returns true only for 11 ASCII digits that start with 1 and have nothing else. For example,
     * "13912345678" passes, while "+8613912345678", "139 1234 5678", empty or null all return
     * false.
     */
    public static boolean isValidPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }
}
