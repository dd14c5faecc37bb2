/*
 * Shows the detail lines of one work item, lets the user type a received count for each line, and
 * submits the edited lines. The work item code arrives in the start intent, and the presenter
 * loads the lines for it. The presenter then calls showWorkItemDetails, which builds the adapter
 * and fills the totals. Each row's text watcher writes the typed count into both the adapter item
 * and workItems at the row's position, then calls updateTotals. updateTotals rewrites the two
 * total labels and shows exactly one of the commit and commit-back layouts.
 */
package com.jd.mrd.jdhelp.deliveryfleet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseRecyclerAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseViewHolder;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskLoadingTransferDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.WorkItemDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter.TaskLoadingTransferDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 装货交接明细页面
 */
public class LoadingTransferDetailActivity extends BaseActivity implements TaskLoadingTransferDetailIContract.IUView {

    RecyclerView recyclerView;
    TextView receivableView, paidInView;
    LinearLayout commitLayout, commitBackLayout;
    private LoadingTransferDetailActivity.DetailAdapter adapter;
    TaskLoadingTransferDetailPresenter presenter;
    String workItemCode;
    private List<WorkItemDetailDto> workItems = new ArrayList<>();
    /**
     * Rebuilt from every item by updateTotals; the commit handler compares the two sums before it
     * submits.
     */
    int totalCount = 0, totalRealCount = 0;

