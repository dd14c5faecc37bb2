/*
 * Builds the service home page: a swipe-to-refresh scroll view with a top banner pager or a
 * fallback image, a flipping strip of news headlines, a grid of service entries, a bottom banner
 * and fixed links to web pages. onActivityCreated binds the views, registers four local broadcast
 * receivers, requests the home data and wires the listeners, in that order. The reply arrives in
 * onSuccessCallBack, which rebuilds the news views, the shared projectList behind the grid adapter
 * and both banners. Failure and error replies only end the refresh state. Login, logout and
 * role-switch broadcasts request the data again, and onDestroy unregisters every receiver.
 */
package com.jd.mrd.menu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jd.mrd.imageloader.glide.Glide;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.AutoScrollViewPager;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.activity.CustomerServiceNewHomePageWebView;
import com.jd.mrd.menu.activity.LoginNewActivity;
import com.jd.mrd.menu.activity.LogisticsNewInfoActivity;
import com.jd.mrd.menu.activity.LogisticsNewListActivity;
import com.jd.mrd.menu.activity.NewHomePageWebView;
import com.jd.mrd.menu.adapter.ImagePagerAdapter;
import com.jd.mrd.menu.adapter.MenuLogisticsProjectAdapter;
import com.jd.mrd.menu.bean.AppAdvertisementDto;
import com.jd.mrd.menu.bean.BannerBean;
import com.jd.mrd.menu.bean.LogisticsNewBean;
import com.jd.mrd.menu.bean.LogisticsServiceBean;
import com.jd.mrd.menu.bean.MenuProjectBean;
import com.jd.mrd.menu.bean.ServiceData;
import com.jd.mrd.menu.utils.MenuConstans;
import com.jd.mrd.menu.utils.MenuSendRequestControl;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Acts as the grid's item-click listener and the swipe refresh listener; setListener also makes it
 * the click listener of the buttons, so all taps end up in the overrides below.
 */
public class MenuServiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener
{
    // 登录
    private TextView loginButton;

    // logistics Service
    private TextView logisticsServiceNameTv;
    // 最上面图片展示
    private AutoScrollViewPager advertisementPager;

    // 更多新闻
    private TextView logisticsNewMoreTv;
    // 会员在线客服
    private TextView onlineServiceTv;
    // 时效价格查询
    private RelativeLayout timeSearchLayout;
    // 底部banner
    private ImageView bottomImage;
    // 底部banner的数据
    private BannerBean bottomBanner;

    /**
     * Built over projectList itself, so the grid is updated by refilling that same list and
     * calling notifyDataSetChanged.
     */
    private MenuLogisticsProjectAdapter projectAdapter;
    // 最上面图片展示的adapter
    private ImagePagerAdapter imagePagerAdapter;
    // 功能集合数据源
    private List<MenuProjectBean> projectList = new ArrayList<MenuProjectBean>();

    private RelativeLayout loginLayout;
    // 服务功能展示的布局
    private GridView transportGridView;
    // 滚动新闻
    private ViewFlipper newsFlipper;
    // 新闻布局
    private LinearLayout logisticsLayout;
    // 滚动新闻的数据源
    private ArrayList<View> newsViews = new ArrayList<View>();

    /**
     * Uses the looper of the thread that constructs the fragment; onRefresh removes its pending
     * messages of what 1.
     */
    private Handler handler = new Handler();

    // 最上面顶部图片展示
    private ImageView topImage;
    // 申请合作
    private TextView applyCooperationTv;

    // 整体数据刷新
    private SwipeRefreshLayout refreshLayout;

    // 是否正在刷新数据
    private boolean refreshing;
    // ‘运单查询’布局
    private RelativeLayout torderLayout;

    /**
     * Request code for the login screen started from the online service button; onActivityResult
     * compares the returned code against it.
     */
    private final int requestCode = 1000;

    private ScrollView scrollView;

