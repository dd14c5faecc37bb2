/*
 * Caches shop records in the local shop_list table and searches them by name. saveShops replaces
 * the whole table in one transaction, and searchShops runs a LIKE query; both create a fresh
 * helper in the shared database field and close it when done. Names are stored in escaped form by
 * escapeLike and restored by unescapeLike on read, so the search pattern is built to match that
 * escaped form.
 */
package com.jd.mrd.jdhelp.site.sign.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jd.las.jdams.phone.info.common.ShopInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop对应的数据库操作
 */
public class DBSiteSignOP {

    /**
     * Replaced on every save or search, and set to null by closeDatabase.
     */
    public DBSiteSignDatabase database;

    Context context;

    public DBSiteSignOP(Context context) {
        this.context = context;
    }

    /**
     * 保存网点
     * 
     * @param shops
     */
    public long saveShops(List<ShopInfo> shops) {
        this.database = DBSiteSignDatabase.create(context);
		if (shops == null || shops.size() == 0) {
			return -1;
		}
        // Returns -1 for null or empty input or on any exception, otherwise the count of non-null
        // shops inserted; for three shops with one null, the result is 2.
        long ret = 0;

        Cursor cursor = null;
        try {
            // 开始事务
            database.getWritableDatabase().beginTransaction();

            // 判断旧表存不存在
            cursor = database.getReadableDatabase()
                	.rawQuery(
                        "select count(*) as c from sqlite_master where type ='table' and name ='"
                                                            + "shop_list"
                                                            + "' ", null);
			// The delete runs inside the same transaction, so if anything throws before
			// setTransactionSuccessful, endTransaction rolls it back and the old rows remain.
			if (cursor.moveToNext() && cursor.getInt(0) > 0) {
            	// 先清空
				database.getWritableDatabase().execSQL("delete from shop_list");
			}
			
			// 保存到数据库中
			for (ShopInfo shop : shops) {
				if (shop == null) {
					continue;
				}

				ContentValues values = new ContentValues();
				values.put("shop_no", shop.getSite_no());
				values.put("shop_name", escapeLike(shop.getSite_name())); // 防sql注入
				values.put("address", shop.getAddress());
				database.getWritableDatabase().insert("shop_list", null, values);

				ret++;
			}

            // 提交事务
            database.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        } finally {
            if (database.getWritableDatabase() != null && database.getWritableDatabase().isOpen()) {
                database.getWritableDatabase().endTransaction();
                closeCursor(cursor);
                closeDatabase();
            }
        }
        return ret;
    }

    public ArrayList<ShopInfo> searchShops(CharSequence shopName_) {
		database = DBSiteSignDatabase.create(context);
		ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
		if (shopName_ == null) {
			return shops;
		}
		// Stored names are already escaped, so the input goes through escapeLike first and then
		// gets LIKE escaping with '/' as the escape character; typing "a_b" gives "a/_b", then
		// "a///_b", and the pattern "%a///_b%" matches the stored text "a/_b".
		String pattern = "%" + escapeLike(shopName_.toString()).replace("/", "//").replace("%", "/%").replace("_", "/_") + "%";
		Cursor cursor = database.getReadableDatabase().query("shop_list", null, "shop_name like ? escape '/'",
				new String[] { pattern }, null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			closeCursor(cursor);
			closeDatabase();
			return shops;
		}
		cursor.moveToFirst();
		do {
			ShopInfo shopInfo = new ShopInfo();
			// Column indices follow the table's column order from onCreate: shop_no, shop_name,
			// address.
			shopInfo.setSite_no(cursor.getString(0));
			shopInfo.setSite_name(unescapeLike(cursor.getString(1)));
			shopInfo.setAddress(cursor.getString(2));
			shops.add(shopInfo);
		} while (cursor.moveToNext());
		closeCursor(cursor);
		closeDatabase();
		return shops;
	}

	public void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
            	cursor.close();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关闭数据库
    public void closeDatabase() {
        try {
            if (database != null && database.getWritableDatabase().isOpen()) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 替换为合法字符串
	 */
	public static String escapeLike(String aPattern) {
		StringBuilder result = new StringBuilder();
		result.append(aPattern.replace("/", "//").replace("'", "''").replace("[", "/[").replace("]", "/]")
				.replace("%", "/%").replace("&", "/&").replace("_", "/_").replace("(", "/(").replace(")", "/)"));

		return result.toString();
	}

	/**
	 * 还原为原始字符串
	 */
	public static String unescapeLike(String aPattern) {
		StringBuilder result = new StringBuilder();

		result.append(aPattern.replace("//", "/").replace("''", "'").replace("/[", "[").replace("/]", "]").replace("/%", "%")
				.replace("/&", "&").replace("/_", "_").replace("/(", "(").replace("/)", ")"));

		return result.toString();
	}
}
