/*
 * Serves as the home menu of the site edition: onCreate inflates activity_menu_site, binds eight
 * menu icons and two badge TextViews, points every icon at the shared onClick dispatcher, records
 * a one-time new-user event and starts GpsService. Each onResume sends a getTodoTaskNum request
 * with this activity as the HttpCallback, and onSuccessCallBack unwraps the reply in two levels to
 * show or hide the survey and material badges. onClick opens one screen per icon, and the back key
 * asks for confirmation through a dialog instead of leaving directly.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.function.location.service.GpsService;
import com.jd.mrd.jdhelp.function.site.achievement.activity.AchievementActivity;
import com.jd.mrd.jdhelp.function.site.bean.BusinessTaskNumBean;
import com.jd.mrd.jdhelp.function.site.bean.RequestTaskNum;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.bean.TaskNumMapBean;
import com.jd.mrd.jdhelp.function.site.material.activity.MaterialActivity;
import com.jd.mrd.jdhelp.function.site.message.activity.MessageActivity;
import com.jd.mrd.jdhelp.function.site.picsmanagement.activity.PicsManagementMainActivity;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.NativeImageLoader;
import com.jd.mrd.jdhelp.function.site.resources.activity.ResourcePoolActivity;
import com.jd.mrd.jdhelp.function.site.shopvisit.activity.ShopVisitActivity;
import com.jd.mrd.jdhelp.function.site.sign.bean.SiteHttpRequestBean;
import com.jd.mrd.jdhelp.function.site.survey.activity.SurveyActivity;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestExecutor;
import com.tencent.stat.StatService;

import java.util.HashMap;

/**
 * 网点版首页Activity
 * 
 */
public class MenuSiteActivity extends BaseActivity implements HttpCallback {
    private String logTag = this.getClass().getSimpleName();
    private ImageView shopInspectionIcon, performanceIcon, resourcePoolIcon, surveyIcon, meIcon, picsManagementIcon, newsIcon, materialIcon;
    private boolean isFirstStart = PreferenceHelper.getPreferences().getBoolean("isFirstStart", true);
    /**
     * Read once when the instance is constructed; startStartupServices stores false under this
     * key, so only later instances see false and skip the new-user event.
     */
    private boolean isFirstStartFlag = PreferenceHelper.getPreferences().getBoolean("isFirstStart_flag", true);
    // 资源调查中待办任务个数
    private TextView surveyAddNumberView;
    // 物料申请中待办任务个数
    private TextView materialAddNumberView;
    /**
     * 请求待办任务个数
     */
    private void loadTodoTaskNum() {
        // 请求参数
        RequestTaskNum requestTaskNum = new RequestTaskNum();
        // Falls back to an empty account string when no username has been saved.
        requestTaskNum.setJdAccount(PreferenceHelper.getPreferences().getString("app_username", ""));// 用户jd账号
        requestTaskNum.setMac(SiteConstants.PHONE_MACC);
        // Body_step1 封装参数
        SiteHttpRequestBean httpRequest = new SiteHttpRequestBean();
        // The single request object is wrapped in a JSON array, so the "param" value is a string
        // of the form "[{...}]" next to the "service" and "method" names.
        JSONArray JSONArrayRequest = new JSONArray();
        JSONArrayRequest.add(requestTaskNum);
        HashMap<String, String> mapRequest = new HashMap<String, String>();
        mapRequest.put("service", "com.jd.las.jdams.phone.action.message.MessageAction");
        mapRequest.put("method", "getTodoTaskNum");
        mapRequest.put("param", JSONArrayRequest.toString());
        // Body_step2 把封装的参数加入requestBean
        Logger.log(logTag, "param===" + JSONArrayRequest.toString());
        // onSuccessCallBack picks this reply out by checking that the tag ends with
        // "getTodoTaskNum".
        httpRequest.setTag("getTodoTaskNum");
        httpRequest.setBodyMap(mapRequest);// 添加body集合类型参数
        httpRequest.setCallBack(this);
        // No progress dialog, since this request runs quietly on every onResume.
        httpRequest.setShowDialog(false);
        // 发送Http请求
        httpRequest.setType(101);
        // With this activity as callback, the reply comes back through onSuccessCallBack or
        // onFailureCallBack.
        RequestExecutor.execute(httpRequest, this);
    }

    /**
     * 记录新用户并启动Gps位置服务
     */
    public void startStartupServices() {
        if (isFirstStartFlag) {
            Logger.log(logTag, "=====isFirstStart==site_new_user==");
            StatService.trackCustomKVEvent(this, "jdhelp_branch_new_user", null);// 网点新用户
            // commit writes the flag synchronously, so the event is recorded at most once per
            // stored preference state.
            PreferenceHelper.getPreferences().edit().putBoolean("isFirstStart_flag", false).commit();
        }
        // 启动GPS服务
        Intent intent_gps = new Intent(this, GpsService.class);
        // Runs on every onCreate, not only on the first start, so GpsService is started each time
        // this menu is created.
        startService(intent_gps);
    }

    /**
     * All eight icons share one listener and are told apart by view id in onClick; the fields must
     * already be bound by getFocusedEditText or this throws NullPointerException.
     */
    public void setClickListeners() {
        // 按钮监听
        shopInspectionIcon.setOnClickListener(this);
        performanceIcon.setOnClickListener(this);
        resourcePoolIcon.setOnClickListener(this);
        surveyIcon.setOnClickListener(this);
        meIcon.setOnClickListener(this);
        materialIcon.setOnClickListener(this);
        picsManagementIcon.setOnClickListener(this);
        newsIcon.setOnClickListener(this);
    }

