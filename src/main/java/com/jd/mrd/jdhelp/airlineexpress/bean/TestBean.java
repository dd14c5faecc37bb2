/*
 * Subclass that adds nothing to the inherited business-code bean.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;

public class TestBean extends JDBusinessCodeBean {

}
