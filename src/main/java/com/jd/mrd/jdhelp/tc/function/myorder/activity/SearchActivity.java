/*
 * Shows the stored search history and looks up a bill by a typed or tapped code, opening its
 * detail page for the first bill returned or showing a toast when nothing comes back. History
 * lives in private preferences under "searchHistory" as a JSON array kept oldest first, while
 * historyList holds the same entries reversed so the newest shows at the top. The adapter shares
 * the historyList instance and reports row deletions through the handler, which edits that list
 * and writes it back. onCreate runs initView, initData and setListener in that order, because the
 * data and listener steps use the views found first.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.HistoryListAdapter;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.BusinessBillResponse;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements IHttpCallBack {
	
    private EditText searchInput;
  
    /**
     * Serializes the history list to and from the JSON string stored in preferences.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private TextView clearButton ;

    /**底端layout*/
    private View footerView;
    
    /**
     * Display order, newest first; the adapter holds this same instance, so it must be changed in
     * place and never reassigned after initData.
     */
    private List<String> historyList;
    private ListView listView;
    private HistoryListAdapter historyAdapter;
    
    private SharedPreferences sharedPreferences;
    private TextView deleteButton;
    
    /**
     * Receives the row position sent by HistoryListAdapter when a row's delete area is tapped;
     * msg.obj holds a boxed Integer index into historyList.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            JDLog.debug(tag, "handleMessage======"+msg.obj);
            final int position = (Integer) msg.obj;
            post(new Runnable() {
                
                @Override
                public void run() {
                    // The position indexes the newest-first list, so the copy is reversed before
                    // saving to keep storage oldest first. Example: stored [a,b,c] shows as
                    // [c,b,a]; deleting position 0 removes c, shows [b,a] and stores [a,b].
                    historyList.remove(position);
                    JDLog.debug(tag, "=========="+gson.toJson(historyList));
                    List<String> stored = new ArrayList<String>(historyList);
                    Collections.reverse(stored);
                    SharedPreferences.Editor editor= sharedPreferences.edit();
                    editor.putString("searchHistory", gson.toJson(stored));
                    editor.commit();
                    
                    
                    historyAdapter.notifyDataSetChanged();
                    // Hides the clear button once the last entry is gone; it is not shown again
                    // here when entries remain.
                    if(historyList.size()==0)  {
                        clearButton.setVisibility(View.GONE);
                    }

                }
            });
        }
    };
    /** 打印Tag */
    private String tag = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_search);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        searchInput = (EditText) findViewById(R.id.ed_search_input);
        deleteButton = (TextView)findViewById(R.id.tv_search_delete);
        listView =  (ListView)findViewById(R.id.lview_search_history);
        clearButton = (TextView)findViewById(R.id.search_clear_button);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initData(final Bundle savedInstanceState) {

        // The preferences file must be open before loadHistory runs, since loadHistory reads from
        // it.
        sharedPreferences= getSharedPreferences("searchHistoryList", MODE_PRIVATE);
        historyList= loadHistory();
        // Reverses the stored oldest-first list in place so the adapter shows the newest search
        // first.
        Collections.reverse(historyList);
        historyAdapter = new HistoryListAdapter(SearchActivity.this,
                historyList, handler);
        if(historyList!=null && historyList.size()>0){
            clearButton.setVisibility(View.VISIBLE);
        }
     
        listView.setAdapter(historyAdapter);
    }

    @Override
    public void setListener() {

        clearButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these five IME actions starts a search; the event is consumed even when
                // the trimmed input is empty, in which case nothing is saved or sent.
                if(actionId == EditorInfo.IME_ACTION_SEARCH||actionId == EditorInfo.IME_ACTION_DONE||actionId == EditorInfo.IME_ACTION_NEXT
                    ||actionId == EditorInfo.IME_ACTION_GO||actionId == EditorInfo.IME_ACTION_SEND) {
                    
                    String commitCode = searchInput.getText().toString().trim();
                 
                    if(commitCode.length()>0) {
                        CommonUtil.hideSoftInput(searchInput, SearchActivity.this);
                        // Saves first and then reloads and re-reverses into the same list
                        // instance, so the adapter sees the new order without being replaced.
                        saveHistory(commitCode);    
                        historyList.clear();
                        historyList.addAll(loadHistory());
                        Collections.reverse(historyList);
                        historyAdapter.notifyDataSetChanged();
                        if(historyList.size()>0) {
                            clearButton.setVisibility(View.VISIBLE);
                        }
                        TCSendRequestControl.requestTcBills(commitCode, SearchActivity.this,SearchActivity.this);
                    } 
                    
                    return true;
                }             
                return false;
            }
        });
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The position is the displayed, newest-first index, which matches historyList
                // directly; a tapped entry is not saved again.
                TCSendRequestControl.requestTcBills(historyList.get(position), SearchActivity.this,SearchActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.search_clear_button){
            // Clears the whole preferences file, not only the history key, then empties the shared
            // list in place so the adapter shows no rows.
            clearHistory();
            historyList.clear();
            listView.removeFooterView(footerView);
            historyAdapter.notifyDataSetChanged();
            clearButton.setVisibility(View.GONE);
          
        }else if(v.getId()==R.id.tv_search_delete){
            finish();
        }
    }
    /**
     * Returns an empty list when nothing is stored, so callers can call size() without a null
     * check.
     */
    private List<String> loadHistory() {
        List<String> historyList = new ArrayList<String>();
        String json = sharedPreferences.getString("searchHistory", null);
        if(json!=null){
            historyList = gson.fromJson(json, new TypeToken<List<String>>(){}.getType());
        }
        return historyList;
    }
    /**
     * Adds a search only if no entry equals it exactly, keeping at most 20 entries. A repeated
     * term is not moved to the newest slot. Example: with 20 stored entries, a new term drops
     * index 0, the oldest, and is appended, so the count stays 20.
     */
    private void saveHistory(String str) {
        List<String> his = loadHistory();
        boolean hasData = false;
        // 判断搜索历史中是否存在该条记录
        if(his.size()>0) {
            for (int i = 0; i < his.size(); i++) {
                
                if (str.equals(his.get(i))) {
                    hasData = true;
                    break;
                }
            }
        }

        if (!hasData) {
            if (his.size() == 20) {
                his.remove(0);
            }
            his.add(str);
            SharedPreferences.Editor editor= sharedPreferences.edit();
          
            String json =gson.toJson(his);
            
            editor.putString("searchHistory", json);
            editor.commit();  
        }       

    }
    private void clearHistory() {
        SharedPreferences.Editor editor= sharedPreferences.edit();      
        editor.clear().commit();           
    }

    @Override
    public void onStartCallBack(String apiName) {
    }

    @Override
    public <T> void onSuccessCallBack(T tBean, String apiName) {
        
        // Assumes the network layer hands back a BusinessBillResponse for the bill request.
        BusinessBillResponse res = (BusinessBillResponse) tBean;
        ArrayList<BusinessBillInfo> orders = res.getArrayListPage();
        if (orders != null && orders.size() > 0)
        {
            // Only the first bill in the page is opened; any others are ignored, and this screen
            // finishes so back returns past the search.
            BusinessBillInfo order =(BusinessBillInfo) res.getArrayListPage().get(0);
            Intent orderOrderIntent = new Intent(SearchActivity.this, OrderDetailActivity.class);
            orderOrderIntent.putExtra("orderNo", order);
            // The bill type string is parsed as an int; a non-numeric value makes Integer.parseInt
            // throw NumberFormatException.
            orderOrderIntent.putExtra("orderType", Integer.parseInt(order.getBusinessBillType()));
            startActivity(orderOrderIntent);
            finish();
        }else{
            Toast.makeText(SearchActivity.this, "查无此单信息", Toast.LENGTH_SHORT).show();               
        } 
    }

    @Override
    public void onCancelCallBack(String apiName) {
    }

    @Override
    public void onFailureCallBack(String errInfo, String apiName) {
        JDLog.debug(tag, "=====onFailureCallBack====="+errInfo);
        // Failures show the same not-found toast as an empty result, so the user cannot tell the
        // two apart.
        Toast.makeText(SearchActivity.this, "查无此单信息", Toast.LENGTH_SHORT).show();       
    }
}
