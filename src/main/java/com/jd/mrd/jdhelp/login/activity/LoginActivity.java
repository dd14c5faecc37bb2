/*
 * Runs the login screen: the user enters a username, a password and, when the server asks for it,
 * a picture code. The login button checks the input, shows a progress dialog and hands off to
 * LoginHelper.login. LoginHelper sends picture-code messages to the handler and reports the
 * outcome through the LoginCallback methods. A successful login triggers an authority request for
 * the account; a permitted answer stores the authority id, builds the menus and runs an update
 * check. When the check finishes, the main app is started with those menus and this screen closes.
 * A refused answer instead shows a message chosen from the sub-authority codes.
 */
package com.jd.mrd.jdhelp.login.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.AppUtils;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.listener.UpdateCallback;
import com.jd.mrd.jdhelp.base.util.AuthorityRequest;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.LoginCallback;
import com.jd.mrd.jdhelp.base.util.LoginHelper;
import com.jd.mrd.jdhelp.base.util.UpdateChecker;
import com.jd.mrd.jdhelp.base.bean.AuthorityVO;
import com.jd.mrd.jdhelp.base.bean.SubAuthorityVO;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.login.R;
import com.jd.mrd.menu.utils.CheckAuthotiryUtil;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.JsonUtils;
import com.jd.mrd.security.sdk.LoginKit;

import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 登录页面
 *
 */
public class LoginActivity extends BaseActivity implements LoginCallback, UpdateCallback {

    /**
     * Codes compared with each SubAuthorityVO code in getAuthorityMessage; 201 selects the 安维
     * device-limit text and 100 selects the 助手 device-limit text.
     */
    public static int loginConflictCode = 201;
    public static int deviceLimitCode = 100;

    EditText usernameInput;

    EditText passwordInput;

    private Button loginButton;

    private TextView appTitleView;

    /**
     * 清除用户名输入框图标
     */
    ImageView clearUsernameButton;

    /**
     * 清除密码输入框图标
     */
    ImageView clearPasswordButton;


    /**
     * 显示验证码/输入框 布局组
     */
    RelativeLayout autoCodeLayout;

    /**
     * 验证码图片
     */
    ImageView autoCodeImage;

    /**
     *  验证码输入
     */
    private EditText autoCodeInput;

    /**
     * 刷新验证码
     */
    private Button refreshCodeButton;

    /**
     * app 介绍按钮
     */
    private TextView introView;

    /**
     * 注册按钮
     */
    private TextView registerView;

    /**
     * Taken from the authority response; it must be non-empty and contain "1" to count as
     * permission, it is checked again before launch, and it becomes part of the last-login user
     * id.
     */
    private String upgradeAuthorityId;

    private AuthorityVO authorityVO;

    /**
     * Non-null only while a picture code is pending, as set by the handler; while set, a login
     * needs a typed code, and the password watcher may show the code row.
     */
    PicDataInfo picDataInfo;

