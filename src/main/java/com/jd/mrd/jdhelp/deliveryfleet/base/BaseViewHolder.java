/*
 * Base for RecyclerView holders that inflates its own row from a layout id and receives each bound
 * item through setData.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView 通用 ViewHolder：按布局 id 创建条目视图，由子类在 setData 中绑定数据
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        // The parent supplies the layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * 绑定条目数据
     */
    public abstract void setData(T data);
}
