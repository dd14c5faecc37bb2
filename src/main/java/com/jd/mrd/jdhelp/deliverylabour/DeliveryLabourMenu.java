/*
 * Supplies the menu for the labour dispatch app. getMenuBeans builds two open, usable entries, one
 * to create a work order and one to manage work orders. Both carry the app id that MetaInfo
 * registers for DeliveryLabourApp. The lifecycle overrides only call through to the base fragment,
 * and the notice and click callbacks do nothing.
 */
package com.jd.mrd.jdhelp.deliverylabour;

import android.os.Bundle;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 派工菜单
 *
 */
public class DeliveryLabourMenu extends BaseMenuFragment
{

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

    @Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void noticeAfter(Object... paramVarArgs)
	{

	}

	@Override
	public void onClickAfter(Object... paramVarArgs)
	{

	}

	@Override
	public List<MenuBean> getMenuBeans()
	{
		List<MenuBean> menuBeans = new ArrayList<MenuBean>();
		MenuBean bean = new MenuBean();
		bean.setMenu_name("新建派工单");
		bean.setImgBg(R.drawable.labour_create_new_work_order_icon);
		bean.setOpen(true);
		bean.setCanUse(true);
		bean.setAppId("jdhelp_000021");

		// Index 0 and index 1 set the order of the two entries.
		bean.setIndex(0);
		menuBeans.add(bean);
		// A new MenuBean is needed here, because reusing the first would add the same object twice
		// and overwrite its fields.
		bean = new MenuBean();
		bean.setMenu_name("派工单管理");
		bean.setImgBg(R.drawable.labour_work_order_management_icon);
		bean.setAppId("jdhelp_000021");
		bean.setIndex(1);
		bean.setOpen(true);
		bean.setCanUse(true);
		menuBeans.add(bean);

		return menuBeans;
	}
}
