/*
 * One operating-center entry for the list in AreaCascadeResponse, carried as a distribution number
 * and name pair.
 */
package com.jd.las.jdams.phone.info.common;

import java.io.Serializable;

public class OperateCenterInfo implements Serializable {

    private static final long serialVersionUID = -8025567166483688665L;
    /**
     * The underscored field names give the bean properties distribute_no and distribute_name,
     * which name-based mapping must match.
     */
    private String distribute_no;//销售单位编号(分销编号)
    private String distribute_name;//销售单位名称(分销商名称)

    public String getDistribute_no() {
        return distribute_no;
    }
    public void setDistribute_no(String distribute_no) {
        this.distribute_no = distribute_no;
    }
    public String getDistribute_name() {
        return distribute_name;
    }
    public void setDistribute_name(String distribute_name) {
        this.distribute_name = distribute_name;
    }
}
