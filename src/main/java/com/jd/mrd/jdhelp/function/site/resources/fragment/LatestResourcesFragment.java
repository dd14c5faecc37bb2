/*
 * Shows the latest resources in a pull-to-refresh list. onCreateView inflates the layout, then
 * onActivityCreated finds the views, sends the first getResources request, attaches an adapter
 * over the resources list, and binds the refresh and item-click listeners. Each request goes
 * through RequestSender with this fragment as callback. onSuccessCallBack unwraps the outer
 * WGResponse, parses its data string into a MessageResponseBean, and on success appends the items
 * (clearing first when pageIndex is 0), advances pageIndex and refreshes the adapter. The class
 * also gives the storage directory path and a download helper.
 */
package com.jd.mrd.jdhelp.function.site.resources.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.las.jdams.phone.info.train.ResourceRequest;
import com.jd.las.jdams.phone.info.train.ResourceResponseInfo;
import com.jd.mrd.common.http.HttpClient;
import com.jd.mrd.common.http.HttpRequestSetting;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.bean.SiteNewHttpRequestBean;
import com.jd.mrd.jdhelp.function.site.resources.adapter.ResourceListAdapter;
import com.jd.mrd.jdhelp.function.site.resources.bean.MessageResponseBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *最新资源
 */
public class LatestResourcesFragment extends BaseFragment implements OnHeaderRefreshListener, OnFooterRefreshListener, HttpCallback {

    // 列表及下拉刷新相关
    private ListView listView;
    private PullToRefreshView refreshLayout;

    /**
     * Zero means the next successful response replaces the list. Each success adds one, so after
     * the first load it is 1 and later loads append.
     */
    private int pageIndex = 0;
    ResourceListAdapter adapter;
    Handler handler = new Handler();

    // 提示的打印对象与类名
    String tag = getClass().getSimpleName();

    private View rootView;

    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

    /**
     * 存放资源信息对象
     **/
    ArrayList<ResourceResponseInfo> resources = new ArrayList<ResourceResponseInfo>();

