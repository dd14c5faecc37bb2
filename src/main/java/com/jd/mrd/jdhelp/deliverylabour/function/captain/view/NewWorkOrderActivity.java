/*
 * Collects the organization and the headcount for a new work order, then opens ScanIDCardActivity
 * with them. onCreate requests the captain's organizations, and onSuccessCallBack parses the
 * reply. buildOrgTree then turns each dash-separated full name into a four-level lookup:
 * level1Names holds the top level and orgTree maps a dash-joined prefix to its child names.
 * ChooseOrgDialogFragment drives selection through the Callback methods. onItemChosen and
 * onTabSelected record choices in selectedLevels and feed the dialog the matching child list,
 * while onComplete joins the four levels into selectedOrg and looks up the organization path. An
 * incoming intent with NEED_FINISH -99 finishes the screen.
 */
package com.jd.mrd.jdhelp.deliverylabour.function.captain.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliverylabour.R;
import com.jd.mrd.jdhelp.deliverylabour.bean.QueryCaptainOrgRes;
import com.jd.mrd.jdhelp.deliverylabour.dialog.ChooseOrgDialogFragment;
import com.jd.mrd.jdhelp.deliverylabour.jsf.DeliveryLabourSendRequestControl;
import com.jd.mrd.jdhelp.deliverylabour.jsf.ResponseCommonDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新建派工
 */
public class NewWorkOrderActivity extends BaseActivity implements ChooseOrgDialogFragment.Callback {

    private TextView orgText;
    private EditText employeeCountInput;
    private Button nextButton;
    /**
     * Keys are a level-1 name, or prefixes such as A-B and A-B-C; values are child names in
     * first-seen order.
     */
    private HashMap<String, ArrayList<String>> orgTree;
    private ChooseOrgDialogFragment orgDialog;
    /**
     * selectedOrg stays null until onComplete; orgFullPath stays empty if no organization name
     * contains the selection.
     */
    private String selectedOrg, orgFullPath = "";
    private List<QueryCaptainOrgRes> orgList;
    private ArrayList<String> level1Names = new ArrayList<>();
    /**
     * Chosen name per level index 0 to 3, filled by onItemChosen and cleared from a given level
     * downward by onTabSelected.
     */
    private SparseArray<String> selectedLevels = new SparseArray<>();

    public static Intent createIntent(Context context, int needFinish) {
        Intent intent = new Intent(context, NewWorkOrderActivity.class);
        intent.putExtra("NEED_FINISH", needFinish);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only -99 closes the screen; EmployeeListActivity sends it after a successful submit or
        // when the user abandons entry.
        int needFinish = intent.getIntExtra("NEED_FINISH", 0);
        if (needFinish == -99) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.labour_activity_new_work_order);
        initData(savedInstanceState);
        initView(savedInstanceState);
        setListener();

        // The request runs after the views are ready; until its reply arrives, level1Names is
        // empty.
        queryOrganizations();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel(getString(R.string.labour_new_word));
        orgText = findViewById(R.id.labour_choose_org_tv);
        employeeCountInput = findViewById(R.id.new_work_number_et);
        nextButton = findViewById(R.id.new_work_next_btn);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orgTree = new HashMap<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setListener() {
        orgText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.labour_choose_org_tv) {
            showOrgDialog();
        } else if (v.getId() == R.id.new_work_next_btn) {
            if (TextUtils.isEmpty(selectedOrg)) {
                toast("送场机构未选择", Toast.LENGTH_SHORT);
                return;
            }
            String workNumberStr = employeeCountInput.getText().toString().trim();
            // An empty field or a value of 0 is rejected; for example "05" parses to 5 and passes.
            if (TextUtils.isEmpty(workNumberStr) || Integer.valueOf(workNumberStr) == 0) {
                toast("送场人数未填写", Toast.LENGTH_SHORT);
                return;
            }
            Intent intent = new Intent(this, ScanIDCardActivity.class);
            intent.putExtra("NEED_COUNT", Integer.valueOf(workNumberStr));
            intent.putExtra("ORG_FULL_PATH", orgFullPath);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing and dropping the dialog here makes the next showOrgDialog build a fresh one.
        dismissOrgDialog();
    }

    private void queryOrganizations() {
        DeliveryLabourSendRequestControl.queryCaptainOrganization(this, this, CommonBase.getInterfaceParam());
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        super.onSuccessCallBack(data, tag);
        if (tag.contains("queryCaptainOrganization")) {
            // The payload is a JSON array string inside the common response; a null parse becomes
            // an empty list so buildOrgTree and onComplete can iterate it.
            orgList = JSON.parseArray(((ResponseCommonDto) data).getData(), QueryCaptainOrgRes.class);
            if (orgList == null) {
                orgList = new ArrayList<>();
            }
            buildOrgTree(orgList);
        }
    }

    @Override
    public void onFailureCallBack(String tag, String errorMsg) {
        super.onFailureCallBack(tag, errorMsg);
        Log.d(TAG, "onFailureCallBack: " + tag);
    }

