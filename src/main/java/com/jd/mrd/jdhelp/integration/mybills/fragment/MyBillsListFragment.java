/*
 * Lists monthly bills, each row showing a ring chart of fee amounts with the month and the payment
 * status. hasAdapter sends the bill query for a fixed set of months with this fragment as
 * callback. onSuccessCallBack parses the response data into MyBillsListDto rows, sets them and
 * sets the state. MyBillsItemHolder converts each row's fee list into chart items.
 */
package com.jd.mrd.jdhelp.integration.mybills.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsListFragment;
import com.jd.mrd.jdhelp.integration.base.ItemHolder;
import com.jd.mrd.jdhelp.integration.util.IntegrationRequestControl;
import com.jd.mrd.jdhelp.integration.mybills.bean.MyBillListResponse;
import com.jd.mrd.jdhelp.integration.mybills.bean.MyBillsDto;
import com.jd.mrd.jdhelp.integration.mybills.bean.MyBillsListDto;
import com.jd.mrd.jdhelp.integration.view.CircleRineView;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单每一个账单的列表
 */
public class MyBillsListFragment extends AbsListFragment {

    //颜色取值集合
    int[] colors = new int[]{
            Color.parseColor("#FFA4E2FF"), Color.parseColor("#FFFF908B"),
            Color.parseColor("#FFA3E5B7"), Color.parseColor("#FFFFDD70")
    };

    @Override
    protected ItemHolder createDefaultHolder() {
        return new MyBillsItemHolder();
    }

    public void hasAdapter(){
        // 查询的账单月份
        JSONArray jsonArray = new JSONArray();
        jsonArray.add("2017-04");
        jsonArray.add("2017-05");
        jsonArray.add("2017-06");
        jsonArray.add("2017-07");
        jsonArray.add("2017-08");
        jsonArray.add("2017-09");
        // The array is first turned into text, and that text is then serialised again, so the
        // request receives a JSON string literal holding the array rather than the bare array.
        String array = JSON.toJSONString(jsonArray.toString());

        IntegrationRequestControl.requestBillBalance(mActivity,array, "bills", this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Loading only sets the state; rows arrive later, when the activity calls hasAdapter and
        // the reply comes back.
        setState(65283);

    }


    @Override
    public <T> void onSuccessCallBack(T result, String invokeName) {
        super.onSuccessCallBack(result, invokeName);
        if (invokeName.endsWith("findCostallOfBillBalancebills")) {
            JDLog.log("MyBillsListFragment", "onSuccessCallBack==" + result);
            MyBillListResponse resultData = (MyBillListResponse) result;
            // An empty or null parse result keeps the previous rows and sets the same state value
            // the inventory list uses when a request fails.
            List alist = MyJSONUtil.parseArray(resultData.getData(), MyBillsListDto.class);

            if(alist!= null && alist.size() > 0){
                setData(alist);
                setState(65283);
            }else{
                setState(65282);
            }

        }
    }

    public class MyBillsItemHolder extends ItemHolder<MyBillsListDto> {

        TextView dateView;
        TextView statusView;
        CircleRineView chartView;


        @Override
        public int getLayoutId() {
            return R.layout.integration_item_mybillslist;

        }

        @Override
        public void bindData(int position, MyBillsListDto bean) {

            List<MyBillsDto> myBillsDtoList = bean.getCostallAndTypeList();
            List<CircleRineView.Item> list = new ArrayList();
            // Each fee entry becomes one chart slice, with colours cycling by index modulo four,
            // so the fifth fee reuses the first colour. The cost is read with Long.valueOf, so it
            // must be a whole-number string.
            for (int i = 0; i < myBillsDtoList.size(); i++) {
                MyBillsDto myBillsDto = myBillsDtoList.get(i);

                long number = Long.valueOf(myBillsDto.getCostall());
                list.add(new CircleRineView.Item(myBillsDto.getFeeTypeStr(), number, colors[i % colors.length]));

            }
            chartView.setItems(list);
            chartView.setTotalName("总金额");
            dateView.setText(bean.getQueryDate());
            statusView.setText(bean.getBillBalanceStatusName());

        }


        @Override
        public void setupView(View rootView) {
            dateView =(TextView) rootView.findViewById(R.id.mybills_title);
            statusView = (TextView) rootView.findViewById(R.id.mybills_status);
            chartView = (CircleRineView) rootView.findViewById(R.id.mybills_circleringview);
        }


    }



}
