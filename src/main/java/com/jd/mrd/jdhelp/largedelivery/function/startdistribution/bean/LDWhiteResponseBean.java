package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;
import java.io.Serializable;

/**
 * 白条准入规则执行结果；responseCode为0表示成功，decision_result为"1"表示可申请
 */
public class LDWhiteResponseBean extends LDJSFResponseJson {

    private int responseCode;

    private Decision data;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public Decision getData() {
        return data;
    }

    public void setData(Decision data) {
        this.data = data;
    }

    /**
     * 规则决策
     */
    public static class Decision implements Serializable {
        private String decision_result;

        public String getDecision_result() {
            return decision_result;
        }

        public void setDecision_result(String decision_result) {
            this.decision_result = decision_result;
        }
    }
}
