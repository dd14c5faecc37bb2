/*
 * Adds one account string to the inherited authority fields. It is serializable with a fixed
 * version id.
 */
package com.jd.las.jdams.phone.info.performance;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;

import java.io.Serializable;

public class PerformanceRequest extends AuthorityRequestInfo implements Serializable {

    private static final long serialVersionUID = -2066475414064495582L;
    /**
     * jdPin
     */
    private String jdAccount;

    public String getJdAccount() {
        return jdAccount;
    }

    public void setJdAccount(String jdAccount) {
        this.jdAccount = jdAccount;
    }

}
