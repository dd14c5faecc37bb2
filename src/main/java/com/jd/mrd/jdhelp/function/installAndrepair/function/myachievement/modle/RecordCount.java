/*
 * One period's counts in the achievement response: the total plus the install, aftermarket and
 * clean amounts, all as strings, tagged by a period type. The nested RecordType enum serves two
 * purposes. Its getValue strings build the request's Type parameter, and its constant names are
 * what the activity's valueOf compares against each returned type.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myachievement.modle;

public class RecordCount {

    /**
     * All amounts are strings and are passed straight to TextView.setText.
     */
    private String totalAmount;

    /**
     * Must equal a RecordType constant name ("weekly", "month" or "year"). Otherwise
     * the activity's valueOf call throws.
     */
    private String type;

    private String installAmount;

    private String aftermarketAmount;
    
    private String cleanAmount;

    public String getAftermarketAmount() {
        return aftermarketAmount;
    }

    public String getCleanAmount() {
        return cleanAmount;
    }
    
    public String getInstallAmount() {
        return installAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getType() {
        return type;
    }

    public void setAftermarketAmount(String aftermarketAmount) {
        this.aftermarketAmount = aftermarketAmount;
    }

    public void setCleanAmount(String cleanAmount) {
        this.cleanAmount = cleanAmount;
    }

    public void setInstallAmount(String installAmount) {
        this.installAmount = installAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // cleanAmount is not included in this text.
        return "RecordCount [totalAmount=" + totalAmount + ", type=" +
                type + ", installAmount=" + installAmount + ", aftermarketAmount=" +
                aftermarketAmount + "]";
    }

    /**
     * Each constant's value equals its name. That keeps the request side, which uses getValue,
     * consistent with the response side, which uses valueOf on the name; renaming either one alone
     * would break the match.
     */
    public enum RecordType {
        year("year"), month("month"), weekly("weekly");
        private String value;

        RecordType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        ;
    }

}
