/*
 * Holds app-wide mutable statics: the app identifier, the IDs loaded from the database with "X" as
 * the not-yet-fetched default, the last tapped list position, and web service prefixes ending in
 * an appID parameter.
 */
package com.evletra.geniezdohice.Device;

public class GeneralVariable {


    public static String appID = "YOUR_APP_ID";
    public static String userID = "X";
    public static String admobID = "X";

    public static  int videoPosition = 0;

    public static String UserIDWebService =  "http://api.example/webservices/fileDownload.asmx/getUserID?appID=";
    public static String AdmobIDWebService =  "http://api.example/webservices/KZ.asmx/getAdmobID?appID=";
    public static String updateWebService =  "http://api.example/webservices/KZ.asmx/getKZupdate?appID=";
}
