/*
 * Shows a fixed list of 50 explanation entries built locally, with no network request. loadData
 * fills the list, and NormDescItemHolder binds each entry's index, title and content to one row.
 */
package com.jd.mrd.jdhelp.integration.myreport.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsListFragment;
import com.jd.mrd.jdhelp.integration.base.ItemHolder;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportNormDescListDto;

import java.util.ArrayList;
import java.util.List;

public class MyReportNormDescListFragment extends AbsListFragment {


    @Override
    protected void loadData(Bundle savedInstanceState) {
        hasAdapter();
    }

    // 填充固定的 50 条说明数据
    private void hasAdapter() {
        // Every entry has the same title and content; only the index differs, running "1" to "50"
        // as strings.
        List<MyReportNormDescListDto> dataList = new ArrayList<>();
        for(int i = 0; i < 50; i++) {
            MyReportNormDescListDto descListDto = new MyReportNormDescListDto();
            descListDto.setIndex("" + (i+1));
            descListDto.setTitle("什么是今日下单量");
            descListDto.setContent("17年10月账单已生成结算单，请及时在PC端完成支付，以免影响您的正常业务，感谢您对京东物流的支持！");
            dataList.add(descListDto);
        }
        setData(dataList);
        // State 65283 is set right after the data is set, since nothing else loads for this list.
        setState(65283);
    }

    @Override
    protected ItemHolder createDefaultHolder() {
        return new NormDescItemHolder();
    }

    private class NormDescItemHolder extends ItemHolder<MyReportNormDescListDto> {

        TextView indexView;
        TextView titleView;
        TextView contentView;

        @Override
        public int getLayoutId() {
            return R.layout.integration_item_normdesc_list;
        }

        @Override
        public void bindData(int position, MyReportNormDescListDto data) {
            indexView.setText(data.getIndex());
            titleView.setText(data.getTitle());
            contentView.setText(data.getContent());
        }

        @Override
        public void setupView(View convertView) {
            indexView = (TextView) convertView.findViewById(R.id.item_index);
            titleView = (TextView) convertView.findViewById(R.id.item_title);
            contentView = (TextView) convertView.findViewById(R.id.item_content);
        }
    }
}
