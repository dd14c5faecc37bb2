/*
 * Collects sender and receiver details for a pickup order, has the server check both addresses,
 * and hands the completed order back to the calling screen. The incoming ReceiveOrderDto fills the
 * form and the two region lists, and may also supply pre-accepted address objects. Region pickers,
 * address-input screens and device location rebuild a region list, and each triggers a server
 * address check. Server replies arrive in onSuccessCallBack keyed by method-name suffix, and they
 * drive submission. Submit validates the text fields, then doSubmit loops through address checks
 * until both address objects exist, queries the settle mode, and returnData writes everything back
 * and finishes.
 */
package com.jd.mrd.bbusinesshalllib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.B2bBusinessHallJdExpressRequestDto;
import com.jd.mrd.bbusinesshalllib.bean.BaseAddressInfo;
import com.jd.mrd.bbusinesshalllib.bean.BasicRegionDto;
import com.jd.mrd.bbusinesshalllib.bean.ExpressInfo;
import com.jd.mrd.bbusinesshalllib.bean.JDAddressInfo;
import com.jd.mrd.bbusinesshalllib.bean.LocationDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiverAddressDto;
import com.jd.mrd.bbusinesshalllib.bean.SenderAddressDto;
import com.jd.mrd.bbusinesshalllib.bean.SettleModeQueryDto;
import com.jd.mrd.bbusinesshalllib.bean.SuggestAddressResult;
import com.jd.mrd.bbusinesshalllib.bean.WaybillSettleModeDto;
import com.jd.mrd.bbusinesshalllib.request.LocalListener;
import com.jd.mrd.bbusinesshalllib.request.NetInter;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：地址录入 <br>
 */
public class AddressEnteringActivity extends BaseActivity {
    //发件人定位按钮
    private ImageView img_sender_local;
    /**
     * 发件人姓名
     */
    private EditText et_sender_name;
    /**
     * 发件人身份证号
     */
    private EditText et_sender_id;
    /**
     * 发件人手机号
     */
    private EditText et_sender_contact;
    /**
     * 发件人所在地区
     */
    private TextView tv_sender_select_area;
    /**
     * 发件人详细地址
     */
    private TextView tv_sender_addr;
    /**
     * 收件人姓名
     */
    private EditText et_receiver_name;
    /**
     * 收件人联系方式（手机号或电话号）
     */
    private EditText et_receiver_contact;
    /**
     * 收件人所在地区
     */
    private TextView tv_receiver_select_area;
    /**
     * 收件人详细地址
     */
    private TextView tv_receiver_addr;
    /**
     * submit
     */
    private Button btn_submit;

    /**
     * 发件人所在地区的集合
     */
    private ArrayList<BasicRegionDto> senderAddressList = new ArrayList<BasicRegionDto>();
    /**
     * 收件人所在地区的集合
     */
    private ArrayList<BasicRegionDto> receiverAddressList = new ArrayList<BasicRegionDto>();
    /**
     * 发件人地址对象
     */
    private SenderAddressDto senderAddressDto;
    /**
     * 收件人地址对象
     */
    private ReceiverAddressDto receiverAddressDto;

    /**
     * 结算方式查询结果
     */
    WaybillSettleModeDto waybillSettleModeDto;
    /**
     * 揽件单对象数据类，做为接收参数使用
     */
    private ReceiveOrderDto mReceiveOrderDto;
    /**
     * 结算方式查询的参数
     */
    private SettleModeQueryDto settleModeQueryDto;

    /**
     * Copied from the incoming order in initData. When false, refreshData disables every sender
     * input and the locate button, so only receiver data can change.
     */
    private boolean editSender;
    /**
     * 请求类
     */
    NetInter net;
    //收件人选择地区的请求码
    public static final int RECEIVER_CODE = 25;
    //发件人选择地区的请求码
    public static final int SENDER_CODE = 24;
    //发件人录入详细地址 时的常量值
    public static final int SENDER_INPUT_CODE = 48;
    //收件人录入详细地址 时的常量值
    public static final int RECEIVER_INPUT_CODE = 49;

    //点击提交后，地址验证通过时继续提交
    private boolean isClickSubmit;

    /**
     * 收件人录入详细地址后，地址验证通过时再查询运力支持
     */
    private boolean isCheckReceiver = false;

