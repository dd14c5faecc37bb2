/*
 * Registers a single micro-application under the reservationTcAndStorehouse entry, pointing the
 * framework at ReservationTcAndStorehouseApp by class name together with its app id, through the
 * inherited applications list.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse;

import com.jd.mrd.mrdframework.core.BaseMetaInfo;
import com.jd.mrd.mrdframework.core.app.ApplicationDescription;

public class MetaInfo extends BaseMetaInfo {
    public MetaInfo() {
        this.entry =  "reservationTcAndStorehouse";
        ApplicationDescription applicationDescription 
                =new
                 ApplicationDescription();
         applicationDescription.setName("reservationTcAndStorehouse").
         setClassName(ReservationTcAndStorehouseApp.class.
                 getName()).
         setAppId
         ("jdhelp_00004");
        this.applications.add(applicationDescription);
	     
	
		  //可继续在applications中添加其他微应用
    }
}
