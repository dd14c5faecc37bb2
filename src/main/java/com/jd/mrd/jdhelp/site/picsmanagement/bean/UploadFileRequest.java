package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestUploadFile;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.site.base.SiteHttpCallBack;
import com.jd.mrd.jdhelp.site.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.site.utils.SiteConstants;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;

import java.util.HashMap;

/**
 * 照片上传请求：文件与表单一起上传，应答按 classParameterType 解析，
 * 业务结果码为 200 才算成功（同 SiteRequestBean）。
 */
public class UploadFileRequest extends BaseRequestUploadFile {

	public UploadFileRequest(Class<? extends MsgResponseInfo> classParameterType) {
		super(classParameterType);
	}

	@Override
	public void setBodyMap(HashMap<String, String> hashMap) {
		// Same order as SiteRequestBean: alias and appId first, then the caller's form fields,
		// then the common body entries.
		HashMap<String, String> top_hashMap = new HashMap<String, String>();
		top_hashMap.put("alias", SiteConstants.getEnvironmentName());
		top_hashMap.put("appId", BaseConstants.getAppId());
		top_hashMap.putAll(hashMap);
		top_hashMap.putAll(BaseConstants.getCommonBodyMap());
		super.setBodyMap(top_hashMap);
	}

	@Override
	public void setUploadAndDownloadCallBack(IHttpUploadAndDownloadCallBack callBack) {
		// The caller's callback is wrapped once, so success is judged by the code == 200 rule and
		// upload progress still reaches it.
		this.callBack = new SiteHttpCallBack(callBack);
	}
}
