/*
 * Implementers get onMenuOpen and onMenuClose, each with the affected row's position.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

/**
 * 行的侧滑菜单展开/收起时回调，参数为行号。
 */
public interface OnMenuStateChangeListener {
    void onMenuOpen(int position);

    void onMenuClose(int position);
}
