package com.jd.mrd.jdhelp.tc.function.driversign.bean;

import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;

/**
 * doSignGoods 的结果：code 1 表示签收成功，message 为说明。
 */
public class SignResultResponseBean extends TCBaseResponse {
}
