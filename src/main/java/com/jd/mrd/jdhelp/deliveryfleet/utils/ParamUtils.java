package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.app.Application;

import com.jd.mrd.common.device.DeviceUtils;
import com.jd.mrd.mrdAndroidlogin.util.CommonUtil;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.photopick.bean.PassportParams;

/**
 * 图片上传所需的登录凭证参数
 */
public class ParamUtils {

	public static PassportParams getPassPort(Application application) {
		PassportParams passportParams = new PassportParams();
		passportParams.setPackageName(DeviceUtils.getPackageInfo(application).packageName);
		passportParams.setOsName("Android");
		passportParams.setVersionName(DeviceUtils.getPackageInfo(application).versionName);
		passportParams.setPin(LoginUtils.getLoginHelper(application).getPin());
		passportParams.setA2(LoginUtils.getLoginHelper(application).getA2());
		passportParams.setAppId(String.valueOf(CommonUtil.getAppId(application)));
		return passportParams;
	}
}
