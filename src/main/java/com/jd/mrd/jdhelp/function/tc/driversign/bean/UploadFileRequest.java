/*
 * Request for uploading an image that returns the server reply as a raw string. The constructor
 * sets request type 101, the image URL from InstallRepairConfig, the login parameters as headers,
 * no callback, and itself as parser. Both setBodyMap overloads end in one merged body map.
 */
package com.jd.mrd.jdhelp.function.tc.driversign.bean;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.installAndrepair.InstallAndRepair.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.installAndrepair.base.TypeReferenceHolder;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.network_common.request.BaseRequest;
import com.jd.mrd.network_common.callback.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传图片请求
 */
public class UploadFileRequest extends BaseRequest<String> implements ResponseParser<String>{

	public UploadFileRequest(){
		this.setType(101);

		
		Logger.log("getIMAGEURL","getIMAGEURL===="+InstallRepairConfig.getImageUrl());
		this.setUrl(InstallRepairConfig.getImageUrl());

		this.setHeaderMap(JdHelpApp.getLoginParams());
		
		typeReference = new TypeReferenceHolder<String>() {};
		this.setCallBack(null);

		this.setParseObject(this);

	}

	@Override
	public String parseObject(String result) {

		return result;
	}
	@Override
	public void setBodyMap(HashMap<String, String> bodyMap) {
		// Keys are added in order: alias and appId, then the caller's entries, then the app
		// headers; a later put replaces an earlier one with the same key.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("alias", SiteConstants.SERVICE_ALIAS);
		map.put("appId", ApiConstants.APP_ID);
		map.putAll(bodyMap);
		map.putAll(JdHelpApp.getHeaders());
		super.setBodyMap(map);
	}
	public void setBodyMap(Map<String, Object> bodyMap){
		ArrayList arrayList=new ArrayList();
		HashMap<String,String> sss=new HashMap<String, String>();
		for( Map.Entry<String,Object> s:bodyMap.entrySet()){
			arrayList.add(s.getValue());
			// Values are turned into text with String.valueOf, while a null value stays null in
			// the string map.
			sss.put(s.getKey(), s.getValue() == null ? null : String.valueOf(s.getValue()));
		}
		this.setBodyMap(sss);
	}
}
