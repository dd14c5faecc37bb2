/*
 * Wraps one page of overdue orders and a result message on top of the shared code fields.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;
import java.util.List;

/**
 * 超时订单分页查询结果；resultCode为1表示成功
 */
public class AbnormalOrderResponseBean extends LDJSFResponseJson {

    /**
     * Separate from the inherited msg field; each is set on its own.
     */
    private String resultMsg;

    private Page data;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public Page getData() {
        return data;
    }

    public void setData(Page data) {
        this.data = data;
    }

    /**
     * 一页超时订单
     */
    public static class Page {
        /**
         * Null when the page has no list, so callers check before iterating.
         */
        private List<DeliveryOuttimeOrderInfo> result;
        /**
         * Stored apart from result, so it need not equal result.size(); when unset it reads 0.
         */
        private int totalCount;

        public List<DeliveryOuttimeOrderInfo> getResult() {
            return result;
        }

        public void setResult(List<DeliveryOuttimeOrderInfo> result) {
            this.result = result;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
