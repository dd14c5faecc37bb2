/*
 * Lists the bills of one carriage plan and filters them by a bill code that is typed in or
 * scanned. showPlan deep-copies each incoming plan into originalPlan, so the search action and the
 * delete button can redraw from it. It builds a new adapter from either the whole plan or a copy
 * cut down to the matching bill. A scan only fills the search box and searchNo; the list is
 * redrawn by the next search action, clear, or plan pushed in from the activity.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.device.SoftInputUtils;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.BillInCarriagePlanListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeepCopyUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;
import com.jd.mrd.jdhelp.deliveryfleet.view.EditTextWithDel;
import com.jd.mrd.scan.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class CarriagePlanDetailFragment extends Fragment implements EditTextWithDel.DeleteButtonListener {

    private RecyclerView recyclerView;

    /**
     * Set in onAttach and used as the Context for the adapter, layout manager, toasts, keyboard
     * hiding and the scan Intent.
     */
    protected Activity activity;

    private EditTextWithDel searchEdit;

    private ImageView scanImage; //扫描按钮

    /**
     * Null or empty means no filter; otherwise it is compared for exact equality with each bill's
     * code.
     */
    private String searchNo;  //输入框中搜索的单号

    CarriagePlanDto filteredPlan = new CarriagePlanDto();  //过滤后的计划 显示时使用
    /**
     * A full copy of the last plan received, kept so that a new search filters from all bills
     * again rather than from an already filtered list.
     */
    CarriagePlanDto originalPlan = new CarriagePlanDto();  //原始的计划


    /**
     * Request code matched in onActivityResult to pick out the scan result.
     */
    private final int scanRequestCode = 107;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fleet_fragment_recyclerview, container, false);
        searchEdit = (EditTextWithDel) view.findViewById(R.id.et_search_order_no);
        scanImage = (ImageView) view.findViewById(R.id.iv_scan_order_no);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are bound here, after onCreateView has created the search box and scan button.
        this.bindSearchListeners();
    }

    public void bindSearchListeners() {
        this.searchEdit.setDeleteButtonListener(this);
        this.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //回车
                    // The typed text is trimmed and passed through OrderUtil.removeUnderLine, the
                    // same treatment given to scan results.
                    searchNo = OrderUtil.removeUnderLine(searchEdit.getText().toString().trim());
                    // 如果 searchNo 不为空，则进行搜索
                    showPlan(originalPlan);
                    SoftInputUtils.hideSoftInput(activity);
                }
                // Returning false lets the editor's default action handling run as well.
                return false;
            }
        });

        this.scanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CaptureActivity.class);
                // Started from the fragment so that the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, scanRequestCode);
            }
        });

    }

    /**
     * Copies are taken before anything is stored or filtered, so the caller's plan is not changed
     * and the search paths can pass originalPlan itself back in.
     */
    public void showPlan(CarriagePlanDto carriagePlanDto) {

        // Data can arrive before onCreateView has run. The plan is kept, but nothing is shown
        // then until the next call.
        if (recyclerView == null) {
            originalPlan = (CarriagePlanDto) DeepCopyUtils.deepCopy(carriagePlanDto);
            return;
        }
        // Old rows are cleared, and a new layout manager and adapter are set on every call.
        recyclerView.removeAllViews();
        //创建默认的线性LayoutManager
        BillInCarriagePlanListAdapter adapter;
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);

        filteredPlan = null;
        originalPlan = null;

        filteredPlan = (CarriagePlanDto) DeepCopyUtils.deepCopy(carriagePlanDto);
        originalPlan = (CarriagePlanDto) DeepCopyUtils.deepCopy(carriagePlanDto);

        // 根据给定的单号进行过滤
        if (TextUtils.isEmpty(searchNo)) { //默认情况下 显示全部
            adapter = new BillInCarriagePlanListAdapter(carriagePlanDto, activity);
        } else {
            //如果给定的搜索号块不为空
            if (carriagePlanDto.getOrderInPlanList() != null && carriagePlanDto.getOrderInPlanList().size() > 0) {

                List<BillInCarriagePlanDto> bills = new ArrayList<>();
                List<BillInCarriagePlanDto> orderBills = new ArrayList<>();

                orderBills.addAll(carriagePlanDto.getOrderInPlanList());

                // The loop stops at the first exact match, so at most one bill is shown even if a
                // code repeats: codes A, B, A searched for A give one row.
                for (int i = 0; i < orderBills.size(); i++) {
                    if (orderBills.get(i).getTransbillCode().equals(searchNo)) {
                        bills.add(orderBills.get(i));
                        break;
                    }
                }

                // When nothing matches, the empty list is still installed; a toast is shown and
                // the search text is selected so the next entry replaces it.
                if (bills.size() == 0) {
                    Toast.makeText(activity, "没有查询到相关数据！", Toast.LENGTH_SHORT).show();
                    searchEdit.requestFocus();
                    searchEdit.setSelectAllOnFocus(true);
                    searchEdit.selectAll();
                }

                filteredPlan.setOrderInPlanList(bills);

                adapter = new BillInCarriagePlanListAdapter(filteredPlan, activity);
            } else {
                // A plan without bills is shown unchanged, whatever the search code.
                adapter = new BillInCarriagePlanListAdapter(carriagePlanDto, activity);
            }
        }

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The scanner returns its text in the extras under the key result.
            String scanResult = OrderUtil.removeUnderLine(bundle.getString("result"));
            searchEdit.setText(scanResult);
            // No redraw happens here; the filter applies from the next showPlan call.
            searchNo = scanResult;
        }
    }

    @Override
    public boolean onDeleteButtonDown() {
        // Clearing the box drops the filter and redraws every bill from the saved copy.
        searchNo = "";  //清空搜索单号
        showPlan(originalPlan);
        SoftInputUtils.hideSoftInput(activity);
        return false;
    }
}
