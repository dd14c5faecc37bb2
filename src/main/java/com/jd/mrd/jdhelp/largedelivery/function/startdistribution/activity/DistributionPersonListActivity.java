/*
 * Shows the courier's pending-delivery orders from the local order database and opens an order's
 * detail screen when it is tapped, typed in or scanned. Each onResume runs InitListTask, which
 * calls loadOrders on a background thread to build a query; queryOrders then fills the shared
 * fields dbModels, count and hasData. Back on the UI thread, refreshList turns those rows into
 * WaitDeliverModel items in delivers, sorts them by time and sets the title count, and then the
 * adapter is notified. Item clicks, the search box and scan results all go through openOrderByNo,
 * which checks the order's state before starting OrderInfoActivity.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.adapter.DistributionPersonAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.WaitDeliverModel;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DaoUtil;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DateUtil;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.LogUtils;
import com.jd.mrd.jdhelp.largedelivery.utils.ProjectUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.DbModelSelector;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.db.table.DbModel;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, list-item and editor-action listener; the views are wired up in
 * setListener.
 */
public class DistributionPersonListActivity extends LDBaseActivity implements AdapterView.OnItemClickListener,TextView.OnEditorActionListener{
    private EditText searchEdit;
    private LinearLayout scanLayout;
    private ListView receiptList;
    private TextView exInfoText;
    private LinearLayout exInfoLayout;
    /**
     * The same list object is handed to the adapter in initData, so refreshList changes it in
     * place and must be followed by notifyDataSetChanged.
     */
    private List<WaitDeliverModel> delivers = new ArrayList<>();
    private DistributionPersonAdapter adapter;
    private int count;
    /**
     * Set by loadOrders or queryOrders on the worker thread and read by refreshList afterwards to
     * choose between rebuilding the list and showing an empty one.
     */
    private boolean hasData = false;
    private LogUtils logUtils;
    /**
     * Holds the index of the last clicked row; refreshList resets it to 0 whenever it rebuilds
     * from data.
     */
    private int currentPosition;
    private boolean flag = false;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_distribution_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        scanLayout = (LinearLayout) findViewById(R.id.scan_layout);
        receiptList = (ListView) findViewById(R.id.receipt_list);
        exInfoText = (TextView) findViewById(R.id.tv_bar_titel_ex_info_layout);
        exInfoLayout = (LinearLayout)findViewById(R.id.lv_bar_titel_ex_info_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatService.trackCustomKVEvent(this,"multistage-POS-menu-distributionlist",null);
        setBarTitel("待配送任务");
        exInfoText.setText("扫描");
        exInfoText.setVisibility(View.VISIBLE);
        exInfoLayout.setVisibility(View.VISIBLE);
        // The adapter is built over delivers before any data exists, and InitListTask fills that
        // list later.
        adapter = new DistributionPersonAdapter(delivers,this);
        receiptList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        scanLayout.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        receiptList.setOnItemClickListener(this);
        exInfoLayout.setOnClickListener(this);
        findViewById(R.id.tv_bar_titel_titel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The title bar's extra button opens the barcode scanner with request code 1001, and
        // onActivityResult handles the reply.
        if(R.id.lv_bar_titel_ex_info_layout == v.getId()) {
            StatService.trackCustomKVEvent(this,"multistage-POS-distribution-scan",null);
            Intent inScan = new Intent(this, CaptureActivity.class);
            startActivityForResult(inScan,1001);
        } else if(R.id.tv_bar_titel_titel == v.getId()) {
            // LogUtils is created on the first tap of the title and reused for later taps.
            if(logUtils == null) {
            	logUtils = new LogUtils(this);
            }
            logUtils.onTap();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Handles the keyboard's Next or Done action and a hardware Enter key-down; the Enter
        // key-up event is ignored so one press searches only once.
        if (actionId == EditorInfo.IME_ACTION_NEXT ||actionId == EditorInfo.IME_ACTION_DONE||(event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)){
            CommonUtil.hideSoftInput(textView, this);

            String isOrderNum = searchEdit.getText().toString().trim();
            // Selecting the text means the next typed or scanned number replaces the old one
            // rather than being appended to it.
            searchEdit.selectAll();
            String num = ProjectUtils.normalizeOrderNo(isOrderNum);
            openOrderByNo(num);
        }
        // Returning false lets the framework go on with its default handling of the action as
        // well.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the scanner request started in onClick is handled here.
        if((Activity.RESULT_OK == resultCode) && (requestCode == 1001)){
            String content = data.getStringExtra("result");
            if(!TextUtils.isEmpty(content)){
                // Only the part before the first hyphen is kept, so a scan of "12345-1-2" searches
                // for "12345".
                content = content.split("-")[0];
            }
            searchEdit.setText(content);
            searchEdit.selectAll();
            //只查询未被处理过的。
            String num = ProjectUtils.normalizeOrderNo(content);
            openOrderByNo(num);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded every time the screen comes back to the front, for example after
        // returning from OrderInfoActivity, so the rows reflect the current database state.
        new InitListTask().execute();
    }

    /**
     * Runs the database query off the UI thread and makes the view changes in onPostExecute on the
     * UI thread, where they are allowed.
     */
    private class InitListTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Passing an empty order id makes the LIKE filter "%%", which matches every non-null
            // orderId; the empty refresh type selects the tab-based branch.
            loadOrders("","");
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // refreshList has to run before the notify call, because it is what rewrites delivers.
            refreshList();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * These are the only columns loaded into each DbModel. refreshList reads its fields by these
     * names, so any new field it reads must be added here.
     */
    private String []columns  = {"orderId","isReminder",
            "state","finaldeliverytime","waybillSign", "yn",
            "address","sendpay","promiseDeliveryTime","requireStartTime","promiseType",
            "OrderListTag", "OrderListTagNew", "userLevel"};

    /**
     * Builds a selector from refreshType and the tab label, then either hands it to queryOrders
     * or, for the 京准达 label, fills the shared fields directly and returns.
     */
    private void loadOrders(String orderId,String refreshType) {
        DbModelSelector selector = null;
        // tabState is a local constant, so with an empty refreshType only the 待配送 branch runs:
        // state 1, orderId filter, at most 100 rows.
        String tabState = "待配送";
        // A non-empty refreshType adds a heartState = 1 condition to the same state-1 query.
        if (!TextUtils.isEmpty(refreshType)) {
        	selector = Selector.from(PS_Orders.class).select(columns)
				            .where(WhereBuilder.b("state", "=", "1")
                            .and("orderId", "LIKE", "%" + orderId + "%")
                            .and("heartState", "=", "1"))
				            .limit(100);
        } else {
            if (TextUtils.isEmpty(tabState)) {
            	selector = Selector.from(PS_Orders.class).select(columns)
                        .where(WhereBuilder.b("state", "=", "1")
                        .and("orderId", "LIKE", "%" + orderId + "%"))
                        .limit(100);
            } else if (tabState.startsWith("待配送")) {
            	// This is the branch the list screen uses. Its 100-row limit is why the title can
            	// show at most a count of 100, which is displayed as 99+.
            	selector = Selector.from(PS_Orders.class).select(columns)
                        .where(WhereBuilder.b("state", "=", "1")
                                .and("orderId", "LIKE", "%" + orderId + "%")).limit(100);
                
            } else if (tabState.startsWith("妥投")) {
            	selector = Selector.from(PS_Orders.class).select(columns)
                        .where(WhereBuilder.b("state", "=", "2").and("orderId", "LIKE", "%" + orderId + "%"));
            } else if (tabState.startsWith("拒收")) {
            	selector = Selector.from(PS_Orders.class).select(columns)
                        .where(WhereBuilder.b("state", "=", "3").and("orderId", "LIKE", "%" + orderId + "%"));
            }  else if (tabState.startsWith("再投")) {
            	selector = Selector.from(PS_Orders.class).select(columns)
                        .where(WhereBuilder.b("state", "=", "4").and("orderId", "LIKE", "%" + orderId + "%"));
            } else if (tabState.startsWith("已取消")) {
            	selector = Selector.from(PS_Orders.class).select(columns)
                        .where(WhereBuilder.b("yn", "=", "-3").and("payment", "in", new String[]{"1000", "1001"})
                        .and("orderId", "LIKE", "%" + orderId + "%"));
            } else if (tabState.startsWith("已锁定")) {
            	selector = Selector.from(PS_Orders.class).select(columns)
                        .where(WhereBuilder.b("yn", "=", "-2").and("orderId", "LIKE", "%" + orderId + "%"));
            }  else if (tabState.startsWith("自营订单")) {
            	selector = Selector.from(PS_Orders.class).select(columns)
                        .where("yn", "between", new String[]{"0", "1"})
                        .and("waybillSign", "NOT LIKE", "2%")
                        .and("waybillSign", "NOT LIKE", "3%")
                        .and("waybillSign", "NOT LIKE", "6%")
                        .and("orderId", "NOT LIKE", "Q%")
                        .and("orderId", "NOT LIKE", "q%")
                        .and("state", "=", "1")
                        .and("orderId", "LIKE", "%" + orderId + "%");
            }  else if (tabState.startsWith("外单")) {
            	selector = Selector.from(PS_Orders.class).select(columns)
                        .where("yn", "between", new String[]{"0", "1"})
                        .and(WhereBuilder.b("waybillSign", "LIKE", "2%")
                        .or("waybillSign", "LIKE", "3%")
                        .or("waybillSign", "LIKE", "6%"))
                        .and("state", "=", "1").and("orderId", "NOT LIKE", "Q%")
                        .and("orderId", "NOT LIKE", "q%")
                        .and("orderId", "LIKE", "%" + orderId + "%");
            }  else if (tabState.startsWith("售货取件单")) {
            	selector = Selector.from(PS_Orders.class).select(columns)
                        .where("yn", "in", new String[]{"0", "1"})
                        .and(WhereBuilder.b("orderId", "LIKE", "Q%")
                        .or("orderId", "LIKE", "q%"))
                        .and("state", "=", "1")
                        .and("orderId", "LIKE", "%" + orderId + "%");
            } else if (tabState.startsWith("京准达")) {
                // This branch skips queryOrders, so its rows do not get the OrderType filter or
                // the ordering that queryOrders adds.
                List<DbModel> deliveryList = OrdersDBHelper.getInstance().findSendPayOrders(orderId);
                count = 0;
                if (null != deliveryList && deliveryList.size() != 0){
                    count = deliveryList.size();
                    dbModels = deliveryList;
                    hasData = true;
                } else {
                    hasData = false;
                }
                return;
            }
        }
        if(!tabState.startsWith("京准达")) {
        	queryOrders(selector);
        }
    }

    private List<DbModel> dbModels = null;
    /**
     * Adds OrderType != 5 to the selector and orders by isFreshOrder ascending, then
     * finaldeliverytime. It stores the rows in dbModels and sets count and hasData from how many
     * came back.
     */
    private void queryOrders(DbModelSelector selector){
        List<DbModel> tmpList = OrdersDBHelper.getInstance().findDbModels(selector.and("OrderType", "!=", "5").orderBy("isFreshOrder asc , finaldeliverytime"));

        // A null or empty result sets hasData to false and leaves the earlier dbModels in place;
        // refreshList then clears the list instead of reading them.
        if(null != tmpList && tmpList.size() != 0){
            count = tmpList.size();
            dbModels = tmpList;
            hasData = true;
        }else {
            count = 0;
            hasData = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is an index into delivers, which is the list the adapter shows.
        currentPosition =position;
        if (null != delivers && delivers.size() > 0) {
            openOrderByNo(delivers.get(position).getBillnum());
        }
    }

    /**
     * Rebuilds delivers from dbModels on the UI thread. For each row it sets display fields, a
     * time string and tags, then sorts the list by that time and updates the bar title with the
     * row count.
     */
    private void refreshList() {
        if (hasData) {
            delivers.clear();
            if(null != dbModels) {
                currentPosition = 0;
                int size = dbModels.size();
                // For example, 100 rows show "( 99+ )" and 12 rows show "( 12 )".
                if(size > 99) {
                    setBarTitel("待配送任务( 99+ )");
                } else {
                    setBarTitel("待配送任务( " + size + " )");
                }
                for(int i=0;i<size;i++) {
                    DbModel model = dbModels.get(i);
                    String defaultStr = "";
                    String billNum = model.getString("orderId");
                    String isBillstate = model.getString("isReminder");
                    String userLevel = model.getString("userLevel");
                    String billstateStr = "";
                    // Only an isReminder value of exactly "1" marks the row with the reminder
                    // label; any other value leaves the label empty.
                    if (!TextUtils.isEmpty(isBillstate) && "1".equals(isBillstate)) {
                        billstateStr = "【催单】";
                    }
                    String state = model.getString("state");
                    String status = ProjectUtils.getStatusText(state);
                    String type = model.getString("promiseType");
                    WaitDeliverModel deliver = new WaitDeliverModel();
                    // Ids are 1-based position strings, so the first row gets "1".
                    deliver.setId(defaultStr + (i + 1));
                    deliver.setBillnum(billNum);
                    deliver.setBillstate(billstateStr);
                    deliver.setType(type);
                    deliver.setStatus(status);
                    // The level badge is only set when the promise type is not the pickup label:
                    // 62, 105 or 110 gives 【V】, 90 gives 【企】, and any other value gives an empty
                    // string.
                    if (!"【取件】".equals(type)) {
                        if ("62".equals(userLevel)
                                || "105".equals(userLevel)
                                || "110".equals(userLevel)) {
                            deliver.setUserLevel("【V】");
                        } else if ("90".equals(userLevel)) {
                            deliver.setUserLevel("【企】");
                        } else {
                            deliver.setUserLevel("");
                        }
                    } else {
                        deliver.setUserLevel("");
                    }
                    String _address = model.getString("address");
                    if (!TextUtils.isEmpty(_address)) {
                        _address = _address.length() > 0 ? _address.substring(0) : "";
                    }
                    deliver.setAddress(_address);
                    String codDate = "";
                    // For a promiseDeliveryTime shaped like "YYYY-MM-DD hh:mm-hh:mm", this keeps
                    // the first 10 characters plus the text after the last hyphen and turns
                    // hyphens into slashes, giving "YYYY/MM/DD hh:mm". That is the end of the
                    // window, and it becomes the sort time.
                    if ("2".equals(type) || "3".equals(type) || "4".equals(type) || "5".equals(type)) {
                        deliver.setPromiseDeliveryTime(model.getString("promiseDeliveryTime"));
                        String string = model.getString("promiseDeliveryTime");
                        int lastIndexOf = string.lastIndexOf("-");
                        codDate = (string.substring(0, 10) + " " + string.substring(lastIndexOf + 1, string.length())).replace("-", "/");
                    } else {
                        String sendPayStr = model.getString("finaldeliverytime");
                        String timeStr = sendPayStr.replace("-", "/");
                        String promiseDeliveryTime;
                        // Replacing "-" with "/" keeps the string the same length, so the hyphen
                        // index found in sendPayStr also points at the right place in timeStr.
                        // Strings shorter than 28 characters are used as they are.
                        if(timeStr.length() >= 28){
                            int lastIndexOf = sendPayStr.lastIndexOf("-");
                            promiseDeliveryTime =(timeStr.substring(0,10) + " " + timeStr.substring(lastIndexOf + 1,timeStr.length())).replace("-","/");
                        } else {
                            promiseDeliveryTime = timeStr;
                        }

                        deliver.setPromiseDeliveryTime(promiseDeliveryTime);
                        codDate = timeStr;
                    }
                    deliver.setCodDate(codDate);
                    if("4".equals(type)) {
                        DateUtil.fillRemainingTime(codDate, deliver);
                    }else{
                        DateUtil.fillRemainingTime(codDate, deliver);
                    }
                    String orderListTag = model.getString("OrderListTag");
                    // Only the first two comma-separated values are used: "a,b,c" sets tag1 to "a"
                    // and tag2 to "b", and a single value sets only tag1.
                    if (!TextUtils.isEmpty(orderListTag)) {
                        String[] oldTags = orderListTag.split(",");
                        if (oldTags.length > 1) {
                            deliver.setTag2(oldTags[1]);
                        }
                        deliver.setTag1(oldTags[0]);
                    }
                    String delivreyTagNew = model.getString( "OrderListTagNew");
                    // Empty pieces and the 在线支付 tag are dropped, so "x,,在线支付,y" becomes the list
                    // [x, y].
                    if (!TextUtils.isEmpty(delivreyTagNew)) {
                        String[] newTage = delivreyTagNew.split(",");
                        List<String> list = new ArrayList<String>();
                        for (int j = 0; j < newTage.length; j++) {
                            if (!TextUtils.isEmpty(newTage[j])) {
                                if(!"在线支付".equals(newTage[j])) {
                                    list.add(newTage[j]);
                                }
                            }
                        }
                        deliver.setTypeArray(list);
                    }
                    delivers.add(deliver);
                }
            }

            // A bubble sort on codDate that swaps whenever the later item's time is before or
            // equal to the earlier one's, leaving the earliest times at the top.
            if (null != delivers && delivers.size() > 0) {
                for (int i = delivers.size() - 1; i > 0; i--) {
                    for (int j = 0; j < i; j++) {
                        if (DateUtil.isBeforeOrEqual(delivers.get(j + 1).getCodDate(), delivers.get(j).getCodDate())) {
                            WaitDeliverModel model = delivers.get(j);
                            delivers.set(j, delivers.get(j + 1));
                            delivers.set(j + 1, model);
                        }
                    }
                }
            }

            if (flag) {
                if (null != delivers && delivers.size() == 1) {
                    delivers.get(0).getBillnum();
                }
            }
        } else {
            // With no rows the list is emptied and the bar title shows a count of zero.
            delivers.clear();
            setBarTitel("待配送任务( 0 )");
        }
    }

    /**
     * Looks the number up in the local database. If it exists, is not blocked as an outer order,
     * and has state "1", it opens OrderInfoActivity; otherwise it shows a toast.
     */
    private void openOrderByNo(String num) {

        if(OrdersDBHelper.getInstance().orderExists(num)) {
            String waybillSign = OrdersDBHelper.getInstance().getWaybillSignPrefix(num);
            // An order whose resolved status is "0" and whose waybill sign starts with 2 or 3 is
            // rejected with a prompt to use the waybill number.
            if(DaoUtil.getInstance().resolveStatus(num).equals("0") && ("2".equals(waybillSign) || "3".equals(waybillSign))) {
                toast("此单为外单，请操作运单号!",1);
            } else {
                // Only state "1" orders can be opened here; an order with any other state is
                // reported as already handled.
                if(OrdersDBHelper.getInstance().getOrderState(num).equals("1")){
                    Intent i = new Intent(this, OrderInfoActivity.class);
                    i.putExtra("orderId", num);
                    // Order numbers starting with Q or q (compared after upper-casing), or orders
                    // the helper flags as a special type, are opened with orderType 16; all others
                    // are opened with 0.
                    boolean tag = (num.substring(0, 1).toUpperCase().equals("Q") || OrdersDBHelper.getInstance().isSpecialOrderType(num));
                    if(tag) {
                        i.putExtra("orderType", 16);
                    } else{
                        i.putExtra("orderType", 0);
                    }
                    startActivity(i);
                } else {
                    toast("未找到" + num + "已经处理！", 1);
                }
            }
        } else {
            // This is reached when no local row matches the normalized number.
            toast("未找到" + num + "订单！", 1);
        }

    }
}
