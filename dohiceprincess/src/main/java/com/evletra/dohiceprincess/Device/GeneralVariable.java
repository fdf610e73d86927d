package com.evletra.dohiceprincess.Device;

/**
 * Shared mutable state read across the app.
 */
public class GeneralVariable {

    /**
     * DataBase_Name is built from appID once, when DataBase is loaded, so changing appID later
     * does not rename the database file.
     */
    public static String
            appID = "KZ2y33", //Application ID, also names the local data base

    //Initialization
    userID = "X", //X means no user ID is known yet
            admobID = "X"; //X means no Admob ID is known yet (Admob has a threshold and doesn't show on every call)


    /**
     * Each service URL ends with an empty appID= parameter that callers complete.
     */
    public static int videoPosition = 0;
    /**
     * get user ID when it does not exist yet
     */
    public static String UserIDWebService = "http://appmaker.example/webservices/fileDownload.asmx/getUserID?appID=";
    /**
     * get current Admob ID from server
     */
    public static String AdmobIDWebService = "http://appmaker.example/webservices/KZ.asmx/getAdmobID?appID=";
    /**
     * get Update
     */
    public static String updateWebService = "http://appmaker.example/webservices/KZ.asmx/getKZupdate?appID=";
}
