/*
 * Signs a user in and opens the menu screen with the menus their account grants. The login button
 * sends account, password and any picture code to LoginUtils.login; a captcha arriving on
 * messageHandler sets picData, which then makes a code mandatory. onLoginSuccess stores the login
 * pin and key and requests the account's authority. onSuccessCallBack turns that authority into
 * menuBeans and starts an update check, whose onCheckUpdate callback hands the menus to
 * MenuBaseNewActivity or to a menu's own custom view. authorityId, authority and menuBeans carry
 * state between these callbacks, and the progress dialog shown on the login click stays up until
 * one of them dismisses it.
 */
package com.jd.mrd.menu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.PackageUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.HomePageWebView;
import com.jd.mrd.jdhelp.base.Interface.ICheckUpdateCallBack;
import com.jd.mrd.jdhelp.base.bean.AuthorityVO;
import com.jd.mrd.jdhelp.base.bean.SubAuthorityVO;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.BaseSendRequestControl;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.UpdateUtils;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.utils.CheckAuthotiryUtil;
import com.jd.mrd.menu.utils.MenuConstans;
import com.jd.mrd.mrdAndroidlogin.bean.LoginBaseBean;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.security.sdk.LoginKit;
import com.tencent.stat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import jd.wjlogin_sdk.model.PicDataInfo;

