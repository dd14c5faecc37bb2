/*
 * Request bean that sends and parses text as UTF-8 and registers itself as its own HTTP
 * interceptor. The request bytes therefore pass through requestProcess unchanged. The response
 * bytes pass through responseProcess, which tries GZip decompression. parseObject then turns the
 * decoded text into an LDResponseBean, using a custom parser if one is set and otherwise XStream
 * into an LDBaseBean.
 */
package com.jd.mrd.jdhelp.largedelivery.function.halfPay.bean;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDRequestBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDResponseBean;
import com.jd.mrd.jdhelp.largedelivery.utils.GZipUtils;

public class LDHalfUnDesRequestBean extends LDRequestBean{
    /**
     * rClazz may be null when built through the no-argument constructor.
     */
    public LDHalfUnDesRequestBean(Class<? extends LDBaseBean> rClazz) {
        super(rClazz);
        setRequestProcessCharset("UTF-8");
        setCharset("UTF-8");
        setHttpInterceptor(this);
    }

    public LDHalfUnDesRequestBean(){
        this(null);
    }

    @Override
    public LDResponseBean<LDBaseBean> parseObject(String s) {
        try{
            LDResponseBean responseBean=new LDResponseBean<>();
            WGResponse wgBaseResult=new WGResponse();
            responseBean.setCode(0);
            responseBean.setMsg("haha");
            // A body with its own IParseObject always uses it. XStream is used only when a
            // response class was given and no custom parser is set.
            if(rClazz==null || this.body.getIParseObject()!=null){
                responseBean.setData(this.body.getIParseObject().parseObject(s));
            }else{
                LDBaseBean _data= (LDBaseBean) this.body.getxStream().fromXML(s);

                // A result of "1" is copied into resultCode; any other result leaves resultCode as
                // XStream filled it.
                if(!TextUtils.isEmpty(_data.getResult())&&"1".equals(_data.getResult())){
                    _data.setResultCode(_data.getResult());
                }
                responseBean.setData(_data);
            }
            responseBean.setMsgCode(wgBaseResult.getMsgCode());
            return responseBean;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte[] responseProcess(byte[] bytes) {
        try {
            // Decompression that throws falls back to the raw bytes, so uncompressed responses
            // still reach parseObject.
            return GZipUtils.decompress(bytes);
        } catch (Exception e) {
            return bytes;
        }
    }

    @Override
    public byte[] requestProcess(byte[] bytes) {
        // Request bytes go out unchanged; no compression is applied.
        return bytes;
    }
}
