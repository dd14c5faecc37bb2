/*
 * Dialog that shows a begin-node name and an end-node name as two tappable rows. Each tap goes to
 * the listener registered for that node. Callers fill a Builder and call create(), which inflates
 * the layout, wires both rows and sizes the window to 75% of the screen width.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

public class SelectDestinationDialog extends Dialog {


    public SelectDestinationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {
        private Context context;
        private String beginNodeName;
        private String endNodeName;
        /**
         * Because Dialog implements DialogInterface, this OnClickListener is
         * DialogInterface.OnClickListener, and it receives the dialog on each tap.
         */
        private OnClickListener beginListener;
        private OnClickListener endListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBeginNode(String text, OnClickListener listener) {
            this.beginNodeName = text;
            this.beginListener = listener;
            return this;
        }

        public Builder setEndNode(String text, OnClickListener listener) {
            this.endNodeName = text;
            this.endListener = listener;
            return this;
        }

        /**
         * Unlike CommitOperationDialog, both rows are always shown and always wired. Both
         * listeners must therefore be set before the user taps a row. A null name makes the
         * TextView empty.
         */
        public SelectDestinationDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SelectDestinationDialog dialog = new SelectDestinationDialog(context, R.style.fleetCustomDialogStyle);
            View layout = inflater.inflate(R.layout.delivery_select_destination_dialog_layout, null);
            ((TextView) layout.findViewById(R.id.tv_begin_node_name)).setText(beginNodeName);
            layout.findViewById(R.id.tv_begin_node_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The 'which' argument is the row's view id, not a BUTTON_* constant. A shared
                    // listener can compare it with R.id.tv_begin_node_name or
                    // R.id.tv_end_node_name to see which row was tapped.
                    beginListener.onClick(dialog, R.id.tv_begin_node_name);
                }
            });
            ((TextView) layout.findViewById(R.id.tv_end_node_name)).setText(endNodeName);
            layout.findViewById(R.id.tv_end_node_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the end row's id as 'which'. As with the begin row, the dialog stays
                    // open unless the listener dismisses it.
                    endListener.onClick(dialog, R.id.tv_end_node_name);
                }
            });
            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Uses the same 75% width rule as CommitOperationDialog, for example 810 px on a
            // 1080-pixel-wide screen.
            int dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
            lp.width = dialogWidth;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            return dialog;
        }
    }
}
