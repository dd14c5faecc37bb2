package com.jd.mrd.jdhelp.view;

import com.jd.mrd.jdhelp.base.view.SelectTimeView;

/**
 * 日期选择回调（与 base.view.SelectTimeView.SelectTimeListener 相同）
 */
public interface OnDateSelectListener extends SelectTimeView.SelectTimeListener {
}
