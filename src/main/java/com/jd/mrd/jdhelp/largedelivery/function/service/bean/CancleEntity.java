package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import java.io.Serializable;

/**
 * Serializable row model for ServiceCancleAdapter, holding a display name, a code and a selection
 * flag.
 */
public class CancleEntity implements Serializable {

    public String cancleName;
    public String cancleCode;
    public boolean isCheck;


}
