/*
 * Holds the achievement response that MyAchievementActivity receives. It carries four overall
 * totals as strings plus a list of per-period RecordCount entries. The activity reads the getters
 * to fill its views.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myachievement.modle;

import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;

import java.util.ArrayList;

public class BusinessRecord extends BusinessBean {

    /**
     * Each entry covers one period, and the activity picks its row by the entry's type.
     */
    private ArrayList<RecordCount> recordCounts;

    /**
     * The totals are kept as strings and displayed verbatim with "单" appended.
     */
    private String total;

    private String totalInstall;

    private String totalaftermarket;

    private String totalClean;

    public ArrayList<RecordCount> getRecordCounts() {
        return recordCounts;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalClean() {
        return totalClean;
    }

    public String getTotalInstall() {
        return totalInstall;
    }

    public String getTotalaftermarket() {
        return totalaftermarket;
    }

    public void setRecordCounts(ArrayList<RecordCount> recordCounts) {
        this.recordCounts = recordCounts;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalClean(String totalClean) {
        this.totalClean = totalClean;
    }

    public void setTotalInstall(String totalInstall) {
        this.totalInstall = totalInstall;
    }

    public void setTotalaftermarket(String totalaftermarket) {
        this.totalaftermarket = totalaftermarket;
    }

    @Override
    public String toString() {
        // totalClean is not included in this text.
        return "BusinessRecord [recordCounts=" + recordCounts + ", total=" +
                total + ", totalInstall=" + totalInstall + ", totalaftermarket=" +
                totalaftermarket + "]";
    }

}
