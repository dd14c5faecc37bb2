/*
 * Holds constant aliases of three R.color IDs for ECLP pages; the class cannot be instantiated.
 */
package com.jd.mrd.jdmobileeclp;

/**
 * R.color 的别名，供 ECLP 页面引用。
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int eclp_order_font_def = R.color.eclp_order_font_def;
    public static final int eclp_order_font_select = R.color.eclp_order_font_select;
    public static final int eclp_select_rbtn = R.color.eclp_select_rbtn;
}
