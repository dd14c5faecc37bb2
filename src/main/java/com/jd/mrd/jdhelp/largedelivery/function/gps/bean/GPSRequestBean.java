/*
 * An LDBaseBean subclass whose only state is a list of PS_Operator_Gps records, exposed through a
 * plain getter and setter; the list stays null until it is set.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

import java.util.List;

public class GPSRequestBean extends LDBaseBean {


    private List<PS_Operator_Gps> PS_Operator_Gps_List;


    public List<PS_Operator_Gps> getPS_Operator_Gps_List() {
        return PS_Operator_Gps_List;
    }

    public void setPS_Operator_Gps_List(List<PS_Operator_Gps> PS_Operator_Gps_List) {
        this.PS_Operator_Gps_List = PS_Operator_Gps_List;
    }
}
