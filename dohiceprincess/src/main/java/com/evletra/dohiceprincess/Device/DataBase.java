/*
 * Keeps the app's local SQLite data in two tables: a key/value table of app settings and a table
 * of video rows. Each method fetches the readable or writable database from the helper, runs one
 * query, insert or update, and closes any cursor it opened. Reads return "." (or a videoInfo made
 * of "." values) when no row matches, and callers test for that value. The constructor opens the
 * writable database at once, so both tables exist before any other call.
 */
package com.evletra.dohiceprincess.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {

    /**
     * The file name is derived from appID, so a different appID opens a different, empty database.
     */
    public static final String DataBase_Name = GeneralVariable.appID + ".db"; //Name of Data Base
    public static final String TableName_app = "appinfo";
    public static final String videoTableName_app = "videoInfo";
    public static final String Key_Column_appinfo_table = "my_keys";
    public static final String Value_Column_appinfo_table = "my_values";
    public static final String videoID_Column_videoTable_table = "ID";
    public static final String videoName_Column_videoTable_table = "Name";
    public static final String videoTag_Column_videoTable_table = "Tag";
    public static final String videoPath_Column_videoTable_table = "path";

    public DataBase(Context context) {
        // Schema version 1; raising it runs onUpgrade, which discards every stored row.
        super(context, DataBase_Name, null, 1);
        // Opening here makes onCreate run on first construction rather than on the first query.
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Keys have no primary key or unique constraint, so inserting the same key twice leaves
        // two rows; reads then return whichever row the query yields first.
        String CREATE_APP_TABLE = "CREATE TABLE " + TableName_app + "(" + Key_Column_appinfo_table + " TEXT," + Value_Column_appinfo_table + " TEXT)";
        db.execSQL(CREATE_APP_TABLE);

        // ID has INTEGER affinity, so text ids such as "59" are stored as numbers and "ID DESC"
        // sorts them numerically (59 before 9).
        String CREATE_Video_TABLE = "CREATE TABLE " + videoTableName_app + "(" + videoID_Column_videoTable_table + " INTEGER," + videoName_Column_videoTable_table + " TEXT," + videoTag_Column_videoTable_table + " TEXT," + videoPath_Column_videoTable_table + " TEXT)";
        db.execSQL(CREATE_Video_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Both tables are dropped before being recreated, so an upgrade resets settings and videos
        // alike.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TableName_app);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + videoTableName_app);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns the value of the first row for the key, or "." when the key has no row.
     */
    public String getValueFromAppInfoTable(String key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = {Value_Column_appinfo_table};
        String[] selectionArgs = {key};
        Cursor cursor = db.query(TableName_app, col, Key_Column_appinfo_table + "=?", selectionArgs, null, null, null, null);
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            cursor.close();
            return ".";
        } else {
            String value = cursor.getString(0);
            cursor.close();
            return value;
        }
    }

    /**
     * Returns false only when an exception escapes; the row id that insert returns is not checked.
     */
    public boolean insertRecordIntoAppInfoTable(String key, String _value) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues value = new ContentValues();
            value.put(Key_Column_appinfo_table, key);
            value.put(Value_Column_appinfo_table, _value);
            // Inserting Row
            db.insert(TableName_app, null, value);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Changes every row with the key. If no row matches, nothing is written and the result is
     * still true, so a key must be inserted before it can be updated.
     */
    public boolean updateDataInAppTable(String key, String _value) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues value = new ContentValues();
            value.put(Value_Column_appinfo_table, _value);
            String[] whereArgs = {key};
            db.update(TableName_app, value, Key_Column_appinfo_table + " =?", whereArgs);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Rows are sorted by ID descending, so position 0 is the highest ID. An empty table yields a
     * videoInfo of three "." values.
     */
    public videoInfo getValueFromVideoTable(int _position) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = {videoName_Column_videoTable_table, videoTag_Column_videoTable_table, videoPath_Column_videoTable_table};
        Cursor cursor = db.query(videoTableName_app, col, null, null, null, null, "ID DESC", null);
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            videoInfo videoinfo = new videoInfo(".", ".", ".");
            cursor.close();
            return videoinfo;
        } else {
            // The position must lie within 0 to count minus 1 to land on a row.
            cursor.moveToPosition(_position);
            videoInfo videoinfo = new videoInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            cursor.close();
            return videoinfo;
        }
    }

    /**
     * Copies id, name, tag and path into one new row; the same failure rule applies as for the
     * app-info insert.
     */
    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues value = new ContentValues();
            value.put(videoID_Column_videoTable_table, _videoInfo.id);
            value.put(videoName_Column_videoTable_table, _videoInfo.name);
            value.put(videoTag_Column_videoTable_table, _videoInfo.tag);
            value.put(videoPath_Column_videoTable_table, _videoInfo.path);
            // Inserting Row
            db.insert(videoTableName_app, null, value);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Counts rows by querying a single column and reading the cursor's size.
     */
    public int getVideoCountInDataBase() {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] col = {videoName_Column_videoTable_table};
        Cursor cursor = db.query(videoTableName_app, col, null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
