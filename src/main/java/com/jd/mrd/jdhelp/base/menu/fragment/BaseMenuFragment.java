/*
 * Abstract grid menu fragment. Once the activity is created, it runs initView, initData and
 * setListener in that order, filling menuList from getMenuBeans and binding it to a
 * MenuTransportAdapter. A tap does one of three things: it hands the item to its own after action,
 * shows a not-open toast, or starts the item's app through MrdApplication with the item's
 * parameters in a Bundle and then calls onClickAfter. updateMenuBean refills the same list and
 * notifies the adapter.
 */
package com.jd.mrd.jdhelp.base.menu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.R;
import com.jd.mrd.jdhelp.base.menu.adapter.MenuTransportAdapter;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块菜单基类：以宫格列出 getMenuBeans() 的菜单项，点击一项时通过框架启动该项 appId 的轻应用，
 * 打开其第 index 个入口界面，然后回调 onClickAfter(点击的 View, 位置)。
 * WorkerFragment 按角色为每个模块创建一个子类实例，参数 "menuCode" 为该角色的菜单 id。
 */
public abstract class BaseMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * 主菜单轻应用 appId，作为启动模块时的来源
     */
    public static final String MENU_APP_ID = "jdhelp_00001";

    protected View rootView;

    /**
     * 菜单宫格，子类按位置取子项（红点等）
     */
    protected GridView gv_menu_transport_menu;

    /**
     * 当前显示的菜单项
     */
    protected List<MenuBean> menuList = new ArrayList<MenuBean>();

    private MenuTransportAdapter menuAdapter;

    /**
     * 菜单项
     */
    public abstract List<MenuBean> getMenuBeans();

    /**
     * 点击菜单项之后：参数为 (View 被点击的项, Integer 位置)
     */
    public abstract void onClickAfter(Object... args);

    /**
     * 外部通知（如推送、主菜单切换角色时带的 "where"），参数 0 为通知内容
     */
    public abstract void noticeAfter(Object... args);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView because initView looks up the grid from it later, in onActivityCreated.
        rootView = inflater.inflate(R.layout.frame_menu_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initData and setListener both use the grid that initView finds.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        gv_menu_transport_menu = (GridView) rootView.findViewById(R.id.gv_menu_transport_menu);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears first so that running initData again does not duplicate items; a null from
        // getMenuBeans leaves the grid empty.
        menuList.clear();
        List<MenuBean> beans = getMenuBeans();
        if (beans != null) {
            menuList.addAll(beans);
        }
        // The adapter is given menuList, the same list instance that updateMenuBean refills.
        menuAdapter = new MenuTransportAdapter(mActivity, menuList) {
        };
        gv_menu_transport_menu.setAdapter(menuAdapter);
    }

    @Override
    public void setListener() {
        gv_menu_transport_menu.setOnItemClickListener(this);
    }

    /**
     * 重新取菜单项并刷新宫格
     */
    public void updateMenuBean() {
        // Before initData has run there is no grid or adapter, so the call is ignored.
        if (gv_menu_transport_menu == null || menuAdapter == null) {
            return;
        }
        List<MenuBean> beans = getMenuBeans();
        // The list is refilled in place rather than replaced, keeping the one instance the adapter
        // was given.
        menuList.clear();
        if (beans != null) {
            menuList.addAll(beans);
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 本角色的菜单 id（WorkerFragment 传入的 "menuCode"），没有时为 null
     */
    public String getMenuCode() {
        // Returns null when the fragment has no arguments or no menuCode entry.
        return getArguments() == null ? null : getArguments().getString("menuCode");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside menuList are ignored.
        if (position < 0 || position >= menuList.size()) {
            return;
        }
        MenuBean bean = menuList.get(position);
        // 需要先判断的项（如供应商选择）：交给它自己的动作，不直接打开
        if (bean.isCall() && bean.getAfter() != null) {
            // Items flagged isCall that have an after action skip the open checks entirely and
            // never reach onClickAfter.
            bean.getAfter().doThing(mActivity, bean, position);
            return;
        }
        if (!bean.isOpen() || !bean.isCanUse()) {
            // Items that are not open or not usable show the not-open toast and start nothing.
            Toast.makeText(mActivity, R.string.frame_menu_not_open, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        HashMap<String, String> parameterMap = bean.getParameterMap();
        if (parameterMap != null) {
            for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
                // Each parameter is copied as a string into the Bundle that is passed to the
                // started app.
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        // MENU_APP_ID is passed as the source, the bean's appId as the target, and its index as
        // the entry screen to open.
        MrdApplication.getInstance().getAppContext().startApp(MENU_APP_ID, bean.getAppId(), bundle, bean.getIndex());
        // Runs only after a launch, with the tapped View and the position as its two arguments.
        onClickAfter(view, position);
    }
}