    /**
     * 资源库在SD卡中的存储路径(非程序运行存储，用户可以访问)
     */
    public static String getJdCooDirectory() {
        // When external storage is mounted, the path is the external storage root plus the fixed
        // subfolder; otherwise it is the system root directory plus the same subfolder.
        return (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)
                ? android.os.Environment.getExternalStorageDirectory().getPath() + "/JDCoo"
                : android.os.Environment.getRootDirectory().getPath() + "/JDCoo");
    }

    /**
     * 同 getJdCooDirectory（我的资源页用这个名字）
     */
    public static String getResourceDirectory() {
        // Same path as getJdCooDirectory, under a second name.
        return getJdCooDirectory();
    }

    /**
     * Each refresh state is checked first, so calling this when no refresh is running does
     * nothing.
     */
    private void finishRefresh() {
        // 判断是否为下拉刷新或者上啦刷新 是则停止
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }

        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }


    /**
     * 加载资源(初始化，下拉导致的分页加载)
     */
    private void loadResources(int pageIndex) {
        // params holds one element, the request serialized to a JSON string, and its text becomes
        // the param field.
        JSONArray params = new JSONArray();

        ResourceRequest resourceRequest = new ResourceRequest();
        // Falls back to an empty account when the app_username preference is unset.
        resourceRequest.setJdAccount(PreferenceHelper.getSharedPreferences().getString("app_username", ""));

        resourceRequest.setMac(SiteConstants.PHONE_MACC);

        params.add(JsonUtil.toJson(resourceRequest));

        SiteNewHttpRequestBean httpRequestBean = new SiteNewHttpRequestBean();

        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.las.jdams.phone.action.train.ResourcePhoneAction");
        bodyMap.put("method", "getResources");

        Logger.log(tag, "====getResources===请求参数 param:" + params.toString());

        bodyMap.put("param", params.toString());
        // This tag comes back as requestMark or tag in the callbacks.
        httpRequestBean.setTag("getResources");
        httpRequestBean.setBodyMap(bodyMap);
        httpRequestBean.setCallBack(this);
        httpRequestBean.setType(101);
        RequestSender.send(httpRequestBean, getActivity());
    }

    /**
     * 初始化adapter
     **/
    @SuppressWarnings("deprecation")
    public void initAdapter() {

        // 加载资源
        loadResources(pageIndex);
        // resources is handed to the adapter here and later filled in place by onSuccessCallBack,
        // followed by notifyDataSetChanged.
        adapter = new ResourceListAdapter(getActivity(), resources);
        listView.setAdapter(adapter);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews must come first, because initAdapter and bindListeners use listView and
        // refreshLayout; rootView was already set in onCreateView.
        super.onActivityCreated(savedInstanceState);

        initViews();
        initAdapter();
        bindListeners();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // A cancelled request still stops any spinner that is showing.
        finishRefresh();
    }

    @Override
    public void onStartCallBack(String tag) {
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {// 上拉分页
        // pageIndex is not reset, so a successful response appends to the current list.
        loadResources(pageIndex);
        refreshLayout.onFooterRefreshComplete();

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {// 下拉刷新
        // Resetting to 0 makes the next success clear the list before filling it. For example,
        // pageIndex 3 becomes 0, then becomes 1 after the response.
        pageIndex = 0;
        loadResources(pageIndex);
        refreshLayout.onHeaderRefreshComplete();
    }

    public void bindListeners() {
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(new ResourceItemClickListener(this));
    }

    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_latest_res_list);
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        rootView = inflater.inflate(R.layout.fragment_latest_resources, container, false);
        return rootView;
    }

    /**
     * 下载文件
     **/
    public void downloadFile(String url, String savePath, int position) {
        // The result is delivered to a DownloadCallback that holds this fragment; the file is
        // written to savePath.
        HttpRequestSetting httpRequestSetting = new HttpRequestSetting(url, false, new DownloadCallback(this));
        httpRequestSetting.setSavePath(savePath);
        httpRequestSetting.setType(HttpRequestSetting.TYPE.DOWNLOAD);
        httpRequestSetting.setPriority(HttpRequestSetting.PRIORITY.HIGH);
        HttpClient.execute(httpRequestSetting);
    }

    /**
     * 请求成功后的结果
     **/
    @Override
    @SuppressWarnings({"unchecked", "deprecation"})
    public <T> void onSuccessCallBack(T t, String requestMark) {

        // t is expected to print as JSON text, which the next line parses.
        Logger.log(tag, "======onSuccessCallBack======tag:" + requestMark + "===t:" + t.toString());

        // 获取最外层封装对象
        WGResponse wgResponse = JsonUtil.fromJson(t.toString(), WGResponse.class);
        // Outer envelope code 0 means the call went through; its data field is itself a JSON
        // string and is parsed a second time.
        if (wgResponse.getCode() == 0) {
            String data = wgResponse.getData();
            Logger.log(tag, "===data:" + data);

            MessageResponseBean messageRespone = JsonUtil.fromJson(data, MessageResponseBean.class);
            // Both levels must succeed: outer code 0 and inner code 200.
            if (messageRespone != null && messageRespone.getCode() == 200) {
                // pageIndex为0时表示第一次加载，清空旧数据
                if (pageIndex == 0) {
                    resources.clear();
                }

                // The page counts as loaded even if data turns out to be null.
                pageIndex++;
                finishRefresh();

                List<ResourceResponseInfo> addList = messageRespone.getData();
                // Null data leaves the list unchanged, but the adapter is still notified.
                if (addList != null) {
                    resources.addAll(addList);
                }

                adapter.notifyDataSetChanged();
            } else {
                // A null inner response is logged as null instead of being dereferenced.
                Logger.log(tag, "===messageRespone.getMessage:" + (messageRespone == null ? null : messageRespone.getMessage()));
                Toast.makeText(getActivity(), "请求数据失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Logger.log(tag, "=====wgResponse.getMsg()===" + wgResponse.getMsg());
            Toast.makeText(getActivity(), "wgResponse请求返回值错误：" + wgResponse.getMsg(), Toast.LENGTH_SHORT)
                    .show();

            // An envelope failure stops the spinners but leaves pageIndex and the list unchanged.
            finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows only while MyResourcesFragment's static isLoading flag is set.
        if (MyResourcesFragment.isLoading) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        // Failures are only logged; the list and pageIndex stay as they were.
        Logger.log(this.tag, "=====onFailureCallBack====tag:" + tag + "=====failureMsg:" + failureMsg);
    }

    @Override
    public void onCancelCallBack(String tag) {

    }

}
