/*
 * A store search screen opened from the scan screen, carrying the scanned barcode list. Pressing
 * Enter or the IME Done action with a non-empty store name builds a query for page 0 with page
 * size 5 and sends it through BaseManagment.perHttpRequest. The request is tagged
 * "getBaseStoreByPage" and uses this activity as its callback. A successful reply is unwrapped
 * from nested JSON and replaces storeList, which the adapter then shows. Tapping a store opens
 * StoreSearchItemActivity with that store and the barcode list. The scan hook opens
 * CaptureActivity. The refresh and clear hooks do nothing.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.adapter.StoreSearchAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.BaseStoreDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.BaseStoreQueryDto;
import com.jd.mrd.jdhelp.deliveryfleet.sessionkey.SafeHttpRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.jdhelp.deliveryfleet.view.EditTextWithDelAndScan;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.scan.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreSearchActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView
        .OnHeaderRefreshListener, EditTextWithDelAndScan.EditScanInter, IHttpCallBack {
    //列表
    private ListView storeListView;
    //输入框
    private EditTextWithDelAndScan searchInput;
    //获取条码集合
    private ArrayList<String> barCodeList = new ArrayList<>();
    //布局
    private View rootView;
    //适配器
    private StoreSearchAdapter storeAdapter;
    /**
     * Stays null until the first successful search, and the adapter is created with that null.
     * Item clicks index into this list, so they depend on results already being shown.
     */
    private List<BaseStoreDto> storeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.fleet_activity_store_search, null);
        setContentView(rootView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        storeListView = (ListView) findViewById(R.id.lv_recyclingbox_list);
        searchInput = (EditTextWithDelAndScan) findViewById(R.id.et_del_scan);
        searchInput.setScanInter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("门店查询");
        setBackBtn();
        // Replaces the initial empty list with whatever the scan screen sent under "barCodeList".
        barCodeList = getIntent().getStringArrayListExtra("barCodeList");
        storeAdapter = new StoreSearchAdapter(storeList, this);
        storeListView.setAdapter(storeAdapter);
    }

    @Override
    public void setListener() {
        //列表点击事件
        storeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                Intent intent = new Intent();
                intent.setClass(StoreSearchActivity.this, StoreSearchItemActivity.class);
                Bundle bundle = new Bundle();
                // The cast requires BaseStoreDto to be Serializable. Note that the barcode list is
                // forwarded under "BarCodeList", with a capital B, unlike the key received.
                bundle.putSerializable("BaseStoreDto", (Serializable) storeList.get(i));
                intent.putExtras(bundle);
                intent.putStringArrayListExtra("BarCodeList", barCodeList);
                startActivity(intent);
            }
        });

        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Reacting only to ACTION_UP makes one Enter press send one query, not one for
                // key-down and one for key-up. Returning false leaves the key to default handling.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (TextUtils.isEmpty(searchInput.getText())) {
                        toast("请输入门店名称!", 1);
                        return false;
                    }
                    BaseStoreQueryDto baseStoreDto = new BaseStoreQueryDto();
                    baseStoreDto.setSourceStoreName(String.valueOf(searchInput.getText()));
                    // Only the first page of 5 stores is requested. The footer and header refresh
                    // hooks are empty, so no further pages are loaded.
                    baseStoreDto.setPageIndex(0);
                    baseStoreDto.setPageSize(5);
                    searchStores(baseStoreDto);

                }
                return false;
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The IME Done action builds the same query as the Enter key path above.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(searchInput.getText())) {
                        toast("请输入门店名称!", 1);
                        return false;
                    }
                    BaseStoreQueryDto baseStoreDto = new BaseStoreQueryDto();
                    baseStoreDto.setSourceStoreName(String.valueOf(searchInput.getText()));
                    baseStoreDto.setPageIndex(0);
                    baseStoreDto.setPageSize(5);
                    searchStores(baseStoreDto);

                }
                return false;
            }
        });
    }

    @Override
    public void onCancelCallBack(String tag) {
        super.onCancelCallBack(tag);
    }

    @Override
    public <T> void onSuccessCallBack(T object, String tag) {
        super.onSuccessCallBack(object, tag);
        //getBaseStoreByPage
        if (tag.endsWith("getBaseStoreByPage")) {
            CommonDto commonDto = (CommonDto) object;
            Gson gson = new Gson();
            try {
                // The stores are nested two levels deep: getData() holds JSON whose "data" is a
                // JSON string whose own "data" is the store array. A JSONException is reported to
                // the user and the list on screen is kept.
                JSONObject jsonObject = new JSONObject(commonDto.getData());
                String result = jsonObject.getString("data");
                JSONObject jsonResult = new JSONObject(result);
                String data = jsonResult.getString("data");
                List<BaseStoreDto> parsed = MyJSONUtil.parseArray(data, BaseStoreDto.class);
                // If parsing yields null, the old list, the adapter and the keyboard are all left
                // as they were.
                if (parsed != null) {
                    storeList = parsed;
                    //查询成功以后需要隐藏键盘
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard if it is showing; does nothing when it is already hidden.
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The adapter is given the new list before the refresh, since it was created
                    // with the earlier, possibly null, reference.
                    storeAdapter.setStores(storeList);
                    storeAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                toast("查询失败!", 1);
            }
        }

    }

    @Override
    public void onFailureCallBack(String e, String tag) {
        super.onFailureCallBack(e, tag);
    }

    @Override
    public void onError(NetworkError networkError, String tag, String e) {
        super.onError(networkError, tag, e);
    }

    @Override
    public void onScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Opens the scanner with request code 136.
        startActivityForResult(intent, 136);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    @Override
    public void onClear() {

    }

    //查询门店
    private void searchStores(BaseStoreQueryDto baseStoreQueryDto) {
        SafeHttpRequestBean bean = new SafeHttpRequestBean<>();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        // The body names the remote service, its alias and its method. The query is serialized to
        // JSON as "param".
        bodyMap.put("service", "com.jd.ql.basic.ws.BasicStoreWS");//全路径名称
        bodyMap.put("alias", DeliveryFleetConstants.getStoreSearchAlias());//别名
        bodyMap.put("method", "getBaseStoreByPage");//方法
        bodyMap.put("param", new Gson().toJson(baseStoreQueryDto));//参数
        bean.setCallBack(this);
        // The token and the alias both come from DeliveryFleetConstants, so they are set in one
        // place.
        bean.setJsf_token(DeliveryFleetConstants.getStoreSearchToken());
        // This tag is what onSuccessCallBack matches to recognize the store reply.
        bean.setTag("getBaseStoreByPage");
        bean.setBodyMap(bodyMap);
        // The reply comes back to this activity through its IHttpCallBack methods, because the
        // bean's callback is this object.
        BaseManagment.perHttpRequest(bean, this);

    }
}
