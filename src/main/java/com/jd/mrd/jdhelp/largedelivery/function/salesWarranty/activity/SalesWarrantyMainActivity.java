/*
 * Hosts the sales-warranty fragments in a single container. initView adds the list fragment on
 * first creation, and onNavigate, called through INavCallback, swaps in a search fragment for a
 * given status. Both transactions go on the back stack. onBackPressed closes the activity when
 * only the first entry remains, rather than popping it and leaving an empty container.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment.SalesWarrantListFragment;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment.SalesWarrantSearchFragment;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.INavCallback;

public class SalesWarrantyMainActivity extends LDBaseActivity implements INavCallback {
    private FragmentManager fragmentManager;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SalesWarrantyMainActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_sales_warranty_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("延保推介");

        fragmentManager = getSupportFragmentManager();
        // Checking the container first avoids adding a second list fragment when the activity is
        // recreated and the FragmentManager has restored the existing one.
        Fragment fragment = fragmentManager.findFragmentById(R.id.laswm_fragment_container);
        if (fragment == null) {
            fragment = SalesWarrantListFragment.newInstance();
            // Adding this first transaction to the back stack makes the entry count start at 1,
            // which onBackPressed depends on.
            fragmentManager.beginTransaction().add(R.id.laswm_fragment_container, fragment)
                    .addToBackStack("ASalesWarrantMainFragment").commit();
        }
    }

    @Override
    public void onNavigate(String status) {
        // replace removes the current fragment, and the back-stack entry lets back bring it back.
        Fragment fragment = SalesWarrantSearchFragment.newInstance(status);
        fragmentManager.beginTransaction().replace(R.id.laswm_fragment_container, fragment)
                .addToBackStack("SalesWarrantSearchFragment").commit();
    }

    @Override
    public void onBackPressed() {
        // With one entry left, popping would remove the list fragment and leave the container
        // blank, so the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            finish();
            return;
        }
        super.onBackPressed();
    }
}
