package com.jd.mrd.jdhelp.tc.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.utils.TcConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TCRequestBean extends BaseRequestBean {

	public TCRequestBean(Class<? extends BusinessBean> beanClz) {
		super(beanClz);
	}

	@Override
	public void setBodyMap(HashMap<String, String> bodyMap) {
    	HashMap<String, String> bodyMapTemp = new HashMap<String, String>();
    	// remove takes service, method and param out of the caller's map, so that map changes. No
    	// other caller key reaches the body, and common params added later replace any of these on
    	// a key clash.
    	bodyMapTemp.put("service", bodyMap.remove("service"));
    	bodyMapTemp.put("alias", TcConstants.getEnvironment());
    	bodyMapTemp.put("method", bodyMap.remove("method"));
    	bodyMapTemp.put("appId", BaseConstants.getAppId());
    	bodyMapTemp.put("param", bodyMap.remove("param"));
    	bodyMapTemp.putAll(BaseConstants.getCommonParams());
        // An id with two or more full-width-colon fields is cut back to its first two before the
        // method is appended. For example, "u：x：old" becomes "u：x" and then "u：x：newMethod", so
        // the suffix is replaced instead of growing.
        if(LoginKit.getLatestLoginUserId()!=null && !"".equals(LoginKit.getLatestLoginUserId())){
        String[] split = LoginKit.getLatestLoginUserId().split("：");
        if (split.length>=2){
            LoginKit.setLastLoginUserId(split[0]+"："+split[1]);
            }
        }
        LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId()+"："+bodyMapTemp.get("method"));
        super.setBodyMap(bodyMapTemp);
    }

    /**
     * 公用的putParams 方法
     */
	public void putParams(Map<String, Object> params,Object... param){
        // The params map is the first array element and extra arguments follow in order;
        // putParams(m, 5) sends [m, 5].
        ArrayList<Object> paraments = new ArrayList<Object>();
        HashMap<String, String> map = new HashMap<String, String>();
        String method = (String) params.remove("method");
        map.put("method", method);
        String service = (String) params.remove("service");
        map.put("service", service);
        // These keys go into the caller's map after method and service are removed, so the
        // serialized object carries source and pin but no routing fields.
        params.put("sourceID", "1");
        params.put("sourceName", "app");
        params.put("pin", CommonBase.getInterfaceParam());
        paraments.add(params);
        if (param != null) {
            for (Object object : param) {
                paraments.add(object);
            }
        }
        String json = MyJSONUtil.toJSONString(paraments);
        map.put("param", json);
        setBodyMap(map);
    }

	@Override
	public void setCallBack(IHttpCallBack callback) {
		this.callBack = new TCHttpCallBack(callback);
	}
}