    /**
     * Binds the icon and badge fields from the inflated layout, so it must run after
     * setContentView.
     */
    public void getFocusedEditText() {
        // 站点按钮id
        shopInspectionIcon = (ImageView) this.findViewById(R.id.iv_menu_site_shopinspection);
        performanceIcon = (ImageView) this.findViewById(R.id.iv_menu_site_performance);
        resourcePoolIcon = (ImageView) this.findViewById(R.id.iv_menu_site_resourcepool);
        surveyIcon = (ImageView) this.findViewById(R.id.iv_menu_site_survey);
        meIcon = (ImageView) this.findViewById(R.id.iv_menu_site_me);
        materialIcon = (ImageView) this.findViewById(R.id.iv_menu_site_material);
        picsManagementIcon = (ImageView) this.findViewById(R.id.iv_menu_site_picsmanagement);
        newsIcon = (ImageView) this.findViewById(R.id.iv_menu_site_news);
        // 资源调查中待办任务个数
        surveyAddNumberView = (TextView) this.findViewById(R.id.site_survey_add_number_tv);
        // 物料申请中待办任务个数
        materialAddNumberView = (TextView) this.findViewById(R.id.site_material_add_number_tv);
    }

    @Override
    public void onCancelCallBack(String tag) {
    }

    @Override
    public void onClick(View arg0) {
        // Base class handling runs first, then the view id picks the target screen.
        super.onClick(arg0);
        // One Intent serves every case; each branch sets only its target class before starting it.
        Intent intent = new Intent();
        switch (arg0.getId()) {
            case R.id.iv_menu_site_shopinspection:// 早起巡店
                StatService.trackCustomKVEvent(this, "jdhelp_branch_shop_tour", null);// 网点巡店
                intent.setClass(this, ShopVisitActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_menu_site_performance:// 我的绩效
                StatService.trackCustomKVEvent(this, "jdhelp_menu_performance", null);// 公共-功能点击-我的绩效
                intent.setClass(this, AchievementActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_menu_site_resourcepool:// 项目管理
                intent.setClass(this, ResourcePoolActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_menu_site_survey:// 资源调查
                intent.setClass(this, SurveyActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_menu_site_material:// 物料申请
                StatService.trackCustomKVEvent(this, "jdhelp_menu_material", null);// 公共-功能点击-物料申请
                intent.setClass(this, MaterialActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_menu_site_picsmanagement:// 图片与资料管理
                StatService.trackCustomKVEvent(this, "jdhelp_menu_picsmanagement", null);// 公共-功能点击-图片与资料管理
                intent.setClass(this, PicsManagementMainActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_menu_site_news:// 消息中心
                intent.setClass(this, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_menu_site_me:// 我的
                intent.setClass(this, MeTcActivity.class);
                startActivity(intent);
                break;
            // Any other view that reaches this listener only shows a placeholder toast.
            default:
                Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_menu_site);
        // Counted on every creation of this activity.
        StatService.trackCustomKVEvent(this, "jdhelp_branch_start_number", null);// 网点启动数
        getFocusedEditText();
        setClickListeners();
        // 启动Gps位置服务
        startStartupServices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log(logTag, "======onDestroy======");
        // NativeImageLoader is a shared singleton, so destroying this menu clears its whole cache,
        // including images loaded by other screens.
        NativeImageLoader.getInstance().clearCache();
    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        // Failures are only logged, so both badges keep whatever state they last had.
        Logger.log(logTag, "========onFailureCallBack==========tag:" + tag + "===failureMsg:" + failureMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The dialog's listeners receive this activity; returning true stops the default back
            // handling from running for this key.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("是否要退出应用？").setPositiveButton("确定", new ExitPositiveListener(this))
                                    .setNegativeButton("取消", new ExitNegativeListener(this)).show();
            return true;
        }
        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume updates the badges after the user comes back from the survey
        // or material screens.
        loadTodoTaskNum();
    }
    @Override
    public void onStartCallBack(String tag) {
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        // The reply is parsed twice: the outer WGResponse must have code 0, then its data string
        // is parsed as a BusinessTaskNumBean whose own code must be the string "200".
        Logger.log(logTag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        WGResponse wgResponse = JsonUtil.parseObject(data.toString(), WGResponse.class);
        if (wgResponse.getCode() == 0) {
            String str_data = wgResponse.getData();
            Logger.log(logTag, "===data:" + str_data);
            // Other tags pass the outer check but change nothing on screen.
            if (tag.endsWith("getTodoTaskNum")) {// 获取待办任务数
                BusinessTaskNumBean date = JsonUtil.parseObject(str_data.toString(), BusinessTaskNumBean.class);
                if ("200".equals(date.getCode())) {
                    TaskNumMapBean taskNumMapBean = date.getData();
                    // 资源调查与物料申请任务数
                    int surveyNumber = taskNumMapBean.getTaskNumMap().getResearchNum();
                    // The material badge is fed from the sign count, not from a separately named
                    // material count.
                    int materialNumber = taskNumMapBean.getTaskNumMap().getSignNum();
                    // 显示红色带数字的未读标记
                    if (surveyNumber > 0) {
                        surveyAddNumberView.setText(surveyNumber + "");
                        surveyAddNumberView.setVisibility(View.VISIBLE);
                    } else {
                        surveyAddNumberView.setVisibility(View.GONE);
                    }
                    if (materialNumber > 0) {
                        materialAddNumberView.setText(materialNumber + "");
                        materialAddNumberView.setVisibility(View.VISIBLE);
                    } else {
                        materialAddNumberView.setVisibility(View.GONE);
                    }
                } else {
                    // Reached when the outer code is 0 but the inner code is anything other than
                    // "200".
                    Toast.makeText(this, "请求失败！", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Logger.log(logTag, "=====wgResponse.getMsg()===" + wgResponse.getMsg());
            Toast.makeText(this, "请求失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