    /**
     * initView must run before initData, because initData calls refreshData, which writes into the
     * views that initView looks up. setListener comes last, after the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbusinesshalllib_address_entering_activity_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    /**
     * Only looks up views and sets the title bar. The views are filled later by refreshData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("地址录入");

        et_sender_name = (EditText) findViewById(R.id.et_sender_name);
        et_sender_id = (EditText) findViewById(R.id.et_sender_id);
        et_sender_contact = (EditText) findViewById(R.id.et_sender_contact);
        tv_sender_select_area = (TextView) findViewById(R.id.tv_sender_select_area);
        img_sender_local = (ImageView) findViewById(R.id.img_sender_local);
        tv_sender_addr = (TextView) findViewById(R.id.tv_sender_addr);
        et_receiver_name = (EditText) findViewById(R.id.et_receiver_name);
        et_receiver_contact = (EditText) findViewById(R.id.et_receiver_contact);
        tv_receiver_select_area = (TextView) findViewById(R.id.tv_receiver_select_area);
        tv_receiver_addr = (TextView) findViewById(R.id.tv_receiver_addr);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    /**
     * Builds the network helper, reads the order passed in, and fills the form.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The NetInter implementation is created by reflection from a class name held by
        // BBusinesshalllibSpfsUtils. If that fails, the exception is only printed and net stays
        // null. Every network step in this class goes through net.
        try {
            net = (NetInter) Class.forName(BBusinesshalllibSpfsUtils.getNetReflexPath()).newInstance();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The same extra key, "intent_parcel_receive", is used by returnData to send the updated
        // order back. A missing extra yields an empty order, so the form opens blank.
        mReceiveOrderDto = getIntent().getParcelableExtra("intent_parcel_receive");
        if (mReceiveOrderDto == null) {
            mReceiveOrderDto = new ReceiveOrderDto();
        }

        // Must be read before refreshData, which uses it to lock the sender inputs.
        editSender = mReceiveOrderDto.isEditSender();

        // The address objects start null, so any region that refreshData restores also yields a
        // pre-accepted address object.
        refreshData();
    }

    /**
     * 用传入的揽件单数据填充界面，不可编辑发件人时禁用发件人输入
     */
    private void refreshData() {
        if (mReceiveOrderDto.getSenderName() != null) {
            et_sender_name.setText(mReceiveOrderDto.getSenderName());
        }
        if (mReceiveOrderDto.getSenderIdentityNum() != null) {
            et_sender_id.setText(mReceiveOrderDto.getSenderIdentityNum());
        }
        if (mReceiveOrderDto.getSenderMobile() != null) {
            et_sender_contact.setText(mReceiveOrderDto.getSenderMobile());
        }

        // The area text and address object are set up only when province, city and county names
        // are all present. The names are joined with no separator, for example "A"+"B"+"C" gives
        // "ABC", plus the town name when one exists. If any of the three is missing,
        // senderAddressDto stays null and submit must ask the server to check the sender address
        // first.
        if (!TextUtils.isEmpty(mReceiveOrderDto.getSenderProvinceName()) && !TextUtils.isEmpty(mReceiveOrderDto.getSenderCityName()) && !TextUtils.isEmpty(mReceiveOrderDto.getSenderCountyName())) {
            tv_sender_select_area.setText(mReceiveOrderDto.getSenderProvinceName() + mReceiveOrderDto.getSenderCityName() + mReceiveOrderDto.getSenderCountyName() + (TextUtils.isEmpty(mReceiveOrderDto.getSenderTownName()) ? "" : mReceiveOrderDto.getSenderTownName()));
            //已有发件人地址对象时不覆盖
            if (senderAddressDto == null) {
                senderAddressDto = new SenderAddressDto();
                senderAddressDto.setSenderProvinceName(mReceiveOrderDto.getSenderProvinceName());
                senderAddressDto.setSenderCityName(mReceiveOrderDto.getSenderCityName());
                senderAddressDto.setSenderCountyName(mReceiveOrderDto.getSenderCountyName());
                senderAddressDto.setSenderTownName(mReceiveOrderDto.getSenderTownName());
                senderAddressDto.setBusinessHallNo(mReceiveOrderDto.getBusinessHallNo());
                senderAddressDto.setBusinessHallName(mReceiveOrderDto.getBusinessHallName());
            }
            // Rebuilds the list in province, city, county order, plus town when one exists. Later
            // code relies on that order: index 0 is province, 1 is city, 2 is county and 3 is the
            // optional town.
            senderAddressList.clear();
            BasicRegionDto basicRegionDto1 = new BasicRegionDto(mReceiveOrderDto.getSenderProvince(), mReceiveOrderDto.getSenderProvinceName());
            senderAddressList.add(basicRegionDto1);
            BasicRegionDto basicRegionDto2 = new BasicRegionDto(mReceiveOrderDto.getSenderCity(), mReceiveOrderDto.getSenderCityName());
            senderAddressList.add(basicRegionDto2);
            BasicRegionDto basicRegionDto3 = new BasicRegionDto(mReceiveOrderDto.getSenderCounty(), mReceiveOrderDto.getSenderCountyName());
            senderAddressList.add(basicRegionDto3);
            // The town is added only when both its code and its name are non-empty. The list
            // therefore holds three or four entries.
            if (!(TextUtils.isEmpty(mReceiveOrderDto.getSenderTown()) || TextUtils.isEmpty(mReceiveOrderDto.getSenderTownName()))) {
                BasicRegionDto basicRegionDto4 = new BasicRegionDto(mReceiveOrderDto.getSenderTown(), mReceiveOrderDto.getSenderTownName());
                senderAddressList.add(basicRegionDto4);
            }
        }
        if (mReceiveOrderDto.getSenderAddress() != null) {
            tv_sender_addr.setText(mReceiveOrderDto.getSenderAddress());
        }
        if (mReceiveOrderDto.getReceiverName() != null) {
            et_receiver_name.setText(mReceiveOrderDto.getReceiverName());
        }
        // Both values write into the same field, so a non-empty landline number replaces a mobile
        // number set just above.
        if (!TextUtils.isEmpty(mReceiveOrderDto.getReceiverMobile())) {
            et_receiver_contact.setText(mReceiveOrderDto.getReceiverMobile());
        }
        if (!TextUtils.isEmpty(mReceiveOrderDto.getReceiverPhone())) {
            et_receiver_contact.setText(mReceiveOrderDto.getReceiverPhone());
        }
        // Same rule as for the sender: a receiver address object and region list are made only
        // when province, city and county names are all present.
        if (!TextUtils.isEmpty(mReceiveOrderDto.getReceiverProvinceName()) && !TextUtils.isEmpty(mReceiveOrderDto.getReceiverCityName()) && !TextUtils.isEmpty(mReceiveOrderDto.getReceiverCountyName())) {
            tv_receiver_select_area.setText(mReceiveOrderDto.getReceiverProvinceName() + mReceiveOrderDto.getReceiverCityName() + mReceiveOrderDto.getReceiverCountyName() + (TextUtils.isEmpty(mReceiveOrderDto.getReceiverTownName()) ? "" : mReceiveOrderDto.getReceiverTownName()));
            if (receiverAddressDto == null) {
                receiverAddressDto = new ReceiverAddressDto();
                receiverAddressDto.setReceiverProvinceName(mReceiveOrderDto.getReceiverProvinceName());
                receiverAddressDto.setReceiverCityName(mReceiveOrderDto.getReceiverCityName());
                receiverAddressDto.setReceiverCountyName(mReceiveOrderDto.getReceiverCountyName());
                receiverAddressDto.setReceiverTownName(mReceiveOrderDto.getReceiverTownName());
            }

            // Same index order as the sender list: province, city, county and an optional fourth
            // town entry.
            receiverAddressList.clear();
            BasicRegionDto basicRegionDto1 = new BasicRegionDto(mReceiveOrderDto.getReceiverProvince(), mReceiveOrderDto.getReceiverProvinceName());
            receiverAddressList.add(basicRegionDto1);
            BasicRegionDto basicRegionDto2 = new BasicRegionDto(mReceiveOrderDto.getReceiverCity(), mReceiveOrderDto.getReceiverCityName());
            receiverAddressList.add(basicRegionDto2);
            BasicRegionDto basicRegionDto3 = new BasicRegionDto(mReceiveOrderDto.getReceiverCounty(), mReceiveOrderDto.getReceiverCountyName());
            receiverAddressList.add(basicRegionDto3);
            if (!(TextUtils.isEmpty(mReceiveOrderDto.getReceiverTown()) || TextUtils.isEmpty(mReceiveOrderDto.getReceiverTownName()))) {
                BasicRegionDto basicRegionDto4 = new BasicRegionDto(mReceiveOrderDto.getReceiverTown(), mReceiveOrderDto.getReceiverTownName());
                receiverAddressList.add(basicRegionDto4);
            }
        }

        if (mReceiveOrderDto.getReceiverAddress() != null) {
            tv_receiver_addr.setText(mReceiveOrderDto.getReceiverAddress());
        }
        // Disabling the area and address views also blocks the picker screens and the location
        // lookup that onClick would start from them.
        if (!editSender) {
            et_sender_name.setEnabled(false);
            et_sender_id.setEnabled(false);
            et_sender_contact.setEnabled(false);
            tv_sender_addr.setEnabled(false);
            tv_sender_select_area.setEnabled(false);
            img_sender_local.setEnabled(false);
        }
    }

