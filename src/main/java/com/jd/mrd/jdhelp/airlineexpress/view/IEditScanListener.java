/*
 * Airline-side name for the railway scan-listener base class; a clear event passes on from onClear
 * to onTextCleared to onClearClick.
 */
package com.jd.mrd.jdhelp.airlineexpress.view;

/**
 * 同 com.jd.mrd.jdhelp.railwayexpress.view.IEditScanListener（这里的页面用这个名字）
 */
public abstract class IEditScanListener extends com.jd.mrd.jdhelp.railwayexpress.view.IEditScanListener {

    /**
     * 清除按钮：航空的页面写作 onTextCleared 或 onClearClick
     */
    @Override
    public void onClear() {
        onTextCleared();
    }

    public void onTextCleared() {
        onClearClick();
    }

    public void onClearClick() {
    }
}
