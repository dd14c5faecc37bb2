/*
 * Shows the waybills of one receive job in a list, with search, scan input, selection and two
 * print paths. onCreate reads the job from the intent, builds the views and wires listeners; every
 * onResume re-queries the job's waybills. Server replies arrive in onSuccessCallBack, keyed by
 * request-name suffix, which fills mReceiveTransbillList (the full list) or mSearchTransbillList
 * (search hits). freshListView copies one of these into dataList, the adapter's backing list.
 * Selection rules (one sender phone, no detail-receive types when batching) are enforced in the
 * adapter's check callback and in the select-all and invert listeners. Subclasses must assign
 * allCheck, reverseCheck and checkCountTv before setListener runs, and may supply a count listener
 * and item-click handling.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.bbusinesshalllib.bean.ReceivePrintDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.print.PrintBusinessHallReceipt;
import com.jd.mrd.common.device.SoftInputUtils;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter.B2BTransBillListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.B2BTransBillPrintEntity;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request.B2BJobReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.print.B2BTransBillPrintLabel;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;
import com.jd.mrd.jdhelp.deliveryfleet.view.EditTextWithDel;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.printlib.printer.PrintCallback;
import com.jd.mrd.printlib.printer.PrintHelper;
import com.jd.mrd.printlib.printer.SimplePrintCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 明细揽收及明细派送-- 派单列表页
 */
