/*
 * Fills the shared cancellation screen with reasons fetched from the server. initData requests
 * reasons of the type given in the launching intent. The success callback turns each returned
 * reason into a selectable entry and hands the list to the base screen.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.os.Bundle;

import com.jd.mrd.jdhelp.largedelivery.function.service.bean.CancleEntity;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.CancleReasonInfo;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

public class ServiceCancleActivity extends ServiceCommonCancleActivity {


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing or non-positive CancleType closes the screen before any request is sent.
        int reasonType = getIntent().getIntExtra("CancleType", 0);
        if (reasonType <= 0) {
            finish();
            return;
        }
        loadCancleReasons(reasonType);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String methodName) {
        // Base handling runs first, so the reply to a submitted cancellation is still processed.
        super.onSuccessCallBack(t, methodName);
        if (methodName.endsWith("getCancelReasonInfosByCondition")) {
            List<CancleReasonInfo> reasonInfos = (List<CancleReasonInfo>) t;
            // A null or empty reply leaves the current reason list as it was.
            if (reasonInfos == null || reasonInfos.isEmpty()) {
                return;
            }
            List<CancleEntity> cancleEntities = new ArrayList<CancleEntity>();
            for (CancleReasonInfo reasonInfo : reasonInfos) {
                CancleEntity cancleEntity = new CancleEntity();
                cancleEntity.cancleName = reasonInfo.reasonContent;
                // Concatenation turns reasonNo into the code text sent on submit; for example, 7
                // gives "7".
                cancleEntity.cancleCode = reasonInfo.reasonNo + "";
                cancleEntities.add(cancleEntity);
            }
            updateCancleList(cancleEntities);
        }
    }

    @Override
    public void onFailureCallBack(String reason, String message) {
        super.onFailureCallBack(reason, message);
    }

    @Override
    public void onError(NetworkError error, String reason, String message) {
        super.onError(error, reason, message);
    }

}
