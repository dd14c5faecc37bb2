/*
 * Request bean for the airline service that picks a host by run mode and treats result code 1 as
 * success.
 */
package com.jd.mrd.jdhelp.airlineexpress.base;

import android.content.Context;

import com.jd.mrd.jdhelp.base.net.JDHelpRequestBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;

public class AirlineExpressRequestBean extends JDHelpRequestBean {

    public AirlineExpressRequestBean(Context aty, Class<?> clazz) {
        super(aty, clazz);
        // Dev mode is checked first, so it wins when both mode flags are true.
        setLopDn(CommonBase.isDevelopMode() ? "test-airline.service.example" : CommonBase.isPreOnline() ? "uat-airline.service.example" : "airline.service.example");
        setSuccessCode(1);
    }

    public AirlineExpressRequestBean(Context aty) {
        this(aty, null);
    }
}
