/*
 * Search screen that looks up a bill by its number and keeps a search history. History lives in
 * the private preferences file "searchHistoryList" under the key "searchHistory", stored as a Gson
 * JSON array of at most 20 strings, oldest first. setupAdapter loads that array and reverses it so
 * the newest entries show first. Submitting from the keyboard, or tapping a history row, calls
 * queryBill, which sends a "getTcBills" request; only a keyboard submit also saves the keyword.
 * The success callback unwraps two JSON layers. On a hit it opens OrderDetailActivity with the
 * first bill and finishes; otherwise it shows a toast.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.myorder.adapter.SearchHistoryAdapter;
import com.jd.mrd.jdhelp.http.TCHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** 
 * 订单搜索页面
 */
@SuppressWarnings("ALL")
public class SearchActivity extends BaseActivity implements HttpCallback {
    private ListView historyListView;
    List<String> historyList;
    SearchHistoryAdapter historyAdapter;
    private View footerView;
    /**
     * Assigned in setupAdapter; saveHistory, loadHistory and clearHistory all dereference it.
     */
    SharedPreferences historyPrefs;
    EditText searchInput;
    TextView clearButton;
    private TextView deleteButton;
    /**
     * Evaluates to "SearchActivity".
     */
    String logTag = getClass().getSimpleName();
    /**
     * Passed to SearchHistoryAdapter at 529.
     */
    Handler handler = new SearchHistoryHandler(this);
    /**
     * JSON 序列化工具
     */
    Gson gson = new GsonBuilder()
		.setDateFormat("yyyy-MM-dd HH:mm:ss")
		.create();

    /**
     * 把搜索内容保存到历史记录中
     * @param content
     */
    final void saveHistory(String content) {
        // Duplicates are not added again, and an existing entry is not moved. Searching a keyword
        // already in the list leaves the stored history unchanged.
        List<String> list = loadHistory();
        boolean isContained = false;
        if (list.size() > 0) {
            for(int i = 0; i < list.size(); i++){
                if(content.equals(list.get(i))){
                    isContained = true;
                    break;
                }
            }
        }
        if (!isContained)
        {
            // Caps the history at 20 entries. At exactly 20, the oldest entry (index 0) is dropped
            // and the new one is appended, so the size stays 20.
            if (list.size() == 20) {
                list.remove(0);
            }
            list.add(content);
            SharedPreferences.Editor editor = historyPrefs.edit();
            // commit writes synchronously; the list is saved as a JSON array in stored order.
            editor.putString("searchHistory", gson.toJson(list));
            editor.commit();
        }
    }

    /**
     * 加载历史记录
     *
     * @return
     */
    private List<String> loadHistory() {
        List<String> list = new ArrayList<String>();
        // If nothing is stored yet, the method returns the empty list created above.
        String json = historyPrefs.getString("searchHistory", null);
        if (json != null) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            list = gson.fromJson(json, type);
        }

