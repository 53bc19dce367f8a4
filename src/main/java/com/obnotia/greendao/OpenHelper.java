/*
 * Opens obnotia.db at DaoMaster.SCHEMA_VERSION and creates all tables on first open. On any
 * version change it drops every table and recreates it, so existing rows are lost on upgrade.
 */
package com.obnotia.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class OpenHelper extends DatabaseOpenHelper {

    private static final String DB_NAME = "obnotia.db";

    public OpenHelper(Context context) {
        super(context, DB_NAME, DaoMaster.SCHEMA_VERSION);
    }

    public OpenHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, DB_NAME, factory, DaoMaster.SCHEMA_VERSION);
    }


    /**
     * Passes false because Android calls this only for a new database, where none of the tables
     * exist yet.
     */
    @Override
    public void onCreate(Database db) {
        // 创建表结构
        DaoMaster.createAllTables(db, false);
    }

    /**
     * Calls dropAllTables with ifExists true so that tables missing from the old schema do not
     * stop the rebuild. Calling onCreate afterwards recreates the tables on the now empty schema.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 删除重建表结构
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
