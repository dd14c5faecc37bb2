/*
 * Reads local registration records from a SQLite table with an auto-increment id and a user name.
 * A private SQLiteOpenHelper creates the table on first open, and getAll returns the user name of
 * every row in insertion order.
 */
package cn.com.dalrevex.fido.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.dalrevex.fido.bean.db.AuthenticationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机 FIDO 注册记录表（SQLite）
 */
public class AuthenticationManager {
	private static final String DB_NAME = "fido_authentication.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "authentication";

	private final Helper helper;

	public AuthenticationManager(Context context) {
		// The application context is used when there is one, so the helper does not hold on to an
		// Activity.
		helper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}

	public List<AuthenticationEntity> getAll() {
		List<AuthenticationEntity> list = new ArrayList<AuthenticationEntity>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// Ordering by _id returns the rows in insertion order, and an empty table gives an empty
		// list.
		Cursor c = db.query(TABLE, new String[] { "userName" }, null, null, null, null, "_id");
		try {
			while (c.moveToNext()) {
				AuthenticationEntity e = new AuthenticationEntity();
				e.setUserName(c.getString(0));
				list.add(e);
			}
		} finally {
			// The cursor is closed even if reading throws, while the database stays open through
			// the helper.
			c.close();
		}
		return list;
	}

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, userName TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
