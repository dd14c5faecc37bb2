/*
 * Shows a fixed six-entry transport menu grid with an auto-scrolling advertisement pager above it.
 * onActivityCreated reads the isTC and isOrder flags from saved state or arguments, and they
 * decide whether the transport and appointment entries are open. Views are found first, then
 * initData builds the menu, starts the pager and requests advertisements, and the click listener
 * is bound last. Auto scroll follows the fragment's resume and pause. The advertisement reply
 * either fills the pager or falls back to a top image.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.base.activity.MenuReservatinActivity;
import com.jd.mrd.jdhelp.base.activity.MenuTCNewActivity;
import com.jd.mrd.jdhelp.base.adapter.MenuBean;
import com.jd.mrd.jdhelp.base.adapter.MenuTransportAdapter;
import com.jd.mrd.jdhelp.function.tc.advertisement.adapter.ImagePagerAdapter;
import com.jd.mrd.jdhelp.function.tc.advertisement.bean.AppAdvertisementDto;
import com.jd.mrd.jdhelp.function.tc.advertisement.bean.AppAdvertisementResponse;
import com.jd.mrd.jdhelp.function.tc.bean.RequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.driversign.activity.DriverSignActivity;
import com.jd.mrd.jdhelp.function.tc.industrytrends.activity.IndustryTrendsActivity;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity.MessageActivity;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.AutoScrollViewPager;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.sender.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLogQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuTransportHomeFragment extends BaseFragment implements HttpCallback {
    public List<MenuBean> menuList;
    private View rootView;
    private GridView menuGrid;
    private MenuTransportAdapter menuAdapter;
    private ImagePagerAdapter advertisementAdapter;
    private AutoScrollViewPager advertisementPager;
    private ImageView topImage;
    private String tag = getClass().getSimpleName();
    /**
     * Permission flags read in onActivityCreated and written back in onSaveInstanceState under the
     * keys isTC and isOrder. They are only read when loadMenuData builds the transport and
     * appointment entries.
     */
    private boolean isTC = false;
    private boolean isOrder = false;
    /**
     * 广告图
     */
    private ArrayList<AppAdvertisementDto> advertisements = new ArrayList<>();
    Handler handler = new MenuTransportHandler(this);

    private AdapterView.OnItemClickListener itemClickListener = new MenuTransportItemClickListener(this);


    private void loadMenuData() {
        Logger.info(tag, "====loadMenuData====");
        // A new list and adapter are created on each call. With isTC true and isOrder false, the
        // transport entry is open and the appointment entry is not. The message, industry trends
        // and driver sign entries are always open.
        menuList = new ArrayList<MenuBean>();

        MenuBean menuBean1 = new MenuBean();
        menuBean1.setMenu_name("运输");
        menuBean1.setImgBg(R.drawable.transport_transport_icon);
        menuBean1.setName(MenuTCNewActivity.class);
        menuBean1.setOpen(isTC);
        menuBean1.setCanUse(true);
        menuList.add(menuBean1);

        MenuBean menuBean2 = new MenuBean();
        menuBean2.setMenu_name("预约");
        menuBean2.setImgBg(R.drawable.transport_appointment_icon);
        menuBean2.setName(MenuReservatinActivity.class);
        menuBean2.setOpen(isOrder);
        menuBean2.setCanUse(true);
        menuList.add(menuBean2);

        MenuBean menuBean3 = new MenuBean();
        menuBean3.setMenu_name("消息");
        menuBean3.setImgBg(R.drawable.transport_news_icon);
        menuBean3.setName(MessageActivity.class);
        menuBean3.setOpen(true);
        menuBean3.setCanUse(true);
        menuList.add(menuBean3);

        MenuBean menuBean4 = new MenuBean();
        menuBean4.setMenu_name("京仓宝");
        menuBean4.setImgBg(R.drawable.transport_warehouse_icon);
        menuBean4.setCanUse(true);
        menuList.add(menuBean4);

        MenuBean menuBean5 = new MenuBean();
        menuBean5.setMenu_name("行业动态");
        menuBean5.setImgBg(R.drawable.transport_industrytrends_icon);
        menuBean5.setName(IndustryTrendsActivity.class);
        menuBean5.setCanUse(true);
        menuBean5.setOpen(true);
        menuList.add(menuBean5);

        MenuBean menuBean6 = new MenuBean();
        menuBean6.setMenu_name("司机签收");
        menuBean6.setImgBg(R.drawable.transport_industrytrends_icon);
        menuBean6.setName(DriverSignActivity.class);
        menuBean6.setOpen(true);
        menuBean6.setCanUse(true);
        menuList.add(menuBean6);

        menuAdapter = new MenuTransportAdapter(hostActivity, menuList);
        menuGrid.setAdapter(menuAdapter);
    }

    /**
     * 请求广告图
     */
    private void requestAdvertisements() {
        // The method name is the request tag that onSuccessCallBack matches by suffix. The pin
        // falls back to JdHelpApp.pin when the interface_param preference is absent, and unlike
        // the request in MenuHomeFragment, no URL is set here.
        HashMap<String, Object> params = new HashMap<String, Object>();
        // 拼装请求服务
        params.put("service", TcConstants.FIND_APP_ADVERTISEMENT_LIST_SERVICE);
        // 拼装请求方法
        params.put("method", TcConstants.FIND_APP_ADVERTISEMENT_LIST_METHOD);
        SupplierDeliveryMailLogQuery query = new SupplierDeliveryMailLogQuery();
        query.setSourceID("1");
        query.setSourceName("app");
        query.setPin(PreferenceHelper.getPreferences().getString("interface_param", JdHelpApp.pin));
        params.put("param", query);
        RequestBean requestBean = new RequestBean(AppAdvertisementResponse.class);
        requestBean.putBody(params);
        requestBean.setTag(TcConstants.FIND_APP_ADVERTISEMENT_LIST_METHOD);
        requestBean.setCallBack(this);
        requestBean.setShowDialog(false);
        RequestSender.execute(requestBean, hostActivity);
    }

    public void initData() {
        // Menus are loaded before the pager is set up, so the grid is filled whatever the
        // advertisement request returns. The pager starts empty until onSuccessCallBack fills its
        // list.
        loadMenuData();

        advertisementAdapter = new ImagePagerAdapter(hostActivity, advertisements);
        advertisementPager.setAdapter(advertisementAdapter.setInfiniteLoop(true));
        advertisementPager.setInterval(5000);
        advertisementPager.startAutoScroll();

        // 请求广告图
        requestAdvertisements();
    }

    public void bindListeners() {
        menuGrid.setOnItemClickListener(itemClickListener);
    }

    public void findViews() {
        menuGrid = (GridView) rootView.findViewById(R.id.gv_menu_transport_menu);
        topImage = (ImageView) rootView.findViewById(R.id.top_image);
        advertisementPager = (AutoScrollViewPager) rootView.findViewById(R.id.vp_advertisement);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state is preferred over arguments. Both read the same two keys that
        // onSaveInstanceState writes, and a missing key reads as false.
        Bundle bundle = savedInstanceState;
        if (bundle != null) {
            isTC = bundle.getBoolean("isTC");
            isOrder = bundle.getBoolean("isOrder");
            Logger.info(tag, "====savedInstanceState==isTc：" + isTC + "====isOrder：" + isOrder);
        } else {
            bundle = getArguments();
            isTC = bundle.getBoolean("isTC");
            isOrder = bundle.getBoolean("isOrder");
            Logger.info(tag, "====bundle==isTc：" + isTC + "====isOrder：" + isOrder);
        }

        // findViews must come first, since initData and bindListeners use the grid and pager it
        // looks up.
        findViews();
        initData();
        bindListeners();
    }

    @Override
    public void onCancelCallBack(String method) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu_transport_home, container, false);
        return rootView;
    }

    @Override
    public void onFailureCallBack(String method, String message) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated fragment rebuilds the same open and closed entries.
        outState.putBoolean("isTC", isTC);
        outState.putBoolean("isOrder", isOrder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto scroll on each resume; onPause stops it, so the pager does not scroll
        // while the fragment is paused.
        advertisementPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        advertisementPager.stopAutoScroll();
    }

    @Override
    public void onStartCallBack(String method) {
    }

    @Override
    public <T> void onSuccessCallBack(T object, String method) {
        // Only the advertisement reply is handled, matched by the method string ending with the
        // advertisement method name used as the tag.
        if (method.endsWith(TcConstants.FIND_APP_ADVERTISEMENT_LIST_METHOD)) {
            AppAdvertisementResponse advertisementListDTO = (AppAdvertisementResponse) object;
            // With items, the list the adapter was built with is refilled and the adapter
            // notified, and the pager replaces the top image. With none, the pager is hidden and
            // the old items stay in the list.
            if (advertisementListDTO.getListPage().size() != 0) {
                advertisementPager.setVisibility(View.VISIBLE);
                topImage.setVisibility(View.GONE);
                advertisements.clear();
                advertisements.addAll(advertisementListDTO.getListPage());
                advertisementAdapter.notifyDataSetChanged();
            } else {
                advertisementPager.setVisibility(View.GONE);
                topImage.setVisibility(View.VISIBLE);
            }
            // The reply is logged through PreferenceHelper in both cases.
            PreferenceHelper.log(advertisementListDTO.toString());
        }
    }

}
