/*
 * Lets the user step down a province, city, county and town hierarchy and hands the chosen address
 * back to the caller. Every list on screen comes from displayedAreas, which the adapter reads.
 * Network callbacks refill it and then call notifyDataSetChanged. A tap on a province, city or
 * county row records the area's id in addressBean and its name in a static field, then requests
 * that area's children, which arrive in onSuccessCallBack under a tag ending in queryBaseArea. The
 * breadcrumb views keep the chosen ancestors' ids in their tags, so tapping one requests that
 * level again. The activity finishes with result code 1 when a town is picked, or when a child
 * query comes back empty while province, city and county are all named.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.FourLevelAddressListAdapter;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.AddressBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.Area;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.BaseAreaServiceResponse;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 省市区街道选择
 */
public class FourLevelAddressListActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    private final String logTag = FourLevelAddressListActivity.class.getSimpleName();

    private TextView firstLevelView;
    private TextView secondLevelView;
    private TextView thirdLevelView;
    private RelativeLayout previousLevelLayout;
    private ListView addressListView;

    private FourLevelAddressListAdapter adapter;
    /**
     * Full province list from the last queryProvince reply, kept so the first breadcrumb can
     * rebuild the province rows without a new request.
     */
    private List<Area> provinceList = new ArrayList<>();
    /**
     * Backing list of the adapter. It is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing its changes.
     */
    private List<Area> displayedAreas = new ArrayList<>();
    private AddressBean addressBean = new AddressBean();

    /**
     * Names of the chosen levels, joined in order to build wholeAddress. Because they are static,
     * their values outlive a single instance of the activity.
     */
    private static String provinceName = "";
    private static String cityName = "";
    private static String countyName = "";
    private static String townName = "";
    /**
     * Set true when the last queryBaseArea reply had no children and result code 1, and set false
     * when a reply had children.
     */
    private static Boolean noSubAreas = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourlevel_address_list);
        initViews();
        loadProvinces();
        setListener();
    }

    @Override
    public void initData(Bundle paramBundle) {

    }

    @Override
    public void initView(Bundle paramBundle) {

    }

    public void initViews() {
        setBackBtn();
        setBarTitel("新建地址");

        addressListView = (ListView) findViewById(R.id.lv_address_list);
        firstLevelView = (TextView) findViewById(R.id.tv_first_level);
        secondLevelView = (TextView) findViewById(R.id.tv_second_level);
        thirdLevelView = (TextView) findViewById(R.id.tv_third_level);
        previousLevelLayout = (RelativeLayout) findViewById(R.id.rv_previous_level_layout);
    }

    /**
     * 加载省份
     */
    public void loadProvinces() {
        //请求省份数据
        SiteSendRequestControl.queryProvinces(FourLevelAddressListActivity.this, this);
        //分离出有效的省份数据（status为1）
        for (int i = 0; i < provinceList.size(); i++) {
            // Only areas with status 1 are shown; for example, statuses 1, 0, 1 give two rows.
            if (provinceList.get(i).getStatus() == 1) {
                displayedAreas.add(provinceList.get(i));
            }
        }
        // The adapter is bound to the displayedAreas object itself, so later refills from the
        // callbacks appear after notifyDataSetChanged.
        adapter = new FourLevelAddressListAdapter(FourLevelAddressListActivity.this, displayedAreas);
        addressListView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The tapped area's level picks the branch: 1 is province, 2 is city, 3 is county,
                // and any other level is treated as a town and ends the selection.
                if (displayedAreas.get(position).getLevel() == 1) {
                    // The breadcrumb bar appears once a province is chosen; tapping its first
                    // entry hides it again.
                    previousLevelLayout.setVisibility(View.VISIBLE);
                    firstLevelView.setVisibility(View.VISIBLE);
                    firstLevelView.setText(displayedAreas.get(position).getAreaName());
                    firstLevelView.setTag(displayedAreas.get(position).getAreaId());
                    provinceName = displayedAreas.get(position).getAreaName();
                    // Picking a province clears the lower names, so an earlier city or county
                    // cannot satisfy the completeness checks.
                    cityName = "";
                    countyName = "";
                    addressBean.setprovinceNo(displayedAreas.get(position).getAreaId()+"");
                    //查询下一个子节点
                    SiteSendRequestControl.queryBaseAreas(FourLevelAddressListActivity.this, FourLevelAddressListActivity.this, displayedAreas.get(position).getAreaId());
                } else if (displayedAreas.get(position).getLevel() == 2) {
                    secondLevelView.setVisibility(View.VISIBLE);
                    secondLevelView.setText(displayedAreas.get(position).getAreaName());
                    secondLevelView.setTag(displayedAreas.get(position).getAreaId());
                    addressBean.setcityNo(displayedAreas.get(position).getAreaId()+"");
                    cityName = displayedAreas.get(position).getAreaName();
                    // A new city clears the county, for the same reason.
                    countyName = "";
                    SiteSendRequestControl.queryBaseAreas(FourLevelAddressListActivity.this, FourLevelAddressListActivity.this, displayedAreas.get(position).getAreaId());
                } else if (displayedAreas.get(position).getLevel() == 3) {
                    countyName = displayedAreas.get(position).getAreaName();
                    SiteSendRequestControl.queryBaseAreas(FourLevelAddressListActivity.this, FourLevelAddressListActivity.this, displayedAreas.get(position).getAreaId());
                    addressBean.setcountryNo(displayedAreas.get(position).getAreaId()+"");
                    // dirName is the county name here; the leaf path in onSuccessCallBack
                    // overwrites it with the city name.
                    addressBean.setdirName(displayedAreas.get(position).getAreaName());
                    // noSubAreas holds the value from the latest queryBaseArea reply handled so
                    // far; the third breadcrumb is shown only while it is false.
                    if(! noSubAreas){
                        thirdLevelView.setVisibility(View.VISIBLE);
                        thirdLevelView.setText(displayedAreas.get(position).getAreaName());
                        thirdLevelView.setTag(displayedAreas.get(position).getAreaId());
                    }
                } else {
                    townName = displayedAreas.get(position).getAreaName();
                    addressBean.settownNo(displayedAreas.get(position).getAreaId()+"");
                    // All four names must be non-empty; otherwise a toast asks for a full address
                    // and the screen stays open.
                    if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(countyName) || TextUtils.isEmpty(townName)){
                        Toast.makeText(FourLevelAddressListActivity.this, "请选择完整地址！", Toast.LENGTH_LONG).show();
                    }else {
                        //返回选择的地址
                        Log.d(logTag, "返回的addressBean为：" + addressBean.toString());
                        // wholeAddress is a plain concatenation with no separator, so names A, B,
                        // C and D give "ABCD".
                        addressBean.setwholeAddress(provinceName + cityName + countyName + townName);
                        Intent intent = new Intent();
                        intent.setClass(FourLevelAddressListActivity.this, CreateAddressAlbumActivity.class);
                        intent.putExtra("addressBean", addressBean);
                        // The caller receives result code 1 with the bean under the key
                        // "addressBean".
                        setResult(1, intent);
                        finish();
                    }

                }
            }
        });

        firstLevelView.setOnClickListener(this);
        secondLevelView.setOnClickListener(this);
        thirdLevelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (R.id.tv_first_level == view.getId()) {
            //返回至省份地址选择列表
            previousLevelLayout.setVisibility(View.GONE);
            firstLevelView.setVisibility(View.INVISIBLE);
            secondLevelView.setVisibility(View.INVISIBLE);
            thirdLevelView.setVisibility(View.INVISIBLE);
            // Rebuilds the province rows from the cached provinceList with the same status 1
            // filter, without a network call.
            displayedAreas.clear();
            for (int i = 0; i < provinceList.size(); i++) {
                if (provinceList.get(i).getStatus() == 1) {
                    displayedAreas.add(provinceList.get(i));
                }
            }
            adapter.notifyDataSetChanged();

        } else if (R.id.tv_second_level == view.getId()) {
            //返回至市级地址选择列表
            secondLevelView.setVisibility(View.INVISIBLE);
            thirdLevelView.setVisibility(View.INVISIBLE);
            // Requests the chosen province's children again, using the id stored in the first
            // breadcrumb's tag; the cast needs that tag to hold an Integer.
            SiteSendRequestControl.queryBaseAreas(FourLevelAddressListActivity.this, FourLevelAddressListActivity.this,
                    (Integer) firstLevelView.getTag());
            adapter.notifyDataSetChanged();
        } else if (R.id.tv_third_level == view.getId()) {
            // Requests the chosen city's children again, using the id stored in the second
            // breadcrumb's tag.
            thirdLevelView.setVisibility(View.INVISIBLE);
            SiteSendRequestControl.queryBaseAreas(FourLevelAddressListActivity.this, FourLevelAddressListActivity.this,
                    (Integer) secondLevelView.getTag());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public <T> void onSuccessCallBack(T entity, String tag) {
        //日志
        JDLog.debug(logTag, "========onSuccessCallBack==========tag:" + tag + "===data:" + entity);

        //获取省份
        if (tag.endsWith("queryProvince")) {
            // Replies are routed by tag suffix, and both branches cast the entity to
            // BaseAreaServiceResponse.
            BaseAreaServiceResponse temp = (BaseAreaServiceResponse) entity;
            // displayedAreas is cleared before the check, so a null or empty province reply leaves
            // no rows.
            displayedAreas.clear();
            if (temp != null && temp.getData() != null && temp.getData().size() > 0) {
                provinceList.clear();
                // provinceList now refers to the reply's own list; the clear above empties the
                // previous list object.
                provinceList = temp.getData();
                for (int i = 0; i < provinceList.size(); i++) {
                    if (provinceList.get(i).getStatus() == 1) {
                        displayedAreas.add(provinceList.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (tag.endsWith("queryBaseArea")) {
            BaseAreaServiceResponse data = (BaseAreaServiceResponse) entity;
            // Child rows are shown exactly as received, without the status filter used for
            // provinces.
            if (data != null && data.getData() != null && !data.getData().isEmpty()) {
                displayedAreas.clear();
                // noSubAreas goes back to false whenever a level has children.
                noSubAreas = false;
                displayedAreas.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }else if(data != null && data.getResultCode() == 1 && (data.getData() == null || data.getData().isEmpty())){
                noSubAreas = true;
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(countyName)){
                    //返回选择的以上数据
                    Intent intent = new Intent();
                    intent.setClass(FourLevelAddressListActivity.this, CreateAddressAlbumActivity.class);
                    addressBean.setdirName(cityName);
                    // Only three names are joined here, so the address ends at the county.
                    addressBean.setwholeAddress(provinceName+cityName+countyName);
                    Bundle bundle = new Bundle();
                    // The bean goes in through a Bundle here and through putExtra on the town
                    // path; both use the key "addressBean".
                    bundle.putSerializable("addressBean", addressBean);
                    intent.putExtras(bundle);
                    setResult(1, intent);
                    finish();
                }
            }
        } else {
            // Any other tag shows a failure toast.
            toast("获取数据失败！", 1);
        }
    }


    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onFailureCallBack(String error, String tag) {

    }

}
