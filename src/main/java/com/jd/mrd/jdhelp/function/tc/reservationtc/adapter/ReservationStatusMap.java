/*
 * Maps integer reservation status codes (1 to 5, 98, 99 and 100) to bracketed Chinese display
 * labels, all put in by the constructor, so each new instance starts with eight entries.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.adapter;

import java.util.HashMap;

class ReservationStatusMap extends HashMap<Integer, String> {
    ReservationStatusMap() {
        put(Integer.valueOf(1), "【已保存】");
        put(Integer.valueOf(2), "【已预约】");
        put(Integer.valueOf(3), "【已取消】");
        put(Integer.valueOf(4), "【已登记】");
        put(Integer.valueOf(5), "【已收货】");
        put(Integer.valueOf(98), "【已驳回】");
        put(Integer.valueOf(99), "【待审核】");
        put(Integer.valueOf(100), "【已删除】");
    }
}
