/*
 * Serializable description of one dialog button: its text, a control code held in btnLink, an
 * optional action, pay channel and URL flag; ControlInfo.onButtonClick dispatches on btnLink.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class CheckErrorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String CONTROL_EMPTY = "NONE";

    public static final String CONTROL_FINISH = "FINISH";

    public ActionInfo actionInfo;

    public String btnText;

    public String btnLink;

    public String module;

    public PayChannel payChannel ;

    public boolean isUrl = false;


    /**
     * Exact, case-sensitive match on "NONE"; a null btnLink gives false.
     */
    public boolean isControlEmpty() {
        return CONTROL_EMPTY.equals(btnLink);
    }

}
