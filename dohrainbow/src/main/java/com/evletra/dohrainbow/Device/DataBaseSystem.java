/*
 * Gives the rest of the app one-call access to DataBase: each static method opens its own DataBase
 * on the given context, does one read or write, and closes it. setAppInfoToDataBase runs at
 * start-up. On a first run, when no USER_ID row exists, it seeds the settings table with
 * placeholders, fills the video table with sixty built-in entries, and calls the server lookups if
 * the device is online. On later runs it may request a video update once per device date, copies
 * the stored ids into GeneralVariable, and retries the lookups while those ids are still "X".
 */
package com.evletra.dohrainbow.Device;

import android.content.Context;

import com.evletra.dohrainbow.Server.getInfoFromServer;

public class DataBaseSystem {
    /*
    * this function will execute when application run first time in device.
    * it will try to put ur id from server but if their is no connection  then
    * it will store default value "X" and will try in next opening of application
    * */
    public static void setAppInfoToDataBase(Context _context) {
        // Constructing DataBase creates the tables on a fresh install, so the USER_ID lookup below
        // runs against an empty table and gets ".".
        DataBase dataBase = new DataBase(_context);
        // A "." result means the row is missing, which marks a first run. "X" means the row exists
        // but no id has been stored yet.
        if (dataBase.getValueFromAppInfoTable("USER_ID").equals(".")) {
            // These four rows must exist before any setter or updateAppInfo call, because
            // updateDataInAppTable only changes existing rows and never adds one. The "0" dates
            // mean no update has been recorded yet.
            dataBase.insertRecordIntoAppInfoTable("USER_ID", "X");
            dataBase.insertRecordIntoAppInfoTable("ADMOB_ID", "X");
            dataBase.insertRecordIntoAppInfoTable("LastUpdateOfVideos", "0");
            dataBase.insertRecordIntoAppInfoTable("LastUpdateOfAdmob", "0");
            // The lookups run only when online. If the device is offline, USER_ID and ADMOB_ID
            // stay "X", and the else branch retries them on later launches.
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
                getInfoFromServer.getAdmobIDFromServer(_context);
            }

            // Sixty built-in entries, inserted in array order. The list shows them sorted by the
            // ID column descending, not in insertion order.
            videoInfo[] _videoInfo = {
                    new videoInfo("59", "vEML2w4inhg", "DohRainbow 1", "https://i.ytimg.com/vi/vEML2w4inhg/maxresdefault.jpg"),
                    new videoInfo("58", "DsmFwElqlIc", "DohRainbow 2", "https://i.ytimg.com/vi/DsmFwElqlIc/maxresdefault.jpg"),
                    new videoInfo("57", "yB9T_6Gk6w0", "DohRainbow 3", "https://i.ytimg.com/vi/yB9T_6Gk6w0/maxresdefault.jpg"),
                    new videoInfo("56", "oa1wJTcD9VY", "DohRainbow 4", "https://i.ytimg.com/vi/oa1wJTcD9VY/maxresdefault.jpg"),
                    new videoInfo("55", "H5Fs_BJQqCc", "DohRainbow 5", "https://i.ytimg.com/vi/H5Fs_BJQqCc/maxresdefault.jpg"),
                    new videoInfo("54", "YNclc3ZGmMw", "DohRainbow 6", "https://i.ytimg.com/vi/YNclc3ZGmMw/maxresdefault.jpg"),
                    new videoInfo("53", "XYxxaMHTMbA", "DohRainbow 7", "https://i.ytimg.com/vi/XYxxaMHTMbA/maxresdefault.jpg"),
                    new videoInfo("52", "I2KM0AxhuWU", "DohRainbow 8", "https://i.ytimg.com/vi/I2KM0AxhuWU/maxresdefault.jpg"),
                    new videoInfo("51", "oUqkfYMHjaI", "DohRainbow 9", "https://i.ytimg.com/vi/oUqkfYMHjaI/maxresdefault.jpg"),
                    new videoInfo("50", "sKTWC6vRrJU", "DohRainbow 10", "https://i.ytimg.com/vi/sKTWC6vRrJU/maxresdefault.jpg"),
                    new videoInfo("49", "u2eQcERnLoI", "DohRainbow 11", "https://i.ytimg.com/vi/u2eQcERnLoI/maxresdefault.jpg"),
                    new videoInfo("48", "WWbd_AOf150", "DohRainbow 12", "https://i.ytimg.com/vi/WWbd_AOf150/maxresdefault.jpg"),
                    new videoInfo("47", "wzmrUDPGHUA", "DohRainbow 13", "https://i.ytimg.com/vi/wzmrUDPGHUA/maxresdefault.jpg"),
                    new videoInfo("46", "0VLVAeUi2tg", "DohRainbow 14", "https://i.ytimg.com/vi/0VLVAeUi2tg/maxresdefault.jpg"),
                    new videoInfo("45", "vuYjMFpizt8", "DohRainbow 15", "https://i.ytimg.com/vi/vuYjMFpizt8/maxresdefault.jpg"),
                    new videoInfo("44", "0VpCXkwz3-U", "DohRainbow 16", "https://i.ytimg.com/vi/0VpCXkwz3-U/maxresdefault.jpg"),
                    new videoInfo("43", "kX7RdJhJA-Q", "DohRainbow 17", "https://i.ytimg.com/vi/kX7RdJhJA-Q/maxresdefault.jpg"),
                    new videoInfo("42", "B4c9xf48nLY", "DohRainbow 18", "https://i.ytimg.com/vi/B4c9xf48nLY/maxresdefault.jpg"),
                    new videoInfo("41", "Cr_CBFMGI8A", "DohRainbow 19", "https://i.ytimg.com/vi/Cr_CBFMGI8A/maxresdefault.jpg"),
                    new videoInfo("40", "7AOJLYAui-g", "DohRainbow 20", "https://i.ytimg.com/vi/7AOJLYAui-g/maxresdefault.jpg"),
                    new videoInfo("39", "61WcN7TI7fo", "DohRainbow 21", "https://i.ytimg.com/vi/61WcN7TI7fo/maxresdefault.jpg"),
                    new videoInfo("38", "Soeo8nqkK-M", "DohRainbow 22", "https://i.ytimg.com/vi/Soeo8nqkK-M/maxresdefault.jpg"),
                    new videoInfo("37", "A14OgAX-QPg", "DohRainbow 23", "https://i.ytimg.com/vi/A14OgAX-QPg/maxresdefault.jpg"),
                    new videoInfo("36", "kpTVtGw0dOA", "DohRainbow 24", "https://i.ytimg.com/vi/kpTVtGw0dOA/maxresdefault.jpg"),
                    new videoInfo("35", "hYvoXvK7utI", "DohRainbow 25", "https://i.ytimg.com/vi/hYvoXvK7utI/maxresdefault.jpg"),
                    new videoInfo("34", "oAqtyxhzhAU", "DohRainbow 26", "https://i.ytimg.com/vi/oAqtyxhzhAU/maxresdefault.jpg"),
                    new videoInfo("33", "MXRTvv-rdiU", "DohRainbow 27", "https://i.ytimg.com/vi/MXRTvv-rdiU/maxresdefault.jpg"),
                    new videoInfo("32", "TsPnGdcPNM0", "DohRainbow 28", "https://i.ytimg.com/vi/TsPnGdcPNM0/maxresdefault.jpg"),
                    new videoInfo("31", "uZBXd3dzbN4", "DohRainbow 29", "https://i.ytimg.com/vi/uZBXd3dzbN4/maxresdefault.jpg"),
                    new videoInfo("30", "kVkjcpjAG6E", "DohRainbow 30", "https://i.ytimg.com/vi/kVkjcpjAG6E/maxresdefault.jpg"),
                    new videoInfo("29", "WmziaObWG6s", "DohRainbow 31", "https://i.ytimg.com/vi/WmziaObWG6s/maxresdefault.jpg"),
                    new videoInfo("28", "Mcbngosfj90", "DohRainbow 32", "https://i.ytimg.com/vi/Mcbngosfj90/maxresdefault.jpg"),
                    new videoInfo("27", "pR0tLVYogAI", "DohRainbow 33", "https://i.ytimg.com/vi/pR0tLVYogAI/maxresdefault.jpg"),
                    new videoInfo("26", "KspAB0pSO-0", "DohRainbow 34", "https://i.ytimg.com/vi/KspAB0pSO-0/maxresdefault.jpg"),
                    new videoInfo("25", "BV9dsSvBmmg", "DohRainbow 35", "https://i.ytimg.com/vi/BV9dsSvBmmg/maxresdefault.jpg"),
                    new videoInfo("24", "iifMthgMyK4", "DohRainbow 36", "https://i.ytimg.com/vi/iifMthgMyK4/maxresdefault.jpg"),
                    new videoInfo("23", "uXabcrSPBrc", "DohRainbow 37", "https://i.ytimg.com/vi/uXabcrSPBrc/maxresdefault.jpg"),
                    new videoInfo("22", "DE1nlxG5Pw4", "DohRainbow 38", "https://i.ytimg.com/vi/DE1nlxG5Pw4/maxresdefault.jpg"),
                    new videoInfo("21", "DBihQFyb1WE", "DohRainbow 39", "https://i.ytimg.com/vi/DBihQFyb1WE/maxresdefault.jpg"),
                    new videoInfo("20", "WrbkmWFruNo", "DohRainbow 40", "https://i.ytimg.com/vi/WrbkmWFruNo/maxresdefault.jpg"),
                    new videoInfo("19", "YvSe6G5lC5w", "DohRainbow 41", "https://i.ytimg.com/vi/YvSe6G5lC5w/maxresdefault.jpg"),
                    new videoInfo("18", "QR15hrKmewU", "DohRainbow 42", "https://i.ytimg.com/vi/QR15hrKmewU/maxresdefault.jpg"),
                    new videoInfo("17", "gE-2HtVRnVc", "DohRainbow 43", "https://i.ytimg.com/vi/gE-2HtVRnVc/maxresdefault.jpg"),
                    new videoInfo("16", "9q5O3L2XCs4", "DohRainbow 44", "https://i.ytimg.com/vi/9q5O3L2XCs4/maxresdefault.jpg"),
                    new videoInfo("15", "0zU0TTuJoKA", "DohRainbow 45", "https://i.ytimg.com/vi/0zU0TTuJoKA/maxresdefault.jpg"),
                    new videoInfo("14", "Sb3NN14SnVY", "DohRainbow 46", "https://i.ytimg.com/vi/Sb3NN14SnVY/maxresdefault.jpg"),
                    new videoInfo("13", "cU76I0UlTbA", "DohRainbow 47", "https://i.ytimg.com/vi/cU76I0UlTbA/maxresdefault.jpg"),
                    new videoInfo("12", "Bs2ufOwaI-s", "DohRainbow 48", "https://i.ytimg.com/vi/Bs2ufOwaI-s/maxresdefault.jpg"),
                    new videoInfo("11", "93VmRxobCrk", "DohRainbow 49", "https://i.ytimg.com/vi/93VmRxobCrk/maxresdefault.jpg"),
                    new videoInfo("10", "AUhJczvyI20", "DohRainbow 50", "https://i.ytimg.com/vi/AUhJczvyI20/maxresdefault.jpg"),
                    new videoInfo("9", "sVXMs9H4fJ4", "DohRainbow 51", "https://i.ytimg.com/vi/sVXMs9H4fJ4/maxresdefault.jpg"),
                    new videoInfo("8", "Bm7xqKV1yjE", "DohRainbow 52", "https://i.ytimg.com/vi/Bm7xqKV1yjE/maxresdefault.jpg"),
                    new videoInfo("7", "2i8N-NwIvjM", "DohRainbow 53", "https://i.ytimg.com/vi/2i8N-NwIvjM/maxresdefault.jpg"),
                    new videoInfo("6", "5MthkbvmonI", "DohRainbow 54", "https://i.ytimg.com/vi/5MthkbvmonI/maxresdefault.jpg"),
                    new videoInfo("5", "mWmJyF0-Bzs", "DohRainbow 55", "https://i.ytimg.com/vi/mWmJyF0-Bzs/maxresdefault.jpg"),
                    new videoInfo("4", "1dgTf7bkzG0", "DohRainbow 56", "https://i.ytimg.com/vi/1dgTf7bkzG0/maxresdefault.jpg"),
                    new videoInfo("3", "J8YqrszSSE0", "DohRainbow 57", "https://i.ytimg.com/vi/J8YqrszSSE0/maxresdefault.jpg"),
                    new videoInfo("2", "4z-vN6G17OY", "DohRainbow 58", "https://i.ytimg.com/vi/4z-vN6G17OY/maxresdefault.jpg"),
                    new videoInfo("1", "JXNCiSltj4o", "DohRainbow 59", "https://i.ytimg.com/vi/JXNCiSltj4o/maxresdefault.jpg"),
                    new videoInfo("0", "OMtRW0JWLGw", "DohRainbow 60", "https://i.ytimg.com/vi/OMtRW0JWLGw/maxresdefault.jpg")
            };

            // Return values are ignored, so an entry whose insert throws is simply absent from the
            // table.
            for (int i = 0; i < _videoInfo.length; i++) {
                dataBase.insertRecordIntoVideoTable(_videoInfo[i]);
            }
            // This branch never copies the stored ids into GeneralVariable, so userID and admobID
            // keep whatever values they already hold.
            dataBase.close();
        } else {
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                // A video update is requested at most once per device date. The stored
                // LastUpdateOfVideos string is compared with the current date string from the
                // device, and a match skips the request. For example, the seeded "0" differs from
                // the date, so the first online launch after seeding asks for updates. This method
                // never writes LastUpdateOfVideos; in this class, setLastUpdateOfVideos is the
                // writer.
                if (!getLastUpdateOfVideos(_context).equals(HardWare.getCurrentDateFromDevice(_context))) {
                    getInfoFromServer.getUpdateFromServer(_context);
                }

            }
            // The stored ids are copied into GeneralVariable after any update request has started,
            // so code that reads GeneralVariable from here on sees the database values. A missing
            // row would give ".".
            GeneralVariable.userID = dataBase.getValueFromAppInfoTable("USER_ID");
            GeneralVariable.admobID = dataBase.getValueFromAppInfoTable("ADMOB_ID");
            // The user-id lookup is retried on every online launch while the stored value is still
            // "X".
            if (GeneralVariable.userID.equals("X") && HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
            }
            // The ad-id lookup is further limited to once per device date through
            // LastUpdateOfAdmob, unlike the user id, which is retried on every online launch.
            if (GeneralVariable.admobID.equals("X") && HardWare.isDeviceConnectedToInternet(_context)) {
                if (!getLastUpdateOfAdmob(_context).equals(HardWare.getCurrentDateFromDevice(_context))) {
                    getInfoFromServer.getAdmobIDFromServer(_context);
                }
            }
            dataBase.close();
        }
    }
    /* it show count of video in data base */
    public static int videoCount(Context _context) {
        // Each call opens and closes a fresh DataBase, and ListViewAdapter.getCount calls this
        // every time the list asks for its size.
        DataBase dataBase = new DataBase(_context);
        int result = dataBase.getVideoCountInDataBase();
        dataBase.close();
        return result;
    }

    /*
    * function make simple database easy to use , this function will add videoInfo to Data base
    * */
    public static void AddVideo(Context _context, videoInfo _videoInfo) {
        // No check for an existing row with the same id, so adding a video twice leaves two rows,
        // and both appear in the list.
        DataBase dataBase = new DataBase(_context);
        dataBase.insertRecordIntoVideoTable(_videoInfo);
        dataBase.close();
    }

    /* this function return videoInfo from data base */
    public static videoInfo video(Context _context, int _position) {
        DataBase dataBase = new DataBase(_context);
        // _position indexes rows sorted by ID descending; it is not the ID itself. An empty table
        // returns the "." placeholder.
        videoInfo result = dataBase.getValueFromVideoTable(_position);
        dataBase.close();
        return result;
    }

    /* function return last time of update from server */
    public static String getLastUpdateOfVideos(Context context) {
        DataBase db = new DataBase(context);
        String result = db.getValueFromAppInfoTable("LastUpdateOfVideos");
        db.close();
        return result;
    }

    /**
     * Returns "0" until a date is written, or "." if the row is missing.
     */
    public static String getLastUpdateOfAdmob(Context context) {
        DataBase db = new DataBase(context);
        String result = db.getValueFromAppInfoTable("LastUpdateOfAdmob");
        db.close();
        return result;
    }

    /**
     * Only changes an existing row, so calls made before the first run of setAppInfoToDataBase has
     * inserted the row change nothing.
     */
    public static void setLastUpdateOfVideos(Context context, String value) {
        DataBase db = new DataBase(context);
        db.updateDataInAppTable("LastUpdateOfVideos", value);
        db.close();
    }

    public static void setLastUpdateOfAdmob(Context context, String value) {
        DataBase db = new DataBase(context);
        db.updateDataInAppTable("LastUpdateOfAdmob", value);
        db.close();
    }

    /**
     * Updates any key in the settings table. For example, updateAppInfo(context, "USER_ID", id)
     * replaces the "X" placeholder, while an unknown key changes no row.
     */
    public static void updateAppInfo(Context _context, String key, String value) {
        DataBase db = new DataBase(_context);
        db.updateDataInAppTable(key, value);
        db.close();
    }

}
