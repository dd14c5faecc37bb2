/*
 * Wraps a pay response, the pay-set info and the pay state into one view model, so a success
 * screen can ask for each text through has- checks and getters. Each getter returns null unless
 * its matching has- method is true, and most has- methods first require the response to be
 * present. Texts taken from the set info are also gated by hasPaySetInfo, which looks at the
 * response's own set info rather than the stored field.
 */
package com.talrinor.payment.quanotor.counter.ui.paydata;

import com.talrinor.payment.quanotor.BaseModel;
import com.talrinor.payment.quanotor.counter.entity.GoodsInfo;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.entity.PayResponse;
import com.talrinor.payment.quanotor.counter.entity.PaySetInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.StringUtils;

import java.util.List;

public class PayDisplayData extends BaseModel {
    private PayResponse displayData;
    private PaySetInfo paySetInfo;
    private PayData payState;

    /**
     * The pay state must not be null, since its set info and config are read here. The stored set
     * info starts as the response's and is replaced by the pay state's whenever that one is not
     * empty, so the pay state's wins when both exist.
     */
    public static PayDisplayData create(PayResponse data, PayData payParam) {
        PayDisplayData payDisplayData = new PayDisplayData();
        payDisplayData.setPayState(payParam);
        payDisplayData.setDisplayData(data);
        payDisplayData.setPaySetInfo(data.getPaySetInfo());
        if (!payParam.isPaySetInfoEmpty()) {
            payDisplayData.setPaySetInfo(payParam.getPaySetInfo());
        }
        // The config is read straight from the pay state's field, and hasPayConfig later reports
        // whether it was null.
        payDisplayData.setPayConfig(payParam.payConfig);
        return payDisplayData;
    }

    public boolean hasAuthName() {
        if (hasDisplayData()) {
            return !StringUtils.isEmpty(displayData.getAuthName());
        }
        return false;
    }

    public String getAuthDesc() {
        if(hasAuthDesc()) {
            return displayData.getAuthDesc();
        }
        return null;
    }

    public String getAuthName() {
        if(hasAuthName()) {
            return displayData.getAuthName();
        }
        return null;
    }


    public boolean hasFeedbackUrl() {
        return displayData != null && !StringUtils.isEmpty(displayData.getFeedbackUrl());
    }

    public String getFeedbackUrl() {
        if(hasFeedbackUrl()) {
            return displayData.getFeedbackUrl();
        }
        return null;
    }
    
    public String getOrderPayDesc() {
        if(hasOrderPayDesc()) {
            return displayData.getOrderPayDesc();
        }
        return null;
    }
    
    /**
     * Unlike the other getters, this one is gated only on the response existing, so it returns
     * whatever list the response holds even when hasGoodsInfo is false.
     */
    public List<GoodsInfo> getGoodsInfo() {
        if(hasDisplayData()) {
            return displayData.getGoodsInfo();
        }
        return null;
    }

    public boolean hasProtocolUrl() {
        if (hasPaySetInfo()) {
            return !StringUtils.isEmpty(this.paySetInfo.getProtocalUrl());
        }
        return false;
    }

    public boolean hasRemark() {
        if (hasPaySetInfo()) {
            return !StringUtils.isEmpty(this.paySetInfo.getRemark());
        }
        return false;
    }

    public void setDisplayData(PayResponse displayData) {
        this.displayData = displayData;
    }

    public void setPaySetInfo(PaySetInfo paySetInfo) {
        this.paySetInfo = paySetInfo;
    }

    public void setPayState(PayData payState) {
        this.payState = payState;
    }

    public PayData getPayState() {
        return payState;
    }

    public boolean hasDisplayData() {
        return displayData != null;
    }

    /**
     * A popup is wanted only when a pay state is attached and the response asks for one; without
     * the pay state this is false whatever the response says.
     */
    public boolean isNeedPopup() {
        if (this.isPopupAllowed() && hasDisplayData()) {
            return this.displayData.isNeedPopup();
        }
        return false;
    }

    public boolean hasTitle() {
        if (hasPaySetInfo()) {
            return !StringUtils.isEmpty(this.paySetInfo.getTitle());
        }
        return false;
    }

    /**
     * This checks the response's set info, not the stored paySetInfo. When only the pay state
     * carried set info, every set-info check in this class reads false.
     */
    public boolean hasPaySetInfo() {
        return hasDisplayData() && displayData.isPaySetInfoNonEmpty();
    }

    public String getTitle() {
        if (hasTitle()) {
            return this.paySetInfo.getTitle();
        }
        return null;
    }

    public boolean hasDesc() {
        if (hasPaySetInfo()) {
            return !StringUtils.isEmpty(this.paySetInfo.getDesc());
        }
        return false;
    }

    public String getDesc() {
        if (hasDesc()) {
            return this.paySetInfo.getDesc();
        }
        return null;
    }

    public String getRemark() {
        if (hasRemark()) {
            return this.paySetInfo.getRemark();
        }
        return null;
    }

    public boolean hasButtonText() {
        if (hasPaySetInfo()) {
            return this.paySetInfo.isButtonTextNonEmpty();
        }
        return false;
    }

    public String getButtonText() {
        if (hasButtonText()) {
            return this.paySetInfo.getButtonText();
        }
        return null;
    }

    public String getAmount() {
        if (hasAmount()) {
            return displayData.getAmount();
        }
        return null;
    }

    /**
     * An empty amount string counts as missing, so getAmount returns null rather than an empty
     * string.
     */
    public boolean hasAmount() {
        if (hasDisplayData()) {
            return !StringUtils.isEmpty(displayData.getAmount());
        }
        return false;
    }
    
    public boolean hasOrderPayDesc() {
        if (hasDisplayData()) {
            return displayData.isOrderPayDescNonEmpty();
        }
        return false;
    }

    public boolean hasGoodsInfo() {
        if (hasDisplayData()) {
            return displayData.isGoodsInfoNonEmpty();
        }
        return false;
    }


    /**
     * Both must hold: button text available through the set info, and the response's need-set flag
     * on.
     */
    public boolean hasNeedSetButton() {
        if (hasButtonText()) {
            return this.isNeedSet();
        }
        return false;
    }

    public boolean isNeedSet() {
        if (hasDisplayData()) {
            return this.displayData.isNeedSet();
        }
        return false;
    }

    public String getProtocolUrl() {
        if (hasProtocolUrl()) {
            return this.paySetInfo.getProtocalUrl();
        }
        return null;
    }

    public boolean hasAuthDesc() {
        if (hasDisplayData()) {
            return displayData.isAuthDescNonEmpty();
        }
        return false;
    }

    /**
     * Counter config copied from the pay state by create; it may be null, which hasPayConfig
     * reports.
     */
    private PayCounterData payConfig;

    public void setPayConfig(PayCounterData payConfig) {
        this.payConfig = payConfig;
    }

    public boolean hasPayConfig() {
        return payConfig != null;
    }

    public PayCounterData getPayConfig() {
        return payConfig;
    }

    /** 弹窗需要支付状态（弹窗从中读取支付结果配置） */
    public boolean isPopupAllowed() {
        return payState != null;
    }
}
