/*
 * Installation cancel screen that fills the list of ServiceCommonCancleActivity with reasons. It
 * prefers the static PosReasonRequestBean.cancelReasonList and falls back to the paired string
 * arrays cancelReasonContent and cancelReasonId. The chosen entry becomes the serverCode and
 * remark of the cancel request.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.os.Bundle;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosReasonRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.SelectReasonBean;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.CancleEntity;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ImServiceCancelItemParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装服务取消页面
 *
 */
public class ServiceInstallCancleActivity extends ServiceCommonCancleActivity {

    /**
     * Holds the same list object as PosReasonRequestBean.cancelReasonList when that list is
     * non-empty; otherwise it stays null.
     */
    private List<SelectReasonBean> reasonList;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("\u53d6\u6d88\u670d\u52a1");
        setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String[] reasonContents;
        String[] reasonIds;

        List<CancleEntity> cancleList = new ArrayList<CancleEntity>();
        if (PosReasonRequestBean.cancelReasonList != null && !PosReasonRequestBean.cancelReasonList.isEmpty()) {
            reasonList = PosReasonRequestBean.cancelReasonList;
            // Each SelectReasonBean becomes a CancleEntity carrying its reason code and content.
            for (SelectReasonBean bean : reasonList) {
                CancleEntity entity = new CancleEntity();
                entity.cancleCode = bean.getReasonCode();
                entity.cancleName = bean.getReasonContent();
                cancleList.add(entity);
            }
            updateCancleList(cancleList);
        } else {
            reasonContents = getResources().getStringArray(R.array.cancelReasonContent);
            reasonIds = getResources().getStringArray(R.array.cancelReasonId);
            // The two arrays are paired by index and the loop follows the id array's length, so
            // the content array must be at least as long.
            for (int i = 0; i < reasonIds.length; i++) {
                CancleEntity entity = new CancleEntity();
                entity.cancleCode = reasonIds[i];
                entity.cancleName = reasonContents[i];
                cancleList.add(entity);
            }
            updateCancleList(cancleList);
        }

    }

    @Override
    protected ImServiceCancelItemParam getCancelItemParam() {
        // selectedCancle comes from the parent class. Its code is sent as serverCode and its name
        // as cancelRemark.
        ImServiceCancelItemParam itemParam = new ImServiceCancelItemParam();
        itemParam.serverCode = selectedCancle.cancleCode;
        itemParam.cancelRemark = selectedCancle.cancleName;
        return itemParam;
    }
}
