/*
 * Stores per-application records (host, port, device token, update status, versions, timestamps)
 * in one SQLite table keyed by app id, and mirrors the last row read or written into the AppConfig
 * cache. Static methods create, extend and drop the table on a database handle passed in by the
 * caller. Each public instance method opens mDatabase with openWritaleDB, calls a private helper
 * that assumes the database is already open, and closes it in a finally block. Failures are caught
 * and turn into null, false or an unchanged table rather than exceptions.
 */
package com.weltetia.jdpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.entity.db.AppInfo;
import com.weltetia.jdpush.log.Log;

import java.util.ArrayList;
import java.util.List;

public class AppInfoDbUtil extends BaseDBUtil {
	private static final String TAG = AppInfoDbUtil.class.getSimpleName();
	private static final String TABLE_NAME = "app_info";
	
	//主键
	private static final String KEY_ID = "id";
	
	//应用名
	private static final String KEY_PACKNAME = "package_name";
	
	//应用所属id
	private static final String KEY_APPID = "app_id";
	
	//上报host
	private static final String KEY_HOST = "host";
	
	//上报端口
	private static final String KEY_PROT = "port";
	
	//deviceToken
	private static final String KEY_DEVTOKEN = "device_token";
	
	//更新状态(1表示状态不正确,需要更新到服务器)(0表示状态正确，不需要更新到服务器)
	private static final String KEY_UPDSTATUS = "update_status";
	
	//创建时间
	private static final String KEY_CREATE = "create_time";
	
	//状态更新时间
	private static final String KEY_UPDATE = "update_time";
	
	//app versionName
	private static final String KEY_VERSION_APP = "version_app";
	
	//操作系统版本
	private static final String KEY_VERSION_OS = "version_os";
	
	private static AppInfoDbUtil mAppInfoDbUtil;
	
	/**
	 * Lazily creates one shared instance; only the context passed on the first call is kept, and
	 * later arguments are ignored.
	 */
	public static AppInfoDbUtil getInstance(Context context) {
		if (null == mAppInfoDbUtil) {
			mAppInfoDbUtil = new AppInfoDbUtil(context);
		}
		return mAppInfoDbUtil;
	}
	
	public AppInfoDbUtil(Context context) {
		super(context);
	}
	
