/*
 * Shows one month's service complaints, false operations or rule-breaking operations as a single,
 * unpaged list. initData reads the "year", "month" and "type" extras and requests that month's
 * records through LargedeLiverySentRequestControl.fetchServiceQualitys. onSuccessCallBack replaces
 * the contents of qualityList, the list the adapter reads. initView must run before initData,
 * because initData writes to the views it looks up.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.EbServiceQuality;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.FalseOperationResponseBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;

import java.util.ArrayList;

/**
 * 服务投诉/虚假操作/违规操作
 */
public class FalseOperationActivity extends LDBaseActivity {

    private TextView topTabView;
    /**
     * 列表
     */
    private ListView operationList;

    /**
     * 数据源
     */
    private ArrayList<EbServiceQuality> qualityList = new ArrayList<>();

    /**
     * 列表适配器
     */
    private FalseOperationAdapter monthAdapter;

    /**
     * Indexed by type - 1, so type must be 1, 2 or 3. Any other value throws when the title is
     * set.
     */
    private String[] titles = new String[]{"服务投诉", "虚假操作", "违规操作"};

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_false_operation;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setBackBtn();
        Intent intent = getIntent();
        String year = intent.getStringExtra("year");
        String month = intent.getStringExtra("month");
        // Defaults to 1, the complaints list, when the extra is absent.
        int type = intent.getIntExtra("type", 1);
        setBarTitel(titles[type - 1]);

        // No request is made when either extra is empty, so the list stays empty. Example: year
        // "2021" and month "7" request period "2021-7".
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
            topTabView.setText(year + "年" + month + "月");
            LargedeLiverySentRequestControl.fetchServiceQualitys(this, this, year + "-" + month, type);
        }
        // The adapter holds this same list object, so later changes to qualityList only need
        // notifyDataSetChanged.
        monthAdapter = new FalseOperationAdapter(qualityList, this);
        operationList.setAdapter(monthAdapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        topTabView = (TextView) findViewById(R.id.top_tabView);
        operationList = (ListView) findViewById(R.id.operation_list);
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public <T> void onSuccessCallBack(T response, String actionName) {
        super.onSuccessCallBack(response, actionName);
        // Only responses whose action name ends this way are handled here.
        if (actionName.endsWith("getServiceQualitys")) {
            FalseOperationResponseBean bean = (FalseOperationResponseBean) response;
            if (bean.getResultCode() == 1) {
                // Each response holds the whole month, so the list is replaced rather than
                // appended to.
                qualityList.clear();
                qualityList.addAll(bean.getData());
                monthAdapter.notifyDataSetChanged();
            } else {
                // A result code other than 1 is shown through the failure handler.
                onFailureCallBack(bean.getResultMsg(), actionName);
            }
        }
    }
}
