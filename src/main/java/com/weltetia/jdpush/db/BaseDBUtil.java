/*
 * Keeps one shared SQLite connection to jdpush.db for every subclass instance, guarded by one
 * static lock. The constructor builds the static helper once. openWritaleDB opens or reuses the
 * connection and counts each open, and closeDB undoes one open, closing the connection only when
 * the count falls to zero. Subclasses read mDatabase only between these two calls and put closeDB
 * in a finally block so the count stays balanced.
 */
package com.weltetia.jdpush.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltetia.jdpush.log.Log;

/**
 * 推送 SDK 数据库（jdpush.db）的公共部分：子类在 openWritaleDB 与 closeDB 之间使用 mDatabase。
 * 所有子类共用一个连接，按打开次数计数，最后一次 closeDB 时才真正关闭。
 */
public class BaseDBUtil {
	private static final String TAG = BaseDBUtil.class.getSimpleName();
	private static final String DB_NAME = "jdpush.db";
	// 版本 2 给 app_info 增加了 version_app、version_os 两列
	private static final int DB_VERSION = 2;

	/**
	 * One lock covers the helper, the connection and the count together, so opens and closes from
	 * different instances and threads see one consistent count.
	 */
	private static final Object LOCK = new Object();
	private static DBHelper sHelper;
	private static SQLiteDatabase sDatabase;
	private static int sOpenCount = 0;

	protected SQLiteDatabase mDatabase;

	public BaseDBUtil(Context context) {
		synchronized (LOCK) {
			// Only the first constructor call with a non-null Context creates the helper, and
			// later contexts are ignored; if every context is null, sHelper stays null and
			// openWritaleDB throws.
			if (sHelper == null && context != null) {
				sHelper = new DBHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
			}
		}
	}

	/**
	 * 打开可写数据库并赋给 mDatabase。
	 */
	protected void openWritaleDB() {
		synchronized (LOCK) {
			if (sHelper == null) {
				throw new IllegalStateException("JDPush database needs a Context");
			}
			if (sDatabase == null || !sDatabase.isOpen()) {
				sDatabase = sHelper.getWritableDatabase();
				// A connection that was closed or never opened restarts the count from zero before
				// this open is added.
				sOpenCount = 0;
			}
			sOpenCount++;
			mDatabase = sDatabase;
		}
	}

	/**
	 * 与 openWritaleDB 成对调用；没有打开过时什么也不做。
	 */
	protected void closeDB() {
		synchronized (LOCK) {
			if (mDatabase == null) {
				return;
			}
			mDatabase = null;
			if (sOpenCount > 0) {
				sOpenCount--;
			}
			if (sOpenCount == 0 && sDatabase != null) {
				sDatabase.close();
				sDatabase = null;
			}
		}
	}

	private static class DBHelper extends SQLiteOpenHelper {

		DBHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "create jdpush tables");
			AppInfoDbUtil.createTableAppInfo(db);
			JDPushMsgDbUtil.createTablePushMsg(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d(TAG, "upgrade jdpush db " + oldVersion + " -> " + newVersion);
			if (oldVersion < 2) {
				AppInfoDbUtil.addField(db);
			}
			JDPushMsgDbUtil.createTablePushMsg(db);
		}
	}
}
