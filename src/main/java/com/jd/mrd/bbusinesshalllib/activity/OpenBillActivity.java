/*
 * Runs the on-site order entry screen: the user fills in sender, receiver, goods, payment and
 * delivery speed, and submits a new receiving order. A single ReceiveOrderDto holds the state.
 * Sub-screens for address, volume and value-added info get it as a parcel and hand back a
 * replacement through onActivityResult. The network object is created by reflection from a class
 * name kept in preferences, and every request answers asynchronously into onSuccessCallBack or
 * onFailureCallBack, routed by the target suffix. Dictionary lists from those callbacks feed the
 * bottom pickers, while freight and aging replies fill the price and arrival labels of the two
 * delivery options.
 */
package com.jd.mrd.bbusinesshalllib.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.BasicDictDto;
import com.jd.mrd.bbusinesshalllib.bean.CityAgingReqDto;
import com.jd.mrd.bbusinesshalllib.bean.CollectingMoneyMessDto;
import com.jd.mrd.bbusinesshalllib.bean.FreightRequestDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.dialog.GoodsTypeBottomDialog;
import com.jd.mrd.bbusinesshalllib.dialog.PayTypeBottomDialog;
import com.jd.mrd.bbusinesshalllib.print.BusinessNormalPrintEntity;
import com.jd.mrd.bbusinesshalllib.print.PrintBusinessHallForm;
import com.jd.mrd.bbusinesshalllib.request.NetInter;
import com.jd.mrd.bbusinesshalllib.request.OnBottomClickListener;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibUtils;
import com.jd.mrd.bbusinesshalllib.utils.DialogUtil;
import com.jd.mrd.bbusinesshalllib.utils.KeyboardStatusDetector;
import com.jd.mrd.bbusinesshalllib.utils.StringUtil;
import com.jd.mrd.bbusinesshalllib.view.EditTextWithDelAndScan;
import com.jd.mrd.printlib.printer.PrintHelper;
import com.jd.mrd.printlib.printer.SimplePrintCallback;
import com.jd.mrd.scan.CaptureActivity;
import com.tencent.stat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * description:现场开单
 */
public class OpenBillActivity extends BaseActivity implements TextView.OnEditorActionListener, OnBottomClickListener, EditTextWithDelAndScan.EditScanInter {

    protected TextView tvReceiverInfo,
            tvReceiverAddress,
            tvSendGoodsAdds,
            tvSendPayChoice,
            tvEconomicDetail,
            tvEconomicPrice,
            tvSendGoodsVolume, tvAccurateDetail, tvAccuratePrice, tvChoiceGoodsType, tv_bill_history,
            tvSenderAddress, tvSenderInfo;
    protected EditText etSendGoodsNum, etSendGoodsWeight;
    protected RelativeLayout rlReceiverInfo, rlSendPayChoice, rlChoiceGoodsType, rlSubmit, rlSendGoodsAdds, rlSenderInfo;
    protected LinearLayout llEconomic, llAccurate;
    protected View lineSendGoodsNum, layoutVolume;
    protected Button btnSubmit;
    protected EditText etSendGoodsVolume;
    protected NetInter mNetInter;
    //获取字典分类数据
    protected List<BasicDictDto> mGoodsDictDtos = new ArrayList<BasicDictDto>();
    protected List<BasicDictDto> mPayDictDtos = new ArrayList<BasicDictDto>();
    /**
     * Indexes into mGoodsDictDtos and mPayDictDtos of the current picker choice; -1 means nothing
     * is selected yet, and the check*Position methods use it to decide whether to search the order
     * for a match.
     */
    protected int mGoodsPosition = -1;
    protected int mPayPosition = -1;
    /**
     * The order under construction. It is replaced wholesale by the parcel that
     * AddressEnteringActivity, ValueAddedInfoActivity or VolumeEnteringActivity returns, so any
     * field set here before opening a sub-screen survives only if that screen carries it back.
     */
    protected ReceiveOrderDto mReceiveOrderDto;
    protected DialogUtil dialogUtil;
    /**
     * Format templates filled by showTime and showPrice; for example priceContent with 12.5 gives
     * "预估\n12.50元".
     */
    protected String economicContent = "特惠运\n%s到";
    protected String accurateContent = "特准运\n%s到";
    protected String priceContent = "预估\n%.2f元";
    /**
     * Starts false, so the accurate option is selected first and checkEconomic writes delivery
     * type 6; true selects economic and type 5.
     */
    protected boolean isEconomic = false;
    /**
     * Holds the entity being printed while a print job runs; the success callback sets it back to
     * null.
     */
    BusinessNormalPrintEntity lsFace;

    /**
     * Together these three patterns accept a reserve code of at least ten ASCII letters or digits
     * that mixes both kinds. See checkReserveCode.
     */
    String reserveCodeReg = "[0-9a-zA-Z]{10,}";
    String reserveCodeRegNum = "[0-9]{10,}";
    String reserveCodeRegLetter = "[a-zA-Z]{10,}";
    private EditTextWithDelAndScan et_reserve_ordernum;

