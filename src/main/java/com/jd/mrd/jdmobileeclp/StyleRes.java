package com.jd.mrd.jdmobileeclp;

/**
 * R.style 的别名，供 ECLP 页面引用。
 */
public final class StyleRes {

    private StyleRes() {
    }

    public static final int eclp_dialog_style = R.style.eclp_dialog_style;
}