    /**
     * Kept from onCreateView so initView can look up the children after the layout is returned.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable
                                     Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.menu_service_page_fragment, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable
                                          Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because initData and setListener dereference the view fields it
        // assigns and would throw NullPointerException otherwise.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        // 登录
        loginButton = (TextView) rootView.findViewById(R.id.login_btn);
        logisticsServiceNameTv = (TextView) rootView.findViewById(R.id.logistics_service_name_tv);
        newsFlipper = (ViewFlipper) rootView.findViewById(R.id.logistics_new_vf);
        // 登录页面展示
        loginLayout = (RelativeLayout) rootView.findViewById(R.id.login_layout);
        // 运输gv展示布局
        transportGridView = (GridView) rootView.findViewById(R.id.menu_transport_gv);
        advertisementPager = (AutoScrollViewPager) rootView.findViewById(R.id.vp_advertisement);
        topImage = (ImageView) rootView.findViewById(R.id.top_image);
        bottomImage = (ImageView) rootView.findViewById(R.id.bottom_image);
        logisticsNewMoreTv = (TextView) rootView.findViewById(R.id.logistics_new_more_tv);
        applyCooperationTv = (TextView) rootView.findViewById(R.id.apply_cooperation_tv);
        onlineServiceTv = (TextView) rootView.findViewById(R.id.online_customer_service_tv);
        logisticsLayout = (LinearLayout) rootView.findViewById(R.id.logistics_layout);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll);


        timeSearchLayout = (RelativeLayout) rootView.findViewById(R.id.time_seach_rlayout);
        // 运单查询
        torderLayout = (RelativeLayout) rootView.findViewById(R.id.torder_rlayout);
    }

    /**
     * Registers the four receivers with mActivity's local broadcast manager, attaches the grid
     * adapter, requests the home data and starts the banner auto scroll. The receiver fields are
     * initialized at construction, so they are non-null here even though they are declared further
     * down.
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {
        // 登录广播
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(logInReceiver, new IntentFilter("com.jd.mrd.jdhelp.login.app.permissions"));
        // 退出广播
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(logOutReceiver, new IntentFilter("com.jd.mrd.jdhelp.exit.app"));
        // 切换角色广播
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(roleSwitchReceiver, new IntentFilter("com.jd.mrd.jdhelp.switch.role"));
        // 重新登陆后的广播
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(loginReceiver, new IntentFilter("com.jd.mrd.jdhelp.login.app"));
        // The adapter must be attached before any reply arrives, because onSuccessCallBack calls
        // projectAdapter.notifyDataSetChanged without a null check.
        projectAdapter = new MenuLogisticsProjectAdapter(projectList, mActivity);
        transportGridView.setAdapter(projectAdapter);

        // 获取首页数据
        MenuSendRequestControl.requestHomeInfo(this, mActivity, true);
        // 开始数据轮播
        advertisementPager.startAutoScroll();

        // 设置刷新框指示颜色
        refreshLayout.setColorSchemeResources(android.R.color.white, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // 延时将ScrollView滚回顶部
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs 500 ms after initData, after the first layout, so the page starts at its
                // top even if content laid out in the meantime moved the scroll position.
                scrollView.scrollTo(0, 0);
            }
        }, 500);
    }

    /**
     * Every button shares this fragment as its listener, so onClick tells them apart by comparing
     * the clicked view with the stored fields.
     */
    @Override
    public void setListener()
    {
        loginButton.setOnClickListener(this);
        applyCooperationTv.setOnClickListener(this);
        logisticsNewMoreTv.setOnClickListener(this);
        onlineServiceTv.setOnClickListener(this);
        bottomImage.setOnClickListener(this);

        torderLayout.setOnClickListener(this);

        timeSearchLayout.setOnClickListener(this);
        transportGridView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Compares the clicked view by reference with the fields set in initView. Most branches log an
     * analytics event whose name depends on the login permission: value 1 logs the notlogin event,
     * value 4 logs the login event, and other values log nothing. The branch then opens an
     * activity, often a web page with title and url extras.
     */
    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        // A new intent is made for each click; a branch that opens nothing, such as the bottom
        // image before any banner has arrived, leaves it unused.
        Intent intent = new Intent();
        if (view == loginButton)
        {
            intent.setClass(mActivity, LoginNewActivity.class);
            startActivity(intent);

        }
        else if (view == logisticsNewMoreTv)
        {
            if (MenuConstans.getLoginPermissions() == 1)
            {// 未登录状态
                StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Headlines_more_notlogin", null);
            }
            if (MenuConstans.getLoginPermissions() == 4)
            {
                StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Headlines_more_login", null);
            }
            // 更多新闻
            intent.setClass(mActivity, LogisticsNewListActivity.class);
            startActivity(intent);
        }
        else if (view == applyCooperationTv)
        {
            if (MenuConstans.getLoginPermissions() == 1)
            {// 未登录状态
                StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Apply_for_cooperation_notlogin", null);
            }
            if (MenuConstans.getLoginPermissions() == 4)
            {// 登录状态
                StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Apply_for_cooperation_login", null);
            }
            // 申请合作
            intent.setClass(mActivity, NewHomePageWebView.class);
            intent.putExtra("title", "申请合作");
            intent.putExtra("url", "https://portal.example/portal/html/apply.html");
            startActivity(intent);
        }
        else if (view == timeSearchLayout)
        {
            if (MenuConstans.getLoginPermissions() == 1)
            {// 未登录状态
                StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Aging_price_query_notlogin", null);
            }
            if (MenuConstans.getLoginPermissions() == 4)
            {// 登录状态
                StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Aging_price_query_login", null);
            }
            // 时效价格查询
            intent.setClass(mActivity, NewHomePageWebView.class);
            intent.putExtra("title", "时效价格查询");
            intent.putExtra("url", "https://package.example/package/index.html?appSource=1&target=3&type=2&num=2223123123#/timeliness");
            startActivity(intent);
        }
        else if (view == torderLayout)
        {
            if (MenuConstans.getLoginPermissions() == 1)
            {// 未登录状态
                StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Waybill_query_notlogin", null);
            }
            if (MenuConstans.getLoginPermissions() == 4)
            {// 登录状态
                StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Waybill_query_login", null);
            }
            // 运单查询
            intent.setClass(mActivity, NewHomePageWebView.class);
            intent.putExtra("title", "运单查询");
            intent.putExtra("url", "https://package.example/package/index.html?appSource=1&target=3&type=2&num=2223123123#/orderList/query");
            startActivity(intent);
        }
        else if (view == onlineServiceTv)
        {
            // 会员在线客服
            if (MenuConstans.getLoginPermissions() == 1)
            {// 未登录状态
                StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Online_customer_service_notlogin", null);
            }
            if (MenuConstans.getLoginPermissions() == 4)
            {// 登录状态
                StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Online_customer_service_login", null);
            }
            // A permission of 2 or more counts as logged in here and opens customer service
            // directly. Lower values start the login screen for a result with requestCode 1000.
            // Example: permission 1 opens login, and on RESULT_OK performClick re-enters this
            // branch, which opens customer service once the permission is 2 or more.
            if (MenuConstans.getLoginPermissions() >= 2)
            {
                intent.setClass(mActivity, CustomerServiceNewHomePageWebView.class);
                startActivity(intent);
            }
            else
            {
                intent.setClass(mActivity, LoginNewActivity.class);
                startActivityForResult(intent, requestCode);
            }
        }
        else if (view == bottomImage)
        {
            // bottomBanner is only set by a successful home reply with a non-empty bottom list;
            // until then this tap does nothing.
            if (bottomBanner != null)
            {
                // 底部图片
                intent.setClass(mActivity, NewHomePageWebView.class);
                intent.putExtra("title", bottomBanner.getTitle());
                intent.putExtra("url", bottomBanner.getLink());
                startActivity(intent);
            }
        }
    }

