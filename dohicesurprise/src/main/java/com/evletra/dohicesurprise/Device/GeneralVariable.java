/*
 * Holds process-wide static state: the app id used in the database name, user and ad ids that
 * start as the "X" sentinel, a video position, and three web-service base addresses ending in
 * "appID=".
 */
package com.evletra.dohicesurprise.Device;

public class GeneralVariable {
    public static String appID = "YOUR_APP_ID";

    public static String userID = "X";
    public static String admobID = "X";

    public static int videoPosition = 0;

    public static String UserIDWebService = "http://webservices.example/webservices/fileDownload.asmx/getUserID?appID=";
    public static String AdmobIDWebService = "http://webservices.example/webservices/KZ.asmx/getAdmobID?appID=";
    public static String updateWebService = "http://webservices.example/webservices/KZ.asmx/getKZupdate?appID=";
}
