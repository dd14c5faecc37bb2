/*
 * Screen that shows performance figures in two pager tabs, daily and cumulative, with a search box
 * for picking a shop or operate center. onCreate finds the views, builds both fragments and binds
 * listeners, in that order. Depending on the ids in the login response, it then requests the shop
 * or operate center list plus the performance data, or only shows a no-permission toast. Responses
 * arrive in onSuccessCallBack, which routes on the URL suffix. Lists feed the search helper that
 * filters them as the user types, and performance data is copied into the shared argsBundle and
 * pushed to both fragments.
 */
package com.jd.mrd.jdhelp.function.site.achievement.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.las.jdams.phone.info.common.AreaCascadeResponse;
import com.jd.las.jdams.phone.info.common.OperateCenterInfo;
import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.site.achievement.helper.AreaShopSearchHelper;
import com.jd.mrd.jdhelp.site.achievement.bean.AreaShopDto;
import com.jd.mrd.jdhelp.function.site.achievement.fragment.AchievementCumulativeFragment;
import com.jd.mrd.jdhelp.function.site.achievement.fragment.AchievementDailyFragment;
import com.jd.mrd.jdhelp.function.site.achievement.adapter.AreaShopSearchAdapter;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.bean.SiteNewHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;
import com.jd.mrd.network_common.request.RequestExecutor;
import com.jd.mrd.network_common.callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AchievementActivity extends BaseActivity implements OnPageChangeListener, TextWatcher, OnCheckedChangeListener, HttpCallback {
    private ImageView searchButton2;

    private ViewPager viewPager;

    private TabView tabView;

    private ListView searchList;



    /**
     * Result of the latest search, replaced on every keystroke or search-box click and handed to a
     * new adapter.
     */
    private ArrayList<AreaShopDto> areaShops;

    /**
     * Created in onCreate before any request is sent, so the list callbacks can hand it their
     * results.
     */
    private AreaShopSearchHelper searchHelper;
    
    private FragmentPagerAdapter pagerAdapter;

    EditText searchEdit;
    private LinearLayout deleteLayout;

    private TabViewConfig tabViewConfig;


    private AreaShopSearchAdapter searchAdapter;

    private String className = getClass().getSimpleName();

    private AchievementDailyFragment dailyFragment;

    private AchievementCumulativeFragment cumulativeFragment;

    /**
     * 关联的 fragment
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * 当前选中的tab: 100 日均 | 200 累计
     */
    int selectedTab = 0;

    String queryText = null;

    /**
     * Id passed to the fragments on search; reset to null by the delete button, and sent as
     * whatever it holds, null included.
     */
    String areaShopId = null;

    /**
     * 顶层fragment的 bundle对象:用于传递参数
     */
    Bundle argsBundle = new Bundle();

    /**
     * The same list instance is cleared and refilled on each response and handed to the search
     * helper again.
     */
    private ArrayList<OperateCenterInfo> operateCenterList = new ArrayList<OperateCenterInfo>();

    private ArrayList<ShopInfo> shopList = new ArrayList<ShopInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_achievement);
        // Must run first: it looks up viewPager, searchEdit and the other views that
        // setupFragments and bindListeners dereference.
        getFocusedEditText();
        setupFragments();
        bindListeners();
        searchHelper = new AreaShopSearchHelper(this);
        // Compares against the literal "#"; a null area or operate center id would throw
        // NullPointerException here.
        if (!JdHelpApp.loginResponse.getAreaId().equals("#") && !JdHelpApp.loginResponse.getOperateCenterId().equals("#")) {

            //当前用户挂在门店上,则查询该门店下的数据即可,并在搜索框中给出提示
            searchEdit.setHint("请输入门店");
            // Each response is handled independently by URL suffix, so neither request depends on
            // the other having returned.
            requestShops();
            requestPerformance();
        }

        else if (!JdHelpApp.loginResponse.getAreaId().equals("#") && JdHelpApp.loginResponse.getOperateCenterId().equals("#")) {
            //当前用户挂在运营中心上,则查询该运营中心下的数据，并在搜索框中给出提示
            searchEdit.setHint("请输入运营中心");
            requestOperateCenters();
            requestPerformance();
        }

        else {
            //当前用户既没有挂在运营中心也没有挂在门店上,提示无权限查看
            searchEdit.setHint("请输入门店/运营中心");

            // Only a toast is shown; no request is sent, so neither list nor performance data ever
            // reaches the helper or fragments.
            Toast toast = Toast.makeText(getApplicationContext(), "您没有权限查看哦！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    /**
     * 请求门店列表信息,这里默认查询自己的area_no和operate_center_no
     */
    private void requestShops() {
        // Request body is a one-element JSON array holding this object, serialised into the
        // "param" form field next to the service and method names.
        JSONObject jo = new JSONObject();
        jo.put("jdAccount", PreferenceHelper.getPreferences().getString("app_username", ""));
        // Every "#" is stripped from the area id here, while the operate center id is sent as is.
        jo.put("areaNo", JdHelpApp.loginResponse.getAreaId().replace("#", ""));
        jo.put("operateCenterNo", JdHelpApp.loginResponse.getOperateCenterId());
        jo.put("mac", SiteConstants.PHONE_MACC);

        JSONArray ja = new JSONArray();
        ja.add(jo);
        SiteNewHttpRequestBean<AchievementActivity> httpRequestBean = new SiteNewHttpRequestBean<AchievementActivity>();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", "com.jd.las.jdams.phone.action.common.AreaCascadeAction");
        params.put("method", "getShop");
        Logger.log(className, "====getShop===param 请求参数：" + ja.toString());
        params.put("param", ja.toString());

        // onSuccessCallBack picks its branch by whether the URL ends with "getShop", the method
        // name also used as this tag.
        httpRequestBean.setTag("getShop");
        httpRequestBean.setBodyMap(params);
        httpRequestBean.setCallBack(this);
        httpRequestBean.setType(101);
        RequestExecutor.execute(httpRequestBean, this);
    }

    /**
     * 请求运营中心列表信息
     */
    private void requestOperateCenters() {
        JSONObject jo = new JSONObject();
        jo.put("jdAccount", PreferenceHelper.getPreferences().getString("app_username", ""));
        // Unlike requestShops, the area id goes out unchanged and no operate center id is sent.
        jo.put("areaNo", JdHelpApp.loginResponse.getAreaId());
        jo.put("mac", SiteConstants.PHONE_MACC);

        JSONArray ja = new JSONArray();
        ja.add(jo);
        SiteNewHttpRequestBean<AchievementActivity> httpRequestBean = new SiteNewHttpRequestBean<AchievementActivity>();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", "com.jd.las.jdams.phone.action.common.AreaCascadeAction");
        params.put("method", "getOperateCenter");
        Logger.log(className, "====getOperateCenter===param 请求参数：" + ja.toString());
        params.put("param", ja.toString());
        httpRequestBean.setTag("getOperateCenter");
        httpRequestBean.setBodyMap(params);
        httpRequestBean.setCallBack(this);
        httpRequestBean.setType(101);
        RequestExecutor.execute(httpRequestBean, this);
    }

    /**
     * 请求业绩信息
     */
    private void requestPerformance() {
        // Carries only the account and mac fields, with no area, operate center or shop id.
        JSONObject jo = new JSONObject();
        jo.put("jdAccount", PreferenceHelper.getPreferences().getString("app_username", ""));
        jo.put("mac", SiteConstants.PHONE_MACC);

        JSONArray ja = new JSONArray();
        ja.add(jo);
        SiteNewHttpRequestBean<AchievementActivity> httpRequestBean = new SiteNewHttpRequestBean<AchievementActivity>();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", "com.jd.las.jdams.phone.action.performance.PerformancePhoneAction");
        params.put("method", "getPerformance");
        Logger.log(className, "====getPerformance===param 请求参数：" + ja.toString());
        params.put("param", ja.toString());
        httpRequestBean.setTag("getPerformance");
        httpRequestBean.setBodyMap(params);
        httpRequestBean.setCallBack(this);
        httpRequestBean.setType(101);
        RequestExecutor.execute(httpRequestBean, this);
    }

    /**
     * Needs viewPager, so it must follow getFocusedEditText; calling it twice would add both
     * fragments to the list again.
     */
    public void setupFragments() {

        // Fragments restored by the fragment manager are reused; new ones are given the same
        // argsBundle instance as their arguments.
        dailyFragment = findRestored(AchievementDailyFragment.class);
        if (dailyFragment == null) {
            dailyFragment = new AchievementDailyFragment();
            // Sharing argsBundle makes a fresh fragment's arguments the very bundle the activity
            // later updates; a restored one keeps its own bundle, which is why later updates also
            // call putAll.
            dailyFragment.setArguments(argsBundle);
        }
        cumulativeFragment = findRestored(AchievementCumulativeFragment.class);
        if (cumulativeFragment == null) {
            cumulativeFragment = new AchievementCumulativeFragment();
            cumulativeFragment.setArguments(argsBundle);
        }
        fragments.add(dailyFragment);
        fragments.add(cumulativeFragment);

        // Page 0 is daily and page 1 cumulative, matching the tab ids 100 and 200 in
        // onCheckedChanged.
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * Returns the first fragment in the support fragment manager that is an instance of type, or
     * null when the manager lists none or none match; a subclass instance also matches.
     */
    private <T extends Fragment> T findRestored(Class<T> type) {
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment fragment : restored) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
            }
        }
        return null;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the clear button only while the box has text; emptying it, including through the
        // clear button itself, hides it again.
        if (editable.toString() != null && !"".equals(editable.toString())) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Also relies on the views from getFocusedEditText; clicks on searchEdit, deleteLayout and
     * searchButton2 all land in onClick below.
     */
    public void bindListeners() {
        viewPager.setOnPageChangeListener(this);
        searchEdit.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        deleteLayout.setOnClickListener(this);
        searchButton2.setOnClickListener(this);
        searchList.setOnItemClickListener(new OnSearchItemClickListener(this));

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    /**
     * Sets the title, looks up every view field and configures the two tabs; setupFragments and
     * bindListeners both need it to have run.
     */
    public void getFocusedEditText() {
        initBackButton();
        setTitleText("业绩");
        tabView = (TabView) findViewById(R.id.top_tabView);
        viewPager = (ViewPager) findViewById(R.id.content_list_vp);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        deleteLayout = (LinearLayout) findViewById(R.id.delete_layout);
        searchButton2 = (ImageView) findViewById(R.id.search);
        searchList = (ListView) findViewById(R.id.searchlist);
        // Results stay hidden until the user types into or taps a non-empty search box.
        searchList.setVisibility(View.GONE);

        tabViewConfig = new TabViewConfig();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("日均");
        titles.add("累计");
        ArrayList<Integer> radioIds = new ArrayList<>();
        // Radio ids 100 and 200 are what onCheckedChanged switches on and what selectedTab stores;
        // titles and ids pair by index, so 日均 gets 100.
        radioIds.add(100);
        radioIds.add(200);
        tabViewConfig.setTitles(titles);
        tabViewConfig.setIds(radioIds);
        tabViewConfig.setOnCheckedChangeListener(this);
        tabViewConfig.setSliderColor(getResources().getColor(R.color.tab_sider));
        tabViewConfig.setTextSelector(R.drawable.tab_text_selector);
        tabViewConfig.setLineColor(getResources().getColor(R.color.my_service_line_color));
        tabViewConfig.setTextSize((int) getResources().getDimension(R.dimen.my_service_tab_text_size));
        tabView.setTabViewConfig(tabViewConfig);
    }

    @Override
    public void onCancelCallBack(String url) {


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // Maps tab id to pager page, 100 to 0 and 200 to 1, recording it in selectedTab; any other
        // id changes nothing.
        switch (id) {
            case 100:
                selectedTab = 100;
                viewPager.setCurrentItem(0);
                break;
            case 200:
                selectedTab = 200;
                viewPager.setCurrentItem(1);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search:
                Logger.log(className, "====查询运营中心或门店Id： " + areaShopId);
                // Writes the current id, null if none, into the shared bundle before copying it to
                // both fragments.
                argsBundle.putString("area_shop_id", areaShopId);
                // Order only: with 100 the cumulative fragment is updated before the daily one,
                // otherwise the reverse; the initial value 0 takes the else branch.
                if (selectedTab == 100) {
                    // putAll keeps a restored fragment's own arguments in step; for a fresh
                    // fragment getArguments() is argsBundle itself, so this copy changes nothing.
                    cumulativeFragment.getArguments().putAll(argsBundle);
                    cumulativeFragment.readAreaShopId(argsBundle);
                    dailyFragment.getArguments().putAll(argsBundle);
                    dailyFragment.readAreaShopId(argsBundle);
                } else {
                    dailyFragment.getArguments().putAll(argsBundle);
                    dailyFragment.readAreaShopId(argsBundle);
                    cumulativeFragment.getArguments().putAll(argsBundle);
                    cumulativeFragment.readAreaShopId(argsBundle);
                }
                break;
            case R.id.search_edit:

                // Focus is granted on tap, then the current text, if any, is searched just as
                // onTextChanged would.
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                String etStr;
                if (searchEdit.getText() != null) {
                    etStr = searchEdit.getText().toString();
                } else {
                    etStr = "";
                }
                if (!"".equals(etStr)) {
                    searchList.setVisibility(View.VISIBLE);
                    areaShops = searchHelper.search(etStr);
                    searchAdapter = new AreaShopSearchAdapter(this, areaShops);
                    searchAdapter.setKeyword(etStr);
                    searchList.setAdapter(searchAdapter);
                }
                break;
            case R.id.delete_layout:
                searchEdit.setText("");
                // Clearing the text also fires onTextChanged, which hides the result list;
                // resetting the id means the next search sends null.
                areaShopId = null;

                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step when the user swipes between pages.
        tabView.selectTab(position);
    }

    @Override
    public void onStartCallBack(String url) {

    }

    @Override
    public void onFailureCallBack(String url, String msg) {
        // Shared by all three requests; only the URL is logged, and the same network message is
        // shown whatever msg says.
        Logger.log(className, " onFailureCallBack===" + url);
        Toast toast = Toast.makeText(getApplicationContext(), "网络异常或当前无网络，请稍后再试",
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public <T> void onSuccessCallBack(T result, String url) {
        // Two levels of status: the gateway response must have code 0, then its data, parsed as
        // AreaCascadeResponse, must have code 200 for any of the three requests, performance
        // included.
        WGResponse wgResponse = JsonUtil.fromJson(result.toString(), WGResponse.class);
        if (wgResponse.getCode() == 0) {
            String data = wgResponse.getData();
            Logger.log(className, "====data:" + data);

            AreaCascadeResponse response = null;
            // The same data is parsed twice: as a raw JSONObject for the performance payload and
            // error message, and as AreaCascadeResponse for the code and lists.
            JSONObject object = (JSONObject) JSONObject.parse(data);
            response = JsonUtil.fromJson(data, AreaCascadeResponse.class);
            if (response.getCode() == 200) {
                if (url.endsWith("getOperateCenter")) {
                    // A null list leaves the previous entries in place, yet the helper is still
                    // handed the list.
                    if (response.getOperateCenterList() != null) {
                        operateCenterList.clear();
                        operateCenterList.addAll(response.getOperateCenterList());
                    }
                    searchHelper.setOperateCenters(operateCenterList);
                } else if (url.endsWith("getShop")) {
                    if (response.getShopList() != null) {
                        shopList.clear();
                        shopList.addAll(response.getShopList());
                    }
                    searchHelper.setShops(shopList);
                } else if (url.endsWith("getPerformance")) {

                    // The inner "data" field is passed on as a raw string; it stays null when the
                    // gateway data is empty.
                    String achievementDataList = null;
                    if (!TextUtils.isEmpty(data)) {
                        achievementDataList = object.getString("data");
                    }
                    argsBundle.putString("area_shop_id", areaShopId);

                    argsBundle.putString("achievementDataList", achievementDataList);
                    cumulativeFragment.getArguments().putAll(argsBundle);
                    // Both fragments are updated from the same bundle, cumulative first, each
                    // through readBundle after its arguments are refreshed.
                    cumulativeFragment.readBundle(argsBundle);
                    dailyFragment.getArguments().putAll(argsBundle);
                    dailyFragment.readBundle(argsBundle);
                }
            } else {
                // Logs the outer code, 0 on this path, and its message, while the toast shows the
                // inner "message" field.
                Logger.log(className,
                        "===获取失败:===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
                Toast toast = Toast.makeText(getApplicationContext(), "获取数据失败，" + object.getString("message"),
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        } else {
            Logger.log(className, "=====wgResponse.getMsg()===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
            Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int j, int k) {
        // Runs the search on every change with the full current text, rebuilding the adapter each
        // time; empty text hides the list instead.
        String str = sequence.toString();
        if (!TextUtils.isEmpty(str) && (!"".equals(str))) {
            searchList.setVisibility(View.VISIBLE);
            areaShops = searchHelper.search(str);
            searchAdapter = new AreaShopSearchAdapter(this, areaShops);
            searchAdapter.setKeyword(str);
            searchList.setAdapter(searchAdapter);
        } else {
            searchList.setVisibility(View.GONE);
        }

    }

}
