/*
 * Lists the top warehouses for the report tagged "SalesTop", one row per MyReportSalesDto with
 * warehouse name, warehouse number and total count. loadData only sets state 65283. Rows appear
 * after requestData's response reaches onSuccessCallBack, which parses the result JSON and passes
 * a non-empty list to setData.
 */
package com.jd.mrd.jdhelp.integration.myreport.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsListFragment;
import com.jd.mrd.jdhelp.integration.base.ItemHolder;
import com.jd.mrd.jdhelp.integration.util.IntegrationRequestControl;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportResponse;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportSalesDto;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.List;

public class ReportSalesTopListFragment extends AbsListFragment {

    @Override
    protected void loadData(Bundle savedInstanceState) {
        setState(65283);
    }

    @Override
    protected ItemHolder createDefaultHolder() {
        return new SalesTopItemHolder();
    }

    /**
     * 获取销售 分仓TOP
     */
    public void requestData(String bizType, String date) {
        // bizType and date go to the request with the fixed tag "SalesTop".
        IntegrationRequestControl.requestReportByBizType(mActivity, bizType, date, "SalesTop", this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String methodName) {
        super.onSuccessCallBack(t, methodName);

        // The suffix ends with the same "SalesTop" text requestData sends; any other response
        // stops after the base-class call.
        if (methodName.endsWith("getEclpReportDataSalesTop")) {
            JDLog.debug("ReportSalesTopListFragment", "onSuccessCallBack==" + t);
            MyReportResponse myReportResponse = (MyReportResponse) t;
            // An empty result string sets state 65282 and returns before parsing.
            if (TextUtils.isEmpty(myReportResponse.getResultJson())) {
                setState(65282);
                return;
            }
            List<MyReportSalesDto> reportDtoList = MyJSONUtil.parseArray(myReportResponse.getResultJson(), MyReportSalesDto.class);

            // A null or empty list changes neither the state nor the rows already shown.
            if (reportDtoList != null && !reportDtoList.isEmpty()) {
                setData(reportDtoList);
                setState(65283);
            }
        }
    }

    /**
     * Reuses the goods-list row layout but binds warehouse fields; setupView must cache the views
     * before bindData runs.
     */
    private static class SalesTopItemHolder extends ItemHolder<MyReportSalesDto> {

        TextView nameView;
        TextView codeView;
        TextView numView;

        @Override
        public int getLayoutId() {
            return R.layout.integration_item_myreport_list;
        }

        @Override
        public void bindData(int position, MyReportSalesDto data) {
            nameView.setText(data.getWarehouseName());
            codeView.setText(data.getWarehouseNo());
            // Unlike the goods lists, the count here is followed by the unit 单.
            numView.setText(data.getTotalNum() + "单");
        }

        @Override
        public void setupView(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.item_name);
            codeView = (TextView) convertView.findViewById(R.id.item_code);
            numView = (TextView) convertView.findViewById(R.id.item_num);
        }
    }

}