    /**
     * Each receiver checks the action again before acting, so a null intent or any other action is
     * ignored.
     */
    class RoleSwitchBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null && "com.jd.mrd.jdhelp.switch.role".equals(intent.getAction()))
            { // 切换角色
                // Reloads the home data with false as the third argument, unlike the true passed
                // on the first load and on pull-to-refresh.
                MenuSendRequestControl.requestHomeInfo(MenuServiceFragment.this, mActivity, false);
            }
        }
    }

    class LogInSuccessBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null && "com.jd.mrd.jdhelp.login.app.permissions".equals(intent.getAction()))
            {
                MenuSendRequestControl.requestHomeInfo(MenuServiceFragment.this, mActivity, false);
                // Reloads the data and makes the online service entry visible; no code in this
                // class hides it again.
                onlineServiceTv.setVisibility(View.VISIBLE);
            }
        }
    }

    class LogOutSuccessBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null && "com.jd.mrd.jdhelp.exit.app".equals(intent.getAction()))
            {
                // Logout only reloads the page content and leaves the online service entry as it
                // was.
                MenuSendRequestControl.requestHomeInfo(MenuServiceFragment.this, mActivity, false);
            }
        }
    }

    class LoginBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null && "com.jd.mrd.jdhelp.login.app".equals(intent.getAction()))
            {
                // Only reveals the online service entry, without reloading any data.
                onlineServiceTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created at construction, before onActivityCreated, so initData registers and onDestroy
     * unregisters these same instances.
     */
    private LogInSuccessBroadcastReceiver logInReceiver = new LogInSuccessBroadcastReceiver();
    private LogOutSuccessBroadcastReceiver logOutReceiver = new LogOutSuccessBroadcastReceiver();
    private RoleSwitchBroadcastReceiver roleSwitchReceiver = new RoleSwitchBroadcastReceiver();
    private LoginBroadcastReceiver loginReceiver = new LoginBroadcastReceiver();

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregisters from the same mActivity local manager that initData registered with; the
        // null checks pass because the fields are set at construction.
        if (logInReceiver != null)
        {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(logInReceiver);
        }
        if (logOutReceiver != null)
        {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(logOutReceiver);
        }
        if (roleSwitchReceiver != null)
        {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(roleSwitchReceiver);
        }
        if (loginReceiver != null)
        {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Logs the tapped position as a string property, then opens that service's link. position
        // indexes projectList directly because the grid adapter is backed by that list: tapping
        // the third cell sends index "2" along with the third entry's name and link.
        Properties properties = new Properties();
        properties.setProperty("index", position + "");
        if (MenuConstans.getLoginPermissions() == 1)
        {// 未登录状态
            StatService.trackCustomKVEvent(mActivity, "orientation_nologin", properties);
        }
        if (MenuConstans.getLoginPermissions() == 4)
        {// 登录状态
            StatService.trackCustomKVEvent(mActivity, "orientation_login", properties);
        }
        Intent intent = new Intent(mActivity, NewHomePageWebView.class);
        intent.putExtra("title", projectList.get(position).getProject_name());
        intent.putExtra("url", projectList.get(position).getLink());
        startActivity(intent);
    }

    @Override
    public void onRefresh()
    {
        // Guards against overlapping requests: another swipe while a request is outstanding does
        // nothing until a success, failure or error callback clears refreshing.
        if (!refreshing)
        {
            // Flipping stops during the reload; the failure and error callbacks restart it, and
            // the success callback rebuilds the headline views first.
            refreshing = true;

            // 停止新闻滚动
            newsFlipper.stopFlipping();
            handler.removeMessages(1);
            // 重新请求服务器数据
            MenuSendRequestControl.requestHomeInfo(this, mActivity, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login screen opened from the online service branch uses this code; on RESULT_OK
        // the click is replayed, so the user reaches customer service without tapping again.
        if (requestCode == MenuServiceFragment.this.requestCode)
        {
            if (mActivity.RESULT_OK == resultCode)
            {// 直接可以点击在线客服
                onlineServiceTv.performClick();
            }
        }
    }

    /**
     * description:<p> 动画展示布局 </p>
     */
    private void addNewsViews()
    {
        // Adding a view that already has a parent throws IllegalStateException, so views still
        // attached are skipped. After the removeAllViews in onSuccessCallBack every view is
        // detached and gets added.
        for (View view : newsViews)
        {
            // MATCH_PARENT in both directions makes each headline fill the flipper's frame.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 防止重复添加导致崩溃
            if (view.getParent() == null)
            {
                newsFlipper.addView(view, params);
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String callBack)
    {
        super.onSuccessCallBack(t, callBack);
        // Handles only replies whose callback name ends with getHomeInfo; other callback names
        // reach only the base class.
        if (callBack.endsWith("getHomeInfo"))
        {
            // 关闭刷新图标
            refreshLayout.setRefreshing(false);

            refreshing = false;
            // The result is cast without a check, so t must be a ServiceData for this callback
            // name.
            ServiceData ServiceData = (ServiceData) t;
            // Clears the old headlines from both the flipper and the list before rebuilding, so
            // repeated refreshes never stack duplicates.
            newsFlipper.removeAllViews();
            newsViews.clear();
            for (final LogisticsNewBean bean : ServiceData.getNewsList())
            {
                // Inflated with a null parent; addNewsViews supplies the layout params when the
                // view is attached.
                View view = LayoutInflater.from(mActivity).inflate(R.layout.menu_logistics_vf_item, null);
                TextView contextTv = (TextView) view.findViewById(R.id.context_tv);
                contextTv.setText(bean.getTitle());
                contextTv.setSingleLine(true);
                contextTv.setEllipsize(TextUtils.TruncateAt.END);
                // Each title opens its own article, using the final bean captured here for the
                // title, the article url with bean.getId appended, and the share flag.
                contextTv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (MenuConstans.getLoginPermissions() == 1)
                        {// 未登录状态
                            StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Headlines_a_single_location_notlogin", null);
                        }
                        if (MenuConstans.getLoginPermissions() == 4)
                        {// 登录状态
                            StatService.trackCustomKVEvent(mActivity, "Click_Service_page_Headlines_a_single_location_login", null);
                        }
                        Intent intent = new Intent(mActivity, LogisticsNewInfoActivity.class);
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("url", "https://portal.example/portal/html/topLineInfo.html?newID=" + bean.getId());
                        intent.putExtra("share", bean.getIsShare());
                        startActivity(intent);
                    }
                });
                newsViews.add(view);
            }
            addNewsViews();
            // Flipping starts only with two or more headlines. With exactly one, the single item
            // stays still; with none, the whole news layout is hidden just below.
            if (newsViews.size() > 1)
            {
                newsFlipper.startFlipping();
            }

            if (ServiceData.getNewsList().isEmpty())
            {
                logisticsLayout.setVisibility(View.GONE);
            }
            else
            {
                logisticsLayout.setVisibility(View.VISIBLE);
            }

            // Refills projectList in place rather than replacing it, because the adapter holds
            // this same list. Each service bean's img, title and link become the icon url, project
            // name and link.
            projectList.clear();
            for (LogisticsServiceBean bean : ServiceData.getServiceList())
            {
                MenuProjectBean projectBean = new MenuProjectBean();
                projectBean.setIcon_url(bean.getImg());
                projectBean.setProject_name(bean.getTitle());
                projectBean.setLink(bean.getLink());
                projectList.add(projectBean);
            }
            projectAdapter.notifyDataSetChanged();
            // Top banners are copied into advertisement DTOs. A non-empty list gets a new pager
            // adapter on each reply; an empty list shows the static top image instead.
            ArrayList<AppAdvertisementDto> appAdvertisement = new ArrayList<AppAdvertisementDto>();
            for (BannerBean bannerBean : ServiceData.getTopBannerList())
            {
                AppAdvertisementDto dto = new AppAdvertisementDto();
                dto.setAdURL(bannerBean.getLink());
                dto.setAdPhotoURL(bannerBean.getImg());
                dto.setAdPhotoTitle(bannerBean.getTitle());

                appAdvertisement.add(dto);
            }

            if (!appAdvertisement.isEmpty())
            {
                imagePagerAdapter = new ImagePagerAdapter(mActivity, appAdvertisement);
                advertisementPager.setAdapter(imagePagerAdapter);
                advertisementPager.setVisibility(View.VISIBLE);
                topImage.setVisibility(View.GONE);
            }
            else
            {
                topImage.setVisibility(View.VISIBLE);
                advertisementPager.setVisibility(View.GONE);
            }
            // Only the first bottom banner is used. The view becomes visible even when that banner
            // has no image url, and Glide loads only a non-empty one. An empty list hides the view
            // while bottomBanner keeps its earlier value.
            if (!ServiceData.getBotBannerList().isEmpty())
            {
                bottomBanner = ServiceData.getBotBannerList().get(0);
                bottomImage.setVisibility(View.VISIBLE);
                if (null != bottomBanner && !TextUtils.isEmpty(bottomBanner.getImg()))
                {
                    Glide.with(mActivity).load(bottomBanner.getImg()).into(bottomImage);
                }
            }
            else
            {
                bottomImage.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onFailureCallBack(String title, String callBack)
    {
        super.onFailureCallBack(title, callBack);
        // Ends the spinner and clears refreshing so the next swipe can request again. It also
        // restarts the flipper stopped by onRefresh, under the same two-or-more rule.
        refreshLayout.setRefreshing(false);
        refreshing = false;
        if (newsViews.size() > 1)
        {
            newsFlipper.startFlipping();
        }
    }

    @Override
    public void onError(NetworkError networkError, String callBack, String failure)
    {
        // Same recovery as onFailureCallBack for network errors; the views from the last
        // successful reply stay on screen.
        super.onError(networkError, callBack, failure);
        refreshLayout.setRefreshing(false);
        refreshing = false;
        if (newsViews.size() > 1)
        {
            newsFlipper.startFlipping();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Stops flipping while the fragment is hidden and restarts it when shown, again only when
        // there are two or more headlines.
        if (hidden)
        {
            newsFlipper.stopFlipping();
        }
        else
        {
            if (newsViews.size() > 1)
            {
                newsFlipper.startFlipping();
            }
        }
    }
}
