/*
 * Turns the user-data JSON handed to saveInfo into one permission value and stores it with
 * LGserviceWorkerAndBusinessConstants.setPermission. Empty input or a null parse result returns
 * without touching the stored value.
 */
package com.jd.mrd.jdhelp.lgserviceworkerandbusiness;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.bean.UserDataResult;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.bean.UserPermissions;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.utils.LGserviceWorkerAndBusinessConstants;
import com.jd.mrd.network_common.util.MyJSONUtil;

public class LGserviceWorkerBusinessSaveInfoImp implements ISaveInfo {

    public LGserviceWorkerBusinessSaveInfoImp() {
        super();
    }

    @Override
    public void saveInfo(String info) {
        if(!TextUtils.isEmpty(info)){
            UserDataResult result= MyJSONUtil.parseObject(info, UserDataResult.class);
            if(result!=null){
                // user type "1" -> 1, "2" -> 2, "3" -> 4; first match wins
                int permissionValue = 0;
                // Entries are scanned in list order, so data that lists type "3" before type "1"
                // yields 4.
                for(UserPermissions up:result.getData()){
                    if("1".endsWith(up.getUserType())){
                        permissionValue = 1;
                        break;
                    }else if("2".endsWith(up.getUserType())){
                        permissionValue = 2;
                        break;
                    }else if("3".endsWith(up.getUserType())){
                        permissionValue = 4;
                        break;
                    }
                }
                LGserviceWorkerAndBusinessConstants.setPermission(permissionValue);
            }
        }
    }
}
