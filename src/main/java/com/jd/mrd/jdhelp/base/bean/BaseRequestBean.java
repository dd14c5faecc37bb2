/*
 * Builds a POST request preconfigured from BaseConstants and parses its JSON reply itself. The
 * typed constructor sets the URL, headers, type 101 and a String type reference, and registers
 * this object as the parser. Callers then set a body map and a callback, and the callback is
 * wrapped in HttpCallBackBase. parseObject reads the raw string into a WGResponse and copies code,
 * msg and msgCode into a ResponseBean. When rClazz was given, it also decodes the data field into
 * that class.
 */
package com.jd.mrd.jdhelp.base.bean;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

import java.util.HashMap;

/**
 * Base类 请求参数构造类
 */

public class BaseRequestBean extends HttpRequestBean<String> implements IHttpParseObject<ResponseBean<BusinessBean>>{

    /**
     * Target type for the data payload; when null, the ResponseBean's data is never set.
     */
    private Class<? extends BusinessBean> rClazz;

    /**
     * The no-argument constructor leaves method, URL, headers, logging and parser unset, unlike
     * the typed constructor.
     */
    public BaseRequestBean(){
    }

    public BaseRequestBean(Class<? extends BusinessBean> rClazz){
        this.setMethod(NetworkConstant.HttpMethod.POST);
        this.setType(101);
        this.setUrl(BaseConstants.getRequestUrl());
        this.setHeaderMap(BaseConstants.getHeaderMap());
        this.typeReference = new TypeReference<String>(){};
        this.setrClazz(rClazz);
        this.setParseObject(this);
        // The loading dialog goes through a setter called on the NetworkConstant class, so it
        // changes shared network state rather than this request alone.
        NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
        // Request logging is switched on only in develop mode.
        this.setShowLog(CommonBase.isDevelopMode());
    }

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        super.setBodyMap(bodyMap);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        // Each callback passed in is wrapped in HttpCallBackBase before the superclass stores it.
        IHttpCallBack ibaseCallBack =new HttpCallBackBase(callBack);
        super.setCallBack(ibaseCallBack);

    }

    public Class<? extends BusinessBean> getrClazz() {
        return rClazz;
    }

    public void setrClazz(Class<? extends BusinessBean> rClazz) {
        this.rClazz = rClazz;
    }

    @Override
    public ResponseBean<BusinessBean> parseObject(String result) {

        try {
            WGResponse WGResponse = MyJSONUtil.parseObject(result, WGResponse.class);
            ResponseBean responseBean = new ResponseBean();
            responseBean.setCode(WGResponse.getCode());
            responseBean.setMsg(WGResponse.getMsg());
            // Without rClazz, only code, msg and msgCode are filled and data stays empty.
            if (rClazz != null) {
                responseBean.setData(MyJSONUtil.parseObject(WGResponse.getData(), rClazz));
            }
            responseBean.setMsgCode(WGResponse.getMsgCode());
            return responseBean;
        }catch(Exception e){
            // Any failure, including malformed JSON or a null WGResponse causing a
            // NullPointerException, yields null rather than an exception.
            return  null;
        }


    }
}
