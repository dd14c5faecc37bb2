/*
 * Fills one list row per order line from a DbModel, reading product id, name, quantity, open-box
 * code, 69 code and installation code by column name. Two static lookup tables, shared by every
 * instance, turn the open-box and installation codes into display labels. getItemView reuses rows
 * through a ViewHold stored as the view's tag, and rewrites every field on each call so a recycled
 * row carries nothing over from its previous item.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.network_common.xutils.db.table.DbModel;

import java.util.HashMap;
import java.util.List;

public class OrderDetailListAdapter extends BaseAdapter<DbModel> {

    private int selectedPosition = -1;

    /**
     * Static, so one table serves every adapter; its keys are the string codes stored in the
     * checkMachine column.
     */
    public static HashMap<String, String> openBoxTypeNames;
    public static HashMap<String, String> installTypeNames;

    static {

        openBoxTypeNames = new HashMap<String, String>() {
            {
                put("0", "禁止开箱");
                // Code 1 maps to an empty label, so, like any code not in the table, it hides the
                // open-box row.
                put("1", "");
                put("2", "开箱验机");
                put("3", "开箱通电");
            }
        };

        installTypeNames = new HashMap<String, String>() {
            {
                put("1", "不需要安装");
                put("2", "不支持安装");
                put("3", "京东安装");
                put("4", "厂家联系客户安装");
                put("5", "客户联系厂家安装");
            }
        };
    }

    public OrderDetailListAdapter(List<DbModel> list, BaseActivity activity) {
        super(list, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHold hold = null;
        // Only a fresh row is inflated and has its views looked up; a recycled row gets its holder
        // back from the tag set below.
        if (convertView == null) {
            hold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.largedelivery_layout_detail_item, null);
            hold.tvGoodsCode = convertView.findViewById(R.id.tv_goods_code);
            hold.tvGoodsName = convertView.findViewById(R.id.tv_goods_name);
            hold.tvGoodsNum = convertView.findViewById(R.id.tv_goods_num);
            hold.tvGoods69Code = convertView.findViewById(R.id.tv_goods_69);
            hold.tvGoodsInstall = convertView.findViewById(R.id.tv_goods_install);
            hold.tvOpenType = convertView.findViewById(R.id.tv_open_type);
            hold.llOpenType = convertView.findViewById(R.id.ll_open_type);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        DbModel bean = dataList.get(position);

        hold.tvGoodsCode.setText(bean.getString("productId"));
        hold.tvGoodsName.setText(bean.getString("productName"));
        // Appending an empty string makes a String, so a quantity of 3 shows as "3" rather than
        // being read as a resource id.
        hold.tvGoodsNum.setText(bean.getInt("quantity") + "");
        String openName = openBoxTypeNames.get(bean.getString("checkMachine"));
        // Both branches set visibility because a recycled row may still be hidden or shown from
        // the item it showed before.
        if( TextUtils.isEmpty(openName)){
            hold.llOpenType.setVisibility(View.GONE);
        }else{
            hold.tvOpenType.setText(openName);
            hold.llOpenType.setVisibility(View.VISIBLE);
        }
        String code69 = bean.getString("Code69");
        // An empty code and the value "0" both display as blank.
        if (TextUtils.isEmpty(code69) || "0".equals(code69)) {
            code69 = "";
        }

        hold.tvGoods69Code.setText(code69);
        // A code missing from installTypeNames yields null here.
        hold.tvGoodsInstall.setText(installTypeNames.get(bean.getString("InstallationType")));

        return convertView;
    }

    class ViewHold {
        TextView tvGoodsCode;
        TextView tvGoodsName;
        TextView tvGoodsNum;
        TextView tvGoods69Code;
        TextView tvGoodsInstall;
        TextView tvOpenType;
        LinearLayout llOpenType;
    }
}
