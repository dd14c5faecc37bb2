/*
 * Information dialog showing an optional title and one line per goods item, with a single button
 * that logs an event and closes it. initViews fills the layout from the title and item list passed
 * to the constructor.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.GoodsInfo;
import com.talrinor.payment.quanotor.widget.CPButton;

import java.util.List;

public class TipDialog2 extends CustomLayoutDialog {

    // 自定义标题
    private String tipTitle = null;
    // 支付信息
    private List<GoodsInfo> items = null;

    public TipDialog2(Context context, String tipTitle, List<GoodsInfo> items) {
        super(context);
        this.tipTitle = tipTitle;
        this.items = items;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jdpay_info_tip_dialog;
    }

    @Override
    protected void initViews() {
        // Width and height wrap the content instead of following the theme's size.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, // width
                WindowManager.LayoutParams.WRAP_CONTENT // height
        );
        // The title view is made visible only for non-empty text; otherwise it keeps the layout's
        // default visibility.
        if (!TextUtils.isEmpty(tipTitle)) {
            TextView txtTitle = (TextView) findViewById(R.id.txt_title_tip);
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(tipTitle);
        }

        // Each item becomes label:desc, joined by newlines with none after the last, so two items
        // A/1 and B/2 give "A:1\nB:2". A null or empty list leaves the order text view untouched.
        if (items != null && items.size() > 0) {
            StringBuffer tipSb = new StringBuffer();
            for (int i = 0; i < items.size(); i++) {
                if (i == items.size() - 1) {
                    tipSb.append(items.get(i).label).append(":").append(items.get(i).desc);
                } else {
                    tipSb.append(items.get(i).label).append(":").append(items.get(i).desc).append("\n");
                }
            }
            TextView txtOrderTip = (TextView) findViewById(R.id.txt_order_tip);
            txtOrderTip.setVisibility(View.VISIBLE);
            txtOrderTip.setText(tipSb.toString());
        }

        CPButton okButton = (CPButton) findViewById(R.id.jdpay_tip_dialog_ok);
        okButton.setTextColor(getContext().getResources().getColor(R.color.common_main_color));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event key is logged before the dialog closes, on every press.
                JDPayBury.onEvent("ORDER_DETAIL1");// 埋点 订单详情

                dismiss();

            }
        });
    }
}
