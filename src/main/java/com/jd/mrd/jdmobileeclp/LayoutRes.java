/*
 * Maps twenty-five R.layout IDs to constants of identical names for ECLP pages, in name order; the
 * private constructor keeps the class purely static.
 */
package com.jd.mrd.jdmobileeclp;

/**
 * R.layout 的别名，供 ECLP 页面引用。
 */
public final class LayoutRes {

    private LayoutRes() {
    }

    /**
     * Each initializer names an R.layout field, which exists only while a layout file of that name
     * is in the resources. Deleting or renaming the file breaks compilation here.
     */
    public static final int eclp_activity_about = R.layout.eclp_activity_about;
    public static final int eclp_activity_feedback = R.layout.eclp_activity_feedback;
    public static final int eclp_activity_guide_layout = R.layout.eclp_activity_guide_layout;
    public static final int eclp_activity_line_demo = R.layout.eclp_activity_line_demo;
    public static final int eclp_activity_login = R.layout.eclp_activity_login;
    public static final int eclp_activity_more = R.layout.eclp_activity_more;
    public static final int eclp_activity_order_detail = R.layout.eclp_activity_order_detail;
    /**
     * Field names copy the layout file names exactly, as in eclp_activity_order_detail_sku_listtem
     * and eclp_activity_shopdetail_fregment, so a search for the file name finds its alias.
     */
    public static final int eclp_activity_order_detail_sku_listtem = R.layout.eclp_activity_order_detail_sku_listtem;
    public static final int eclp_activity_orderindex_layout = R.layout.eclp_activity_orderindex_layout;
    public static final int eclp_activity_purchase_order_info_layout = R.layout.eclp_activity_purchase_order_info_layout;
    public static final int eclp_activity_purchase_order_layout = R.layout.eclp_activity_purchase_order_layout;
    public static final int eclp_activity_return_good_layout = R.layout.eclp_activity_return_good_layout;
    public static final int eclp_activity_search = R.layout.eclp_activity_search;
    public static final int eclp_activity_search_footview = R.layout.eclp_activity_search_footview;
    public static final int eclp_activity_set = R.layout.eclp_activity_set;
    public static final int eclp_activity_shopdetail_fregment = R.layout.eclp_activity_shopdetail_fregment;
    public static final int eclp_activity_web = R.layout.eclp_activity_web;
    public static final int eclp_activity_welcome = R.layout.eclp_activity_welcome;
    /**
     * Order here is alphabetical, not grouped by page, so a new layout goes at its name position.
     */
    public static final int eclp_backgroud_vpg_item = R.layout.eclp_backgroud_vpg_item;
    public static final int eclp_center_vpg_item = R.layout.eclp_center_vpg_item;
    public static final int eclp_complete_purchase_order_fragment = R.layout.eclp_complete_purchase_order_fragment;
    public static final int eclp_fragment_order_list = R.layout.eclp_fragment_order_list;
    public static final int eclp_menu_activity = R.layout.eclp_menu_activity;
    public static final int eclp_purchase_order_info_header_layout = R.layout.eclp_purchase_order_info_header_layout;
    public static final int eclp_un_purchase_order_fragment = R.layout.eclp_un_purchase_order_fragment;
}
