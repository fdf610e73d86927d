/*
 * Static helpers over DataBase, each opening a fresh DataBase and closing it before returning.
 * setAppInfoToDataBase is the startup step. On first run, detected when the USER_ID row is
 * missing, it seeds four app-info keys and sixty video rows and asks the server for IDs when
 * online. On later runs it may request an update, loads the stored IDs into GeneralVariable, and
 * re-requests any ID still at "X". The remaining methods read and write video rows and the two
 * date markers that limit server requests to one per device date.
 */
package com.evletra.dohiceprincess.Device;

import android.content.Context;

import com.evletra.dohiceprincess.Server.getInfoFromServer;

public class DataBaseSystem {

    /**
     * Keys of the app-info rows. All four are inserted on first run, and the setters below can
     * change only rows that already exist.
     */
    private static final String USER_ID_KEY = "USER_ID";
    private static final String ADMOB_ID_KEY = "ADMOB_ID";
    private static final String LAST_UPDATE_OF_VIDEOS_KEY = "LastUpdateOfVideos";
    private static final String LAST_UPDATE_OF_ADMOB_KEY = "LastUpdateOfAdmob";

    /**
     * Must run before GeneralVariable.userID or admobID are read from storage, because only the
     * later-run branch copies them in.
     */
    public static void setAppInfoToDataBase(Context _context) {
        DataBase dataBase = new DataBase(_context);
        // getValueFromAppInfoTable answers "." when the key has no row, which happens only before
        // the first seeding.
        if (dataBase.getValueFromAppInfoTable(USER_ID_KEY).equals(".")) { //First Run
            // "X" matches GeneralVariable's default for an unknown ID. The update dates start at
            // "0", and later runs compare them with the device date.
            dataBase.insertRecordIntoAppInfoTable(USER_ID_KEY, "X");
            dataBase.insertRecordIntoAppInfoTable(ADMOB_ID_KEY, "X");
            dataBase.insertRecordIntoAppInfoTable(LAST_UPDATE_OF_VIDEOS_KEY, "0");
            dataBase.insertRecordIntoAppInfoTable(LAST_UPDATE_OF_ADMOB_KEY, "0");
            // The server requests are made only when the device is online. On this first run
            // GeneralVariable keeps its defaults, since nothing here reads the IDs back from
            // storage.
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
                getInfoFromServer.getAdmobIDFromServer(_context);
            }
            // Seed list of sixty entries. The first argument counts down from "59" at index 0 to
            // "0" at index 59. If that argument is the stored ID, the ID DESC order in
            // getValueFromVideoTable makes position i return _videoInfo[i], for example position 0
            // returning the entry with "59".
            videoInfo[] _videoInfo = new videoInfo[60];
            _videoInfo[0] = new videoInfo("59", "8exWB2EsPLM", "DohIce Princess 1", "https://i.ytimg.com/vi/8exWB2EsPLM/maxresdefault.jpg");
            _videoInfo[1] = new videoInfo("58", "Cgrrmc_etn0", "DohIce Princess 2", "https://i.ytimg.com/vi/Cgrrmc_etn0/maxresdefault.jpg");
            _videoInfo[2] = new videoInfo("57", "2ClUb36sufI", "DohIce Princess 3", "https://i.ytimg.com/vi/2ClUb36sufI/maxresdefault.jpg");
            _videoInfo[3] = new videoInfo("56", "97g3wO38TJ0", "DohIce Princess 4", "https://i.ytimg.com/vi/97g3wO38TJ0/maxresdefault.jpg");
            _videoInfo[4] = new videoInfo("55", "xwanU81a7ug", "DohIce Princess 5", "https://i.ytimg.com/vi/xwanU81a7ug/maxresdefault.jpg");
            _videoInfo[5] = new videoInfo("54", "0aSgmSrqioE", "DohIce Princess 6", "https://i.ytimg.com/vi/0aSgmSrqioE/maxresdefault.jpg");
            _videoInfo[6] = new videoInfo("53", "zAd0QYImsT8", "DohIce Princess 7", "https://i.ytimg.com/vi/zAd0QYImsT8/maxresdefault.jpg");
            _videoInfo[7] = new videoInfo("52", "F4xKSL78rkQ", "DohIce Princess 8", "https://i.ytimg.com/vi/F4xKSL78rkQ/maxresdefault.jpg");
            _videoInfo[8] = new videoInfo("51", "Huyi12m4K-M", "DohIce Princess 9", "https://i.ytimg.com/vi/Huyi12m4K-M/maxresdefault.jpg");
            _videoInfo[9] = new videoInfo("50", "9NGT_wOnDZ0", "DohIce Princess 10", "https://i.ytimg.com/vi/9NGT_wOnDZ0/maxresdefault.jpg");
            _videoInfo[10] = new videoInfo("49", "RJwSZMQTRRU", "DohIce Princess 11", "https://i.ytimg.com/vi/RJwSZMQTRRU/maxresdefault.jpg");
            _videoInfo[11] = new videoInfo("48", "7bO5656tka4", "DohIce Princess 12", "https://i.ytimg.com/vi/7bO5656tka4/maxresdefault.jpg");
            _videoInfo[12] = new videoInfo("47", "SejvBh5W-xM", "DohIce Princess 13", "https://i.ytimg.com/vi/SejvBh5W-xM/maxresdefault.jpg");
            _videoInfo[13] = new videoInfo("46", "XF73062abZ4", "DohIce Princess 14", "https://i.ytimg.com/vi/XF73062abZ4/maxresdefault.jpg");
            _videoInfo[14] = new videoInfo("45", "xneAZ_hy_4s", "DohIce Princess 15", "https://i.ytimg.com/vi/xneAZ_hy_4s/maxresdefault.jpg");
            _videoInfo[15] = new videoInfo("44", "wwq2luykv7k", "DohIce Princess 16", "https://i.ytimg.com/vi/wwq2luykv7k/maxresdefault.jpg");
            _videoInfo[16] = new videoInfo("43", "3-VVr5dCCVY", "DohIce Princess 17", "https://i.ytimg.com/vi/3-VVr5dCCVY/maxresdefault.jpg");
            _videoInfo[17] = new videoInfo("42", "juD4bSgNc-Y", "DohIce Princess 18", "https://i.ytimg.com/vi/juD4bSgNc-Y/maxresdefault.jpg");
            _videoInfo[18] = new videoInfo("41", "yV3oMcRwGRg", "DohIce Princess 19", "https://i.ytimg.com/vi/yV3oMcRwGRg/maxresdefault.jpg");
            _videoInfo[19] = new videoInfo("40", "tdl0I65_r-k", "DohIce Princess 20", "https://i.ytimg.com/vi/tdl0I65_r-k/maxresdefault.jpg");
            _videoInfo[20] = new videoInfo("39", "saDkQzPROMM", "DohIce Princess 21", "https://i.ytimg.com/vi/saDkQzPROMM/maxresdefault.jpg");
            _videoInfo[21] = new videoInfo("38", "7HPQMKk_vTk", "DohIce Princess 22", "https://i.ytimg.com/vi/7HPQMKk_vTk/maxresdefault.jpg");
            _videoInfo[22] = new videoInfo("37", "U8KoizbaQX4", "DohIce Princess 23", "https://i.ytimg.com/vi/U8KoizbaQX4/maxresdefault.jpg");
            _videoInfo[23] = new videoInfo("36", "TS5cIk7_I9U", "DohIce Princess 24", "https://i.ytimg.com/vi/TS5cIk7_I9U/maxresdefault.jpg");
            _videoInfo[24] = new videoInfo("35", "NyzXVrbk38w", "DohIce Princess 25", "https://i.ytimg.com/vi/NyzXVrbk38w/maxresdefault.jpg");
            _videoInfo[25] = new videoInfo("34", "6yT0nP1QBRk", "DohIce Princess 26", "https://i.ytimg.com/vi/6yT0nP1QBRk/maxresdefault.jpg");
            _videoInfo[26] = new videoInfo("33", "MVF8ey1Hgws", "DohIce Princess 27", "https://i.ytimg.com/vi/MVF8ey1Hgws/maxresdefault.jpg");
            _videoInfo[27] = new videoInfo("32", "jZxaKoWlqCo", "DohIce Princess 28", "https://i.ytimg.com/vi/jZxaKoWlqCo/maxresdefault.jpg");
            _videoInfo[28] = new videoInfo("31", "9MGoJZzYDVI", "DohIce Princess 29", "https://i.ytimg.com/vi/9MGoJZzYDVI/maxresdefault.jpg");
            _videoInfo[29] = new videoInfo("30", "Q42DW5-Zhbw", "DohIce Princess 30", "https://i.ytimg.com/vi/Q42DW5-Zhbw/maxresdefault.jpg");
            _videoInfo[30] = new videoInfo("29", "NULGqGCVkVI", "DohIce Princess 31", "https://i.ytimg.com/vi/NULGqGCVkVI/maxresdefault.jpg");
            _videoInfo[31] = new videoInfo("28", "4j55cRBF8NI", "DohIce Princess 32", "https://i.ytimg.com/vi/4j55cRBF8NI/maxresdefault.jpg");
            _videoInfo[32] = new videoInfo("27", "kfRcL9YGZOg", "DohIce Princess 33", "https://i.ytimg.com/vi/kfRcL9YGZOg/maxresdefault.jpg");
            _videoInfo[33] = new videoInfo("26", "UWHTPRK-Czs", "DohIce Princess 34", "https://i.ytimg.com/vi/UWHTPRK-Czs/maxresdefault.jpg");
            _videoInfo[34] = new videoInfo("25", "GdSp8v6SHFE", "DohIce Princess 35", "https://i.ytimg.com/vi/GdSp8v6SHFE/maxresdefault.jpg");
            _videoInfo[35] = new videoInfo("24", "SHg6K8jfRW0", "DohIce Princess 36", "https://i.ytimg.com/vi/SHg6K8jfRW0/maxresdefault.jpg");
            _videoInfo[36] = new videoInfo("23", "uFqudxyxEQ0", "DohIce Princess 37", "https://i.ytimg.com/vi/uFqudxyxEQ0/maxresdefault.jpg");
            _videoInfo[37] = new videoInfo("22", "-weixxp0ZxI", "DohIce Princess 38", "https://i.ytimg.com/vi/-weixxp0ZxI/maxresdefault.jpg");
            _videoInfo[38] = new videoInfo("21", "n_MQM1wKiuk", "DohIce Princess 39", "https://i.ytimg.com/vi/n_MQM1wKiuk/maxresdefault.jpg");
            _videoInfo[39] = new videoInfo("20", "VQHDCjjX-AY", "DohIce Princess 40", "https://i.ytimg.com/vi/VQHDCjjX-AY/maxresdefault.jpg");
            _videoInfo[40] = new videoInfo("19", "LpJuZ5gVhRI", "DohIce Princess 41", "https://i.ytimg.com/vi/LpJuZ5gVhRI/maxresdefault.jpg");
            _videoInfo[41] = new videoInfo("18", "p183UMzIqJ0", "DohIce Princess 42", "https://i.ytimg.com/vi/p183UMzIqJ0/maxresdefault.jpg");
            _videoInfo[42] = new videoInfo("17", "o--FyuVE2ZI", "DohIce Princess 43", "https://i.ytimg.com/vi/o--FyuVE2ZI/maxresdefault.jpg");
            _videoInfo[43] = new videoInfo("16", "Tng9EuCPdOc", "DohIce Princess 44", "https://i.ytimg.com/vi/Tng9EuCPdOc/maxresdefault.jpg");
            _videoInfo[44] = new videoInfo("15", "cVEtqz46RV0", "DohIce Princess 45", "https://i.ytimg.com/vi/cVEtqz46RV0/maxresdefault.jpg");
            _videoInfo[45] = new videoInfo("14", "RP2cNgi3gUI", "DohIce Princess 46", "https://i.ytimg.com/vi/RP2cNgi3gUI/maxresdefault.jpg");
            _videoInfo[46] = new videoInfo("13", "cQHXamm7wZg", "DohIce Princess 47", "https://i.ytimg.com/vi/cQHXamm7wZg/maxresdefault.jpg");
            _videoInfo[47] = new videoInfo("12", "ygMNjmlSxXw", "DohIce Princess 48", "https://i.ytimg.com/vi/ygMNjmlSxXw/maxresdefault.jpg");
            _videoInfo[48] = new videoInfo("11", "eQhsEPTrfak", "DohIce Princess 49", "https://i.ytimg.com/vi/eQhsEPTrfak/maxresdefault.jpg");
            _videoInfo[49] = new videoInfo("10", "gHdh66f2sWU", "DohIce Princess 50", "https://i.ytimg.com/vi/gHdh66f2sWU/maxresdefault.jpg");
            _videoInfo[50] = new videoInfo("9", "bveDExW_EVw", "DohIce Princess 51", "https://i.ytimg.com/vi/bveDExW_EVw/maxresdefault.jpg");
            _videoInfo[51] = new videoInfo("8", "jqn7vCUUfv8", "DohIce Princess 52", "https://i.ytimg.com/vi/jqn7vCUUfv8/maxresdefault.jpg");
            _videoInfo[52] = new videoInfo("7", "2QvVbuP42TQ", "DohIce Princess 53", "https://i.ytimg.com/vi/2QvVbuP42TQ/maxresdefault.jpg");
            _videoInfo[53] = new videoInfo("6", "Q8-GMDZhF4g", "DohIce Princess 54", "https://i.ytimg.com/vi/Q8-GMDZhF4g/maxresdefault.jpg");
            _videoInfo[54] = new videoInfo("5", "6r8ISzXuuLA", "DohIce Princess 55", "https://i.ytimg.com/vi/6r8ISzXuuLA/maxresdefault.jpg");
            _videoInfo[55] = new videoInfo("4", "kAwCpaTNX7Y", "DohIce Princess 56", "https://i.ytimg.com/vi/kAwCpaTNX7Y/maxresdefault.jpg");
            _videoInfo[56] = new videoInfo("3", "-2x1wFVZDG4", "DohIce Princess 57", "https://i.ytimg.com/vi/-2x1wFVZDG4/maxresdefault.jpg");
            _videoInfo[57] = new videoInfo("2", "3XskWof4dsE", "DohIce Princess 58", "https://i.ytimg.com/vi/3XskWof4dsE/maxresdefault.jpg");
            _videoInfo[58] = new videoInfo("1", "tuMT5wbalQA", "DohIce Princess 59", "https://i.ytimg.com/vi/tuMT5wbalQA/maxresdefault.jpg");
            _videoInfo[59] = new videoInfo("0", "C-0G0KWEDwI", "DohIce Princess 60", "https://i.ytimg.com/vi/C-0G0KWEDwI/maxresdefault.jpg");

            // Inserts in array order. A failed insert returns false, which is ignored, so the loop
            // always goes on to the next entry.
            for (int i = 0; i < _videoInfo.length; i++)
                dataBase.insertRecordIntoVideoTable(_videoInfo[i]);

            // Closed here because this branch ends the first-run path; the else branch closes
            // separately.
            dataBase.close();
        } else { //Not First Run

            // Without a connection the update check is skipped entirely and the stored data is
            // used as is.
            if (HardWare.isDeviceConnectedToInternet(_context)) {
                String lastUpdate = getLastUpdateOfVideos(_context);
                String currentDate = HardWare.getCurrentDateFromDevice(_context);

                // Requests an update at most once per device date, provided the date is written
                // back through setLastUpdateOfVideos. For example, stored "0" against any other
                // current date triggers a request.
                if (!lastUpdate.equals(currentDate)) //Get Update
                    getInfoFromServer.getUpdateFromServer(_context);
            }

            // Copies the stored IDs into the shared fields that Admob reads; Admob.init and Show
            // do nothing while admobID is "X".
            GeneralVariable.userID = dataBase.getValueFromAppInfoTable(USER_ID_KEY);
            GeneralVariable.admobID = dataBase.getValueFromAppInfoTable(ADMOB_ID_KEY);

            // While the user ID is still "X", the request repeats on every online start, with no
            // daily limit.
            if (GeneralVariable.userID.equals("X") && HardWare.isDeviceConnectedToInternet(_context))
                getInfoFromServer.getUserIDFromServer(_context);

            // The Admob ID request is limited to once per device date through
            // LAST_UPDATE_OF_ADMOB_KEY. The user ID request above has no such limit.
            if (GeneralVariable.admobID.equals("X") && HardWare.isDeviceConnectedToInternet(_context)) {
                String Last_Admob_Update = getLastUpdateOfAdmob(_context);
                String currentDate = HardWare.getCurrentDateFromDevice(_context);

                if (!Last_Admob_Update.equals(currentDate)) //Get Update
                    getInfoFromServer.getAdmobIDFromServer(_context);

            }
            dataBase.close();
        }
    }

    /**
     * Returns the number of video rows, which is 60 right after seeding plus any added later.
     */
    public static int videoCount(Context _context) {
        DataBase dataBase = new DataBase(_context);
        int videoCount = dataBase.getVideoCountInDataBase();
        dataBase.close();
        return videoCount;
    }

    /**
     * Appends one row; the insert's true/false result is dropped.
     */
    public static void AddVideo(Context _context, videoInfo _videoInfo) {
        DataBase dataBase = new DataBase(_context);
        dataBase.insertRecordIntoVideoTable(_videoInfo);
        dataBase.close();
    }

    /**
     * Position counts from the highest ID down. Returns "." fields when the table is empty.
     */
    public static videoInfo video(Context _context, int _position) {
        DataBase dataBase = new DataBase(_context);
        videoInfo _videoInfo = dataBase.getValueFromVideoTable(_position);
        dataBase.close();
        return _videoInfo;
    }

    /**
     * Returns "." if the key was never seeded.
     */
    public static String getLastUpdateOfVideos(Context context) {
        DataBase dataBase = new DataBase(context);
        String result = dataBase.getValueFromAppInfoTable(LAST_UPDATE_OF_VIDEOS_KEY);
        dataBase.close();
        return result;
    }

    /**
     * Same lookup as the video date, for the Admob date key; returns "." if the key is missing.
     */
    public static String getLastUpdateOfAdmob(Context context) {
        DataBase dataBase = new DataBase(context);
        String result = dataBase.getValueFromAppInfoTable(LAST_UPDATE_OF_ADMOB_KEY);
        dataBase.close();
        return result;
    }

    /**
     * Updates the existing row only. If the key was never seeded, nothing is stored.
     */
    public static void setLastUpdateOfVideos(Context context, String value) {
        DataBase dataBase = new DataBase(context);
        dataBase.updateDataInAppTable(LAST_UPDATE_OF_VIDEOS_KEY, value);
        dataBase.close();
    }

    /**
     * Same rule as the video date: only an existing row is changed.
     */
    public static void setLastUpdateOfAdmob(Context context, String value) {
        DataBase dataBase = new DataBase(context);
        dataBase.updateDataInAppTable(LAST_UPDATE_OF_ADMOB_KEY, value);
        dataBase.close();
    }

    /**
     * Writes any key's value. Like the setters above, it changes existing rows only, so the key
     * must already have been seeded.
     */
    public static void updateAppInfo(Context _context, String key, String value) {
        DataBase dataBase = new DataBase(_context);
        dataBase.updateDataInAppTable(key, value);
        dataBase.close();
    }
}
