/*
 * Seeds and refreshes the local settings and video store at startup, and wraps single database
 * operations in open, call and close. setAppInfoToDataBase detects a first run by the absence of a
 * USER_ID row. On a first run it writes default settings, asks the server for IDs when online, and
 * inserts a built-in list of sixty videos. On later runs it compares stored last-update values
 * with the device's current date to decide whether to request updates, and copies the stored IDs
 * into GeneralVariable's shared statics. Each helper opens its own DataBase, so no connection is
 * shared between calls.
 */
package com.evletra.geniezdohice.Device;

import android.content.Context;

import com.evletra.geniezdohice.Server.getInfoFromServer;

public class DataBaseSystem {


    /**
     * On a first run the ID statics are not read back from the database here, so they keep
     * whatever values they already hold.
     */
    public static void setAppInfoToDataBase(Context _context) {

        DataBase dataBase = new DataBase(_context);

        // "." is the missing-row sentinel from getValueFromAppInfoTable; a USER_ID row with any
        // value, including the "X" placeholder, means setup already happened.
        if (dataBase.getValueFromAppInfoTable("USER_ID").equals(".")) {
            // These rows must exist before any later setter runs, because the setters only update
            // existing rows. "X" marks an ID not yet fetched, and "0" is the starting last-update
            // value compared later with the device date.
            dataBase.insertRecordIntoAppInfoTable("USER_ID", "X");
            dataBase.insertRecordIntoAppInfoTable("ADMOB_ID", "X");
            dataBase.insertRecordIntoAppInfoTable("LastUpdateOfVideos", "0");
            dataBase.insertRecordIntoAppInfoTable("LastUpdateOfAdmob", "0");

            // Server requests are made only with a connection; an offline first run keeps the "X"
            // placeholders, and the later-run branch retries them.
            if(HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
                getInfoFromServer.getAdmobIDFromServer(_context);
            }

            // Built-in video list, inserted only on the first run.
            videoInfo[] _videoInfo = {

                    new videoInfo("59", "N3EiwXI_APc", "GenieZ DohIce 1","https://i.ytimg.com/vi/N3EiwXI_APc/maxresdefault.jpg"),
                    new videoInfo("58", "yG5o0riEGmk", "GenieZ DohIce 2", "https://i.ytimg.com/vi/yG5o0riEGmk/maxresdefault.jpg"),
                    new videoInfo("57", "OVwlSA7_xvw", "GenieZ DohIce 3", "https://i.ytimg.com/vi/OVwlSA7_xvw/maxresdefault.jpg"),
                    new videoInfo("56", "llWGJIsUOfE", "GenieZ DohIce 4", "https://i.ytimg.com/vi/llWGJIsUOfE/maxresdefault.jpg"),
                    new videoInfo("55", "6NIExAR5nU4", "GenieZ DohIce 5", "https://i.ytimg.com/vi/6NIExAR5nU4/maxresdefault.jpg"),
                    new videoInfo("54", "YqnqCvgXmRw", "GenieZ DohIce 6", "https://i.ytimg.com/vi/YqnqCvgXmRw/maxresdefault.jpg"),
                    new videoInfo("53", "ew3p_ABJ1YM", "GenieZ DohIce 7", "https://i.ytimg.com/vi/ew3p_ABJ1YM/maxresdefault.jpg"),
                    new videoInfo("52", "IABUg2nIxo0", "GenieZ DohIce 8", "https://i.ytimg.com/vi/IABUg2nIxo0/maxresdefault.jpg"),
                    new videoInfo("51", "h8P3fCExn28", "GenieZ DohIce 9", "https://i.ytimg.com/vi/h8P3fCExn28/maxresdefault.jpg"),
                    new videoInfo("50", "_7KndfXxh5A", "GenieZ DohIce 10", "https://i.ytimg.com/vi/_7KndfXxh5A/maxresdefault.jpg"),
                    new videoInfo("49", "b8RBuvCSMDY", "GenieZ DohIce 11", "https://i.ytimg.com/vi/b8RBuvCSMDY/maxresdefault.jpg"),
                    new videoInfo("48", "s_Yite5l09U", "GenieZ DohIce 12", "https://i.ytimg.com/vi/s_Yite5l09U/maxresdefault.jpg"),
                    new videoInfo("47", "9S4LLDBWwh4", "GenieZ DohIce 13", "https://i.ytimg.com/vi/9S4LLDBWwh4/maxresdefault.jpg"),
                    new videoInfo("46", "R20isnhLjcc", "GenieZ DohIce 14", "https://i.ytimg.com/vi/R20isnhLjcc/maxresdefault.jpg"),
                    new videoInfo("45", "JpicD-N5_dA", "GenieZ DohIce 15", "https://i.ytimg.com/vi/JpicD-N5_dA/maxresdefault.jpg"),
                    new videoInfo("44", "nDDkBaWxyq0", "GenieZ DohIce 16", "https://i.ytimg.com/vi/nDDkBaWxyq0/maxresdefault.jpg"),
                    new videoInfo("43", "y_H8pxKhWoI", "GenieZ DohIce 17", "https://i.ytimg.com/vi/y_H8pxKhWoI/maxresdefault.jpg"),
                    new videoInfo("42", "xfT2xxG6UPQ", "GenieZ DohIce 18", "https://i.ytimg.com/vi/xfT2xxG6UPQ/maxresdefault.jpg"),
                    new videoInfo("41", "ycXBvXmfJmA", "GenieZ DohIce 19", "https://i.ytimg.com/vi/ycXBvXmfJmA/maxresdefault.jpg"),
                    new videoInfo("40", "bORJx-_UOnc", "GenieZ DohIce 20", "https://i.ytimg.com/vi/bORJx-_UOnc/maxresdefault.jpg"),
                    new videoInfo("39", "il-kr4lgeyg", "GenieZ DohIce 21", "https://i.ytimg.com/vi/il-kr4lgeyg/maxresdefault.jpg"),
                    new videoInfo("38", "AIZMhmVucEw", "GenieZ DohIce 22", "https://i.ytimg.com/vi/AIZMhmVucEw/maxresdefault.jpg"),
                    new videoInfo("37", "yy8D_w16Bw4", "GenieZ DohIce 23", "https://i.ytimg.com/vi/yy8D_w16Bw4/maxresdefault.jpg"),
                    new videoInfo("36", "S2ZW6cczvdY", "GenieZ DohIce 24", "https://i.ytimg.com/vi/S2ZW6cczvdY/maxresdefault.jpg"),
                    new videoInfo("35", "rrNiRIaLXSY", "GenieZ DohIce 25", "https://i.ytimg.com/vi/rrNiRIaLXSY/maxresdefault.jpg"),
                    new videoInfo("34", "1ItF6PHyl3w", "GenieZ DohIce 26", "https://i.ytimg.com/vi/1ItF6PHyl3w/maxresdefault.jpg"),
                    new videoInfo("33", "lxIKdQ4DKKo", "GenieZ DohIce 27", "https://i.ytimg.com/vi/lxIKdQ4DKKo/maxresdefault.jpg"),
                    new videoInfo("32", "YpUNSAjBhhs", "GenieZ DohIce 28", "https://i.ytimg.com/vi/YpUNSAjBhhs/maxresdefault.jpg"),
                    new videoInfo("31", "gT-haECXKTk", "GenieZ DohIce 29", "https://i.ytimg.com/vi/gT-haECXKTk/maxresdefault.jpg"),
                    new videoInfo("30", "g_Y7l4EJBKk", "GenieZ DohIce 30", "https://i.ytimg.com/vi/g_Y7l4EJBKk/maxresdefault.jpg"),
                    new videoInfo("29", "yiP_XI4jBUs", "GenieZ DohIce 31", "https://i.ytimg.com/vi/yiP_XI4jBUs/maxresdefault.jpg"),
                    new videoInfo("28", "dH6sZDR3Uzs", "GenieZ DohIce 32", "https://i.ytimg.com/vi/dH6sZDR3Uzs/maxresdefault.jpg"),
                    new videoInfo("27", "jOKL5F5wNHE", "GenieZ DohIce 33", "https://i.ytimg.com/vi/jOKL5F5wNHE/maxresdefault.jpg"),
                    new videoInfo("26", "R4-cCqPBb-E", "GenieZ DohIce 34", "https://i.ytimg.com/vi/R4-cCqPBb-E/maxresdefault.jpg"),
                    new videoInfo("25", "_qDvT4av-1U", "GenieZ DohIce 35", "https://i.ytimg.com/vi/_qDvT4av-1U/maxresdefault.jpg"),
                    new videoInfo("24", "qcy2zksv8uc", "GenieZ DohIce 36", "https://i.ytimg.com/vi/qcy2zksv8uc/maxresdefault.jpg"),
                    new videoInfo("23", "8EOqwdQW4Mc", "GenieZ DohIce 37", "https://i.ytimg.com/vi/8EOqwdQW4Mc/maxresdefault.jpg"),
                    new videoInfo("22", "3SWxs73k4OA", "GenieZ DohIce 38", "https://i.ytimg.com/vi/3SWxs73k4OA/maxresdefault.jpg"),
                    new videoInfo("21", "p4BFvA-g1Pw", "GenieZ DohIce 39", "https://i.ytimg.com/vi/p4BFvA-g1Pw/maxresdefault.jpg"),
                    new videoInfo("20", "kdg-ydB713o", "GenieZ DohIce 40", "https://i.ytimg.com/vi/kdg-ydB713o/maxresdefault.jpg"),
                    new videoInfo("19", "vJY_R7THCo4", "GenieZ DohIce 41", "https://i.ytimg.com/vi/vJY_R7THCo4/maxresdefault.jpg"),
                    new videoInfo("18", "x1MCzvRE77g", "GenieZ DohIce 42", "https://i.ytimg.com/vi/x1MCzvRE77g/maxresdefault.jpg"),
                    new videoInfo("17", "BrbENflEQig", "GenieZ DohIce 43", "https://i.ytimg.com/vi/BrbENflEQig/maxresdefault.jpg"),
                    new videoInfo("16", "ED6YRPwuXZU", "GenieZ DohIce 44", "https://i.ytimg.com/vi/ED6YRPwuXZU/maxresdefault.jpg"),
                    new videoInfo("15", "BFbBsxygGrU", "GenieZ DohIce 45", "https://i.ytimg.com/vi/BFbBsxygGrU/maxresdefault.jpg"),
                    new videoInfo("14", "anvaObdA-RM", "GenieZ DohIce 46", "https://i.ytimg.com/vi/anvaObdA-RM/maxresdefault.jpg"),
                    new videoInfo("13", "HaruNAP3UFI", "GenieZ DohIce 47", "https://i.ytimg.com/vi/HaruNAP3UFI/maxresdefault.jpg"),
                    new videoInfo("12", "E7bW20-FrsU", "GenieZ DohIce 48", "https://i.ytimg.com/vi/E7bW20-FrsU/maxresdefault.jpg"),
                    new videoInfo("11", "88RDyJwAilE", "GenieZ DohIce 49", "https://i.ytimg.com/vi/88RDyJwAilE/maxresdefault.jpg"),
                    new videoInfo("10", "KlCZsgc5piM", "GenieZ DohIce 50", "https://i.ytimg.com/vi/KlCZsgc5piM/maxresdefault.jpg"),
                    new videoInfo("9", "kdbAQTZkEb8", "GenieZ DohIce 51", "https://i.ytimg.com/vi/kdbAQTZkEb8/maxresdefault.jpg"),
                    new videoInfo("8", "ZjAIfclZpE4", "GenieZ DohIce 52", "https://i.ytimg.com/vi/ZjAIfclZpE4/maxresdefault.jpg"),
                    new videoInfo("7", "HAu_sx0ZsJQ", "GenieZ DohIce 53", "https://i.ytimg.com/vi/HAu_sx0ZsJQ/maxresdefault.jpg"),
                    new videoInfo("6", "zUB3A3BxoSA", "GenieZ DohIce 54", "https://i.ytimg.com/vi/zUB3A3BxoSA/maxresdefault.jpg"),
                    new videoInfo("5", "1DMZ1bDwCOA", "GenieZ DohIce 55", "https://i.ytimg.com/vi/1DMZ1bDwCOA/maxresdefault.jpg"),
                    new videoInfo("4", "QFZq8W5hFlk", "GenieZ DohIce 56", "https://i.ytimg.com/vi/QFZq8W5hFlk/maxresdefault.jpg"),
                    new videoInfo("3", "fRNc_0M2UdY", "GenieZ DohIce 57", "https://i.ytimg.com/vi/fRNc_0M2UdY/maxresdefault.jpg"),
                    new videoInfo("2", "hnknEI7mAf8", "GenieZ DohIce 58", "https://i.ytimg.com/vi/hnknEI7mAf8/maxresdefault.jpg"),
                    new videoInfo("1", "kJyymnRwdXQ", "GenieZ DohIce 59", "https://i.ytimg.com/vi/kJyymnRwdXQ/maxresdefault.jpg"),
                    new videoInfo("0", "c9slNPOOVY8", "GenieZ DohIce 60", "https://i.ytimg.com/vi/c9slNPOOVY8/maxresdefault.jpg"),

            };
            // One insert call is made per entry; the return value is not checked, so the loop
            // always runs to the end of the array.
            for(int i=0;i<_videoInfo.length;i++)
            {
                dataBase.insertRecordIntoVideoTable(_videoInfo[i]);
            }
            // Each branch closes its own instance before returning.
            dataBase.close();


        }else
        {
            // A video update is requested only when online and the stored date differs from the
            // device date. For example, "0" left from the first run triggers a request, while a
            // stored value equal to today's device date skips it.
            if(HardWare.isDeviceConnectedToInternet(_context)) {
                if(!getLastUpdateOfVideos(_context).equals(HardWare.getCurrentDateFromDevice(_context)))
                {
                    getInfoFromServer.getUpdateFromServer(_context);
                }
            }
            // A missing row would give "." here rather than "X", so neither retry check below
            // would fire.
            GeneralVariable.userID = dataBase.getValueFromAppInfoTable("USER_ID");
            GeneralVariable.admobID = dataBase.getValueFromAppInfoTable("ADMOB_ID");
            // "X" is the first-run placeholder, so this retries the user ID request on every
            // online start until the stored value changes.
            if(GeneralVariable.userID.equals("X"))
            {
                if(HardWare.isDeviceConnectedToInternet(_context))
                {
                    getInfoFromServer.getUserIDFromServer(_context);
                }
            }
            if(GeneralVariable.admobID.equals("X"))
            {
                if(HardWare.isDeviceConnectedToInternet(_context)) {
                    // Unlike the user ID retry, the admob retry is also limited by
                    // LastUpdateOfAdmob, so it runs only when that value differs from the device
                    // date.
                    if(!getLastUpdateOfAdmob(_context).equals(HardWare.getCurrentDateFromDevice(_context)))
                    {
                        getInfoFromServer.getAdmobIDFromServer(_context);
                    }
                }
            }



            dataBase.close();
        }
    }

