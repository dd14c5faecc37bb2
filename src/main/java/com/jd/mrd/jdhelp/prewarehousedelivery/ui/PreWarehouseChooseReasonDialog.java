/*
 * Bottom sheet for picking exactly one reason from a list. setReasons fills the adapter, and a row
 * tap clears every check flag and sets the tapped one. Confirm reads the first checked reason and
 * passes it, or null, to the OnReturnReasonListener before dismissing. The adapter is created in
 * onCreate, so setReasons and getCheckedReason work only after the dialog has been shown. The
 * selection lives in the OrderRelatedReason objects themselves.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.adapter.JDDeliveryChooseReasonAdapter;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.OrderRelatedReason;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择未妥投原因的对话框
 */
public class PreWarehouseChooseReasonDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView titleTextView;
    private ListView reasonListView;
    private ImageView deleteImage;
    private Button confirmButton;
    private JDDeliveryChooseReasonAdapter adapter;
    /**
     * Holds a copy of the last list given to setReasons; the adapter is handed the caller's list
     * instead, so check flags are written into the caller's objects.
     */
    private List<OrderRelatedReason> reasons = new ArrayList<>();
    private OnReturnReasonListener listener;
    public PreWarehouseChooseReasonDialog(@NonNull Context context) {
        super(context, R.style.jddelivery_DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prewarehouse_dialog_choose_reason);
        // Only the close icon or the confirm button can end the dialog.
        setCancelable(false);
        setupWindow();
        initViews();
    }

    private void setupWindow(){
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the window to the full screen width in pixels before anchoring it to the
        // bottom.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
    }

    private void initViews(){
        titleTextView = (TextView) findViewById(R.id.dialog_choose_reason_title_tv);
        reasonListView = (ListView) findViewById(R.id.dialog_choose_reason_reasonList_rev);
        deleteImage = (ImageView) findViewById(R.id.dialog_choose_reason_delete_iv);
        confirmButton = (Button) findViewById(R.id.dialog_choose_reason_confirm_btn);
        adapter = new JDDeliveryChooseReasonAdapter(context);
        reasonListView.setAdapter(adapter);
        confirmButton.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 原因只能单选
                if (adapter.getList() != null && !adapter.getList().isEmpty()){
                    // Clearing every flag first keeps at most one reason checked; with a null or
                    // empty list the tap is ignored.
                    for (OrderRelatedReason reason : adapter.getList()) {
                        reason.setCheck(false);
                    }
                    adapter.getItem(position).setCheck(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 设置原因
     *
     * @param reasons
     */
    public void setReasons(List<OrderRelatedReason> reasons){
        this.reasons.clear();
        // A null list throws here; an empty list empties the view.
        this.reasons.addAll(reasons);

        adapter.setList(reasons);
        adapter.notifyDataSetChanged();
    }

    public void setTitleText(String titleText){
        // Before onCreate the view does not exist yet, so a title set then is dropped silently.
        if (titleTextView != null){
            titleTextView.setText(titleText);
        }
    }
    /**
     * 获取被选中的原因
     */
    public OrderRelatedReason getCheckedReason(){
        // Scans in list order and returns the first checked reason; with nothing checked, or no
        // list, it returns null.
        if (adapter.getList() != null && !adapter.getList().isEmpty()){
            for (int i = 0; i< adapter.getCount(); i++) {
                if (adapter.getItem(i).isCheck()){
                    return adapter.getItem(i);
                }
            }
        }
        return null;
    }
    @Override
    public void onClick(View v) {
        if (v == confirmButton){
            // The listener must be set before confirm is tapped and must accept null when no row
            // was chosen; the dialog closes either way.
            getListener().onReasonSelected(getCheckedReason());
            dismiss();
        } else if (v == deleteImage){
            // The close icon dismisses without calling the listener.
            dismiss();
        }
    }

    public OnReturnReasonListener getListener() {
        return listener;
    }

    public void setListener(OnReturnReasonListener listener) {
        this.listener = listener;
    }

    public interface OnReturnReasonListener {
        void onReasonSelected(OrderRelatedReason checkedReason);
    }
}
