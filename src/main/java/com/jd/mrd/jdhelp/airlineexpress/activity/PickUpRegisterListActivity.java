/*
 * Provides the pick-up registration list (title 提货登记) on top of BaseAirlineListActivity. Queries
 * use type 3 with data type 1. Rows are built with the same item layout and holder as the history
 * list. Tapping a row sends its master waybill code to PickUpRegisterDetailActivity. The
 * right-hand title 提货历史 leads through onRightTitleClick to PickUpRegisterHistoryListActivity, so
 * the history list is reached from this screen.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillQueryCondtionRequestDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillMixBean;
import com.jd.mrd.jdhelp.airlineexpress.holder.AirTransportBillMixViewHolder;

public class PickUpRegisterListActivity extends BaseAirlineListActivity
{
    @Override
    public void bindItem(Object holder, Object data)
    {
        // The casts assume the holder comes from createViewHolder and the data is an
        // AirTransportBillMixBean. Otherwise a ClassCastException is thrown.
        bindItem((AirTransportBillMixViewHolder) holder, (AirTransportBillMixBean) data);
    }

    @Override
    public void onItemClick(Object data)
    {
        openDetail((AirTransportBillMixBean) data);
    }

    @Override
    public void onRightTitleClick()
    {
        Intent intent = new Intent();
        // hostActivity comes from the base class. The intent carries no extras, so the history
        // list runs with only its own query conditions.
        intent.setClass(hostActivity, PickUpRegisterHistoryListActivity.class);
        startActivity(intent);
    }

    /**
     * 设置查询条件
     */
    @Override
    public void applyQueryCondition(AirBillQueryCondtionRequestDto dto)
    {
        dto.setQueryType(3);
        // Data type 1 here, against 2 in PickUpRegisterHistoryListActivity, is what separates this
        // list from the history list under the same query type 3.
        dto.setDataType(1);
    }

    /**
     * 绑定数据到holder
     */
    public void bindItem(AirTransportBillMixViewHolder holder, AirTransportBillMixBean data)
    {
        holder.billCode1.setText("主运单号：" + data.getTplBillCode());

        holder.airlineNo.setText(data.getFlightNumber());

        holder.beginAirportName.setText(data.getBeginNodeName());

        holder.endAirportName.setText(data.getEndNodeName());

        holder.airlineNo.setText("航班号：" + data.getFlightNumber());

        // A null plan time writes "" rather than skipping, which clears any earlier text in the
        // view.
        holder.airlineBeginTime.setText(data.getPlanTakeOffTime() != null ? DateUtil.formatDate(data.getPlanTakeOffTime(), "yyyy-MM-dd HH:mm")
            : "");

        holder.beginAirportName.setText(data.getBeginNodeName());

        holder.airlineArriveTime.setText(data.getPlanTouchDownTime() != null ? DateUtil.formatDate(data.getPlanTouchDownTime(),
            "yyyy-MM-dd HH:mm") : "");

        holder.endAirportName.setText(data.getEndNodeName());

        // The actual-times row shows if either real time exists. A missing side is then written as
        // "".
        if (data.getRealTakeOffTime() == null && data.getRealTouchDownTime() == null)
        {
            holder.operateTime.setVisibility(View.GONE);
            holder.operateTimeLayout.setVisibility(View.GONE);
        }
        else
        {
            holder.operateTime.setVisibility(View.VISIBLE);
            holder.operateTimeLayout.setVisibility(View.VISIBLE);
        }

        holder.operateTime.setText("实际起降时间：");

        holder.operateStartTime.setText(data.getRealTakeOffTime() != null ? DateUtil.formatDate(data.getRealTakeOffTime(), "yyyy-MM-dd HH:mm")
            : "");

        holder.operateEndTime.setText(data.getRealTouchDownTime() != null ? DateUtil.formatDate(data.getRealTouchDownTime(), "yyyy-MM-dd HH:mm")
            : "");

        // Counts the departure amount rather than the arrival amount used in the history list, so
        // null shows "发货0件" and 8 shows "发货8件".
        holder.count.setText("发货" + (data.getDepartCargoAmount() == null ? 0 : data.getDepartCargoAmount()) + "件");

        holder.airlineNote.setVisibility(View.VISIBLE);
        // Unlike the history list, the note view is not made clickable here. A null remark becomes
        // "" after the prefix.
        holder.airlineNote.setText("发货备注：" + (data.getDepartRemark() != null ? data.getDepartRemark() : ""));
    }

    /**
     * 单击条目，打开详情
     */
    public void openDetail(AirTransportBillMixBean data)
    {
        Intent intent = new Intent(this, PickUpRegisterDetailActivity.class);
        // Only the master waybill code travels, under "billCode". No other row data is put into
        // the intent.
        intent.putExtra("billCode", data.getTplBillCode());
        startActivity(intent);
    }

    @Override
    public Pair<View, AirTransportBillMixViewHolder> createViewHolder()
    {
        // The layout is inflated with a null parent, so the root's layout parameters are not
        // applied at this point.
        View view = LayoutInflater.from(this).inflate(R.layout.airline_bill_list_item_layout, null);
        return new Pair<View, AirTransportBillMixViewHolder>(view, AirTransportBillMixViewHolder.bind(view));
    }

    @Override
    public String getPageTitle()
    {
        return "提货登记";
    }

    @Override
    public String getRightTitle()
    {
        // Text for the right-hand title, whose tap is handled in onRightTitleClick.
        return "提货历史";
    }

    @Override
    public String getSearchHint()
    {
        return "支持主运单号";
    }
}