    /**
     * All clicks are routed to this activity's onClick.
     */
    @Override
    public void setListener() {
        tv_sender_select_area.setOnClickListener(this);
        tv_receiver_select_area.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        img_sender_local.setOnClickListener(this);
        tv_sender_addr.setOnClickListener(this);
        tv_receiver_addr.setOnClickListener(this);
    }

    /**
     * Dispatches on view id. Picker screens return through onActivityResult with the matching
     * request code, and the locate button starts the asynchronous location chain.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_sender_select_area) {
            Intent senderSetAddrIntent = new Intent(AddressEnteringActivity.this, SelectNationalActivity.class);
            // The current list is passed so the picker can start from the existing selection. The
            // picker returns a list under the same key.
            senderSetAddrIntent.putExtra("selectNational", senderAddressList);
            startActivityForResult(senderSetAddrIntent, SENDER_CODE);
        } else if (id == R.id.tv_receiver_select_area) {
            Intent receiverSetAddrIntent = new Intent(AddressEnteringActivity.this, SelectNationalActivity.class);
            receiverSetAddrIntent.putExtra("selectNational", receiverAddressList);
            startActivityForResult(receiverSetAddrIntent, RECEIVER_CODE);
        } else if (id == R.id.btn_submit) {
            // The checks short-circuit, so only the first failing one shows its toast. Empty
            // fields are caught before the format checks. isClickSubmit marks that server replies
            // to address checks should resume the submission.
            if (checkInput() && checkIdEffective() && checkReceiverContact(et_receiver_contact.getText().toString().trim()) && checkMobile(et_sender_contact.getText().toString().trim())) {
                isClickSubmit = true;
                doSubmit();
            }
        } else if (id == R.id.tv_sender_addr) {
            // The current regions and detail text are passed as the starting point. The result
            // comes back as a JDAddressInfo under SENDER_INPUT_CODE.
            Intent senderInputAddrIntent = new Intent(AddressEnteringActivity.this, AddressInputActivity.class);
            senderInputAddrIntent.putExtra("selectNational", senderAddressList);
            senderInputAddrIntent.putExtra("keyword", tv_sender_addr.getText().toString());
            startActivityForResult(senderInputAddrIntent, SENDER_INPUT_CODE);
        } else if (id == R.id.tv_receiver_addr) {
            Intent receiverInputAddrIntent = new Intent(AddressEnteringActivity.this, AddressInputActivity.class);
            receiverInputAddrIntent.putExtra("selectNational", receiverAddressList);
            receiverInputAddrIntent.putExtra("keyword", tv_receiver_addr.getText().toString());
            startActivityForResult(receiverInputAddrIntent, RECEIVER_INPUT_CODE);
        } else if (id == R.id.img_sender_local) {
            getLocation();
        }
    }

    /**
     * Starts a chain of three calls: device location, then regeoPoi, whose reply goes to
     * dealRegeo, then getJDDistrictFromAddress, whose reply goes to dealJDDistrictFromAddress. A
     * location error does nothing, so the form stays unchanged.
     */
    private void getLocation() {
        net.getLocation(this, new LocalListener() {
            @Override
            public void locationSuccess(LocationDto locationDto) {
                // Both replies to this chain come back through this activity's onSuccessCallBack,
                // which is passed as the callback.
                net.regeoPoi(AddressEnteringActivity.this, new BigDecimal(locationDto.lat.doubleValue()), new BigDecimal(locationDto.lng.doubleValue()), AddressEnteringActivity.this);
            }

            @Override
            public void locationError(LocationDto locationDto) {

            }
        });
    }

