/*
 * Shows a set of air transport bills passed in under the "transList" extra and lets the user
 * register their dispatch against a master waybill: waybill number, cargo type, flight, airport
 * pair, planned takeoff date, piece count, weights, remark and photos. onCreate runs initView,
 * initData and setListener in that order. initData copies the bills into allBills, shows a
 * collapsed subset through displayBills and the list adapter, prefills the form from the first
 * shown bill, and asks the server for the flight's airports. Server replies arrive in
 * onSuccessCallBack and onFailureCallBack, keyed by the suffix of the service method name. On
 * confirm, photos are uploaded first when present and the handler then calls submitDepartInfo;
 * otherwise it is called directly.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.device.DPIUtil;
import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.adapter.SendGoodsRegisterDetailListAdapter;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirDepartInfoParam;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirPortDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.BasicDictDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.airlineexpress.utils.AirlineExpressDialogUtil;
import com.jd.mrd.jdhelp.airlineexpress.view.AirplaneDialog;
import com.jd.mrd.jdhelp.airlineexpress.view.DateTimePickerDialog;
import com.jd.mrd.jdhelp.airlineexpress.view.EditDelText;
import com.jd.mrd.jdhelp.airlineexpress.view.flowlayout.ChooseFlowDialog;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.SwipeMenu;
import com.jd.mrd.jdhelp.base.view.SwipeMenuCreator;
import com.jd.mrd.jdhelp.base.view.SwipeMenuItem;
import com.jd.mrd.jdhelp.base.view.SwipeMenuListView;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;
import com.jd.mrd.scan.CaptureActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 航空快递发货登记详情页面
 */
public class SendGoodsRegisterDetailActivity extends AirlineBaseActivity implements AirplaneDialog.OnReturnItemBeanListener,ChooseFlowDialog.OnReturnItemBeanListener {
    //图片上传
    private PhotoSelectUploadUtils photoUploadUtils;
    //头部返回按钮
    private LinearLayout titleBackLayout;
    /**
     * Exactly one of these two toggles is visible at a time, set by showCollapsedList and
     * showExpandedList. The swipe-delete handler reads closeAllLayout's visibility to learn which
     * mode the list is in.
     */
    private LinearLayout openAllLayout;
    private LinearLayout closeAllLayout;
    private TextView openAllNumText;
    private TextView closeAllNumText;
    /**
     * Swipe list of the bills in displayBills; each row gets a single delete item from
     * setupSwipeMenu.
     */
    private SwipeMenuListView transbillListView;
    /**
     * Master waybill input; a text watcher keeps a '-' at index 3, and checkTransbillCode
     * validates the text before any query or submit.
     */
    private EditDelText mainTransbillNoEdit;
    private ImageView scanImage;
    private RelativeLayout goodsTypeSelectLayout;
    private TextView goodsTypeText;
    private EditDelText flightNumberEdit;
    /**
     * Shows "begin-end" airport names. Validation needs this text and the airPort field to both be
     * set, so the text alone is not enough.
     */
    private TextView flightAirportText;
    private RelativeLayout airportInfoSelectLayout;
    private TextView takeoffTimeText;
    private EditDelText sendCountEdit;
    private EditDelText sendRealWeightEdit;
    private EditDelText sendChargedWeightEdit;
    private EditText remarkEdit;
    private TextView remarkNumText;
    private Button confirmButton;

    /**
     * Receives displayBills through setItems after every change to that list.
     */
    private SendGoodsRegisterDetailListAdapter listAdapter;
    //扫描请求码
    private final int scanRequestCode = 1101;
    /**
     * The rows actually shown. In collapsed mode it holds at most the first two entries of
     * allBills; in expanded mode it holds all of them. Either way it is a prefix of allBills, so
     * one position indexes both lists. initData and the airport reply read displayBills.get(0), so
     * at least one bill is expected.
     */
    private List<AirTransportBillDto> displayBills = new ArrayList<AirTransportBillDto>();
    /**
     * Full bill list from the intent. It feeds the piece total, the transbill codes sent on submit
     * and the list returned on back.
     */
    private List<AirTransportBillDto> allBills = new ArrayList<AirTransportBillDto>();
    /**
     * Chosen airport pair. It is set by a single-result airport reply, by matching the first
     * bill's node codes, or by a dialog pick. While it is null, validateSubmitForm refuses to
     * submit.
     */
    private AirPortDto airPort;
    /**
     * Cargo type code from onDictSelected; submitDepartInfo sends it as is.
     */
    private Integer cargoTypeCode;
    private AirplaneDialog airplaneDialog;
    private ChooseFlowDialog goodsTypeDialog;

