/*
 * Single-choice picker shown from the bottom, built through Builder. setData copies the caller's
 * items into the builder's list, and create() inflates the layout, sets the title and wires a
 * ChoiceAdapter over that same list. Tapping a row rewrites isChecked on every item so that only
 * the tapped one is checked. Confirm looks up the checked item and hands it to ISingleBtnListener,
 * and cancel calls the listener's negative method. With a listener set, dismissing is left to the
 * listener; without one, either button simply dismisses.
 */
package com.jd.mrd.bbusinesshalllib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.bbusinesshalllib.IRootViewListener;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.adapter.ChoiceAdapter;
import com.jd.mrd.bbusinesshalllib.bean.ChoiceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表单选对话框：点击一行选中它，点确定回调选中项，点取消回调取消。
 */
public class ChoiceDialog extends Dialog {

    public ChoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Generic over ChoiceEntity so it can read and write isChecked on each item. The builder's
     * choices list backs both the adapter and getChecked.
     */
    public static class Builder<T extends ChoiceEntity> {
        private Context context;
        /**
         * Items keep whatever isChecked value they arrive with, so an item checked beforehand can
         * be confirmed without tapping.
         */
        private List<T> choices = new ArrayList<>();
        private String title;
        private JDDialogInferface.ISingleBtnListener<T> singleListener;
        private ChoiceAdapter<T> adapter;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 替换可选项；选中标记写在调用方的对象上
         */
        public Builder<T> setData(List<T> list) {
            // Clearing first makes repeated calls replace the items rather than add to them; a
            // null list leaves no choices.
            choices.clear();
            if (list != null) {
                choices.addAll(list);
            }
            return this;
        }

        public Builder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder<T> setSingleListener(JDDialogInferface.ISingleBtnListener<T> listener) {
            this.singleListener = listener;
            return this;
        }

        /**
         * Returns the first checked item in list order, or null if none is checked. When several
         * items are checked beforehand, the later ones are ignored until a tap resets the marks.
         */
        private T getChecked() {
            for (T t : choices) {
                if (t.isChecked) {
                    return t;
                }
            }
            return null;
        }

        public ChoiceDialog create() {
            // Full-width, content-height window in the same BottomDialog style that
            // BBusinessBaseDialog uses.
            final ChoiceDialog dialog = new ChoiceDialog(context, R.style.BottomDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.bbusinesshalllib_dialog_choice, null);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            TextView titleText = (TextView) layout.findViewById(R.id.tv_dialog_title);
            // With an empty or null title, the text set in the layout stays.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            layout.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, cancel does not dismiss by itself; the listener
                    // receives the dialog and must dismiss it.
                    if (singleListener != null) {
                        singleListener.negativeButtonClickListener(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            layout.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm requires a selection. When nothing is checked, which includes an
                    // empty list, it shows a toast and keeps the dialog open.
                    T checked = getChecked();
                    if (checked == null) {
                        Toast.makeText(context, "请选择一项", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (singleListener != null) {
                        singleListener.positiveButtonClickListener(dialog, checked);
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recycle_choice_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ChoiceAdapter<T>(context, choices, new IRootViewListener() {
                @Override
                public void ItemOnClickListener(int position) {
                    // Makes the tapped row the only checked item. For example, tapping position 2
                    // in a list of four leaves the marks false, false, true, false.
                    for (int i = 0; i < choices.size(); i++) {
                        choices.get(i).isChecked = i == position;
                    }
                    // Redraws every row, not only the tapped one, so the mark on the previously
                    // checked row disappears too.
                    adapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(adapter);
            return dialog;
        }
    }
}
