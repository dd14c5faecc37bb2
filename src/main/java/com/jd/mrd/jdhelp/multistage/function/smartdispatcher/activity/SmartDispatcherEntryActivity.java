/*
 * Lets the user choose how to pick orders for smart dispatch. Tapping the car-order layout opens
 * SmartDispatcherScrollMainActivity, and tapping the dock-number layout opens
 * SmartDispatcherPlatformActivity. The activity is the click listener for both layouts.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;

public class SmartDispatcherEntryActivity extends BaseActivity
{
    /* 按车单、按月台选择入口 */
    private LinearLayout carOrderLayout, dockNumLayout;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        this.setContentView( R.layout.multistage_activity_dispatch_entry );
        initView( savedInstanceState );
        initData( savedInstanceState );
        setListener();
    }

    /**
     * 初始化视图。
     */
    @Override
    public void initView( Bundle savedInstanceState )
    {
        this.carOrderLayout = (LinearLayout)findViewById( R.id.by_car_order_layout );
        this.dockNumLayout = (LinearLayout)findViewById( R.id.by_dock_num_layout );
        this.setBackBtn();
    }

    /**
     * 初始化数据。
     */

    @Override
    public void initData( Bundle savedInstanceState )
    {
        setBarTitel( "选择订单方式" );

    }

    @Override
    public void setListener()
    {
        // Relies on initView having found both layouts, which the call order in onCreate ensures.
        carOrderLayout.setOnClickListener( this );
        dockNumLayout.setOnClickListener( this );
    }

    @Override
    public void onClick( View v )
    {
        super.onClick( v );
        // The layouts are told apart by comparing view references, after the base class has
        // handled the click.
        if( v == carOrderLayout )
        {
            startActivity( new Intent( this, SmartDispatcherScrollMainActivity.class ) );
        }
        else if( v == dockNumLayout )
        {
            startActivity( new Intent( this, SmartDispatcherPlatformActivity.class ) );
        }
    }
}
