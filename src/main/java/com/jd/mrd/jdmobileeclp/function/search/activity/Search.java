/*
 * Search screen that shows past search strings for one search type and opens a detail screen for a
 * chosen value. The type comes from the searchtype intent extra and picks both the preferences key
 * (searchHistory plus the type) and the target activity. History is stored as a JSON list of
 * strings in the searchHistoryList preferences, oldest first, with at most 20 entries and no
 * duplicates. It is shown newest first, with a clear footer when there is any. onCreate must read
 * the type before setupList opens the preferences used by the other history methods.
 */
package com.jd.mrd.jdmobileeclp.function.search.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.base.activity.BaseActivity;
import com.jd.mrd.jdmobileeclp.function.order.activity.OrderDetailActivity;
import com.jd.mrd.jdmobileeclp.function.purchase.activity.PurchaseOrderInfoActivity;
import com.jd.mrd.jdmobileeclp.function.sku.activity.SkuDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Search extends BaseActivity {
    SharedPreferences prefs;
    List<String> history;
    EditText searchInput;
    ListView historyList;
    View footerView;
    private TextView clearButton;
    private TextView deleteButton;
    LayoutInflater inflater;
    BaseAdapter historyAdapter;
    private String searchType;
    String tag = "Search";

    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    private int position = 0;

    // 消息处理
    Handler handler22 = new Handler();

    /**
     * The type is matched exactly. order and purchaseorder pass the value as orderNo, sku passes
     * it as goodsNo, and any other type opens nothing.
     */
    void openResult(String orderno) {
        if (searchType.equals("order")) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderNo", orderno);
            startActivity(intent);
        } else if (searchType.equals("purchaseorder")) {
            Intent intent = new Intent(this, PurchaseOrderInfoActivity.class);
            intent.putExtra("orderNo", orderno);
            startActivity(intent);
        } else if (searchType.equals("sku")) {
            Intent intent = new Intent(this, SkuDetailActivity.class);
            intent.putExtra("goodsNo", orderno);
            startActivity(intent);
        }
    }

    /**
     * Reloads history from storage rather than using the shown list, which setupList reversed. An
     * exact duplicate is neither stored again nor moved.
     */
    final void saveSearch(String searchText) {
        List<String> hs = loadHistory();
        boolean isExserch = false;
        if (hs.size() > 0) {
            for (int i = 0; i < hs.size(); i++) {
                if (searchText.equals(hs.get(i))) {
                    isExserch = true;
                    break;
                }
            }
        }
        if (!isExserch) {
            // When 20 entries are stored, the oldest at index 0 is dropped before appending.
            // Example: 20 stored plus one new search still stores 20.
            if (hs.size() == 20) {
                hs.remove(0);
            }
            hs.add(searchText);

            SharedPreferences.Editor edit = prefs.edit();
            String entry = "searchHistory" + searchType;
            edit.putString(entry, gson.toJson(hs));
            edit.commit();
        }

    }

    private List<String> loadHistory() {
        List<String> defaultValue = new ArrayList<String>();
        String entry = "searchHistory" + searchType;
        String jsonstr = prefs.getString(entry, null);
        // A missing key leaves the empty list, so a type with no history shows nothing.
        if (jsonstr != null) {
            // The Type from HistoryTypeToken tells Gson what to build from the stored JSON.
            defaultValue = gson.fromJson(jsonstr,
                    new HistoryTypeToken(Search.this).getType());
        }
        return defaultValue;

    }

    private void clearHistory() {
        // Only this searchType's key is removed, so the history of other types is kept.
        prefs.edit().remove("searchHistory" + searchType).commit(); // 初始化
    }

    public void setupList() {
        // Opened here, so loadHistory, saveSearch and clearHistory only work after setupList has
        // run.
        prefs = this.getSharedPreferences("searchHistoryList", Context.MODE_PRIVATE);

        history = loadHistory();
        // Reversed so the newest search is listed first; storage keeps the oldest first.
        Collections.reverse(history);
        historyAdapter = new HistoryAdapter(Search.this);
        historyList.setAdapter(historyAdapter);
        // The footer with the clear button is added only when there is history to clear.
        if (history != null && history.size() > 0) {
            historyList.addFooterView(footerView);
        }
    }

    public void bindListeners() {
        clearButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchInput.setOnEditorActionListener(new SearchEditorListener(this));
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    public void getFocusedEditText() {
        searchInput = (EditText) findViewById(IdRes.ed_search_input);
        deleteButton = (TextView) findViewById(IdRes.tv_search_delete);
        historyList = (ListView) findViewById(IdRes.lview_search_history);
        // The footer is inflated without a parent and is added to the list only by setupList.
        footerView = getLayoutInflater().inflate(LayoutRes.eclp_activity_search_footview, null);
        clearButton = (TextView) footerView.findViewById(IdRes.search_clear_button);
        // Must be read here, before setupList builds the preferences key from searchType.
        searchType = getIntent().getStringExtra("searchtype");

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The clear button lives in the footer, so this branch is only reachable while the footer
        // is attached.
        if (v.getId() == IdRes.search_clear_button) {
            clearHistory();
            // Storage is wiped first, then the shown list and the footer, so the screen matches
            // the now-empty history for this type.
            history.clear();
            historyList.removeFooterView(footerView);
            historyAdapter.notifyDataSetChanged();
        } else if (v.getId() == IdRes.tv_search_delete) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.eclp_activity_search);
        getFocusedEditText();
        setupList();
        bindListeners();
    }

}
