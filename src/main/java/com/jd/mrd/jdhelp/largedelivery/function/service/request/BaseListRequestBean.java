/*
 * Base POST request for list endpoints. The constructor fills in URL, headers, the element class
 * and the parser, and the parser is this object, so parseObject unwraps the WGResponse envelope
 * and converts its data into a list of that class. Callbacks are wrapped in HttpCallBackBase
 * before they are stored.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.request;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.CancleReasonInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

import java.util.HashMap;
import java.util.List;

public class BaseListRequestBean extends HttpRequestBean<String> implements IHttpParseObject {

    @Override
    public Object parseObject(String data) {
        return parseList(data);
    }

    public BaseListRequestBean() {

    }

    /**
     * setParseObject(this) is what routes the response text into parseObject and so into
     * parseList; responseClass decides the element type of that list.
     */
    public BaseListRequestBean(Class<? extends BusinessBean> responseClass) {
        setMethod(NetworkConstant.HttpMethod.POST);
        setType(101);
        setUrl(BaseConstants.getRequestUrl());
        setHeaderMap(BaseConstants.getHeaderMap());

        typeReference = new TypeReference<String>(){};
        setResponseClass(responseClass);
        setParseObject(this);

        // The loading dialog is set through a static setter on NetworkConstant, not on this bean.
        NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
        setShowLog(CommonBase.isDevelopMode());
    }

    @Override
    public void setBodyMap(HashMap<String, String> param) {
        super.setBodyMap(param);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        super.setCallBack(new HttpCallBackBase(callBack));
    }


    public void setResponseClass(Class<? extends BusinessBean> responseClass){
        this.responseClass = responseClass;
    }

    /**
     * 解析给定的响应字符串
     * @param response 网络返回的对象
     * @return 列表信息
     */
    public List<CancleReasonInfo> parseList(String response){
        List<CancleReasonInfo> list = null;
        try {
            // A parse failure and a null responseClass both make the method return null, so
            // callers must treat null as no data.
            WGResponse t = MyJSONUtil.parseObject(response, WGResponse.class);
            if(responseClass != null) {
                MyJSONUtil.parseArray(t.getData(), responseClass);
                // The raw cast returns the list under the CancleReasonInfo element type, but its
                // elements are instances of responseClass.
                list = (List) MyJSONUtil.parseArray(t.getData(), responseClass);
            }
        } catch (Exception e) {
            list = null;
        }

        return list;
    }

    private Class<? extends BusinessBean> responseClass;

}
