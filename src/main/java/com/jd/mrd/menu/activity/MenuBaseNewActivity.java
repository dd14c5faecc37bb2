/*
 * Hosts the home screen, where a bottom RadioGroup switches among three fragments (service,
 * worker, me) shown in one container; fragments and fragmentTags stay index-aligned as 0, 1 and 2.
 * The worker fragment is added on first start. Choosing its tab with a permission level below 2
 * opens LoginNewActivity, and onActivityResult then either shows the worker tab with the returned
 * login bundle or re-checks the previous button. The visible index is saved in onSaveInstanceState
 * and the fragments are found again by tag on recreation. Startup shows a one-time hint and starts
 * GpsService at permission level 4, and back must be pressed twice within one second to exit.
 */
package com.jd.mrd.menu.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.fragment.MenuBaseMeFragment;
import com.jd.mrd.menu.fragment.MenuServiceFragment;
import com.jd.mrd.menu.fragment.WorkerFragment;
import com.jd.mrd.menu.service.GpsService;
import com.jd.mrd.menu.utils.MenuConstans;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单界面首页
 */
public class MenuBaseNewActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    private MenuServiceFragment serviceFragment;//首页Fragment
    private WorkerFragment workerFragment;//营业员Fragment
    private MenuBaseMeFragment meFragment;//我的Fragment

    private String serviceTag = "MenuServiceFragment";
    private String workerTag = "WorkerFragment";
    private String meTag = "MenuBaseMeFragment";

    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();//添加fragment集合
    private List<String> fragmentTags = new ArrayList<String>();//添加fragmentTag集合
    /**
     * Defaults to 1 because the worker fragment is the one added on first start; it is saved under
     * the key show.
     */
    private int currentIndex = 1;//记录当前的Fragment索引
    /**
     * Last index shown by showFragment; -1 means none yet, which selects the default worker path
     * in initData.
     */
    private int savedIndex = -1;//保存索引
    private int pendingIndex = -1;

    /**
     * Last button the user settled on. It is not updated when the worker tab redirects to login,
     * so a cancelled login can restore it.
     */
    private int checkedId = R.id.rb_menu_base_home;//记录底部按钮ID，登录返回算法

    private RadioGroup footerGroup;

    private final int requestCode = 100; //登录页面请求码
    private Handler handler = new Handler();
    private boolean exitPending;//退出程序开关
    private FrameLayout closeLayout;
    private ViewGroup hintLayout;

    /**
     * Read once at construction; when true, initData records a login event and marks the first
     * start as done.
     */
    private boolean isLoggedIn = CommonBase.isFirstStartFlag();
    /**
     * Persisted under the key hint, so the hint layout appears only on the first start that sets
     * it.
     */
    private boolean hintShown = CommonBase.getSharedPreferences2().getBoolean("hint",false);

    @TargetApi(21)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_base_new_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        footerGroup = (RadioGroup) findViewById(R.id.menu_foot_rg);
        closeLayout = (FrameLayout) findViewById(R.id.close_fl);
        hintLayout = (ViewGroup) findViewById(R.id.hint_layout);
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        Bundle b = getIntent().getExtras();
        // After recreation the fragment manager already holds the fragments, so they are looked up
        // by tag instead of being created again.
        if (saveInstanceState != null) {
            serviceFragment = (MenuServiceFragment)getSupportFragmentManager().findFragmentByTag(serviceTag);
            workerFragment = (WorkerFragment) getSupportFragmentManager().findFragmentByTag(workerTag);
            meFragment = (MenuBaseMeFragment) getSupportFragmentManager().findFragmentByTag(meTag);
            currentIndex = saveInstanceState.getInt("show");
        }
        if (serviceFragment == null)
            serviceFragment = new MenuServiceFragment();
        if (workerFragment == null)
            workerFragment = new WorkerFragment();
        if (meFragment == null)
            meFragment = new MenuBaseMeFragment();

        // Intent extras become the worker fragment's arguments only while it is not yet added to
        // the manager.
        if(b != null && !workerFragment.isAdded()){
            workerFragment.setArguments(b);
        }

        // The lists are rebuilt in a fixed order, so positions 0, 1 and 2 match the tab checks in
        // onCheckedChanged and the tags used for lookup.
        fragments.clear();
        fragments.add(serviceFragment);
        fragments.add(workerFragment);
        fragments.add(meFragment);

        fragmentTags.clear();
        fragmentTags.add(serviceTag);
        fragmentTags.add(workerTag);
        fragmentTags.add(meTag);

        if(saveInstanceState == null) {
            if (savedIndex == -1) {
                // executePendingTransactions runs the add at once, so isAdded is true before any
                // later showFragment call.
                getSupportFragmentManager().beginTransaction().add(R.id.content_layout, workerFragment, workerTag).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                //显示提示
                if(!hintShown){
                    hintLayout.setVisibility(View.VISIBLE);
                    // commit writes the flag synchronously before hintShown is updated in memory.
                    CommonBase.getSharedPreferences2().edit().putBoolean("hint", true).commit();
                    hintShown = true;
                }
            }else {
                showFragment(savedIndex, null);
            }
        }

        //权限等级为4时启动GpsService
        if(4==MenuConstans.getLoginPermissions()){
            Intent serviceIntent = new Intent(this, GpsService.class);
            startService(serviceIntent);
        }

        // Records a custom statistics event for the login page, then clears the flag so the event
        // is sent once.
        if(isLoggedIn){
            //统计登入
            StatService.trackCustomKVEvent(MenuBaseNewActivity.this,"Page_service_login",null);
            CommonBase.markFirstStartDone();
        }
    }


    /**
     * Shows the fragment at index and hides every other added, visible one in a single
     * transaction; a fragment not yet added is added with its tag and optional arguments b. An
     * index at or above the list size, or a null entry, does nothing. For example, switching from
     * worker to me the first time hides fragment 1 and adds fragment 2 with tag
     * MenuBaseMeFragment.
     */
    private void showFragment(int index,Bundle b) {
        if(index < fragments.size()) {
            if (fragments.get(index) != null) {
                if (fragments.get(index).isAdded()) {
                    FragmentTransaction fgTransaction = getSupportFragmentManager().beginTransaction();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (i != index && fragments.get(i).isAdded() && !fragments.get(i).isHidden()) {
                            fgTransaction.hide(fragments.get(i));
                        }
                    }
                    fgTransaction.show(fragments.get(index)).commitAllowingStateLoss();
                } else {
                    if (b != null) {
                        fragments.get(index).setArguments(b);
                    }
                    FragmentTransaction fgTransaction = getSupportFragmentManager().beginTransaction();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (i != index && fragments.get(i).isAdded() && !fragments.get(i).isHidden()) {
                            fgTransaction.hide(fragments.get(i));
                        }
                    }
                    fgTransaction.add(R.id.content_layout, fragments.get(index), fragmentTags.get(index)).commitAllowingStateLoss();

                }
                // Flushes the transaction so isAdded and isHidden are accurate on the next switch,
                // then records the index in both currentIndex and savedIndex.
                getSupportFragmentManager().executePendingTransactions();
                currentIndex = index;
                savedIndex = currentIndex;
            }
        }
    }

    @Override
    public void setListener() {
        footerGroup.setOnCheckedChangeListener(this);
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        if (checkedId == R.id.rb_menu_base_home){
            showFragment(0,null);
        }
        if (checkedId == R.id.rb_menu_base_worker){
            // Levels below 2 count as not logged in: the login screen opens and the method returns
            // before this.checkedId changes.
            if (MenuConstans.getLoginPermissions()<2){
                Intent intent = new Intent(this,LoginNewActivity.class);
                startActivityForResult(intent,requestCode);
                return;
            }
            showFragment(1,null);
        }
        if (checkedId == R.id.rb_menu_base_me){
            showFragment(2,null);
        }
        this.checkedId = checkedId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode){
            if (resultCode == RESULT_OK){
                // On success the worker tab is shown with the bundle stored under loginInfo, which
                // becomes its arguments only if it has not been added yet.
                showFragment(1,data.getBundleExtra("loginInfo"));
            }else {
                // On cancel, checking the previously recorded button fires onCheckedChanged again,
                // which shows that button's fragment.
                RadioButton radioButton = (RadioButton) footerGroup.findViewById(checkedId);
                radioButton.setChecked(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("show",currentIndex);
    }

    @Override
    public void onBackPressed() {
        // The first press sets exitPending and a 1000 ms timer clears it. A second press inside
        // that window exits the micro application context and then finishes the activity normally.
        if (!exitPending){
            exitPending = true;
            toast("再按一次退出程序", 0);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            },1000);
        }else {
            mApp.getMicroApplicationContext().exit();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The close control only hides the hint; the preference was already written when the hint
        // was shown.
        if(view.getId() == R.id.close_fl){
            //关闭提示
            hintLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String where = intent.getStringExtra("where");
        // A non-empty where extra makes a reused instance switch the worker fragment to that app
        // id, but only at permission level 4.
        if(!TextUtils.isEmpty(where)){
            if (4==MenuConstans.getLoginPermissions()){
                if (workerFragment!=null) {
                    workerFragment.switchToAppId(where);
                }
            }
        }
    }
}
