package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * 同 com.jd.mrd.jdhelp.tc.function.feedback.bean.ReplyCommonDTO（这里的页面用这个名字）
 */
public class ReplyCommonDTO extends com.jd.mrd.jdhelp.tc.function.feedback.bean.ReplyCommonDTO {
}
