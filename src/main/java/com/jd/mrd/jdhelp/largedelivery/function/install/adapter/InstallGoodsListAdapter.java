/*
 * Binds each PS_OrderDetail to a row showing product code, name and a radio-style marker, and
 * tracks one selected row among the items not yet installed. A non-zero install type marks an item
 * as done. Its row then shows the completion text, plus the machine code when machineHidden is
 * false and the type is 1. updateSelection repaints on-screen rows directly, so a tap needs no
 * full refresh. getItemView reads selectedPosition, so rows that scroll back into view draw the
 * same state.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;

import java.util.List;

public class InstallGoodsListAdapter extends BaseAdapter<PS_OrderDetail> {

    /**
     * 记录选中的位置
     */
    private int selectedPosition = -1;

    /**
     * 在商品范围内，是否隐藏机器编码的行
     */
    private boolean machineHidden;

    /**
     * Leaves machineHidden false, so installed items of type 1 show their machine code.
     */
    public InstallGoodsListAdapter(List<PS_OrderDetail> list, BaseActivity baseActivity) {
        super(list, baseActivity);
    }


    public InstallGoodsListAdapter(List<PS_OrderDetail> list,boolean machineHidden, BaseActivity baseActivity) {
        super(list, baseActivity);
        this.machineHidden = machineHidden;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does nothing when the tapped row is already selected or already installed. getChildAt takes
     * an index among the attached children, so the first visible position is subtracted: with rows
     * 5 to 12 on screen, position 7 is child 2. selectedPosition changes only when the new
     * position is on screen. An old selection that has scrolled off is not repainted here;
     * getItemView redraws it from selectedPosition.
     */
    public void updateSelection(ListView parent, int position) {
        if (position == selectedPosition) {
            return;
        }
        // 如果点击的是已完成的安装项，不进行操作
        if (dataList.get(position).getTypeInstall() != 0) {
            return;
        }

        int visiblePosition = parent.getFirstVisiblePosition();
        int lastVisiblePosition = parent.getLastVisiblePosition();

        if (selectedPosition >= visiblePosition && selectedPosition <= lastVisiblePosition) {
            // 取消选中
            View oldSelectedView = parent.getChildAt(selectedPosition - visiblePosition);
            ViewHold viewHold1 = (ViewHold) oldSelectedView.getTag();
            viewHold1.rbGoods.setButtonDrawable(R.drawable.largedelivery_radio_default);
        }
        if (position >= visiblePosition && position <= lastVisiblePosition) {
            // 选中
            View currentSelectedView = parent.getChildAt(position - visiblePosition);
            ViewHold viewHold2 = (ViewHold) currentSelectedView.getTag();
            viewHold2.rbGoods.setButtonDrawable(R.drawable.largedelivery_radio_checked);
            selectedPosition = position;
        }

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHold viewHold = null;
        // Reuses convertView and the ViewHold cached in its tag, so findViewById runs only for
        // freshly inflated rows.
        if (convertView == null) {
            viewHold = new ViewHold();
            view = LayoutInflater.from(activity).inflate(R.layout.largedelivery_layout_install_item, null);
            viewHold.tvGoodsCode = (TextView) view.findViewById(R.id.tv_goods_code);
            viewHold.llGoodsDone = (LinearLayout) view.findViewById(R.id.ll_goods_done);
            viewHold.tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            viewHold.rbGoods = (RadioButton) view.findViewById(R.id.rb_goods);
            viewHold.tvMachineCode = (TextView) view.findViewById(R.id.tv_machine_code);
            viewHold.tvGoodsDone = (TextView) view.findViewById(R.id.tv_goods_done);
            viewHold.llMachine = (LinearLayout) view.findViewById(R.id.ll_machine);
            view.setTag(viewHold);
        } else {
            view = convertView;
            viewHold = (ViewHold) view.getTag();
        }

        PS_OrderDetail orderDetail = dataList.get(position);
        viewHold.tvGoodsCode.setText(orderDetail.getProductId());
        viewHold.tvGoodsName.setText(orderDetail.getProductName());

        // determine if the product has been installed
        if (orderDetail.getTypeInstall() != 0) {
            viewHold.llGoodsDone.setVisibility(View.VISIBLE);
            viewHold.rbGoods.setButtonDrawable(R.drawable.largedelivery_radio_done);
            viewHold.tvGoodsDone.setText(orderDetail.getContentInstall());
            // machineHidden takes precedence over the install type and hides the machine row for
            // every installed item.
            if(machineHidden){
                viewHold.llMachine.setVisibility(View.GONE);
            }else{
                // Only type 1 shows a machine code; other non-zero types hide the row, which also
                // clears a machine row left visible in a recycled view.
                if (1 == orderDetail.getTypeInstall()) {
                    viewHold.llMachine.setVisibility(View.VISIBLE);
                    viewHold.tvMachineCode.setText(orderDetail.getMachineId());
                } else {
                    viewHold.llMachine.setVisibility(View.GONE);
                }
            }

        } else {// product has not been installed yet
            // Both drawables are set explicitly because a recycled view may still show the done or
            // checked state of another item.
            if (selectedPosition == position) {
                viewHold.rbGoods.setButtonDrawable(R.drawable.largedelivery_radio_checked);
            } else {
                viewHold.rbGoods.setButtonDrawable(R.drawable.largedelivery_radio_default);
            }
            viewHold.llGoodsDone.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Stored as each row's tag, so recycled rows skip view lookups and updateSelection can reach
     * the radio button of an on-screen row.
     */
    class ViewHold {
        TextView tvGoodsCode;
        LinearLayout llGoodsDone;
        TextView tvGoodsName;
        RadioButton rbGoods;
        TextView tvMachineCode;
        TextView tvGoodsDone;
        LinearLayout llMachine;
    }

}
