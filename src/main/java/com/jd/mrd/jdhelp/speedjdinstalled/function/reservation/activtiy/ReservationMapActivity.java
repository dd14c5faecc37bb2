/*
 * Shows an order's track in a map fragment and links to a delivery feedback screen. onCreate binds
 * the feedback view first; initData then finds or creates the map fragment, gives it the
 * coordinate string and order id as arguments, and adds it to the content container if it is not
 * already there. The coordinate string survives recreation through onSaveInstanceState, while
 * orderNo, orderId and isDelivery are read from the launching intent each time. A click on the
 * feedback text forwards those three values to DeliveryExFeedback.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.activtiy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.fragment.TencentMapFragment;

public class ReservationMapActivity extends BaseActivity {
    /**
     * Raw coordinate string handed to the map fragment without parsing; it comes from the
     * "latlngs" extra on first launch and from the "save" key after recreation.
     */
    private String latLngs;
    private TencentMapFragment mapFragment;
    private TextView feedbackText;

    private String orderNo;

    private String orderId;
    /**
     * Taken from the "isDelivery" extra, false when that extra is absent, and used only when
     * opening the feedback screen.
     */
    private boolean isDelivery = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedjdinstalled_appintment_map_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("save", latLngs);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("订单轨迹");

        feedbackText = (TextView) findViewById(R.id.ex_feedback_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // After recreation the fragment manager restores the fragments it held, so the map
            // fragment is looked up by TAG rather than created a second time.
            mapFragment = (TencentMapFragment) getSupportFragmentManager().findFragmentByTag(TAG);

        } else {
            if (mapFragment == null)
                mapFragment = new TencentMapFragment();


        }
        if (savedInstanceState != null)
            latLngs = savedInstanceState.getString("save");
        else
            latLngs = getIntent().getStringExtra("latlngs");

        orderNo = getIntent().getStringExtra("orderNo");

        orderId = getIntent().getStringExtra("orderId");
        isDelivery = getIntent().getBooleanExtra("isDelivery", false);


        if (!TextUtils.isEmpty(latLngs)) {
            Bundle saveInstanceState = new Bundle();
            saveInstanceState.putString("latlngs", latLngs);
            saveInstanceState.putString("orderId",orderId);
            // Arguments are set only on a fresh start and only before the fragment is attached;
            // with an empty coordinate string the fragment is added with no arguments.
            if (savedInstanceState == null)
                if (!mapFragment.isAdded())
                    mapFragment.setArguments(saveInstanceState);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager
                .beginTransaction();
        // isDestroyed exists only from API 17, hence the split; commitAllowingStateLoss does not
        // throw if the activity state was already saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!mapFragment.isAdded() && (this != null) && !isFinishing()
                    && !isDestroyed()) {
                beginTransaction.add(R.id.content_layout, mapFragment, TAG).commitAllowingStateLoss();
            }
        } else {
            if (!mapFragment.isAdded() && (this != null) && !isFinishing()) {
                beginTransaction.add(R.id.content_layout, mapFragment, TAG).commitAllowingStateLoss();
            }
        }


    }

    @Override
    public void setListener() {
        feedbackText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == feedbackText) {
            Intent intent = new Intent();
            intent.setClass(ReservationMapActivity.this, DeliveryExFeedback.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("orderId", orderId);
            intent.putExtra("isDelivery", isDelivery);
            startActivity(intent);
        }
    }


}
