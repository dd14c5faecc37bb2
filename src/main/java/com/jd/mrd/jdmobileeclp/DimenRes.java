package com.jd.mrd.jdmobileeclp;

/**
 * R.dimen 的别名，供 ECLP 页面引用。
 */
public final class DimenRes {

    private DimenRes() {
    }

    public static final int eclp_idx_padding1 = R.dimen.eclp_idx_padding1;
}