public abstract class B2BTransBillListActivity extends BaseActivity implements
        EditTextWithDel.DeleteButtonListener {
    /**
     * Request code for the barcode CaptureActivity; onActivityResult matches on it to read the
     * scanned code.
     */
    private final int GET_CODE = 257;
    /**
     * Backing list handed to the adapter; its contents are replaced wholesale by freshListView,
     * and item clicks index into it by position.
     */
    private List<ReceiveTransbillDto> dataList = new ArrayList<>();
    protected ReceiveJobDto receiveJobDto;
    private EditTextWithDel et_search_code;
    private ImageView iv_scan;
    private ListView list_transbill;
    private View lv_empty_view;
    private TextView tv_empty;
    protected FrameLayout.LayoutParams lp;
    private B2BTransBillListAdapter adapter;
    /**
     * Full waybill list of the job as last returned by the server; selection and print state live
     * on these objects.
     */
    protected List<ReceiveTransbillDto> mReceiveTransbillList = new ArrayList<>();
    /**
     * Current search hits, either filtered locally from the full list or returned by a
     * single-waybill server query; while non-empty, a refresh of the full list does not redraw the
     * view.
     */
    private List<ReceiveTransbillDto> mSearchTransbillList = new ArrayList<>();

    protected FrameLayout operateContainer;
    protected RadioButton allCheck;
    protected TextView checkCountTv;
    protected RadioButton reverseCheck;
    protected RadioGroup printRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_activity_b2b_transbill_list);
        initData(savedInstanceState);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReceiveTransbillDetailsByReceiveJobCode();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Full-width, bottom-gravity params of dp_50 height, built here and exposed to subclasses.
        lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.dp_50));
        lp.gravity = Gravity.BOTTOM;
        list_transbill = (ListView) findViewById(R.id.list_transbill);
        lv_empty_view = findViewById(R.id.lv_empty_view);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_empty.setText("当前无运单数据");
        list_transbill.setEmptyView(lv_empty_view);
        et_search_code = (EditTextWithDel) findViewById(R.id.et_search_code);
        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        operateContainer = (FrameLayout) findViewById(R.id.layout_operate_container);

        adapter = new B2BTransBillListAdapter(this, dataList);
        // Must run after adapter and list_transbill exist, since it attaches the check callback
        // and the adapter to the list.
        initList();
    }

    public void initList() {
        // Read once here and captured by the callback, so a subclass override must already return
        // its listener while initView runs.
        final IFreshOpreteListener listener = getFreshCountListener();
        // The adapter asks this callback before changing a checkbox; returning false rejects the
        // change. Nothing is allowed while the full list is empty.
        adapter.setCheckListener(new B2BTransBillListAdapter.ICheckListener() {
            @Override
            public boolean canChecked(ReceiveTransbillDto bean, boolean check) {
                if (bean == null)
                    return false;
                if (!mReceiveTransbillList.isEmpty()) {
                    // State 0 with status 30 is the printable case: unchecking is always allowed,
                    // checking is allowed only if it keeps the selection to one sender and no
                    // detail-receive types.
                    if (bean.getReceiveState() == 0 && bean.getReceiveStatus() == 30) {
                        if (!check) {
                            int count = resetSingleData(bean, false);
                            checkCountTv.setText(getResources().getString(R.string.fleet_b2b_receive_check_count, count));
                            return true;
                        }
                        List<String> phoneList = new ArrayList<>();
                        boolean isDetail = false;
                        // Collects the sender phones of items already selected; any selected item
                        // of receive type 1 or 2 marks the selection as detail-receive, which
                        // cannot be batched.
                        for (ReceiveTransbillDto tt : mReceiveTransbillList) {
                            if (tt.isPrint() && tt.isCheck()) {
                                if (tt.getReceiveType() == 1 || tt.getReceiveType() == 2) {
                                    isDetail = true;
                                }
                                phoneList.add(tt.getSenderPhone());
                            }
                        }
                        if (phoneList.isEmpty()) {
                            int count = resetSingleData(bean, true);
                            checkCountTv.setText(getResources().getString(R.string.fleet_b2b_receive_check_count, count));
                        } else {
                            if (isDetail) {
                                toast("明细揽收运单无法批量选中。", Toast.LENGTH_SHORT);
                                return false;
                            } else {
                                // Adds the candidate's phone and requires all phones to be equal;
                                // for example selected phones [A, A] plus candidate A passes,
                                // while candidate B is rejected with a toast.
                                phoneList.add(bean.getSenderPhone());
                                if (hasSame(phoneList)) {
                                    int count = resetSingleData(bean, true);
                                    checkCountTv.setText(getResources().getString(R.string.fleet_b2b_receive_check_count, count));
                                } else {
                                    toast("该运单来自不同客户，无法选中", Toast.LENGTH_SHORT);
                                    return false;
                                }
                            }
                        }
                        return true;
                    } else if (bean.getReceiveState() != 0 && bean.getReceiveStatus() == 10) {
                        int count = resetSingleData(bean, check);
                        if (listener != null)
                            listener.freshOpreteCount(count);
                        return true;
                    }
                }
                return false;
            }
        });
        list_transbill.setAdapter(adapter);
    }

    /**
     * 点击列表时重置数据
     */
    private int resetSingleData(ReceiveTransbillDto bean, boolean isChecked) {
        int count = 0;
        for (ReceiveTransbillDto receiveTransbill : mReceiveTransbillList) {
            receiveTransbill.setPrint(true);
            // Selectable means blocker status 0 and either state 0 with status 30, non-zero state
            // with status 10, or status 60; the same test appears in resetAllData and
            // reverseAllData.
            if (bean.getBlockerStatus() == 0 &&
                    (
                            (bean.getReceiveState() == 0 && bean.getReceiveStatus() == 30) ||
                                    (bean.getReceiveState() != 0 && bean.getReceiveStatus() == 10) ||
                                    (bean.getReceiveStatus() == 60))) {
                if (TextUtils.equals(receiveTransbill.getTransbillCode(), bean.getTransbillCode())) {
                    //设置当前ITEM的状态
                    receiveTransbill.setCheck(isChecked);
                    //设置ADAPTER中当前数据的状态
                    bean.setCheck(isChecked);
                }
                // Counting sits inside the eligibility branch, so the count reflects the whole
                // list only when bean passes the test.
                if (receiveTransbill.isPrint() && receiveTransbill.isCheck()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 全选/清空 所有的数据
     *
     * @param checked 是否选中
     */
    protected int resetAllList(boolean checked) {
        // Updates the full list and then shows it, replacing any search result on screen.
        int count = resetAllData(checked);
        freshListView(mReceiveTransbillList);
        return count;
    }

    /**
     * 重置所有可选数据的选中状态
     */
    private int resetAllData(boolean isChecked) {
        int count = 0;
        for (ReceiveTransbillDto receiveTransbill : mReceiveTransbillList) {
            if (receiveTransbill.getBlockerStatus() == 0 &&
                    (
                            (receiveTransbill.getReceiveState() == 0 && receiveTransbill.getReceiveStatus() == 30) ||
                                    (receiveTransbill.getReceiveState() != 0 && receiveTransbill.getReceiveStatus() == 10) ||
                                    (receiveTransbill.getReceiveStatus() == 60))) {
                receiveTransbill.setCheck(isChecked);
                count++;
            }
        }
        return count;
    }

    /**
     * 反选
     */
    protected int reverseAllList() {
        int count = reverseAllData();
        freshListView(mReceiveTransbillList);
        return count;
    }

    /**
     * 反选所有可选数据
     */
    private int reverseAllData() {
        int count = 0;
        for (ReceiveTransbillDto receiveTransbill : mReceiveTransbillList) {
            if (receiveTransbill.getBlockerStatus() == 0 &&
                    (
                            (receiveTransbill.getReceiveState() == 0 && receiveTransbill.getReceiveStatus() == 30) ||
                                    (receiveTransbill.getReceiveState() != 0 && receiveTransbill.getReceiveStatus() == 10) ||
                                    (receiveTransbill.getReceiveStatus() == 60))) {
                receiveTransbill.setCheck(!receiveTransbill.isCheck());
                if (receiveTransbill.isCheck()) {
                    count++;
                }
            }
        }
        return count;
    }


    /**
     * True only when the list holds at least one element and all elements are equal; [A, A, A]
     * gives true, [A, B] false, and an empty list false because the set size is 0.
     */
    private static <T> boolean hasSame(final List<T> sourceList) {
        if (sourceList == null)
            return false;
        Set<T> tSet = new HashSet<T>(sourceList);
        return 1 == tSet.size();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        receiveJobDto = (ReceiveJobDto) getIntent().getSerializableExtra("receiveJobDto");
        // Without a job there is nothing to query, so the activity closes; finish does not stop
        // onCreate, so initView and setListener still run.
        if (receiveJobDto == null) {
            finish();
        }

    }

    @Override
    public void setListener() {
        iv_scan.setOnClickListener(this);
        et_search_code.setDeleteButtonListener(this);
        // Select-all only acts when checked. It looks at status-30 items only and refuses batching
        // when more than one of them exists and any is detail-receive or their phones differ.
        allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    List<String> phoneList = new ArrayList<>();
                    boolean isDetail = false;
                    int count = 0;
                    for (ReceiveTransbillDto tt : mReceiveTransbillList) {
                        if (tt.getReceiveStatus() == 30) {
                            if (tt.getReceiveType() == 1 || tt.getReceiveType() == 2) {
                                isDetail = true;
                            }
                            phoneList.add(tt.getSenderPhone());
                        }
                    }
                    // 判断客户电话号是否相同。
                    if (phoneList.size() > 1) {
                        if (isDetail) {
                            toast("明细揽收运单无法批量打印。。", Toast.LENGTH_SHORT);
                            return;
                        } else {
                            if (hasSame(phoneList)) {
                                // When phones differ the selection is left alone and count stays
                                // 0, so checkCountTv shows 0 below.
                                count = resetAllList(true);
                            } else {
                                toast("该运单来自不同客户，无法批量打印", Toast.LENGTH_SHORT);
                            }
                        }
                    } else {
                        count = resetAllList(true);
                    }
                    checkCountTv.setText(getResources().getString(R.string.fleet_b2b_receive_check_count, count));
                }
            }
        });
        // Invert-selection applies the same phone and detail-receive rules as select-all before
        // flipping checks.
        reverseCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    List<String> phoneList = new ArrayList<>();
                    boolean isDetail = false;
                    int count = 0;
                    for (ReceiveTransbillDto tt : mReceiveTransbillList) {
                        if (tt.getReceiveStatus() == 30) {
                            if (tt.getReceiveType() == 1 || tt.getReceiveType() == 2) {
                                isDetail = true;
                            }
                            phoneList.add(tt.getSenderPhone());
                        }
                    }
                    // 判断客户电话号是否相同。
                    if (phoneList.size() > 1) {
                        if (isDetail) {
                            toast("明细揽收运单无法批量打印。。", Toast.LENGTH_SHORT);
                            // Returning here skips the count update, so checkCountTv keeps its
                            // previous value.
                            return;
                        } else {

                            if (hasSame(phoneList)) {
                                count = reverseAllList();
                            } else {
                                toast("运单来自不同客户，无法批量打印", Toast.LENGTH_SHORT);
                            }
                        }
                    } else {
                        count = reverseAllList();
                    }
                    checkCountTv.setText(getResources().getString(R.string.fleet_b2b_receive_check_count, count));
                }
            }
        });
        et_search_code.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int count, int after) {
                        onEditTextChanged(s);
                        // Search text is trimmed and upper-cased before matching, so waybill codes
                        // are compared in upper case.
                        String text = TextUtils.isEmpty(s) ? "" : s.toString().trim().toUpperCase();
                        searchByInput(text);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );

        list_transbill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position refers to dataList, so the clicked bean is from whichever list, full or
                // search, was last shown.
                ReceiveTransbillDto bean = dataList.get(position);
                onListItemClick(bean);
            }
        });
    }

    public void setDefaultView() {
        mReceiveTransbillList.clear();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_scan:
                // The scan result comes back in onActivityResult under GET_CODE.
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, GET_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * 根据交接任务编号查询运单号
     */
    private void getReceiveTransbillDetailsByReceiveJobCode() {
        // Reply is handled in onSuccessCallBack under the key ending in
        // getReceiveTransbillDetailsByReceiveJobCodeObj.
        B2BJobReceiveSendRequestControl.queryReceiveTransbillDetails(this, receiveJobDto.getReceiveJobCode(), this);
    }

    /**
     * 获取打印数据
     */
    private void getReceivePrintInfo(List<String> transbillCodes) {
        ReceivePrintDto request = new ReceivePrintDto();
        request.setTransbillCodes(transbillCodes);
        // Reply arrives under the key ending in getReceivePrintInfo and is printed as
        // business-hall receipts.
        request.setPageSize(6);
        B2BJobReceiveSendRequestControl.queryReceivePrintInfo(this, this, request);
    }

    /**
     * 调用打印
     */
    protected void toPrintNormal() {
        // Gathers codes of selected, printable status-30 items; a single selected detail-receive
        // item (type 1 or 2) aborts the whole print with a toast.
        List<String> transbillCodes = new ArrayList<>();
        for (ReceiveTransbillDto receiveTransbillDto : mReceiveTransbillList) {
            if (receiveTransbillDto.getReceiveStatus() == 30 &&
                    receiveTransbillDto.isPrint() && receiveTransbillDto.isCheck()) {
                if (receiveTransbillDto.getReceiveType() == 1 || receiveTransbillDto.getReceiveType() == 2) {
                    toast("明细揽收运单无法批量打印。", Toast.LENGTH_SHORT);
                    return;
                } else {
                    transbillCodes.add(receiveTransbillDto.getTransbillCode());
                }

            }
        }
        if (transbillCodes.isEmpty()) {
            toast("请选择要打印的数据", Toast.LENGTH_SHORT);
            return;
        }
        // The print-data request is sent only when the printer check passes.
        if (PrintHelper.checkPrinter(this)) {
            getReceivePrintInfo(transbillCodes);
        }
    }

    /**
     * 打印明细揽收
     */
    protected void toPrintDetail() {
        // Takes every status-30 item of receive type 1 or 2 regardless of its check state, and
        // prints them together on one label.
        List<ReceiveTransbillDto> detailReceiveList = new ArrayList<>();
        for (ReceiveTransbillDto receiveTransbillDto : mReceiveTransbillList) {
            if (receiveTransbillDto.getReceiveStatus() == 30 &&
                    (receiveTransbillDto.getReceiveType() == 1 ||
                            receiveTransbillDto.getReceiveType() == 2)) {
                detailReceiveList.add(receiveTransbillDto);
            }
        }

        if (detailReceiveList.isEmpty()) {
            toast("无明细揽收无法打印", Toast.LENGTH_SHORT);
        } else {
            doPrintDetail(detailReceiveList);
        }
    }

    /**
     * 打印明细揽收
     */
    private void doPrintDetail(final List<ReceiveTransbillDto> detailReceiveList) {
        if (PrintHelper.checkPrinter(this)) {
            B2BTransBillPrintEntity entity = new B2BTransBillPrintEntity(receiveJobDto, detailReceiveList);
            List<B2BTransBillPrintEntity> list = new ArrayList<>();
            // The same entity is added four times, so the print list holds four identical
            // elements.
            list.add(entity);
            list.add(entity);
            list.add(entity);
            list.add(entity);
            PrintHelper.print(this, new B2BTransBillPrintLabel(), list, new SimplePrintCallback() {
                @Override
                public void onPrintSuccess() {
                    Toast.makeText(B2BTransBillListActivity.this, "打印成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPrintFailure(String error, int errorCode) {
                    Toast.makeText(B2BTransBillListActivity.this,
                            "打印失败 - " + error,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 打印揽收
     */
    private void doPrintNormal(List<com.jd.mrd.bbusinesshalllib.bean.ReceivePrintDto> dataList) {
        PrintHelper.checkPrinter(this);
    }

    @Override
    public <T> void onSuccessCallBack(T obj, String requestKey) {
        super.onSuccessCallBack(obj, requestKey);
        if (StringUtil.isBlank(requestKey)) {
            return;
        }
        // Refreshes the full list while keeping the user's selection. Before clearing, it
        // snapshots the print flag and the items whose check state should survive; both must be
        // read first because clear drops them.
        if (requestKey.endsWith("getReceiveTransbillDetailsByReceiveJobCodeObj")) {
            CommonDto dto0 = (CommonDto) obj;

            boolean isPrintNew = false;
            // 当前状态为可以操作的列表
            List<ReceiveTransbillDto> dto0TargetList = new ArrayList<>();

            if (!mReceiveTransbillList.isEmpty()) {
                // isPrintNew ends as the flag of the last item read: the loop stops at the first
                // non-printable item, so it is true only if every item is printable, and false
                // when the previous list was empty.
                for (ReceiveTransbillDto dto : mReceiveTransbillList) {
                    isPrintNew = dto.isPrint();
                    if (!dto.isPrint()) {
                        break;
                    } else {
                        // Items of status 30 or 10, or status 60 that are checked, keep their
                        // check and receive state across the refresh.
                        if (dto.getReceiveStatus() == 30
                                || dto.getReceiveStatus() == 10
                                || (dto.getReceiveStatus() == 60
                                && dto.isCheck())) {
                            dto0TargetList.add(dto);
                        }
                    }
                }
            }

            mReceiveTransbillList.clear();

            if (!StringUtil.isBlank(dto0.getData())) {
                try {
                    List<ReceiveTransbillDto> responseDto = JSON.parseArray(dto0.getData(), ReceiveTransbillDto.class);
                    mReceiveTransbillList.addAll(responseDto);
                    // Every new item takes the snapshot print flag, and items whose waybill code
                    // matches a kept item get back its check and receive state; unmatched items
                    // keep the parsed values.
                    for (ReceiveTransbillDto dto : mReceiveTransbillList) {
                        dto.setPrint(isPrintNew);
                        if (!dto0TargetList.isEmpty()) {
                            for (ReceiveTransbillDto dto1 : dto0TargetList) {
                                if (TextUtils.equals(dto.getTransbillCode(), dto1.getTransbillCode())) {
                                    dto.setCheck(dto1.isCheck());
                                    dto.setReceiveState(dto1.getReceiveState());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A visible search result is not overwritten by the background refresh.
            if (mSearchTransbillList.isEmpty()) {
                freshListView(mReceiveTransbillList);
            }
        } else if (requestKey.endsWith("getReceiveTransbillObj")) {
            CommonDto dto0 = (CommonDto) obj;
            mSearchTransbillList.clear();
            if (!StringUtil.isBlank(dto0.getData())) {
                try {
                    ReceiveTransbillDto responseDto = JSON.parseObject(dto0.getData(), ReceiveTransbillDto.class);
                    mSearchTransbillList.add(responseDto);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            freshListView(mSearchTransbillList);
        } else if (requestKey.endsWith("getReceivePrintInfo")) {
            CommonDto dto = (CommonDto) obj;
            if (!TextUtils.isEmpty(dto.getData())) {
                try {
                    List<ReceivePrintDto> ret = JSON.parseArray(dto.getData(), ReceivePrintDto.class);
                    // Printing starts only for a non-empty parsed list; an empty or unparsable
                    // reply prints nothing and shows no message.
                    if (ret != null && ret.size() > 0)
                        printReceiveInfo(ret);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void printReceiveInfo(List<ReceivePrintDto> dtos) {
        PrintHelper.print(this, new PrintBusinessHallReceipt(this), dtos, new PrintCallback() {
            @Override
            public void onPrePrint() {

            }

            @Override
            public void onPrintSuccess() {
                toast("打印完成", Toast.LENGTH_SHORT);
            }

            @Override
            public void onPrintFailure(String error, int errorCode) {
                toast("打印失败 -" + error, Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onFailureCallBack(String error, String mothedName) {

        // A failed single-waybill search shows an empty result; a failed full-list query is
        // ignored here and the old list stays.
        if (mothedName.endsWith("getReceiveTransbillObj")) {
            mSearchTransbillList.clear();
            freshListView(mSearchTransbillList);
        } else if (mothedName.endsWith("getReceivePrintInfo")) {
            toast("获取打印数据失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(NetworkError error, String errorStr, String mathodName) {
        if (mathodName.endsWith("getReceiveTransbillObj")) {
            mSearchTransbillList.clear();
            freshListView(mSearchTransbillList);
        } else if (mathodName.endsWith("getReceivePrintInfo")) {
            toast("获取打印数据失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == GET_CODE) {
                // The scanner returns the code under the extra key "result"; setting it into the
                // search field fires the TextWatcher and so runs the search.
                String code = data.getExtras().getString("result");
                code = OrderUtil.removeUnderLine(code);
                if (!StringUtil.isBlank(code)) {
                    et_search_code.setText(code);
                    et_search_code.setSelection(code.length());
                } else {
                    toast("扫描内容为空", Toast.LENGTH_SHORT);
                }
            } else if (requestCode == 0xFFF1) {
                toast("连接打印机成功", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 按钮输入搜索
     */
    private void searchByInput(String searchWord) {
        // Clears old hits first, so the search list always reflects only the current word.
        searchWord = OrderUtil.removeUnderLine(searchWord);
        if (!mSearchTransbillList.isEmpty()) {
            mSearchTransbillList.clear();
        }
        // An empty word shows the full list again.
        if (TextUtils.isEmpty(searchWord)) {
            freshListView(mReceiveTransbillList);
        } else {
            for (ReceiveTransbillDto transbillDto : mReceiveTransbillList) {
                // Matching is by substring of the waybill code, so a partial code lists every
                // containing waybill.
                if (transbillDto.getTransbillCode().contains(searchWord)) {
                    mSearchTransbillList.add(transbillDto);
                }
            }
            if (mSearchTransbillList.isEmpty()) {
                // With no local hit, the server is queried only if the full list is empty or its
                // first item is not yet printable; once resetSingleData has marked items
                // printable, a miss just shows an empty result.
                if (mReceiveTransbillList.isEmpty() || (!mReceiveTransbillList.isEmpty() && !mReceiveTransbillList.get(0).isPrint())) {
                    getReceiveTransbill(searchWord);
                } else {
                    freshListView(mSearchTransbillList);
                }
            } else {
                freshListView(mSearchTransbillList);
            }
        }
    }

    /**
     * 刷新listview
     */
    protected void freshListView(List<ReceiveTransbillDto> transbillDtos) {
        // Copies entries into dataList instead of handing the adapter a new list, so the adapter
        // keeps its reference and only needs notifyDataSetChanged.
        if (!dataList.isEmpty()) {
            dataList.clear();
        }
        dataList.addAll(transbillDtos);
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据运单号查询运单
     */
    private void getReceiveTransbill(String transbillCode) {
        B2BJobReceiveSendRequestControl.queryReceiveTransbill(this, receiveJobDto.getReceiveJobCode(), transbillCode, this);

    }

    @Override
    public boolean onDeleteButtonDown() {
        // Clearing with the delete button hides the keyboard and shows the full list again.
        SoftInputUtils.hideSoftInput(this);
        searchByInput("");
        return false;
    }

    /**
     * 用于刷新已选的数量
     */
    public interface IFreshOpreteListener {
        /**
         * Receives the selected count for the non-zero-state, status-10 selection path.
         */
        void freshOpreteCount(int data);
    }

    /**
     * 提供子类获取刷新数量的接口
     */
    public IFreshOpreteListener getFreshCountListener() {
        // Default returns null, which the check callback tolerates by skipping the notification.
        return null;
    }

    public void onEditTextChanged(CharSequence charSequence) {

    }

    /**
     * 由子类实现
     */
    public void onListItemClick(ReceiveTransbillDto bean) {

    }
}