	/**
	 * 创建 app info 表
	 */
	public synchronized static void createTableAppInfo(SQLiteDatabase db) {
		Log.d(TAG, "createTableAppInfo");
		try {
			StringBuilder builder = new StringBuilder(200);
			builder.append("CREATE TABLE IF NOT EXISTS ");
			builder.append(TABLE_NAME);
			builder.append(" (");
			builder.append(KEY_ID);
			builder.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
			builder.append(KEY_APPID);
			builder.append(" VARCHAR,");
			builder.append(KEY_HOST);
			builder.append(" VARCHAR,");
			builder.append(KEY_PROT);
			builder.append(" VARCHAR,");
			builder.append(KEY_DEVTOKEN);
			builder.append(" VARCHAR,");
			builder.append(KEY_UPDSTATUS);
			builder.append(" VARCHAR,");
			builder.append(KEY_PACKNAME);
			builder.append(" VARCHAR,");
			builder.append(KEY_CREATE);
			builder.append(" VARCHAR,");
			builder.append(KEY_UPDATE);
			builder.append(" VARCHAR,");
			builder.append(KEY_VERSION_APP);
			builder.append(" VARCHAR,");
			builder.append(KEY_VERSION_OS);
			builder.append(" VARCHAR)");
			db.execSQL(builder.toString());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * 对旧表增加字段
	 */
	public synchronized static void addField(SQLiteDatabase db) {
		Log.d(TAG, "addField");
		try {
			StringBuilder builder = new StringBuilder(200);
			builder.append("ALTER TABLE ");
			builder.append(TABLE_NAME);
			builder.append(" ADD COLUMN ");
			builder.append(KEY_VERSION_APP);
			builder.append(" VARCHAR");
			db.execSQL(builder.toString());
			StringBuilder builder1 = new StringBuilder(200);
			builder1.append("ALTER TABLE ");
			builder1.append(TABLE_NAME);
			builder1.append(" ADD COLUMN ");
			builder1.append(KEY_VERSION_OS);
			builder1.append(" VARCHAR");
			db.execSQL(builder1.toString());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * 删除表
	 */
	public synchronized static void dorpTableAppInfo(SQLiteDatabase db) {
		Log.d(TAG, "dorpTableAppInfo");
		try {
			StringBuilder builder = new StringBuilder(200);
			builder.append("DROP TABLE IF EXISTS ");
			builder.append(TABLE_NAME);
			db.execSQL(builder.toString());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * 添加一条Item
	 * 
	 * @param args 要插入的字段值
	 */
	private synchronized void add(ContentValues args) {
		Log.d(TAG, "add");
		try {
			mDatabase.insert(TABLE_NAME, null, args);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * 添加一条Item
	 */
	public synchronized void addItem(AppInfo appInfo) {
		Log.d(TAG, "addItem");
		if (null == appInfo)
			return;
		try {
			openWritaleDB();
			add(getContentValues(appInfo));
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			closeDB();
		}
	}

	/**
	 * 删除一条Item
	 */
	private synchronized void del(String appId) {
		Log.d(TAG, "delete");
		try {
			String[] agruments = {appId};
			mDatabase.delete(TABLE_NAME, "app_id=?", agruments);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * 删除一条Item
	 */
	public synchronized void delItem(String appId) {
		try {
			openWritaleDB();
			del(appId);
		} catch (Exception e) {
		} finally {
			closeDB();
		}
	}

	/**
	 * 查找一条AppInfo
	 */
	private synchronized AppInfo findApp(String appId) {
		AppInfo appInfo = null;
		Cursor cursor = null;
		try {
			String[] args = {appId};
			cursor = mDatabase.query(TABLE_NAME, null, "app_id=?", args,
					null, null, null);
			appInfo = getAppInfo(cursor);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return appInfo;
	}

	/**
	 * 查找一条AppInfo
	 */
	public synchronized AppInfo findAppByAppid(String appId) {
		AppInfo appInfo = null;
		try {
			openWritaleDB();
			appInfo = findApp(appId);
			AppConfig.getInstance().setAppInfo(appInfo);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			closeDB();
		}
		return appInfo;
	}

	/**
	 * 返回所有的AppInfo
	 */
	public synchronized List findAllAppInfo() {
		List appInfoList = null;
		Cursor cursor = null;
		try {
			appInfoList = new ArrayList();
			openWritaleDB();
			cursor = mDatabase.query(TABLE_NAME, null, null, null, null,
					null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					do {
						AppInfo appInfo = new AppInfo();
						appInfo.setId(cursor.getInt(cursor
								.getColumnIndex(KEY_ID)));
						appInfo.setAppId(cursor.getString(cursor
								.getColumnIndex(KEY_APPID)));
						appInfo.setHost(cursor.getString(cursor
								.getColumnIndex(KEY_HOST)));
						appInfo.setPort(cursor.getString(cursor
								.getColumnIndex(KEY_PROT)));
						appInfo.setDeviceToken(cursor.getString(cursor
								.getColumnIndex(KEY_DEVTOKEN)));
						appInfo.setPackageName(cursor.getString(cursor
								.getColumnIndex(KEY_PACKNAME)));
						appInfo.setUpdateStatus(cursor.getString(cursor
								.getColumnIndex(KEY_UPDSTATUS)));
						appInfo.setCreateTime(cursor.getString(cursor
								.getColumnIndex(KEY_CREATE)));
						appInfo.setUpdateTime(cursor.getString(cursor
								.getColumnIndex(KEY_UPDATE)));
						appInfo.setVersion_app(cursor.getString(cursor
								.getColumnIndex(KEY_VERSION_APP)));
						appInfo.setVersion_os(cursor.getString(cursor
								.getColumnIndex(KEY_VERSION_OS)));
						appInfoList.add(appInfo);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			closeDB();
		}
		return appInfoList;
	}

	/**
	 * 更新一条Item
	 * 
	 * @param args 要更新的字段值
	 * @param appId 应用所属id
	 */
	private synchronized void update(ContentValues args, String appId) {
		Log.d(TAG, "update");
		try {
			String[] agruments = {appId};
			mDatabase.update(TABLE_NAME, args, "app_id = ?",
					agruments);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * 更新app信息、如果该app信息不存在，就创建一条新的记录
	 */

	private synchronized void updateOrInster(AppInfo appInfo) {
		if (null == appInfo)
			return;
		try {
			AppInfo tmpInfo = findApp(appInfo.getAppId());

			if (null != tmpInfo) {// update AppInfo item
				copyProperties(tmpInfo, appInfo);
				update(getContentValues(tmpInfo), tmpInfo.getAppId());
			} else { // add AppInfo item
				add(getContentValues(appInfo));// 新建AppInfo
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * 更新app信息、如果该app信息不存在，就创建一条新的记录
	 */
	public synchronized void updateItem(AppInfo appInfo) {
		if (null == appInfo)
			return;
		try {
			openWritaleDB();
			updateOrInster(appInfo);
			// The cache receives the row as stored in the table after the write, so fields the
			// caller left null keep their stored values.
			AppConfig.getInstance().setAppInfo(findApp(appInfo.getAppId()));
			Log.d(TAG, "updateItem() successful");
		} catch (Exception e) {
		} finally {
			closeDB();
		}
	}

	/**
	 * 测试app数据库信息是否存在
	 */
	private synchronized boolean appExists(String appId) {
		try {
			AppInfo appinfo = findApp(appId);
			if (null != appinfo) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 检测app信息是否存在
	 */
	public synchronized boolean exists(String appId) {
		boolean exists = false;
		try {
			openWritaleDB();
			exists = appExists(appId);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			closeDB();
		}

		return exists;
	}

	/**
	 * 生成 ContentValues 对象返回
	 */
	private synchronized ContentValues getContentValues(AppInfo appInfo) {
		ContentValues args = null;
		try {
			Log.d(TAG, "getContentValues");
			args = new ContentValues();
			args.put(KEY_ID, appInfo.getId());
			args.put(KEY_APPID, appInfo.getAppId());
			args.put(KEY_HOST, appInfo.getHost());
			args.put(KEY_PROT, appInfo.getPort());
			args.put(KEY_DEVTOKEN, appInfo.getDeviceToken());
			args.put(KEY_UPDSTATUS, appInfo.getUpdateStatus());
			args.put(KEY_PACKNAME, appInfo.getPackageName());
			args.put(KEY_CREATE, appInfo.getCreateTime());
			args.put(KEY_UPDATE, appInfo.getUpdateTime());
			args.put(KEY_VERSION_APP, appInfo.getVersion_app());
			args.put(KEY_VERSION_OS, appInfo.getVersion_os());
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return args;
	}

	/**
	 * 从 Cursor 的第一行读取 AppInfo 对象返回
	 */
	private synchronized AppInfo getAppInfo(Cursor cursor) {
		Log.d(TAG, "getAppInfo");
		AppInfo appInfo = null;
		if (null == cursor) {
			return null;
		}
		try {
			if (cursor.moveToFirst()) {
				appInfo = new AppInfo();
				appInfo.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
				appInfo.setAppId(cursor.getString(cursor
						.getColumnIndex(KEY_APPID)));
				appInfo.setHost(cursor.getString(cursor.getColumnIndex(KEY_HOST)));
				appInfo.setPort(cursor.getString(cursor.getColumnIndex(KEY_PROT)));
				appInfo.setDeviceToken(cursor.getString(cursor
						.getColumnIndex(KEY_DEVTOKEN)));
				appInfo.setPackageName(cursor.getString(cursor
						.getColumnIndex(KEY_PACKNAME)));
				appInfo.setUpdateStatus(cursor.getString(cursor
						.getColumnIndex(KEY_UPDSTATUS)));
				appInfo.setCreateTime(cursor.getString(cursor
						.getColumnIndex(KEY_CREATE)));
				appInfo.setUpdateTime(cursor.getString(cursor
						.getColumnIndex(KEY_UPDATE)));
				appInfo.setVersion_app(cursor.getString(cursor
						.getColumnIndex(KEY_VERSION_APP)));
				appInfo.setVersion_os(cursor.getString(cursor
						.getColumnIndex(KEY_VERSION_OS)));
			}
		} catch (Exception e) {
			appInfo = null;
		}
		return appInfo;
	}
	
	
	/**
	 * Copies each non-null field from source onto target and leaves the others untouched. For
	 * example, a source whose only non-null field is deviceToken "abc" changes only target's
	 * token. A null source changes nothing.
	 */
	public static synchronized void copyProperties(AppInfo target, AppInfo source) {
		if (null == source) {
			return;
		}
		if (null != source.getId()) {
			target.setId(source.getId());
		}
		if (null != source.getAppId()) {
			target.setAppId(source.getAppId());
		}
		if (null != source.getHost()) {
			target.setHost(source.getHost());
		}
		if (null != source.getPort()) {
			target.setPort(source.getPort());
		}
		if (null != source.getDeviceToken()) {
			target.setDeviceToken(source.getDeviceToken());
		}
		if (null != source.getPackageName()) {
			target.setPackageName(source.getPackageName());
		}
		if (null != source.getUpdateStatus()) {
			target.setUpdateStatus(source.getUpdateStatus());
		}
		if (null != source.getCreateTime()) {
			target.setCreateTime(source.getCreateTime());
		}
		if (null != source.getUpdateTime()) {
			target.setUpdateTime(source.getUpdateTime());
		}
		if (null != source.getVersion_app()) {
			target.setVersion_app(source.getVersion_app());
		}
		if (null != source.getVersion_os()) {
			target.setVersion_os(source.getVersion_os());
		}
		Log.i(TAG, target.toString());
	}
		
}
