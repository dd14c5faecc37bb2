/*
 * Shows a personal profile fetched from the server. initData starts the request, and
 * onSuccessCallBack copies each field of the returned PersonalInfoBean into its own TextView.
 * initView must have run before the reply arrives, since the callback writes straight to the views
 * it looks up.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.LDPersonResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.PersonalInfoBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;

public class UserInfoActivity extends LDBaseActivity {

    /**
     * One TextView per profile field, filled only in onSuccessCallBack.
     */
    private TextView name;
    private TextView birth;
    private TextView phone;
    private TextView account;
    private TextView score;
    private TextView site;
    private TextView sitePhone;
    private TextView car;
    private TextView license;
    private RelativeLayout scoreLayout;
    private TextView examLevel;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("个人信息");
        setBackBtn();
        // The activity is passed for both arguments; its onSuccessCallBack override handles the
        // reply whose tag ends with getPersonalInfo.
        LargedeLiverySentRequestControl.fetchPersonalInfo(this, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        name = (TextView) findViewById(R.id.tv_user_info_name);
        birth = (TextView) findViewById(R.id.tv_user_info_birth);
        phone = (TextView) findViewById(R.id.tv_user_info_phone);
        account = (TextView) findViewById(R.id.tv_user_info_account);
        score = (TextView) findViewById(R.id.tv_user_info_score);
        site = (TextView) findViewById(R.id.tv_user_info_site);
        sitePhone = (TextView) findViewById(R.id.tv_user_info_site_phone);
        car = (TextView) findViewById(R.id.tv_user_info_car);
        license = (TextView) findViewById(R.id.tv_user_info_license);
        scoreLayout = (RelativeLayout) findViewById(R.id.rl_user_info_score);
        examLevel = (TextView) findViewById(R.id.tv_user_info_exam_level);
    }

    @Override
    public void setListener() {
        super.setListener();
        scoreLayout.setOnClickListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // Matching by suffix lets this one callback pick out the personal-info reply from other
        // request tags.
        if (tag.endsWith("getPersonalInfo")) {
            LDPersonResponseBean bean = (LDPersonResponseBean) response;
            // A null bean or null data returns early and leaves every field with its current text.
            if(bean == null||bean.getData() == null){
                return;
            }
            PersonalInfoBean personalInfoBean = bean.getData();
            name.setText(personalInfoBean.getOperatorname());
            birth.setText(personalInfoBean.getBirthday());
            phone.setText(personalInfoBean.getMobile());
            account.setText(personalInfoBean.getWebloginid());
            // The score row shows the value from getLastmonthtotalscore.
            score.setText(personalInfoBean.getLastmonthtotalscore());
            site.setText(personalInfoBean.getSitename());
            sitePhone.setText(personalInfoBean.getSitephone());
            car.setText(personalInfoBean.getVehicletype());
            license.setText(personalInfoBean.getVehiclecode());
            examLevel.setText(personalInfoBean.getExamLevel());
        }
    }
}
