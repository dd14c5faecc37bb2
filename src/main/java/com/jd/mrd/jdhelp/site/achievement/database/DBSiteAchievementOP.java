/*
 * Caches operating-center or shop id/name lists in SQLite and searches them by name. Each save
 * method opens a fresh helper and empties area_shop_list inside one transaction. It then inserts
 * the non-null entries with escaped names, commits and closes the database. queryAreaShops reopens
 * the file, runs a LIKE match against the escaped names and unescapes them on the way out. Both
 * save methods write the same table, so the latest non-empty call replaces whatever the other
 * stored.
 */
package com.jd.mrd.jdhelp.site.achievement.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jd.las.jdams.phone.info.common.OperateCenterInfo;
import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.mrd.jdhelp.site.achievement.bean.AreaShopDto;

import java.util.ArrayList;

public class DBSiteAchievementOP {
	/**
	 * 创建或者打开一个数据库
	 */
	public DBSiteAchievementDatabase database;
	/**
	 * Kept so each public method can build a new helper; the database field is reset to null after
	 * every close.
	 */
	Context context;

	public DBSiteAchievementOP(Context context) {
		this.context = context;
	}

	/**
	 * 根据 List<OperateCenterInfo> 保存运营中心缓存
	 * 
	 */

	public long saveOperateCenters(ArrayList<OperateCenterInfo> operateCenterInfo) {

		database = DBSiteAchievementDatabase.newInstance(context);
		// Null or empty input returns -1 before any transaction starts, leaving the existing cache
		// untouched.
		if (operateCenterInfo == null || operateCenterInfo.size() == 0) {
			return -1;
		}

		long result = 0;

		Cursor cursor1 = null;
		try {
			// The delete and the inserts share this transaction, so a failure partway restores the
			// previous rows instead of leaving a half-written list.
			database.getWritableDatabase().beginTransaction();
			String tableName_jd_shop_info_sync = "area_shop_list";
			String querySql_jd_shop_info_sync = "select count(*) as c from sqlite_master where type ='table' and name ='"
					+ tableName_jd_shop_info_sync.trim() + "' ";
			cursor1 = database.getReadableDatabase().rawQuery(
					querySql_jd_shop_info_sync, null);
			if (cursor1.moveToNext()) {
				int count = cursor1.getInt(0);
				// Clearing first makes the cache hold only the list passed in this call.
				if (count > 0) {
					String delete_jd_shop_info_sync = "delete from area_shop_list";
					database.getWritableDatabase()
							.execSQL(delete_jd_shop_info_sync);
				}

			}

			for (OperateCenterInfo currentVo : operateCenterInfo) {
				if (currentVo == null) {
					continue;
				}

				ContentValues values = new ContentValues();
				values.put("area_shop_id", currentVo.getDistribute_no());
				// Names are stored escaped; queryAreaShops relies on this when it builds its
				// pattern and unescapes results.
				values.put("area_shop_name",
						escapeQuery(currentVo.getDistribute_name()));

				database.getWritableDatabase().insert("area_shop_list", null,
						values);
				// Counts each non-null element handed to insert, so a list of five with two null
				// entries gives 3.
				result++;
			}
			// Without this mark, endTransaction in the finally block rolls back the delete and the
			// inserts.
			database.getWritableDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		} finally {
			if (database.getWritableDatabase() != null
					&& database.getWritableDatabase().isOpen()) {
				database.getWritableDatabase().endTransaction();
				closeCursor(cursor1);
				closeDatabase();
			}
		}

		return result;
	}


