/*
 * A serializable bean giving one pay channel's availability: its pid, a description and whether it
 * can be used, with plain getters and setters.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class ChannelAvailability implements Serializable {

    private String pid;

    private String desc;

    private boolean canUse;

    public String getDesc() {
        return desc;
    }

    public String getPid() {
        return pid;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
