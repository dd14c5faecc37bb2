/*
 * Maps ten R.string IDs to constants of identical names for ECLP pages; the private constructor
 * keeps the class purely static.
 */
package com.jd.mrd.jdmobileeclp;

/**
 * R.string 的别名，供 ECLP 页面引用。
 */
public final class StringRes {

    private StringRes() {
    }

    /**
     * These are resource IDs, not text. The text comes from a Resources lookup such as
     * Context.getString, so it follows the device locale.
     */
    public static final int eclp_about_title = R.string.eclp_about_title;
    public static final int eclp_bar_title = R.string.eclp_bar_title;
    public static final int eclp_feedback_title = R.string.eclp_feedback_title;
    public static final int eclp_more_title = R.string.eclp_more_title;
    public static final int eclp_order_detail_title = R.string.eclp_order_detail_title;
    public static final int eclp_order_query_title = R.string.eclp_order_query_title;
    public static final int eclp_pg_more_help_lb_version = R.string.eclp_pg_more_help_lb_version;
    public static final int eclp_purchase_order_search_result = R.string.eclp_purchase_order_search_result;
    public static final int eclp_set_title = R.string.eclp_set_title;
    public static final int eclp_today_return_order = R.string.eclp_today_return_order;
}