    /**
     * A database is opened and closed on every call, so frequent callers such as an adapter's
     * getCount pay that cost each time.
     */
    public static int videoCount(Context _context)
    {
        DataBase dataBase = new DataBase(_context);
        int count = dataBase.getVideoCountInDataBase();
        dataBase.close();

        return count;
    }
    /**
     * The record is appended without checking for an existing record with the same ID, so repeated
     * calls add duplicate rows.
     */
    public static void AddVideo(Context _context,videoInfo _videoInfo)
    {
        DataBase dataBase = new DataBase(_context);
        dataBase.insertRecordIntoVideoTable(_videoInfo);
        dataBase.close();
    }
    /**
     * Positions count from the highest ID downward, matching the descending order in
     * getValueFromVideoTable.
     */
    public static videoInfo video(Context _context,int _position)
    {
        DataBase dataBase = new DataBase(_context);
        videoInfo _videoInfo = dataBase.getValueFromVideoTable(_position);
        dataBase.close();

        return _videoInfo;

    }

    /**
     * Returns "." when the key has no row.
     */
    public static String getLastUpdateOfVideos(Context context)
    {
        DataBase dataBase = new DataBase(context);
        String result = dataBase.getValueFromAppInfoTable("LastUpdateOfVideos");
        dataBase.close();
        return result;
    }
    public static String getLastUpdateOfAdmob(Context context)
    {
        DataBase dataBase = new DataBase(context);
        String result = dataBase.getValueFromAppInfoTable("LastUpdateOfAdmob");
        dataBase.close();
        return result;
    }

    /**
     * This uses update, so the LastUpdateOfVideos row must already exist; it is created in the
     * first-run branch of setAppInfoToDataBase.
     */
    public static void setLastUpdateOfVideos(Context context, String value)
    {
        DataBase dataBase = new DataBase(context);
        dataBase.updateDataInAppTable("LastUpdateOfVideos",value);
        dataBase.close();
    }
    /**
     * Same rule as the videos setter: the LastUpdateOfAdmob row comes from the first-run inserts.
     */
    public static void setLastUpdateOfAdmob(Context context, String value)
    {
        DataBase dataBase = new DataBase(context);
        dataBase.updateDataInAppTable("LastUpdateOfAdmob",value);
        dataBase.close();
    }

    /**
     * Updates any key; like the other setters, it cannot create a key that has no row.
     */
    public static void updateAppInfo(Context _context, String key, String value)
    {
        DataBase dataBase = new DataBase(_context);
        dataBase.updateDataInAppTable(key,value);
        dataBase.close();
    }

}
