/*
 * Result of a collect upload: an int result flag and the row numbers sent with the upload.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 集货上传（到门店、到分拣中心、离开门店）的返回结果：result非0表示成功，assembleOrderIds为上传时带上的行号
 */
public class CollectArriveResponseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0, the failure value, if the response omits it.
     */
    private int result;

    /**
     * Null when absent.
     */
    private List<Integer> assembleOrderIds;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<Integer> getAssembleOrderIds() {
        return assembleOrderIds;
    }

    public void setAssembleOrderIds(List<Integer> assembleOrderIds) {
        this.assembleOrderIds = assembleOrderIds;
    }
}
