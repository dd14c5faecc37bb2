/*
 * Login screen. On open it fills in the last saved username and adds the app version to the title.
 * A login click checks the username and password, and also an image code once picture data exists,
 * then saves the username and passes everything to LoginManage. LoginManage is built with this
 * activity and loginHandler. Every listener is given this activity. Views are found first,
 * listeners bound next, and initData runs last. Back opens an exit confirmation instead of
 * leaving.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.util.AppInfoUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;

import jd.wjlogin_sdk.model.PicDataInfo;

public class LoginActivity extends BaseActivity {
    private Button loginBtn;
    private Button logoutBtn;
    EditText usernameEt;
    EditText passwordEt;

    private Button rememberChoice;
    private TextView setUrlText;

    ImageView clearUsernameIv;
    ImageView clearPasswordIv;
    RelativeLayout autoCodeLayout;
    ImageView autoCodeImage;
    private EditText autoCodeEt;
    private Button refreshCodeBtn;

    private SeekBar welcomeSeekBar = null;
    private TextView welcomeProgressTip = null;

    LoginManage loginManage;
    /**
     * While this stays null, login asks for no image code and passes null to LoginManage.
     */
    PicDataInfo picDataInfo;
    static String cachedName = null;
    private TextView introText;
    private TextView registEntrance;
    private TextView titleText;
    /**
     * Empty default used both for the project_no lookup and for the empty image-code check.
     */
    private final String blank = "";

    /**
     * Read once when the activity object is built; in this class it is only logged.
     */
    private String projectNo = PreferenceHelper
            .getPreferences().getString("project_no", blank);

    /**
     * Handed to LoginManage in onCreate.
     */
    private Handler loginHandler = new LoginHandler(
            this);
    /**
     * Kept in a field so the same listener instance is attached to refreshCodeBtn in
     * bindListeners.
     */
    View.OnClickListener refreshCodeListener = new RefreshCodeClickListener(
            this);
    String[] envNames = new String[]{"生产", "测试", "开发"};
    /**
     * The checks stop at the first failure, in this order: username, password, then the image
     * code.
     */
    final void login() {
        Log.d("LoginActivity", "点击登录操作");
        // Username and password are used as typed, without trimming, so a lone space passes the
        // empty check; only the image code is trimmed.
        String username = usernameEt.getText().toString();
        String password = passwordEt.getText().toString();

        if (username == null || "".equals(username)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password == null || "".equals(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String authCode = autoCodeEt.getText().toString().trim();
        // The image code is only required once picture data has been received
        if (picDataInfo != null
                && (authCode == null || authCode.equals(blank))) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            autoCodeEt.setFocusable(true);
            return;
        }
        if (picDataInfo != null) {
            picDataInfo.setAuthCode(authCode);
        }

        // commit writes at once and before the request, so the username is prefilled next time
        // even if this login fails.
        PreferenceHelper.getPreferences()
                .edit().putString("app_username", username).commit();
        Logger.log("LoginActivity",
                "====当前用户默认所属系统：" + projectNo);
        // picDataInfo is null here unless picture data was received, in which case it now carries
        // the typed code.
        loginManage.login(username, password, picDataInfo);
    }

    /**
     * Setting the text moves the cursor to the end; because listeners are bound before this runs,
     * the username text watcher fires for the prefilled value.
     */
    public void initData() {

        String userName = PreferenceHelper
                .getPreferences()
                .getString("app_username", "");
        if (!TextUtils.isEmpty(userName)) {
            usernameEt.setText(userName);
            usernameEt.setSelection(userName.length());
        }
        // The version name is formatted into a string resource and appended after a space to the
        // title text.
        String version = getResources().getString(R.string.pg_more_help_lb_version, AppInfoUtil.getVersionName(this));
        titleText.setText(titleText.getText() + " " + version);
    }

    public void bindListeners() {

        usernameEt.addTextChangedListener(new UsernameTextWatcher(
                this));

        usernameEt.setOnFocusChangeListener(new UsernameFocusChangeListener(
                this));

        clearUsernameIv.setOnClickListener(new ClearUsernameClickListener(
                this));

        passwordEt.addTextChangedListener(new PasswordTextWatcher(
                this));

        passwordEt.setOnFocusChangeListener(new PasswordFocusChangeListener(
                this));

        clearPasswordIv.setOnClickListener(new ClearPasswordClickListener(
                this));

        loginBtn.setOnClickListener(new LoginClickListener(
                this));

        rememberChoice.setOnClickListener(new RememberChoiceClickListener(
                this));

        setUrlText.setOnClickListener(new SetUrlClickListener(
                this));

        introText.setOnClickListener(new AppIntroduceClickListener(
                this));

        // Underlines the registration link, as getFocusedEditText does for introText.
        registEntrance.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registEntrance.setOnClickListener(new RegistEntranceClickListener(
                this));
        refreshCodeBtn.setOnClickListener(refreshCodeListener);
    }

    public void getFocusedEditText() {
        usernameEt = (EditText) findViewById(R.id.username_et);
        passwordEt = (EditText) findViewById(R.id.password_et);
        loginBtn = (Button) findViewById(R.id.login_btn);
        logoutBtn = (Button) findViewById(R.id.logout_btn);
        rememberChoice = (Button) findViewById(R.id.remember_choice);
        setUrlText = (TextView) findViewById(R.id.set_url_tv);
        clearUsernameIv = (ImageView) findViewById(R.id.iv_login_edit_delete_username);
        clearPasswordIv = (ImageView) findViewById(R.id.iv_login_edit_delete_password);

        welcomeSeekBar = (SeekBar) findViewById(R.id.welcome_download_seekbar);
        welcomeProgressTip = (TextView) findViewById(R.id.welcome_download_progress_tip_tv);

        introText = (TextView) findViewById(R.id.tv_show_appintroduce);
        introText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        titleText = (TextView) findViewById(R.id.login_app_titel);

        registEntrance = (TextView) findViewById(R.id.regist_entrance);

        autoCodeLayout = (RelativeLayout) findViewById(R.id.autoCodeLayout);
        autoCodeEt = (EditText) findViewById(R.id.autoCode);
        autoCodeImage = (ImageView) findViewById(R.id.imageViewAutoCode);
        refreshCodeBtn = (Button) findViewById(R.id.btnrefcheckcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new_layout);
        // LoginManage is built before the views are found, so it gets the activity and handler
        // only.
        loginManage = new LoginManage(this, loginHandler);
        getFocusedEditText();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens a yes/no dialog, with both listeners given this activity.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否要退出应用？")
                    .setPositiveButton("确定", new ExitConfirmListener(
                            this))
                    .setNegativeButton("取消", new ExitCancelListener(
                            this)).show();
            return true;
        }
        // Only BACK is consumed, where it opens the exit confirmation; other keys get the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
