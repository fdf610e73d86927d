/*
 * Defines the app's SQLite store: a key/value table for app settings and a video table. It has
 * small query, insert and update helpers that DataBaseSystem calls, opening and closing a helper
 * for each operation. Missing keys and an empty video table come back as "." values instead of
 * nulls.
 */
package com.evletra.dohicesurprise.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {
    /**
     * The file name depends on GeneralVariable.appID as it is when this class is first loaded.
     */
    public static final String DataBase_Name = GeneralVariable.appID+".db";

    public static final String TableName_app = "appinfo";
    public static final String Key_Column_appinfo_table = "my_keys";
    public static final String Value_Column_appinfo_table = "my_values";

    public static final String videoTableName_app = "videoInfo";
    public static final String videoID_Column_videoTable_table = "ID";
    public static final String videoName_Column_videoTable_table = "Name";
    public static final String videoTag_Column_videoTable_table = "Tag";
    public static final String videoPath_Column_videoTable_table = "path";

    public DataBase (Context _context)
    {
        super(_context,
                DataBase_Name, // Database Name
                null, // SQLiteDatabase.CursorFactory
                1     // Database Version
                );
        // Opening the writable database here makes SQLiteOpenHelper run onCreate right away on
        // first use, so both tables exist before any query.
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The key column has no unique constraint, so inserting the same key twice leaves two
        // rows.
        String CREATE_APP_TABLE =
                "CREATE TABLE "
                        + TableName_app + "("
                        + Key_Column_appinfo_table + " TEXT,"
                        + Value_Column_appinfo_table + " TEXT"
                        + ")";
        // Create app info table
        db.execSQL(CREATE_APP_TABLE);


        String CREATE_Video_TABLE =
                "CREATE TABLE "
                        + videoTableName_app + "("
                        + videoID_Column_videoTable_table + " INTEGER,"
                        + videoName_Column_videoTable_table + " TEXT,"
                        + videoTag_Column_videoTable_table + " TEXT,"
                        + videoPath_Column_videoTable_table + " TEXT"
                        + ")";
        // Create video table
        db.execSQL(CREATE_Video_TABLE);
    }

    /**
     * Any version change discards all stored settings and videos, then rebuilds the empty schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if exists
        db.execSQL("DROP TABLE IF EXISTS " + TableName_app);
        db.execSQL("DROP TABLE IF EXISTS " + videoTableName_app);
        // Create tables again
        onCreate(db);
    }

    /**
     * Returns the value column of the first row matching the key, or "." when no row matches.
     * DataBaseSystem uses "." as its first-run marker.
     */
    public String getValueFromAppInfoTable(String key)
    {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] col =  {
                Value_Column_appinfo_table
        };

        String[] selectionArgs = {key};
        Cursor cursor =
                db.query(TableName_app, // a. table
                        col, // b. column names
                        Key_Column_appinfo_table+"=?", // c. selections
                        selectionArgs, // d. selections args
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        cursor.moveToFirst();

        if(cursor.getCount() == 0) {
            cursor.close();
            return ".";
        }

        String  value =  cursor.getString(0);
        cursor.close();

        return value;
    }

    /**
     * Returns true whenever no exception is raised; the row id returned by insert is not checked.
     */
    public boolean insertRecordIntoAppInfoTable(String key,String _value) {
        boolean isSuccessful=false;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_Column_appinfo_table, key);
            contentValues.put(Value_Column_appinfo_table, _value);
            db.insert(TableName_app, null, contentValues);
            isSuccessful = true;
        } catch (Exception e) {}
        return  isSuccessful;
    }

    /**
     * Updates every row with the given key. It still returns true when no row matches, because
     * only an exception sets false.
     */
    public boolean updateDataInAppTable(String key,String _value)
    {
        boolean isSuccessful=true;
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(Value_Column_appinfo_table, _value);
            String [] whereArgs =  {key};
            db.update(TableName_app, cv, Key_Column_appinfo_table +" =?",whereArgs);
        }
        catch (Exception e) {
            isSuccessful = false;
        }
        return isSuccessful;
    }

    /**
     * Rows are sorted by ID in descending order, so position 0 is the row with the highest ID. An
     * empty table yields a videoInfo built from three "." strings.
     */
    public videoInfo getValueFromVideoTable(int _position)
    {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] col =  {
                videoName_Column_videoTable_table,
                videoTag_Column_videoTable_table,
                videoPath_Column_videoTable_table
        };

        Cursor cursor =
                db.query(videoTableName_app, // a. table
                        col, // b. column names
                        null, // c. selections
                        null, // d. selections args
                        null, // e. group by
                        null, // f. having
                        videoID_Column_videoTable_table+" DESC", // g. order by
                        null); // h. limit

        cursor.moveToFirst();

        videoInfo _videoInfo;

        if(cursor.getCount() == 0) {
            _videoInfo = new videoInfo(".",".",".");
            cursor.close();
            return _videoInfo;
        }

        cursor.moveToPosition(_position);

        // The cursor indexes 0 to 2 follow the order of col: name, tag, path.
        _videoInfo = new videoInfo(cursor.getString(0),cursor.getString(1),cursor.getString(2));
        cursor.close();

        return _videoInfo;
    }

    /**
     * Writes the id, name, tag and path fields into their columns. The result follows the same
     * rule as insertRecordIntoAppInfoTable.
     */
    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo) {
        boolean isSuccessful=false;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(videoID_Column_videoTable_table, _videoInfo.id);
            contentValues.put(videoName_Column_videoTable_table, _videoInfo.name);
            contentValues.put(videoTag_Column_videoTable_table, _videoInfo.tag);
            contentValues.put(videoPath_Column_videoTable_table, _videoInfo.path);
            db.insert(videoTableName_app, null, contentValues);
            isSuccessful = true;
        } catch (Exception e) {}
        return  isSuccessful;
    }

    /**
     * Counts rows by running a full query of one column and reading the cursor's row count.
     */
    public int getVideoCountInDataBase()
    {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] col =  {
                videoName_Column_videoTable_table
        };

        Cursor cursor =
                db.query(videoTableName_app, // a. table
                        col, // b. column names
                        null, // c. selections
                        null, // d. selections args
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