    /**
     * 这个方法方便接按钮提交的调用和网络请求成功的调用
     */
    private void doSubmit() {
        // Each call resolves at most one missing address object. For example, with both objects
        // null, the result -1 sends a sender check. Its success reply calls doSubmit again, which
        // now gets -2 and sends a receiver check. That reply calls doSubmit a third time, which
        // gets 1 and queries the settle mode. The loop continues only while isClickSubmit is true,
        // and each reply clears it before re-entering.
        int returnValue = checkAddrEffective();
        if (returnValue > 0) {
            getWayBillMode();
        } else if (returnValue == -1) {
            checkSendAddress();
        } else if (returnValue == -2) {
            checkReceiverAddress();
        }
    }

    /**
     * Replies are told apart by the suffix of the method name. Reply bodies are JSON strings
     * parsed with fastjson.
     */
    @Override
    public <T> void onSuccessCallBack(T o, String method) {
        super.onSuccessCallBack(o, method);
        // A non-null reply replaces the sender object. It carries the business-hall number and
        // name that getWayBillMode and returnData read.
        if (method.endsWith("checkReceiveOrderSenderAddress")) {
            if (o != null) {
                senderAddressDto = JSON.parseObject((String) o, SenderAddressDto.class);
            }
            // The flag is cleared before re-entering, so a later address check not started from
            // submit does not submit the form.
            if (isClickSubmit) {
                isClickSubmit = false;
                doSubmit();
            }
        } else if (method.endsWith("checkReceiveOrderReceiverAddress")) {
            if (o != null) {
                receiverAddressDto = JSON.parseObject((String) o, ReceiverAddressDto.class);
                // An address with no delivery support is treated as unchecked: the object is set
                // back to null, so the next submit checks it again. No further step runs.
                if (receiverAddressDto.getIsSupport() == 0) {
                    toast("收件地址暂无运力支持", 0);
                    receiverAddressDto = null;
                } else {
                    if (isClickSubmit) {
                        isClickSubmit = false;
                        doSubmit();
                    } else if (isCheckReceiver) {
                        //收件人录入地址后 查询运力支持
                        isJdExpressNew();
                    }
                }
            }
        } else if (method.endsWith("getWaybillSettleModeByParam")) {
            // The settle-mode reply is the last step of a submission. returnData reads
            // waybillSettleModeDto, so it must be assigned first.
            if (o != null) {
                waybillSettleModeDto = JSON.parseObject((String) o, WaybillSettleModeDto.class);
                if (waybillSettleModeDto != null) {
                    returnData();
                } else {
                    toast("获取结算方式为空,请重试", 0);
                }
            }
        } else if (method.endsWith("regeoPoi")) {
            dealRegeo(o);
        } else if (method.endsWith("getJDDistrictFromAddress")) {
            dealJDDistrictFromAddress(o);
        } else if (method.endsWith("isJdExpressNew")) {
            // A supported address shows the delivery description only when the delivery type
            // equals the literal "C网派送" and a description exists. An unsupported address shows a
            // long toast. Neither result changes any state.
            ExpressInfo info = JSON.parseObject((String) o, ExpressInfo.class);
            if (info != null) {
                if (info.support) {
                    if (TextUtils.equals("C网派送", info.deliveryType) && !TextUtils.isEmpty(info.deliveryDesc)) {
                        toast(info.deliveryDesc, 1);
                    }
                } else {
                    toast("收件地址暂无运力支持", 1);
                }
            }
        }
    }

