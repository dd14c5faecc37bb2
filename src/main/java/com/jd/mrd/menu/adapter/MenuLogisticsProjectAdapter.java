/*
 * Binds service projects to grid cells inflated from frame_menu_project_item, each showing a name
 * and an icon. The caller's list is kept by reference and read on every call. getItemId returns
 * the position, and cells are recycled through convertView.
 */
package com.jd.mrd.menu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.bean.MenuProjectBean;

import java.util.List;

/**
 * 服务页物流服务宫格：图标和名称
 */
public class MenuLogisticsProjectAdapter extends BaseAdapter {

    private final List<MenuProjectBean> projects;
    private final Context context;

    public MenuLogisticsProjectAdapter(List<MenuProjectBean> projects, Context context) {
        this.projects = projects;
        this.context = context;
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the grid offers no recycled cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.frame_menu_project_item, parent, false);
        }
        MenuProjectBean bean = projects.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.project_icon_iv);
        TextView name = (TextView) convertView.findViewById(R.id.project_name_tv);
        name.setText(bean.getProject_name());
        // Reset before any load because cells are recycled: otherwise a reused cell whose project
        // has no icon URL would keep the previous project's image.
        icon.setImageResource(R.drawable.frame_project_default);
        if (!TextUtils.isEmpty(bean.getIcon_url())) {
            // Glide loads asynchronously and shows the placeholder until the image arrives.
            Glide.with(context).load(bean.getIcon_url()).placeholder(R.drawable.frame_project_default).into(icon);
        }
        return convertView;
    }
}
