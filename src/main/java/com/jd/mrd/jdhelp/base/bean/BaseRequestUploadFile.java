/*
 * Builds a POST file-upload request aimed at BaseConstants' upload URL and decodes its JSON reply
 * itself. The constructor mirrors BaseRequestBean: type 101, shared headers, a String type
 * reference, this object as the parser and the shared loading dialog. The upload/download callback
 * is wrapped in HttpCallBackBase before it reaches the superclass. parseObject reads a WGResponse
 * and copies code, msg and msgCode into a ResponseBean, adding the data decoded into rClazz when
 * that class is set.
 */
package com.jd.mrd.jdhelp.base.bean;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

/**
 * Base类 请求参数构造类
 */

public class BaseRequestUploadFile extends UploadAndDownloadFile<String> implements IHttpParseObject<ResponseBean<BusinessBean>>{

    /**
     * Class the reply's data field is decoded into; when it is null, the response carries no data.
     */
    private Class<? extends BusinessBean> rClazz;

    public BaseRequestUploadFile(Class<? extends BusinessBean> rClazz){
        this.setMethod(NetworkConstant.HttpMethod.POST);
        this.setType(101);
        this.setUrl(BaseConstants.getUploadFileUrl());
        this.setHeaderMap(BaseConstants.getHeaderMap());
        this.typeReference = new TypeReference<String>(){};
        this.setrClazz(rClazz);
        this.setParseObject(this);
        // This sets the dialog on the NetworkConstant class, so every request sees the change.
        NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
        // Logging of the upload is enabled only in develop mode.
        this.setShowLog(CommonBase.isDevelopMode());
    }

    @Override
    public void setUploadAndDownloadCallBack(IHttpUploadAndDownloadCallBack callBack) {
        IHttpUploadAndDownloadCallBack ibaseCallBack =new HttpCallBackBase(callBack);
        super.setUploadAndDownloadCallBack(ibaseCallBack);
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
            if (rClazz != null) {
                responseBean.setData(MyJSONUtil.parseObject(WGResponse.getData(), rClazz));
            }
            responseBean.setMsgCode(WGResponse.getMsgCode());
            return responseBean;
        }catch(Exception e){
            // Malformed JSON or a null parse result gives null instead of throwing.
            return  null;
        }

    }
}
