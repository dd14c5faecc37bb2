package com.jd.mrd.jdhelp.express3pl.bean;

import com.jd.mrd.jdhelp.base.a.b;
import com.jd.mrd.jdhelp.base.a.d;
import com.jd.mrd.network_common.b.lI;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.lI.c;

import java.util.HashMap;

/**
 * Posts to b.lI() and hands the response body back unchanged as a String.
 */
public class EsignHttpRequestBean<T> extends lI<T> implements c<String> {
    public EsignHttpRequestBean() {
        setUrl(b.lI());
        setMethod(NetworkConstant.HttpMethod.POST);
        setType(101);
        setUrl(b.lI());
        setHeaderMap(b.d());
        setShowLog(d.k());
        NetworkConstant.lI(com.jd.mrd.network_common.d.lI.lI());
        setParseObject(this);
    }

    @Override
    public void setBodyMap(HashMap<String, String> map) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("alias", com.jd.mrd.jdhelp.express3pl.c.d.b());
        hashMap.put("appId", b.b());
        // Caller entries replace alias and appId. Entries from b.c() go in last and replace any
        // key before them.
        hashMap.putAll(map);
        hashMap.putAll(b.c());
        super.setBodyMap(hashMap);
    }

    @Override
    public String parseObject(String s) {
        return s;
    }
}
