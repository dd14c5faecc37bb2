/*
 * Shows a grid of menus chosen from a UserAuthority, with an auto-scrolling advertisement pager
 * above it. onActivityCreated restores the authority from saved state or arguments, then finds
 * views, sets up data and binds the click listener. The advertisement list starts empty and is
 * filled when the request returns through onSuccessCallBack; with no advertisements, a fixed top
 * image shows instead. The HttpCallback methods handle the advertisement reply. onError and
 * onSuccess show a permission toast or open MainMenuActivity.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.base.adapter.MenuBean;
import com.jd.mrd.jdhelp.base.adapter.MenuTransportAdapter;
import com.jd.mrd.jdhelp.base.bean.MenuInfoBean;
import com.jd.mrd.jdhelp.base.bean.UserAuthority;
import com.jd.mrd.jdhelp.function.tc.advertisement.adapter.ImagePagerAdapter;
import com.jd.mrd.jdhelp.function.tc.advertisement.bean.AppAdvertisementDto;
import com.jd.mrd.jdhelp.function.tc.advertisement.bean.AppAdvertisementResponse;
import com.jd.mrd.jdhelp.function.tc.bean.RequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.AutoScrollViewPager;
import com.jd.mrd.jdmobileeclp.function.mainmenu.activity.MainMenuActivity;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.sender.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.SupplierDeliveryMailLogQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuHomeFragment extends BaseFragment implements
        com.jd.mrd.jdmobileeclp.http.HttpResultCallback, HttpCallback {
    /**
     * Public, and null until loadMenus runs; updateMenus refills it in place.
     */
    public List<MenuBean> menuList;
    private View rootView;
    private GridView menuGrid;
    private MenuTransportAdapter menuAdapter;
    private ImagePagerAdapter advertisementAdapter;
    private UserAuthority authority;
    private AutoScrollViewPager advertisementPager;
    private ImageView topImage;
    private String tag = getClass().getSimpleName();
    /**
     * 广告图
     */
    private ArrayList<AppAdvertisementDto> advertisements = new ArrayList<>();
    Handler handler = new MenuHomeHandler(this);

    private AdapterView.OnItemClickListener itemClickListener = new MenuHomeItemClickListener(this);

    /**
     * 请求广告图
     */
    private void requestAdvertisements() {
        // The method name doubles as the request tag that onSuccessCallBack matches. The pin falls
        // back to JdHelpApp.pin when the interface_param preference is absent, no loading dialog
        // is shown, and the URL is set explicitly for this request.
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
        requestBean.setUrl("https://gateway.example/mvc/jsfHttpGWP");
        RequestSender.execute(requestBean, hostActivity);
    }

    /**
     * 加载菜单
     */
    private void loadMenus() {
        Logger.info(tag, "===AuthorityCode:" + authority.getAuthorityCode() + "==========AuthorityName:" + authority.getAuthorityName());
        // When MenuInfoBean returns null or an empty list, no adapter is set and menuAdapter stays
        // null; updateMenus creates it in that case.
        menuList = MenuInfoBean.getMenuInfo(authority);
        if (menuList != null && menuList.size() > 0) {
            menuAdapter = new MenuTransportAdapter(hostActivity, menuList);
            menuGrid.setAdapter(menuAdapter);
        }
    }

    /**
     * 更新菜单
     */
    public void updateMenus(UserAuthority authority) {
        Logger.info(tag, "===AuthorityCode:" + authority.getAuthorityCode() + "==========AuthorityName:" + authority.getAuthorityName());
        // Clears and refills the same list object instead of assigning a new one. It creates the
        // adapter only if loadMenus skipped it, and notifies it either way.
        menuList.clear();
        menuList.addAll(MenuInfoBean.getMenuInfo(authority));
        if (menuAdapter == null) {
            menuAdapter = new MenuTransportAdapter(hostActivity, menuList);
            menuGrid.setAdapter(menuAdapter);
        }
        menuAdapter.notifyDataSetChanged();
    }

    public void setupData() {
        // The pager adapter is built on the advertisements list while it is still empty, and
        // onSuccessCallBack later fills that list and notifies the adapter. The pager loops
        // without end at an interval of 5000.
        advertisementAdapter = new ImagePagerAdapter(hostActivity, advertisements);
        advertisementPager.setAdapter(advertisementAdapter.setInfiniteLoop(true));
        advertisementPager.setInterval(5000);
        advertisementPager.startAutoScroll();
        // 请求广告图
        requestAdvertisements();
        loadMenus();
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
        // Saved state wins over arguments, so a recreated fragment keeps the authority that
        // onSaveInstanceState stored under the same userAuthority key.
        android.os.Bundle bundle = savedInstanceState;
        if (bundle != null) {
            authority = (UserAuthority) bundle.getSerializable("userAuthority");
        } else {
            bundle = getArguments();
            authority = (UserAuthority) bundle.getSerializable("userAuthority");
        }
        // findViews must run first, because setupData and bindListeners use the grid, image and
        // pager it looks up.
        findViews();
        setupData();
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
    public void onError(String error) {
        super.onError(error);
        // After the base handling, any error from the HttpResultCallback path is shown as a toast
        // saying the user lacks permission for this module.
        Toast.makeText(hostActivity, "没有当前模块权限！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureCallBack(String method, String message) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("userAuthority", authority);
    }

    @Override
    public void onStartCallBack(String method) {
    }

    @SuppressWarnings("unused")
    @Override
    public void onSuccess(Object obj, String method) {
        super.onSuccess(obj, method);
        // The reply object is not read; a success only opens MainMenuActivity.
        startActivity(new Intent(hostActivity, MainMenuActivity.class));
    }

    @Override
    public <T> void onSuccessCallBack(T object, String method) {
        // Replies are told apart by the method string ending with the advertisement method name
        // used as the tag.
        if (method.endsWith(TcConstants.FIND_APP_ADVERTISEMENT_LIST_METHOD)) {
            AppAdvertisementResponse advertisementListDTO = (AppAdvertisementResponse) object;
            // A non-empty page replaces the list contents and swaps the top image for the pager.
            // An empty page hides the pager and leaves the old list untouched.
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
            PreferenceHelper.log(advertisementListDTO.toString());
        }
    }
}
