/*
 * Masks an address by cutting away its leading city part and then its county or district part.
 */
package com.jd.mrd.common.util;

/**
 * 地址脱敏。
 */
public class AddressUtil {

    /**
     * 去掉地址中“市”及之前的部分，再去掉“县”（没有“县”时为“区”）及之前的部分。
     * 例如 "北京市朝阳区建国路1号" 得到 "建国路1号"。null 或空串原样返回。
     */
    public static String toSecretAddress(String address) {
        if (address == null || address.length() == 0) {
            return address;
        }
        String result = address;
        int num = result.indexOf('市');
        if (num > -1) {
            result = result.substring(num + 1);
        }
        // The search runs on the already-trimmed text, and 区 is tried only when no 县 remains. For
        // example, "A县B区C路" keeps "B区C路".
        num = result.indexOf('县');
        if (num > -1) {
            result = result.substring(num + 1);
        } else {
            num = result.indexOf('区');
            if (num > -1) {
                result = result.substring(num + 1);
            }
        }
        return result;
    }
}