    /**
     * The order matters: initData uses the views and adapter created in initView. Listeners are
     * added last, so the text prefilled in initData does not pass through the text watchers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airline_express_sendgoodsregister_detail);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    /**
     * Binds every view and attaches the adapter before setupSwipeMenu configures the same list
     * view. Only the goods type dialog is created here; the airport dialog is built in initData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("发货登记详情");
        titleBackLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
        openAllLayout = (LinearLayout) findViewById(R.id.lv_openall);
        closeAllLayout = (LinearLayout) findViewById(R.id.lv_closeall);
        openAllNumText = (TextView) findViewById(R.id.tv_openall_num);
        closeAllNumText = (TextView) findViewById(R.id.tv_close_num);
        transbillListView = (SwipeMenuListView) findViewById(R.id.lv_transbillcode_list);
        mainTransbillNoEdit = (EditDelText) findViewById(R.id.et_main_transbill_no);
        scanImage = (ImageView) findViewById(R.id.iv_scan);
        goodsTypeSelectLayout = (RelativeLayout) findViewById(R.id.rv_goods_type_select);
        goodsTypeText = (TextView) findViewById(R.id.tv_good_type);
        flightNumberEdit = (EditDelText) findViewById(R.id.et_flight_number);
        flightAirportText = (TextView) findViewById(R.id.tv_flight_airport);
        airportInfoSelectLayout = (RelativeLayout) findViewById(R.id.rv_airport_info_select);
        takeoffTimeText = (TextView) findViewById(R.id.tv_takeoff_time);
        sendCountEdit = (EditDelText) findViewById(R.id.et_sendgoods_num);
        sendRealWeightEdit = (EditDelText) findViewById(R.id.et_sendgoods_weight);
        sendChargedWeightEdit = (EditDelText) findViewById(R.id.et_charging_goods_weight);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        remarkNumText = (TextView) findViewById(R.id.tv_remark_num);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        //初始化Adapter
        listAdapter = new SendGoodsRegisterDetailListAdapter(this);
        transbillListView.setAdapter(listAdapter);
        setupSwipeMenu();
        goodsTypeDialog = new ChooseFlowDialog(this);
    }


    /**
     * The handler passed to PhotoSelectUploadUtils is the one at the end of this class, so upload
     * results come back as messages there.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //图片上传控件
        photoUploadUtils = new PhotoSelectUploadUtils(this,handler,4,R.id.gv_imageList,
                R.drawable.add_image, !CommonBase.isDevelopMode(),true,ExcepetionRegisterActivity.buildPassportParams(SendGoodsRegisterDetailActivity.this));
        // Registering this activity as listener routes a picked airport pair to onAirPortSelected.
        airplaneDialog = new AirplaneDialog(this);
        airplaneDialog.setOnReturnItemBeanListener(this);
        allBills.clear();
        if (getIntent() != null){
            Bundle bundle = getIntent().getExtras();
            if (bundle != null){
                // getParcelableArrayList returns null when the key is absent, hence the null check
                // before copying.
                ArrayList<AirTransportBillDto> tmpList= bundle.getParcelableArrayList("transList");
                if (tmpList !=null){
                    allBills.addAll(tmpList);
                }
            }
        }
        // This must run before the displayBills.get(0) reads below, because it fills displayBills.
        // In collapsed mode displayBills.get(0) is allBills.get(0), so the defaults come from the
        // first bill passed in.
        showCollapsedList();
        // Prefills the piece count with the sum of all bills' received amounts, not only the shown
        // ones.
        sendCountEdit.setText(getTotalCargoAmount()+"");
        // A null takeoff time leaves the date field empty; formatDate would return "" anyway.
        if (displayBills.get(0).getTakeOffTime() != null){
            takeoffTimeText.setText(formatDate(displayBills.get(0).getTakeOffTime()));
        }
        flightNumberEdit.setText(displayBills.get(0).getFlightNumber());
        // Shows the airport names from the bill right away. The airport request below may later
        // change airPort, or clear this text on failure.
        flightAirportText.setText(displayBills.get(0).getBeginNodeName()+"-"+displayBills.get(0).getEndNodeName());
        //查询当前航班号的起落机场信息
        AirlineexpressRequest.getAirPortListByFlightNumber(this,flightNumberEdit.getText().toString(),this);
    }

    @Override
    public void setListener() {
        titleBackLayout.setOnClickListener(this);
        openAllLayout.setOnClickListener(this);
        closeAllLayout.setOnClickListener(this);
        mainTransbillNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is left alone, so clearing the field never triggers a rewrite.
                if(s==null||s.length()==0){
                    return;
                }
                //除第4位外去掉所有'-'，并在第4位补'-'
                StringBuilder sb = new StringBuilder();
                // Drops every '-' except one at index 3 of the input. Once the output reaches four
                // characters without a trailing '-', a '-' is inserted before the fourth
                // character. Example: typing "1234" appends '4' to "123", giving "1234", which
                // becomes "123-4".
                for (int i = 0; i < s.length(); i++) {
                    if(i != 3 && s.charAt(i)=='-'){
                        continue;
                    }
                    sb.append(s.charAt(i));
                    if(sb.length() == 4&& sb.charAt(sb.length()-1)!='-'){
                        sb.insert(sb.length()-1,'-');
                    }
                }
                // Rewrites only when the text changed. setText re-enters onTextChanged, and on
                // that second pass the text already matches, so the recursion stops there.
                if(!sb.toString().equals(s.toString())){
                    // Places the cursor after the edit. Example: with "123" and '4' typed at start
                    // 3 (before 0), the result is "123-4" with '-' at index 3, so index goes from
                    // 4 to 5, just after the '4'. Deleting the '-' of "123-45" (start 3, before 1)
                    // rebuilds "123-45" with index 3, so the cursor sits before the dash.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == '-') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    mainTransbillNoEdit.setText(sb.toString());
                    // Clamps the cursor because index can run past the end of the rebuilt text.
                    mainTransbillNoEdit.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On Done, an empty field shows a prompt; otherwise the code is validated
        // (checkTransbillCode shows its own message) and, only if valid, queried. Returning false
        // lets the default Done handling continue.
        mainTransbillNoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_DONE){
                    String mainTransbillNo = mainTransbillNoEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(mainTransbillNo)){
                        toast("请输入主运单号",Toast.LENGTH_SHORT);
                    }else {
                        if(checkTransbillCode(mainTransbillNo)){
                            queryTransbillInfo(mainTransbillNo);
                        }
                    }
                }
                return false;
            }
        });
        // Losing focus validates and queries without the empty check; an empty field fails the
        // 12-character length test and gets the format toast.
        mainTransbillNoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus==false){
                    String mainTransbillNo = mainTransbillNoEdit.getText().toString().trim();
                    if(checkTransbillCode(mainTransbillNo)){
                        queryTransbillInfo(mainTransbillNo);
                    }
                }
            }
        });
        // On Done, clears the shown airport names and re-queries airports for the new flight
        // number. Until the reply or a dialog pick restores the text, validation fails on the
        // empty airport text.
        flightNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_DONE){
                    String flightNo = flightNumberEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(flightNo)){
                        toast("请输入航班号",Toast.LENGTH_SHORT);
                    }else{
                        flightAirportText.setText("");
                        AirlineexpressRequest.getAirPortListByFlightNumber(SendGoodsRegisterDetailActivity.this,flightNo,SendGoodsRegisterDetailActivity.this);
                    }
                }
                return false;
            }
        });
        // Done with a non-empty count moves focus on to the real weight field.
        sendCountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_DONE){
                    String sendCount = sendCountEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(sendCount)){
                        toast("发货件数不能为空且必须大于0!",Toast.LENGTH_SHORT);
                    }else {
                        sendRealWeightEdit.requestFocus();
                    }
                }
                return false;
            }
        });
        // Clears the field when its first character parses as 0. Example: typing "0" empties it at
        // once, while "20" is kept. A first character that is not a digit makes parseInt throw;
        // the exception is printed and the text is kept. The inner setText("") re-enters this
        // watcher with empty text, which does nothing.
        sendCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    if(!(sendCountEdit.getText().toString().length()>0)){

                    }else {
                        int valuei=Integer.parseInt(sendCountEdit.getText().toString().substring(0,1));
                        if(valuei==0){
                            sendCountEdit.setText("");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same leading-zero rule as the piece count, applied to the real weight field.
        sendRealWeightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    if(!(sendRealWeightEdit.getText().toString().length()>0)){

                    }else {
                        int valuei=Integer.parseInt(sendRealWeightEdit.getText().toString().substring(0,1));
                        if(valuei==0){
                            sendRealWeightEdit.setText("");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same leading-zero rule, applied to the charged weight field.
        sendChargedWeightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    if(!(sendChargedWeightEdit.getText().toString().length()>0)){

                    }else {
                        int valuei=Integer.parseInt(sendChargedWeightEdit.getText().toString().substring(0,1));
                        if(valuei==0){
                            sendChargedWeightEdit.setText("");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Done with a non-empty real weight moves focus on to the charged weight field.
        sendRealWeightEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_DONE){
                    String sendCount = sendRealWeightEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(sendCount)){
                        toast("实际重量不能为空且必须大于0!",Toast.LENGTH_SHORT);
                    }else {
                        sendChargedWeightEdit.requestFocus();
                    }
                }
                return false;
            }
        });

        scanImage.setOnClickListener(this);
        goodsTypeSelectLayout.setOnClickListener(this);
        // Shows the remark length after trimming, so leading and trailing spaces are not counted:
        // "  ab " shows 2.
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                remarkNumText.setText(String.valueOf(s.toString().trim().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        airportInfoSelectLayout.setOnClickListener(this);
        takeoffTimeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 折叠运单号列表
     */
    private void showCollapsedList(){
        // Rebuilds displayBills from allBills; the label always shows the full count. Example:
        // with 3 bills the list shows the first 2 under "(3)"; with 2 or fewer it shows them all.
        displayBills.clear();
        openAllLayout.setVisibility(View.VISIBLE);
        closeAllLayout.setVisibility(View.GONE);
        openAllNumText.setText("展开全部("+allBills.size()+")");
        if(allBills.size()>2){
            displayBills.add(allBills.get(0));
            displayBills.add(allBills.get(1));
        }else {
            displayBills.addAll(allBills);
        }
        listAdapter.setItems(displayBills);
    }

