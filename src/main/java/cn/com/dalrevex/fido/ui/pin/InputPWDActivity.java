/*
 * Full-screen password screen that either checks the typed password against the encrypted copy
 * stored under a user name or encrypts and stores it, reporting to the handler taken from
 * FIDOUISDK. When PasswordView signals that input is done, the callback derives a key string from
 * a hash of the password and picks an encryption path by API level. Success sends message 16
 * carrying that key string followed by ANDROID_ID, a mismatch sends 17, and cancel or back sends
 * 18.
 */
package cn.com.dalrevex.fido.ui.pin;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.dalrevex.fido.common.FIDOCode;
import cn.com.dalrevex.fido.ui.FIDOUISDK;
import cn.com.dalrevex.fido.util.CommonTools;
import cn.com.dalrevex.fido.util.CryptoTools;
import cn.com.dalrevex.fido.util.MyPreferenceManager;
import cn.com.dalrevex.fido.util.StringTools;
import cn.com.dalrevex.fido.util.UAFTools;

import java.security.KeyPair;
import java.security.PrivateKey;

public class InputPWDActivity extends Activity implements FIDOCode{
	
	MyPreferenceManager authPreferenceManager;
	Context context;
	private Handler reHandler;
	PasswordView passwordView;
	
	@Override
	public void onBackPressed() {
				reHandler.sendEmptyMessage(18);
				finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);//无title	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
			
		setContentView(getResources().getIdentifier("activity_inputpwd", "layout", this.getPackageName()));
		context = InputPWDActivity.this;
		reHandler = FIDOUISDK.getHandler();
		authPreferenceManager = MyPreferenceManager.getInstance(context);
		// isAuth defaults to true, so the screen verifies unless the caller asks it to store.
		final boolean auth = getIntent().getBooleanExtra("isAuth", true);
		final String uname = getIntent().getStringExtra("uname");
	    passwordView = (PasswordView) this.findViewById(getResources().getIdentifier("inputpwd_pwd", "id", this.getPackageName()));
		
		passwordView.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				String pwdInputStart = passwordView.getStrPassword();
				// Characters 32 to 47 of the hex hash form a 16-character key string; a hex hash
				// shorter than 48 characters would make substring throw.
				String strSm4key = CryptoTools.hash2Hex(pwdInputStart).substring(32,48);
				StringBuffer sb = new StringBuffer();
				sb.append(strSm4key);
				sb.append(Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID));
				
				String strEncryptedPasswordAnswer = null;
				//认证/验证
				if (auth) {
					String pwdAnswer = authPreferenceManager.getPreferencesString(uname);
					byte[] decryptedPassword = null;
					// API 23 and up decrypts with the key string itself; API 18 to 22 decrypts the
					// Base64 URL-safe text with a private key from UAFTools, given that string.
					// Below API 18 decryptedPassword stays null, which leads to message 17.
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
						decryptedPassword = CryptoTools.decrypt(strSm4key, pwdAnswer);
					}
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2&&Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
						PrivateKey priKey = UAFTools.getUAuthPrivateKeyTEE(259, null, strSm4key);
						decryptedPassword=CryptoTools.decrypt(StringTools.urlSafeBase64Dec(pwdAnswer), priKey);
					}
					if(CommonTools.isValidateByteArray(decryptedPassword)){
						strEncryptedPasswordAnswer = new String(decryptedPassword);
					}
					
					// Only an exact match of the decrypted text and the typed password counts as
					// success.
					if(StringTools.isValidateString(strEncryptedPasswordAnswer)&&strEncryptedPasswordAnswer.equals(pwdInputStart)){
						reHandler.obtainMessage(16, sb.toString()).sendToTarget();
						finish();
					}else{
						reHandler.sendEmptyMessage(17);
					}
				//注册/本地存储
				} else {
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
						strEncryptedPasswordAnswer	=	CryptoTools.encrypt(strSm4key, pwdInputStart.getBytes());
					}
					// API 18 to 22 encrypts with the public half of a new UAFTools key pair and
					// Base64 URL-safe encodes it; below API 18 neither branch runs and null is
					// saved.
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2&&Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
						KeyPair keyPair = UAFTools.genUAuthKeyPair(4, strSm4key, context);//生成密钥对
						strEncryptedPasswordAnswer = StringTools.urlSafeBase64Enc(CryptoTools.encrypt(pwdInputStart.getBytes(), keyPair.getPublic()));
					}
					authPreferenceManager.savePreferencesString(uname, strEncryptedPasswordAnswer);
					reHandler.obtainMessage(16, sb.toString()).sendToTarget();
					finish();
				}
			// Runs after either branch, so a mismatch also closes the screen once 17 is sent.
			finish();
			}
		});
		String strTC = getIntent().getStringExtra("tcInfo");
		if(StringTools.isValidateString(strTC)){
			passwordView.setTransactionContent(strTC);
		}
	    ImageView cancelImageView = passwordView.getCancelImageView();
		cancelImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				reHandler.sendEmptyMessage(18);
				finish();
			}
		});
	}
}
