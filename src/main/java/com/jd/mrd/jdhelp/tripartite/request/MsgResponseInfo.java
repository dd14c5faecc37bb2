package com.jd.mrd.jdhelp.tripartite.request;

/**
 * 同 com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo（这里的页面用这个名字）
 */
public class MsgResponseInfo extends com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo {
}
