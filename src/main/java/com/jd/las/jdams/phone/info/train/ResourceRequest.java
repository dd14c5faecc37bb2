/*
 * Adds one account string to the inherited authority fields. It is serializable with a fixed
 * version id.
 */
package com.jd.las.jdams.phone.info.train;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;

import java.io.Serializable;

public class ResourceRequest extends AuthorityRequestInfo implements Serializable {

    private static final long serialVersionUID = -2066475414064495580L;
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
