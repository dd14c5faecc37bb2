/*
 * Shows the result of a long-term bid quote for one bid bill and lets the carrier accept or reject
 * a bargaining offer, cancel the quote or modify it. The bill arrives as a serialized
 * FastBidBillDto intent extra, and initData copies its fields into the views. It then asks the
 * server for the carrier's quote records, and the answers come back through onSuccessCallBack,
 * which picks a branch by the ending of the server URL. Each successful accept, reject or modify
 * triggers the same quote query again, so the screen is redrawn from the server's current state.
 */
package com.jd.mrd.jdhelp.tripartite.function.bidding.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidDiscussBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidQuoteBillDto;
import com.jd.mrd.jdhelp.tripartite.function.bidding.request.BiddingRequestControl;
import com.jd.mrd.jdhelp.tripartite.request.BiddingLongResulCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;
import com.jd.mrd.jdhelp.tripartite.utils.CustomDigitalClock;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Function:长期报价结果
 */
public class BiddingLongResultActivity extends BaseActivity {

    /**
     * 客户信息
     */
    private TextView clientName;

    /**
     * Bill detail views filled once in showBillInfo from the intent's FastBidBillDto; none of them
     * are touched again after the server replies.
     */
    private TextView carType;
    private TextView carLength;
    private TextView startAddress;
    private TextView endAddress;
    private TextView carTime;
    private TextView carCount;
    private TextView deliveryType;
    private TextView receipt;
    private TextView valuation;
    private TextView transportType;
    private TextView points;
    private TextView departureTime;
    private TextView turnsCount;
    private TextView kilometers;
    private TextView ontheWayTime;
    private TextView goodsType;
    private TextView goods;
    private TextView goodsWeight;
    private TextView goodsVolume;
    private TextView valueAddedServices;

    private TextView remark;

    /**
     * 报价信息
     */
    private TextView timeQuotes;
    /**
     * The "my quote" views, filled at the end of the quote-bill branch of onSuccessCallBack from
     * the first quote record.
     */
    private TextView timeWinning;
    private TextView weight;
    private TextView volume;
    private TextView pointFee;
    private TextView loadingFee;
    private TextView unloadingFee;
    private TextView fullCarPrice;

    /**
     * 原始报价
     */
    private View layBargain;
    /**
     * Row containers for the original quote, hidden or shown depending on price type and on
     * whether the server sent each price; INVISIBLE keeps a row's space in the layout, GONE
     * removes it.
     */
    private View layVehicle;
    private View layWeight;
    private View layVolume;
    private View layPoint;
    private View layLoading;
    private View layDischarge;

    /**
     * Value views inside the original-quote rows above, each formatted as the price followed by
     * its unit.
     */
    private TextView vehicleOriginal;
    private TextView weightOriginal;
    private TextView volumeOriginal;
    private TextView pointOriginal;
    private TextView loadingOriginal;
    private TextView dischargeOriginal;

    /**
     * 系统议价
     */
    private View laySystemVehicle;
    /**
     * Row containers for the system bargaining price, handled the same way as the original-quote
     * rows.
     */
    private View laySystemWeight;
    private View laySystemVolume;
    private View laySystemPoint;
    private View laySystemLoading;
    private View laySystemDischarge;

    /**
     * Value views for the system bargaining price, filled from the Discuss-prefixed getters of the
     * quote record.
     */
    private TextView vehicleSystem;
    private TextView weightSystem;
    private TextView volumeSystem;
    private TextView pointSystem;
    private TextView loadingSystem;
    private TextView dischargeSystem;

    /**
     * Reason input and accept/reject buttons; all of these, and the countdown, are hidden once the
     * bargaining is no longer pending.
     */
    private EditText causeEdit;
    private TextView receive;
    private TextView notReceive;
    private TextView status;

    /**
     * 议价成功
     */
    private View layBargainInfo;
    /**
     * Outcome panel shown once a bargaining decision exists: decision date, status text and an
     * optional remark.
     */
    private View laySubmit;
    private TextView time;
    private TextView statusInfo;
    private TextView remarkInfoTitle;
    private TextView remarkInfo;

