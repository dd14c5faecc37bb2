/*
 * Starts the labour dispatch screens for the framework. onCreate keeps the entry Bundle, and
 * onStart(pos) or onRestart(bundle, pos) build an explicit Intent to clazzs[pos] from the current
 * top activity and pass it to the framework. Position 0 opens NewWorkOrderActivity and position 1
 * opens WorkOrderListActivity. A position at or past the array length starts nothing. Both
 * entry-name methods return null, so onRestart(Bundle) never starts anything.
 */
package com.jd.mrd.jdhelp.deliverylabour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.deliverylabour.function.captain.view.NewWorkOrderActivity;
import com.jd.mrd.jdhelp.deliverylabour.function.captain.view.WorkOrderListActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

/**
 * 派工服务微应用入口
 *
 */
public class DeliveryLabourApp extends ActivityApplication
{
	/**
	 * 传入参数
	 */
	private Bundle bundler;

	/**
	 * 启动类
	 */
	private Class[] clazzs = new Class[]
	{
			NewWorkOrderActivity.class,
			WorkOrderListActivity.class
	};

	/**
	 * 保存入口参数
	 *
	 * @param bundle 入口参数
	 */
	@Override
	protected void onCreate(Bundle bundle)
	{
		bundler = bundle;
	}

	/**
	 * 启动微应用
	 *
	 * @param pos 第几个启动类
	 */
	@Override
	protected void onStart(int pos)
	{
		// With two classes, a pos of 2 or higher returns here before any Intent is built.
		if(pos >= clazzs.length)
		{
			return;
		}
		Intent intent = new Intent();
		if(bundler != null)
		{
			intent.putExtras(bundler);
		}
		intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), clazzs[pos]);
		getMicroApplicationContext().startActivity(this, intent);
	}

	@Override
	protected void onStart()
	{

	}

	@Override
	protected void onStop()
	{

	}

	@Override
	protected void onRestart(Bundle arg0)
	{
		if(getEntryClassName() != null)
		{
			getMicroApplicationContext().startActivity(this, getEntryClassName());
		}
	}

	@Override
	protected void onRestart(Bundle arg0, int pos)
	{
		if(pos >= clazzs.length)
		{
			return;
		}
		Intent intent = new Intent();
		intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), clazzs[pos]);
		// Unlike onStart, this uses the Bundle passed in now, not the one saved in onCreate.
		if(arg0 != null)
		{
			intent.putExtras(arg0);
		}
		getMicroApplicationContext().startActivity(this, intent);
	}

	@Override
	protected void onDestroy(Bundle arg0)
	{

	}

	@Override
	public String getEntryClassName()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jd.mrd.mrdframework.core.app.ActivityApplication#getEntryClassName(int)
	 */
	@Override
	public String getEntryClassName(int arg0)
	{
		return null;
	}

}
