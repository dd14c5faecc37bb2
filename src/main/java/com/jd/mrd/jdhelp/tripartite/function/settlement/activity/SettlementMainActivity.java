/*
 * Shows the carrier's settlement bills in one paged list split across four tabs, each backed by
 * its own server query with a page size of 10. Tabs 1 and 2 call requestSimpleTransFeeBills with
 * status 1 or 2, and tabs 3 and 4 call requestSimpleTransChargingBills with status 1 or 2. Both
 * replies come back through onSuccessCallBack, told apart by the method name. The tab switch, the
 * pull-to-refresh handlers, the reply handler and the return from a detail screen all share
 * tabType, pageNo and billList. billList is handed to the adapter at construction, and each change
 * to it is followed by notifyDataSetChanged. Tapping a row opens the detail screen for the current
 * tab, and a RESULT_OK from that screen reloads the tab from page 1.
 */
package com.jd.mrd.jdhelp.tripartite.function.settlement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.adapter.SettlementAdapter;
import com.jd.mrd.jdhelp.tripartite.bean.PageDto;
import com.jd.mrd.jdhelp.tripartite.bean.SimpleTransChargingBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransChargingBillParamDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransFeeBillParamDto;
import com.jd.mrd.jdhelp.tripartite.function.settlement.request.TripartiteSettlementRequestControl;
import com.jd.mrd.jdhelp.tripartite.request.ResponsePageCommonDto;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for both gestures on refreshLayout: pull-down reloads page 1 and
 * pull-up fetches the next page; setListener registers both handlers.
 */
public class SettlementMainActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{

    /**
     * 适配器对象
     */
    private SettlementAdapter adapter;

    /**
     * 标签radioGroup对象
     */
    private RadioGroup radioGroup;

    /**
     * 列表加载对象.
     */
    private ListView listView;

    /**
     * 下拉刷新对象.
     */
    private PullToRefreshView refreshLayout;

    /**
     * 页数.
     */
    private int pageNo = 1;

    /**
     * 标签类型.
     1代表填写回单，2代表审核中，3代表待确认，4代表已结算
     */
    private int tabType = 1;

