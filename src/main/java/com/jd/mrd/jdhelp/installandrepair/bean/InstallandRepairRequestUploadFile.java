/*
 * Prepares upload-file request bodies. The Map overload turns the caller's values plus the user
 * name into a JSON list. The HashMap variant wraps that param with app id, common parameters,
 * engineer account and identity.
 */
package com.jd.mrd.jdhelp.installandrepair.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestUploadFile;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传文件类
 */
public class InstallandRepairRequestUploadFile extends BaseRequestUploadFile {
    public InstallandRepairRequestUploadFile(Class<? extends BusinessBean> aClass) {
        super(aClass);
    }


    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
        //创建一个新的HashMaP对象，把bodyMap里的相关字段转存到新的HashMap中。
        HashMap<String, String> bodyMapTmp = new HashMap<String, String>();
        // Only param is taken from the incoming map, and any other key in it is dropped.
        // engineerAccount and identity are put after the common parameters, so they win over
        // same-named keys there.
        bodyMapTmp.put("appId", BaseConstants.getAppId());
        bodyMapTmp.put("param", bodyMap.remove("param"));
        bodyMapTmp.putAll(BaseConstants.getCommonParams());
        bodyMapTmp.put("engineerAccount", CommonBase.getAppUsername());
        bodyMapTmp.put("identity", CommonUtil.getIdentity(MrdApplication.getInstance()));
        super.setBodyMap(bodyMapTmp);
    }

    public void setBodyMap(Map<String, Object> request) {
        ArrayList<Object> list = new ArrayList<Object>();
        HashMap<String, String> bodyMap = new HashMap<String, String>();
        // Values are added in map iteration order, and the user name is appended last.
        for (Map.Entry<String, Object> entry : request.entrySet()) {
            list.add(entry.getValue());
        }
        list.add(CommonBase.getAppUsername());
        bodyMap.put("param", MyJSONUtil.toJSONString(list));
        setBodyMap(bodyMap);
    }
}
