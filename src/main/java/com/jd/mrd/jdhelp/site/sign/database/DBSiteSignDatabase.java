/*
 * Opens the local SQLite file "site_sign_shop.db" at schema version 1 and defines its single
 * shop_list table, keyed by shop number.
 */
package com.jd.mrd.jdhelp.site.sign.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBSiteSignDatabase extends SQLiteOpenHelper {

	public DBSiteSignDatabase(Context context) {
		super(context, "site_sign_shop.db", null, 1);
	}

	public static DBSiteSignDatabase create(Context context) {
		return new DBSiteSignDatabase(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建网点信息表
		try {
			db.execSQL("create table if not exists shop_list(" + "shop_no varchar(20) PRIMARY KEY, "
					+ "shop_name varchar(100), " + "address varchar(100) )");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 当数据库升级的时候，删除掉旧表，再重新创建新表
		try {
			// Any version change drops the table with all saved shops and recreates it empty, so
			// shops must be saved again after an upgrade.
			db.execSQL("drop table if exists shop_list");
		} catch (Exception e) {
			e.printStackTrace();
		}
		onCreate(db);
	}
}
