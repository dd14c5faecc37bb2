package com.jd.mrd.jdhelp.installandrepair.util;

/**
 * 同 com.jd.mrd.jdhelp.deliveryfleet.utils.Des3（这里的页面用这个名字）
 */
public class Des3 extends com.jd.mrd.jdhelp.deliveryfleet.utils.Des3 {
}
