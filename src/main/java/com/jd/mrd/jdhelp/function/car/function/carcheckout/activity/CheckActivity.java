/*
 * Shows a vehicle-check list built from in-memory nodes: two cars, each with two categories of
 * five items. Launch extras set the title and whether the screen is in car-check mode. That mode
 * shows the confirm button and is handed to the list adapter. onCreate must look up the views
 * before setListeners and initData, since both use confirmButton.
 */
package com.jd.mrd.jdhelp.function.car.function.carcheckout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.function.carcheckout.adapter.CheckListAdapter;
import com.jd.mrd.jdhelp.function.car.model.CarRouteNode;

import java.util.ArrayList;
import java.util.Collections;

public class CheckActivity extends BaseActivity{


    private ListView listView;
    private CheckListAdapter adapter;
    private Button confirmButton;
    /**
     * Stays false unless the "ischeckcar" extra is present and true.
     */
    boolean isCheckCar;


    /**
     * 构造车、类别、项目三级的检查数据，层级：0 车，1 类别，2 项目
     */
    private ArrayList<CarRouteNode> buildCarList() {
        ArrayList<CarRouteNode> list = new ArrayList<>();
         int seqnum = 0;
        CarRouteNode carNode;
        CarRouteNode typeNode;
        CarRouteNode categoryNode;

        // Nodes are numbered depth-first by one shared counter, but each node is appended after
        // its children, so the raw list runs items, category, and finally car. With 2 × (1 + 2 ×
        // (1 + 5)) the list holds 26 nodes with sequences 1 to 26. For example, car 0 = 1, its
        // category 0 = 2 with items 3 to 7, category 1 = 8, and car 1 = 14.
        for (int gIndex = 0; gIndex < 2; gIndex++) {
            //创建车节点
            carNode = new CarRouteNode();
            carNode.carIndex = gIndex;
            // Index -1 marks a level the node does not have: cars have no category or item, and
            // categories have no item.
            carNode.categoryIndex = -1;
            carNode.itemIndex = -1;
            carNode.name = "car " + gIndex;
            carNode.level = 0;
            seqnum++;
            carNode.sequence = seqnum;

            for (int cIndex = 0; cIndex < 2; cIndex++) {
                //创建类别节点
                categoryNode = new CarRouteNode();
                categoryNode.carIndex = gIndex;
                categoryNode.categoryIndex = cIndex;
                categoryNode.itemIndex = -1;
                categoryNode.name = "category " + cIndex;
                categoryNode.level = 1;
                seqnum++;
                categoryNode.sequence = seqnum;
                for (int tIndex = 0; tIndex < 5; tIndex++) {
                    //创建每个类别的item
                    typeNode = new CarRouteNode();
                    typeNode.carIndex = gIndex;
                    typeNode.categoryIndex = cIndex;
                    typeNode.itemIndex = tIndex;
                    typeNode.name = "item " + tIndex;
                    typeNode.level = 2;
                    seqnum++;
                    typeNode.sequence = seqnum;
                    list.add(typeNode);
                }
                list.add(categoryNode);
            }
            list.add(carNode);
        }
        return list;
    }


    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("ischeckcar")) {
                isCheckCar = intent.getBooleanExtra("ischeckcar", false);
            }
            if (intent.hasExtra("checkstatekey")) {
                String title = intent.getStringExtra("checkstatekey");
                setTitleText(title);
            }
        }

        if (isCheckCar) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        adapter = new CheckListAdapter(this, isCheckCar);
        ArrayList<CarRouteNode> list = buildCarList();
        // The order shown comes from CarRouteNode's natural ordering, not from the order the nodes
        // were appended.
        Collections.sort(list);
        adapter.setData(list);
        listView.setAdapter(adapter);
    }


    public void setListeners() {
        confirmButton.setOnClickListener(new ConfirmCheckClickListener(this));
    }

    public void initViews() {
        initBackButton();
        listView = (ListView) findViewById(R.id.listview_car_check);
        confirmButton = (Button) findViewById(R.id.confirm_car_check__btn);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        initViews();
        setListeners();
        initData();
    }
}
