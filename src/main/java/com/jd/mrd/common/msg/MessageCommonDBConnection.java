/*
 * SQLiteOpenHelper for the message database, which has two tables. message holds a uuid and a
 * creation time per row. user_info holds user, device, package and creation time. Each create
 * statement runs in its own try, so one failure is logged without stopping the other. Any schema
 * upgrade drops both tables and recreates them, which loses the stored rows.
 */
package com.jd.mrd.common.msg;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jd.mrd.common.util.JDLog;

/**
 * @Description: 创建、维护TCP消息表
 */
public class MessageCommonDBConnection extends SQLiteOpenHelper {
    private final String logTag = "MessageCommonDBConnection";
    private Context context = null;

    public MessageCommonDBConnection(Context context) {
        // Schema version 4; raising this number makes the framework call onUpgrade on existing
        // databases.
        super(context, "message.common.db", null, 4);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "create table message (id INTEGER PRIMARY KEY, uuid varchar(50), create_time varchar(50))";

        try {
            sqLiteDatabase.execSQL(sql);
        } catch (SQLException e) {
            JDLog.error(logTag, "MessageDatabaseHelper-->onCreate() error = " + e.getMessage());
        }

        sql = "create table user_info (id INTEGER PRIMARY KEY, user_id varchar(50), device_id varchar(250), package_id varchar(250), create_time varchar(50))";
        try {
            sqLiteDatabase.execSQL(sql);
        } catch (SQLException e) {
            JDLog.error(logTag, "MessageDatabaseHelper-->onCreate() sql is =" + sql + " error = " + e.getMessage());
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int from, int to) {
        // Upgrade discards data instead of migrating it, whatever the from and to versions are.
        // Unlike onCreate, these drops are not wrapped in a try.
        sqLiteDatabase.execSQL("drop table if exists message");
        sqLiteDatabase.execSQL("drop table if exists user_info");
        onCreate(sqLiteDatabase);
    }
}
