/*
 * Lets the user pick an address, either from a flat list of popular cities or by drilling down
 * from provinces to cities for a start point or a destination, and returns the pick to the host
 * activity. The fragment's lifecycle sets things up in order: onActivityCreated restores type and
 * mode, binds views, sends the first request and wires the click handlers. TCSendRequestControl
 * answers through onSuccessCallBack, which tells the lists apart by the method key and installs a
 * new adapter. Item clicks either finish the activity with the chosen address or, at province
 * level, ask for that province's cities. The subListShown flag and the shared lists decide which
 * list a click position refers to.
 */
package com.jd.mrd.jdhelp.tc.function.freight.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.bean.AddressResponseBean;
import com.jd.mrd.jdhelp.tc.function.freight.activity.FreightActivity;
import com.jd.mrd.jdhelp.tc.function.freight.adapter.CityListAdapter;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.jdhelp.tc.utils.TcConstants;
import com.jd.transportation.mobile.api.address.dto.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends BaseFragment {
    
    private View rootView;
    private ListView listView;
    private RelativeLayout tagLayout;
    private TextView tagView;
    
    private String tag = getClass().getSimpleName();

    /**
     * Filled from the fragment arguments in onActivityCreated, so this default only stays when no
     * arguments were set.
     */
    private int type = 0; // 0:为全国热门城市数据 ； 1:为起始地／目的地数据

    /**
     * When false, a click position indexes provinceList. When true, it indexes districtList. The
     * flag also gates city responses, so a city list that arrives after the user has gone back to
     * provinces is dropped.
     */
    private Boolean subListShown = false; // 层级列表展示标识
    
    private List<AddressInfo> cityList = new ArrayList<AddressInfo>();
    private List<AddressInfo> provinceList = new ArrayList<AddressInfo>();
    private List<AddressInfo> districtList = new ArrayList<AddressInfo>();
    private CityListAdapter defaultAdapter;
    private CityListAdapter subAdapter;
    
    private String mode;
    
    /**
     * List last handed to the sub adapter. At province level it is a copy of provinceList, and at
     * city level it is districtList itself.
     */
    private List<AddressInfo> displayedCities;
    
    /**
     * Set in onAttach. It is the context for every request and the activity that receives
     * setResult and finish.
     */
    public Activity activity;

    /**
     * 界面恢复时由系统调用，type 与 mode 从参数里取
     */
    public CityListFragment() {
    }

    /**
     * 构造函数
     * 
     * @param type 标识数据类型
     * @param mode 标志产生数据为起始地还是目的地 (0:起始点,1:目的点)
     */
    public CityListFragment(int type, String mode) {
        this.type = type;
        this.mode = mode;
        // Stores type and mode in the arguments so that, when the system rebuilds the fragment
        // through the no-argument constructor, onActivityCreated can read them back.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("mode", mode);
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_city_list, container, false);
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            mode = getArguments().getString("mode");
        }
        // bindViews must run before setListener, because the handlers are attached to listView and
        // tagView.
        bindViews();
        loadData();
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        
    }

    public void bindViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_city_list);
        tagLayout = (RelativeLayout) rootView.findViewById(R.id.tv_city_list_layout);
        tagView = (TextView) rootView.findViewById(R.id.tv_city_list_tag);
    }

    public void loadData() {
        if (type == 1) {
            // Mode "0" selects the start-point province list. Any other value uses the destination
            // list.
            if (mode.equals("0")) {
                TCSendRequestControl.requestAreaList(activity, this, TcConstants.startProvinceListMethod);
            } else {
                TCSendRequestControl.requestAreaList(activity, this, TcConstants.endProvinceListMethod);
            }
        } else {
            TCSendRequestControl.requestAreaList(activity, this, TcConstants.popularCityMethod);
        }
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, FreightActivity.class); 
                // In the popular-city view, the position indexes cityList, which is the list given
                // to defaultAdapter.
                if(type == 0) {
                    intent.putExtra("cityDes", cityList.get(position).getDesc());
                    intent.putExtra("province", cityList.get(position).getProvince());
                    intent.putExtra("district", cityList.get(position).getDistrict());
                    intent.putExtra("city", cityList.get(position).getCity());
                    // Returns result code 0 with the extras cityDes, province, district and city,
                    // then closes the picker.
                    activity.setResult(0, intent);
                    activity.finish();
                } else {
                    // First click at province level: shows the tag bar with the province name and
                    // requests that province's cities. The flag is set before the response
                    // arrives, so the matching success branch accepts it.
                    if (!subListShown) {
                        tagLayout.setVisibility(View.VISIBLE);
                        tagView.setText(provinceList.get(position).getDesc());
                        if (mode.equals("0")) {
                            TCSendRequestControl.requestCityList(activity, CityListFragment.this, TcConstants.startCityListMethod, provinceList.get(position).getProvince());
                        } else {
                            TCSendRequestControl.requestCityList(activity, CityListFragment.this, TcConstants.endCityListMethod, provinceList.get(position).getProvince());
                        }
                        subListShown = true;
                    } else {
                        intent.putExtra("cityDes", districtList.get(position).getDesc());
                        intent.putExtra("city", districtList.get(position).getCity());
                        intent.putExtra("province", districtList.get(position).getProvince());
                        intent.putExtra("district", districtList.get(position).getDistrict());
                        activity.setResult(0, intent);
                        activity.finish();
                    }
                }
            }
        });
        
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the province level. displayedCities is refilled in place from
                // provinceList rather than replaced, and subAdapter is notified of the change.
                tagLayout.setVisibility(View.GONE);
                subListShown = false;
                displayedCities.clear();
                displayedCities.addAll(provinceList);
                subAdapter.notifyDataSetChanged();
            }
        });
    }
    
    /**
     * The type parameter shadows the field. 0 builds defaultAdapter, 1 builds subAdapter, and any
     * other value does nothing. Each call creates a new adapter and replaces the one on listView.
     */
    private void setAdapter(int type, List<AddressInfo> list) {
        if (type == 0) {
            defaultAdapter = new CityListAdapter(activity, list);
            listView.setAdapter(defaultAdapter);
        }
        if (type == 1) {
            subAdapter = new CityListAdapter(activity, list);
            listView.setAdapter(subAdapter);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T object, String methodKey) {
        JDLog.log(tag, "===onSuccessCallBack==" + methodKey);
        AddressResponseBean response = (AddressResponseBean) object;

        // Keys are compared with endsWith, so a key carrying a prefix still matches. A null
        // response falls through its branch without changing the list. A key that matches no
        // branch shows a failure toast.
        if (methodKey.endsWith(TcConstants.popularCityMethod)) {
            if (response != null) {
                cityList = response.getListPage();
                setAdapter(0, cityList);
            }
        } else if (methodKey.endsWith(TcConstants.startProvinceListMethod)) {
            if (response != null) {
                provinceList = response.getListPage();
                // A copy, so that the clear and addAll done by the tag-bar click change
                // displayedCities and leave provinceList intact.
                displayedCities = new ArrayList<AddressInfo>(provinceList);
                setAdapter(1, displayedCities);
            }
        } else if (methodKey.endsWith(TcConstants.startCityListMethod)) {
            // If the user went back before the city list arrived, subListShown is false and the
            // response is ignored.
            if (response != null && subListShown) {
                districtList = response.getListPage();
                displayedCities = districtList;
                setAdapter(1, displayedCities);
            }
        } else if (methodKey.endsWith(TcConstants.endProvinceListMethod)) {
            if (response != null) {
                provinceList = response.getListPage();
                displayedCities = new ArrayList<AddressInfo>(provinceList);
                setAdapter(1, displayedCities);
            }
        } else if (methodKey.endsWith(TcConstants.endCityListMethod)) {
            if (response != null && subListShown) {
                districtList = response.getListPage();
                displayedCities = districtList;
                setAdapter(1, displayedCities);
            }
        } else {
            toast("请求数据失败！", 1);
        }
    }

    @Override
    public void onCancelCallBack(String methodKey) {

    }

    /**
     * Failure, cancel and start callbacks do nothing, so the current list stays on screen with no
     * message.
     */
    @Override
    public void onFailureCallBack(String methodKey, String failMessage) {

    }

    @Override
    public void onStartCallBack(String methodKey) {

    }
    
}
