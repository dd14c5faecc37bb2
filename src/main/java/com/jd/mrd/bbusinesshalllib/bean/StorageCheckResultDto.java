/*
 * Wraps a single int result of a storage check in a Serializable bean; a result that was never set
 * reads as 0.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 仓储校验结果
 */
public class StorageCheckResultDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int checkResult;

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

}
