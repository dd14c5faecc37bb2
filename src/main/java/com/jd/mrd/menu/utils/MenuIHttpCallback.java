/*
 * Unwraps menu responses before passing them on. A ResponseBean with code 0 whose
 * MenuBaseResponeBean data has retcode 0 is forwarded, as its data, to the wrapped callback. Any
 * other outcome goes to onFailureCallBack with the matching message.
 */
package com.jd.mrd.menu.utils;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.menu.bean.MenuBaseResponeBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class MenuIHttpCallback  extends HttpCallBackBase {
    public MenuIHttpCallback(IHttpCallBack iHttpCallBack) {
        super(iHttpCallBack);
    }
    @Override
    public  <T> void onSuccessCallBack(T response, String servicename) {

        // With no wrapped callback or a null response, the result is dropped without any failure
        // call.
        if(this.callback==null){
            return;
        }
        if(response==null){
            return;
        }

        // Assumes every response is a ResponseBean whose data is a MenuBaseResponeBean.
        ResponseBean bean=(ResponseBean)response;

        if (bean.getCode().intValue() == 0) {
//            status == 0, 请求成功
            if( ((MenuBaseResponeBean)bean.getData()).getRetcode()!=0){
                //处理程序的业务错误
                 onFailureCallBack(((MenuBaseResponeBean)bean.getData()).msg, servicename);
                return;
            }
            this.callback.onSuccessCallBack(bean.getData(),servicename);

        }else{
            //status>0, 返回错误码
           onFailureCallBack(bean.getMsg(), servicename);
        }

    }
}
