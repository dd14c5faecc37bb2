/*
 * Shows employees in a RecyclerView, one row per Employee with a 1-based index, name and id
 * number, and lets the user delete a row after confirming in a dialog. Rows are inflated in
 * createEmployeeViewHolder and filled by EmployeeVH.bind, which keeps the row's position. A click
 * on the delete icon passes that position to deleteEmployee. Confirming removes the entry from the
 * list and redraws every row, so the indices renumber.
 */
package com.jd.mrd.jdhelp.deliverylabour.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.deliverylabour.R;
import com.jd.mrd.jdhelp.deliverylabour.bean.Employee;
import com.jd.mrd.jdhelp.deliverylabour.dialog.LabourCommitOperationDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 派工单员工信息
 *
 */

public class EmployeeAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent in createEmployeeViewHolder, so it is set only after a row has been
     * created; deleteEmployee needs it to build the dialog.
     */
    private Context context;

    private List<Employee> employees = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((EmployeeVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createEmployeeViewHolder(parent, viewType);
    }

    public EmployeeVH createEmployeeViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.labour_item_employee, parent, false);
        EmployeeVH vh = new EmployeeVH(view);
        return vh;
    }

    public void bindViewHolder(EmployeeVH holder, int position) {
        holder.bind(position, employees.get(position));
    }


    @Override
    public int getItemCount() {
        return employees.size();
    }

    /**
     * Keeps the caller's list object itself, so a deletion here also changes the caller's list.
     * Nothing is redrawn by this call, and a null list would make getItemCount throw.
     */
    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
    }


    /**
     * 删除员工信息
     *
     * @param position 当前行
     */
    private void deleteEmployee(final int position) {
        new LabourCommitOperationDialog.Builder(context)
                .setMessage("确认删除该员工信息？")
                .setCancelButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setSubmitButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removes by the position saved at bind time. notifyDataSetChanged then
                        // rebinds all rows, so each holder's position and shown index stay in step
                        // with the list; for example, rows 1, 2, 3 become 1, 2 after deleting the
                        // second.
                        employees.remove(position);
                        notifyDataSetChanged();
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    class EmployeeVH extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView indexText;

        TextView nameText;

        TextView cardIdText;

        ImageView deleteButton;

        /**
         * Position from the last bind, read by onClick; it stays current because each deletion
         * redraws the whole list.
         */
        int position;


        EmployeeVH(View itemView) {
            super(itemView);
            indexText       = (TextView) itemView.findViewById(R.id.emp_item_index_tv);
            nameText        = (TextView) itemView.findViewById(R.id.emp_item_name_tv);
            cardIdText      = (TextView) itemView.findViewById(R.id.emp_item_card_id_tv);
            deleteButton    = (ImageView) itemView.findViewById(R.id.emp_item_del_iv);
            deleteButton.setOnClickListener(this);
        }

        void bind(int pos, Employee employee) {
            this.position = pos;
            // Numbering shown to the user starts at 1, so position 0 displays as 1.
            indexText.setText(String.valueOf(pos + 1));
            nameText.setText(employee.getUserName());
            cardIdText.setText(employee.getIdNo());
        }

        @Override
        public void onClick(View v) {
            deleteEmployee(position);
        }
    }
}