        return list;
    }

    // 清除历史记录
    private void clearHistory() {
        // Only "searchHistory" is removed, so the other keys of the shared "searchHistoryList"
        // file are kept.
        historyPrefs.edit().remove("searchHistory").commit();
    }

    public void setupAdapter() {
        // This must run before any loadHistory call.
        historyPrefs = getSharedPreferences("searchHistoryList", Context.MODE_PRIVATE);
        historyList = loadHistory();
        // Reverses only this freshly loaded copy for display, newest first; the stored order is
        // unchanged.
        Collections.reverse(historyList);

        historyAdapter = new SearchHistoryAdapter(this, historyList, handler);
        // The clear button is shown only when there is at least one history entry.
        if (historyList != null && historyList.size() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        }

        historyListView.setAdapter(historyAdapter);
    }

    public void bindListeners() {
        clearButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or to Enter key-down. Returning true
                // consumes the event; any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event
                        .getAction() == KeyEvent.ACTION_DOWN)) {
                    String keyword = v.getText().toString().trim();
                    // A blank or whitespace-only input is ignored. The trimmed keyword is both
                    // queried and saved.
                    if (!TextUtils.isEmpty(keyword)) {
                        queryBill(keyword);
                        saveHistory(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // Treats the tapped row view as a TextView and queries its text; history taps are
                // not saved again.
                String string = ((TextView) v).getText().toString();
                queryBill(string);

            }
        });
    }

    /**
     * 按单号查询订单
     * @param billCodes 单号
     */
    public void queryBill(String billCodes) {
        //post请求参数集合
        JSONArray params = new JSONArray();
        // The request's "param" value is the string form of a JSON array holding this one object.
        JSONObject jo = new JSONObject();
        jo.put("sourceID", "1");
        jo.put("sourceName", "app");
        jo.put("pin", PreferenceHelper.getInstance().getString("interface_param", JdHelpApp.pin));
        jo.put("businessBill", billCodes);
        params.add(jo);

        //构造请求体
        TCHttpRequestBean tcHttpRequestBean = new TCHttpRequestBean();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("service", "com.jd.transportation.mobile.api.service.SupplierCustomerService");
        hashMap.put("method", "getTcBills");

        tcHttpRequestBean.setTag("getTcBills");
        Logger.log(logTag, "=====param====" + params.toString());
        hashMap.put("param", params.toString());
        tcHttpRequestBean.setBodyMap(hashMap);
        tcHttpRequestBean.setCallBack(this);
        tcHttpRequestBean.setType(101);

        RequestSender.send(tcHttpRequestBean, this);

    }

    /**
     * 初始化控件
     */
    public void getFocusedEditText() {
        searchInput = (EditText) findViewById(R.id.ed_search_input);
        deleteButton = (TextView) findViewById(R.id.tv_search_delete);
        historyListView = (ListView) findViewById(R.id.lview_search_history);
        clearButton = (TextView) findViewById(R.id.search_clear_button);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        Logger.log(logTag, "==========onSuccessCallBack=====" + tag + "=====" + response.toString());
        // The outer wrapper's code 0 means success. Its data field is itself a JSON string, parsed
        // again below.
        WGResponse wgResponse = JsonUtil.parseObject(response.toString(), WGResponse.class);
        if (wgResponse.getCode() == 0) {
            String data = wgResponse.getData();
            Logger.log(logTag, "===data:"+data);
            // 将data再解析为对象
            BusinessBillResponse businessBillResponse = JsonUtil.parseObject(data, BusinessBillResponse.class);
            // Inner codes 200 and 304 are both treated as success; any other code shows the
            // not-found toast.
            if (businessBillResponse.getCode() == 200 || businessBillResponse.getCode() == 304) {
                ArrayList<BusinessBillInfo> businessBillInfos = businessBillResponse.getArrayListPage();
                if (businessBillInfos != null && businessBillInfos.size() > 0) {
                    // Only the first bill of the page is opened, even when several match.
                    BusinessBillInfo businessBillInfo = businessBillResponse.getArrayListPage().get(0);

                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("orderNo", businessBillInfo);
                    // The bill type string must parse as an int, or parseInt throws
                    // NumberFormatException; OrderDetailActivity reads it as "orderType".
                    intent.putExtra("orderType", Integer.parseInt(businessBillInfo.getBusinessBillType()));
                    startActivity(intent);
                    // Finishing removes the search screen, so going back from the detail screen
                    // skips it.
                    finish();
                } else {
                    Toast.makeText(this, "查无此单信息", Toast.LENGTH_SHORT).show();
                }
            } else {
                String errMsg = businessBillResponse.getMessage();
                Logger.log(logTag, "=====businessBillResponse.getMessage()===" + errMsg);
                Toast.makeText(this, "查无此单信息", Toast.LENGTH_SHORT).show();
            }
        } else {
            String errMsg = wgResponse.getMsg();
            Logger.log(logTag, "=====wgResponse.getMsg()===" + errMsg);
            Toast.makeText(this, "wgResponse请求返回值错误：" + errMsg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCancelCallBack(String tag) {}

    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        switch (arg0.getId()) {
          // 清除历史记录
            case R.id.search_clear_button:
                // Removes the stored key, then empties the displayed list and notifies the adapter
                // so the rows disappear.
                clearHistory();
                historyList.clear();
                historyListView.removeFooterView(footerView);
                historyAdapter.notifyDataSetChanged();
                break;
          // 关闭当前页面
            case R.id.tv_search_delete:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_search);
        getFocusedEditText();
        // Runs after the view lookup, because it uses clearButton and historyListView, and before
        // bindListeners.
        setupAdapter();
        bindListeners();
    }

    @Override
    public void onFailureCallBack(String response, String tag) {
        // 错误
        Logger.log(logTag, "=====onFailureCallBack=====" + response);
        // Any request failure shows the same not-found toast as an empty result.
        Toast.makeText(this, "查无此单信息" , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartCallBack(String tag) {}
}
