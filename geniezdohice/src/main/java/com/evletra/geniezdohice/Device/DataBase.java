/*
 * Stores app settings and a video list in one SQLite database through Android's SQLiteOpenHelper,
 * with the file named from GeneralVariable.appID. The "appinfo" table holds free-form key/value
 * text pairs. The "videoInfo" table holds an integer ID plus name, tag and path text for each
 * video. Readers return "." when nothing matches instead of null, and writers report failure as a
 * boolean rather than throwing. Callers such as DataBaseSystem create an instance, make one call
 * and close it.
 */
package com.evletra.geniezdohice.Device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {

    /**
     * This is read when the class initialises, so changing GeneralVariable.appID afterwards does
     * not change the database file name.
     */
    public static final String DataBase_Name = GeneralVariable.appID + ".db";//Name of DataBase

    //App Info Table Variables
    public final static String TableName_app = "appinfo";
    /**
     * Neither column is a key or unique, so inserting the same key twice gives two rows; reads
     * take the first match and updates change every match.
     */
    public final static String Key_Column_appinfo_table = "my_keys";
    public final static String Value_Column_appinfo_table = "my_values";

    //video Table Variables
    public final static String videoTableName_app = "videoInfo";
    public final static String videoID_Column_videoTable_table = "ID";
    public final static String videoName_Column_videoTable_table = "Name";
    public final static String videoTag_Column_videoTable_table = "Tag";
    public final static String videoPath_Column_videoTable_table = "path";

    public DataBase(Context _context) {
        // Schema version 1; raising this number makes the helper call onUpgrade on devices that
        // already have the file.
        super(_context, DataBase_Name, null, 1);
        // Opening writable here makes onCreate run on first use, so both tables exist before any
        // query method is called.
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_APP_TABLE = "CREATE TABLE " + TableName_app + "(" + Key_Column_appinfo_table + " TEXT," + Value_Column_appinfo_table + " TEXT)";
        db.execSQL(CREATE_APP_TABLE);

        String CREATE_Video_TABLE = "CREATE TABLE " + videoTableName_app + "(" + videoID_Column_videoTable_table + " INTEGER," + videoName_Column_videoTable_table + " TEXT,"+videoTag_Column_videoTable_table +" TEXT,"+videoPath_Column_videoTable_table+" TEXT)";
        db.execSQL(CREATE_Video_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops both tables and recreates them empty, so the next DataBaseSystem start
        // finds no USER_ID row and repeats first-run seeding.
        db.execSQL("DROP TABLE IF EXISTS " + TableName_app);
        db.execSQL("DROP TABLE IF EXISTS " + videoTableName_app);
        this.onCreate(db);
    }

    public String getValueFromAppInfoTable(String key) {
        SQLiteDatabase db = getReadableDatabase();
        String[] col = {Value_Column_appinfo_table};
        String[] selectionArgs = {key};
        Cursor cursor = db.query(TableName_app, col, Key_Column_appinfo_table + "=?", selectionArgs, null, null, null, null);
        cursor.moveToFirst();
        // The row count, not moveToFirst's result, decides the missing case; "." is the sentinel
        // DataBaseSystem compares against to detect a first run.
        if (cursor.getCount() == 0) {
            cursor.close();
            return ".";
        }
        // Only the first matching row is read, even when duplicate keys exist.
        String value = cursor.getString(0);
        cursor.close();

        return value;
    }

    public boolean insertRecordIntoAppInfoTable(String key, String _value) {
        boolean result = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Key_Column_appinfo_table, key);
            contentValues.put(Value_Column_appinfo_table, _value);
            db.insert(TableName_app, null, contentValues);
            result = true;
        } catch (Exception e) {

        }

        return result;

    }

    public boolean updateDataInAppTable(String key, String _value) {
        boolean result = true;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(Value_Column_appinfo_table, _value);
            String[] whereArgs = {key};
            // Only existing rows change: with no row for the key nothing is written, and the
            // method still returns true.
            db.update(TableName_app, contentValues, Key_Column_appinfo_table + " =?", whereArgs);
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public videoInfo getValueFromVideoTable(int _position) {
        SQLiteDatabase db = getReadableDatabase();
        String[] col = {videoName_Column_videoTable_table,videoTag_Column_videoTable_table, videoPath_Column_videoTable_table};
        // Rows are sorted by ID descending, so position 0 is the row with the highest ID.
        Cursor cursor = db.query(videoTableName_app, col, null, null, null, null, videoID_Column_videoTable_table + " DESC", null);
        cursor.moveToFirst();
        videoInfo _videoInfo ;
        if (cursor.getCount() == 0) {
            // An empty table yields a placeholder built from three "." strings rather than null.
            _videoInfo = new videoInfo(".", ".", ".");
            cursor.close();
            return _videoInfo;
        }

        // _position must lie between 0 and getCount()-1 for the reads below to find a row.
        cursor.moveToPosition(_position);
        // Columns come back in projection order (name, tag, path) and go in that order to the
        // three-argument videoInfo constructor.
        _videoInfo = new videoInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        cursor.close();

        return _videoInfo;
    }

    public boolean insertRecordIntoVideoTable(videoInfo _videoInfo) {
        boolean result = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(videoID_Column_videoTable_table, _videoInfo.id);
            contentValues.put(videoName_Column_videoTable_table, _videoInfo.name);
            contentValues.put(videoTag_Column_videoTable_table,_videoInfo.tag);
            contentValues.put(videoPath_Column_videoTable_table,_videoInfo.path);
            db.insert(videoTableName_app, null, contentValues);
            result = true;
        } catch (Exception e) {

        }

        return result;
    }

    public int getVideoCountInDataBase() {
        SQLiteDatabase db = getReadableDatabase();
        String[] col = {videoName_Column_videoTable_table};
        // Only one column is fetched because only the row count is used.
        Cursor cursor = db.query(videoTableName_app, col, null, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


}
