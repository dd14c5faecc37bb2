/*
 * Shows one list of addresses fetched from CustomerPriceService. It holds either popular cities
 * or, when listType is 1, the start or end provinces picked by direction, which the cities of one
 * province can later replace. onActivityCreated restores listType and direction from the
 * arguments, finds the views, sends the first request and attaches the click listeners. Each reply
 * comes back through onSuccessCallBack, which picks a branch by tag, stores the decoded list and
 * binds a new AddressListAdapter to the single ListView. Requests and adapters use the Activity
 * saved in onAttach, so they need the fragment to be attached first.
 */
package com.jd.mrd.jdhelp.function.tc.citylist.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.tc.freight.adapter.AddressListAdapter;
import com.jd.mrd.jdhelp.http.TCHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestExecutor;
import com.jd.transportation.mobile.api.address.dto.AddressInfo;
import com.jd.transportation.mobile.api.address.dto.AddressResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListFragment extends BaseFragment implements HttpCallback {

    private View rootView;
    TextView tagView;
    private String logTag = getClass().getSimpleName();

    ListView cityListView;
    /**
     * Set in onAttach; it is the context for adapters, toasts and RequestExecutor.
     */
    public Activity activity;
    /**
     * Points at whichever of provinceList or cityList was bound last. It is the same list object,
     * not a copy.
     */
    List<AddressInfo> displayedAddresses;
    RelativeLayout listLayout;
    /**
     * 1 selects a province list; any other value loads popular cities.
     */
    int listType = 0;
    /**
     * "0" selects the start side and any other value the end side. A null value throws in
     * loadCities when listType is 1.
     */
    String direction;
    AddressListAdapter provinceAdapter;
    Boolean loaded = false;

    /**
     * Used by the fragment manager when it restores the screen; listType and direction come from
     * the arguments.
     */
    public CityListFragment() {
    }

    /**
     * Puts the values both in the fields and in the arguments bundle, so onActivityCreated can
     * restore them after the fragment is recreated through the no-argument constructor.
     */
    public CityListFragment(int listType, String direction) {
        super();
        this.listType = listType;
        this.direction = direction;
        Bundle args = new Bundle();
        args.putInt("listType", listType);
        args.putString("direction", direction);
        setArguments(args);
    }

    /**
     * Each starts empty and is replaced as a whole, not appended to, by every successful reply for
     * its kind.
     */
    List<AddressInfo> popularCities = new ArrayList<AddressInfo>();
    List<AddressInfo> provinceList = new ArrayList<AddressInfo>();
    List<AddressInfo> cityList = new ArrayList<AddressInfo>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_city_list, container,
                false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the two-argument constructor the arguments hold the same values as the fields;
        // after recreation they are the only source.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType");
            direction = getArguments().getString("direction");
        }
        // findViews must run before loadCities and bindListeners, because the listeners and any
        // reply reaching bindAdapter use cityListView and tagView.
        findViews();
        loadCities();
        bindListeners();
    }

    public void findViews() {
        cityListView = (ListView) rootView.findViewById(R.id.lv_city_list);
        listLayout = (RelativeLayout) rootView.findViewById(R.id.tv_city_list_layout);
        tagView = (TextView) rootView.findViewById(R.id.tv_city_list_tag);
    }

    public void bindListeners() {
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        tagView.setOnClickListener(new TagClickListener(this));
    }

    public void loadCities() {
        // Example: listType 1 with direction "0" requests getStartProvinceList, listType 1 with
        // "1" requests getEndProvinceList, and listType 0 requests getPopularCity. The method name
        // is also used as the tag.
        if (listType == 1) {
            //if is province list,prepare provinceList
            if (direction.equals("0")) {
                this.requestService("getStartProvinceList", "getStartProvinceList");
            } else {
                this.requestService("getEndProvinceList", "getEndProvinceList");
            }
        } else {
            this.requestService("getPopularCity", "getPopularCity");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * adapterType 0 stores the adapter in cityAdapter and 1 stores it in provinceAdapter; other
     * values do nothing. Each call builds a new adapter and replaces the one on the ListView, so
     * only the latest reply is shown.
     */
    private void bindAdapter(int adapterType, List<AddressInfo> addressList) {
        if (adapterType == 0) {
            cityAdapter = new AddressListAdapter(activity, addressList);
            cityListView.setAdapter(cityAdapter);
        }
        if (adapterType == 1) {
            provinceAdapter = new AddressListAdapter(activity, addressList);
            cityListView.setAdapter(provinceAdapter);
        }
    }

    /**
     * The param JSON carries fixed source fields and the pin. The service and method travel in the
     * body map with type 101, and the tag is the key onSuccessCallBack later matches on.
     */
    private void requestService(String function, String tag) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceID", "1");
        jsonObject.put("sourceName", "app");
        // Uses the stored "interface_param" preference, falling back to JdHelpApp.pin when it is
        // absent.
        jsonObject.put("pin", PreferenceHelper.getPreferences().getString("interface_param", JdHelpApp.pin));

        TCHttpRequestBean bean = new TCHttpRequestBean();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.transportation.mobile.api.service.CustomerPriceService");
        bodyMap.put("method", function);
        bodyMap.put("param", jsonObject.toString());
        bean.setBodyMap(bodyMap);
        bean.setCallBack(this);
        bean.setTag(tag);
        bean.setType(101);
        RequestExecutor.execute(bean, activity);
    }

    /**
     * Same request as requestService plus the province id. onSuccessCallBack only handles replies
     * when function is getStartCityListByProvince or getEndCityListByProvince. It is
     * package-private, so classes in this package such as the click listeners can call it.
     */
    final void requestCityListByProvince(String function, String tag, Integer province) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sourceID", "1");
        jsonObject.put("sourceName", "app");
        jsonObject.put("pin", PreferenceHelper.getPreferences().getString("interface_param", JdHelpApp.pin));
        jsonObject.put("province", province);

        TCHttpRequestBean bean = new TCHttpRequestBean();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("service", "com.jd.transportation.mobile.api.service.CustomerPriceService");
        bodyMap.put("method", function);
        bodyMap.put("param", jsonObject.toString());
        bean.setBodyMap(bodyMap);
        bean.setCallBack(this);
        bean.setTag(tag);
        bean.setType(101);
        RequestExecutor.execute(bean, activity);
    }

    @Override
    public void onStartCallBack(String tag) {
    }

    @Override
    public <T> void onSuccessCallBack(T entity, String tag) {
        Logger.log(logTag, "===onSuccessCallBack==" + tag);
        // The entity is read through toString as a WGResponse. If parsing yields null, getCode
        // throws here.
        WGResponse wgResponse = JsonUtil.fromJson(entity.toString(), WGResponse.class);
        // Code 0 is success at the gateway level. The inner AddressResponse has its own code,
        // where 200 means success.
        if (wgResponse.getCode() == 0) {
            // Tags are compared with ApiConstants.TAG_PREFIX plus the method name. A tag matching
            // none of the five branches leaves the list unchanged and shows nothing.
            if (tag.equals(ApiConstants.TAG_PREFIX + "getPopularCity")) {
                String data = wgResponse.getData();
                Logger.log(logTag, "===citylistdata:" + data);
                AddressResponse addressResponse = JsonUtil.fromJson(data, AddressResponse.class);
                // getCode().intValue() throws if the payload has no code, before the failure toast
                // can run.
                if (addressResponse != null && addressResponse.getCode().intValue() == 200) {
                    // A null listPage with code 200 rebinds nothing and shows no message.
                    if (addressResponse.getListPage() != null) {
                        popularCities = addressResponse.getListPage();
                        bindAdapter(0, this.popularCities);
                    }
                } else {
                    Logger.log(logTag, "===addressResponse.getMessage:" + (addressResponse != null ? addressResponse.getMessage() : null));
                    Toast.makeText(activity, "请求数据失败！", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (tag.equals(ApiConstants.TAG_PREFIX + "getStartProvinceList")) {
                    String data = wgResponse.getData();
                    Logger.log(logTag, "===prolistdata:" + data);
                    AddressResponse addressResponse = JsonUtil.fromJson(data, AddressResponse.class);
                    if (addressResponse != null && addressResponse.getCode().intValue() == 200) {
                        if (addressResponse.getListPage() != null) {
                            // Start and end province replies are handled the same way; only the
                            // tag differs.
                            provinceList = addressResponse.getListPage();
                            displayedAddresses = provinceList;
                            // Province and city results both bind with adapterType 1, so a city
                            // list replaces the province list in the same adapter slot.
                            bindAdapter(1, this.displayedAddresses);
                        }
                    } else {
                        Logger.log(logTag, "===addressResponse.getMessage:" + (addressResponse != null ? addressResponse.getMessage() : null));
                        Toast.makeText(activity, "请求数据失败！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (tag.equals(ApiConstants.TAG_PREFIX + "getStartCityListByProvince")) {
                        String data = wgResponse.getData();
                        Logger.log(logTag, "===CityListByProvincedata:" + data);
                        AddressResponse addressResponse = JsonUtil.fromJson(data, AddressResponse.class);
                        if (addressResponse != null && addressResponse.getCode().intValue() == 200) {
                            if (addressResponse.getListPage() != null) {
                                cityList = addressResponse.getListPage();
                                displayedAddresses = cityList;
                                bindAdapter(1, this.displayedAddresses);
                            }
                        } else {
                            Logger.log(logTag, "===addressResponse.getMessage:" + (addressResponse != null ? addressResponse.getMessage() : null));
                            Toast.makeText(activity, "请求数据失败！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (tag.equals(ApiConstants.TAG_PREFIX + "getEndProvinceList")) {
                            String data = wgResponse.getData();
                            Logger.log(logTag, "===EndProvinceListdata:" + data);
                            AddressResponse addressResponse = JsonUtil.fromJson(data, AddressResponse.class);
                            if (addressResponse != null && addressResponse.getCode().intValue() == 200) {
                                if (addressResponse.getListPage() != null) {
                                    provinceList = addressResponse.getListPage();
                                    displayedAddresses = provinceList;
                                    bindAdapter(1, this.displayedAddresses);
                                }
                            } else {
                                Logger.log(logTag, "===addressResponse.getMessage:" + (addressResponse != null ? addressResponse.getMessage() : null));
                                Toast.makeText(activity, "请求数据失败！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (tag.equals(ApiConstants.TAG_PREFIX + "getEndCityListByProvince")) {
                                String data = wgResponse.getData();
                                Logger.log(logTag, "===CityListByProvincedata:" + data);
                                AddressResponse addressResponse = JsonUtil.fromJson(data, AddressResponse.class);
                                if (addressResponse != null && addressResponse.getCode().intValue() == 200) {
                                    if (addressResponse.getListPage() != null) {
                                        cityList = addressResponse.getListPage();
                                        displayedAddresses = cityList;
                                        bindAdapter(1, this.displayedAddresses);
                                    }
                                } else {
                                    Logger.log(logTag, "===addressResponse.getMessage:" + (addressResponse != null ? addressResponse.getMessage() : null));
                                    Toast.makeText(activity, "请求数据失败！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // A gateway error shows its message; the list keeps whatever was bound before.
            Toast.makeText(activity, "请求返回错误：" + wgResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // Runs after every success callback, whatever the codes were.
        Logger.log(logTag, "===error===:" + wgResponse.getMsg());
    }

    /**
     * Failures and cancels are ignored here: no toast, and the list stays as it was.
     */
    @Override
    public void onFailureCallBack(String tag, String content) {
    }

    @Override
    public void onCancelCallBack(String tag) {
    }

    /**
     * Holds the popular-city adapter. It is declared last but is an ordinary field, assigned only
     * in bindAdapter.
     */
    private AddressListAdapter cityAdapter;
}
