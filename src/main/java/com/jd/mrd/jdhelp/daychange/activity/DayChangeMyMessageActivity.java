/*
 * A read-only profile screen: it finds nine text views and fills each one once, in initData, from
 * the matching DayChangeCommonBase getter. It registers no listeners, so the screen shows what
 * those getters return at creation.
 */
package com.jd.mrd.jdhelp.daychange.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.daychange.R;
import com.jd.mrd.jdhelp.daychange.utils.DayChangeCommonBase;

public class DayChangeMyMessageActivity extends BaseActivity {
    /**
     * 我的资料
     */

    private TextView companyNameView;// 公司名称
    private TextView noView;// 编号
    private TextView socialCreditCodeView;// 统一社会信用代码
    private TextView businessAreaView;// 经营场所
    private TextView legalPersonView;// 法人
    private TextView contactPhoneView;// 对接人手机号
    private TextView loginNameView;// 登录名
    private TextView areaGroupView;// 区域分组
    private TextView contactView;// 联系人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daychange_activity_mymessage);
        // initView must run first, because initData writes into the views it finds.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("我的信息");

        companyNameView = (TextView) findViewById(R.id.tv_companyname);// 公司名称
        noView = (TextView) findViewById(R.id.tv_no);// 编号
        socialCreditCodeView = (TextView) findViewById(R.id.tv_socialcreditcode);// 统一社会信用代码
        businessAreaView = (TextView) findViewById(R.id.tv_business_area);// 经营场所
        legalPersonView = (TextView) findViewById(R.id.tv_legal_person);// 法人
        contactPhoneView = (TextView) findViewById(R.id.tv_contact_phone);// 对接人手机号
        loginNameView = (TextView) findViewById(R.id.tv_loginname);// 登录名
        areaGroupView = (TextView) findViewById(R.id.tv_area_group);// 区域分组
        contactView = (TextView) findViewById(R.id.tv_contact);// 联系人


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Values are read only here, once per creation; later changes in DayChangeCommonBase
        // appear only after the screen is recreated.
        companyNameView.setText(DayChangeCommonBase.getCompanyName());
        noView.setText(DayChangeCommonBase.getCompanyNo());
        socialCreditCodeView.setText(DayChangeCommonBase.getSocialCreditCode());
        businessAreaView.setText(DayChangeCommonBase.getBusinessArea());
        legalPersonView.setText(DayChangeCommonBase.getLegalPerson());
        contactPhoneView.setText(DayChangeCommonBase.getContactPhone());
        loginNameView.setText(DayChangeCommonBase.getLoginName());
        areaGroupView.setText(DayChangeCommonBase.getAreaGroup());
        contactView.setText(DayChangeCommonBase.getContact());

    }



    @Override
    public void setListener() {

    }
}
