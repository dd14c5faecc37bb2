/*
 * Shows a dialog with a running count of fetched delivery tasks and a cancel button whose click
 * goes to the listener passed in at construction. onCreate sets the layout, finds the two views,
 * then attaches that listener. addOrderCount and showStopping both use views found in initViews,
 * so they must not be called before the dialog has been created. The count builds up across
 * addOrderCount calls and is cleared only when the dialog is dismissed.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;

public class DeliveryCancelDialog extends Dialog {
    /**
     * Format with a single %d slot, which is filled with the accumulated total, not the latest
     * delta.
     */
    private String orderCountFormat = "已获取到待配送任务 %d 单";
    private TextView orderCountText;
    private Button cancelButton;
    private int orderCount;
    private View.OnClickListener cancelListener;

    public DeliveryCancelDialog(@NonNull Context context, @StyleRes int themeResId, View.OnClickListener cancelListener) {
        super(context, themeResId);
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        restoreState(savedInstanceState);
        setListeners();
    }

    protected void initViews() {
        orderCountText = (TextView) findViewById(R.id.tv_order_count);
        cancelButton = (Button) findViewById(R.id.bt_delivery_cancle);
    }

    /**
     * Empty hook that runs between view lookup and listener setup; a subclass may override it to
     * reapply saved state.
     */
    protected void restoreState(Bundle savedInstanceState) {

    }

    protected void setListeners() {
        cancelButton.setOnClickListener(cancelListener);
    }

    public int getLayoutId() {
        return R.layout.largedelivery_dialog_delivery_cancel_layout;
    }

    /**
     * Adds a delta rather than setting a total. For example, calls with 3 and then 2 show 5.
     */
    public void addOrderCount(int orderCount) {
        this.orderCount += orderCount;
        String format = String.format(orderCountFormat, this.orderCount);
        orderCountText.setText(format);
    }

    public void showStopping() {
        // Greys the button background and swaps the count text for a stopping message. The cancel
        // listener stays attached.
        cancelButton.setBackgroundResource(R.drawable.largedelivery_grey_bottom_dialog_shape);
        orderCountText.setText("正在停止获取配送任务…");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Because the count is reset here, the next time the dialog is shown it counts from zero.
        // The text view keeps its old string until addOrderCount runs again.
        orderCount = 0;
    }
}
