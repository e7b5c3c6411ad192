/*
 * Checks under Robolectric that the manifest's application class starts as MyApp, registers itself
 * as both the shared instance and context, and opens the search history database jht.db with its
 * HISTORY_ADDRESS_BEAN table.
 */
package com.tallania.jht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallania.jht.common.app.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromTheManifestOpensTheSearchHistoryDatabase() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertSame(app, MyApp.getInstance());
        assertSame(app, MyApp.getContext());

        // The session's database wrapper exposes the platform SQLiteDatabase, which the
        // sqlite_master query below needs.
        SQLiteDatabase db = (SQLiteDatabase) MyApp.getmDaoSession().getDatabase().getRawDatabase();
        assertTrue(db.isOpen());
        assertTrue(db.getPath().endsWith("jht.db"));
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{"HISTORY_ADDRESS_BEAN"})) {
            // Exactly one row means the table exists; its name is bound as a query parameter.
            assertEquals(1, tables.getCount());
        }
    }
}
