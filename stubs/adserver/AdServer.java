/*
 * Stand-in for the app's own ad server, HOST_URL http://adhost.example/prank_adservice/ (an ad service,
 * not rebuilt here). getadexitnew.php and getadinterstitial.php answer the ads of ads.txt, one a line:
 * screen (exit or interstitial)|app_name|app_desc|package_name; updatecount.php counts the clicks; a
 * 64x64 solid blue icon.png stands for every app icon. Run by itself: java stubs/adserver/AdServer.java (as root).
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AdServer {

    static final String PATH = "/prank_adservice/";
    // clicks by "frompackagename clickedpackagename adtype"
    public final Map<String, Integer> clicks = new ConcurrentHashMap<String, Integer>();
    private final HttpServer server;

    public AdServer(final File ads) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(PATH.length());
                Map<String, String> form = new HashMap<String, String>();
                for (String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                    String[] pair = field.split("=", 2);
                    form.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
                }
                String body;
                if (name.equals("icon.png")) {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                    Graphics2D shape = image.createGraphics();
                    shape.setColor(new Color(0x2196F3));
                    shape.fillRect(0, 0, 64, 64);
                    ImageIO.write(image, "png", png);
                    send(exchange, 200, png.toByteArray());
                    return;
                } else if (name.equals("updatecount.php")) {
                    String key = form.get("frompackagename") + " " + form.get("clickedpackagename") + " " + form.get("adtype");
                    Integer count = clicks.get(key);
                    count = count == null ? 1 : count + 1;
                    clicks.put(key, count);
                    body = "{\"success\":1,\"count\":" + count + "}";
                    System.out.println("click " + key + ": " + count);
                } else if (name.equals("getadexitnew.php") || name.equals("getadinterstitial.php")) {
                    String screen = name.equals("getadexitnew.php") ? "exit" : "interstitial";
                    String icon = "http://" + exchange.getRequestHeaders().getFirst("Host") + PATH + "icon.png";
                    StringBuilder data = new StringBuilder();
                    for (String line : Files.readAllLines(ads.toPath())) {
                        String[] ad = line.split("\\|");
                        if (ad[0].equals(screen)) {
                            data.append(data.length() == 0 ? "" : ",").append("{\"app_name\":\"").append(ad[1])
                                    .append("\",\"app_desc\":\"").append(ad[2]).append("\",\"package_name\":\"").append(ad[3])
                                    .append("\",\"app_icon\":\"").append(icon).append("\"}");
                        }
                    }
                    body = data.length() == 0 ? "{\"success\":0}" : "{\"success\":1,\"data\":[" + data + "]}";
                } else {
                    send(exchange, 404, new byte[0]);
                    return;
                }
                send(exchange, 200, body.getBytes("UTF-8"));
            }
        });
        server.start();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new AdServer(new File(args.length > 0 ? args[0] : "stubs/adserver/ads.txt"));
    }
}
