/*
 * Lists locally stored orders in state "2" that are flagged for delivery-with-install and not yet
 * install-done, and opens a goods screen for an order picked by tapping, typing or scanning. Each
 * onResume starts InitListTask: its background step queries the orders database into dbModels,
 * hasOrders and orderCount, and its UI-thread step has buildWaitList turn those rows into
 * WaitDeliverModel entries, sort them by codDate and refresh the adapter. List taps, the search
 * box's editor action and CaptureActivity results all end in handleBillScan. It checks the order
 * in the database and picks InstallGoodsInfoListActivity or DeliveryGoodsInfoListActivity from its
 * deliver-install flag.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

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
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryControlUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.ProjectUtils;
import com.jd.mrd.network_common.xutils.db.sqlite.DbModelSelector;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.jd.mrd.network_common.xutils.db.table.DbModel;

import java.util.ArrayList;
import java.util.List;

public class InstallOrderListActivity extends LDBaseActivity implements OnItemClickListener, OnEditorActionListener {

    private EditText searchEdit;
    private LinearLayout scanLayout;
    private ListView receiptList;
    private DistributionPersonAdapter adapter;
    /**
     * Set by a row tap, and reset to 0 by buildWaitList whenever it rebuilds from query rows.
     */
    private int selectedPosition;
    private LinearLayout titleExInfoLayout;
    private TextView titleExInfoText;
    /**
     * Row count of the last query, 0 when the query returns null or no rows.
     */
    private int orderCount;

    /**
     * The adapter is built on this exact list object in initData, so it must only be changed in
     * place (clear, add, set); assigning a new list would leave the adapter showing the old one.
     */
    private List<WaitDeliverModel> waitDeliverModels = new ArrayList<>();
    /**
     * Written by loadOrdersFromSelector on the background thread and read by buildWaitList
     * afterwards on the UI thread; true only when the query returned at least one row.
     */
    private boolean hasOrders = false;
    private boolean singleAutoPick = false;
    /**
     * buildWaitList reads these columns back by name through dbModel.getString, so any column it
     * uses has to be listed here.
     */
    private String[] queryFields = {"orderId", "isReminder", "state", "finaldeliverytime", "waybillSign", "yn", "address",
            "sendpay", "promiseDeliveryTime", "requireStartTime", "promiseType", "OrderListTag", "OrderListTagNew", "userLevel"};

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_distribution_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        searchEdit = findViewById(R.id.search_edit);
        scanLayout = findViewById(R.id.scan_layout);
        receiptList = findViewById(R.id.receipt_list);
        titleExInfoText = findViewById(R.id.tv_bar_titel_ex_info_layout);
        titleExInfoLayout = findViewById(R.id.lv_bar_titel_ex_info_layout);
    }

    /**
     * The title bar's extra slot is turned into a "扫描" button; the list stays empty until the
     * first InitListTask finishes.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("送装一体任务");
        titleExInfoText.setText("扫描");
        titleExInfoText.setVisibility(View.VISIBLE);
        titleExInfoLayout.setVisibility(View.VISIBLE);
        adapter = new DistributionPersonAdapter(waitDeliverModels, this);
        adapter.setHideExtras(true);
        receiptList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        scanLayout.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        receiptList.setOnItemClickListener(this);
        titleExInfoLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View paramView) {
        // Request code 1001 has to match the check in onActivityResult, or the scan result is
        // ignored.
        if (titleExInfoLayout == paramView) {
            startActivityForResult(new Intent(this, CaptureActivity.class), 1001);
        } else if (paramView.getId() == com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back) {
            returnToHome();
        }
    }

    @Override
    public boolean onEditorAction(TextView paramTextView, int actionId, KeyEvent event) {
        // For Enter, only ACTION_DOWN is handled, so one press triggers one lookup.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The trimmed text is selected after reading, so the next typed or scanned number
            // replaces it instead of being appended.
            CommonUtil.hideSoftInput(paramTextView, this);
            String billNo = searchEdit.getText().toString().trim();
            searchEdit.selectAll();
            handleBillScan(ProjectUtils.normalizeOrderNo(billNo));
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the 1001 scan request are handled; data is read without a
        // null check in that case.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                // Keeps the part before the first "-", e.g. "123456-1-2" becomes "123456"; a
                // result without "-" is kept whole, and an empty result skips the split.
                result = result.split("-")[0];
            }

            searchEdit.setText(result);
            searchEdit.selectAll();
            handleBillScan(ProjectUtils.normalizeOrderNo(result));

        }
    }

    private List<DbModel> dbModels = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the list reflect the database again after coming back
        // from a goods screen.
        new InitListTask().execute();
    }

    private void loadOrders(String startDate, String endDate) {
        // Selects rows with state "2", isDeliverInstall not "0" and installDone "0"; the date
        // arguments are not part of the filter.
        DbModelSelector selector = Selector.from(PS_Orders.class)
                .select(queryFields)
                .where(WhereBuilder.b("state", "=", "2").and("isDeliverInstall", "!=", "0").and("installDone", "=", "0"));

        loadOrdersFromSelector(selector);
    }

    private void loadOrdersFromSelector(DbModelSelector selector) {
        // Sorted by isFreshOrder ascending, then finaldeliverytime. buildWaitList numbers rows in
        // this order before re-sorting them by codDate, so a row's id reflects its query position.
        List<DbModel> list = OrdersDBHelper.getInstance().findDbModels(selector.orderBy("isFreshOrder asc , finaldeliverytime"));
        // dbModels is left as it was on an empty result; hasOrders being false makes buildWaitList
        // ignore it.
        if (list == null || list.size() == 0) {
            hasOrders = false;
            orderCount = 0;
        } else {
            orderCount = list.size();
            dbModels = list;
            hasOrders = true;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        selectedPosition = position;
        // The tapped row's bill number goes through the same checks as a typed or scanned one.
        if (waitDeliverModels != null && waitDeliverModels.size() > 0) {
            String billNo = waitDeliverModels.get(position).getBillnum();
            handleBillScan(billNo);
        }
    }

    private void buildWaitList() {
        if (hasOrders) {

            waitDeliverModels.clear();

            if(dbModels!=null){
                selectedPosition = 0;
                for(int i = 0 ; i < dbModels.size() ; i++){

                    DbModel dbModel = dbModels.get(i);
                    String codDate = "";
                    String localVersion = dbModel.getString("orderId");
                    String isReminder = dbModel.getString("isReminder");
                    String userLevel = dbModel.getString("userLevel");
                    String billState = "";
                    // Only isReminder "1" adds the "【催单】" marker; anything else leaves billState
                    // empty.
                    if (!TextUtils.isEmpty(isReminder) && "1".equals(isReminder)) {
                        billState = "【催单】";
                    }
                    String status = ProjectUtils.getStatusText(dbModel.getString("state"));
                    String type = dbModel.getString("promiseType");
                    WaitDeliverModel model = new WaitDeliverModel();
                    model.setId("" + (i + 1));
                    model.setBillnum(localVersion);
                    model.setBillstate(billState);
                    model.setType(type);
                    model.setStatus(status);
                    // A promiseType of "【取件】" gets no badge whatever the level; userLevel 62, 105
                    // or 110 gets "【V】", 90 gets "【企】", any other value none.
                    if ("【取件】".equals(type)) {
                        model.setUserLevel("");
                    } else if ("62".equals(userLevel) || "105".equals(userLevel) || "110".equals(userLevel)) {
                        model.setUserLevel("【V】");
                    } else if ("90".equals(userLevel)) {
                        model.setUserLevel("【企】");
                    } else {
                        model.setUserLevel("");
                    }
                    String address = dbModel.getString("address");
                    if (!TextUtils.isEmpty(address)) {
                        if (address.length() > 0) {
                            address = address.substring(0);
                        } else {
                            address = "";
                        }
                    }
                    // For promise types "2" to "5", codDate is the first 10 characters of
                    // promiseDeliveryTime plus the text after its last "-", with dashes turned
                    // into slashes. For example, "YYYY-MM-DD 09:00-18:00" gives "YYYY/MM/DD
                    // 18:00". The value must be non-null and at least 10 characters long, or
                    // substring throws.
                    if ("2".equals(type) || "3".equals(type) || "4".equals(type) || "5".equals(type)) {
                        model.setPromiseDeliveryTime(dbModel.getString("promiseDeliveryTime"));
                        String dateStr = dbModel.getString("promiseDeliveryTime");
                        int index = dateStr.lastIndexOf("-");
                        String datetime = dateStr.substring(0, 10) + " " + dateStr.substring(index + 1, dateStr.length());
                        codDate = datetime.replace("-", "/");
                    } else {
                        // Other types use finaldeliverytime with dashes turned into slashes as
                        // codDate. The displayed promise time is shortened to the first 10
                        // characters plus the text after the last "/" only when the value has 28
                        // or more characters.
                        codDate = dbModel.getString("finaldeliverytime").replace("-", "/");
                        String promiseTime = codDate;
                        if (codDate.length() >= 28) {
                            int index = codDate.lastIndexOf("/");
                            String datetime = codDate.substring(0, 10) + " " + codDate.substring(index + 1, codDate.length());
                            promiseTime = datetime.replace("-", "/");
                        }
                        model.setPromiseDeliveryTime(promiseTime);
                    }
                    model.setCodDate(codDate);
                    model.setAddress(address);
                    String tagStr = dbModel.getString("OrderListTag");
                    model.setTime("");
                    // OrderListTag is comma-separated: the first entry becomes tag1, the second
                    // tag2, and any further entries are dropped.
                    if (!TextUtils.isEmpty(tagStr)) {
                        String[] tagArray = tagStr.split(",");
                        if (tagArray.length > 1) {
                            model.setTag2(tagArray[1]);
                        }
                        model.setTag1(tagArray[0]);
                    }
                    String tagNewStr = dbModel.getString("OrderListTagNew");
                    // Every non-empty entry of OrderListTagNew except "在线支付" is kept, in its
                    // original order.
                    if (!TextUtils.isEmpty(tagNewStr)) {
                        String[] tagNewArray = tagNewStr.split(",");
                        List<String> type1 = new ArrayList<>();
                        for (int k = 0; k < tagNewArray.length; k++) {
                            if (!TextUtils.isEmpty(tagNewArray[k]) && !"在线支付".equals(tagNewArray[k])) {
                                type1.add(tagNewArray[k]);
                            }
                        }
                        model.setTypeArray(type1);
                    }
                    waitDeliverModels.add(model);
                }
            }

            // Bubble sort, ascending by codDate. A pair is swapped when the later date is before
            // or equal to the earlier one, so rows with equal dates can change places. Example
            // with A < B < C: [C, A, B] becomes [A, C, B], then [A, B, C] in the first pass.
            if(waitDeliverModels != null && waitDeliverModels.size()>0){
                for(int i = waitDeliverModels.size()-1 ; i > 0 ; i--){
                    for(int j = 0 ; j < i ; j++){
                        if(DateUtil.isBeforeOrEqual(waitDeliverModels.get(j+1).getCodDate(),waitDeliverModels.get(j).getCodDate())){
                            //前元素，大于后元素，调换位置
                            WaitDeliverModel tmp = waitDeliverModels.get(j);
                            waitDeliverModels.set(j,waitDeliverModels.get(j+1));//把后元素赋值给前元素
                            waitDeliverModels.set(j+1,tmp);//前元素赋到后面去
                        }
                    }
                }
            }
            if (singleAutoPick) {
                if(waitDeliverModels!=null && waitDeliverModels.size()==1){
                    String billNo = waitDeliverModels.get(0).getBillnum();
                }
            }
        } else {
            // With no rows the shared list is emptied, so the adapter shows nothing after
            // notifyDataSetChanged.
            waitDeliverModels.clear();
        }
    }

    private void handleBillScan(String billNo) {
        if (OrdersDBHelper.getInstance().orderExists(billNo)) {
            String waybillSign = OrdersDBHelper.getInstance().getWaybillSignPrefix(billNo);
            // An order whose status resolves to "0" and whose waybill-sign prefix is "2" or "3" is
            // rejected with a request to use the waybill number.
            if(DaoUtil.getInstance().resolveStatus(billNo).equals("0") && ("2".equals(waybillSign) || "3".equals(waybillSign))){
                toast("此单为外单，请操作运单号!",1);
            }else{
                String orderState = OrdersDBHelper.getInstance().getOrderState(billNo);
                // Only state "2" continues; any other state falls through to the "订单需先妥投!" toast.
                if (orderState.equals("2")) {
                    String deliverFlag = OrdersDBHelper.getInstance().getDeliverInstallFlag(billNo);
                    // Flag "0" is rejected, flag "1" opens the install goods list, and any other
                    // value, null included, opens the delivery goods list; both screens receive
                    // the bill number as "orderId".
                    if ("0".equals(deliverFlag)) {
                        toast("非送装一体订单，请重新扫描!", 1);
                        return;
                    } else {
                        Intent intent = new Intent();
                        if ("1".equals(deliverFlag)) {
                            intent.setClass(this, InstallGoodsInfoListActivity.class);
                        } else {
                            intent.setClass(this, DeliveryGoodsInfoListActivity.class);
                        }
                        intent.putExtra("orderId", billNo);
                        startActivity(intent);
                        return;
                    }
                }
                toast("订单需先妥投!", 1);
            }
        } else {
            toast("未找到" + billNo + "订单！", 1);
        }
    }

    /**
     * The query runs in doInBackground, but the shared list is only changed and the adapter only
     * notified in onPostExecute on the UI thread.
     */
    private class InitListTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            loadOrders("", "");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            buildWaitList();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, backToMenu is also called.
        super.onBackPressed();
        returnToHome();
    }

    private void returnToHome(){
        LargedeLiveryControlUtil.backToMenu(this);
    }
}
