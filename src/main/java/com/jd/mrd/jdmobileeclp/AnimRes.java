/*
 * Holds constant aliases of two R.anim IDs; the private constructor prevents instances.
 */
package com.jd.mrd.jdmobileeclp;

/**
 * R.anim 的别名，供 ECLP 页面引用。
 */
public final class AnimRes {

    private AnimRes() {
    }

    public static final int eclp_activity_in = R.anim.eclp_activity_in;
    public static final int eclp_welcome_appname = R.anim.eclp_welcome_appname;
}
