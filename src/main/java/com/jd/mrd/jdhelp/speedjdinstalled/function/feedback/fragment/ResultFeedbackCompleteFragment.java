/*
 * Subclass of the install-and-repair feedback fragment that only renames entry points. Each of its
 * three methods passes its arguments unchanged to an inherited method, so behaviour, checks and
 * state all stay in the parent.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.fragment;

import com.jd.mrd.jdhelp.speedjdinstalled.bean.ChargeInfo;

import java.util.List;

/**
 * 极速京装的完成反馈页：沿用安维模块的完成反馈页，只把极速京装页面调用的方法名接到它的方法上。
 */
public class ResultFeedbackCompleteFragment extends com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.ResultFeedbackCompleteFragment {

    /**
     * 安装模式（满意付标志），1 为满意付
     */
    public void setInstallMode(int satisfyPayFlag) {
        // The int is passed through as it is; no range check happens here.
        setMyfFlag(satisfyPayFlag);
    }

    /**
     * 条码是否必填、图片是否必传的二进制标志串
     */
    public void parseFlags(String barcodeRequired, String pictureRequired) {
        applyFlagStrings(barcodeRequired, pictureRequired);
    }

    /**
     * 收费明细和总费用
     */
    public void setChargeList(List<ChargeInfo> chargeList, String totalCost) {
        setChargeInfo(chargeList, totalCost);
    }
}