    /**
     * 展开运单号列表
     */
    private void showExpandedList(){
        // Shows every bill and switches the toggle to the collapse label, again with the full
        // count.
        displayBills.clear();
        openAllLayout.setVisibility(View.GONE);
        closeAllLayout.setVisibility(View.VISIBLE);
        closeAllNumText.setText("合并全部("+allBills.size()+")");
        displayBills.addAll(allBills);
        listAdapter.setItems(displayBills);
    }

    /**
     * Sums getReceiveCargoAmount over all bills; an empty list gives 0. Example: amounts 3 and 5
     * give 8.
     */
    private int getTotalCargoAmount(){
        int sum=0;
        for (AirTransportBillDto bill : allBills) {
            sum = sum + bill.getReceiveCargoAmount();
        }
        return  sum;
    }

    /**
     * 设置侧滑
     */
    private void setupSwipeMenu(){
        // Each row gets one delete item with a white background, a delete icon and a width of 100
        // dp converted to pixels.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#FFFFFFFF")));
                deleteItem.setWidth(DPIUtil.dip2px(SendGoodsRegisterDetailActivity.this,100.0F));
                deleteItem
                        .setIcon(R.drawable.airlineexpress_delete_no_circle);
                menu.addMenuItem(deleteItem);
            }
        };
        transbillListView.setMenuCreator(creator);
        // position is the row's index in displayBills. Because displayBills is a prefix of
        // allBills, removing that index from both lists removes the same bill.
        transbillListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                AirlineExpressDialogUtil.showDialog(SendGoodsRegisterDetailActivity.this,"提示","确定删除此单么？","确定","取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Deleting the only shown row returns displayBills, now empty, as
                                // "transList" and closes the screen.
                                if(displayBills.size()==1){
                                    allBills.remove(position);
                                    displayBills.remove(position);
                                    Intent intent = new Intent();
                                    intent.putParcelableArrayListExtra("transList", (ArrayList<? extends Parcelable>) displayBills);
                                    setResult(RESULT_OK,intent);
                                    SendGoodsRegisterDetailActivity.this.finish();
                                }else {
                                    allBills.remove(position);
                                    displayBills.remove(position);
                                    // In expanded mode both lists shrink in step, so only the
                                    // label needs updating.
                                    if(closeAllLayout.getVisibility()==View.VISIBLE){
                                        closeAllNumText.setText("合并全部("+allBills.size()+")");
                                    }else {
                                        openAllNumText.setText("展开全部("+allBills.size()+")");
                                        if(allBills.size()>=2){
                                            displayBills.add(allBills.get(1));
                                        }
                                    }
                                    listAdapter.setItems(displayBills);
                                    // Recomputes the prefilled piece count from the remaining
                                    // bills, overwriting any manual edit.
                                    sendCountEdit.setText(getTotalCargoAmount()+"");
                                }
                            }
                        },null);
                return false;
            }
        });
    }

    /**
     * Stores the numeric code that submitDepartInfo sends; validation checks only the displayed
     * name.
     */
    @Override
    public void onDictSelected(BasicDictDto dict) {
        cargoTypeCode = Integer.valueOf(dict.getDictCode());
        goodsTypeText.setText(dict.getDictName());
    }

    /**
     * Only RESULT_OK results are handled. The scan request code is handled here; any other code
     * goes to the photo helper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == scanRequestCode) {
                if(data!=null){
                    Bundle bundle = data.getExtras();
                    // The scanner returns its text under "result"; an empty result is ignored.
                    String scanResult = bundle.getString("result");
                    if (!TextUtils.isEmpty(scanResult)){
                        //通过扫描获取到主运单号
                        mainTransbillNoEdit.setText(scanResult);
                        // Setting the text passes through the dash-formatting watcher. Validation
                        // and the query then use the raw scan result, not the reformatted field.
                        mainTransbillNoEdit.clearFocus();
                        if(checkTransbillCode(scanResult)){
                            queryTransbillInfo(scanResult);
                        }
                    }
                }
            }else{
                //图片上传
                photoUploadUtils.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    /**
     * Dispatches clicks by view id. The airport dialog opens only for multi-pair lists, the date
     * picker writes into the takeoff field, and confirm runs validateSubmitForm before asking for
     * confirmation.
     */
    @Override
    public void onClick(View v) {
        // Returns all bills to the caller with RESULT_OK, the same as onBackPressed.
        if(v.getId()==R.id.lv_bar_titel_back){
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("transList", (ArrayList<? extends Parcelable>) allBills);
            setResult(RESULT_OK,intent);
            finish();
        }else if(v.getId()==R.id.lv_openall){
            showExpandedList();
        }else if(v.getId()==R.id.lv_closeall){
            showCollapsedList();
        }else if(v.getId()==R.id.iv_scan){
            //打开扫码
            Intent intent = new Intent(this, CaptureActivity.class);
            // The result comes back in onActivityResult under this request code.
            startActivityForResult(intent,scanRequestCode);
        }else if(v.getId()==R.id.rv_goods_type_select){
            //选择货物类型
            AirlineexpressRequest.getDictList(this,"3",3,"1209",this);
        }else if(v.getId()==R.id.rv_airport_info_select){
            //选择起落机场信息
            if(airplaneDialog.getAirPortList().size()>1){
                // Opens only when the last airport reply held more than one pair; a single pair
                // was already applied in onSuccessCallBack.
                airplaneDialog.show();
            }
        }else if(v.getId()==R.id.tv_takeoff_time){
            //选择计划起飞日期
            DateTimePickerDialog dtp=new DateTimePickerDialog(this);
            dtp.showDatePicker(takeoffTimeText,1);
        }else if(v.getId()==R.id.btn_confirm) {
            //货物登记
            //必须要求填写，主运单号、货物类型、航班号、起落机场信息、计划起飞日期、发货件数、实际重量、计费重量
            if(validateSubmitForm()){
                AirlineExpressDialogUtil.showDialog(SendGoodsRegisterDetailActivity.this,"提示","\n是否确认发货?", "确认", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // With photos present, submission waits: a progress dialog shows
                                // while everything re-uploads, and the handler calls
                                // submitDepartInfo once URLs exist. Without photos, submission
                                // happens now.
                                if (photoUploadUtils.getImageCount() > 0) {
                                    NetworkConstant.getDialog().showDialog(SendGoodsRegisterDetailActivity.this);
                                    photoUploadUtils.reuploadAll();
                                } else {
                                    submitDepartInfo();
                                }

                            }
                        },
                        null);
            }
        }
    }

    /**
     * Stores the pick for submission and shows its names, replacing any default chosen from the
     * airport reply.
     */
    @Override
    public void onAirPortSelected(AirPortDto airPort) {
        this.airPort = airPort;
        flightAirportText.setText(airPort.getBeginNodeName()+"-"+airPort.getEndNodeName());
    }

    /**
     * Same result as the title back button: all remaining bills under "transList" with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("transList", (ArrayList<? extends Parcelable>) allBills);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Formats as yyyy-MM-dd in the default time zone; null gives "". A new formatter is built on
     * each call.
     */
    public String formatDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (date == null){
            return "";
        }
        return sdf.format(date);
    }

    /**
     * Parses yyyy-MM-dd to local midnight. On failure it prints the exception and returns null.
     */
    public Date parseDate(String s){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = null;
        try {
            dt = format.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }
    /**
     * Accepts today or any later day. Today is matched by string equality first, because today's
     * midnight is already before now. A later day parses to a midnight after now, giving true. A
     * past day gives false, as does empty input.
     */
    public boolean isDateNotBeforeToday(String date){
        if(TextUtils.isEmpty(date)){
            return false;
        }
        Date date1 = parseDate(date);
        Date date2 = new Date();
        if (formatDate(date2).equals(date)){
            return true;
        }
        if (date2.before(date1)){
            return true;
        }
        return false;
    }

    /**
     * Collects codes in allBills order, keeping duplicates; this list is sent with the submission.
     */
    private List<String> getTransbillCodes(){
        List<String> codeList = new ArrayList<>();
        for (AirTransportBillDto bill : allBills) {
            codeList.add(bill.getTransbillCode());
        }
        return codeList;
    }

    /**
     * Checks fields in form order and stops at the first failure, each with its own toast. Focus
     * moves to the failing field where it is an input. Count and weights are only checked for
     * being non-empty here, and their number parsing happens in submitDepartInfo.
     */
    private boolean validateSubmitForm(){
        if(!checkTransbillCode(mainTransbillNoEdit.getText().toString().trim())){
            return false;
        }
        if(TextUtils.isEmpty(mainTransbillNoEdit.getText().toString().trim())){
            toast("主运单号不能为空!",Toast.LENGTH_SHORT);
            mainTransbillNoEdit.requestFocus();
            return false;
        }

        if(TextUtils.isEmpty(goodsTypeText.getText().toString().trim())){
            toast("请选择货物类型!",Toast.LENGTH_SHORT);
            return false;
        }
        if(TextUtils.isEmpty(flightNumberEdit.getText().toString().trim())){
            toast("航班号不能为空!",Toast.LENGTH_SHORT);
            flightNumberEdit.requestFocus();
            return false;
        }
        if(airPort == null || TextUtils.isEmpty(flightAirportText.getText().toString().trim())){
            toast("请选择起落机场!",Toast.LENGTH_SHORT);
            return false;
        }
        if(TextUtils.isEmpty(takeoffTimeText.getText().toString().trim()) || !isDateNotBeforeToday(takeoffTimeText.getText().toString().trim())){
            toast("请选择计划起飞日期且不能早于今日!",Toast.LENGTH_SHORT);
            return false;
        }
        if(TextUtils.isEmpty(sendCountEdit.getText().toString().trim())){
            toast("发货件数不能为空且必须大于0!",Toast.LENGTH_SHORT);
            sendCountEdit.requestFocus();
            return false;
        }

        if(TextUtils.isEmpty(sendRealWeightEdit.getText().toString().trim())){
            toast("实际重量不能为空且必须大于0!",Toast.LENGTH_SHORT);
            sendRealWeightEdit.requestFocus();
            return false;
        }

        if(TextUtils.isEmpty(sendChargedWeightEdit.getText().toString().trim())){
            toast("计费重量不能为空且必须大于0!",Toast.LENGTH_SHORT);
            sendChargedWeightEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 检查单号合法性
     */
    public boolean checkTransbillCode(String transbillcode){
        // Accepts only 12-character codes whose characters 4 to 10 parse to an int whose remainder
        // mod 7 equals the int parsed from character 11. Index 3 is not read; the watcher keeps a
        // '-' there. Example: "123-12345675" is accepted, because 1234567 % 7 = 5. Every failure
        // shows the same format toast.
        if(transbillcode.length()==12){
            String tmb=transbillcode.substring(4, 11);
            String codeend=transbillcode.substring(11);
            try {
                if(Integer.parseInt(tmb)%7 == Integer.parseInt(codeend)){
                    return true;
                }else {
                    toast( "主运单号格式有误",Toast.LENGTH_SHORT);
                }
            } catch (NumberFormatException e) {
                toast( "主运单号格式有误",Toast.LENGTH_SHORT);
            }
        }else{
            toast( "主运单号格式有误",Toast.LENGTH_SHORT);
        }
        return false;
    }

    /**
     * Builds the submission from the form fields, the selected airPort and every code in allBills.
     * airPort is dereferenced directly because validateSubmitForm has already required it.
     */
    private void submitDepartInfo(){
        AirDepartInfoParam departInfoParam = new AirDepartInfoParam();
        departInfoParam.setTplBillCode(mainTransbillNoEdit.getText().toString().trim());
        departInfoParam.setFlightNumber(flightNumberEdit.getText().toString().trim());
        // The date comes from the takeoff text, which validation has already confirmed parses as
        // today or later.
        departInfoParam.setFlightDate(parseDate(takeoffTimeText.getText().toString().trim()));
        departInfoParam.setBeginNodeCode(airPort.getBeginNodeCode());
        departInfoParam.setEndNodeCode(airPort.getEndNodeCode());
        departInfoParam.setDepartCargoType(cargoTypeCode);
        departInfoParam.setDepartCargoAmount(Integer.valueOf(sendCountEdit.getText().toString().trim()));
        departInfoParam.setDepartCargoRealWeight(Double.valueOf(sendRealWeightEdit.getText().toString().trim()));
        departInfoParam.setDepartCargoChargedWeight(Double.valueOf(sendChargedWeightEdit.getText().toString().trim()));
        departInfoParam.setDepartRemark(remarkEdit.getText().toString().trim());
        departInfoParam.setTransbillCodes(getTransbillCodes());
        // Stamps the operation time in epoch milliseconds on the device clock.
        departInfoParam.setOperateTime(System.currentTimeMillis());
        // Empty when no photos were added; after an upload, it holds the URLs that made the
        // handler proceed.
        departInfoParam.imgs = photoUploadUtils.getUploadedUrls();
        // The reply is handled by the submitAirDepartInfo branch of onSuccessCallBack.
        AirlineexpressRequest.submitAirDepartInfo(this,departInfoParam,this);
    }

    /**
     * 查询运单信息
     */
    public void queryTransbillInfo(String mainTransid){
        // Sends the master waybill code to the server. A success reply changes nothing here; a
        // failure selects the field's text for re-entry.
        AirBillCondtionDto billCondtionDto = new AirBillCondtionDto();
        billCondtionDto.setBillCode(mainTransid);
        AirlineexpressRequest.checkTplBillCode(this,billCondtionDto,this);
    }


    /**
     * Dispatches on the service name suffix. Empty data in the dictionary or airport replies is
     * ignored silently.
     */
    @Override
    public <T> void onSuccessCallBack(T t, String serviceMethodName) {
        super.onSuccessCallBack(t, serviceMethodName);
        if(serviceMethodName.endsWith("checkTplBillCode")){
            //调用检查单号接口返回
        }else if(serviceMethodName.endsWith("getDictList")){
            // Shows the dialog first, then fills it with the dictionary list and routes the pick
            // to onDictSelected.
            JDBusinessCodeBean jdBusinessCodeBean = (JDBusinessCodeBean)t;
            if( jdBusinessCodeBean.getData()==null || ((List)jdBusinessCodeBean.getData()).isEmpty()){
                //暂无数据
            }else{
                //显示货物类型
                goodsTypeDialog.show();
                goodsTypeDialog.setTitleText( "货物类型");
                goodsTypeDialog.setDictList((List)jdBusinessCodeBean.getData());
                goodsTypeDialog.setOnReturnItemBeanListener(this);
            }
        }else if(serviceMethodName.endsWith("getAirPortListByFlightNumber")){
            JDBusinessCodeBean jdBusinessCodeBean = (JDBusinessCodeBean)t;
            if( jdBusinessCodeBean.getData()==null || ((List)jdBusinessCodeBean.getData()).isEmpty()){
                //暂无数据
            }else{
                // The dialog always gets the new list, so a later click on the airport row can
                // show it.
                List airTransPortList =(List<AirPortDto>)jdBusinessCodeBean.getData();
                //显示机场信息
                airplaneDialog.setAirPortList(airTransPortList);
                // A single pair is adopted and shown without opening the dialog.
                if(airTransPortList.size()==1){
                    //机场只有1条,不执行展开
                    airPort = (AirPortDto)((List)jdBusinessCodeBean.getData()).get(0);
                    flightAirportText.setText(airPort.getBeginNodeName()+"-"+airPort.getEndNodeName());
                }else{
                    //机场多条设置默认机场
                    for (int i=0; i<airTransPortList.size();i++) {
                        if(((AirPortDto) airTransPortList.get(i)).getBeginNodeCode().equals(displayBills.get(0).getBeginNodeCode())
                                && ((AirPortDto)airTransPortList.get(i)).getEndNodeCode().equals(displayBills.get(0).getEndNodeCode())){
                            airPort = (AirPortDto)airTransPortList.get(i);
                        }
                    }
                }
            }
        }else if(serviceMethodName.endsWith("submitAirDepartInfo")){
            // Success clears both bill lists, shows the server message and finishes with RESULT_OK
            // but no data intent.
            JDBusinessCodeBean jdBusinessCodeBean = (JDBusinessCodeBean)t;
            allBills.clear();
            displayBills.clear();
            toast(jdBusinessCodeBean.getMessage(),Toast.LENGTH_SHORT);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Only two services react to failure; other failures go only to the base class handling.
     */
    @Override
    public void onFailureCallBack(String exceptionMessage, String serviceMethodName) {
        super.onFailureCallBack(exceptionMessage, serviceMethodName);
        if(serviceMethodName.endsWith("checkTplBillCode")){
            //检查单号接口调用失败时，默认全选
            mainTransbillNoEdit.selectAll();
            mainTransbillNoEdit.requestFocus();
        }else if(serviceMethodName.endsWith("getAirPortListByFlightNumber")){
            //获取机场信息失败，清空起落机场
            flightAirportText.setText("");
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may touch views. Only
     * the two message codes below are handled; others are ignored.
     */
    private Handler handler= new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9999:
                    //图片上传成功
                    NetworkConstant.getDialog().dismissDialog(SendGoodsRegisterDetailActivity.this);
                    // The 9999 case, marked as upload success, submits only when uploaded URLs
                    // exist; otherwise it returns with the dialog closed and nothing sent.
                    List list = photoUploadUtils.getUploadedUrls();
                    if(list==null||list.isEmpty()){
                        return;
                    }
                    submitDepartInfo();
                    break;

                case 0:
                    //图片上传失败
                    toast("图片上传失败",Toast.LENGTH_SHORT);
                    NetworkConstant.getDialog().dismissDialog(SendGoodsRegisterDetailActivity.this);
                    break;
            }
        }
    };
}
