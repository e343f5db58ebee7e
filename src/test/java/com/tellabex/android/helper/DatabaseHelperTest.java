/*
 * Drives the recent-items table of DatabaseHelper through its ORMLite DAO under a plain
 * Application. One test inserts 25 items and reruns a descending-id query limited to ten. The
 * other inserts the same code twice and expects the second insert to fail.
 */
package com.tellabex.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.tellabex.android.models.myactivity.RecentItemModel;

import java.sql.SQLException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    private static RecentItemModel item(String code) {
        RecentItemModel m = new RecentItemModel();
        m.setItem(code);
        return m;
    }

    @Test
    public void splashQueryKeepsTheTenNewestItems() throws Exception {
        Dao<RecentItemModel, Integer> dao = new DatabaseHelper(ApplicationProvider.getApplicationContext()).getRecentItemDao();
        for (int i = 1; i <= 25; i++) {
            dao.create(item("P" + i));
        }
        // the query SplashActivity runs before it writes the recent items back
        QueryBuilder<RecentItemModel, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.limit(10L);
        // With ids rising in insertion order over P1 to P25, descending order and a limit of 10
        // give P25 first and P16 tenth.
        queryBuilder.orderBy("id", false);
        List<RecentItemModel> stored = dao.query(queryBuilder.prepare());

        assertEquals(10, stored.size());
        assertEquals("P25", stored.get(0).getItem());
        assertEquals("P16", stored.get(9).getItem());
    }

    @Test
    public void anItemIsStoredOnce() throws Exception {
        Dao<RecentItemModel, Integer> dao = new DatabaseHelper(ApplicationProvider.getApplicationContext()).getRecentItemDao();
        dao.create(item("P1"));
        // The table rejects a repeated item code with SQLException, and countOf shows the first
        // row is left alone.
        assertThrows(SQLException.class, () -> dao.create(item("P1")));
        assertEquals(1, dao.countOf());
    }
}