    /**
     * Built from the authority response in onSuccessCallBack; onUpdateCheckFinished starts the
     * main app only when this holds at least one menu.
     */
    private  SparseArray<MenuBean> menuArray = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login_layout_new);

        // The view lookups must come first, because initData and initListeners use the views
        // without null checks.
        initViews(savedInstanceState);

        initData(savedInstanceState);

        initListeners();
    }

    public void initViews(Bundle savedInstanceState) {
        usernameInput = (EditText) findViewById(R.id.username_et);
        passwordInput = (EditText) findViewById(R.id.password_et);
        loginButton = (Button) findViewById(R.id.login_btn);
        clearUsernameButton = (ImageView) findViewById(R.id.iv_login_edit_delete_username);
        clearPasswordButton = (ImageView) findViewById(R.id.iv_login_edit_delete_password);
        introView = (TextView) findViewById(R.id.tv_show_appintroduce);
        appTitleView = (TextView) findViewById(R.id.login_app_titel);
        registerView = (TextView) findViewById(R.id.regist_entrance);
        autoCodeLayout = (RelativeLayout) findViewById(R.id.autoCodeLayout);
        autoCodeInput = (EditText) findViewById(R.id.autoCode);
        autoCodeImage = (ImageView) findViewById(R.id.imageViewAutoCode);
        refreshCodeButton = (Button) findViewById(R.id.btnrefcheckcode);
    }

    public void initData(Bundle savedInstanceState) {
        introView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
//        加载用户名
        String userName = CommonBase.getAppUsername();
        // Prefills the last saved username; setSelection with the length puts the cursor at the
        // end, so for "user01" the cursor sits at 6.
        if (!TextUtils.isEmpty(userName)) {
            usernameInput.setText(userName);
            usernameInput.setSelection(userName.length());
        }
        // The version name is formatted into a string resource and appended after the existing
        // title with a single space.
        String appVersion = getResources().getString(R.string.login_pg_more_help_lb_version, AppUtils.getVersionName(this));
        appTitleView.setText(appTitleView.getText() + " " + appVersion);



    }

    public void initListeners() {
        clearPasswordButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        introView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        clearUsernameButton.setOnClickListener(this);
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the username field gains focus and the auto-login flag is set, authority is
                // requested for the typed name without a login call. The reply takes the same
                // onSuccessCallBack path as after a password login.
                if (hasFocus) {
                    // 自动获取登录码操作
                    if (CommonBase.getAutoLogin()) {
                        String userName = usernameInput.getText().toString().trim();
                        AuthorityRequest.requestAuthority(
                               userName,
                                LoginActivity.this, LoginActivity.this, false);
                    }
                }

            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The code row shows only when a picture code is pending and the password has at
                // least 6 characters. With 5 characters it is hidden even while picDataInfo is
                // set.
                if (editable.toString().length() >= 6 && picDataInfo != null) {
                    autoCodeLayout.setVisibility(View.VISIBLE);
                } else {
                    autoCodeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);


        if (view.getId() == R.id.iv_login_edit_delete_password) {
            passwordInput.setText("");
        } else if (view.getId() == R.id.login_btn) {
            String username = usernameInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            String autoCode = autoCodeInput.getText().toString().trim();

            // With a picture code pending, an empty or spaces-only code stops the login here,
            // before any input check or network call.
            if (picDataInfo != null && (autoCode == null || autoCode.equals(""))) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                autoCodeInput.setFocusable(true);
                return;
            }

            if (picDataInfo != null) {
                // The typed code travels to LoginHelper.login inside the same PicDataInfo object.
                picDataInfo.setAuthCode(autoCode);
            }

            boolean checkInputResult = checkLoginInput(username, password);
            if (checkInputResult) {
                // The dialog shown here is closed by onLoginFailed, the network error and cancel
                // callbacks, the no-permission branch, onUpdateCheckFailed or
                // onUpdateCheckFinished.
                NetworkConstant.getInstance().showProgressDialog(this);
                LoginHelper.login(username, password, picDataInfo, this, handler);
             }

        } else if (view.getId() == R.id.tv_show_appintroduce) {
            openIntroduce();
        } else if (view.getId() == R.id.regist_entrance) {
            // 注册入口暂无操作
        } else if (view.getId() == R.id.iv_login_edit_delete_username) {
            usernameInput.setText("");
        } else if (view.getId() == R.id.btnrefcheckcode) {
            if (picDataInfo != null) {
                // Sets the pending code's auth value to "0"; the picture on screen is not changed
                // by this branch.
                picDataInfo.setAuthCode("0");
            }
        }
    }

    /**
     * 校验登录输入
     *
     * @param username 用户名
     * @param password 密码
     */
    private boolean checkLoginInput(String username, String password) {
        // The username is checked first, so with both fields empty only the username toast
        // appears. The name is saved only when both checks pass, which is what initData prefills
        // next time.
        boolean checkPass = false;

        if (TextUtils.isEmpty(username)) {
            showToast("请输入用户名", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码", Toast.LENGTH_SHORT);
        } else {
            checkPass = true;

            CommonBase.setAppUsername(username);
        }

        return checkPass;
    }

    /**
     * APP介绍
     */
    private void openIntroduce() {
        // Passes the title under "titel" and the address under "url", the two keys ShowWebActivity
        // reads.
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, ShowWebActivity.class);
        intent.putExtra("titel", "APP介绍");
        intent.putExtra("url", "http://intro.example/static/app/index.html");
        startActivity(intent);
    }


    @Override
    public void onLoginSuccess() {
        // The progress dialog stays up here; it closes only when the authority or update flow
        // ends.
        AuthorityRequest.requestAuthority(usernameInput.getText().toString().trim(),
                LoginActivity.this, LoginActivity.this, false);
    }

    @Override
    public void onLoginFailed(String message) {
        NetworkConstant.getInstance().dismissProgressDialog(this);
        if (!TextUtils.isEmpty(message)) {
            showToast(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onUpdateCheckFailed(String message) {
        NetworkConstant.getInstance().dismissProgressDialog(this);
        showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancelCallBack(String bizId) {
        super.onCancelCallBack(bizId);
        NetworkConstant.getInstance().dismissProgressDialog(this);
    }

    @Override
    public void onFailureCallBack(String bizId, String response) {
        super.onFailureCallBack(bizId, response);
        NetworkConstant.getInstance().dismissProgressDialog(this);
    }

    @Override
    public void onError(NetworkError kernelError, String bizId, String response) {
        super.onError(kernelError, bizId, response);
        NetworkConstant.getInstance().dismissProgressDialog(this);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String bizId) {
        super.onSuccessCallBack(response, bizId);

        // Only the authority reply is handled here, matched by the bizId suffix; every other
        // success goes to the base class only.
        if (bizId.endsWith("getAuthorityByAccountCodeNew")) {

            authorityVO=(AuthorityVO)response;
            upgradeAuthorityId=authorityVO.getUpgradeAuthorityId();

            // Any "1" in the id grants access, so for example "01" passes while "00" or an empty
            // id is refused.
            if (!TextUtils.isEmpty(upgradeAuthorityId) && upgradeAuthorityId.contains("1")) {
                CommonBase.setAuthorityId(upgradeAuthorityId);

                if (authorityVO != null) {
                    // The menus are built from the JSON form of the whole authority object.
                    menuArray = CheckAuthotiryUtil.buildMenus(JsonUtils.toJson(authorityVO));
                }

                // The check's result arrives in onUpdateCheckFinished or onUpdateCheckFailed, and
                // both close the progress dialog.
                UpdateChecker checker=new UpdateChecker(this,this,true);
                checker.check(false);

            } else {
                NetworkConstant.getInstance().dismissProgressDialog(LoginActivity.this);
                String message = getAuthorityMessage(authorityVO);
                showToast(message, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Returns the text for the first sub-authority whose code matches either constant, and the
     * default no-permission text otherwise. For codes [5, 100, 201], 100 is met first, so the 助手
     * message is returned.
     */
    private String getAuthorityMessage(AuthorityVO authority) {
        String message = "该账户没有权限";
        if (authority != null && authority.getSubAuthorityList() != null &&
                !authority.getSubAuthorityList().isEmpty()) {
            for (SubAuthorityVO subAut : authority.getSubAuthorityList()) {
                if (subAut.getCode() == loginConflictCode) {
                    message = "该账号在安维系统超过2台设备上登录，请先解绑！";
                    break;
                }
                if (subAut.getCode() == deviceLimitCode) {
                    message = "该账号在助手系统超过2台设备上登录，请先解绑！";
                    break;
                }
            }
        }
        return message;
    }


    @Override
    public void onUpdateCheckFinished() {
        NetworkConstant.getInstance().dismissProgressDialog(LoginActivity.this);
        // The app launches only when an authority id is set and the menus are non-empty; otherwise
        // the dialog closes and the user stays on this screen.
        if (!TextUtils.isEmpty(upgradeAuthorityId)) {
            try {
                Bundle bundle = new Bundle();
                if(menuArray!=null && menuArray.size()!=0) {


                    bundle.putSparseParcelableArray("menuArray", menuArray);
                    // Turning auto-login on makes later focus on the username field request
                    // authority directly.
                    CommonBase.setAutoLogin(true);
                    // The stored id is the username, a full-width colon and the authority id, for
                    // example "user01：1".
                    LoginKit.setLastLoginUserId(usernameInput.getText().toString().trim() + "："+upgradeAuthorityId);

                    MrdApplication.getInstance().getAppManager().startApp("jdhelp_00000", "jdhelp_00001", bundle);
                    // Finishing after startApp keeps the login screen out of the back stack.
                    LoginActivity.this.finish();
                }
            } catch (Exception e) {
                // A failure while launching is only printed; the dialog is already closed and the
                // user stays on the login screen.
                e.printStackTrace();
            }
        }
    }

    /**
     * A picture-code message from LoginHelper keeps its PicDataInfo and shows the code row with its
     * picture; any other message drops it and hides the row.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == LoginUtils.MSG_SHOW_PIC_CODE) {
                picDataInfo = (PicDataInfo) msg.obj;
                byte[] bytes = picDataInfo.getsPicData();
                // The whole byte array is decoded, from offset 0 to its length, into the picture
                // shown beside the code input.
                autoCodeImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                autoCodeLayout.setVisibility(View.VISIBLE);
                return;
            }
            picDataInfo = null;
            autoCodeLayout.setVisibility(View.GONE);
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not leave at once; only the confirm button finishes this screen.
        showConfirmDialog("提示", "是否要退出应用？", "确定", new DialogInterface.OnClickListener()

        {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        }

                , "取消", null);
    }


}
