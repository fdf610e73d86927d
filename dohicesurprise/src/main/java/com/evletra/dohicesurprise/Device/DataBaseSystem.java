/*
 * Sits between the rest of the app and DataBase. setAppInfoToDataBase seeds the store on first
 * run. On later runs it refreshes data from the server and copies the stored user and ad ids into
 * GeneralVariable. The smaller helpers each open a fresh DataBase, do one read or write, and close
 * it, so callers need no open connection of their own.
 */
package com.evletra.dohicesurprise.Device;

import android.content.Context;

import com.evletra.dohicesurprise.Server.getInfoFromServer;

public class DataBaseSystem {

    /**
     * First run is detected by the USER_ID key being absent, because getValueFromAppInfoTable
     * returns "." for a missing key. After seeding, USER_ID exists, so every later call takes the
     * else branch.
     */
    public static void setAppInfoToDataBase(Context _context)
    {
        DataBase db = new DataBase(_context);

        if(db.getValueFromAppInfoTable("USER_ID").equals("."))
        {

            // "X" is the sentinel that Admob and the else branch below check for a missing id. "0"
            // fills the update stamps until setLastUpdateOfVideos or setLastUpdateOfAdmob
            // overwrites them.
            db.insertRecordIntoAppInfoTable("USER_ID", "X");
            db.insertRecordIntoAppInfoTable("ADMOB_ID","X");
            db.insertRecordIntoAppInfoTable("LastUpdateOfVideos","0");
            db.insertRecordIntoAppInfoTable("LastUpdateOfAdmob","0");


            // The server calls are made only when the device is online. This branch does not copy
            // the stored ids into GeneralVariable, so the static values stay as they are for this
            // run.
            if(HardWare.isDeviceConnectedToInternet(_context)) {
                getInfoFromServer.getUserIDFromServer(_context);
                getInfoFromServer.getAdmobIDFromServer(_context);
            }


            // The seed list has 60 entries whose first arguments run from "59" down to "0".
            // getValueFromVideoTable sorts by ID descending, so position 0 is the row with the
            // highest ID.
            videoInfo[] _videoInfo = {
                    new videoInfo("59","9UtCMKthCPo","DohIce Surprise 1",
                            "https://i.ytimg.com/vi/9UtCMKthCPo/maxresdefault.jpg"),
                    new videoInfo("58","YIwuHLeH1BU","DohIce Surprise 2",
                            "https://i.ytimg.com/vi/YIwuHLeH1BU/maxresdefault.jpg"),
                    new videoInfo("57","5Zj4W18KFU0","DohIce Surprise 3",
                            "https://i.ytimg.com/vi/5Zj4W18KFU0/maxresdefault.jpg"),
                    new videoInfo("56","NxfQ3jmBt7s","DohIce Surprise 4",
                            "https://i.ytimg.com/vi/NxfQ3jmBt7s/maxresdefault.jpg"),
                    new videoInfo("55","49-ajNzEW00","DohIce Surprise 5",
                            "https://i.ytimg.com/vi/49-ajNzEW00/maxresdefault.jpg"),
                    new videoInfo("54","uwVJxU8stwk","DohIce Surprise 6",
                            "https://i.ytimg.com/vi/uwVJxU8stwk/maxresdefault.jpg"),
                    new videoInfo("53","IOfnwPyySuY","DohIce Surprise 7",
                            "https://i.ytimg.com/vi/IOfnwPyySuY/maxresdefault.jpg"),
                    new videoInfo("52","6eDfQ3aCGKA","DohIce Surprise 8",
                            "https://i.ytimg.com/vi/6eDfQ3aCGKA/maxresdefault.jpg"),
                    new videoInfo("51","wRsLzFdqtB8","DohIce Surprise 9",
                            "https://i.ytimg.com/vi/wRsLzFdqtB8/maxresdefault.jpg"),
                    new videoInfo("50","k1qghyNJ-gI","DohIce Surprise 10",
                            "https://i.ytimg.com/vi/k1qghyNJ-gI/maxresdefault.jpg"),
                    new videoInfo("49","eS9HPlY-LiA","DohIce Surprise 11",
                            "https://i.ytimg.com/vi/eS9HPlY-LiA/maxresdefault.jpg"),
                    new videoInfo("48","4HEH5aHGhQU","DohIce Surprise 12",
                            "https://i.ytimg.com/vi/4HEH5aHGhQU/maxresdefault.jpg"),
                    new videoInfo("47","Q5ifOtk8a2I","DohIce Surprise 13",
                            "https://i.ytimg.com/vi/Q5ifOtk8a2I/maxresdefault.jpg"),
                    new videoInfo("46","ApUIpGTlPn4","DohIce Surprise 14",
                            "https://i.ytimg.com/vi/ApUIpGTlPn4/maxresdefault.jpg"),
                    new videoInfo("45","MWFB2wb9F48","DohIce Surprise 15",
                            "https://i.ytimg.com/vi/MWFB2wb9F48/maxresdefault.jpg"),
                    new videoInfo("44","V25r0jzkYhs","DohIce Surprise 16",
                            "https://i.ytimg.com/vi/V25r0jzkYhs/maxresdefault.jpg"),
                    new videoInfo("43","uts6bSdsfWE","DohIce Surprise 17",
                            "https://i.ytimg.com/vi/uts6bSdsfWE/maxresdefault.jpg"),
                    new videoInfo("42","lucLiTE_YQo","DohIce Surprise 18",
                            "https://i.ytimg.com/vi/lucLiTE_YQo/maxresdefault.jpg"),
                    new videoInfo("41","KR9eBKhQbek","DohIce Surprise 19",
                            "https://i.ytimg.com/vi/KR9eBKhQbek/maxresdefault.jpg"),
                    new videoInfo("40","81LIWEC84kA","DohIce Surprise 20",
                            "https://i.ytimg.com/vi/81LIWEC84kA/maxresdefault.jpg"),
                    new videoInfo("39","2IX1sSDK_5w","DohIce Surprise 21",
                            "https://i.ytimg.com/vi/2IX1sSDK_5w/maxresdefault.jpg"),
                    new videoInfo("38","7oVvSFksTsw","DohIce Surprise 22",
                            "https://i.ytimg.com/vi/7oVvSFksTsw/maxresdefault.jpg"),
                    new videoInfo("37","smqbhLF0YzA","DohIce Surprise 23",
                            "https://i.ytimg.com/vi/smqbhLF0YzA/maxresdefault.jpg"),
                    new videoInfo("36","iLP-8cNUjd0","DohIce Surprise 24",
                            "https://i.ytimg.com/vi/iLP-8cNUjd0/maxresdefault.jpg"),
                    new videoInfo("35","RipQxhIjMUg","DohIce Surprise 25",
                            "https://i.ytimg.com/vi/RipQxhIjMUg/maxresdefault.jpg"),
                    new videoInfo("34","7wOcqz5YSV4","DohIce Surprise 26",
                            "https://i.ytimg.com/vi/7wOcqz5YSV4/maxresdefault.jpg"),
                    new videoInfo("33","5WQfJCzwdnU","DohIce Surprise 27",
                            "https://i.ytimg.com/vi/5WQfJCzwdnU/maxresdefault.jpg"),
                    new videoInfo("32","ydYVPwkuycg","DohIce Surprise 28",
                            "https://i.ytimg.com/vi/ydYVPwkuycg/maxresdefault.jpg"),
                    new videoInfo("31","fo7oDwcWR7c","DohIce Surprise 29",
                            "https://i.ytimg.com/vi/fo7oDwcWR7c/maxresdefault.jpg"),
                    new videoInfo("30","_uVGkgtBrnE","DohIce Surprise 30",
                            "https://i.ytimg.com/vi/_uVGkgtBrnE/maxresdefault.jpg"),
                    new videoInfo("29","eOZnPOMEA_g","DohIce Surprise 31",
                            "https://i.ytimg.com/vi/eOZnPOMEA_g/maxresdefault.jpg"),
                    new videoInfo("28","V01_neYF57g","DohIce Surprise 32",
                            "https://i.ytimg.com/vi/V01_neYF57g/maxresdefault.jpg"),
                    new videoInfo("27","ier-brch4gQ","DohIce Surprise 33",
                            "https://i.ytimg.com/vi/ier-brch4gQ/maxresdefault.jpg"),
                    new videoInfo("26","lKVTPpvUwpo","DohIce Surprise 34",
                            "https://i.ytimg.com/vi/lKVTPpvUwpo/maxresdefault.jpg"),
                    new videoInfo("25","Hf4i9eAJBRQ","DohIce Surprise 35",
                            "https://i.ytimg.com/vi/Hf4i9eAJBRQ/maxresdefault.jpg"),
                    new videoInfo("24","VaqwuGJcRzY","DohIce Surprise 36",
                            "https://i.ytimg.com/vi/VaqwuGJcRzY/maxresdefault.jpg"),
                    new videoInfo("23","j3qwJ09NwAA","DohIce Surprise 37",
                            "https://i.ytimg.com/vi/j3qwJ09NwAA/maxresdefault.jpg"),
                    new videoInfo("22","jRcDIef8Zpc","DohIce Surprise 38",
                            "https://i.ytimg.com/vi/jRcDIef8Zpc/maxresdefault.jpg"),
                    new videoInfo("21","-7w9Y0ME7LA","DohIce Surprise 39",
                            "https://i.ytimg.com/vi/-7w9Y0ME7LA/maxresdefault.jpg"),
                    new videoInfo("20","aCCmN6wb2DQ","DohIce Surprise 40",
                            "https://i.ytimg.com/vi/aCCmN6wb2DQ/maxresdefault.jpg"),
                    new videoInfo("19","3kD_oEOiTPc","DohIce Surprise 41",
                            "https://i.ytimg.com/vi/3kD_oEOiTPc/maxresdefault.jpg"),
                    new videoInfo("18","bj3USNn00T0","DohIce Surprise 42",
                            "https://i.ytimg.com/vi/bj3USNn00T0/maxresdefault.jpg"),
                    new videoInfo("17","iVsqQOgIVNc","DohIce Surprise 43",
                            "https://i.ytimg.com/vi/iVsqQOgIVNc/maxresdefault.jpg"),
                    new videoInfo("16","AdNbGO12S0w","DohIce Surprise 44",
                            "https://i.ytimg.com/vi/AdNbGO12S0w/maxresdefault.jpg"),
                    new videoInfo("15","KWcZ--7GaBI","DohIce Surprise 45",
                            "https://i.ytimg.com/vi/KWcZ--7GaBI/maxresdefault.jpg"),
                    new videoInfo("14","tLrdm59Hhls","DohIce Surprise 46",
                            "https://i.ytimg.com/vi/tLrdm59Hhls/maxresdefault.jpg"),
                    new videoInfo("13","AKCzKf3fdqA","DohIce Surprise 47",
                            "https://i.ytimg.com/vi/AKCzKf3fdqA/maxresdefault.jpg"),
                    new videoInfo("12","TB0Z66Zxfww","DohIce Surprise 48",
                            "https://i.ytimg.com/vi/TB0Z66Zxfww/maxresdefault.jpg"),
                    new videoInfo("11","wqfZ0X3DI2k","DohIce Surprise 49",
                            "https://i.ytimg.com/vi/wqfZ0X3DI2k/maxresdefault.jpg"),
                    new videoInfo("10","3yZyE179nzA","DohIce Surprise 50",
                            "https://i.ytimg.com/vi/3yZyE179nzA/maxresdefault.jpg"),
                    new videoInfo("9","6ExhccnYJlI","DohIce Surprise 51",
                            "https://i.ytimg.com/vi/6ExhccnYJlI/maxresdefault.jpg"),
                    new videoInfo("8","fdf-shbTyXU","DohIce Surprise 52",
                            "https://i.ytimg.com/vi/fdf-shbTyXU/maxresdefault.jpg"),
                    new videoInfo("7","noGPMazcpkE","DohIce Surprise 53",
                            "https://i.ytimg.com/vi/noGPMazcpkE/maxresdefault.jpg"),
                    new videoInfo("6","8Zohqw_OCWc","DohIce Surprise 54",
                            "https://i.ytimg.com/vi/8Zohqw_OCWc/maxresdefault.jpg"),
                    new videoInfo("5","ay8CFocz9tc","DohIce Surprise 55",
                            "https://i.ytimg.com/vi/ay8CFocz9tc/maxresdefault.jpg"),
                    new videoInfo("4","l6XZcil_qMw","DohIce Surprise 56",
                            "https://i.ytimg.com/vi/l6XZcil_qMw/maxresdefault.jpg"),
                    new videoInfo("3","NMRESd9DEi0","DohIce Surprise 57",
                            "https://i.ytimg.com/vi/NMRESd9DEi0/maxresdefault.jpg"),
                    new videoInfo("2","lNYbQjKpPSo","DohIce Surprise 58",
                            "https://i.ytimg.com/vi/lNYbQjKpPSo/maxresdefault.jpg"),
                    new videoInfo("1","OpyatyPhyPw","DohIce Surprise 59",
                            "https://i.ytimg.com/vi/OpyatyPhyPw/maxresdefault.jpg"),
                    new videoInfo("0","962U2haeZcQ","DohIce Surprise 60",
                            "https://i.ytimg.com/vi/962U2haeZcQ/maxresdefault.jpg")

            };
            // Each insert result is ignored, so a failed insert just leaves that video out of the
            // table.
            for(int i = 0; i < _videoInfo.length; i++)
                db.insertRecordIntoVideoTable(_videoInfo[i]);
            // Closed here because this branch returns without reaching the close in the else
            // branch.
            db.close();
        }
        else
        {

            // The server update is requested at most when the stored stamp differs from the
            // device's current date. For example, a stamp still at "0" always differs, so the
            // first online run after seeding asks for an update.
            if(HardWare.isDeviceConnectedToInternet(_context)) {
                if (!getLastUpdateOfVideos(_context).equals(HardWare.getCurrentDateFromDevice(_context)))
                getInfoFromServer.getUpdateFromServer(_context);
            }
            // These copies are what Admob.init and Admob.Show read. This method must therefore run
            // before Admob.init for a stored ad id to take effect.
            GeneralVariable.userID = db.getValueFromAppInfoTable("USER_ID");
            GeneralVariable.admobID = db.getValueFromAppInfoTable("ADMOB_ID");

            // While the user id is still the sentinel, each online run asks the server for it
            // again.
            if(GeneralVariable.userID.equals("X"))
                if(HardWare.isDeviceConnectedToInternet(_context))
                    getInfoFromServer.getUserIDFromServer(_context);

            // The ad id is requested again only while it is "X", the device is online, and the ad
            // stamp differs from today's device date. This limits retries to days whose date is
            // not yet stored.
            if(GeneralVariable.admobID.equals("X"))
                if(HardWare.isDeviceConnectedToInternet(_context))
                    if (!getLastUpdateOfAdmob(_context).equals(HardWare.getCurrentDateFromDevice(_context)))
                    getInfoFromServer.getAdmobIDFromServer(_context);

            db.close();
        }

    }

