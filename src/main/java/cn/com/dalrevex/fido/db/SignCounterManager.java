/*
 * Stores one signature counter per aaid, key ID and user name in SQLite. getEntity reads a row,
 * add inserts one and updateCounter rewrites its counter. The table has no unique constraint, so
 * calling add when a row already exists creates a duplicate. After that, updateCounter rewrites
 * every matching row and getEntity reads only the first.
 */
package cn.com.dalrevex.fido.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.dalrevex.fido.bean.db.SignCounterEntity;

/**
 * 签名计数器表（SQLite）：每个 (aaid, keyID, userName) 一行
 */
public class SignCounterManager {
	private static final String DB_NAME = "fido_sign_counter.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "sign_counter";
	/**
	 * Every lookup and update matches on all three columns, using bound arguments.
	 */
	private static final String WHERE = "aaid = ? AND keyID = ? AND userName = ?";

	private final Helper helper;

	public SignCounterManager(Context context) {
		// The application context is used when there is one, so the helper does not hold on to an
		// Activity.
		helper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}

	/**
	 * 查找计数器，没有时返回 null
	 */
	public SignCounterEntity getEntity(String aaid, String keyID, String userName) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.query(TABLE, new String[] { "signCounter" }, WHERE, args(aaid, keyID, userName), null, null, null);
		try {
			// Only the first matching row is read, and no match gives null rather than a zero
			// counter.
			if (c.moveToFirst()) {
				return new SignCounterEntity(aaid, keyID, userName, c.getInt(0));
			}
			return null;
		} finally {
			c.close();
		}
	}

	public void add(SignCounterEntity entity) {
		ContentValues values = new ContentValues();
		values.put("aaid", entity.getAaid());
		values.put("keyID", entity.getKeyID());
		values.put("userName", entity.getUserName());
		values.put("signCounter", entity.getSignCounter());
		helper.getWritableDatabase().insert(TABLE, null, values);
	}

	public void updateCounter(SignCounterEntity entity) {
		ContentValues values = new ContentValues();
		values.put("signCounter", entity.getSignCounter());
		// A missing row is not created here, because the update simply changes zero rows.
		helper.getWritableDatabase().update(TABLE, values, WHERE,
				args(entity.getAaid(), entity.getKeyID(), entity.getUserName()));
	}

	private static String[] args(String aaid, String keyID, String userName) {
		// Selection arguments are strings, so String.valueOf turns a null into the text "null". A
		// row whose column holds SQL NULL therefore never matches.
		return new String[] { String.valueOf(aaid), String.valueOf(keyID), String.valueOf(userName) };
	}

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, aaid TEXT, keyID TEXT, userName TEXT, signCounter INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
