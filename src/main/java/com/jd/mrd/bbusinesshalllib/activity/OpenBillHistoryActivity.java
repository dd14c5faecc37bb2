/*
 * Shows the paged history of receive orders in a pull-to-refresh list, lets the user tick rows and
 * prints receipts for the ticked waybills. The network object is created by reflection from a
 * class name taken from BBusinesshalllibSpfsUtils, and every reply comes back through
 * onSuccessCallBack, dispatched on the ending of its tag. A header refresh clears the list and
 * reloads page 1; a footer refresh asks for the next page and appends it. Check-all and reverse
 * only change rows whose receive status is 30, and tapping a row opens a screen chosen by that
 * status.
 */
package com.jd.mrd.bbusinesshalllib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.adapter.BillHistoryAdapter;
import com.jd.mrd.bbusinesshalllib.bean.PageDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderHistoryDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceivePrintDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.print.PrintBusinessHallReceipt;
import com.jd.mrd.bbusinesshalllib.request.NetInter;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;
import com.jd.mrd.bbusinesshalllib.utils.ObjectItemTranslateUtils;
import com.jd.mrd.bbusinesshalllib.view.BBusinessHallPullToRefreshView;
import com.jd.mrd.printlib.printer.PrintCallback;
import com.jd.mrd.printlib.printer.PrintHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 开单历史
 */
public class OpenBillHistoryActivity extends BaseActivity implements BillHistoryAdapter.SelectInter, BBusinessHallPullToRefreshView.OnFooterRefreshListener, BBusinessHallPullToRefreshView.OnHeaderRefreshListener {
    /**
     * The list view uses lv_empty_view as its empty view, so that view shows whenever the adapter
     * has no rows.
     */
    private ListView list_open_bill_history;
    /**
     * Built over receiveOrderDtoList; every change to that list in this class is followed by
     * notifyDataSetChanged.
     */
    private BillHistoryAdapter mAdapter;
    //数据源
    private List<ReceiveOrderDto> receiveOrderDtoList = new ArrayList<>();
    /**
     * 网络请求
     */
    private NetInter mNetInter;
    private LinearLayout lv_empty_view;
    private BBusinessHallPullToRefreshView refresh_layout;
    private CheckBox cb_check_all, cb_check_reverse;
    private Button btn_print_select;
    //已选数量
    private TextView tv_select_count;

