/*
 * Audit-unpassed detail page; it only sets its own layout and adds nothing to the shared detail
 * behaviour.
 */
package com.jd.mrd.jdhelp.tripartite.function.settlement.activity;

import android.os.Bundle;

import com.jd.mrd.jdhelp.tripartite.R;

public class AuditUnpassedDetailActivity extends DetailBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triple_activity_audit_unpassed_detail_layout);
    }
}
