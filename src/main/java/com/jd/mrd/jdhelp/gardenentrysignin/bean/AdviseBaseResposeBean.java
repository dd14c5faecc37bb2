package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * 同 com.jd.mrd.jdhelp.tc.bean.AdviseBaseResposeBean（这里的页面用这个名字）
 */
public class AdviseBaseResposeBean extends com.jd.mrd.jdhelp.tc.bean.AdviseBaseResposeBean {
}