	/**
	 * Same steps as saveOperateCenters, but the id and name come from a ShopInfo's site number and
	 * site name.
	 */
	public long saveShops(ArrayList<ShopInfo> shopInfos) {
		
			database = DBSiteAchievementDatabase.newInstance(context);
			if (shopInfos == null || shopInfos.size() == 0) {
				return -1;
			}
			
			long result = 0;
		
			Cursor cursor1 = null;
			try {
				database.getWritableDatabase().beginTransaction();
				String tableName_jd_shop_info_sync = "area_shop_list";
				String querySql_jd_shop_info_sync = "select count(*) as c from sqlite_master where type ='table' and name ='"
						+ tableName_jd_shop_info_sync.trim() + "' ";
				cursor1 = database.getReadableDatabase().rawQuery(
						querySql_jd_shop_info_sync, null);
				
				if (cursor1.moveToNext()) {
					int count = cursor1.getInt(0);
					if (count > 0) {
						String delete_jd_shop_info_sync = "delete from area_shop_list";
						database.getWritableDatabase()
								.execSQL(delete_jd_shop_info_sync);
					}
		
				}
		
				for (ShopInfo currentVo : shopInfos) {
					if (currentVo == null){
						continue;
					}
		
					ContentValues values = new ContentValues();
					values.put("area_shop_id", currentVo.getSite_no());
					values.put("area_shop_name",
							escapeQuery(currentVo.getSite_name()));
					
					database.getWritableDatabase().insert("area_shop_list", null,
							values);
					result++;
					}
				database.getWritableDatabase().setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				result = -1;
			} finally {
					if (database.getWritableDatabase() != null
							&& database.getWritableDatabase().isOpen()) {
						database.getWritableDatabase().endTransaction();
						closeCursor(cursor1);
						closeDatabase();
					}
			}
		
			return result;
	}



	/**
	 * 根据 paramCharSequence 模糊查询缓存的区域门店，参数为null时返回空列表
	 * 
	 */

	public ArrayList<AreaShopDto> queryAreaShops(CharSequence paramCharSequence) {
		database = DBSiteAchievementDatabase.newInstance(context);
		ArrayList<AreaShopDto> areaShopDtoList = new ArrayList<AreaShopDto>();
		if (paramCharSequence == null) {
			return areaShopDtoList;
		} else {
			// Names are stored escaped, so the escaped search text is matched as a literal part of
			// them, e.g. O'Neil as O''Neil.
			String CS = "%"
					+ DBSiteAchievementOP.escapeQuery(paramCharSequence
							.toString()).replace("/", "//").replace("%", "/%")
							.replace("_", "/_") + "%";
			// Traced for the search a_b: escapeQuery gives a/_b and the extra escaping gives
			// a///_b. With escape '/', the pattern %a///_b% then matches the stored text a/_b
			// literally.
			Cursor cursor = database.getReadableDatabase().query("area_shop_list", null,
					"area_shop_name like ? escape '/'", new String[] { CS }, null, null, null);
			// No rows closes everything and returns the empty list, never null.
			if ((cursor == null) || (cursor.getCount() == 0)) {
				closeCursor(cursor);
				closeDatabase();
				return areaShopDtoList;
			} else {
				cursor.moveToFirst();
				do {
					// Columns are read by position, which follows the create statement: 0 is
					// area_shop_id and 1 is area_shop_name.
					AreaShopDto readMoneyDto = new AreaShopDto();
					// id
					readMoneyDto.setAreaShopId(cursor.getString(0));
					// name
					readMoneyDto
							.setAreaShopName(DBSiteAchievementOP
									.unescapeQuery(cursor.getString(1)));
					areaShopDtoList.add(readMoneyDto);
				} while (cursor.moveToNext());

				closeCursor(cursor);
				closeDatabase();
				return areaShopDtoList;
			}

		}

	}

	

	public void closeCursor(Cursor cursor) {
		try {
			if ((cursor != null) && (!cursor.isClosed())) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeDatabase() {
		try {
			// getWritableDatabase opens the file if it is closed, so this check can open it just
			// to close it. Nulling the field makes the next call build a new helper.
			if (database != null && database.getWritableDatabase().isOpen()) {
				database.close();
				database = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The slash is doubled first so the slashes added by later replacements are not doubled again;
	 * for example 50%_x becomes 50/%/_x and O'Neil becomes O''Neil. A null s throws, which the
	 * save methods catch and report as -1.
	 */
	public static String escapeQuery(String s) {
		s = s.replace("/", "//").replace("'", "''").replace("[", "/[")
				.replace("]", "/]").replace("%", "/%").replace("&", "/&")
				.replace("_", "/_").replace("(", "/(").replace(")", "/)");
		return s;
	}

	/**
	 * Turns each escaped pair back into one character, starting with the doubled slash, so O''Neil
	 * returns to O'Neil and 50/% returns to 50%.
	 */
	public static String unescapeQuery(String s) {
		s = s.replace("//", "/").replace("''", "'").replace("/[", "[")
				.replace("/]", "]").replace("/%", "%").replace("/&", "&")
				.replace("/_", "_").replace("/(", "(").replace("/)", ")");
		return s;
	}

}
