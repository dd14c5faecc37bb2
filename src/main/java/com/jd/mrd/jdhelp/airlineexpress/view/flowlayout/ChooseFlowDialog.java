/*
 * Shows a grid of dictionary items under a title; tapping one marks it as the only checked item,
 * reports it to the listener and closes the dialog. Title and items can be set before the dialog
 * is first shown: the setters keep them in fields that onCreate applies, and push them to the
 * views directly once those exist. The cancel view only dismisses, without reporting anything.
 */
package com.jd.mrd.jdhelp.airlineexpress.view.flowlayout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.adapter.ChooseListAdapter;
import com.jd.mrd.jdhelp.airlineexpress.bean.BasicDictDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 字典项选择框：标题加宫格排列的选项，点选一项后标为选中、通知监听并关闭
 */
public class ChooseFlowDialog extends Dialog {

    private TextView titleView;

    private ChooseListAdapter adapter;

    private String title = "";

    private List<BasicDictDto> dictList = new ArrayList<>();

    private OnReturnItemBeanListener listener;

    public ChooseFlowDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.airlineexpress_dialog_choose_flow);
        titleView = (TextView) findViewById(R.id.tv_choose_title);
        titleView.setText(title);
        GridView gridView = (GridView) findViewById(R.id.gv_choose);
        adapter = new ChooseListAdapter(getContext());
        adapter.setItems(dictList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BasicDictDto selected = adapter.getItem(position);
                for (BasicDictDto dict : adapter.getItems()) {
                    // Compared by reference, so exactly one item ends up checked; the flag is set
                    // on the item objects themselves, which are the caller's objects because
                    // setDictList copies only the list.
                    dict.setCheck(dict == selected);
                }
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onDictSelected(selected);
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_choose_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDialogTitle(String title) {
        this.title = title == null ? "" : title;
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }

    public void setTitleText(String title) {
        setDialogTitle(title);
    }

    /**
     * 替换选项，null 视为空
     */
    public void setDictList(List<BasicDictDto> list) {
        // A copy of the list is kept, so later changes to the caller's list don't reach the grid;
        // the items inside are still shared.
        dictList = list == null ? new ArrayList<BasicDictDto>() : new ArrayList<>(list);
        if (adapter != null) {
            adapter.setItems(dictList);
        }
    }

    public void setDataList(List<BasicDictDto> list) {
        setDictList(list);
    }

    public void setOnReturnItemBeanListener(OnReturnItemBeanListener listener) {
        this.listener = listener;
    }

    /**
     * Each default method forwards to the other, so an implementation overrides one of them.
     */
    public interface OnReturnItemBeanListener {
        default void onDictSelected(BasicDictDto dict) {
            onReturnDictItem(dict);
        }

        default void onReturnDictItem(BasicDictDto dict) {
            onDictSelected(dict);
        }
    }
}
