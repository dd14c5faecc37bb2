/*
 * Declares an LDBaseActivity subclass whose only override returns 0 as its layout id.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;

public class ServiceCompleListActivity extends LDBaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }
}
