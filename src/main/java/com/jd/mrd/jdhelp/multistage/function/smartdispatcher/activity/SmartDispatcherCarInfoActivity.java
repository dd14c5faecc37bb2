/*
 * Shows the dispatch detail of one car order and lets the user pick which of its orders are
 * selected, then hands the selection back to the calling screen. The caller passes a
 * CarOrderInfoPassIntentBean in the intent. initData reads it and requests the detail with this
 * activity as the callback. onSuccessCallBack stores the response, marks selected orders through
 * syncSelectedOrders and draws the header and list through refreshView. Group clicks and the
 * confirm button share three running totals (choiceOrderNum, choiceGoodsNum, choiceVolume) and the
 * bean's order-number list, which are kept in step and returned under "result_smart".
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter.DispatchCarOrderInfoListAdapter;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.CarOrderInfoPassIntentBean;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.DispatcherWithOrdersBean;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.SmartDispatcherListBeanDto;
import com.jd.mrd.jdhelp.multistage.util.SmartSendRequestControl;
import com.tencent.stat.StatService;

import java.util.ArrayList;

public class SmartDispatcherCarInfoActivity extends BaseActivity
{
    /**
     * Header fields, all written by refreshView from the dispatcher part of dispatcherBean and the
     * running totals.
     */
    private TextView dispatchIdText, choiceOrderText, totalOrderText, choiceGoodsText, totalGoodsText, dockNumText, deliverNumText,
            revokeNumText;

    /**
     * Read from the intent extra keyed by this class's simple name; its order-number list is
     * edited in place and sent back on confirm.
     */
    private CarOrderInfoPassIntentBean passIntentBean;

    /**
     * 订单格式，订单数格式
     * 
     */
    private String orderItemFormat, orderCountFormat, goodsCountFormat;

    /**
     * Set to an empty bean in initData and replaced by the server response, so the confirm button
     * returns a result even before the response arrives.
     */
    private DispatcherWithOrdersBean dispatcherBean;

    private ExpandableListView orderListView;

    private DispatchCarOrderInfoListAdapter orderAdapter;

    /**
     * 确认按钮
     * 
     */
    private Button confirmButton;

    /**
     * 选中的数量
     * 
     */
    private int choiceOrderNum, choiceGoodsNum;

    /**
     * 选中体积
     * 
     */
    private double choiceVolume;

    /**
     * 车批次
     * 
     */
    private String groupNo;

    /**
     * Order matters: initData attaches the adapter to orderListView and setListener registers on
     * views, so initView must find the views first.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        StatService.trackCustomKVEvent( this, "multistage-smartload-select-set-details-pv", null );
        this.setContentView( R.layout.multistage_activity_dispatch_car_info );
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
        dispatchIdText = (TextView)this.findViewById( R.id.tv_dispatch_order_info_id_value );
        choiceOrderText = (TextView)this.findViewById( R.id.tv_dispatch_order_info_choice_order );
        totalOrderText = (TextView)this.findViewById( R.id.tv_dispatch_order_info_total_order );
        choiceGoodsText = (TextView)this.findViewById( R.id.tv_dispatch_order_info_choice_goods );
        totalGoodsText = (TextView)this.findViewById( R.id.tv_dispatch_order_info_total_goods );
        dockNumText = (TextView)this.findViewById( R.id.tv_dispatch_order_info_platform_num_value );
        deliverNumText = (TextView)this.findViewById( R.id.tv_dispatch_order_info_deliver_num );
        revokeNumText = (TextView)this.findViewById( R.id.tv_dispatch_order_info_get_num );

        confirmButton = (Button)this.findViewById( R.id.btn_dispatch_confirm_bottom );

        orderListView = (ExpandableListView)this.findViewById( R.id.el_dispatch_car_order );

        this.setBackBtn();
    }

    /**
     * 初始化数据。
     */

    @Override
    public void initData( Bundle savedInstanceState )
    {

        // 获取传递进来信息
        passIntentBean = getIntent().getParcelableExtra( SmartDispatcherCarInfoActivity.class.getSimpleName() );
        // Without the bean there is no car order id to request, so the screen closes and the
        // return skips all later setup.
        if( passIntentBean == null )
        {
            finish();
            return;
        }
        this.setBarTitel( "派单详情" );

        dispatcherBean = new DispatcherWithOrdersBean();
        // 初始化选中订单数------------------------------------------
        choiceOrderNum = passIntentBean.getChoiceOrderNum();
        // Totals start from the caller's values; syncSelectedOrders may recount the order and
        // goods totals, while choiceVolume changes only on group clicks.
        choiceGoodsNum = passIntentBean.getChoiceGoodsNum();
        choiceVolume = passIntentBean.getChoiceVolume();
        groupNo = passIntentBean.getGroupNo();
        // Guarantees a non-null list, so later isEmpty, contains, add and remove calls need no
        // null checks.
        if( passIntentBean.getOrderList() == null )
        {
            passIntentBean.setOrderList( new ArrayList< String >() );
        }

        // Format strings are loaded from resources only while the fields are still empty.
        if( TextUtils.isEmpty( orderCountFormat ) )
        {
            orderCountFormat = this.getString( R.string.multistage_dispatch_bottom_order );
        }

        if( TextUtils.isEmpty( goodsCountFormat ) )
        {
            goodsCountFormat = this.getString( R.string.multistage_dispatch_bottom_goods );
        }

        if( TextUtils.isEmpty( orderItemFormat ) )
        {
            orderItemFormat = this.getString( R.string.multistage_dispatch_order_info_item_value );
        }

        // The adapter starts with no orders; refreshView fills it once the detail response
        // arrives.
        orderAdapter = new DispatchCarOrderInfoListAdapter( this, null );
        orderListView.setAdapter( orderAdapter );
        orderListView.setGroupIndicator( null );

        // 请求派单详情。
        SmartSendRequestControl.queryDispatcherDetailInfo( CommonBase.getAppUsername(), passIntentBean.getCarOrderId() + "", this, this );

    }

    /**
     * 刷新界面
     * 
     */
    public void refreshView()
    {
        // 刷新车单前置表信息。
        dispatchIdText.setText( dispatcherBean.getDispatcher().getDispatchNo() );
        choiceOrderText.setText( choiceOrderNum + "" );
        // orderCountFormat and goodsCountFormat each take the server total as their single
        // argument.
        totalOrderText.setText( String.format( orderCountFormat, dispatcherBean.getDispatcher().getOrderCount() ) );
        choiceGoodsText.setText( choiceGoodsNum + "" );
        totalGoodsText.setText( String.format( goodsCountFormat, dispatcherBean.getDispatcher().getGoodsCount() ) );
        dockNumText.setText( dispatcherBean.getDispatcher().getDockNo() );
        // orderItemFormat takes an order count and a goods count; the deliver and revoke rows both
        // use it, e.g. 3 waybill orders with 10 goods fill it as (3, 10).
        deliverNumText.setText( String.format( orderItemFormat, dispatcherBean.getDispatcher().getWaybillOrderCount(), dispatcherBean
                .getDispatcher().getWaybillOrderGoodsCount() ) );
        revokeNumText.setText( String.format( orderItemFormat, dispatcherBean.getDispatcher().getRevokeOrderCount(), dispatcherBean
                .getDispatcher().getRevokeOrderGoodsCount() ) );

        // 刷新订单信息。
        orderAdapter.setOrders( dispatcherBean.getOrderList() );
        // Every group is expanded so each order's goods rows show at once; group positions match
        // indexes in the order list.
        for( int i = 0; i < dispatcherBean.getOrderList().size(); i++ )
        {
            orderListView.expandGroup( i );
        }
    }

    /**
     * 刷新选中状态。
     * 
     */
    public void syncSelectedOrders()
    {
        // 如果页面信息为空
        if( dispatcherBean == null || passIntentBean == null )
        {
            // Skips the sync if either source of selection data is missing.
            return;
        }

        // 如果是选中状态的话
        if( passIntentBean.isChoice() )
        {
            // 没有已选订单时全部选中。
            if( passIntentBean.getOrderList().isEmpty() )
            {
                // With selection mode on and no order numbers from the caller, every order is
                // selected and its number added; the contains check keeps the list free of
                // duplicates.
                for( int i = 0; i < dispatcherBean.getOrderList().size(); i++ )
                {
                    dispatcherBean.getOrderList().get( i ).setSelect( true );
                    if( !passIntentBean.getOrderList().contains( dispatcherBean.getOrderList().get( i ).getOrderNo() ) )
                    {
                        passIntentBean.getOrderList().add( dispatcherBean.getOrderList().get( i ).getOrderNo() );
                    }
                }
                // The totals come from the dispatcher's header counts, not from summing the
                // orders.
                choiceOrderNum = dispatcherBean.getDispatcher().getOrderCount();
                choiceGoodsNum = dispatcherBean.getDispatcher().getGoodsCount();
            }
            else
            {
                // 按已选订单号重新统计。
                choiceOrderNum = 0;
                // Recounts from the caller's numbers: with numbers [A, C] and orders A, B, C, A
                // and C are selected and choiceOrderNum becomes 2. Orders not in the list keep
                // their current select flag.
                choiceGoodsNum = 0;
                for( int i = 0; i < dispatcherBean.getOrderList().size(); i++ )
                {
                    Order temp = null;
                    for( int j = 0; j < passIntentBean.getOrderList().size(); j++ )
                    {
                        temp = dispatcherBean.getOrderList().get( i );
                        // The break stops after the first match, so an order number repeated in
                        // the list is counted once.
                        if( passIntentBean.getOrderList().get( j ).equals( temp.getOrderNo() ) )
                        {
                            temp.setSelect( true );
                            choiceOrderNum++;
                            // In this recount, goods are counted as the size of each order's goods
                            // list.
                            choiceGoodsNum += temp.getGoodsList().size();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setListener()
    {
        orderListView.setOnGroupClickListener( new ExpandableListView.OnGroupClickListener()
        {

            @Override
            public boolean onGroupClick( ExpandableListView parent, View v, int groupPosition, long id )
            {
                // The tag is the adapter's GroupHolder for this row. The checkbox is toggled
                // first, and its new state decides whether the order is added or removed.
                DispatchCarOrderInfoListAdapter.GroupHolder holder = (DispatchCarOrderInfoListAdapter.GroupHolder)v.getTag();
                holder.checkBox.toggle();
                Order order = dispatcherBean.getOrderList().get( groupPosition );
                if( order == null )
                {
                    // Returning true consumes the click even when no order is found; the checkbox
                    // stays toggled.
                    return true;
                }

                if( holder.checkBox.isChecked() )
                {
                    order.setSelect( true );
                    choiceOrderNum++;
                    // Selecting adds the order's total goods and bulk to the running totals; the
                    // else branch subtracts the same values.
                    choiceGoodsNum += order.getTotalGoods();
                    choiceVolume += order.getBulk();

                    // 更新订单列表。
                    if( !passIntentBean.getOrderList().contains( order.getOrderNo() ) )
                    {
                        // The contains check keeps the order-number list free of duplicates.
                        passIntentBean.getOrderList().add( order.getOrderNo() );
                    }
                }
                else
                {
                    order.setSelect( false );
                    choiceOrderNum--;
                    choiceGoodsNum -= order.getTotalGoods();
                    choiceVolume -= order.getBulk();

                    // 更新订单列表
                    if( passIntentBean.getOrderList().contains( order.getOrderNo() ) )
                    {
                        passIntentBean.getOrderList().remove( order.getOrderNo() );
                    }
                }

                // Redraws the checkboxes and the header. Returning true consumes the click, so the
                // group does not collapse.
                orderAdapter.notifyDataSetChanged();
                refreshView();
                return true;
            }
        } );

        confirmButton.setOnClickListener( new View.OnClickListener()
        {

            @Override
            public void onClick( View v )
            {
                // Only with page data are the totals written into the bean and returned with
                // RESULT_OK; the screen finishes either way.
                if( dispatcherBean != null )
                {
                    StatService.trackCustomKVEvent( SmartDispatcherCarInfoActivity.this, "multistage-smartload-select-set-details-confirm", null );
                    // 拼装返回结果--------------------------------
                    Intent intent = new Intent();
                    passIntentBean.setChoiceGoodsNum( choiceGoodsNum );
                    passIntentBean.setChoiceOrderNum( choiceOrderNum );
                    passIntentBean.setChoiceVolume( choiceVolume );
                    // The caller must read the updated bean under this key.
                    intent.putExtra( "result_smart", passIntentBean );
                    SmartDispatcherCarInfoActivity.this.setResult( Activity.RESULT_OK, intent );
                }
                SmartDispatcherCarInfoActivity.this.finish();
            }
        } );
    }

    @Override
    public void onClick( View v )
    {
        super.onClick( v );
        int viewId = v.getId();
        // The call icon and the phone number text of an order row both start a call; super.onClick
        // runs first so base click handling is kept.
        if( viewId == R.id.dispatch_order_custom_call_iv || viewId == R.id.dispatch_order_custom_tel_tv )
        {
            callCustomer( v );
        }
    }

    private void callCustomer( View view )
    {
        // Expects the clicked view's tag to hold the Order. ACTION_CALL dials at once rather than
        // opening the dialer.
        Order order = (Order)view.getTag();
        Intent intent = new Intent( Intent.ACTION_CALL, Uri.parse( "tel:" + order.getCustomerTel() ) );
        startActivity( intent );
    }

    @Override
    public < T > void onSuccessCallBack( T t, String method )
    {
        super.onSuccessCallBack( t, method );
        // The response is matched by the suffix of the method name. A null payload becomes an
        // empty bean, and the selection is synced before refreshView so the header shows the
        // synced totals.
        if( method.endsWith( "getDispatcherDetailInfo" ) )
        {
            dispatcherBean = ( (SmartDispatcherListBeanDto)t ).getData();
            if( dispatcherBean == null )
            {
                dispatcherBean = new DispatcherWithOrdersBean();
            }
            syncSelectedOrders();
            refreshView();

        }
    }
}
