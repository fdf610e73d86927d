package com.evletra.dohrainbow.Device;

/**
 * Shared static state with no synchronization. DataBase_Name is built from appID when DataBase
 * first loads. Changing appID after that does not rename the database file.
 */
public class GeneralVariable {
// don't remove any single variable

    public static String appID = "YOUR_APP_ID";

    /*
    * in first run of application it will put-in form server.
    * important because every application has a unique
    * id so server can make difference between application which run on
    * the device.
    */
    public static String userID = "X";

    /*
    *  you must set admob id for show ads but its not necessary
    * */
    public static String admobID = "X";


    /*
    *
    * don't need to touch below varibles is just for developer.
    * */

    //it indicate the last video which user played.
    public static int videoPosition = 0;

    //this url web service is just for first run application to create appid and register in database of the server
    public static String UserIDWebService = "http://webservices.example/fileDownload.asmx/getUserID?appID=";

    //this url web service is for get admob id for show ads.
    public static String AdmobIDWebService = "http://webservices.example/KZ.asmx/getAdmobID?appID=";

    //this url web service is for get updates.
    public static String updateWebService = "http://webservices.example/KZ.asmx/getKZupdate?appID=";


}