    /**
     * Counts every row in the video table, including the 60 seeded on first run.
     */
    public static int videoCount(Context _context)
    {
        DataBase db = new DataBase(_context);
        int count = db.getVideoCountInDataBase();
        db.close();
        return count;
    }

    /**
     * Appends the row without checking for an existing ID, so adding the same video twice stores
     * it twice.
     */
    public static void AddVideo(Context _context,videoInfo _videoInfo)
    {
        DataBase db = new DataBase(_context);
        db.insertRecordIntoVideoTable(_videoInfo);
        db.close();
    }

    /**
     * Returns the video at the given position in descending ID order, or a videoInfo of "." values
     * when the table is empty.
     */
    public static videoInfo video(Context _context, int _position)
    {
        DataBase db = new DataBase(_context);
        videoInfo _videoInfo = db.getValueFromVideoTable(_position);
        db.close();
        return _videoInfo;
    }

    /**
     * Returns the stored stamp, "0" after seeding, or "." if the key was never inserted.
     */
    public static String getLastUpdateOfVideos(Context context)
    {
        DataBase db = new DataBase(context);
        String result = db.getValueFromAppInfoTable("LastUpdateOfVideos");
        db.close();
        return result;
    }

    public static String getLastUpdateOfAdmob(Context context)
    {
        DataBase db = new DataBase(context);
        String result = db.getValueFromAppInfoTable("LastUpdateOfAdmob");
        db.close();
        return result;
    }

    /**
     * Uses an update, not an insert, so if the key row does not exist nothing is written.
     */
    public static void setLastUpdateOfVideos(Context context,String value)
    {
        DataBase db = new DataBase(context);
        db.updateDataInAppTable("LastUpdateOfVideos",value);
        db.close();
    }

    /**
     * Same as setLastUpdateOfVideos, for the ad id stamp.
     */
    public static void setLastUpdateOfAdmob(Context context,String value)
    {
        DataBase db = new DataBase(context);
        db.updateDataInAppTable("LastUpdateOfAdmob",value);
        db.close();
    }

    /**
     * Overwrites the value of any existing key. Like the other setters, it cannot create a key
     * that was never inserted.
     */
    public static void updateAppInfo(Context _context,String key,String value)
    {
        DataBase db = new DataBase(_context);
        db.updateDataInAppTable(key,value);
        db.close();
    }
}
