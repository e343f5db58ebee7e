/*
 * Opens the local SQLite database through OrmLite and provides the data access object for
 * RecentItemModel rows. The table is created when the database file is first made. Any version
 * change drops and recreates the table, so stored rows do not survive an upgrade.
 */
package com.tellabex.android.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tellabex.android.models.myactivity.RecentItemModel;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "bluestone.db";
    private Dao<RecentItemModel, Integer> recentItemDao;
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public Dao<RecentItemModel, Integer> getRecentItemDao() throws SQLException {

        if (recentItemDao == null) {
            // Built on first use and cached in this helper instance.
            recentItemDao = getDao(RecentItemModel.class);
        }
        return recentItemDao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, RecentItemModel.class);
        } catch (Exception e) {
            Log.e(getClass().getName(), " Unable to create datbases " + e);
            // Creation failures are rethrown as an unchecked android SQLException, so opening the
            // database fails.
            throw new android.database.SQLException("Unable to create database", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // ignoreErrors set to true lets the drop succeed when the table is absent. Upgrade
            // failures are only logged.
            TableUtils.dropTable(connectionSource, RecentItemModel.class, true);
            onCreate(db, connectionSource);
        } catch (Exception e) {
            Log.e(DatabaseHelper.class.getName(), "Unable to upgrade database from version " + oldVer + " to new "
                    + newVer, e);
        }
    }
}
