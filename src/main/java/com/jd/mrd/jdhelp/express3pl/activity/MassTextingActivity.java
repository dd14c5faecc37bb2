/*
 * Lets a courier gather waybills for a bulk notice. A typed or scanned keyword, or a tap on the
 * 今日订单 text, sends a WaybillRpcService request for the user's site. onSuccessCallBack then merges
 * the returned DeliverierReceiveInfo records into receiveInfoList, which the WaybillListAdapter
 * shows. Waybill codes saved by SignatureHelper are filtered out, and resetDailyData empties that
 * store whenever the day changes, at creation and on every resume. The next-step button turns the
 * list into parallel phone and waybill lists for BatchNoticeActivity, and this screen finishes
 * when that activity returns result code 1.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.common.log.LogUtil;
import com.jd.mrd.common.msg.MsgConstants;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.view.SwipeMenuListView;
import com.jd.mrd.jdhelp.express3pl.R;
import com.jd.mrd.jdhelp.express3pl.adapter.WaybillListAdapter;
import com.jd.mrd.jdhelp.express3pl.bean.DeliverierReceiveInfo;
import com.jd.mrd.jdhelp.express3pl.bean.DeliverierReceiveInfoResponse;
import com.jd.mrd.jdhelp.express3pl.bean.ExpressHttpRequestBean;
import com.jd.mrd.jdhelp.express3pl.utils.AliasHelper;
import com.jd.mrd.jdhelp.express3pl.utils.SignatureHelper;
import com.jd.mrd.network_common.callback.HttpCallBack;
import com.jd.mrd.network_common.request.RequestManager;
import com.jd.mrd.network_common.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MassTextingActivity extends BaseActivity {

    private String logTag = getClass().getSimpleName();
    private LinearLayout backLayout;
    private TextView searchText;
    EditText searchInput;
    ImageView clearSearchButton;
    private Button nextStepButton;
    private SwipeMenuListView orderListView;
    private ImageView sweepButton;
    /** 今日提交 */
    private TextView todayOrderText;
    // 以下为用于发通知的数据电话和订单号
    private ArrayList<String> phoneList = new ArrayList<String>();
    /**
     * Rebuilt by goToBatchNotice together with phoneList, so index i of both lists refers to the
     * same waybill.
     */
    private ArrayList<String> waybillCodeList = new ArrayList<String>();
    // 物流运单数据
    List<DeliverierReceiveInfo> receiveInfoList = new ArrayList<DeliverierReceiveInfo>();
    WaybillListAdapter orderAdapter;
    int counter = 0;

    /**
     * Request codes that onActivityResult uses to tell a barcode scan (100) apart from a return
     * from the notice screen (101).
     */
    private final int scanRequestCode = 100;
    private final int batchRequestCode = 101;

    /**
     * Keyword for the fuzzy search; onActivityResult sets it from a scan result, and the 搜索 tap
     * sends nothing while it is null or empty.
     */
    String searchKeyword;
    private String text = "";
    private final int defaultFlag = 0;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_activity_masstexting);
        // Views must be looked up before initData, which gives orderListView its adapter, and
        // before bindListeners attaches listeners to them.
        initViews(savedInstanceState);
        initData(savedInstanceState);
        bindListeners();
    }

    public void initViews(Bundle savedInstanceState) {
        orderListView = (SwipeMenuListView) this.findViewById(R.id.lv_express_order);
        searchText = (TextView) this.findViewById(R.id.tv_search);
        searchInput = (EditText) this.findViewById(R.id.ed_search_input);
        clearSearchButton = (ImageView) this.findViewById(R.id.iv_search_delete);
        nextStepButton = (Button) this.findViewById(R.id.btn_next_step);
        sweepButton = (ImageView) this.findViewById(R.id.iv_sweep_order);
        backLayout = (LinearLayout) this.findViewById(R.id.lv_bar_titel_back);
        todayOrderText = (TextView) this.findViewById(R.id.tv_today_order);
        initMenu();
    }

    public void initData(Bundle savedInstanceState) {
        // Types 2 and 3 are fetched as separate requests, each answered by its own
        // MassTextingTemplateCallBack rather than by onSuccessCallBack.
        this.requestTemplate(2);
        this.requestTemplate(3);
        resetDailyData();
        // The callbacks below edit receiveInfoList in place and then call notifyDataSetChanged on
        // this adapter.
        orderAdapter = new WaybillListAdapter(this, receiveInfoList);
        orderListView.setAdapter(orderAdapter);
    }

    private void resetDailyData() {
        // 重置今天订单的数据
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The day is compared as a formatted string, so the saved codes are cleared on the first
        // call of a new day and kept on every later call that day; a null saved date also triggers
        // the reset.
        if (!today.equals(SignatureHelper.getSavedDate())) {
            // 清空旧数据，然后保存当天的日期
            SignatureHelper.setSavedWaybillCodes(new ArrayList<String>());
            SignatureHelper.setSavedDate(today);
        }
    }

    private void initMenu() {
        // 填充菜单
        MassTextingMenuCreator creator = new MassTextingMenuCreator(this);
        // set creator
        orderListView.setMenuCreator(creator);
        // listener item click event
        orderListView.setOnMenuItemClickListener(new MassTextingMenuItemClickListener(this));
    }

    public void bindListeners() {
        sweepButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        todayOrderText.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new MassTextingSearchActionListener(this));
        searchInput.addTextChangedListener(new MassTextingSearchWatcher(this));
        // 删除按钮
        clearSearchButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        // 下一步
        nextStepButton.setOnClickListener(this);
        // Must come after setOnClickListener, which makes a view clickable again; the button stays
        // disabled until a callback puts at least one waybill in the list.
        nextStepButton.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_next_step) {
            // 下一步
            goToBatchNotice();

        } else if (v.getId() == R.id.iv_search_delete) {
            // 清空编辑框
            searchInput.setText("");
        } else if (v.getId() == R.id.tv_search) {
            // 搜索
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchWaybillByLike();
            }
        } else if (v.getId() == R.id.iv_sweep_order) {
            // The scanned code comes back through onActivityResult with scanRequestCode.
            startActivityForResult(new Intent(this, CaptureActivity.class), scanRequestCode);
        } else if (v.getId() == R.id.lv_bar_titel_back) {
            finish();
        } else if (v.getId() == R.id.tv_today_order) {
            // 今日订单
            queryDifferenceSets();
        }
    }

    /**
     * 进入通知页面
     */
    private void goToBatchNotice() {
        phoneList.clear();
        waybillCodeList.clear();
        // The mobile number is preferred and the landline is used when the mobile is null or
        // empty, so each waybill adds one phone entry, even if the landline is empty too.
        for (DeliverierReceiveInfo tmp : receiveInfoList) {
            if (!TextUtils.isEmpty(tmp.getRecMobile())) {
                phoneList.add(tmp.getRecMobile());
            } else {
                phoneList.add(tmp.getRecTel());
            }
            waybillCodeList.add(tmp.getWaybillCode());
        }
        Intent intent = new Intent();
        intent.setClass(MassTextingActivity.this, BatchNoticeActivity.class);
        intent.putStringArrayListExtra("phoneList", phoneList);
        intent.putStringArrayListExtra("IDList", waybillCodeList);
        // BatchNoticeActivity answers with result code 1 to close this screen as well; see
        // onActivityResult.
        startActivityForResult(intent, batchRequestCode);
    }

    final void searchWaybillByLike() {
        ExpressHttpRequestBean tempRequest = new ExpressHttpRequestBean();
        // The RPC takes one comma-joined string: site code 123 with keyword VA001 gives param
        // "123,VA001".
        String site = SignatureHelper.getUserInfo().getSiteCode() + "," + searchKeyword;
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.mrd.delivery.rpc.sdk.waybill.service.WaybillRpcService");
        bodyMap.put("method", "querySiteWaybillByLike");
        bodyMap.put("param", site);
        tempRequest.setTag("querySiteWaybillByLike");
        tempRequest.setBodyMap(bodyMap);
        // Responses come back to this activity's onSuccessCallBack or onFailureCallBack, which
        // tell the two queries apart by tag.
        tempRequest.setCallBack((this));
        tempRequest.setType(101);
        RequestManager.sendRequest(tempRequest, this);
    }

    private void queryDifferenceSets() {
        ExpressHttpRequestBean tempRequest = new ExpressHttpRequestBean();
        // Only the site code is sent; the "" prefix turns it into a string.
        String site = "" + SignatureHelper.getUserInfo().getSiteCode();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.mrd.delivery.rpc.sdk.waybill.service.WaybillRpcService");
        bodyMap.put("method", "querySiteWaybillDifferenceSets");
        bodyMap.put("param", site);
        tempRequest.setTag("querySiteWaybillDifferenceSets");
        tempRequest.setBodyMap(bodyMap);
        tempRequest.setCallBack((this));
        tempRequest.setType(101);
        RequestManager.sendRequest(tempRequest, this);
    }

    @Override
    public void onStartCallBack(String tag) {
        super.onStartCallBack(tag);
    }

    @Override
    public void onCancelCallBack(String tag) {
        super.onCancelCallBack(tag);
    }

    @Override
    public <T> void onSuccessCallBack(T successData, String tag) {
        super.onSuccessCallBack(successData, tag);
        LogUtil.log(logTag, "tag==" + tag + "===t==" + successData.toString());
        WGResponse wgResponse = JsonUtils.parseObject(successData.toString(), WGResponse.class);
        // Only gateway code 0 is read further; any other code logs the message and shows a centred
        // toast, leaving the list as it was.
        if (wgResponse.getCode() == 0) {
            String result = wgResponse.getData();
            if (tag.endsWith("querySiteWaybillByLike")) {
                // 搜索
                DeliverierReceiveInfoResponse dinfo = JsonUtils.parseObject(result, DeliverierReceiveInfoResponse.class);
                if (dinfo.getCode() == 0) {
                    List<DeliverierReceiveInfo> info = dinfo.getData();
                    List<String> wayCodes = new ArrayList<String>();
                    wayCodes.addAll(SignatureHelper.getSavedWaybillCodes());
                    if (info != null && info.size() > 0) {
                        for (DeliverierReceiveInfo d : info) {
                            // Search results are appended: a record is skipped if an equal record
                            // (by DeliverierReceiveInfo.equals) is already listed or its waybill
                            // code is among the saved codes, so repeating a search adds no
                            // duplicate rows.
                            if (!receiveInfoList.contains(d) && !wayCodes.contains(d.getWaybillCode())) {
                                receiveInfoList.add(d);
                            }
                        }
                    }
                    // The button is only enabled here, never disabled, because a search can only
                    // add rows.
                    if (!receiveInfoList.isEmpty()) {
                        nextStepButton.setClickable(true);
                    }

                    orderAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero inner code means no matching waybill; the list is left unchanged.
                    Toast.makeText(this, "查不到该单据数据，请确认单号！", Toast.LENGTH_SHORT).show();
                }

            } else if (tag.endsWith("querySiteWaybillDifferenceSets")) {
                // 获取当日数据
                DeliverierReceiveInfoResponse dinfo = JsonUtils.parseObject(result, DeliverierReceiveInfoResponse.class);
                // A non-zero inner code here is ignored without a toast, keeping the current list.
                if (dinfo.getCode() == 0) {
                    // Unlike the search, this replaces the whole list with today's records minus
                    // the saved waybill codes.
                    receiveInfoList.clear();

                    List<DeliverierReceiveInfo> info = dinfo.getData();
                    List<String> storename = SignatureHelper.getSavedWaybillCodes();
                    // With no saved codes every returned record is kept; a null data list leaves
                    // the list empty.
                    if (storename == null || storename.isEmpty()) {
                        if (info != null) {
                            receiveInfoList.addAll(info);
                        }
                    } else {
                        if (info != null && info.size() > 0) {
                            for (DeliverierReceiveInfo d : info) {
                                if (!storename.contains(d.getWaybillCode())) {
                                    receiveInfoList.add(d);
                                }
                            }
                        }
                    }
                    // Enabled or disabled to match the new list, since a replacement can leave it
                    // empty.
                    nextStepButton.setClickable(!receiveInfoList.isEmpty());
                    orderAdapter.notifyDataSetChanged();
                }
            }
        } else {
            LogUtil.log(logTag, "=====wgResponse.getMsg()===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
            Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onFailureCallBack(String tag, String failureMsg) {
        super.onFailureCallBack(tag, failureMsg);
        // After a failed request the search text is focused and selected so that the next typed
        // code replaces it.
        searchInput.requestFocus();
        searchInput.selectAll();
        LogUtil.log(logTag, "====failureMsg=====" + tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode && resultCode == RESULT_OK) {
            // The scanner returns the decoded code in the "result" extra; it is shown in the
            // search box and searched at once when non-empty.
            Bundle bundle = data.getExtras();
            String extras = bundle.getString("result");
            searchInput.setText(extras);
            searchKeyword = extras;
            if (!TextUtils.isEmpty(extras)) {
                searchWaybillByLike();
            }
        } else if (requestCode == batchRequestCode && resultCode == 1) {
            finish();
        }
    }

    /**
     * 请求指定类型的模板
     * 
     * @param type 模板类型
     */
    public void requestTemplate(final int type) {
        ExpressHttpRequestBean tempRequest = new ExpressHttpRequestBean();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.mrd.delivery.rpc.sdk.ivr.service.IvrRpcService");
        bodyMap.put("method", "getTemplate");
        // Unlike the waybill queries, template requests also carry an alias read through
        // AliasHelper.
        bodyMap.put("alias", AliasHelper.getAlias(MsgConstants.ALIAS_KEY));
        // Gson serialises the int itself, so type 2 becomes param "2" and tag "getTemplate2".
        bodyMap.put("param", gson.toJson(type));
        tempRequest.setTag("getTemplate" + type);
        tempRequest.setBodyMap(bodyMap);
        tempRequest.setCallBack(createTemplateCallBack(type));
        tempRequest.setType(101);
        RequestManager.sendRequest(tempRequest, this);
    }

    private HttpCallBack createTemplateCallBack(int type) {
        // A new callback for each request keeps the template type together with its response.
        return new MassTextingTemplateCallBack(this, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        receiveInfoList.clear();
        nextStepButton.setClickable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on resume so that a screen left open past midnight drops the previous day's
        // saved codes.
        resetDailyData();
    }
}
