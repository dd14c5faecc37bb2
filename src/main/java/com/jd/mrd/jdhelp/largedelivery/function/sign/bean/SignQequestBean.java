/*
 * Upload request whose constructor sets the action to "electronicSignature" and which carries a
 * list of WaybillPdaEsign entries. The list starts empty and not null, and the setter replaces it
 * outright.
 */
package com.jd.mrd.jdhelp.largedelivery.function.sign.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

import java.util.ArrayList;
import java.util.List;

public class SignQequestBean extends LDBaseBean{

    private List<WaybillPdaEsign> PS_WaybillPdaEsign_List = new ArrayList<>();

    public SignQequestBean(){
        setAction("electronicSignature");
    }

    public List<WaybillPdaEsign> getPS_WaybillPdaEsign_List() {
        return PS_WaybillPdaEsign_List;
    }

    public void setPS_WaybillPdaEsign_List(List<WaybillPdaEsign> PS_WaybillPdaEsign_List) {
        this.PS_WaybillPdaEsign_List = PS_WaybillPdaEsign_List;
    }
}
