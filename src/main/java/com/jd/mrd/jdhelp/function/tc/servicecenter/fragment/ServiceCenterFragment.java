/*
 * Shows a list of transfer centers in a ListView, filled either from a built-in list or from a
 * remote getTcList call, depending on the serviceType argument. The fragment lifecycle drives it:
 * onAttach stores the activity, onCreateView inflates the layout, and onActivityCreated binds the
 * list view, builds the adapter and loads data. The adapter is built over the transferCenters list
 * object itself, so both loaders only change that list in place and then call
 * notifyDataSetChanged. The remote path is asynchronous: requestTcList sends the request with this
 * fragment as callback, and onSuccessCallBack parses the reply and adds the returned centers to
 * the shared list.
 */
package com.jd.mrd.jdhelp.function.tc.servicecenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.servicecenter.adapter.TransferCenterAdapter;
import com.jd.mrd.jdhelp.http.TCHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.basic.dto.TransferCenterInfo;
import com.jd.transportation.mobile.api.basic.dto.TransferCenterResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceCenterFragment extends BaseFragment implements HttpCallback {

    public Activity activity;
    private View rootView;
    private ListView listView;
    private TransferCenterAdapter adapter;
    /**
     * Backing list shared with the adapter; it has to be changed in place rather than reassigned,
     * or the adapter would keep showing the old list object.
     */
    private List<TransferCenterInfo> transferCenters = new ArrayList<TransferCenterInfo>();
    /**
     * Simple class name, used as the tag for the log lines written by this fragment.
     */
    private String logTag=getClass().getSimpleName();

    // Built-in list shown when the centers are not requested from the server
    private void loadDefaultCenters() {
        // Cleared first so that calling this again leaves the nine entries once instead of
        // appending a second copy.
        transferCenters.clear();
        TransferCenterInfo transferCenterInfo = new TransferCenterInfo();
        transferCenterInfo.setTransName("北京大件转运中心");
        transferCenterInfo.setTransContactTel("4000000000-01");
        transferCenterInfo.setTransAddress("示例市示例区示例路1号");
        transferCenters.add(transferCenterInfo);

        TransferCenterInfo transferCenterInfo02 = new TransferCenterInfo();
        transferCenterInfo02.setTransName("上海大件转运中心");
        transferCenterInfo02.setTransContactTel("4000000000-02");
        transferCenterInfo02.setTransAddress("示例市示例区示例路2号");
        transferCenters.add(transferCenterInfo02);

        TransferCenterInfo transferCenterInfo03 = new TransferCenterInfo();
        transferCenterInfo03.setTransName("广州大件转运中心");
        transferCenterInfo03.setTransContactTel("4000000000-03");
        transferCenterInfo03.setTransAddress("示例市示例区示例路3号");
        transferCenters.add(transferCenterInfo03);

        TransferCenterInfo transferCenterInfo04 = new TransferCenterInfo();
        transferCenterInfo04.setTransName("成都大件转运中心");
        transferCenterInfo04.setTransContactTel("4000000000-04");
        transferCenterInfo04.setTransAddress("示例市示例区示例路4号");
        transferCenters.add(transferCenterInfo04);

        TransferCenterInfo transferCenterInfo05 = new TransferCenterInfo();
        transferCenterInfo05.setTransName("南京大件转运中心");
        transferCenterInfo05.setTransContactTel("4000000000-05");
        transferCenterInfo05.setTransAddress("示例市示例区示例路5号");
        transferCenters.add(transferCenterInfo05);

        TransferCenterInfo transferCenterInfo06 = new TransferCenterInfo();
        transferCenterInfo06.setTransName("深圳大件转运中心");
        transferCenterInfo06.setTransContactTel("4000000000-06");
        transferCenterInfo06.setTransAddress("示例市示例区示例路6号");
        transferCenters.add(transferCenterInfo06);

        TransferCenterInfo transferCenterInfo07 = new TransferCenterInfo();
        transferCenterInfo07.setTransName("武汉大件转运中心");
        transferCenterInfo07.setTransContactTel("4000000000-07");
        transferCenterInfo07.setTransAddress("示例市示例区示例路7号");
        transferCenters.add(transferCenterInfo07);

        TransferCenterInfo transferCenterInfo08 = new TransferCenterInfo();
        transferCenterInfo08.setTransName("沈阳大件转运中心");
        transferCenterInfo08.setTransContactTel("4000000000-08");
        transferCenterInfo08.setTransAddress("示例市示例区示例路8号");
        transferCenters.add(transferCenterInfo08);

        TransferCenterInfo transferCenterInfo09 = new TransferCenterInfo();
        transferCenterInfo09.setTransName("西安大件转运中心");
        transferCenterInfo09.setTransContactTel("4000000000-09");
        transferCenterInfo09.setTransAddress("示例市示例区示例路9号");
        transferCenters.add(transferCenterInfo09);

        // Relies on setupList having created the adapter before calling this; the list view then
        // redraws from the refilled shared list.
        adapter.notifyDataSetChanged();
    }

    public void setupList() {
        // Needs activity from onAttach and listView from bindViews, so it can only run after both.
        adapter = new TransferCenterAdapter(activity, transferCenters);
        listView.setAdapter(adapter);

        // serviceType 0 loads the centers from the server, anything else uses the built-in list
        boolean networkFlag = false;
        // With no arguments bundle the built-in list is used; a bundle without the serviceType key
        // reads as 0 from getInt and so takes the network path.
        Bundle bundle = getArguments();
        if(bundle != null){
            int serviceType = bundle.getInt("serviceType");
            if(0 == serviceType){
                networkFlag = true;
            }
        }
        if(networkFlag){
            requestTcList();
        }else {
            loadDefaultCenters();
        }
    }

    public void afterInit() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_service_center_small, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: bindViews sets listView, which setupList then hands the adapter to, and
        // afterInit runs once the list is filled or its request has been sent.
        bindViews();
        setupList();
        afterInit();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void bindViews() {
        listView = (ListView) rootView.findViewById(R.id.lview_service_center);
    }

    public void requestTcList(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceID", "1");
        jsonObject.put("sourceName", "app");
        // The pin comes from the preference key interface_param, with JdHelpApp.pin passed as the
        // default value.
        jsonObject.put("pin",PreferenceHelper.getPreferences().getString("interface_param", JdHelpApp.pin));
        TCHttpRequestBean bean = new TCHttpRequestBean();
        HashMap<String,String> map = new HashMap<>();
        // The body names the remote service and method, and carries the JSON built above as its
        // param string.
        map.put("service", "com.jd.transportation.mobile.api.service.BasicService");
        map.put("method", "getTcList");
        map.put("param",jsonObject.toString());
        bean.setBodyMap(map);
        // This fragment receives the start, success, failure and cancel callbacks; the tag
        // getTcList is passed back to them with the reply.
        bean.setCallBack(this);
        bean.setTag("getTcList");
        bean.setType(101);
        RequestSender.send(bean, activity);
    }

    @Override
    public void onCancelCallBack(String tag) {
        // The cancel, start and failure callbacks only log, so a failed request leaves the list
        // empty with no message to the user.
        Logger.log(logTag, "===onCancelCallBack==");
    }

    @Override
    public void onStartCallBack(String tag) {
        Logger.log(logTag, "===onStartCallBack==");
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        Logger.log(logTag, "===onSuccessCallBack==");
        // The reply is read in two layers: an outer WGResponse, where code 0 is handled as success
        // and any other code shows its msg in a toast, and its data string, which is parsed again
        // as a TransferCenterResponse.
        WGResponse wgResponse = JsonUtil.parseObject(t.toString(), WGResponse.class);
        if(wgResponse.getCode() == 0){
            String resultStr = wgResponse.getData();
            Logger.log(logTag, "===servicecenterdata:" + resultStr);
            TransferCenterResponse response = JsonUtil.parseObject(resultStr, TransferCenterResponse.class);
            // The inner response is accepted only when it parsed and its code is 200; a non-empty
            // listPage is appended to the shared list and the list redrawn, while an empty page or
            // another code shows the same retry toast.
            if(response != null && response.getCode() == 200) {
                if(response.getListPage().size() > 0) {
                    transferCenters.addAll(response.getListPage());
                    adapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(activity, "获取不到TC网点信息，请重试！", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(activity, "获取不到TC网点信息，请重试！", Toast.LENGTH_SHORT).show();
            }

        }else {
            Logger.log(logTag, "===onSuccessCallBack:" + wgResponse.getMsg());
            Toast.makeText(activity, "请求返回值错误：" + wgResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailureCallBack(String tag, String message) {
        Logger.log(logTag, "===onFailureCallBack==");
    }
}
