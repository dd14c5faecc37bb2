/*
 * Opens the inventory-warning list for one message. start() stores the message id in the launching
 * Intent under "msgid". initView reads the id back and passes it to the list fragment declared in
 * the layout.
 */
package com.jd.mrd.jdhelp.integration.inventorywarning.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsBaseActivity;
import com.jd.mrd.jdhelp.integration.inventorywarning.fragment.InventoryWarningListFragment;

public class InventoryWarningListActivity extends AbsBaseActivity {
    InventoryWarningListFragment listFragment;
    String msgId = "";

    @Override
    protected String getTitleText() {
        return "库存预警";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listFragment = (InventoryWarningListFragment) getSupportFragmentManager().findFragmentById(
                R.id.a_fragment);
        loadMessages();
    }

    private void loadMessages() {
        // Replaces the empty default; getStringExtra yields null when the activity was launched
        // without the "msgid" extra, so loadPage may receive null.
        msgId = getIntent().getStringExtra("msgid");
        listFragment.loadPage(msgId, 0);
    }

    /**
     * Taking an Activity lets startActivity run without FLAG_ACTIVITY_NEW_TASK, because the new
     * screen joins the caller's task.
     */
    public static void start(Activity context, String msgId) {
        Intent intent = new Intent(context, InventoryWarningListActivity.class);
        intent.putExtra("msgid", msgId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.integration_activity_inventorywarning_layout;
    }
}
