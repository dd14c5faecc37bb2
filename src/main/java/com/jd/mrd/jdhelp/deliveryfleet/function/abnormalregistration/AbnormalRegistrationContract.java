/*
 * Declares the empty presenter and view interfaces for abnormal registration.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration;

/**
 * 拣运异常登记的接口
 */

public interface AbnormalRegistrationContract {

    interface ARPresenter{

    }

    interface ARView {

    }
}