    /**
     * 议价状态信息
     */
    //议价倒计时
    private CustomDigitalClock countdown;
    /**
     * End label shown next to the countdown, hidden together with it when bargaining is finished.
     */
    private TextView end;

    /**
     * Column titles in the "my quote" section; the pair that doesn't apply to the bill's price
     * type is hidden.
     */
    private TextView fullCarPriceTitle;
    private TextView weightTitle;
    private TextView volumeTitle;

    //返回
    private View layTitleBack;

    /**
     * Bill passed in by the caller; stays null if the extra is missing, in which case initData
     * fills and requests nothing.
     */
    private FastBidBillDto fastBidBill;

    /**
     * Container for the cancel and modify buttons, visible only for the bill and quote statuses
     * checked at the end of initData.
     */
    private View layQuoteInfo;

    private TextView cancelQuote;
    private TextView modifyQuote;

    //提交接口接口回调，区分议价 待议价
    private Integer pendingStatus;

    /**
     * Order matters: views must be bound by initView before initData writes to them, and
     * setListener runs last so no click can reach a null view or bill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triple_activity_bidding_long_task_result);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    /**
     * Binds every view by id; the title-bar back view and title text come from the shared title
     * bar included in the layout.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //报价信息
        clientName = (TextView) findViewById(R.id.tv_client_name);
        carType = (TextView) findViewById(R.id.tv_car_type);
        carLength = (TextView) findViewById(R.id.tv_car_length);
        startAddress = (TextView) findViewById(R.id.tv_start_address);
        endAddress = (TextView) findViewById(R.id.tv_end_address);
        carTime = (TextView) findViewById(R.id.tv_car_time);
        carCount = (TextView) findViewById(R.id.tv_car_count);
        deliveryType = (TextView) findViewById(R.id.tv_delivery_type);
        receipt = (TextView) findViewById(R.id.tv_receipt);
        valuation = (TextView) findViewById(R.id.tv_valuation);
        transportType = (TextView) findViewById(R.id.tv_transport_type);
        points = (TextView) findViewById(R.id.tv_points);
        departureTime = (TextView) findViewById(R.id.tv_departure_time);
        turnsCount = (TextView) findViewById(R.id.tv_turns_count);
        kilometers = (TextView) findViewById(R.id.tv_kilometers);
        ontheWayTime = (TextView) findViewById(R.id.tv_ontheway_time);
        goodsType = (TextView) findViewById(R.id.tv_goods_type);
        goods = (TextView) findViewById(R.id.tv_goods);
        goodsWeight = (TextView) findViewById(R.id.tv_goods_weight);
        goodsVolume = (TextView) findViewById(R.id.tv_goods_volume);
        valueAddedServices = (TextView) findViewById(R.id.tv_value_added_services);
        remark = (TextView) findViewById(R.id.tv_remark);

        //我的报价
        timeQuotes = (TextView) findViewById(R.id.tv_timequotes);
        timeWinning = (TextView) findViewById(R.id.tv_timewinning);
        weight = (TextView) findViewById(R.id.tv_weight);
        volume = (TextView) findViewById(R.id.tv_volume);
        pointFee = (TextView) findViewById(R.id.tv_pointfee);
        loadingFee = (TextView) findViewById(R.id.tv_loadingfee);
        unloadingFee = (TextView) findViewById(R.id.tv_unloadingfee);
        fullCarPrice = (TextView) findViewById(R.id.tv_fullCarPrice);

        //原始报价
        layBargain = findViewById(R.id.lay_bargain);
        layVehicle = findViewById(R.id.lay_vehicle);
        layWeight = findViewById(R.id.lay_weight);
        layVolume = findViewById(R.id.lay_volume);
        layPoint = findViewById(R.id.lay_point);
        layLoading = findViewById(R.id.lay_loading);
        layDischarge = findViewById(R.id.lay_discharge);

        vehicleOriginal = (TextView) findViewById(R.id.tv_vehicle_original);
        weightOriginal = (TextView) findViewById(R.id.tv_weight_original);
        volumeOriginal = (TextView) findViewById(R.id.tv_volume_original);
        pointOriginal = (TextView) findViewById(R.id.tv_point_original);
        loadingOriginal = (TextView) findViewById(R.id.tv_loading_original);
        dischargeOriginal = (TextView) findViewById(R.id.tv_discharge_original);

        //系统议价
        laySystemVehicle = findViewById(R.id.lay_system_vehicle);
        laySystemWeight = findViewById(R.id.lay_system_weight);
        laySystemVolume = findViewById(R.id.lay_system_volume);
        laySystemPoint = findViewById(R.id.lay_system_point);
        laySystemLoading = findViewById(R.id.lay_system_loading);
        laySystemDischarge = findViewById(R.id.lay_system_discharge);

        vehicleSystem = (TextView) findViewById(R.id.tv_vehicle_system);
        weightSystem = (TextView) findViewById(R.id.tv_weight_system);
        volumeSystem = (TextView) findViewById(R.id.tv_volume_system);
        pointSystem = (TextView) findViewById(R.id.tv_point_system);
        loadingSystem = (TextView) findViewById(R.id.tv_loading_system);
        dischargeSystem = (TextView) findViewById(R.id.tv_discharge_system);

        //输入理由
        causeEdit = (EditText) findViewById(R.id.et_cause);
        receive = (TextView) findViewById(R.id.tv_receive);
        notReceive = (TextView) findViewById(R.id.tv_not_receive);
        laySubmit = findViewById(R.id.lay_submit);

        //议价
        layBargainInfo = findViewById(R.id.lay_bargain_info);
        time = (TextView) findViewById(R.id.tv_time);
        statusInfo = (TextView) findViewById(R.id.tv_status_info);
        remarkInfoTitle = (TextView) findViewById(R.id.tv_remark_info_title);
        remarkInfo = (TextView) findViewById(R.id.tv_remark_info);
        status = (TextView) findViewById(R.id.tv_status);

        //报价信息
        layQuoteInfo = findViewById(R.id.lay_quote_info);
        cancelQuote = (TextView) findViewById(R.id.tv_cancel_quote);
        modifyQuote = (TextView) findViewById(R.id.tv_modify_quote);

        countdown = (CustomDigitalClock) findViewById(R.id.tv_countdown);
        end = (TextView) findViewById(R.id.tv_end);

        fullCarPriceTitle = (TextView) findViewById(R.id.tv_fullCarPrice_title);
        weightTitle = (TextView) findViewById(R.id.tv_weight_title);
        volumeTitle = (TextView) findViewById(R.id.tv_volume_title);

        //设置标题信息
        layTitleBack = (LinearLayout) findViewById(R.id.lv_bar_titel_back);

        // tv_bar_titel_titel is not declared in this class, so it is inherited from BaseActivity.
        tv_bar_titel_titel = (TextView) findViewById(R.id.tv_bar_titel_titel);
        tv_bar_titel_titel.setText("长期报价结果");
    }

    /**
     * Reads the bill, fills the static detail section, and sets which bargaining rows are visible
     * from the bill's own discussStatus before the server's quote data arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        fastBidBill = (FastBidBillDto) getIntent().getSerializableExtra("FastBidBillDto");
        if (fastBidBill != null) {

            // showBillInfo also starts the quote query, so the server reply may arrive after the
            // visibility changes below and can override them.
            showBillInfo();

            // Status 20 means bargaining is pending, 10 that no bargaining panel is shown, and 30
            // or 40 a decision already made; any other value leaves the layout as inflated.
            if (fastBidBill.getDiscussStatus() != null) {
                if (fastBidBill.getDiscussStatus() == 20) {
                    //待议价
                    layBargain.setVisibility(View.VISIBLE);
                    //按零担报价
                    if (fastBidBill.getPriceType() != 1) {
                        // Price type 1 is a whole-vehicle quote (see showBillInfo); for any other
                        // type the vehicle row is hidden but keeps its space and the weight row is
                        // shown.
                        layVehicle.setVisibility(View.INVISIBLE);
                        layWeight.setVisibility(View.VISIBLE);
                    }
                } else if (fastBidBill.getDiscussStatus() == 10) {
                    layBargain.setVisibility(View.GONE);
                } else if (fastBidBill.getDiscussStatus() == 30 || fastBidBill.getDiscussStatus() == 40) {
                    // For a finished bargaining the input, buttons and countdown are removed and
                    // only the status label stays visible.
                    layBargain.setVisibility(View.VISIBLE);
                    causeEdit.setVisibility(View.GONE);
                    laySubmit.setVisibility(View.GONE);
                    countdown.setVisibility(View.GONE);
                    end.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    if (fastBidBill.getPriceType() != 1) {
                        layVehicle.setVisibility(View.GONE);
                        layWeight.setVisibility(View.VISIBLE);

                        laySystemWeight.setVisibility(View.VISIBLE);
                        laySystemVehicle.setVisibility(View.GONE);
                    }
                }

                //修改报价和取消报价

                if (fastBidBill.getBidBillStatus() == 40 && (fastBidBill.getQuoteStatus() == 20 || fastBidBill.getQuoteStatus() == 100)) {
                    // Cancel and modify are offered only when bill status is 40 and quote status
                    // is 20 or 100; this check sits inside the discussStatus null test, so with a
                    // null discussStatus the container keeps its layout default.
                    layQuoteInfo.setVisibility(View.VISIBLE);
                } else {
                    layQuoteInfo.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Wires the click handlers; accept and reject go through confirmation dialogs, while cancel
     * sends its request at once without asking.
     */
    @Override
    public void setListener() {
        layTitleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                BiddingLongResultActivity.this.finish();
            }
        });

        receive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                confirmAccept();

            }
        });

        notReceive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmReject();
            }
        });

        cancelQuote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel uses fastBidBill directly, so this handler expects the bill that initData
                // loaded; the cancel response closes the screen on success.
                requestCancelQuote(CommonBase.getInterfaceParam(), fastBidBill.getBidBillCode());

            }
        });

        modifyQuote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Whole-vehicle bills (price type 1) open BiddingVehicleQuoteActivity, every other
                // type opens BiddinglentQuoteActivity; both receive the bill under the same extra
                // key this screen reads.
                if (fastBidBill != null) {
                    intent = new Intent();
                    if (fastBidBill.getPriceType() == 1) {
                        //整车
                        intent.setClass(BiddingLongResultActivity.this, BiddingVehicleQuoteActivity.class);
                        intent.putExtra("FastBidBillDto", fastBidBill);
                        // Request code 1001 is not checked in onActivityResult; any RESULT_OK
                        // return refreshes the quote data.
                        startActivityForResult(intent, 1001);
                    } else {
                        intent.setClass(BiddingLongResultActivity.this, BiddinglentQuoteActivity.class);
                        intent.putExtra("FastBidBillDto", fastBidBill);

                        startActivityForResult(intent, 1001);
                    }
                }
            }
        });
    }

    /**
     * 请求招标单信息
     */
    private void requestBidDetail(String userName, String bidBillCode) {

        // This activity is passed both as context and as the callback receiver, so the reply is
        // handled in onSuccessCallBack.
        BiddingRequestControl.queryFastBidQuoteBills(this, this, userName, bidBillCode);

    }

    /**
     * 取消报价
     *
     * @param userName    用户名
     * @param fastbidCode 招标单号
     */
    private void requestCancelQuote(String userName, String fastbidCode) {
        // The outcome is handled in the cancelFastBidQuoteBill branch of onSuccessCallBack.
        BiddingRequestControl.cancelFastBidQuoteBill(this, this, userName, fastbidCode);

    }

    /**
     * Copies the bill's fields into the detail views, showing optional numeric fields only when
     * they are set and positive, and ends by starting the quote query.
     */
    private void showBillInfo() {
        clientName.setText(CommonBase.getCarrierName());
        carType.setText(fastBidBill.getRequireVehicleTypeName());
        // Length name is shown with a metre suffix, e.g. 9.6 becomes "9.6米".
        carLength.setText(fastBidBill.getRequireVehicleLengthName() + "米");
        startAddress.setText(fastBidBill.getBeginAddress());
        endAddress.setText(fastBidBill.getEndAddress());
        carTime.setText(fastBidBill.getFirstTripTime());
        carCount.setText(String.valueOf(fastBidBill.getRequireVehicleAmount()));
        deliveryType.setText(fastBidBill.getDestTypeName());
        // Receipt shows 是 only for the value 1; every other value shows 否.
        if (1 == fastBidBill.getNeedReceipt()) {
            receipt.setText("是");
        } else {
            receipt.setText("否");
        }
        if (fastBidBill.getPriceType() == 1) {
            valuation.setText("整车");
        } else {
            valuation.setText("零担");
        }
        transportType.setText(fastBidBill.getTransTypeName());
        // Pathway points are shown as a from-to range, e.g. 2 and 5 become "2-5"; when the lower
        // bound is null or not positive the text is left unchanged.
        if (null != fastBidBill.getPathwayAmountFrom() && fastBidBill.getPathwayAmountFrom() > 0) {
            points.setText(fastBidBill.getPathwayAmountFrom() + "-" + fastBidBill.getPathwayAmountTo());
        }
        departureTime.setText(fastBidBill.getFirstTripTime());
        // Trips per day, mileage and travel time each show an empty string unless the value is
        // non-null and above zero, e.g. 12 hours becomes "12小时".
        if (fastBidBill.getDayTripTimes() != null && fastBidBill.getDayTripTimes() > 0) {
            turnsCount.setText(String.valueOf(fastBidBill.getDayTripTimes()));
        } else {
            turnsCount.setText("");
        }
        if (fastBidBill.getTripMilage() != null && fastBidBill.getTripMilage() > 0) {
            kilometers.setText(fastBidBill.getTripMilage() + "公里");
        } else {
            kilometers.setText("");
        }
        if (fastBidBill.getTripTravelTime() != null && fastBidBill.getTripTravelTime() > 0) {
            ontheWayTime.setText(fastBidBill.getTripTravelTime() + "小时");
        } else {
            ontheWayTime.setText("");
        }
        goodsType.setText(fastBidBill.getCargoTypeName());
        goods.setText(fastBidBill.getCargoTypeName());
        // Weight and volume are shown as ranges with units, e.g. 100 and 500 become "100KG-500KG".
        goodsWeight.setText(fastBidBill.getTripCargoWeightFrom() +
                "KG-" + fastBidBill.getTripCargoWeightTo() + "KG");
        goodsVolume.setText(fastBidBill.getTripCargoVolumeFrom() + "立方米-" +
                fastBidBill.getTripCargoVolumeTo() + "立方米");
        valueAddedServices.setText(fastBidBill.getValueAddedServiceName());
        remark.setText(fastBidBill.getRemark());

        // Runs last so the quote query starts only after the bill fields are displayed; its reply
        // fills the bargaining and quote sections.
        requestBidDetail(CommonBase.getInterfaceParam(), fastBidBill.getBidBillCode());
    }

    /**
     * Calls the base class first, then picks a branch by the ending of serverUrl; URLs matching no
     * branch are ignored here.
     */
    @Override
    public <T> void onSuccessCallBack(T result, String serverUrl) {
        super.onSuccessCallBack(result, serverUrl);
        // 加载招标单详情
        if (serverUrl.endsWith("getFastBidBillDtoByPrimaryKey")) {
            // The bill detail reply is cast, but no view is updated from it.
            FastBidBillDto dto = (FastBidBillDto) result;

        } else if (serverUrl.endsWith("cancelFastBidQuoteBill")) {
            ResponseCommonDto dto = (ResponseCommonDto) result;
            // Response code 1 means success: the caller gets RESULT_OK and this screen closes;
            // otherwise the server's message is shown and the screen stays open.
            if (dto.getCode() == 1) {
                ToastUtil.text(this, "取消报价成功!", Toast.LENGTH_LONG);
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.text(this, dto.getMessage(), Toast.LENGTH_LONG);
            }
        } else if (serverUrl.endsWith("getFastBidQuoteBillByJdCount")) {
            // Only the first quote record in the list is used; an empty or null list leaves the
            // bargaining and quote sections as they are.
            BiddingLongResulCommonDto brdCommonDto = (BiddingLongResulCommonDto) result;
            List<FastBidQuoteBillDto> tempList = brdCommonDto.getData();

            //显示相关
            if (tempList != null && tempList.size() > 0) {
                FastBidQuoteBillDto tempDto = tempList.get(0);
                // The quote record's discussStatus is compared as a string ("20", "30", "40"),
                // unlike the bill's numeric status in initData.
                if (tempDto.getDiscussStatus() != null) {
                    if (tempDto.getDiscussStatus().equals("20")) {
                        //待议价
                        //剩余时间计算
                        countdown.setEndTime(fastBidBill.getDiscussEndTime());
                        // The countdown runs to the bill's discussEndTime, not a time from the
                        // quote record; when it finishes the clock shows "议价已结束", and onNearEnd
                        // does nothing.
                        countdown.setClockListener(new CustomDigitalClock.ClockListener() {

                            @Override
                            public void onNearEnd() {

                            }

                            @Override
                            public void onFinished() {
                                countdown.setText("议价已结束");
                            }
                        });
                    } else {
                        //议价情况
                        layBargainInfo.setVisibility(View.VISIBLE);
                        // Any non-pending status hides the input, buttons and countdown and shows
                        // the outcome panel.
                        causeEdit.setVisibility(View.GONE);
                        laySubmit.setVisibility(View.GONE);
                        countdown.setVisibility(View.GONE);
                        end.setVisibility(View.GONE);
                        status.setVisibility(View.VISIBLE);

                        // Decision date uses formatDate, so only the day is shown, e.g.
                        // "2020-01-31"; a null time leaves the field unchanged.
                        if (tempDto.getDiscussTime() != null) {
                            time.setText(formatDate(tempDto.getDiscussTime()));
                        }
                        // 30 is shown as accepted, 40 as rejected, and any other non-pending value
                        // as unknown.
                        if (tempDto.getDiscussStatus().equals("30")) {
                            status.setText("已接受");
                            statusInfo.setText("已接受议价");
                        } else if (tempDto.getDiscussStatus().equals("40")) {
                            status.setText("已拒绝");
                            statusInfo.setText("已拒绝议价");
                        } else {
                            status.setText("未知");
                            statusInfo.setText("未知");
                        }
                        // With no remark both the title and the text are hidden, so an empty
                        // section header is never shown.
                        if (tempDto.getDiscussRemark() != null) {
                            remarkInfo.setText(tempDto.getDiscussRemark());
                        } else {
                            remarkInfoTitle.setVisibility(View.GONE);
                            remarkInfo.setVisibility(View.GONE);
                        }
                    }
                }

                // Whole-vehicle quotes show the per-trip price and hide the weight and volume
                // rows; a missing original full-car price hides its row but keeps its space.
                if (fastBidBill.getPriceType() == 1) {
                    //原始报价
                    if (tempDto.getFullCarPrice() != null) {
                        vehicleOriginal.setText(tempDto.getFullCarPrice() + "元/趟");
                    } else {
                        layVehicle.setVisibility(View.INVISIBLE);
                    }
                    layWeight.setVisibility(View.GONE);
                    layVolume.setVisibility(View.GONE);
                    //系统议价
                    if (tempDto.getDiscussFullCarPrice() != null) {
                        vehicleSystem.setText(tempDto.getDiscussFullCarPrice() + "元/趟");
                    }
                    laySystemVolume.setVisibility(View.GONE);
                    laySystemWeight.setVisibility(View.GONE);
                } else {
                    // Less-than-truckload quotes show weight rows and hide the vehicle rows; each
                    // price text is set only when its value is present, e.g. 0.5 becomes
                    // "0.5元/公斤".
                    laySystemWeight.setVisibility(View.VISIBLE);
                    laySystemVehicle.setVisibility(View.INVISIBLE);
                    layWeight.setVisibility(View.VISIBLE);
                    layVehicle.setVisibility(View.INVISIBLE);

                    //原始报价与系统议价
                    if (tempDto.getWeightPrice() != null) {
                        weightOriginal.setText(tempDto.getWeightPrice() + "元/公斤");
                    }
                    if (tempDto.getVolumePrice() != null) {
                        volumeOriginal.setText(tempDto.getVolumePrice() + "元/方");
                    }
                    if (tempDto.getDiscussWeightPrice() != null) {
                        weightSystem.setText(tempDto.getDiscussWeightPrice() + "元/公斤");
                    }
                    if (tempDto.getDiscussVolumePrice() != null) {
                        volumeSystem.setText(tempDto.getDiscussVolumePrice() + "元/方");
                    }
                }
                //点位费用
                if (tempDto.getPointPrice() != null) {
                    // Point, loading and unloading rows are shared by both price types; each row
                    // is removed entirely when its price is null.
                    pointOriginal.setText(tempDto.getPointPrice() + "元/点" + "");
                } else {
                    layPoint.setVisibility(View.GONE);
                }
                //装车费用
                if (tempDto.getLoadPrice() != null) {
                    loadingOriginal.setText(tempDto.getLoadPrice() + "元/方");
                } else {
                    layLoading.setVisibility(View.GONE);
                }
                //卸车费用
                if (tempDto.getUnloadPrice() != null) {
                    dischargeOriginal.setText(tempDto.getUnloadPrice() + "元/方");
                } else {
                    layDischarge.setVisibility(View.GONE);
                }
                //系统点位费用
                if (tempDto.getDiscussPointPrice() != null) {
                    pointSystem.setText(tempDto.getDiscussPointPrice() + "元/点");
                } else {
                    laySystemPoint.setVisibility(View.GONE);
                }
                //系统装车费用
                if (tempDto.getDiscussloadPrice() != null) {
                    loadingSystem.setText(tempDto.getDiscussloadPrice() + "元/方");
                } else {
                    laySystemLoading.setVisibility(View.GONE);
                }
                //系统卸车费用
                if (tempDto.getDiscussUnloadPrice() != null) {
                    dischargeSystem.setText(tempDto.getDiscussUnloadPrice() + "元/方");
                } else {
                    laySystemDischarge.setVisibility(View.GONE);
                }

                // Quote and winning times use the same day format and are cleared to an empty
                // string when absent, so stale text from an earlier refresh is not left behind.
                if (tempList.get(0).getQuoteTime() != null) {
                    timeQuotes.setText(formatDate(tempList.get(0).getQuoteTime()));
                } else {
                    timeQuotes.setText("");
                }
                if (tempList.get(0).getBidConfirmTime() != null) {
                    timeWinning.setText(formatDate(tempList.get(0).getBidConfirmTime()));
                } else {
                    timeWinning.setText("");
                }
                // The "my quote" section follows the same price-type split: whole-vehicle hides
                // the weight and volume columns, otherwise the full-car column is hidden.
                if (fastBidBill.getPriceType() == 1) {
                    //重置标题
                    weightTitle.setVisibility(View.GONE);
                    volumeTitle.setVisibility(View.GONE);
                    weight.setVisibility(View.GONE);
                    volume.setVisibility(View.GONE);
                    if (tempList.get(0).getFullCarPrice() != null) {
                        fullCarPrice.setText(tempList.get(0).getFullCarPrice() + "元/趟");
                    } else {
                        fullCarPrice.setText("");
                    }

                } else {
                    fullCarPriceTitle.setVisibility(View.GONE);
                    fullCarPrice.setVisibility(View.GONE);
                    if (tempList.get(0).getWeightPrice() != null) {
                        weight.setText(tempList.get(0).getWeightPrice() + "元/公斤");
                    } else {
                        weight.setText("");
                    }
                    if (tempList.get(0).getVolumePrice() != null) {
                        volume.setText(tempList.get(0).getVolumePrice() + "元/方");
                    } else {
                        volume.setText("");
                    }
                }
                // Fee texts are cleared rather than hidden when absent, unlike the bargaining rows
                // above.
                if (tempList.get(0).getPointPrice() != null) {
                    pointFee.setText(tempList.get(0).getPointPrice() + "元/点");
                } else {
                    pointFee.setText("");
                }
                if (tempList.get(0).getLoadPrice() != null) {
                    loadingFee.setText(tempList.get(0).getLoadPrice() + "元/方");
                } else {
                    loadingFee.setText("");
                }
                if (tempList.get(0).getUnloadPrice() != null) {
                    unloadingFee.setText(tempList.get(0).getUnloadPrice() + "元/方");
                } else {
                    unloadingFee.setText("");
                }
            }

        } else if (serverUrl.endsWith("doSaveDiscuss")) {
            //接受议价 请求返回
            ResponseCommonDto responseCommonDto = (ResponseCommonDto) result;
            // pendingStatus was set by the dialog just before submitting; it selects the accept
            // (30) or reject (40) message, and any other value shows no toast.
            if (responseCommonDto.getCode() == 1) {
                if (pendingStatus == 30) {
                    ToastUtil.text(this, "接受议价成功!", Toast.LENGTH_LONG);
                } else if (pendingStatus == 40) {
                    ToastUtil.text(this, "拒绝议价成功!", Toast.LENGTH_LONG);
                }

                // On success the quote data is fetched again, so the outcome panel replaces the
                // pending controls without reopening the screen.
                requestBidDetail(CommonBase.getInterfaceParam(), fastBidBill.getBidBillCode());
            } else {
                ToastUtil.text(this, responseCommonDto.getMessage(), Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * 配置日期格式
     * long转日期
     *
     * @param datelong
     * @return
     */
    public static String formatDate(Long datelong) {

        // Converts epoch milliseconds to a yyyy-MM-dd date in the device's default time zone, e.g.
        // 0 becomes 1970-01-01 in UTC; callers check for null before calling.
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
        Long templong = new Long(datelong);
        return form.format(new Date(templong));
    }

    /**
     * 接受议价
     */
    private void confirmAccept() {
        // Builds a confirmation dialog; only the positive button sends a request, and the negative
        // one just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确认接收议价");
        builder.setPositiveButton("确定接收", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                FastBidDiscussBillDto fastBidDiscussBillDto = new FastBidDiscussBillDto();
                fastBidDiscussBillDto.setBidBillCode(fastBidBill.getBidBillCode());
                // Discuss status 30 marks acceptance; pendingStatus is set to the same value
                // before submitting so the reply branch can pick its message.
                fastBidDiscussBillDto.setDiscussStatus(30);
                pendingStatus = 30;
                // On accept the remark is set only when the reason box has text, otherwise it
                // stays unset.
                if (!TextUtils.isEmpty(causeEdit.getText())) {
                    fastBidDiscussBillDto.setDiscussRemark(causeEdit.getText().toString());
                }
                submitDiscuss(fastBidDiscussBillDto, CommonBase.getInterfaceParam());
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
     * 拒绝议价
     */
    private void confirmReject() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确认拒绝议价");
        builder.setPositiveButton("确定拒绝", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                FastBidDiscussBillDto fastBidDiscussBillDto = new FastBidDiscussBillDto();
                fastBidDiscussBillDto.setBidBillCode(fastBidBill.getBidBillCode());
                // Status 40 marks rejection; unlike accept, an empty reason is sent as an empty
                // remark rather than left unset.
                fastBidDiscussBillDto.setDiscussStatus(40);
                pendingStatus = 40;

                if (!TextUtils.isEmpty(causeEdit.getText())) {
                    fastBidDiscussBillDto.setDiscussRemark(causeEdit.getText().toString());
                } else {
                    fastBidDiscussBillDto.setDiscussRemark("");
                }
                submitDiscuss(fastBidDiscussBillDto, CommonBase.getInterfaceParam());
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
     * 同意与拒绝都通过此接口
     *
     * @param fastBidDiscussBillDto
     * @param userCode
     */
    public void submitDiscuss(FastBidDiscussBillDto fastBidDiscussBillDto, String userCode) {
        // Both accept and reject use this call; the reply is handled in the doSaveDiscuss branch
        // of onSuccessCallBack.
        BiddingRequestControl.saveDiscuss(this, this, fastBidDiscussBillDto, userCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the quote screen triggers a refresh; a cancelled edit
        // leaves the displayed data as it was.
        if (resultCode == RESULT_OK) {
            requestBidDetail(CommonBase.getInterfaceParam(), fastBidBill.getBidBillCode());
        }
    }
}