    /**
     * The extra key must match the key that initView reads.
     */
    public static void start(Activity activity, String workItemCode) {
        Intent intent = new Intent(activity, LoadingTransferDetailActivity.class);
        intent.putExtra("workItemCode", workItemCode);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_transfer_detail);
        // The presenter must exist before initView runs, because initView already asks it to load
        // the details.
        presenter = new TaskLoadingTransferDetailPresenter(this, this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        workItemCode = getIntent().getStringExtra("workItemCode");
        setBackBtn();
        setBarTitel("装货明细交接");
        recyclerView = (RecyclerView) findViewById(R.id.transfer_detail_recycler_view);
        receivableView = (TextView) findViewById(R.id.tv_receivable);
        paidInView = (TextView) findViewById(R.id.tv_paidin);
        commitLayout = (LinearLayout) findViewById(R.id.ll_commit_loading_trans_detail);
        commitBackLayout = (LinearLayout) findViewById(R.id.ll_commit_loading_trans_detail_back);
        // With an empty code nothing is loaded, so workItems stays empty and a commit tap sends
        // nothing.
        if (!TextUtils.isEmpty(workItemCode)) {
            presenter.loadWorkItemDetail(this, workItemCode);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the sums only. Rows 5/3 and 2/4 (received/expected) give 7 and 7 and pass
                // here, but the first row is over its own expected count, so updateTotals has
                // already swapped in the commit-back layout.
                if (totalCount < totalRealCount) {
                    showMessage("实收数量不应超过应收数量!");
                    return;
                }
                // Submits the list the watchers edited in place, and only when it holds at least
                // one line.
                if (workItems != null && workItems.size() > 0)

                    presenter.saveWorkItemDetailBillCount(LoadingTransferDetailActivity.this, workItemCode, workItems);

            }
        });
    }

    @Override
    public void showWorkItemDetails(List<WorkItemDetailDto> workItems) {
        // The watchers later write into this same list by adapter position, so it has to stay
        // aligned with the adapter's data.
        this.workItems = workItems;
        adapter = new LoadingTransferDetailActivity.DetailAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setDataList(this.workItems);
        // Running the totals right away lets the labels and the commit layout reflect the loaded
        // counts before any edit.
        updateTotals(this.workItems);
    }


    @Override
    public void showError(String errorMsg) {
        // A load or save error shows a toast and closes the screen.
        showMessage(errorMsg);
        finish();
    }


    public synchronized void updateTotals(List<WorkItemDetailDto> workItems) {
        totalCount = 0;
        totalRealCount = 0;
        boolean isChecked = true;
        for (WorkItemDetailDto detailDto : workItems) {
            // 未填写实收数量时按 0 计算
            int realCount = detailDto.getRealBillCount() != null ? detailDto.getRealBillCount() : 0;
            totalCount += detailDto.getBillCount();
            totalRealCount += realCount;
            if (realCount > detailDto.getBillCount()) {
                isChecked = false;
            }
        }

        // The empty-string concatenation makes these calls use setText(CharSequence); the int
        // overload would be read as a resource id.
        receivableView.setText(totalCount + "");
        paidInView.setText(totalRealCount + "");
        boolean canCommit = isChecked;
        if (canCommit) {
            commitLayout.setVisibility(View.VISIBLE);
            commitBackLayout.setVisibility(View.GONE);
        } else {
            commitLayout.setVisibility(View.GONE);
            commitBackLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }


    /**
     * Reads the field, so it always works on the list installed by the last showWorkItemDetails.
     */
    private void refreshTotals() {

        updateTotals(workItems);
    }


    private class DetailAdapter extends BaseRecyclerAdapter<WorkItemDetailDto> {


        public DetailAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<WorkItemDetailDto> createItemViewHolder(ViewGroup viewGroup, int viewType) {

            // Every row uses the same layout, whatever the view type.
            return new DetailViewHolder(viewGroup, R.layout.item_loading_transfer_detail);
        }

        class DetailViewHolder extends BaseViewHolder {
            TextView billNameView, purchaseCodeView, billCountView;
            EditText realCountEdit;

            {
                billNameView = (TextView) itemView.findViewById(R.id.tv_trans_name);
                purchaseCodeView = (TextView) itemView.findViewById(R.id.tv_trans_order_id);
                billCountView = (TextView) itemView.findViewById(R.id.tv_receivable);
                realCountEdit = (EditText) itemView.findViewById(R.id.et_paidin);
            }

            public DetailViewHolder(ViewGroup itemView, int intId) {
                super(itemView, intId);

                // Each holder gets one watcher for its whole life, and the watcher looks up its
                // row by getAdapterPosition on every change. A recycled holder therefore writes to
                // whichever line it currently shows.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            // Clearing the field counts as 0 received, not as a missing value.
                            if (TextUtils.isEmpty(s.toString().trim())) {
                                DetailAdapter.this.getItem(getAdapterPosition()).setRealBillCount(0);
                                workItems.get(getAdapterPosition()).setRealBillCount(0);
                                refreshTotals();
                            } else {
                                // An over-limit count only triggers a warning toast and is still
                                // stored. updateTotals then hides the commit layout.
                                if (Integer.parseInt(s.toString()) > DetailAdapter.this.getItem(getAdapterPosition()).getBillCount()) {
                                    toast("实收数量不能大于应收数量", Toast.LENGTH_SHORT);
                                }
                                // Non-numeric or int-overflowing text makes parseInt throw before
                                // either setter runs, and the empty catch keeps the previous
                                // count.
                                DetailAdapter.this.getItem(getAdapterPosition()).setRealBillCount(TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString()));
                                workItems.get(getAdapterPosition()).setRealBillCount(TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString()));
                                refreshTotals();
                            }

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                realCountEdit.addTextChangedListener(textWatcher);
            }

            /**
             * setText on the EditText fires the watcher attached in the constructor. Binding
             * therefore writes the shown value back into both lists and recomputes the totals; a
             * null received count becomes a stored 0.
             */
            public void bind(WorkItemDetailDto model) {
                billNameView.setText(model.getBillName());
                purchaseCodeView.setText(model.getPurchaseBillCode());
                billCountView.setText(model.getBillCount().toString());
                if (model.getRealBillCount() != null) {
                    realCountEdit.setText(model.getRealBillCount().toString());
                } else {
                    realCountEdit.setText("0");
                }
                realCountEdit.setTag(getAdapterPosition());
                realCountEdit.clearFocus();
            }

            @Override
            public void setData(Object data) {
                this.bind((WorkItemDetailDto) data);
            }
        }
    }

    /**
     * Nothing to register; the commit listener is set in initData.
     */
    @Override
    public void setListener() {

    }
}
