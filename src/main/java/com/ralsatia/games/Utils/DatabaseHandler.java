package com.ralsatia.games.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsatia.games.models.VendorBean;

/**
 * Local store of the push notifications that the push handler keeps, one row per notification.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notifications.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NODES = "nodes";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NODES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, rank TEXT, "
                + "country TEXT, population TEXT, flag TEXT, stats TEXT, comments TEXT, likstatus TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NODES);
        onCreate(db);
    }

    /**
     * Stores the fields the push handler sets: country is the title, population the body, flag
     * the type, stats the image and comments the time. Returns the new row id, or -1 on failure.
     */
    public long addNode(VendorBean node) {
        ContentValues values = new ContentValues();
        values.put("rank", node.getRank());
        values.put("country", node.getCountry());
        values.put("population", node.getPopulation());
        values.put("flag", node.getFlag());
        values.put("stats", node.getStats());
        values.put("comments", node.getComments());
        values.put("likstatus", node.getLikstatus());
        SQLiteDatabase db = getWritableDatabase();
        long id = db.insert(TABLE_NODES, null, values);
        db.close();
        return id;
    }
}
