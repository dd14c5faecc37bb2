/*
 * Opens the local SQLite file that caches area, center and shop id/name pairs for lookup. The
 * table is created the first time the file is opened. Any schema version change drops the table
 * and rebuilds it, so cached rows are thrown away rather than migrated.
 */
package com.jd.mrd.jdhelp.site.achievement.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBSiteAchievementDatabase extends SQLiteOpenHelper {
	/**
	 * 建立数据库文件site_achievement.db，在onCreate中建立表(area_shop_list)，
	 * 字段有area_shop_id varchar(20),area_shop_name varchar(100),role integer；
	 * onUpgrade版本升级时删除旧表后重建
	 */
	public DBSiteAchievementDatabase(Context context) {
		super(context, "site_achievement.db", null, 1);
	}

	public static DBSiteAchievementDatabase newInstance(Context context) {
		return new DBSiteAchievementDatabase(context);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL("create table if not exists area_shop_list(area_shop_id varchar(20) PRIMARY KEY, area_shop_name varchar(100), role integer )");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			db.execSQL("drop table if exists area_shop_list");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when the drop failed; if the table survived, the if not exists clause keeps
		// the create from failing.
		onCreate(db);
	}
}
