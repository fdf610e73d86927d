package com.evletra.dohiceprincess.Server;

import android.content.Context;
import android.os.AsyncTask;

import com.evletra.dohiceprincess.Device.DataBaseSystem;
import com.evletra.dohiceprincess.Device.GeneralVariable;
import com.evletra.dohiceprincess.Device.HardWare;
import com.evletra.dohiceprincess.Device.videoInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Asks the web services in the background, at GeneralVariable's URL + appID, and stores the answer
 * on the main thread. No answer or a bad answer stores nothing, so a later start asks again.
 */
public class getInfoFromServer {

    public static void getUserIDFromServer(final Context context) {
        new Request(GeneralVariable.UserIDWebService, "string") {
            @Override
            void store(Element answer) {
                String userID = answer.getTextContent().trim();
                if (userID.isEmpty())
                    return;
                DataBaseSystem.updateAppInfo(context, "USER_ID", userID);
                GeneralVariable.userID = userID;
            }
        }.execute();
    }

    public static void getAdmobIDFromServer(final Context context) {
        new Request(GeneralVariable.AdmobIDWebService, "string") {
            @Override
            void store(Element answer) {
                String admobID = answer.getTextContent().trim();
                if (admobID.isEmpty())
                    return;
                DataBaseSystem.updateAppInfo(context, "ADMOB_ID", admobID);
                GeneralVariable.admobID = admobID;
                DataBaseSystem.setLastUpdateOfAdmob(context, HardWare.getCurrentDateFromDevice(context));
            }
        }.execute();
    }

    /**
     * Adds each listed video whose ID is not below the stored count: stored IDs run 0..count-1.
     */
    public static void getUpdateFromServer(final Context context) {
        new Request(GeneralVariable.updateWebService, "ArrayOfVideoInfo") {
            @Override
            void store(Element answer) {
                List<videoInfo> videos = new ArrayList<>();
                NodeList items = answer.getElementsByTagName("videoInfo");
                for (int i = 0; i < items.getLength(); i++) {
                    Element item = (Element) items.item(i);
                    videoInfo video = new videoInfo(text(item, "ID"), text(item, "Name"), text(item, "Tag"), text(item, "path"));
                    Integer.parseInt(video.id); // a bad ID makes the whole answer bad
                    videos.add(video);
                }
                int videoCount = DataBaseSystem.videoCount(context);
                for (videoInfo video : videos)
                    if (Integer.parseInt(video.id) >= videoCount)
                        DataBaseSystem.AddVideo(context, video);
                DataBaseSystem.setLastUpdateOfVideos(context, HardWare.getCurrentDateFromDevice(context));
            }
        }.execute();
    }

    private static String text(Element item, String name) {
        return item.getElementsByTagName(name).item(0).getTextContent().trim();
    }

    /**
     * Fetches and parses in the background; store runs on the main thread, only for an answer
     * whose root element is the one expected.
     */
    private abstract static class Request extends AsyncTask<Void, Void, Element> {
        private final String url;
        private final String rootElement;

        Request(String webService, String rootElement) {
            this.url = webService + GeneralVariable.appID;
            this.rootElement = rootElement;
        }

        abstract void store(Element answer);

        @Override
        protected Element doInBackground(Void... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return null;
                try (InputStream in = connection.getInputStream()) {
                    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                    Element root = document.getDocumentElement();
                    return root.getTagName().equals(rootElement) ? root : null;
                }
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Element answer) {
            if (answer == null)
                return;
            try {
                store(answer);
            } catch (RuntimeException e) {
                // A bad answer: store found a missing or malformed field before writing anything.
            }
        }
    }
}
