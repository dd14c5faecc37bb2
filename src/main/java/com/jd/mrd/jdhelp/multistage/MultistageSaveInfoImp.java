/*
 * Parses the login JSON into UserDataResult and copies the first user's fields into the shared
 * stores. Before that, it makes sure a session key exists for the current user.
 */
package com.jd.mrd.jdhelp.multistage;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.jdhelp.multistage.bean.UserData;
import com.jd.mrd.jdhelp.multistage.bean.UserDataResult;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.util.MyJSONUtil;

public class MultistageSaveInfoImp implements ISaveInfo {
    @Override
    public void saveInfo(String info){
	// Runs before the empty check, so even an empty info string can trigger a key fetch.
	getGatewayDataProtectUrlKey();
	if(TextUtils.isEmpty(info)){
	    return;
	}
	UserDataResult parseObject;
	try {
	    parseObject = MyJSONUtil.parseObject(info, UserDataResult.class);
	    if (parseObject!= null) {
		// Only the first element of getUserDatas is used. A parse or index failure lands in the
		// catch and stops the copying at that point.
		UserData userdata = (UserData) parseObject.getUserDatas().get(0);
		//保存用户信息
		CommonBase.setSid(userdata.getSid());
		CommonBase.setLoginName(userdata.getLoginName());
		CommonBase.setOperatorName(userdata.getOperatorName());
		CommonBase.setOrgId(userdata.getOrgID()+"");
		CommonBase.setOperatorId(userdata.getOperatorID()+"");
		CommonBase.setZdId(userdata.getZdID()+"");
		CommonBase.setZdName(textOf(userdata.getZdName()));
		UserInfoUtil.setJigou(textOf(userdata.getJigou()));
		UserInfoUtil.setTelephone(textOf(userdata.getTelephone()));
		UserInfoUtil.saveEncryptedMobilePhone(textOf(userdata.getEncrypMobilePhone()));
		CommonBase.setFormalKey(textOf(userdata.getFormalKey()));
		CommonBase.setRoleType(userdata.getRole());
		UserInfoUtil.setUserStatus(parseObject.getResultType());
           }
        } catch (Exception e) {
		e.printStackTrace();
	}

    }

    private void getGatewayDataProtectUrlKey() {
	// 本地没有当前用户的key时重新获取
	if(UserInfoUtil.getKeyUseTimes()<=0||!UserInfoUtil.getMyKeyPin().equals(CommonBase.getCurrentUser())){
	    LargedeLiverySentRequestControl.fetchSessionKey(MrdApplication.getInstance(), 3);
	}
    }

    /**
     * Null becomes an empty string, so null fields are not saved as the text "null".
     */
    private static String textOf(Object value) {
	return value == null ? "" : String.valueOf(value);
    }
}
