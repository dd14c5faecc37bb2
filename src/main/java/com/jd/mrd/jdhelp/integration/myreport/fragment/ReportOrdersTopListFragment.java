/*
 * Lists the top goods for the report tagged "22", one row per MyReportDto showing goods name,
 * goods number and total count. loadData only sets state 65283, so the list starts empty. Rows
 * appear only after requestData sends the request and onSuccessCallBack passes the parsed list to
 * setData.
 */
package com.jd.mrd.jdhelp.integration.myreport.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsListFragment;
import com.jd.mrd.jdhelp.integration.base.ItemHolder;
import com.jd.mrd.jdhelp.integration.util.IntegrationRequestControl;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportDto;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportResponse;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.List;

public class ReportOrdersTopListFragment extends AbsListFragment {

    private Activity hostActivity;

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Stored per instance, so it goes away with this fragment.
        hostActivity = mActivity;
        setState(65283);
    }

    @Override
    protected ItemHolder createDefaultHolder() {
        return new OrdersTopItemHolder();
    }

    public void requestData(String bizType, String date) {
        // bizType and date go straight to the request along with the fixed tag "22".
        IntegrationRequestControl.requestReportByBizType(mActivity, bizType, date, "22", this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String methodName) {
        super.onSuccessCallBack(t, methodName);
        //获取订单TOP
        if (methodName.endsWith("getEclpReportData22")) {
            JDLog.debug("ReportOrdersTopListFragment","onSuccessCallBack==" + t);
            MyReportResponse myReportResponse = (MyReportResponse) t;
            // An empty result string sets state 65282 and returns before parsing.
            if (TextUtils.isEmpty(myReportResponse.getResultJson())) {
                setState(65282);
                return;
            }
            List<MyReportDto> reportDtoList = MyJSONUtil.parseArray(myReportResponse.getResultJson(), MyReportDto.class);
            // A null or empty list returns without touching the state or the data, so any rows
            // already shown stay.
            if (reportDtoList == null || reportDtoList.isEmpty()) {
                return;
            }

            setData(reportDtoList);
            setState(65283);
        }
    }

    /**
     * setupView caches the three text views and bindData fills them, so setupView must run before
     * bindData on each row view.
     */
    private static class OrdersTopItemHolder extends ItemHolder<MyReportDto> {

        TextView nameView;
        TextView codeView;
        TextView numView;

        @Override
        public int getLayoutId() {
            return R.layout.integration_item_myreport_list;
        }

        @Override
        public void bindData(int position, MyReportDto data) {
            nameView.setText(data.getGoodsName());
            codeView.setText(data.getGoodsNo());
            // The total count is followed by the unit 件.
            numView.setText(data.getTotalNum() + "件");
        }

        @Override
        public void setupView(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.item_name);
            codeView = (TextView) convertView.findViewById(R.id.item_code);
            numView = (TextView) convertView.findViewById(R.id.item_num);
        }


    }

}
