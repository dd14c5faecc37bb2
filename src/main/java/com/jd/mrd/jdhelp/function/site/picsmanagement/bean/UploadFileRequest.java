/*
 * Network request that uploads a file to the image URL from InstallRepairConfig. It sends the
 * login parameters as headers and returns the raw response text unparsed. The constructor sets
 * every fixed property, so callers only need to fill the body. Each body passes through the
 * HashMap overload, which adds the service alias, the app id and the app headers before handing
 * the map to BaseRequest.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.installAndrepair.InstallAndRepair.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.installAndrepair.base.TypeReferenceHolder;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.network_common.parse.ObjectParser;
import com.jd.mrd.network_common.request.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UploadFileRequest extends BaseRequest<String> implements ObjectParser<String> {

	public UploadFileRequest() {
		setType(101);
		Logger.log("getIMAGEURL","getIMAGEURL===="+ InstallRepairConfig.getImageUrl());

		setUrl(InstallRepairConfig.getImageUrl());
		setHeaderMap(JdHelpApp.getLoginParams());
		typeReference = new TypeReferenceHolder<String>() {
		};
		// With no callback set, results reach the caller only through whatever BaseRequest does
		// once parsing ends.
		setCallBack(null);
		setParseObject(this);
	}

	@Override
	public String parseObject(String data) {
		// The request acts as its own parser, and the response body passes through unchanged.
		return data;
	}

	@Override
	public void setBodyMap(HashMap<String, String> map) {
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("alias", SiteConstants.SERVICE_ALIAS);
		bodyMap.put("appId", ApiConstants.APP_ID);
		// Later putAll calls overwrite earlier keys. Caller entries can replace alias and appId,
		// and the app headers override both.
		bodyMap.putAll(map);
		bodyMap.putAll(JdHelpApp.getHeaders());
		super.setBodyMap(bodyMap);
	}

	public void setBodyMap(Map<String, Object> map) {
		ArrayList<Object> index = new ArrayList<>();
		HashMap<String, String> map2 = new HashMap<>();
		// Each value becomes its toString form, and null values stay null, so {"count": 3} is sent
		// as "3".
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			index.add(entry.getValue());
			map2.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());

		}
		// map2 is a HashMap of String to String, so this resolves to the HashMap overload, which
		// adds the fixed fields.
		setBodyMap(map2);
	}

}
