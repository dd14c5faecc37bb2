/*
 * Binds MContactMenuBean entries to install_jdmcontact_menu_item rows, showing each bean's
 * drawable as the icon background and its name as text. A row is inflated only when convertView is
 * null. Its ViewHolde, stored in the row's tag, lets reused rows skip the findViewById lookups.
 */
package com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.bean.MContactMenuBean;

import java.util.List;

public class MContactAdaper extends BaseAdapter<MContactMenuBean> {

	public MContactAdaper(List<MContactMenuBean> listData, BaseActivity context) {
		
		super(listData, context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		
		ViewHolde holde = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.install_jdmcontact_menu_item, null);
			holde = new ViewHolde();
			holde.iconView = (ImageView) convertView.findViewById(R.id.menu_icon_imge);
			holde.nameView = (TextView) convertView.findViewById(R.id.menu_name_tv);
			convertView.setTag(holde);
		}else{
			holde = (ViewHolde) convertView.getTag();
		}
		// Position indexes straight into the list given to the constructor, so row order equals
		// list order.
		MContactMenuBean bean = listData.get(position);
		holde.iconView.setBackgroundResource(bean.getMenuDrawableId());
		holde.nameView.setText(bean.getMenuName());
		return convertView;
	}
	
	class ViewHolde{
		ImageView iconView;
		TextView nameView;
	}

}
