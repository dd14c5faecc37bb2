/*
 * Shows the packages of one bill as a vertical list. onCreateView inflates the layout and keeps
 * the RecyclerView it contains. showPackages then fills that list from a BillInCarriagePlanDto, so
 * it can only run after the view has been created.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.PackageInBillAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;

public class OrderInCarriagePlanDetailFragment extends Fragment {


    private RecyclerView recyclerView;

    public OrderInCarriagePlanDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fleet_fragment_detail_recyclerview, container, false);
        // This reference is what showPackages works on. It stays null until onCreateView has run.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        return view;
    }

    /**
     * Every call builds a new layout manager and a new adapter, which replace whatever list was
     * shown before. Both use getActivity() as their context.
     */
    public void showPackages(BillInCarriagePlanDto billInCarriagePlanDto){
        recyclerView.removeAllViews();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PackageInBillAdapter packageInBillAdapter = new PackageInBillAdapter(billInCarriagePlanDto, getActivity());
        recyclerView.setAdapter(packageInBillAdapter);
    }
}