public class LoginNewActivity extends BaseActivity implements View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener,
		ICheckUpdateCallBack, LoginUtils.IProjectLoginCallBack {

	private LinearLayout closeLayout;
	private EditText userNameEdit;
	private ImageView userClearIcon;
	private EditText passwordEdit;
	private ImageView passwordClearIcon;
	private CheckBox showPasswordBox;
	private LinearLayout autoCodeLayout;
	private EditText autoCodeEdit;
	private ImageView autoCodeImage;
	private Button refreshCodeButton;
	private TextView appVersionText;
	private Button loginButton;
	private TextView forgetPasswordText;
	private PicDataInfo picData;
	private LinearLayout applyCooperationLayout;

	private String authorityId;
	private AuthorityVO authority;
	/**
	 * Menus keyed by id, null until onSuccessCallBack fills them before either update check that
	 * leads to onCheckUpdate starts.
	 */
	private SparseArray<MenuBean> menuBeans = null;

	// 权限提示;
	public static int deviceLimitCode = 100;
	/**
	 * These are the sub-authority codes getAuthorityError matches against; both are mutable
	 * statics shared by every instance.
	 */
	public static int installFailCode = 201;

	/**
	 * This is the handler passed to LoginUtils.login. A message with what 100 carries a
	 * PicDataInfo whose bytes are decoded into the code image, and what 101 drops it. A non-null
	 * picData is what later makes the code field mandatory.
	 */
	private Handler messageHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 100:
					picData = (PicDataInfo)msg.obj;
					autoCodeLayout.setVisibility(View.VISIBLE);
					byte[] bytes = picData.getsPicData();
					// decodeByteArray returns null for bytes it cannot decode, which leaves the
					// image empty.
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					autoCodeImage.setImageBitmap(bitmap);
					break;
				case 101:
					picData = null;
					autoCodeLayout.setVisibility(View.GONE);
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_new_login_layout);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		closeLayout = findViewById(R.id.colsed_layout);
		userNameEdit = findViewById(R.id.user_name_et);
		userClearIcon = findViewById(R.id.user_deleter_iv);

		passwordEdit = findViewById(R.id.password_et);
		passwordClearIcon = findViewById(R.id.password_delete_iv);

		showPasswordBox = findViewById(R.id.show_password_cbox);
		autoCodeLayout = findViewById(R.id.auto_code_layout);
		autoCodeEdit = findViewById(R.id.auto_code_et);
		autoCodeImage = findViewById(R.id.auto_code_iv);
		refreshCodeButton = findViewById(R.id.refcheck_code_btn);
		appVersionText = findViewById(R.id.app_version_tv);
		loginButton = findViewById(R.id.login_btn);
		forgetPasswordText = findViewById(R.id.forget_password_tv);
		applyCooperationLayout = findViewById(R.id.apply_cooperation_ll);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		String userAccount = CommonBase.getAppUsername();
		if (!TextUtils.isEmpty(userAccount)) {
			userNameEdit.setText(userAccount);
			userNameEdit.setSelection(userAccount.length()); // 光标默认跳到文尾
		}
		// Formats the package's version name into the version string resource.
		String versionName = getResources().getString(R.string.pg_more_help_lb_version,PackageUtil.getVersionName(this));
		appVersionText.setText(versionName);
	}

	@Override
	public void setListener() {
		closeLayout.setOnClickListener(this);
		userNameEdit.setOnFocusChangeListener(this);
		userClearIcon.setOnClickListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		passwordClearIcon.setOnClickListener(this);
		showPasswordBox.setOnCheckedChangeListener(this);
		refreshCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		applyCooperationLayout.setOnClickListener(this);
		userNameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				// The text is trimmed, so a field holding only spaces still hides its clear icon.
				// INVISIBLE, unlike GONE, keeps the icon's space, so the row does not reflow while
				// typing.
				String str = userNameEdit.getEditableText().toString().trim();
				if (str.length() > 0) {
					userClearIcon.setVisibility(View.VISIBLE);
				} else {
					userClearIcon.setVisibility(View.INVISIBLE);
				}
			}
		});
		passwordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				String str = passwordEdit.getEditableText().toString().trim();
				if (str.length() > 0) {
					passwordClearIcon.setVisibility(View.VISIBLE);
				} else {
					passwordClearIcon.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == closeLayout) {
			finish();
		} else if (v == userClearIcon) {
			userNameEdit.setText("");
		} else if (v == passwordClearIcon) {
			passwordEdit.setText("");
		} else if (v == refreshCodeButton) {
			// Only changes the held picData; nothing is sent and the image is not reloaded here.
			if (picData != null){
				picData.setAuthCode("0");
			}
		} else if (v == loginButton) {

		    String account = userNameEdit.getText().toString().trim();
		    String password = passwordEdit.getText().toString().trim();
		    String code = autoCodeEdit.getText().toString().trim();

			// When a captcha was issued, the typed code is required and copied into picData, so
			// the same object goes to login. Without a captcha, picData stays null and login runs
			// with no code.
			if (picData != null){
				if (code == null || code.equals("")){
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
					autoCodeEdit.setFocusable(true);
					return;
				}
				picData.setAuthCode(code);
			}
		    if(checkInput(account,password)) {
		        // The dialog is dismissed in the failure, error and update-check callbacks, not
		        // here.
		        NetworkConstant.getDialog().showDialog(this);
				LoginBaseBean mode = new LoginBaseBean();
				mode.setPassword(password);
				mode.setAccount(account);
				LoginUtils.login(mode, picData, this, messageHandler, this);
            }
		} else if (v == forgetPasswordText){
			openForgetPassword();
		}else if (v == this.applyCooperationLayout) {
            StatService.trackCustomKVEvent(this,"click_cooperation_notlogin" , null);
			Intent intent = new Intent();
			intent.setClass(LoginNewActivity.this,NewHomePageWebView.class);
			intent.putExtra("title", "申请合作");
			intent.putExtra("url", "https://cooperation-portal.example/portal/html/apply.html");
			startActivity(intent);
		}
	}

	/**
	 * 输入检测
	 */
	private boolean checkInput(String account,String password){
	    if (TextUtils.isEmpty(account)) {
			toast("请输入用户名", Toast.LENGTH_SHORT);
			return false;
        }
        if (TextUtils.isEmpty(password)) {
			toast("请输入密码", Toast.LENGTH_SHORT);
			return false;
        }
        // The account is saved only after both checks pass, so initData prefills the next visit
        // with an account that was at least submitted.
        CommonBase.setAppUsername(account);
        return true;
    }

	/**
	 * 控件焦点改变
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == userNameEdit) {
			if (hasFocus) {
				String str = userNameEdit.getEditableText().toString().trim();
				if (str.length() > 0) {
					userClearIcon.setVisibility(View.VISIBLE);
				} else {
					userClearIcon.setVisibility(View.INVISIBLE);
				}
			} else {
				// On losing focus the icon is GONE rather than INVISIBLE; the watchers bring it
				// back as the text changes.
				userClearIcon.setVisibility(View.GONE);
			}
		}
		if (v == passwordEdit) {
			if (hasFocus) {
				String str = passwordEdit.getEditableText().toString().trim();
				if (str.length() > 0) {
					passwordClearIcon.setVisibility(View.VISIBLE);
				} else {
					passwordClearIcon.setVisibility(View.INVISIBLE);
				}
			} else {
				passwordClearIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 复选框状态改变时处理
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == showPasswordBox) {
			if (isChecked) {
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// Resetting the selection keeps the cursor at the end after the transformation is
			// swapped.
			passwordEdit.setSelection(passwordEdit.getText().length());
		}
	}

	/**
	 * Runs once an update check started in onSuccessCallBack finishes. It needs a non-empty
	 * authorityId and at least one menu; otherwise the failure toast is shown and the event is
	 * tracked.
	 */
	@Override
	public void onCheckUpdate() {
		NetworkConstant.getDialog().dismissDialog(this);
		if (!TextUtils.isEmpty(authorityId) && menuBeans.size() != 0) {
			MenuBean menuShowOther = null;
			boolean isShowOther = false;
			// Takes the first menu, in key order, that carries a showOther hook; any later ones
			// are ignored.
			for (int index = 0; index < menuBeans.size(); index++) {
				if (menuBeans.valueAt(index) != null
						&& menuBeans.valueAt(index).getShowOther() != null) {
					isShowOther = true;
					menuShowOther = menuBeans.valueAt(index);
					break;
				}
			}

			Bundle bundle = new Bundle();
			try {
				if (menuBeans == null || menuBeans.size() == 0) {
					return;
				}
				bundle.putSparseParcelableArray("menuArray", menuBeans);
				// Records the last user as the trimmed account, a full-width colon and the
				// authority id: account "abc" with id "12" gives "abc：12".
				LoginKit.setLastLoginUserId(userNameEdit.getText().toString().trim() + "：" + authorityId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// With a hook that wants its view, the hook opens that view with the same menu bundle
			// and this screen stays open. In both branches showOther is cleared, so a later
			// onCheckUpdate over the same beans takes the menu path.
			if(isShowOther && menuShowOther != null && menuShowOther.getShowOther().isShowOtherView()){
				menuShowOther.getShowOther().showOtherView(LoginNewActivity.this, bundle);
				menuShowOther.setShowOther(null);
			}else{
				if (menuShowOther != null && menuShowOther.getShowOther() != null) {
					menuShowOther.setShowOther(null);
				}
				Intent intent = new Intent(LoginNewActivity.this, MenuBaseNewActivity.class);
				intent.putExtras(bundle);
				// a new menu for the user who signed in, in place of one still open (the menu is single in its task)
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			}
		} else {
			toast("登录失败,请联系相关客服绑定身份",Toast.LENGTH_LONG);
			trackLoginEvent("没有登录权限",  "1");
		}
	}

	/**
	 * 登录成功回调
	 */
	@Override
	public void onLoginSuccess() {
		  //设置登录权限
        MenuConstans.setLoginPermissions(2);
        // The login level set just above is raised to 4 in onSuccessCallBack once menus are built.
        // The install flag is cleared so that only a new install-fail authority sets it again.
        MenuConstans.setInstallPermissions(false);
        CommonBase.setAutoLogin(true);
		// 传入登录接口中得到的登录信息
		Map<String, String> loginReult = new HashMap<String, String>();
		try {
			// The pin is URL-encoded for the login parameters but stored raw in the application
			// fields below; if encoding threw, the map would lack "pin".
			loginReult.put("pin", URLEncoder.encode(LoginUtils.getLoginHelper(getApplication()).getPin(), "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		loginReult.put("wsKey", LoginUtils.getLoginHelper(getApplication()).getA2());
		BaseConstants.setLoginParams(loginReult);
		// 旧版画面（司机签收等）从 JdHelpApp 读登录的 pin 与 wsKey
		com.jd.mrd.jdhelp.JdHelpApp.pin = LoginUtils.getLoginHelper(getApplication()).getPin();
		com.jd.mrd.jdhelp.JdHelpApp.wsKey = LoginUtils.getLoginHelper(getApplication()).getA2();
		// 获取授权信息
		CommonBase.setInterfaceParam(LoginUtils.getLoginHelper(getApplication()).getPin());
		// 我的页面和意见反馈显示的用户名
		CommonBase.setUserName(userNameEdit.getText().toString().trim());
		// The reply is expected in onSuccessCallBack under the getAuthorityByAccountCodeNew URL.
		// Failures go to onFailureCallBack or onError, which close this screen.
		BaseSendRequestControl.requestAuthority(userNameEdit.getText().toString().trim(), LoginNewActivity.this, LoginNewActivity.this, true);
		trackLoginEvent("Success",  "1");
		// 发送登陆成功广播
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.jd.mrd.jdhelp.login.app"));
	}

	@Override
	public void onLoginFailure(String msg) {
		NetworkConstant.getDialog().dismissDialog(this);
		// An empty message skips the toast but is still tracked.
		if (!TextUtils.isEmpty(msg)) {
			toast(msg, Toast.LENGTH_SHORT);
		}
		trackLoginEvent("Fail",  msg);
	}

	@Override
	public void onLoginError(String msg) {
		NetworkConstant.getDialog().dismissDialog(this);
		toast(msg, Toast.LENGTH_SHORT);
	}

	@Override
	public void openVerifyPage(String url, String token) {
		Intent intent = new Intent(LoginNewActivity.this, HomePageWebView.class);
		intent.putExtra("title", "登录验证");
		// Appends the token and fixed appid and returnurl parameters: url "U" with token "t" gives
		// "U?token=t&appid=" followed by those fixed values.
		intent.putExtra("url",  url + "?token="+ token +"&appid=YOUR_APP_ID&returnurl=mobile-site.example");
		startActivity(intent);
	}

	private void openForgetPassword(){
		Intent intent = new Intent(LoginNewActivity.this,NewHomePageWebView.class);
		intent.putExtra("title", "忘记密码");
		intent.putExtra("url", "http://login-portal.example/cgi-bin/m/mfindpwd?show_title=0&appid=YOUR_APP_ID&returnurl=mobile-site.example");
		startActivity(intent);
	}

	/**
	 * Each call logs one key/value pair under a single fixed event id.
	 */
	private void trackLoginEvent(String key, String value){
		Properties prop = new Properties();
		prop.setProperty(key, value);
		StatService.trackCustomKVEvent(this,"jd-help-login" , prop);
	}


	@Override
	public <T> void onSuccessCallBack(T obj, String url) {
		super.onSuccessCallBack(obj, url);
		// Only the authority reply is handled here; other URLs reach just the base class.
		if (url.endsWith("getAuthorityByAccountCodeNew")) {
			authority = (AuthorityVO) obj;
			authorityId = authority.getUpgradeAuthorityId();
			StringBuilder sb = new StringBuilder();
			// Builds a string of zeros as long as authorityId, so an id made only of zeros counts
			// as none. For example, "0000" takes the failure branch and "0100" is accepted.
			for (int i = 0; authorityId != null && i < authorityId.length(); i++) {
				sb.append("0");
			}
			if (!TextUtils.isEmpty(authorityId)
					&& !String.valueOf(sb).equals(authorityId)) {
				CommonBase.setAuthorityId(authorityId);
				if (authority != null) {
					// Menus are built from the authority re-serialised to JSON.
					menuBeans = CheckAuthotiryUtil.buildMenus(MyJSONUtil.toJSONString(authority));
					// With no menus the update check still starts, but onCheckUpdate then finds
					// menuBeans empty and shows the failure toast.
					if (menuBeans.size() == 0) {
						new UpdateUtils(this, this, true).startUpdateCheck(true);
						return;
					}
					List<MenuBean> mMenuInfos = new ArrayList<MenuBean>();
					// Copies the menus in key order into the list stored in CommonBase.
					for (int i = 0; i < menuBeans.size(); i++) {
						int id = menuBeans.keyAt(i);
						MenuBean mMenuInfo = menuBeans.get(id);
						mMenuInfos.add(mMenuInfo);
					}
					CommonBase.setMenuInfo(mMenuInfos);
					CommonBase.setRoleIndex(0);
					MenuConstans.setLoginPermissions(4);
					// 发送登陆成功广播
					LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.jd.mrd.jdhelp.login.app.permissions"));
				}
				// The update check continues to onCheckUpdate, which dismisses the dialog.
				new UpdateUtils(this, this, true).startUpdateCheck(true);
			} else {
				NetworkConstant.getDialog().dismissDialog(this);
                // Of getAuthorityError's results, only the install-fail marker changes state; the
                // toast text is the same in every case.
                if("ROLE_CODE_INSTALL_FAIL".equals(getAuthorityError(authority))){
                    MenuConstans.setInstallPermissions(true);
                }
				toast("登录失败,请联系相关客服绑定身份",Toast.LENGTH_LONG);
				trackLoginEvent("没有登录权限", "1");
			}
		}
	}

	/**
	 * Scans sub-authorities in list order and returns on the first code equal to installFailCode
	 * or deviceLimitCode. With no match, or no list, it returns a general no-permission message.
	 */
	private String getAuthorityError(AuthorityVO authority){
        if( authority != null && authority.getSubAuthorityList() != null && !authority.getSubAuthorityList().isEmpty()){
            for(SubAuthorityVO subAuthorityVO : authority.getSubAuthorityList()){
                if(subAuthorityVO.getCode() == installFailCode){
                    return "ROLE_CODE_INSTALL_FAIL";
                }else if(subAuthorityVO.getCode() == deviceLimitCode){
                    return "该账号在京东帮系统超过2台设备上登录，请先解绑！";
                }
            }
        }
	    return "该账户没有权限";
    }

	@Override
	public void onFailureCallBack(String obj, String url) {
		super.onFailureCallBack(obj, url);
		NetworkConstant.getDialog().dismissDialog(this);
		// A failed authority request closes the login screen once the dialog is gone.
		finish();
	}

	@Override
	public void onError(NetworkError err, String obj, String url) {
		super.onError(err, obj, url);
		NetworkConstant.getDialog().dismissDialog(this);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10000 with RESULT_OK: when there is no caller, data must hold a "loginInfo"
		// bundle. The result is passed back unchanged.
		if (requestCode == 10000 && resultCode == RESULT_OK) {
			if (getCallingActivity() == null) {
				// opened from the start screen or 首页, so no caller takes the menus: a new menu opens with them, as without the guide
				startActivity(new Intent(this, MenuBaseNewActivity.class).putExtras(data.getBundleExtra("loginInfo"))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			}
			setResult(RESULT_OK, data);
			finish();
		}
	}

}
