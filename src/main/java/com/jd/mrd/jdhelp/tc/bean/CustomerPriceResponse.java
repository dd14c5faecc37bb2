package com.jd.mrd.jdhelp.tc.bean;

import java.math.BigDecimal;

/**
 * Price payload kept as BigDecimal to avoid binary rounding. Its success is judged by the
 * inherited base response code.
 */
public class CustomerPriceResponse  extends TCBaseResponse {

    private BigDecimal price;
    private String periodDay;
    private Boolean isDiscard;

    public CustomerPriceResponse() {
    }

    public CustomerPriceResponse(Integer code, String message) {

    }

    public BigDecimal getPrice() {
            return price;
        }

    public void setPrice(BigDecimal price) {
            this.price = price;
        }

    public String getPeriodDay() {
            return periodDay;
        }

    public void setPeriodDay(String periodDay) {
            this.periodDay = periodDay;
        }

    public Boolean getIsDiscard() {
            return isDiscard;
        }

    public void setIsDiscard(Boolean isDiscard) {
            this.isDiscard = isDiscard;
        }


}
