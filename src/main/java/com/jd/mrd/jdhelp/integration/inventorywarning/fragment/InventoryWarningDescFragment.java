/*
 * Fills a fixed description screen. Once the layout is ready, three text views are looked up and
 * filled from a locally built InventoryWarningDescDto, and then the fragment state is set. The
 * network callback only reacts to invoke names ending with a fixed tag, and it parses the payload
 * into the same DTO type.
 */
package com.jd.mrd.jdhelp.integration.inventorywarning.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsBaseFragment;
import com.jd.mrd.jdhelp.integration.inventorywarning.bean.InventoryWarningDescDto;
import com.jd.mrd.network_common.util.MyJSONUtil;

/**
 * 安全库存的说明
 */
public class InventoryWarningDescFragment extends AbsBaseFragment{

    /**
     * Bound in onContentReady before fillDescription runs, so the views are found before any text
     * is written to them.
     */
    TextView titleView,dateView,contentView2;

    @Override
    protected int getContentLayout() {
        return R.layout.integration_fragment_inventorywarningdesc;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState, View rootView) {


        titleView = (TextView) rootView.findViewById(R.id.desc_title);
        dateView =  (TextView) rootView.findViewById(R.id.desc_date);
        contentView2 =  (TextView) rootView.findViewById(R.id.desc_content);

        fillDescription();

    }

    /**
     * 添加数据到控件中
     */
    private void fillDescription(){

        InventoryWarningDescDto descDto = new InventoryWarningDescDto();
        descDto.setPrame1("账单支付通知");
        descDto.setPrame2("2017-11-19 20:47");
        descDto.setPrame3("17年10月账单已生成结算单，请及时在PC端完成支付，以免影响您的正常业务，感谢您对示例公司的支持！");
        titleView.setText(descDto.getPrame1());
        dateView.setText(descDto.getPrame2());
        contentView2.setText(descDto.getPrame3());
        // Uses the same state value that the list fragments set after their rows have been shown.
        setState(65283);
    }

    @Override
    public <T> void onSuccessCallBack(T result, String invokeName) {
        super.onSuccessCallBack(result, invokeName);
        if (invokeName.endsWith("接口TAG名")) {
            JDLog.log(TAG, "onSuccessCallBack==" + result);
            InventoryWarningDescDto resultDesc = MyJSONUtil.parseObject(result.toString(),InventoryWarningDescDto.class);

        }
    }

}