    private void buildOrgTree(List<QueryCaptainOrgRes> orgList) {
        // 首先获取全部一级地区作为首层列表
        level1Names.clear();
        String[] orgFullNames;
        for (QueryCaptainOrgRes data : orgList) {
            orgFullNames = data.getOrgFullName().split("-");
            // Entries with fewer than six dash-separated parts are skipped. Parts 0 and 1 are
            // unused and parts 2 to 5 become levels 1 to 4. Example: a-b-C-D-E-F adds C to
            // level1Names, D under key C, E under C-D and F under C-D-E.
            if (orgFullNames.length < 6) {
                continue;
            }
            // 一级
            if (!level1Names.contains(orgFullNames[2])) {
                level1Names.add(orgFullNames[2]);
            }
            // 一二级
            if (orgTree.get(orgFullNames[2]) == null) {
                ArrayList<String> level2Names = new ArrayList<>();
                level2Names.add(orgFullNames[3]);
                orgTree.put(orgFullNames[2], level2Names);
            } else if (!orgTree.get(orgFullNames[2]).contains(orgFullNames[3])) {
                orgTree.get(orgFullNames[2]).add(orgFullNames[3]);
            }
            // 一二三级
            if (orgTree.get(orgFullNames[2] + "-" + orgFullNames[3]) == null) {
                ArrayList<String> level3Names = new ArrayList<>();
                level3Names.add(orgFullNames[4]);
                orgTree.put(orgFullNames[2] + "-" + orgFullNames[3], level3Names);
            } else if (!orgTree.get(orgFullNames[2] + "-" + orgFullNames[3]).contains(orgFullNames[4])) {
                orgTree.get(orgFullNames[2] + "-" + orgFullNames[3]).add(orgFullNames[4]);
            }
            // 一二三四级
            if (orgTree.get(orgFullNames[2] + "-" + orgFullNames[3] + "-" + orgFullNames[4]) == null) {
                ArrayList<String> level4Names = new ArrayList<>();
                level4Names.add(orgFullNames[5]);
                orgTree.put(orgFullNames[2] + "-" + orgFullNames[3] + "-" + orgFullNames[4], level4Names);
            } else if (!orgTree.get(orgFullNames[2] + "-" + orgFullNames[3] + "-" + orgFullNames[4]).contains(orgFullNames[5])) {
                orgTree.get(orgFullNames[2] + "-" + orgFullNames[3] + "-" + orgFullNames[4]).add(orgFullNames[5]);
            }
        }
    }

    private void dismissOrgDialog() {
        if (orgDialog != null) {
            orgDialog.dismiss();
            orgDialog = null;
        }
    }

    private void showOrgDialog() {
        if (orgDialog == null) {
            // Built once with level1Names, the same list object buildOrgTree fills, and reused on
            // later clicks until dismissed.
            orgDialog = ChooseOrgDialogFragment.newInstance("送场机构", level1Names);
            orgDialog.setCallback(this);
        }
        orgDialog.show(getSupportFragmentManager(), "choose_org_dialog");
    }

    @Override
    public void onItemChosen(int level, String orgName) {
        // Levels 0 to 2 load the children of the path chosen so far; level 3 is the last, so
        // nothing follows. Example: after C at level 0 and D at level 1, the key is C-D and the
        // dialog shows its level-3 names.
        selectedLevels.put(level, orgName);
        if (level < 3) {
            StringBuilder key = new StringBuilder();
            key.append(selectedLevels.get(0));
            for (int t = 1; t <= level; t++) {
                key.append("-");
                key.append(selectedLevels.get(t));
            }
            orgDialog.updateOrgList(orgTree.get(key.toString()));
        }
    }

    @Override
    public void onTabSelected(int level) {
        // Clears the tapped level and every level below it, then shows the children of the levels
        // above. For example, tab 2 uses key C-D, and tab 0 shows level1Names.
        for (int t = level; t < 4; t++) {
            selectedLevels.remove(t);
        }
        if (level == 0) {
            orgDialog.updateOrgList(level1Names);
        } else {
            StringBuilder key = new StringBuilder();
            key.append(selectedLevels.get(0));
            for (int t = 1; t < level; t++) {
                key.append("-");
                key.append(selectedLevels.get(t));
            }
            orgDialog.updateOrgList(orgTree.get(key.toString()));
        }
    }

    @Override
    public void onComplete() {
        StringBuilder org = new StringBuilder();
        // Joins levels 0 to 3 with dashes, for example C-D-E-F, matching the middle of a full
        // name.
        org.append(selectedLevels.get(0));
        for (int level = 1; level < 4; level++) {
            org.append("-");
            org.append(selectedLevels.get(level));
        }
        selectedOrg = org.toString();
        orgText.setText(selectedOrg);
        dismissOrgDialog();
        // The first organization whose full name contains the joined text supplies orgFullPath;
        // matching is by substring.
        for (QueryCaptainOrgRes data : orgList) {
            if (data.getOrgFullName().contains(selectedOrg)) {
                orgFullPath = data.getOrganizationFullPath();
                break;
            }
        }
    }

    @Override
    public void onClose() {
        // Closing the dialog keeps any levels already recorded in selectedLevels.
        dismissOrgDialog();
    }
}
