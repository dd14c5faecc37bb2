/*
 * Base screen for the module that fixes the setup order in onCreate: the layout from getLayoutId
 * is set first, then initView, initData and setListener run, so the views exist before data and
 * listeners are bound. initData shows the back button and creates the Properties holding the user
 * name once; subclasses that override it keep this only by calling super.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import android.os.Bundle;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;

import java.util.Properties;

/**
 * @ClassName: LDBaseActivity
 * @Description Activity基类
 */
public abstract class LDBaseActivity extends BaseActivity
{
	public Properties properties;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	/**
	 * @Description 获取界面的布局ID
	 */
	public abstract int getLayoutId();

	@Override
	public void initView(Bundle savedInstanceState)
	{

	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		setBackBtn();
		if (properties == null)
		{
			properties = new Properties();
			properties.setProperty("name", CommonBase.getAppUsername());
		}
	}

	@Override
	public void setListener()
	{

	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

}
