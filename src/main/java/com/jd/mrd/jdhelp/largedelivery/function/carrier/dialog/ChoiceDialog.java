/*
 * Builds a full-screen dialog that lists choices and tracks which are picked, in single or multi
 * mode. The Builder holds the choices and listeners. create() inflates the layout and wires the
 * cancel text and a ChoiceAdapter whose row taps update the selected flags, refresh the list and,
 * when a single-choice listener is set, report the tapped entity to it. Selection is stored on the
 * entity objects themselves, which the caller also holds.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDialog extends Dialog {
    public ChoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder<T extends ChoiceEntity> {
        private Context context;
        /**
         * The list is the Builder's own, but it holds the caller's entity objects, so selected
         * flags written here change the caller's items too.
         */
        private List<T> choices = new ArrayList<>();
        private Resources resources;
        private String title;
        private ChoiceAdapter adapter;

        /**
         * False means taps toggle rows independently; only setSingleListener sets it to true.
         */
        private boolean singleChoice;

        private JDDialogInferface.ISingleBtnListener<T> singleListener;
        private JDDialogInferface.IMultiBtnListener<List<T>> multiListener;

        private TextView cancelButton;
        private RecyclerView recyclerView;

        public Builder(Context context) {
            this.context = context;
            resources = context.getResources();
        }

        public Builder setChoices(@Nullable List<T> list) {
            // Replaces any earlier choices; null or empty input leaves the list empty.
            if (!choices.isEmpty()) {
                choices.clear();
            }

            if (list == null || list.isEmpty()) {
                return this;
            }
            choices.addAll(list);
            return this;
        }

        public Builder setSingleListener(JDDialogInferface.ISingleBtnListener<T> listener) {
            singleListener = listener;
            singleChoice = true;
            return this;
        }

        public ChoiceDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final ChoiceDialog dialog = new ChoiceDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.largedelivery_dialog_choice, null);
            dialog.setContentView(layout);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);

            cancelButton = (TextView) layout.findViewById(R.id.tv_dialog_cancle);
            // Without a title, the cancel text keeps the layout's own label.
            if (!TextUtils.isEmpty(title)) {
                cancelButton.setText(title);
            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only notifies the listeners; the dialog is not dismissed here.
                    if (multiListener != null) {
                        multiListener.onCancel(dialog);
                    }

                    if (singleListener != null) {
                        singleListener.onCancel(dialog);
                    }
                }
            });

            recyclerView = (RecyclerView) layout.findViewById(R.id.recyle_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ChoiceAdapter(context, choices, new IRootViewListener() {
                @Override
                public void onItemClick(int position) {
                    // For example, with three rows and a tap on index 1, single mode leaves only
                    // row 1 selected, while multi mode flips row 1 and leaves rows 0 and 2 as they
                    // were.
                    for (int i = 0; i < choices.size(); i++) {
                        if (!singleChoice) {
                            if (i == position) {
                                if (choices.get(i).selected) {
                                    choices.get(i).selected = false;
                                } else {
                                    choices.get(i).selected = true;
                                }
                            }
                        } else {
                            if (i == position) {
                                choices.get(i).selected = true;
                            } else {
                                choices.get(i).selected = false;
                            }
                        }
                    }
                    // A full refresh recolours every row and rebinds the click handlers.
                    adapter.notifyDataSetChanged();

                    // Reports the tapped entity after its flag is updated, so the listener sees
                    // the new state.
                    if (singleListener != null) {
                        singleListener.onItemSelected(dialog, choices.get(position));
                    }
                }
            });
            recyclerView.setAdapter(adapter);

            return dialog;
        }
    }
}