    /**
     * Clearing the address object forces a fresh check on the next submit, because
     * checkAddrEffective then reports it as invalid.
     */
    @Override
    public void onFailureCallBack(String s, String method) {
        super.onFailureCallBack(s, method);
        if (method.endsWith("checkReceiveOrderSenderAddress")) {
            senderAddressDto = null;
        } else if (method.endsWith("checkReceiveOrderReceiverAddress")) {
            receiverAddressDto = null;
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves the lists and views as they
     * were. Every branch ends with a server address check for the side that changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's returned list replaces the field. Names are shown joined with a trailing
        // space each, for example "A B C ".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SENDER_CODE) {
                senderAddressList = data.getParcelableArrayListExtra("selectNational");
                StringBuilder builder = new StringBuilder();
                for (BasicRegionDto regionDto : senderAddressList) {
                    builder.append(regionDto.getRegionName() + " ");
                }
                tv_sender_select_area.setText(builder.toString());
                checkSendAddress();
            } else if (requestCode == RECEIVER_CODE) {
                receiverAddressList = data.getParcelableArrayListExtra("selectNational");
                StringBuilder builder = new StringBuilder();
                for (BasicRegionDto regionDto : receiverAddressList) {
                    builder.append(regionDto.getRegionName() + " ");
                }
                tv_receiver_select_area.setText(builder.toString());
                checkReceiverAddress();
            } else if (requestCode == SENDER_INPUT_CODE) {
                // The region codes are parsed with Integer.valueOf, so they must be decimal
                // integer strings. The town is added only when its name is non-empty. The detail
                // text replaces the sender address view before the check reads it.
                JDAddressInfo addressInfo = data.getParcelableExtra("JDAddressInfo");
                senderAddressList.clear();
                senderAddressList.add(new BasicRegionDto(Integer.valueOf(addressInfo.provinceCode), addressInfo.provinceName));
                senderAddressList.add(new BasicRegionDto(Integer.valueOf(addressInfo.cityCode), addressInfo.cityName));
                senderAddressList.add(new BasicRegionDto(Integer.valueOf(addressInfo.districtCode), addressInfo.districtName));
                if (!TextUtils.isEmpty(addressInfo.townName)) {
                    senderAddressList.add(new BasicRegionDto(Integer.valueOf(addressInfo.townCode), addressInfo.townName));
                }
                StringBuilder builder = new StringBuilder();
                for (BasicRegionDto regionDto : senderAddressList) {
                    builder.append(regionDto.getRegionName() + " ");
                }
                tv_sender_select_area.setText(builder.toString());
                tv_sender_addr.setText(addressInfo.detailAddress);
                checkSendAddress();
            } else if (requestCode == RECEIVER_INPUT_CODE) {

                // Set before the check is sent. When the receiver reply is accepted, it makes
                // onSuccessCallBack go on to the delivery-support query.
                isCheckReceiver = true;

                // Built the same way as the sender branch: three or four regions, a space-joined
                // area text, and the returned detail address.
                JDAddressInfo addressInfo = data.getParcelableExtra("JDAddressInfo");
                receiverAddressList.clear();
                receiverAddressList.add(new BasicRegionDto(Integer.valueOf(addressInfo.provinceCode), addressInfo.provinceName));
                receiverAddressList.add(new BasicRegionDto(Integer.valueOf(addressInfo.cityCode), addressInfo.cityName));
                receiverAddressList.add(new BasicRegionDto(Integer.valueOf(addressInfo.districtCode), addressInfo.districtName));
                if (!TextUtils.isEmpty(addressInfo.townName)) {
                    receiverAddressList.add(new BasicRegionDto(Integer.valueOf(addressInfo.townCode), addressInfo.townName));
                }
                StringBuilder builder = new StringBuilder();
                for (BasicRegionDto regionDto : receiverAddressList) {
                    builder.append(regionDto.getRegionName() + " ");
                }
                tv_receiver_select_area.setText(builder.toString());
                tv_receiver_addr.setText(addressInfo.detailAddress);
                checkReceiverAddress();
            }
        }
    }

    /**
     * Takes only the first suggestion from the reverse-geocode reply. A null reply does nothing,
     * and an empty list shows a server-error toast.
     */
    private <T> void dealRegeo(T o) {
        if (o != null) {
            List<SuggestAddressResult> list = JSON.parseArray((String) o, SuggestAddressResult.class);
            if (list != null && !list.isEmpty()) {
                // The short detail address goes into the view now. The full address is sent on to
                // get the region codes that the sender list needs.
                SuggestAddressResult result = list.get(0);
                tv_sender_addr.setText(result.detailAddress);
                net.getJDDistrictFromAddress(this, result.fullAddress, this);
            } else {
                toast("服务器数据返回异常", 0);
            }
        }
    }

    /**
     * Rebuilds the sender region list from the district reply in the same index order as
     * elsewhere. The codes are parsed with Integer.valueOf, and the town is added only when its
     * name is non-empty.
     */
    private <T> void dealJDDistrictFromAddress(T o) {
        BaseAddressInfo info = JSON.parseObject((String) o, BaseAddressInfo.class);
        if (info != null) {
            senderAddressList.clear();
            senderAddressList.add(new BasicRegionDto(Integer.valueOf(info.provinceCode), info.provinceName));
            senderAddressList.add(new BasicRegionDto(Integer.valueOf(info.cityCode), info.cityName));
            senderAddressList.add(new BasicRegionDto(Integer.valueOf(info.districtCode), info.districtName));
            if (!TextUtils.isEmpty(info.townName)) {
                senderAddressList.add(new BasicRegionDto(Integer.valueOf(info.townCode), info.townName));
            }
            // The area text is updated only when the three upper names are all present, joined
            // with single spaces. The list above is replaced either way.
            if (!TextUtils.isEmpty(info.provinceName) && !TextUtils.isEmpty(info.cityName) && !TextUtils.isEmpty(info.districtName)) {
                tv_sender_select_area.setText(info.provinceName + " " + info.cityName + " " + info.districtName + " " + (TextUtils.isEmpty(info.townName) ? "" : info.townName));
            }
            // Sends the sender check even if this is not a submit. The reply then only refreshes
            // senderAddressDto, because isClickSubmit is false.
            checkSendAddress();
        } else {
            toast("服务器数据返回异常", 0);
        }
    }

    /**
     * 验证发件人地址合法性
     */
    private void checkSendAddress() {
        // Sends a request only when the area text and the trimmed detail address are non-empty and
        // the list has at least three entries. Otherwise it silently does nothing. Region ids are
        // sent as strings, for example 12 becomes "12".
        if (!TextUtils.isEmpty(tv_sender_select_area.getText().toString()) && !TextUtils.isEmpty(tv_sender_addr.getText().toString().trim()) && senderAddressList.size() >= 3) {
            SenderAddressDto senderAddressDtoTemp = new SenderAddressDto();
            senderAddressDtoTemp.setSenderProvinceName(senderAddressList.get(0).getRegionName());
            senderAddressDtoTemp.setSenderProvince(senderAddressList.get(0).getRegionId() + "");
            senderAddressDtoTemp.setSenderCityName(senderAddressList.get(1).getRegionName());
            senderAddressDtoTemp.setSenderCity(senderAddressList.get(1).getRegionId() + "");
            senderAddressDtoTemp.setSenderCountyName(senderAddressList.get(2).getRegionName());
            senderAddressDtoTemp.setSenderCounty(senderAddressList.get(2).getRegionId() + "");
            // The full address joins the region names with no separator and then the detail text.
            // For example, "P","C","D" and "X" give "PCDX", with the town name inserted before the
            // detail when four regions exist.
            if (senderAddressList.size() == 4) {
                senderAddressDtoTemp.setSenderTownName(senderAddressList.get(3).getRegionName());
                senderAddressDtoTemp.setSenderTown(senderAddressList.get(3).getRegionId() + "");
                senderAddressDtoTemp.setSenderFullAddress(senderAddressList.get(0).getRegionName() + senderAddressList.get(1).getRegionName() + senderAddressList.get(2).getRegionName() + senderAddressList.get(3).getRegionName() + tv_sender_addr.getText().toString().trim());
            } else {
                senderAddressDtoTemp.setSenderFullAddress(senderAddressList.get(0).getRegionName() + senderAddressList.get(1).getRegionName() + senderAddressList.get(2).getRegionName() + tv_sender_addr.getText().toString().trim());
            }
            senderAddressDtoTemp.setSenderAddress(tv_sender_addr.getText().toString().trim());
            // Only sends the request. The checked object is stored in senderAddressDto by
            // onSuccessCallBack, and the temporary object here is not kept.
            net.checkReceiveOrderSenderAddress(this, this, senderAddressDtoTemp);

        }
    }

    /**
     * 验证收件人地址合法性
     */
    private void checkReceiverAddress() {
        // Mirrors checkSendAddress for the receiver: the same preconditions, the same full-address
        // joining, and the result handled in onSuccessCallBack.
        if (!TextUtils.isEmpty(tv_receiver_select_area.getText().toString()) && !TextUtils.isEmpty(tv_receiver_addr.getText().toString().trim()) && receiverAddressList.size() >= 3) {
            ReceiverAddressDto receiverAddressDtoTemp = new ReceiverAddressDto();
            receiverAddressDtoTemp.setReceiverProvinceName(receiverAddressList.get(0).getRegionName());
            receiverAddressDtoTemp.setReceiverProvince(receiverAddressList.get(0).getRegionId() + "");
            receiverAddressDtoTemp.setReceiverCityName(receiverAddressList.get(1).getRegionName());
            receiverAddressDtoTemp.setReceiverCity(receiverAddressList.get(1).getRegionId() + "");
            receiverAddressDtoTemp.setReceiverCountyName(receiverAddressList.get(2).getRegionName());
            receiverAddressDtoTemp.setReceiverCounty(receiverAddressList.get(2).getRegionId() + "");
            if (receiverAddressList.size() == 4) {
                receiverAddressDtoTemp.setReceiverTownName(receiverAddressList.get(3).getRegionName());
                receiverAddressDtoTemp.setReceiverTown(receiverAddressList.get(3).getRegionId() + "");
                receiverAddressDtoTemp.setReceiverFullAddress(receiverAddressList.get(0).getRegionName() + receiverAddressList.get(1).getRegionName() + receiverAddressList.get(2).getRegionName() + receiverAddressList.get(3).getRegionName() + tv_receiver_addr.getText().toString().trim());
            } else {
                receiverAddressDtoTemp.setReceiverFullAddress(receiverAddressList.get(0).getRegionName() + receiverAddressList.get(1).getRegionName() + receiverAddressList.get(2).getRegionName() + tv_receiver_addr.getText().toString().trim());
            }
            receiverAddressDtoTemp.setReceiverAddress(tv_receiver_addr.getText().toString().trim());
            net.checkReceiveOrderReceiverAddress(this, this, receiverAddressDtoTemp);
        }
    }

    /**
     * 查询收件地址的运力支持
     */
    private void isJdExpressNew() {
        // Needs province, city and county at indexes 0 to 2. With fewer entries it returns early
        // and leaves isCheckReceiver set.
        if (receiverAddressList.isEmpty() || receiverAddressList.size() < 3) {
            return;
        }

        // Cleared before the request, so the same accepted reply cannot trigger the query twice.
        isCheckReceiver = false;

        B2bBusinessHallJdExpressRequestDto dto = new B2bBusinessHallJdExpressRequestDto();
        dto.provinceId = receiverAddressList.get(0).getRegionId();
        dto.cityId = receiverAddressList.get(1).getRegionId();
        dto.countyId = receiverAddressList.get(2).getRegionId();
        if (receiverAddressList.size() > 3) {
            dto.townId = receiverAddressList.get(3).getRegionId();
        }
        // Uses the displayed area text, which may contain spaces from a picker, followed by the
        // detail address. The town id is set only when a fourth region exists.
        dto.address = tv_receiver_select_area.getText().toString().trim() + tv_receiver_addr.getText().toString().trim();

        net.isJdExpressNew(this, dto, this);
    }

    /**
     * 结算方式查询
     */
    private void getWayBillMode() { 
        // Runs only after checkAddrEffective confirmed that senderAddressDto is non-null. The
        // business-hall number comes from the server-checked sender object, not from the form.
        SettleModeQueryDto queryDto = new SettleModeQueryDto();
        queryDto.setBusinessHallNo(senderAddressDto.getBusinessHallNo());
        queryDto.setSenderMobile(et_sender_contact.getText().toString().trim());
        //我们是为29
        queryDto.setSource(29); 
        net.getWaybillSettleModeByParam(this, this, queryDto);
    }

    /**
     * 验证是否都地址有效
     *
     * @return 1都有效，-1发件人地址无效，-2收件人地址无效，0其他
     */
    private int checkAddrEffective() {
        // The sender is tested first, so when both objects are missing the sender is checked
        // first. The later branches cover every combination of two nulls, so each call returns 1,
        // -1 or -2.
        if (senderAddressDto != null && receiverAddressDto != null) {
            return 1;
        } else if (senderAddressDto == null) {
            return -1;
        } else if (receiverAddressDto == null) {
            return -2;
        }
        return 0;
    }

    /**
     * Passes only when BBusinesshalllibUtils.is18ByteIdCard accepts the trimmed sender id text.
     * Otherwise it shows a toast and blocks submit.
     */
    private boolean checkIdEffective() {
        if (!BBusinesshalllibUtils.is18ByteIdCard(et_sender_id.getText().toString().trim())) {
            toast("请填入正确的身份证号信息!", 0);
            return false;
        }
        return true;
    }

    /**
     * Used for the sender phone, which must pass isMobile. A landline is not accepted here, unlike
     * for the receiver.
     */
    private boolean checkMobile(String input) {
        if (!BBusinesshalllibUtils.isMobile(input)) {
            toast("请输入正确的手机号", 0);
            return false;
        }
        return true;
    }

    /**
     * The receiver may give either a mobile number or a landline. Whichever form passes decides
     * which order field returnData fills.
     */
    private boolean checkReceiverContact(String input) {
        if (BBusinesshalllibUtils.isMobile(input) || BBusinesshalllibUtils.isPhone(input)) {
            return true;
        }
        toast("请输入正确的收件人联系方式", 0);
        return false;
    }

    /**
     * All nine fields must be non-empty after trimming, including both area texts. A single empty
     * field shows one generic toast.
     */
    private boolean checkInput() {
        if (!(TextUtils.isEmpty(et_sender_name.getText().toString().trim()) ||
                TextUtils.isEmpty(et_sender_id.getText().toString().trim()) ||
                TextUtils.isEmpty(et_sender_contact.getText().toString().trim()) ||
                TextUtils.isEmpty(tv_sender_addr.getText().toString().trim()) ||
                TextUtils.isEmpty(et_receiver_name.getText().toString().trim()) ||
                TextUtils.isEmpty(et_receiver_contact.getText().toString().trim()) ||
                TextUtils.isEmpty(tv_receiver_addr.getText().toString().trim()) ||
                TextUtils.isEmpty(tv_sender_select_area.getText().toString().trim()) ||
                TextUtils.isEmpty(tv_receiver_select_area.getText().toString().trim()))) {
            return true;
        }
        toast("填入内容不能为空!", 0);
        return false;
    }

    /**
     * 数据组合返回
     */
    private void returnData() {
        // Writes the form back into the same order object that was received, so fields this screen
        // does not touch keep their incoming values. Region fields come from the lists by index,
        // which holds because both address checks require at least three regions.
        mReceiveOrderDto.setSenderName(getViewText(et_sender_name));
        mReceiveOrderDto.setSenderIdentityNum(getViewText(et_sender_id));
        mReceiveOrderDto.setSenderMobile(getViewText(et_sender_contact));

        mReceiveOrderDto.setSenderProvinceName(senderAddressList.get(0).getRegionName());
        mReceiveOrderDto.setSenderProvince(senderAddressList.get(0).getRegionId() + "");
        mReceiveOrderDto.setSenderCityName(senderAddressList.get(1).getRegionName());
        mReceiveOrderDto.setSenderCity(senderAddressList.get(1).getRegionId() + "");
        mReceiveOrderDto.setSenderCountyName(senderAddressList.get(2).getRegionName());
        mReceiveOrderDto.setSenderCounty(senderAddressList.get(2).getRegionId() + "");
        // Town fields are written when the list holds exactly four regions, and cleared otherwise.
        if (senderAddressList.size() == 4) {
            mReceiveOrderDto.setSenderTownName(senderAddressList.get(3).getRegionName());
            mReceiveOrderDto.setSenderTown(senderAddressList.get(3).getRegionId() + "");
        } else {
            mReceiveOrderDto.setSenderTownName("");
            mReceiveOrderDto.setSenderTown(null);
        }

        mReceiveOrderDto.setSenderAddress(getViewText(tv_sender_addr));
        mReceiveOrderDto.setBusinessHallNo(senderAddressDto.getBusinessHallNo());
        mReceiveOrderDto.setBusinessHallName(senderAddressDto.getBusinessHallName());

        mReceiveOrderDto.setReceiverName(getViewText(et_receiver_name));
        //先判断是手机号还是电话号   只保留一个值
        if (BBusinesshalllibUtils.isMobile(getViewText(et_receiver_contact))) {
            mReceiveOrderDto.setReceiverMobile(getViewText(et_receiver_contact));
            mReceiveOrderDto.setReceiverPhone("");
        } else {
            mReceiveOrderDto.setReceiverPhone(getViewText(et_receiver_contact));
            mReceiveOrderDto.setReceiverMobile("");
        }
        mReceiveOrderDto.setReceiverProvinceName(receiverAddressList.get(0).getRegionName());
        mReceiveOrderDto.setReceiverProvince(receiverAddressList.get(0).getRegionId() + "");
        mReceiveOrderDto.setReceiverCityName(receiverAddressList.get(1).getRegionName());
        mReceiveOrderDto.setReceiverCity(receiverAddressList.get(1).getRegionId() + "");
        mReceiveOrderDto.setReceiverCountyName(receiverAddressList.get(2).getRegionName());
        mReceiveOrderDto.setReceiverCounty(receiverAddressList.get(2).getRegionId() + "");
        if (receiverAddressList.size() == 4) {
            mReceiveOrderDto.setReceiverTownName(receiverAddressList.get(3).getRegionName());
            mReceiveOrderDto.setReceiverTown(receiverAddressList.get(3).getRegionId() + "");
        } else {
            mReceiveOrderDto.setReceiverTownName("");
            mReceiveOrderDto.setReceiverTown(null);
        }
        mReceiveOrderDto.setReceiverAddress(getViewText(tv_receiver_addr));
        // The settle mode is always taken from the latest query. The client number is filled only
        // when the order has no waybill code yet, so an existing order keeps its own.
        mReceiveOrderDto.setSettleMode(waybillSettleModeDto.getSettleMode());
        if (TextUtils.isEmpty(mReceiveOrderDto.getWaybillCode())) {
            mReceiveOrderDto.setClientNo(waybillSettleModeDto.getClientNo());
        }
        // The order goes back under the key it arrived with, and the activity finishes so the
        // caller's onActivityResult receives it.
        Intent returnData = new Intent();
        returnData.putExtra("intent_parcel_receive", mReceiveOrderDto);
        setResult(Activity.RESULT_OK, returnData);
        finish();
    }

    /**
     * Returns the trimmed text of any TextView, which includes EditText. For any other view it
     * returns an empty string.
     */
    private String getViewText(View v) {
        String s = "";
        if (v instanceof TextView) {
            s = ((TextView) v).getText().toString().trim();
        } else if (v instanceof EditText) {
            s = ((EditText) v).getText().toString().trim();
        }
        return s;
    }

}
