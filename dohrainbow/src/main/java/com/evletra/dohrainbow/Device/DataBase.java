/*
 * Keeps one SQLite file named after GeneralVariable.appID, holding two tables: a key/value table
 * of text settings, and a video table with ID, Name, Tag and path columns. Reads return "."
 * placeholders instead of null when nothing matches, so callers compare against ".". Inserts and
 * updates return true whenever no exception was thrown. The schema version is fixed at 1, and
 * onUpgrade drops and recreates both tables, losing their rows.
 */
package com.evletra.dohrainbow.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {

    /**
     * The file name is captured when this class is first loaded, so GeneralVariable.appID must
     * hold its final value before DataBase is first touched.
     */
    public static final String DataBase_Name = GeneralVariable.appID + ".db";
    public static final String TableName_app = "appinfo";
    public static final String Key_Column_appinfo_table = "my_keys";
    public static final String Value_Column_appinfo_table = "my_values";
    public static final String videoTableName_app = "videoInfo";
    public static final String videoID_Column_videoTable_table = "ID";
    public static final String videoName_Column_videoTable_table = "Name";
    public static final String videoTag_Column_videoTable_table = "Tag";
    public static final String videoPath_Column_videoTable_table = "path";

    public DataBase(Context context) {
        super(context, DataBase_Name, null, 1);
        // Opening the writable database here makes onCreate run during construction on a fresh
        // install, so both tables exist before any query is made.
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_APP_TABLE = "CREATE TABLE " + TableName_app + "(" + Key_Column_appinfo_table + " TEXT," + Value_Column_appinfo_table + " TEXT)";

        db.execSQL(CREATE_APP_TABLE);

        String CREATE_Video_TABLE = "CREATE TABLE " + videoTableName_app + "(" + videoID_Column_videoTable_table + " INTEGER," + videoName_Column_videoTable_table + " TEXT," + videoTag_Column_videoTable_table + " TEXT," + videoPath_Column_videoTable_table + " TEXT)";
        db.execSQL(CREATE_Video_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + TableName_app);
        db.execSQL("DROP TABLE IF EXISTS " + videoTableName_app);
        onCreate(db);
    }

    /*########### All Functions for App Info Table goes here ###############*/
    public String getValueFromAppInfoTable(String key) {
        SQLiteDatabase db = this.getReadableDatabase();
        String columns[] = {Value_Column_appinfo_table};
        String selectionArgs[] = {key};
        Cursor cursor = db.query(TableName_app, columns, Key_Column_appinfo_table + "=?", selectionArgs, null, null, null, null);
        // Returns the value of the first matching row, or "." when the key is absent. Keys can
        // repeat, because the insert method below adds a row without looking for an existing key.
        String result = ".";
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            result = cursor.getString(0);

        }
        cursor.close();
        return result;
    }

    public boolean insertRecordIntoAppInfoTable(String key, String _value) {
        boolean result = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues initialValues = new ContentValues();
            initialValues.put(Key_Column_appinfo_table, key);
            initialValues.put(Value_Column_appinfo_table, _value);
            // The result only reflects that no exception was thrown; the row id returned by insert
            // is not checked.
            db.insert(TableName_app, null, initialValues);
            result = true;


        } catch (Exception e) {
        }
        return result;
    }

    public boolean updateDataInAppTable(String key, String _value) {
        boolean result = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues args = new ContentValues();
            args.put(Value_Column_appinfo_table, _value);
            String whereArgs[] = {key};
            // Changes every row whose key matches. When no row has the key, nothing is written and
            // the method still returns true, so the key row must already exist.
            db.update(TableName_app, args, Key_Column_appinfo_table + " =?", whereArgs);
            result = true;
        } catch (Exception e) {
        }
        return result;

    }


    /*########### All Functions for Video Table goes here ###############*/
    public videoInfo getValueFromVideoTable(int _position) {
        SQLiteDatabase db = this.getReadableDatabase();
        String columns[] = {videoName_Column_videoTable_table, videoTag_Column_videoTable_table, videoPath_Column_videoTable_table};
        // Rows are sorted by ID descending, so a position counts from the highest ID. For example,
        // with IDs 59 down to 0, position 0 reads ID 59 and position 59 reads ID 0.
        Cursor cursor = db.query(videoTableName_app, columns, null, null, null, null, videoID_Column_videoTable_table + " DESC", null);
        cursor.moveToFirst();
        videoInfo result;
        // An empty table yields a placeholder with "." in all three fields. Otherwise the caller
        // must keep _position below the row count.
        if (cursor.getCount() == 0) {
            result = new videoInfo(".", ".", ".");
        } else {
            cursor.moveToPosition(_position);
            result = new videoInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();
        return result;
    }

    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo) {
        boolean result = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues initialValues = new ContentValues();
            initialValues.put(videoID_Column_videoTable_table, _videoInfo.id);
            initialValues.put(videoName_Column_videoTable_table, _videoInfo.name);
            initialValues.put(videoTag_Column_videoTable_table, _videoInfo.tag);
            initialValues.put(videoPath_Column_videoTable_table, _videoInfo.path);
            db.insert(videoTableName_app, null, initialValues);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    public int getVideoCountInDataBase() {
        SQLiteDatabase db = this.getReadableDatabase();
        String columns[] = {videoName_Column_videoTable_table};
        // Counts rows by fetching one column of every row. ListViewAdapter uses this count,
        // through DataBaseSystem.videoCount, as the length of its list.
        Cursor cursor = db.query(videoTableName_app, columns, null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;

    }

}
