/*
 * Callback base class whose methods all have empty default bodies, so a screen overrides only the
 * events it needs.
 */
package com.jd.mrd.jdhelp.railwayexpress.view;

/**
 * EditScanView 的回调。各界面只关心其中几项，其余保持不处理。
 */
public abstract class IEditScanListener {

    /**
     * 点击扫描按钮
     */
    public void onScanClick() {
    }

    /**
     * 点击清除按钮，输入框已清空
     */
    public void onClear() {
    }

    /**
     * 键盘上点搜索/回车，参数为输入框内容（去掉首尾空格）；不重写时调用 onSearch()
     */
    public void onSearch(String text) {
        // Overriding onSearch(String) without calling super means onSearch() is no longer invoked.
        onSearch();
    }

    /**
     * 键盘上点搜索/回车，不需要输入框内容时重写这个
     */
    public void onSearch() {
    }

    /**
     * 输入内容改变
     */
    public void onTextChanged(String text) {
    }
}
