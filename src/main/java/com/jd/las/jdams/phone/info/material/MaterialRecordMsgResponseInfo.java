/*
 * Item sign-in feedback type with no fields, only a no-argument constructor.
 */
package com.jd.las.jdams.phone.info.material;

/**
 * 物品签到反馈信息
 */
public class MaterialRecordMsgResponseInfo{



    public MaterialRecordMsgResponseInfo() {

    }

}
