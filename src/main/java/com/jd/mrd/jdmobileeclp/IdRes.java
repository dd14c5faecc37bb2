/*
 * Maps view IDs from R.id to public constants of identical names, so ECLP pages can refer to them
 * through IdRes; the private constructor keeps the class purely static. The fields are kept in
 * name order. Every initializer reads the R.id field of the same name, so both spellings hold the
 * same ID. A field added here compiles only if that ID is declared in some layout or ids resource.
 */
package com.jd.mrd.jdmobileeclp;

/**
 * R.id 的别名，供 ECLP 页面引用。
 */
public final class IdRes {

    private IdRes() {
    }

    public static final int backgroud_vp = R.id.backgroud_vp;
    /**
     * The three btn_feedback_ IDs sit together only because of name order. A new button ID goes at
     * its alphabetical place, not next to related views.
     */
    public static final int btn_feedback_commit = R.id.btn_feedback_commit;
    public static final int btn_feedback_like = R.id.btn_feedback_like;
    public static final int btn_feedback_unlike = R.id.btn_feedback_unlike;
    public static final int btn_login_commit = R.id.btn_login_commit;
    public static final int career_section_name_tv = R.id.career_section_name_tv;
    /**
     * center_image and center_image1 are distinct IDs with their own R.id values; the digit suffix
     * implies no order between them.
     */
    public static final int center_image = R.id.center_image;
    public static final int center_image1 = R.id.center_image1;
    public static final int center_rlayout = R.id.center_rlayout;
    public static final int complete_purchase_order_list = R.id.complete_purchase_order_list;
    public static final int complete_purchase_order_rbtn = R.id.complete_purchase_order_rbtn;
    public static final int content_image = R.id.content_image;
    public static final int create_order_name_tv = R.id.create_order_name_tv;
    public static final int create_time_tv = R.id.create_time_tv;
    public static final int cutover_rgroup = R.id.cutover_rgroup;
    public static final int ed_search_input = R.id.ed_search_input;
    public static final int et_feedback_content = R.id.et_feedback_content;
    /**
     * Name order puts the password input before the user input, whatever their order on screen.
     */
    public static final int et_login_input_password = R.id.et_login_input_password;
    public static final int et_login_input_user = R.id.et_login_input_user;
    public static final int good_list = R.id.good_list;
    public static final int guide_rgp = R.id.guide_rgp;
    public static final int img_appname = R.id.img_appname;
    public static final int iv_feedback_inputword = R.id.iv_feedback_inputword;
    public static final int iv_menu_banner = R.id.iv_menu_banner;
    /**
     * R.id values are shared across all layouts, so any view declared with the id line or list
     * maps to these same constants.
     */
    public static final int line = R.id.line;
    public static final int list = R.id.list;
    public static final int ll_idx_more = R.id.ll_idx_more;
    public static final int ll_idx_order = R.id.ll_idx_order;
    public static final int ll_idx_return_goods = R.id.ll_idx_return_goods;
    public static final int ll_idx_setup = R.id.ll_idx_setup;
    public static final int ll_idx_skuall = R.id.ll_idx_skuall;
    public static final int ll_idx_unfinished_odd = R.id.ll_idx_unfinished_odd;
    public static final int ll_order_detail_sku = R.id.ll_order_detail_sku;
    public static final int ll_order_shop = R.id.ll_order_shop;
    public static final int ll_order_today = R.id.ll_order_today;
    /**
     * The lv_bar_titel_ names, and tv_bar_titel_titel below, copy their R.id names exactly.
     * Changing a spelling here alone would point at a nonexistent R field and fail to compile.
     */
    public static final int lv_bar_titel_back = R.id.lv_bar_titel_back;
    public static final int lv_bar_titel_screen = R.id.lv_bar_titel_screen;
    public static final int lv_bar_titel_search = R.id.lv_bar_titel_search;
    public static final int lview_order_list = R.id.lview_order_list;
    public static final int lview_search_history = R.id.lview_search_history;
    public static final int main_menu_layout = R.id.main_menu_layout;
    public static final int order_no_tv = R.id.order_no_tv;
    public static final int order_today_tv = R.id.order_today_tv;
    public static final int purchase_count_tv = R.id.purchase_count_tv;
    public static final int purchase_order_list_vp = R.id.purchase_order_list_vp;
    /**
     * The seven rbtn_ IDs follow name order, not the number their names spell, so rbtn_four comes
     * before rbtn_one. This order has no effect on the values.
     */
    public static final int rbtn_four = R.id.rbtn_four;
    public static final int rbtn_newneed = R.id.rbtn_newneed;
    public static final int rbtn_one = R.id.rbtn_one;
    public static final int rbtn_saysomething = R.id.rbtn_saysomething;
    public static final int rbtn_suggest = R.id.rbtn_suggest;
    public static final int rbtn_three = R.id.rbtn_three;
    public static final int rbtn_two = R.id.rbtn_two;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int return_good_list = R.id.return_good_list;
    public static final int rl_about = R.id.rl_about;
    public static final int rl_feedback = R.id.rl_feedback;
    public static final int rl_logout = R.id.rl_logout;
    public static final int rl_set_update = R.id.rl_set_update;
    public static final int search_clear_button = R.id.search_clear_button;
    public static final int sku_count_tv = R.id.sku_count_tv;
    public static final int switch_rlayout = R.id.switch_rlayout;
    /**
     * Both trace_item_ IDs must stay in R.id. Removing either from the resources breaks this
     * class, not just the page that uses it.
     */
    public static final int trace_item_create_time = R.id.trace_item_create_time;
    public static final int trace_item_message = R.id.trace_item_message;
    public static final int tv_bar_titel_titel = R.id.tv_bar_titel_titel;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_idx_ordernum = R.id.tv_idx_ordernum;
    public static final int tv_idx_return_good = R.id.tv_idx_return_good;
    public static final int tv_idx_sku_totalnum = R.id.tv_idx_sku_totalnum;
    public static final int tv_idx_unfinished_odd = R.id.tv_idx_unfinished_odd;
    public static final int tv_login_version = R.id.tv_login_version;
    /**
     * The ten tv_order_detail_ IDs form one alphabetical run; a new one belongs at its name
     * position inside it.
     */
    public static final int tv_order_detail_orderdate = R.id.tv_order_detail_orderdate;
    public static final int tv_order_detail_orderid = R.id.tv_order_detail_orderid;
    public static final int tv_order_detail_outwarehouse = R.id.tv_order_detail_outwarehouse;
    public static final int tv_order_detail_platform = R.id.tv_order_detail_platform;
    public static final int tv_order_detail_shopname = R.id.tv_order_detail_shopname;
    public static final int tv_order_detail_sku_name = R.id.tv_order_detail_sku_name;
    public static final int tv_order_detail_sku_qty = R.id.tv_order_detail_sku_qty;
    public static final int tv_order_detail_username = R.id.tv_order_detail_username;
    public static final int tv_order_detail_userphone = R.id.tv_order_detail_userphone;
    public static final int tv_order_detail_waybill_no = R.id.tv_order_detail_waybill_no;
    public static final int tv_search_delete = R.id.tv_search_delete;
    public static final int tv_version = R.id.tv_version;
    /**
     * These pair by name with complete_purchase_order_list and complete_purchase_order_rbtn above,
     * which sort earlier.
     */
    public static final int un_purchase_order_list = R.id.un_purchase_order_list;
    public static final int un_purchase_order_rbtn = R.id.un_purchase_order_rbtn;
    public static final int viewpager = R.id.viewpager;
    public static final int warehouse_name_tv = R.id.warehouse_name_tv;
    public static final int welcome_download_progress_tip_tv = R.id.welcome_download_progress_tip_tv;
    public static final int welcome_download_seekbar = R.id.welcome_download_seekbar;
    public static final int wv_web = R.id.wv_web;
}
