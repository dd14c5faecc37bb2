package com.jd.mrd.jdhelp.base.info;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;

//存储信息（同 ISaveInfo）
public interface SaveInfo extends ISaveInfo {
}
