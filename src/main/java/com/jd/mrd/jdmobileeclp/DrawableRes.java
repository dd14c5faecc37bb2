/*
 * Maps sixteen R.drawable IDs to constants of the same names for ECLP pages. Each initializer
 * reads the R field of that name, so the alias and the R field hold the same ID.
 */
package com.jd.mrd.jdmobileeclp;

/**
 * R.drawable 的别名，供 ECLP 页面引用。
 */
public final class DrawableRes {

    private DrawableRes() {
    }

    public static final int eclp_bg_white_stroke = R.drawable.eclp_bg_white_stroke;
    /**
     * Numbered names such as eclp_bvpg1 to eclp_bvpg4 are separate IDs; listing order here has no
     * effect on their values.
     */
    public static final int eclp_bvpg1 = R.drawable.eclp_bvpg1;
    public static final int eclp_bvpg2 = R.drawable.eclp_bvpg2;
    public static final int eclp_bvpg3 = R.drawable.eclp_bvpg3;
    public static final int eclp_bvpg4 = R.drawable.eclp_bvpg4;
    public static final int eclp_cvpg1 = R.drawable.eclp_cvpg1;
    public static final int eclp_cvpg2 = R.drawable.eclp_cvpg2;
    public static final int eclp_cvpg3 = R.drawable.eclp_cvpg3;
    public static final int eclp_enlarge1 = R.drawable.eclp_enlarge1;
    public static final int eclp_enlarge2 = R.drawable.eclp_enlarge2;
    public static final int eclp_enlarge3 = R.drawable.eclp_enlarge3;
    public static final int eclp_feedback_like = R.drawable.eclp_feedback_like;
    public static final int eclp_feedback_unlike = R.drawable.eclp_feedback_unlike;
    /**
     * A name added here must already exist in R.drawable, or this class stops compiling.
     */
    public static final int eclp_like_down_button = R.drawable.eclp_like_down_button;
    public static final int eclp_start_experience_selector = R.drawable.eclp_start_experience_selector;
    public static final int eclp_unlike_down_button = R.drawable.eclp_unlike_down_button;
}
