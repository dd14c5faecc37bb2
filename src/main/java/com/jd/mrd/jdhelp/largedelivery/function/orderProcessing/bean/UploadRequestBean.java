/*
 * Adds nothing to BaseRequestBean; it only gives upload requests their own type.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;

public class UploadRequestBean extends BaseRequestBean{
}
