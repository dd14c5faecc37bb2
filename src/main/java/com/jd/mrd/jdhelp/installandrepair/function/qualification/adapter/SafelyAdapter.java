/*
 * Feeds a list of engineer certification categories to a list view, one row per item, showing the
 * category name plus an icon and a fixed description picked by comparing that name with five known
 * names. A name matching none of them gets no icon and an empty description. Like the category
 * adapter, it recycles row views through a holder stored in each view's tag and works on the
 * caller's list object.
 */
package com.jd.mrd.jdhelp.installandrepair.function.qualification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.EngineerCategoryDto;

import java.util.List;

public class SafelyAdapter extends BaseAdapter {

    private Context context;
    private List<EngineerCategoryDto> engineerCategories;
    private LayoutInflater inflater;

    public SafelyAdapter(Context context , List<EngineerCategoryDto> engineerCategories){
        this.context = context;
        this.engineerCategories = engineerCategories;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // The list must be non-null; an empty list yields no rows.
        return engineerCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return engineerCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions and are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Builds the row and its holder only when there is no recycled view to reuse.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.install_safely_item,null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.safety_icon_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.safety_name_tv);
            holder.descView = (TextView) convertView.findViewById(R.id.safety_des_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        EngineerCategoryDto engineerCategoryDto = engineerCategories.get(position);
        // Putting the constant first means a null category name skips every match and lands in the
        // final branch instead of throwing.
        if("厂家认证".equals(engineerCategoryDto.getEngineerCategoryName())){
            holder.iconView.setBackgroundResource(R.drawable.installandrepair_factory_certification);
            holder.descView.setText("通过厂家培训认证");
        }else if("实名认证".equals(engineerCategoryDto.getEngineerCategoryName())){
            holder.iconView.setBackgroundResource(R.drawable.installandrepair_self_certification);
            holder.descView.setText("通过真实身份审核");
        }else if("京东认证".equals(engineerCategoryDto.getEngineerCategoryName())){
            holder.iconView.setBackgroundResource(R.drawable.installandrepair_jd_certification);
            holder.descView.setText("通过示例培训认证");
        }else if("高处作业证".equals(engineerCategoryDto.getEngineerCategoryName())){
            holder.iconView.setBackgroundResource(R.drawable.installandrepair_high_work);
            holder.descView.setText("通过安监培训认证");
        }else if("燃气资质证".equals(engineerCategoryDto.getEngineerCategoryName())){
            holder.iconView.setBackgroundResource(R.drawable.installandrepair_gas_certification);
            holder.descView.setText("通过燃气培训认证");
        }else{
            // Clears the description and the icon so a recycled row does not show another
            // category's text or icon.
            holder.iconView.setBackgroundResource(0);
            holder.descView.setText("");
        }
        // The name is set for every row whatever branch ran above, so recycled rows always show
        // their own name.
        holder.nameView.setText(engineerCategoryDto.getEngineerCategoryName());

        return convertView;
    }

    /**
     * Holds the icon, name and description views of one row.
     */
    public final class ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView descView;
    }
}