    /**
     * Entry point for host apps. The three extras are copied into shared preferences by
     * saveIntent, so the network class name and PDA flag persist for later screens.
     */
    public static void startActivity(Activity mActivity, String requestControlInter, String reflectActivity, boolean isPDA) {

        Intent mIntent = new Intent(mActivity, OpenBillActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("requestControlInter", requestControlInter);
        mBundle.putString("reflectActivity", reflectActivity);
        mBundle.putBoolean("isPDA", isPDA);
        mIntent.putExtras(mBundle);
        mActivity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. initView must bind the views before initData, because checkEconomic
        // there calls setSelected on llEconomic and llAccurate. setListener runs last, so watchers
        // are attached to views that already exist.
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setBackBtn();
        setBarTitel("现场开单");
        tvReceiverInfo = (TextView) findViewById(R.id.tv_receiver_info);
        tvReceiverAddress = (TextView) findViewById(R.id.tv_receiver_address);
        etSendGoodsNum = (EditText) findViewById(R.id.et_send_goods_num);
        lineSendGoodsNum = (View) findViewById(R.id.view_send_goods_num);
        etSendGoodsWeight = (EditText) findViewById(R.id.et_send_goods_weight);
        etSendGoodsVolume = (EditText) findViewById(R.id.et_send_goods_volume);

        layoutVolume = (View) findViewById(R.id.layout_volume);
        // The volume row starts hidden; updateVolume makes it visible once a value-added or volume
        // screen returns an order.
        layoutVolume.setVisibility(View.GONE);
        tvSendGoodsVolume = (TextView) findViewById(R.id.tv_send_goods_volume);

        tvSendGoodsAdds = (TextView) findViewById(R.id.tv_send_goods_adds);
        tvSendPayChoice = (TextView) findViewById(R.id.tv_send_pay_choice);
        tvEconomicPrice = (TextView) findViewById(R.id.tv_economic_price);
        tvEconomicDetail = (TextView) findViewById(R.id.tv_economic_detail);
        tvAccuratePrice = (TextView) findViewById(R.id.tv_accurate_price);
        tvAccurateDetail = (TextView) findViewById(R.id.tv_accurate_detail);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        rlReceiverInfo = (RelativeLayout) findViewById(R.id.rl_receiver_info);
        tvChoiceGoodsType = (TextView) findViewById(R.id.tv_choice_goods_type);

        tv_bill_history = (TextView) findViewById(R.id.tv_bill_history);

        rlSendPayChoice = (RelativeLayout) findViewById(R.id.rl_send_pay_choice);
        rlChoiceGoodsType = (RelativeLayout) findViewById(R.id.rl_choice_goods_type);
        rlSendGoodsAdds = (RelativeLayout) findViewById(R.id.rl_send_goods_adds);
        llEconomic = (LinearLayout) findViewById(R.id.ll_economic);
        llAccurate = (LinearLayout) findViewById(R.id.ll_accurate);
        tvSenderInfo = (TextView) findViewById(R.id.tv_sender_info);
        tvSenderAddress = (TextView) findViewById(R.id.tv_sender_address);
        rlSenderInfo = (RelativeLayout) findViewById(R.id.rl_sender_info);
        rlSubmit = (RelativeLayout) findViewById(R.id.rl_submit);
        et_reserve_ordernum = (EditTextWithDelAndScan) findViewById(R.id.et_reserve_ordernum);
        // Routes the scan icon of the reserve-code field to editScan, which opens the scanner with
        // request code 8197.
        et_reserve_ordernum.setScanInter(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before the reflection below, because it stores the network class name that
        // getNetReflexPath reads.
        saveIntent();

        dialogUtil = new DialogUtil(this);

        try {

            // Instantiates the host-supplied NetInter by its class name and asks for both
            // dictionaries. The replies arrive later in onSuccessCallBack under the
            // getDictGoodsTypeTag and getDictPayTypeTag targets. If the class cannot be loaded,
            // the exception is only printed and mNetInter stays null.
            mNetInter = (NetInter) Class.forName(BBusinesshalllibSpfsUtils.getNetReflexPath()).newInstance();

            if (mNetInter == null) {
                finish();
            }
            //查货物字典信息
            mNetInter.getDictType(this, this, "1188", 2, "1188", "getDictGoodsTypeTag");
            //查支付字典信息
            mNetInter.getDictType(this, this, "1189", 2, "1189", "getDictPayTypeTag");


        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh order gets a temporary number "TEM" plus the millisecond timestamp plus "0", and
        // is marked as having an editable sender. checkEconomic then stores the default delivery
        // type.
        if (mReceiveOrderDto == null) {
            mReceiveOrderDto = new ReceiveOrderDto();
            mReceiveOrderDto.setOrderNo("TEM" + BBusinesshalllibUtils.dateTimeMsec() + "0");
            mReceiveOrderDto.setEditSender(true);
            checkEconomic();
        }
    }

    public void saveIntent() {
        // Initialises the preference store, so the setters below have somewhere to write.
        BBusinesshalllibSpfsUtils.getJdSharedPreferences(getApplication());

        //保存网络请求实现类的路径
        if (getIntent().hasExtra("requestControlInter")) {

            BBusinesshalllibSpfsUtils.setNetReflexPath(getIntent().getStringExtra("requestControlInter"));

        }

        //保存反射的 Activity
        if (getIntent().hasExtra("reflectActivity")) {

            BBusinesshalllibSpfsUtils.setReflectActivity(getIntent().getStringExtra("reflectActivity"));

        }

        //保存是否为PDA
        if (getIntent().hasExtra("isPDA")) {

            BBusinesshalllibSpfsUtils.setPDA(getIntent().getBooleanExtra("isPDA", false));

        }
    }

    @Override
    public void setListener() {
        // Every clickable row is handled by the single onClick(View) below, which switches on the
        // view id.
        btnSubmit.setOnClickListener(this);
        rlReceiverInfo.setOnClickListener(this);
        rlSenderInfo.setOnClickListener(this);
        tvSendGoodsVolume.setOnClickListener(this);
        rlSendPayChoice.setOnClickListener(this);
        rlChoiceGoodsType.setOnClickListener(this);
        rlSendGoodsAdds.setOnClickListener(this);
        llEconomic.setOnClickListener(this);
        llAccurate.setOnClickListener(this);
        tv_bill_history.setOnClickListener(this);

        //件数，重量,体积
        etSendGoodsNum.addTextChangedListener(new MyTextWatcher(etSendGoodsNum));
        // Weight input keeps at most two decimal places and volume at most three. The piece-count
        // watcher uses the default of two.
        etSendGoodsWeight.addTextChangedListener(new MyTextWatcher(etSendGoodsWeight, 2));
        etSendGoodsVolume.addTextChangedListener(new MyTextWatcher(etSendGoodsVolume, 3));

        etSendGoodsNum.setOnEditorActionListener(this);
        etSendGoodsWeight.setOnEditorActionListener(this);
        etSendGoodsVolume.setOnEditorActionListener(this);

        // Hiding the soft keyboard triggers a freight query, so edits to count, weight or volume
        // reprice without an IME action.
        new KeyboardStatusDetector().registerActivity(this).setVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {

            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {

                if (!keyboardVisible) {
                    updatePrice();
                }
            }
        });

        et_reserve_ordernum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On search or done, an empty or badly formed code only shows a toast. A good one
                // is stored on the order after StringUtil.removeUnderLine. Submission re-checks
                // the field in validReceived anyway.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {

                    if (TextUtils.isEmpty(et_reserve_ordernum.getText().toString().trim()) || !checkReserveCode(et_reserve_ordernum.getText().toString().trim())) {

                        toast("您好，输入的单号不正确，请核对!", 0);
                        return false;

                    } else {

                        mReceiveOrderDto.setWayBillCodeReserve(StringUtil.removeUnderLine(et_reserve_ordernum.getText().toString().trim()));
                    }
                }
                // Returning false lets the IME carry on with its default action, such as closing
                // the keyboard.
                return false;
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_DONE and IME_ACTION_NEXT both refresh price and delivery
        // time. Returning false keeps the default IME handling.
        if (EditorInfo.IME_ACTION_DONE == actionId || EditorInfo.IME_ACTION_NEXT == actionId) {
            updatePrice();
            updateTime();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The base class handles shared views (such as the back button) before this switch runs.
        super.onClick(v);

        if (v.getId() == R.id.rl_send_goods_adds) {

            Intent intent = new Intent(this, ValueAddedInfoActivity.class);
            intent.putExtra("intent_parcel_receive", mReceiveOrderDto);
            // Request codes identify the returning screen in onActivityResult: 8195 value-added
            // info, 8194 addresses, 8193 volume, and 8197 (from editScan) the scanner.
            startActivityForResult(intent, 8195);

        } else if (v.getId() == R.id.rl_receiver_info || v.getId() == R.id.rl_sender_info) {

            Intent intent = new Intent(this, AddressEnteringActivity.class);
            intent.putExtra("intent_parcel_receive", mReceiveOrderDto);
            startActivityForResult(intent, 8194);
        } else if (v.getId() == R.id.tv_send_goods_volume) {
            Intent intent = new Intent(this, VolumeEnteringActivity.class);
            intent.putExtra("intent_parcel_receive", mReceiveOrderDto);
            startActivityForResult(intent, 8193);
        } else if (v.getId() == R.id.tv_bill_history) {

            Intent intent = new Intent(this, OpenBillHistoryActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.rl_send_pay_choice) {
            openPayDialog();
        } else if (v.getId() == R.id.rl_choice_goods_type) {
            openGoodsDialog();
        } else if (v.getId() == R.id.ll_economic) {
            //经济/精准时效派送
            if (isEconomic) {
                // Clicking the option that is already selected does nothing. Otherwise the flag
                // flips, checkEconomic updates the highlight and delivery type, and the order is
                // marked edited.
                return;
            }
            isEconomic = true;
            checkEconomic();
            changeEdited(true);
        } else if (v.getId() == R.id.ll_accurate) {
            if (!isEconomic) {
                return;
            }
            isEconomic = false;
            checkEconomic();
            changeEdited(true);
        } else if (v.getId() == R.id.btn_submit) {//提交
            if (validReceived()) {
                // Submission needs both validation and confirmation. The server reply comes back
                // through the createReceiveOrder branch of onSuccessCallBack, which opens the
                // detail screen.
                dialogUtil.alert("是否确定提交开单信息", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mNetInter.createReceiveOrder(OpenBillActivity.this, OpenBillActivity.this, mReceiveOrderDto);
                    }
                }, null);
            }
        }
    }

    /**
     * Prints the form if a printer is ready. Otherwise it asks whether to connect, and each
     * confirmation calls this method again with the same entity, repeating the check.
     */
    private void printB2BForm(final BusinessNormalPrintEntity face) {
        if (PrintHelper.checkPrinter(this)) {
            lsFace = face;
            try {
                PrintHelper.print(this, new PrintBusinessHallForm(this), lsFace, new SimplePrintCallback() {

                    @Override
                    public void onPrintSuccess() {

                        lsFace = null;
                        Toast.makeText(OpenBillActivity.this, "打印成功", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onPrintFailure(final String str, int type) {
                        super.onPrintFailure(str, type);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dialogUtil.alert("是否尝试连接打印机", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    printB2BForm(face);
                }
            }, null);
        }
    }

    /**
     * With an empty list, the dictionary is requested again instead of opening the dialog, so the
     * user has to tap a second time after the reply arrives.
     */
    protected void openPayDialog() {
        if (mPayDictDtos.isEmpty()) {
            mNetInter.getDictType(this, this, "1189", 2, "1189", "getDictPayTypeTag");
        } else {
            mPayPosition = checkPayPosition();
            new PayTypeBottomDialog(OpenBillActivity.this, mPayDictDtos, this, mPayPosition).createDialog();
        }
    }

    protected void openGoodsDialog() {
        if (mGoodsDictDtos.isEmpty()) {
            mNetInter.getDictType(this, this, "1188", 2, "1188", "getDictGoodsTypeTag");
        } else {
            mGoodsPosition = checkGoodsPosition();

            new GoodsTypeBottomDialog(OpenBillActivity.this, mGoodsDictDtos, this, mGoodsPosition).createDialog();
        }
    }

    /**
     * Returns the remembered selection if there is one. Otherwise it finds the entry whose numeric
     * dictCode equals the order's fcFlag, and if there is no match it returns the unchanged
     * position, normally -1.
     */
    protected int checkPayPosition() {
        if (mPayPosition > -1) {
            return mPayPosition;
        }
        if (mPayDictDtos.isEmpty()) {
            return mPayPosition;
        }
        if (mReceiveOrderDto.getFcFlag() >= 0) {
            for (int i = 0; i < mPayDictDtos.size(); i++) {
                // dictCode is parsed as an int, so a non-numeric code throws NumberFormatException
                // here.
                int dictCode = Integer.parseInt(mPayDictDtos.get(i).getDictCode());
                if (mReceiveOrderDto.getFcFlag() == dictCode) {
                    return i;
                }
            }
        }
        return mPayPosition;
    }

    /**
     * Returns the remembered selection, or finds the goods entry whose name equals the order's
     * item name. If no name matches, it falls back to the entry named "其他" and copies the item
     * name into that entry's remark.
     */
    protected int checkGoodsPosition() {
        if (mGoodsPosition > -1) {
            return mGoodsPosition;
        }
        if (mGoodsDictDtos.isEmpty()) {
            return mGoodsPosition;
        }
        if (TextUtils.isEmpty(mReceiveOrderDto.getExpressItemName())) {
            return mGoodsPosition;
        }
        for (int i = 0; i < mGoodsDictDtos.size(); i++) {
            if (mGoodsDictDtos.get(i).getDictName().equals(mReceiveOrderDto.getExpressItemName())) {
                return i;
            }
            // This also writes the fallback index into mGoodsPosition. It is returned only if the
            // loop finishes with no exact match, but the field keeps it either way.
            if ("其他".equals(mGoodsDictDtos.get(i).getDictName())) {
                mGoodsDictDtos.get(i).setRemark(mReceiveOrderDto.getExpressItemName());
                mGoodsPosition = i;
            }
        }
        return mGoodsPosition;
    }

    /**
     * Fills the order with fixed sample hall, sender, receiver and region code values.
     */
    protected void testOpen() {
        mReceiveOrderDto.setBusinessHallNo("11382");
        mReceiveOrderDto.setBusinessHallName("测试B网营业厅2");

        mReceiveOrderDto.setSenderProvince("110000");
        mReceiveOrderDto.setSenderProvinceName("北京");
        mReceiveOrderDto.setSenderCity("110100");
        mReceiveOrderDto.setSenderCityName("北京市");
        mReceiveOrderDto.setSenderCounty("110115");
        mReceiveOrderDto.setSenderCountyName("大兴区");
        mReceiveOrderDto.setSenderTown("110115900");
        mReceiveOrderDto.setSenderTownName("北京经济技术开发区");
        mReceiveOrderDto.setSenderAddress("示例路1号示例大厦1层");

        mReceiveOrderDto.setReceiverProvince("310000");
        mReceiveOrderDto.setReceiverProvinceName("上海市");
        mReceiveOrderDto.setReceiverCity("310100");
        mReceiveOrderDto.setReceiverCityName("上海市");
        mReceiveOrderDto.setReceiverCounty("310115");
        mReceiveOrderDto.setReceiverCountyName("浦东");
        mReceiveOrderDto.setReceiverTown("310115130");
        mReceiveOrderDto.setReceiverTownName("三林镇");
        mReceiveOrderDto.setReceiverAddress("示例路2号");

        mReceiveOrderDto.setSenderName("测试寄件人");
        mReceiveOrderDto.setSenderMobile("13800000000");
        mReceiveOrderDto.setSenderIdentityNum("110101199001010000");
        mReceiveOrderDto.setReceiverName("测试收件人");
        mReceiveOrderDto.setReceiverMobile("13800000000");
    }

    /**
     * Keeps the two option highlights and the order's delivery type in step with isEconomic: 5 for
     * economic, 6 for accurate.
     */
    protected void checkEconomic() {
        llEconomic.setSelected(isEconomic);
        llAccurate.setSelected(!isEconomic);
        mReceiveOrderDto.setDeliveryType(isEconomic ? 5 : 6);
    }


    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. It also copies
     * the reserve code, piece count, and any entered weight and volume into the order. Returns
     * true only when every check passes.
     */
    protected boolean validReceived() {

        if (mReceiveOrderDto == null) {
            mReceiveOrderDto = new ReceiveOrderDto();
        }
        // An empty reserve code is allowed; only a non-empty, badly formed one blocks submission.
        if (!TextUtils.isEmpty(et_reserve_ordernum.getText().toString().trim()) && !checkReserveCode(et_reserve_ordernum.getText().toString().trim())) {

            toast("您好，输入的单号不正确，请核对!", 0);
            return false;

        } else {

            if (!TextUtils.isEmpty(et_reserve_ordernum.getText().toString().trim())) {
                mReceiveOrderDto.setWayBillCodeReserve(StringUtil.removeUnderLine(et_reserve_ordernum.getText().toString().trim()));
            }
        }

        if (TextUtils.isEmpty(mReceiveOrderDto.getSenderName()) || TextUtils.isEmpty(mReceiveOrderDto.getSenderAllAddress())) {
            toast("请录入寄件人信息", 0);
            return false;
        }

        if (TextUtils.isEmpty(mReceiveOrderDto.getReceiverName()) || TextUtils.isEmpty(mReceiveOrderDto.getReceiverAllAddress())) {
            toast("请录入收件人信息", 0);
            return false;
        }

        if (TextUtils.isEmpty(mReceiveOrderDto.getExpressItemName())) {
            toast("请录入货物类型", 0);
            return false;
        }
        // The piece-count underline turns red on failure and is reset once the field has text.
        if (TextUtils.isEmpty(etSendGoodsNum.getText())) {
            toast("请录入商品件数", 0);
            showTip(lineSendGoodsNum, true);
            return false;
        } else {
            showTip(lineSendGoodsNum, false);
        }
        if (mReceiveOrderDto.getFcFlag() < 0) {
            toast("请选择支付方式", 0);
            return false;
        }
        // Payment type 2 makes weight and volume mandatory. For other types they are optional, but
        // are still range-checked when entered.
        boolean needWeightAndVolume = mReceiveOrderDto.getFcFlag() == 2;
        if (needWeightAndVolume && TextUtils.isEmpty(etSendGoodsWeight.getText())) {
            toast("请录入商品重量", 0);
            return false;
        }
        if (needWeightAndVolume && TextUtils.isEmpty(etSendGoodsVolume.getText())) {
            toast("请录入商品体积", 0);
            return false;
        }

        // Unparsable input leaves the value at 0, so it fails the "must be greater than 0" check
        // below instead of throwing.
        int num = 0;
        try {
            num = Integer.parseInt(etSendGoodsNum.getText().toString());
        } catch (Exception e) {
        }

        double weight = 0;
        try {
            weight = Double.parseDouble(etSendGoodsWeight.getText().toString());
        } catch (Exception e) {
        }
        double volume = 0;
        try {
            volume = Double.parseDouble(etSendGoodsVolume.getText().toString());
        } catch (Exception e) {
        }
        // The piece count must be between 1 and 5000. For example, "5001" fails here and "0" fails
        // the check above.
        if (num <= 0) {
            toast("商品件数必须大于0", 0);
            return false;
        }
        if (num > 5000) {
            toast("商品件数不能大于5000个", 0);
            return false;
        }
        mReceiveOrderDto.setExpressItemQty(num);

        // Weight must be greater than 0 and at most 26000 kg, and volume greater than 0 and at
        // most 123 cubic metres. Empty fields skip both checks and leave the order's values as
        // they were.
        if (!TextUtils.isEmpty(etSendGoodsWeight.getText())) {
            if (weight <= 0) {
                toast("商品重量必须大于0", 0);
                return false;
            }
            if (weight > 26000) {
                toast("商品重量不能大于26000kg", 0);
                return false;
            }
            mReceiveOrderDto.setGrossWeight(weight);
        }
        if (!TextUtils.isEmpty(etSendGoodsVolume.getText())) {
            if (volume <= 0) {
                toast("商品体积必须大于0", 0);
                return false;
            }
            if (volume > 123) {
                toast("商品体积不能大于123立方米", 0);
                return false;
            }
            mReceiveOrderDto.setGrossVolume(volume);
        }

        // The declared (insured) value, filled in on the value-added screen, is required for every
        // order.
        if(!mReceiveOrderDto.isAddPay()) {
            toast("请输入保价金额", 0);
            return false;
        }
        return true;
    }


    /**
     * The scan result is handled first and only fills the text field. The parcel branch below then
     * applies to any sub-screen that returned an order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8197 && resultCode == RESULT_OK) {

            // The code is cleaned with removeUnderLine before validation, so the text field shows
            // the cleaned form.
            String resultCodes = StringUtil.removeUnderLine(data.getExtras().getString("result"));
            if (checkReserveCode(resultCodes)) {

                et_reserve_ordernum.setText(resultCodes);
            } else {

                toast("您好，输入的单号不正确，请核对!", 0);
            }
        }

        // Only a successful result that carries an order replaces mReceiveOrderDto. A cancelled
        // sub-screen leaves the current order untouched.
        if (resultCode == RESULT_OK && data != null && data.getParcelableExtra("intent_parcel_receive") != null) {

            mReceiveOrderDto = data.getParcelableExtra("intent_parcel_receive");
            changeEdited(true);
            if (requestCode == 8195) {

                updateVolume();
                updateAddPay();
                updatePrice();

            } else if (requestCode == 8194) {

                updateReciveInfo();
                updatePay();
                checkSendContact(mReceiveOrderDto.getSenderMobile());
                // After an address change, price and arrival time are queried 300 ms later on this
                // thread's looper rather than at once. The collecting-money support check is sent
                // immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updatePrice();
                        updateTime();
                    }
                }, 300);

            } else if (requestCode == 8193) {

                updateVolume();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updatePrice();
                    }
                }, 300);
            }
        }
    }


    /**
     * Returns true only for a code that, after removeUnderLine, has at least ten characters, all
     * ASCII letters or digits, with both kinds present. For example "AB12345678" passes, while
     * "1234567890" and "ABCDEFGHIJ" fail.
     */
    private boolean checkReserveCode(String ReserveCode) {

        ReserveCode = StringUtil.removeUnderLine(ReserveCode);
        if (ReserveCode.matches(reserveCodeReg) && !ReserveCode.matches(reserveCodeRegNum) && !ReserveCode.matches(reserveCodeRegLetter)) {

            return true;


        } else {

            return false;

        }

    }

    public int getLayoutId() {
        return R.layout.bbusinesshalllib_open_bill_activity_layout;
    }

    /**
     * Hook called whenever the order changes. It does nothing here, so overriding it is the way to
     * react to edits.
     */
    public void changeEdited(boolean is) {

    }

    //----------update----------
    public void updateAddPay() {
        // The label reads "已填" once a declared value exists; otherwise it reminds the user that
        // the value is required.
        if (mReceiveOrderDto.isAddPay()) {
            tvSendGoodsAdds.setText("已填");
        } else {
            tvSendGoodsAdds.setText("保价金额必填");
        }
    }

    /**
     * Keeps the payment entry with code "0" consistent with the settle mode.
     */
    public void updatePay() {
        // A non-zero settle mode hides that entry (yn = -1). If it was the current choice, by
        // position or by fcFlag 0, the label is cleared and both the selection and fcFlag reset to
        // -1.
        if (mReceiveOrderDto.getSettleMode() != 0) {
            for (int i = 0; i < mPayDictDtos.size(); i++) {
                if (mPayDictDtos.get(i).getDictCode().equals("0")) {
                    mPayDictDtos.get(i).setYn(-1);
                    if (mPayPosition == i || mReceiveOrderDto.getFcFlag() == 0) {
                        tvSendPayChoice.setText("");
                        mPayPosition = -1;
                        mReceiveOrderDto.setFcFlag(-1);
                    }
                    break;
                }
            }
        } else {
            // Settle mode 0 shows the entry again and forgets the picker position. fcFlag is kept,
            // so checkPayPosition can find the choice again.
            for (int i = 0; i < mPayDictDtos.size(); i++) {
                if (mPayDictDtos.get(i).getDictCode().equals("0")) {
                    mPayDictDtos.get(i).setYn(1);
                    mPayPosition = -1;
                    break;
                }
            }
        }
    }

    /**
     * When the receiver has no mobile number, the receiver's phone is shown instead. The sender
     * line always uses the mobile number.
     */
    public void updateReciveInfo() {
        tvReceiverAddress.setText(mReceiveOrderDto.getReceiverAllAddress());
        if (!TextUtils.isEmpty(mReceiveOrderDto.getReceiverMobile())) {
            tvReceiverInfo.setText(mReceiveOrderDto.getReceiverName() + " " + mReceiveOrderDto.getReceiverMobile());
        } else {
            tvReceiverInfo.setText(mReceiveOrderDto.getReceiverName() + " " + mReceiveOrderDto.getReceiverPhone());
        }
        tvSenderAddress.setText(mReceiveOrderDto.getSenderAllAddress());
        tvSenderInfo.setText(mReceiveOrderDto.getSenderName() + " " + mReceiveOrderDto.getSenderMobile());
    }

    /**
     * Makes the volume row visible and shows the order's volume. Manual entry is allowed unless
     * package service is on, in which case the later block decides.
     */
    public void updateVolume() {
        if (mReceiveOrderDto.getPackageServiceOn() == 1) {
            layoutVolume.setVisibility(View.VISIBLE);
            enableVolumeInput(false);
        } else {
            layoutVolume.setVisibility(View.VISIBLE);
            enableVolumeInput(true);
        }
        double volume = mReceiveOrderDto.getGrossVolume();
        // Values below 1e-7 count as unset and show an empty field. Others use three decimals, so
        // 1.5 becomes "1.500".
        if (volume < 1e-7) {
            etSendGoodsVolume.setText("");
        } else {
            DecimalFormat df = new DecimalFormat("0.000");
            String strr = df.format(volume);
            etSendGoodsVolume.setText(strr);
        }
        // With package service on, manual volume is locked for payment type 2. For other types it
        // is open only when the order has no box items.
        if (mReceiveOrderDto.getPackageServiceOn() == 1) {
            if (mReceiveOrderDto.getFcFlag() == 2) {
                enableVolumeInput(false);
            } else {
                enableVolumeInput(mReceiveOrderDto.getLwbB2bBoxItems() == null || mReceiveOrderDto.getLwbB2bBoxItems().size() == 0);
            }
        }
    }

    /**
     * Besides toggling the text field, this adds or removes the icon and click listener on the
     * volume label, so VolumeEnteringActivity can be opened only while input is enabled.
     */
    public void enableVolumeInput(boolean enble) {
        etSendGoodsVolume.setEnabled(enble);
        if (enble) {
            Drawable drawableAdd = getResources().getDrawable(R.drawable.bbusinesshalllib_add_volume_icon);
            drawableAdd.setBounds(0, 0, drawableAdd.getMinimumWidth(), drawableAdd.getMinimumHeight());
            tvSendGoodsVolume.setCompoundDrawables(null, null, drawableAdd, null);
            tvSendGoodsVolume.setOnClickListener(this);
        } else {
            tvSendGoodsVolume.setCompoundDrawables(null, null, null, null);
            tvSendGoodsVolume.setOnClickListener(null);
        }
    }

    public void updateWeight() {
        double weight = mReceiveOrderDto.getGrossWeight();
        // Weights below 1e-7 show as empty; others use two decimals, so 3 becomes "3.00".
        if (weight < 1e-7) {
            etSendGoodsWeight.setText("");
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            String strr = df.format(weight);
            etSendGoodsWeight.setText(strr);
        }
    }

    /**
     * Needs both street addresses. Before querying, it copies the current field values into the
     * order, because FreightRequestDto is built from the order. The reply is shown by showPrice.
     */
    protected void updatePrice() {
        if (TextUtils.isEmpty(mReceiveOrderDto.getReceiverAddress()) || TextUtils.isEmpty(mReceiveOrderDto.getSenderAddress())) {
            return;
        }
        setValue();

        FreightRequestDto requestDto = new FreightRequestDto(mReceiveOrderDto);

        mNetInter.getFreight(this, this, requestDto);
    }

    /**
     * If the piece count does not parse, count, weight and volume are all stored as 0.
     */
    protected void setValue() {
        int num = 0;
        double weight = 0;
        double volume = 0;
        try {
            num = Integer.parseInt(etSendGoodsNum.getText().toString());
        } catch (Exception e) {
            mReceiveOrderDto.setExpressItemQty(num);
            mReceiveOrderDto.setGrossWeight(weight);
            mReceiveOrderDto.setGrossVolume(volume);
            return;
        }
        // Weight and volume share one try. If weight fails, volume stays 0 as well. If only volume
        // fails, the parsed weight is kept: weight "2.5" with empty volume stores 2.5 and 0.
        try {
            weight = Double.parseDouble(etSendGoodsWeight.getText().toString());
            volume = Double.parseDouble(etSendGoodsVolume.getText().toString());
        } catch (Exception e) {
        }
        mReceiveOrderDto.setExpressItemQty(num);
        mReceiveOrderDto.setGrossWeight(weight);
        mReceiveOrderDto.setGrossVolume(volume);
    }

    /**
     * Skipped until both street addresses exist. The aging reply is shown by showTime.
     */
    protected void updateTime() {
        if (TextUtils.isEmpty(mReceiveOrderDto.getReceiverAddress()) || TextUtils.isEmpty(mReceiveOrderDto.getSenderAddress())) {
            return;
        }
        CityAgingReqDto requestDto = new CityAgingReqDto(mReceiveOrderDto);
        mNetInter.queryAgingByAddress(this, this, requestDto);
    }

    //-----------on bottom click----------
    @Override
    public void onClick(int type, String contont, int position) {
        // Type 2 comes from the goods dialog, and its position is used directly. Any other type is
        // the payment dialog, whose position counts only visible entries.
        if (type == 2) {//商品品类
            tvChoiceGoodsType.setText(contont);
            mReceiveOrderDto.setExpressItemName(contont);
            mGoodsPosition = position;
        } else {//支付方式
            tvSendPayChoice.setText(contont);

            //跳过已隐藏的选项，将显示位置换算为列表下标
            for (int i = 0; i < mPayDictDtos.size(); i++) {
                // Each hidden entry (yn <= 0) before the target shifts position up by one, turning
                // the visible index into a list index. With [A shown, B hidden, C shown] and
                // position 1: index 1 is hidden, so position becomes 2, and index 2 (C) is chosen.
                if (mPayDictDtos.get(i).getYn() > 0) {
                    if (i == position) {
                        int fcFlag = Integer.parseInt(mPayDictDtos.get(i).getDictCode());
                        mReceiveOrderDto.setFcFlag(fcFlag);
                        mPayPosition = i;
                        break;
                    }
                } else {
                    position++;
                }
            }
        }
        changeEdited(true);
    }

    @Override
    public void editScan() {

        // The scanner's result returns with request code 8197 and is checked in onActivityResult.
        startActivityForResult(new Intent(this, CaptureActivity.class), 8197);
    }

    //----------net interface----------
    @Override
    public <T> void onSuccessCallBack(T object, String target) {
        // Responses are dispatched by the suffix of the target string, and each payload is cast to
        // a JSON String. An empty payload is ignored.
        super.onSuccessCallBack(object, target);

        if (target.endsWith("getDictGoodsTypeTag")) {//商品品类
            if (!TextUtils.isEmpty((String) object)) {
                try {
                    List<BasicDictDto> basicDictDto = null;
                    // The list is cleared before parsing, so a parse failure leaves it empty and
                    // the next picker tap requests the dictionary again.
                    mGoodsDictDtos.clear();
                    basicDictDto = JSON.parseArray((String) object, BasicDictDto.class);
                    mGoodsDictDtos.addAll(basicDictDto);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        } else if (target.endsWith("getDictPayTypeTag")) {//支付方式
            if (!TextUtils.isEmpty((String) object)) {
                try {
                    List<BasicDictDto> basicDictDto = null;
                    mPayDictDtos.clear();
                    basicDictDto = JSON.parseArray((String) object, BasicDictDto.class);
                    mPayDictDtos.addAll(basicDictDto);
                    // Reapplies the settle-mode rule as soon as the payment list exists, because
                    // the order may have arrived before the dictionary did.
                    updatePay();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        } else if (target.endsWith("getFreight")) {

            if (!TextUtils.isEmpty((String) object)) {
                try {
                    FreightRequestDto requestDto = JSON.parseObject((String) object, FreightRequestDto.class);
                    showPrice(requestDto);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        } else if (target.endsWith("queryAgingByAddress")) {

            if (!TextUtils.isEmpty((String) object)) {
                try {
                    CityAgingReqDto requestDto = JSON.parseObject((String) object, CityAgingReqDto.class);
                    showTime(requestDto);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        } else if (target.endsWith("createReceiveOrder")) { // 现场开单

            if (!TextUtils.isEmpty((String) object)) {
                try {
                    // The custom statistics event is sent only when not running on a PDA.
                    if (!BBusinesshalllibSpfsUtils.isPDA()) {

                        StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_Collect_FountWaybillSucces", null);
                    }
                    ReceiveOrderDto receiveOrderDto = JSON.parseObject((String) object, ReceiveOrderDto.class);
                    Intent intent = new Intent(this, OpenBillDetailActivity.class);
                    intent.putExtra("intent_parcel_receive", receiveOrderDto);
                    startActivity(intent);
                    // After a successful creation, the server's copy of the order is shown on the
                    // detail screen and this screen closes, so the form is never reused.
                    finish();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        } else if (target.endsWith("isSupportCollectingMoney")) {

            if (!TextUtils.isEmpty((String) object)) {
                try {
                    CollectingMoneyMessDto requestDto = JSON.parseObject((String) object, CollectingMoneyMessDto.class);
                    // If the sender does not support collecting money, any positive amount is
                    // cleared with a notice. The amount is always set to null in that case, even
                    // when it was already empty.
                    mReceiveOrderDto.setSupportCollectingMoney(requestDto.getSupportCollectingMoney());
                    if (requestDto.getSupportCollectingMoney() == 1) {
                        //可以填写代收金额
                    } else {
                        if (mReceiveOrderDto.getCollectingMoney() != null && mReceiveOrderDto.getCollectingMoney() > 0) {
                            dialogUtil.alert("寄件人暂未维护退款账号,代收货款金额被清0", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                            changeEdited(true);
                        }
                        mReceiveOrderDto.setCollectingMoney(null);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailureCallBack(String errorNo, String target) {
        // Freight, aging and contract failures are ignored, so the labels keep their last values.
        // Any target not listed falls through to the base class.
        if (target.endsWith("getFreight") || target.endsWith("queryAgingByAddress") || target.endsWith("getValidContract")) {
            // 这些请求失败时不做处理
        } else if (target.endsWith("isSupportCollectingMoney")) {
            // A failed support check is treated the same as "not supported": support is set to 0
            // and any collecting-money amount is cleared.
            mReceiveOrderDto.setSupportCollectingMoney(0);
            if (mReceiveOrderDto.getCollectingMoney() != null && mReceiveOrderDto.getCollectingMoney() > 0) {
                dialogUtil.alert("寄件人暂未维护退款账号,代收货款金额被清0", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
                changeEdited(true);
            }
            mReceiveOrderDto.setCollectingMoney(null);
        } else {
            super.onFailureCallBack(errorNo, target);
        }
    }

    public void showPrice(FreightRequestDto requestDto) {
        if (requestDto != null) {

            // Both estimated fees are formatted with two decimals through priceContent.
            String economicPrice = String.format(priceContent, requestDto.getEconomicFee());
            String accuaratePrice = String.format(priceContent, requestDto.getAccurateFee());
            tvEconomicPrice.setText(economicPrice);
            tvAccuratePrice.setText(accuaratePrice);

        }
    }

    public void showTime(CityAgingReqDto requestDto) {
        if (requestDto != null) {


            if (requestDto.getEconomicDate() != null) {
                // Each date is formatted separately and only if present, so a null date leaves
                // that option's label unchanged.
                String time = BBusinesshalllibUtils.makeLovelyDate(requestDto.getEconomicDate());
                String economicTime = String.format(economicContent, time);
                tvEconomicDetail.setText(economicTime);
            }
            if (requestDto.getAccurateDate() != null) {
                String time2 = BBusinesshalllibUtils.makeLovelyDate(requestDto.getAccurateDate());
                String accurateTime = String.format(accurateContent, time2);
                tvAccurateDetail.setText(accurateTime);
            }
        }
    }


    /**
     * Only orders with an editable sender and a non-empty mobile number ask the server whether
     * collecting money is supported.
     */
    public void checkSendContact(String mobile) {
        if (!mReceiveOrderDto.isEditSender()) {
            return;
        }
        if (!TextUtils.isEmpty(mobile)) {
            mNetInter.isSupportCollectingMoney(this, this, mobile);
        }
    }

    //标红或恢复输入框下划线
    private void showTip(View view, boolean show) {
        if (show) {
            view.setBackgroundColor(Color.parseColor("#D5261F"));
        } else {
            view.setBackgroundColor(Color.parseColor("#D9D9D9"));
        }
    }


    //------------text watcher----------
    class MyTextWatcher implements TextWatcher {
        /**
         * The maximum number of digits allowed after the decimal point, enforced in onTextChanged.
         */
        protected int digits = 2;
        protected EditText editText;

        public MyTextWatcher(EditText txt) {
            this.editText = txt;
        }

        public MyTextWatcher(EditText txt, int sss) {
            this.editText = txt;
            this.digits = sss;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public MyTextWatcher setDigits(int digit) {
            this.digits = digit;
            return this;
        }

        @Override
        public void afterTextChanged(Editable edt) {
        }

        @Override
        public void onTextChanged(CharSequence edt, int i, int i1, int i2) {
            // Calls setText inside onTextChanged, which fires this watcher again on the corrected
            // text. Each rule leaves text that no longer triggers it, so the recursion ends.
            changeEdited(true);
            //限制小数点之后的显示位数
            if (edt.toString().contains(".")) {
                // With digits 2, "12.345" has three digits after the point at index 2, so it is
                // cut to "12.34" and the cursor moves to the end.
                if (edt.length() - 1 - edt.toString().indexOf(".") > digits) {
                    edt = edt.toString().subSequence(0, edt.toString().indexOf(".") + digits + 1);
                    editText.setText(edt);
                    editText.setSelection(edt.length());
                }
            }
            //以小数点开始时补0
            if (edt.toString().trim().substring(0).equals(".")) {
                // A lone "." becomes "0." with the cursor after the point.
                edt = "0" + edt;
                editText.setText(edt);
                editText.setSelection(2);
            }
            //限制输入重复的0
            if (edt.toString().startsWith("0") && edt.toString().trim().length() > 1) {
                // A leading zero followed by anything but a point is reduced to just "0". For
                // example, typing "05" leaves "0", while "0.5" is kept.
                if (!edt.toString().substring(1, 2).equals(".")) {
                    editText.setText(edt.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
        }
    }

}
