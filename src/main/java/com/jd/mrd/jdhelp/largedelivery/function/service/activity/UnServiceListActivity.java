/*
 * Pending-services list built on ServiceListActivity. It requests getUnServeInfoList with paging,
 * adds a header label that opens the completed list, and supplies the row action. Tapping a good
 * keeps only its services with status 0 and opens the feedback screen chosen from the first of
 * those. The bar back button and the system back both return to the menu and finish.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.R;
import com.jd.mrd.jdhelp.base.util.ViewUtil;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.AddedValueServiceInfoForApp;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceEntity;
import com.jd.mrd.jdhelp.largedelivery.function.service.request.LargedeLiveryServiceRequestControl;
import com.jd.mrd.jdhelp.largedelivery.function.service.viewholder.IServiceOperateListener;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryControlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 待服务列表
 */
public class UnServiceListActivity extends ServiceListActivity{
    /**
     * setupExtraBar is called from here, during ServiceListActivity.initView, so the header label
     * is set up as part of view creation.
     */
    @Override
    protected void setupTitle() {
        setBarTitel("服务反馈");
        setupExtraBar();
    }

    /**
     * The bar back button goes to the menu and finishes instead of reaching the base click
     * handling; other views are passed to super.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lv_bar_titel_back) {
            LargedeLiveryControlUtil.backToMenu(UnServiceListActivity.this);
            finish();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void setupExtraBar() {
        exInfoLayout = findViewById(com.jd.mrd.jdhelp.largedelivery.R.id.lv_bar_titel_ex_info_layout);
        exInfoText = (TextView) findViewById(com.jd.mrd.jdhelp.largedelivery.R.id.tv_bar_titel_ex_info_layout);
        ViewUtil.showView(exInfoLayout);
        exInfoText.setText("已完成");
        exInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UnServiceListActivity.this, ServicedListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public IServiceOperateListener getOperateListener(){
        return new IServiceOperateListener() {
            @Override
            public void onOperateClick(ServiceEntity entity) {
                // Rows without a good or without services do nothing. The good's service list is
                // replaced in place by its unserved entries before the screen is chosen, so the
                // change stays on the row even when no screen opens.
                if (entity != null && entity.goods != null && entity.goods.serviceInfoForAppList != null && !entity.goods.serviceInfoForAppList.isEmpty()) {
                    List<AddedValueServiceInfoForApp> services = new ArrayList<>();
                    for (AddedValueServiceInfoForApp service : entity.goods.serviceInfoForAppList) {
                        if (service.serviceStatus == 0) {
                            services.add(service);
                        }
                    }
                    //判断类型
                    //进入服务反馈
                    entity.goods.serviceInfoForAppList = services;
                    // Example: services (serviceNo 1, status 1) and (serviceNo 3, status 0) filter
                    // down to the open-box service, so ServiceOpenBoxActivity opens. If every
                    // service is served, the filtered list is empty and nothing opens.
                    if (getActivityClass(services) == null) {
                        return;
                    }
                    Intent intent = new Intent(UnServiceListActivity.this, getActivityClass(services));
                    intent.putExtra("ServiceEntity", entity);
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * The page number is sent here, which lets the base class page through results.
     */
    @Override
    protected void loadData(String wayBillCode, int page) {
        LargedeLiveryServiceRequestControl.getUnServeInfoList(this, wayBillCode, page, this);
    }

    /**
     * super.onBackPressed runs first, then the menu is opened and this activity finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        LargedeLiveryControlUtil.backToMenu(UnServiceListActivity.this);
        finish();
    }

    /**
     * Chooses the screen from the serviceNo of the first entry only: 1 install, 2 delivery into
     * the home, 3 open box, 4 take back old. Any other number, or an empty list, gives null.
     */
    private Class<?> getActivityClass(List<AddedValueServiceInfoForApp> serviceInfoForAppList) {
        Class<?> calzz = null;
        if (serviceInfoForAppList != null && !serviceInfoForAppList.isEmpty()) {
            switch (serviceInfoForAppList.get(0).serviceNo) {
                case 1: {
                    //安装
                    calzz = ServiceInstallActivity.class;
                    break;
                }
                case 2: {
                    //送货入户
                    calzz = ServiceDeliveryActivity.class;
                    break;

                }
                case 3: {
                    //开箱
                    calzz = ServiceOpenBoxActivity.class;
                    break;

                }
                case 4: {
                    //取旧
                    calzz = ServiceRecycleActivity.class;
                    break;

                }
            }
        }
        return calzz;
    }
}