    /**
     * 准备数据源.
     */
    List<SimpleTransChargingBillDto> billList = new ArrayList<SimpleTransChargingBillDto>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triple_activity_settlement_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        // setListener must run after initView, because it registers listeners on the views that
        // initView looks up.
        setListener();
        trackEvent();
    }

    private void trackEvent(){
        // Reports one custom analytics event each time the screen is created, with no key-value
        // properties.
        StatService.trackCustomKVEvent(MrdApplication.getInstance(), "delivery_triple_settlement", null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter starts in mode 1 because tabType is still 1 here; later tab changes reach it
        // through setMode once that tab's rows are in billList.
        adapter = new SettlementAdapter(this,billList,tabType);
        radioGroup = (RadioGroup) findViewById(R.id.rg_group);
        listView = (ListView) findViewById(R.id.list_data);
        listView.setAdapter(adapter);
        refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // billList is empty at this point, so this always sends the first request for tab 1, page
        // 1, instead of just redrawing.
        refreshFillReceipts();
        setBarTitel("结算");
        setBackBtn();
    }

    @Override
    public void setListener() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each branch sets tabType, resets pageNo to 1 and empties billList before calling
                // its show method; because the list is then empty, the show method always goes to
                // the server instead of redrawing rows left from another tab.
                if (checkedId == R.id.rb_fill_recept) {
                    tabType = 1;
                    pageNo = 1;
                    billList.clear();
                    refreshFillReceipts();
                } else if (checkedId == R.id.rb_under_review) {
                    tabType = 2;
                    pageNo = 1;
                    billList.clear();
                    showUnderReview();

                } else if (checkedId == R.id.rb_to_be_confirm) {
                    billList.clear();
                    pageNo = 1;
                    tabType = 3;
                    showToBeConfirmed();
                } else if (checkedId == R.id.rb_settled) {
                    billList.clear();
                    pageNo = 1;
                    tabType = 4;
                    showSettled();
                }
                // Runs for any checked id, so the emptied list is drawn at once while the new
                // request is in flight.
                adapter.notifyDataSetChanged();
            }
        });

        /**
         * 列表点击监听
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Rows may carry a nested SimpleTransFeeBillDto; when it is present its
                // transFeeCode is sent, otherwise the row's own code is used; the detail screens
                // shown here read it under the key transFeeCode.
                if (billList.get(position).getSimpleTransFeeBillDto() == null){
                    intent.putExtra("transFeeCode",billList.get(position).getTransFeeCode());
                }else {
                    intent.putExtra("transFeeCode",billList.get(position).getSimpleTransFeeBillDto().getTransFeeCode());
                }
                if(tabType == 1){
                    intent.setClass(SettlementMainActivity.this,FillReceiptDetailActivity.class);
                }else if(tabType == 2)
                {
                    // On the under-review tab, only rows with approveStatus 2 open the
                    // under-review screen; every other status opens the audit-failure screen.
                    if (billList.get(position).getApproveStatus() == 2){
                        intent.setClass(SettlementMainActivity.this,UnderReviewDetailActivity.class);
                    }else {
                        intent.setClass(SettlementMainActivity.this,AuditFailureDetailActivity.class);
                    }


                }else if(tabType == 3)
                {
                    intent.setClass(SettlementMainActivity.this,ToBeConfirmedDetailActivity.class);
                }else if(tabType == 4)
                {
                    intent.setClass(SettlementMainActivity.this,SettledDetailActivity.class);
                }
                // onActivityResult ignores this request code and reacts to RESULT_OK alone;
                // ToBeConfirmedDetailActivity, for example, returns RESULT_OK after a successful
                // submit, which reloads the current tab.
                startActivityForResult(intent,153);
            }
        });
    }

    /**
     * 填写回单.
     */
    private void refreshFillReceipts() {
        // An empty list means nothing has been fetched for this tab yet, so it requests; a
        // non-empty list means onSuccessCallBack has just appended a reply, so it only switches
        // the adapter to this tab's mode and redraws. The other three show methods follow the same
        // pattern.
        if (billList.size() == 0) {
            requestFillReceipts();
        }
        else
        {
            adapter.setMode(tabType);
            adapter.notifyDataSetChanged();
        }
    }

    private void requestFillReceipts() {
        // Asks for fee bills with status 1 for the fill-in-receipt tab, page pageNo, 10 rows per
        // page; the reply arrives in onSuccessCallBack under getSimpleTransFeeBills.
        TripartiteSettlementRequestControl.requestSimpleTransFeeBills(this, this,
                new TransFeeBillParamDto(1, CommonBase.getInterfaceParam()), new PageDto(pageNo, 10));
    }

    /**
     * 审核中.
     */
    private void showUnderReview() {
        if (billList.size() == 0) {
            requestUnderReview();
        }
        else
        {
            // Tabs 2 to 4 update the adapter mode to the current tabType, as tab 1 does.
            adapter.setMode(tabType);
            adapter.notifyDataSetChanged();
        }
    }

    private void requestUnderReview() {
        // Same fee-bill query as requestFillReceipts, with status 2 for the under-review tab.
        TripartiteSettlementRequestControl.requestSimpleTransFeeBills(this, this,
                new TransFeeBillParamDto(2, CommonBase.getInterfaceParam()), new PageDto(pageNo, 10));
    }

    /**
     * 待确认.
     */
    private void showToBeConfirmed() {
        if (billList.size() == 0) {
            requestToBeConfirmed();
        }
        else
        {
            adapter.setMode(tabType);
            adapter.notifyDataSetChanged();
        }
    }


    private void requestToBeConfirmed() {
        // Charging-bill query with status 1 for the to-be-confirmed tab; the reply arrives under
        // getSimpleTransChargingBills.
        PageDto pageDto = new PageDto<>(pageNo, 10);
        TripartiteSettlementRequestControl.requestSimpleTransChargingBills(this, this,
                new TransChargingBillParamDto(1, CommonBase.getInterfaceParam()), pageDto);
    }

    /**
     * 已结算.
     */
    private void showSettled() {
        if (billList.size() == 0) {
            requestSettled();
        }
        else
        {
            adapter.setMode(tabType);
            adapter.notifyDataSetChanged();
        }
    }

    private void requestSettled() {
        // Status 2 of the charging-bill query serves the settled tab.
        PageDto pageDto = new PageDto<>(pageNo, 10);
        TripartiteSettlementRequestControl.requestSimpleTransChargingBills(this, this,
                new TransChargingBillParamDto(2, CommonBase.getInterfaceParam()), pageDto);
    }

    /**
     * 回调设置.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Any RESULT_OK, from whichever detail screen, resets to page 1, clears and redraws the
        // list empty, then refetches the current tab, so a bill whose state changed is listed
        // again as the server now reports it.
        if(resultCode == RESULT_OK){
            pageNo = 1;
            billList.clear();
            adapter.notifyDataSetChanged();
            if (tabType == 1){
                requestFillReceipts();
            }else if(tabType == 2){
                requestUnderReview();
            }else if(tabType == 3){
                requestToBeConfirmed();
            }else if(tabType == 4){
                requestSettled();
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T response, String method) {
        super.onSuccessCallBack(response, method);
        if (response == null) {
            return;
        }
        if (method.endsWith("getSimpleTransFeeBills")){
            //填写回单和审核中列表回调.
            PageDto<SimpleTransChargingBillDto> simpleTransFeeBills = (PageDto<SimpleTransChargingBillDto>) ((ResponsePageCommonDto) response).getData();
            // A reply counts only if it holds a page with at least one row. For example, a first
            // page of 10 rows clears billList and stops the pull-down spinner, while page 3 is
            // appended after the rows of pages 1 and 2 and stops the pull-up spinner.
            if((simpleTransFeeBills != null) && (simpleTransFeeBills.getResult() != null) && !simpleTransFeeBills.getResult().isEmpty())
            {
                // pageNo 1 clears the list again even when the caller already cleared it, so a
                // first page is never stacked on rows already present.
                if (pageNo == 1){
                    billList.clear();
                    refreshLayout.onHeaderRefreshComplete();
                }
                else
                {
                    refreshLayout.onFooterRefreshComplete();
                }
                billList.addAll(simpleTransFeeBills.getResult());
                // Rows are appended whatever tab is current, but the redraw through
                // refreshFillReceipts or showUnderReview happens only while tab 1 or 2 is
                // selected.
                if (tabType == 1){
                    refreshFillReceipts();
                }else if(tabType == 2){
                    showUnderReview();
                }
            }
            else
            {
                // With no page or no rows, the current rows stay (an empty first page shows an empty
                // list). Both spinners are stopped because this branch cannot tell which one started
                // the request.
                refreshLayout.onHeaderRefreshComplete();
                refreshLayout.onFooterRefreshComplete();
                adapter.notifyDataSetChanged();
            }
        }
        else if (method.endsWith("getSimpleTransChargingBills")){
            //已结算和待确认列表回调.
            PageDto<SimpleTransChargingBillDto> simpleTransFeeBills = (PageDto<SimpleTransChargingBillDto>) ((ResponsePageCommonDto) response).getData();
            // Same handling as the fee-bill branch, for the charging-bill query that tabs 3 and 4
            // use.
            if((simpleTransFeeBills != null) && (simpleTransFeeBills.getResult() != null) && !simpleTransFeeBills.getResult().isEmpty())
            {
                if (pageNo == 1){
                    billList.clear();
                    refreshLayout.onHeaderRefreshComplete();
                }
                else
                {
                    refreshLayout.onFooterRefreshComplete();
                }
                billList.addAll(simpleTransFeeBills.getResult());
                // The redraw is limited to tabs 3 and 4, the tabs that send this query.
                if (tabType == 3){
                    showToBeConfirmed();
                }else if(tabType == 4){
                    showSettled();
                }
            }
            else
            {
                refreshLayout.onHeaderRefreshComplete();
                refreshLayout.onFooterRefreshComplete();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageNo advances before the request, so the query asks for the next page; for example,
        // with page 1 shown, a pull-up requests page 2 with 10 rows, and the reply handler then
        // sees pageNo above 1 and appends.
        pageNo++;
        if (tabType == 1)
        {
            requestFillReceipts();
        }else if(tabType == 2){
            requestUnderReview();
        }else if(tabType == 3){
            requestToBeConfirmed();
        }else if(tabType == 4) {
            requestSettled();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Clearing and redrawing before the request empties the list at once; the reply then
        // arrives with pageNo 1 and stops the header spinner.
        billList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        if (tabType == 1) {
            requestFillReceipts();
        }
        else if(tabType == 2)
        {
            requestUnderReview();
        }
        else if(tabType == 3){
            requestToBeConfirmed();
        }else if(tabType == 4) {
            requestSettled();
        }
    }
}
