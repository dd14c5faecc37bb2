/*
 * Provides the pick-up registration history list (title 提货登记历史) on top of BaseAirlineListActivity.
 * applyQueryCondition marks the query as type 3, data type 2. createViewHolder and bindItem build
 * and fill each row, and onItemClick opens PickUpRegisterHistoryDetailActivity with the row's
 * master waybill code. It shares its row layout and holder with PickUpRegisterListActivity. The
 * main differences are the data type, the amount counted (arrival rather than departure) and the
 * detail screen opened.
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

public class PickUpRegisterHistoryListActivity extends BaseAirlineListActivity
{
    @Override
    public void bindItem(Object holder, Object data)
    {
        // The casts rely on createViewHolder having built an AirTransportBillMixViewHolder and on
        // the list data being AirTransportBillMixBean. Any other type throws ClassCastException.
        bindItem((AirTransportBillMixViewHolder) holder, (AirTransportBillMixBean) data);
    }

    @Override
    public void onItemClick(Object data)
    {
        openDetail((AirTransportBillMixBean) data);
    }

    /**
     * 设置查询条件
     */
    @Override
    public void applyQueryCondition(AirBillQueryCondtionRequestDto dto)
    {
        // Query type 3 is the same as in PickUpRegisterListActivity. Data type 2 here, against 1
        // there, is what separates the two lists' results.
        dto.setQueryType(3);
        dto.setDataType(2);
    }

    /**
     * 填充列表项UI
     */
    public void bindItem(AirTransportBillMixViewHolder holder, AirTransportBillMixBean data)
    {
        holder.billCode1.setText("主运单号：" + data.getTplBillCode());

        // The plain flight number written here is replaced a few lines later by the text with the
        // 航班号 prefix.
        holder.airlineNo.setText(data.getFlightNumber());

        holder.beginAirportName.setText(data.getBeginNodeName());

        holder.endAirportName.setText(data.getEndNodeName());

        holder.airlineNo.setText("航班号：" + data.getFlightNumber());

        // A null plan time writes "" rather than skipping, so the view never keeps text it held
        // before.
        holder.airlineBeginTime.setText(data.getPlanTakeOffTime() != null ? DateUtil.formatDate(data.getPlanTakeOffTime(), "yyyy-MM-dd HH:mm")
            : "");

        holder.beginAirportName.setText(data.getBeginNodeName());

        holder.airlineArriveTime.setText(data.getPlanTouchDownTime() != null ? DateUtil.formatDate(data.getPlanTouchDownTime(),
            "yyyy-MM-dd HH:mm") : "");

        holder.endAirportName.setText(data.getEndNodeName());

        // The actual-times row is hidden only when both real takeoff and real touchdown are
        // missing. If just one is present the row shows, and the missing side is written as "".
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

        // Counts the arrival amount, so null shows "提货0件" and 5 shows "提货5件".
        holder.count.setText("提货" + (data.getArriveCargoAmount() == null ? 0 : data.getArriveCargoAmount()) + "件");

        holder.airlineNote.setVisibility(View.VISIBLE);
        holder.airlineNote.setClickable(true);
        holder.airlineNote.setText("发货备注：" + (data.getDepartRemark() != null ? data.getDepartRemark() : ""));
    }

    public void openDetail(AirTransportBillMixBean data)
    {
        Intent intent = new Intent(this, PickUpRegisterHistoryDetailActivity.class);
        // "billCode" is the key that PickUpRegisterHistoryDetailActivity.initData reads.
        intent.putExtra("billCode", data.getTplBillCode());
        startActivity(intent);
    }

    @Override
    public Pair<View, AirTransportBillMixViewHolder> createViewHolder()
    {
        // The layout is inflated with a null parent, so the layout parameters declared on the item
        // layout's root are not applied at this point.
        View view = LayoutInflater.from(this).inflate(R.layout.airline_bill_list_item_layout, null);
        return new Pair<View, AirTransportBillMixViewHolder>(view, AirTransportBillMixViewHolder.bind(view));
    }

    @Override
    public String getPageTitle()
    {
        return "提货登记历史";
    }

    @Override
    public String getSearchHint()
    {
        return "支持主运单号";
    }

}
