package cn.com.dalrevex.fido.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * FIDO 本地口令等数据的 SharedPreferences 存取
 */
public class MyPreferenceManager {
	private static final String NAME = "fido_preferences";
	private static MyPreferenceManager instance;

	private final SharedPreferences preferences;

	private MyPreferenceManager(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static synchronized MyPreferenceManager getInstance(Context context) {
		if (instance == null) {
			Context app = context.getApplicationContext();
			instance = new MyPreferenceManager(app != null ? app : context);
		}
		return instance;
	}

	/**
	 * 没有时返回 null
	 */
	public String getPreferencesString(String key) {
		return preferences.getString(key, null);
	}

	public void savePreferencesString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
