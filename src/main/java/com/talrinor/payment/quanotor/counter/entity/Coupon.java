/*
 * Serializable, cloneable record of one coupon offered at payment: its id, display texts, logo,
 * usable flag and the ids of the plans it applies to. Most fields are public and also have getters
 * and setters, so both paths read and write the same state.
 */
package com.talrinor.payment.quanotor.counter.entity;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Serializable;
import java.util.List;

public class Coupon implements Serializable,Cloneable {

    /**
     * Fixed id that CouponListInfo.isDoNotUseNow compares with the default coupon id by exact
     * equals.
     */
    public static final String TYPE_DO_NOT_USE_NOW = "JDPCOUPONDISUSE";
    private boolean needAsk;
	private String useDesc;
    /**
     * Plan ids this coupon applies to. CouponInfo and PayChannelInfo look for a plan id in this
     * list with case-sensitive equals, while CouponInfo.getSelectedCouponBySelectPlanId ignores
     * case.
     */
    public List<String> applyPlanIds;
    public String info;
    public String pid;
    public String remark;
    public String couponPayInfo;
    public String type;
    /**列表的logo*/
    public String logo;
    public boolean canUse;

    @Override
    public Coupon clone() {
        Coupon o = null;
        try {
            o = (Coupon)super.clone();
        } catch(CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return o;
    }

    public List<String> getApplyPlanIds() {
        return applyPlanIds;
    }

    public String getCouponPayInfo() {
        return couponPayInfo;
    }

    public String getInfo() {
        return info;
    }

    public String getLogo() {
        return logo;
    }

    public String getPid() {
        return pid;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public String getUseDesc() {
        return useDesc;
    }

    /**
     * True only when info is neither null nor empty; TextUtils.isEmpty treats both the same way.
     */
    public boolean hasAvailableInfo() {
        return !TextUtils.isEmpty(info);
    }

    public boolean isCanUse() {
        return canUse;
    }

    public boolean isNeedAsk() {
        return needAsk;
    }

    public void setApplyPlanIds(List<String> applyPlanIds) {
        this.applyPlanIds = applyPlanIds;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setCouponPayInfo(String couponPayInfo) {
        this.couponPayInfo = couponPayInfo;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }
}
