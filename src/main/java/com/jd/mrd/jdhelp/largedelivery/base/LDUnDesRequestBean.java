/*
 * Registers itself as HTTP interceptor, so each response body is GZip-decompressed before
 * LDRequestBean.parseObject reads it. Requests are sent unchanged.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import com.jd.mrd.jdhelp.largedelivery.utils.GZipUtils;

public class LDUnDesRequestBean extends LDRequestBean {
    public LDUnDesRequestBean() {
        this(null);
    }

    public LDUnDesRequestBean(Class<? extends LDBaseBean> rClazz) {
        super(rClazz);
        setHttpInterceptor(this);
        setCharset("utf-8");
        setRequestProcessCharset("utf-8");
    }

    @Override
    public byte[] responseProcess(byte[] bytes) {
        try {
            return GZipUtils.decompress(bytes);
        } catch (Exception e) {
            return bytes;
        }
    }

    @Override
    public byte[] requestProcess(byte[] bytes) {
        return bytes;
    }
}