    // 第几页
    private int currentPage = 1;
    // 每页个数
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbusinesshalllib_open_bill_history_activity_layout);
        // setContentView must come first so the lookups in initView find their views, and initView
        // must come before initData so that mAdapter and refresh_layout exist before a history
        // reply is handled.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 重置网络请求，第几页
        currentPage = 1;
        // Resets the page, clears the rows and fetches again, so a relaunch through a new intent
        // starts from page 1. The network object is created again only if one already exists.
        if (mNetInter != null) {
            try {
                mNetInter = (NetInter) Class.forName(BBusinesshalllibSpfsUtils.getNetReflexPath()).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        receiveOrderDtoList.clear();
        getHistoryList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("开单历史");
        lv_empty_view = (LinearLayout) findViewById(R.id.lv_empty_view);
        list_open_bill_history = (ListView) findViewById(R.id.list_open_bill_history);
        list_open_bill_history.setEmptyView(lv_empty_view);
        mAdapter = new BillHistoryAdapter(this, receiveOrderDtoList, this);
        list_open_bill_history.setAdapter(mAdapter);
        refresh_layout = (BBusinessHallPullToRefreshView) findViewById(R.id.refresh_layout);
        cb_check_all = (CheckBox) findViewById(R.id.cb_check_all);
        cb_check_reverse = (CheckBox) findViewById(R.id.cb_check_reverse);
        btn_print_select = (Button) findViewById(R.id.btn_print_select);
        tv_select_count = (TextView) findViewById(R.id.tv_select_count);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        try {
            // Class.newInstance needs the configured class to have an accessible no-argument
            // constructor; any failure is only printed.
            mNetInter = (NetInter) Class.forName(BBusinesshalllibSpfsUtils.getNetReflexPath()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getHistoryList();

    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        btn_print_select.setOnClickListener(this);
        refresh_layout.setOnHeaderRefreshListener(this);
        refresh_layout.setOnFooterRefreshListener(this);
        cb_check_all.setOnClickListener(this);
        cb_check_reverse.setOnClickListener(this);
    }

    private void jumpToOperate(ReceiveOrderDto parcel) {

        Intent intent = null;

        // Status 30 opens the activity whose class name is configured in
        // BBusinesshalllibSpfsUtils, with the order copied into a ReceiveTransbillDto. Statuses 10
        // and 60 open OpenBillDetailActivity. Any other status opens nothing.
        if(parcel.getReceiveStatus() == 30) {

            // 跳转到配置的页面
            try {
                intent = new Intent(OpenBillHistoryActivity.this, Class.forName(BBusinesshalllibSpfsUtils.getReflectActivity()));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            ReceiveTransbillDto receiveTransbillDto = new ReceiveTransbillDto();
            receiveTransbillDto.setTransbillCode(parcel.getWaybillCode());
            receiveTransbillDto.setBeginAddress(parcel.getSenderAllAddress());
            receiveTransbillDto.setBeginCityName(parcel.getSenderCityName());
            receiveTransbillDto.setEndCityName(parcel.getReceiverCityName());
            // 寄件人信息
            receiveTransbillDto.setSenderName(parcel.getSenderName());
            receiveTransbillDto.setSenderPhone(parcel.getSenderMobile());
            // 收件人信息
            receiveTransbillDto.setReceiverPhone(parcel.getReceiverMobile());
            // 货物信息
            receiveTransbillDto.setPackageAmount(parcel.getExpressItemQty());
            // Declared and real amounts are filled from the same field, and so are the weights and
            // volumes below, so both start out equal on the next screen.
            receiveTransbillDto.setPackageRealAmount(parcel.getExpressItemQty());
            receiveTransbillDto.setPriceProtectMoney(parcel.getGuaranteeValue());
            receiveTransbillDto.setGoodsWeight(parcel.getGrossWeight());
            receiveTransbillDto.setGoodsRealWeight(parcel.getGrossWeight());
            receiveTransbillDto.setGoodsVolume(parcel.getGrossVolume());
            receiveTransbillDto.setGoodsRealVolume(parcel.getGrossVolume());
            receiveTransbillDto.setSpecialNeed(parcel.getRemark());
            receiveTransbillDto.setReceiveStatus(parcel.getReceiveStatus());
            receiveTransbillDto.setWaybillSign("");

            receiveTransbillDto.setDeliveryPackingInfoList(ObjectItemTranslateUtils.lwbB2bBoxItemDtoToDeliveryPackingInfoDto(parcel));

            // The receiving screen reads these three extras under these exact keys, so the key
            // strings must stay in step with it.
            intent.putExtra("intent_parcel_receive_transbill_dto", receiveTransbillDto);
            intent.putExtra("intent_receive_transbill_code", parcel.getWaybillCode());
            intent.putExtra("intent_parcel_receive", parcel);
            startActivity(intent);
        }else if(parcel.getReceiveStatus() == 10 || parcel.getReceiveStatus() == 60){
            intent = new Intent(OpenBillHistoryActivity.this, OpenBillDetailActivity.class);
            intent.putExtra("intent_parcel_receive", parcel);
            startActivity(intent);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T reponseInfo, String Tag) {
        super.onSuccessCallBack(reponseInfo, Tag);

        // Both refresh indicators are stopped whichever gesture started the request, and even when
        // the reply is empty.
        if (Tag.endsWith("selectReceiveOrderByPage")) {

            refresh_layout.onHeaderRefreshComplete();
            refresh_layout.onFooterRefreshComplete();

            if (!TextUtils.isEmpty((String) reponseInfo))
                try {

                    PageDto pageDto = JSON.parseObject((String) reponseInfo, PageDto.class);

                    // Rows are appended, never replaced; a header refresh gets a fresh list only
                    // because onHeaderRefresh clears it before requesting.
                    receiveOrderDtoList.addAll(pageDto.getResult());

                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else if (Tag.endsWith("getReceivePrintInfo")) {
            if (!TextUtils.isEmpty((String) reponseInfo))
                try {
                    // Printing starts only when the parsed list has at least one entry; parse
                    // errors are printed and nothing is shown to the user.
                    List<ReceivePrintDto> receivePrintDtos = JSON.parseArray((String) reponseInfo, ReceivePrintDto.class);
                    if (receivePrintDtos != null && receivePrintDtos.size() > 0) {
                        printReceiveInfo(receivePrintDtos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    // 获取开单历史列表
    private void getHistoryList() {
        // The history query is always sent with an empty ReceiveOrderHistoryDto, so only the page
        // number and page size change between calls.
        mNetInter.selectReceiveOrderByPage(this, this, new ReceiveOrderHistoryDto(), new PageDto(currentPage, pageSize));

    }

    @Override
    public void onFooterRefresh(BBusinessHallPullToRefreshView view) {
        // From page 2, for example, this requests PageDto(3, 10), and the reply is added below the
        // rows already shown.
        currentPage++;
        getHistoryList();
    }

    @Override
    public void onHeaderRefresh(BBusinessHallPullToRefreshView view) {
        currentPage = 1;
        receiveOrderDtoList.clear();
        getHistoryList();
    }

    @Override
    public void onClick(View v) {
        // super.onClick handles the back area first; the checks below test only this screen's ids.
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.btn_print_select) {
            getReceivePrintInfo();
        } else if (id == R.id.cb_check_all) {
            // Check-all and reverse exclude each other: clicking one always clears the other
            // before the rows are changed.
            cb_check_reverse.setChecked(false);
            checkAll(cb_check_all.isChecked());
        } else if (id == R.id.cb_check_reverse) {
            cb_check_all.setChecked(false);
            checkReverse();
        }
    }

    private void getReceivePrintInfo() {

        ReceivePrintDto dto = new ReceivePrintDto();
        dto.setTransbillCodes(getTransbillCodes());
        // The page size is fixed at 10 here, whatever number of waybills is selected.
        dto.setPageSize(10);

        // With no ticked rows the user gets a short toast and no request is sent.
        if (dto.getTransbillCodes().size() == 0) {
            toast("请选择至少一个运单", Toast.LENGTH_SHORT);
            return;
        }
        mNetInter.getReceivePrintInfo(this, this, dto, "getReceivePrintInfo");
    }


    /**
     * 获取已选行运单号
     *
     * @return
     */
    private List<String> getTransbillCodes() {
        List<String> list = new ArrayList<>();
        for (ReceiveOrderDto dto : receiveOrderDtoList) {
            // Rows of any status count if their checked flag is set, not only status-30 rows.
            if (dto.isChecked()) list.add(dto.getWaybillCode());

        }
        return list;
    }

    /**
     * 全选和全不选，只针对状态为30的数据进行操作
     *
     * @param isChecked
     */
    private void checkAll(Boolean isChecked) {
        if (receiveOrderDtoList.size() > 0) {
            for (ReceiveOrderDto dto : receiveOrderDtoList) {
                //状态为30的运单才可操作
                if (dto.getReceiveStatus() == 30) {
                    dto.setChecked(isChecked);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        // Runs even when the list is empty, so the counter text and the check-all box are always
        // refreshed.
        updateSelectCount();
    }

    private void checkReverse() {
        if (receiveOrderDtoList.size() > 0) {
            for (ReceiveOrderDto dto : receiveOrderDtoList) {
                //状态为30的运单才可操作
                if (dto.getReceiveStatus() == 30) {
                    dto.setChecked(!dto.isChecked());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        updateSelectCount();
    }

    private void updateSelectCount() {
        int count = 0;
        for (ReceiveOrderDto dto : receiveOrderDtoList) {
            if (dto.isChecked()) count++;
        }
        tv_select_count.setText("已选 " + count);
        // The check-all box follows the count. With 3 status-30 rows and 2 ticked, 2 ≠ 3, so it is
        // cleared. With no status-30 rows and nothing ticked, 0 equals 0, so it is set.
        if (count == getFinishCount()) {
            cb_check_all.setChecked(true);
        } else {
            cb_check_all.setChecked(false);
        }
    }

    /**
     * 获取状态为30的运单总数
     *
     * @return
     */
    private int getFinishCount() {
        int finishCount = 0;
        for (ReceiveOrderDto dto : receiveOrderDtoList) {
            if (dto.getReceiveStatus() == 30) {
                finishCount++;
            }
        }
        return finishCount;
    }


    //单选checkbox被按下
    @Override
    public void adapterChecked(boolean isChecked, String waybillCode) {

        // Only the first row with a matching waybill code is updated, because of the break.
        for (ReceiveOrderDto dto : receiveOrderDtoList) {
            if (dto.getWaybillCode().equals(waybillCode)) {
                dto.setChecked(isChecked);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        updateSelectCount();
        // Any single tick clears the reverse box, since the selection no longer matches a reverse
        // action.
        cb_check_reverse.setChecked(false);
    }

    @Override
    public void adapterClickContent(ReceiveOrderDto data) {
        jumpToOperate(data);
    }


    /**
     * 打印
     *
     * @param receivePrintDtoList
     */
    private void printReceiveInfo(List<ReceivePrintDto> receivePrintDtoList) {
        // Sends the fetched print data to PrintHelper with the business-hall receipt layout; the
        // outcome is reported only as a short toast.
        PrintHelper.print(this, new PrintBusinessHallReceipt(this), receivePrintDtoList,
                new PrintCallback() {

                    @Override
                    public void onPrintSuccess() {
                        toast("打印完成", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onPrintFailure(String failReason, int printNum) {
                        toast("打印失败 -" + failReason, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onPrePrint() {
                    }
                });

    }
}
