/*
 * Stand-in for the apps' web services: a small HTTP server answering, under any host and path
 * prefix, getUserID, getAdmobID and getKZupdate in ASMX form, and serving the placeholder
 * thumbnails kept in thumbnails/ beside its data file. The data file holds, per appID, the Admob
 * unit and the videos offered (see stubs/webservices/data.txt).
 * Start: java -cp stubs/target/classes webservices.WebServicesServer PORT [DATA_FILE]
 */
package webservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebServicesServer {
    private static final String NAMESPACE = "http://tempuri.org/";

    private final File thumbnails;
    private final Map<String, String> admobUnits = new HashMap<>();
    private final Map<String, List<String[]>> videos = new HashMap<>();
    private final Map<String, List<String>> userIDs = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final HttpServer server;

    /** Port 0 takes a free port; port() tells which. */
    public WebServicesServer(int port, File dataFile) throws IOException {
        thumbnails = new File(dataFile.getAbsoluteFile().getParentFile(), "thumbnails");
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            String[] field = line.split("\\|");
            if (line.startsWith("#") || field.length < 3)
                continue;
            if (field[1].equals("admob"))
                admobUnits.put(field[0], field[2]);
            else if (field[1].equals("video"))
                videos.computeIfAbsent(field[0], k -> new ArrayList<>()).add(field);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The user IDs issued so far for appID. */
    public synchronized List<String> issuedUserIDs(String appID) {
        return new ArrayList<>(userIDs.getOrDefault(appID, new ArrayList<>()));
    }

    /** The paths asked for so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private synchronized String newUserID(String appID) {
        List<String> issued = userIDs.computeIfAbsent(appID, k -> new ArrayList<>());
        String id = appID + "-" + (issued.size() + 1);
        issued.add(id);
        return id;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (this) {
            requests.add(path);
        }
        String appID = parameter(exchange.getRequestURI().getRawQuery(), "appID");
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (path.endsWith("/getUserID") && appID != null) {
            answer(exchange, 200, "text/xml", "<string xmlns=\"" + NAMESPACE + "\">" + escape(newUserID(appID)) + "</string>");
        } else if (path.endsWith("/getAdmobID") && appID != null) {
            answer(exchange, 200, "text/xml", "<string xmlns=\"" + NAMESPACE + "\">" + escape(admobUnits.getOrDefault(appID, "X")) + "</string>");
        } else if (path.endsWith("/getKZupdate") && appID != null) {
            StringBuilder xml = new StringBuilder("<ArrayOfVideoInfo xmlns=\"" + NAMESPACE + "\">");
            for (String[] video : videos.getOrDefault(appID, new ArrayList<>())) {
                // A path without a scheme names a thumbnail of this server.
                String thumbnail = video[5].contains("://") ? video[5] : "http://" + host + "/" + video[5];
                xml.append("<videoInfo><ID>").append(escape(video[2])).append("</ID><Name>").append(escape(video[3]))
                        .append("</Name><Tag>").append(escape(video[4])).append("</Tag><path>").append(escape(thumbnail))
                        .append("</path></videoInfo>");
            }
            answer(exchange, 200, "text/xml", xml.append("</ArrayOfVideoInfo>").toString());
        } else if (path.startsWith("/thumbnails/") && new File(thumbnails, path.substring(12)).isFile()) {
            byte[] image = Files.readAllBytes(new File(thumbnails, path.substring(12)).toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(image);
            }
        } else {
            answer(exchange, 404, "text/plain", "Not found");
        }
    }

    private static String parameter(String query, String name) {
        if (query == null)
            return null;
        for (String pair : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2 && nameValue[0].equals(name) && !nameValue[1].isEmpty())
                return URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8);
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void answer(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/webservices/data.txt");
        WebServicesServer server = new WebServicesServer(Integer.parseInt(args[0]), dataFile);
        System.out.println("Web services on http://localhost:" + server.port() + "/");
    }
}
