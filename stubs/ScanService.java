/*
 * Stand-in for the scan web service: GET /scan/<edition>/<user>?code=<qr> records a scan of the
 * code's attendee today and answers the user's history. Start: java stubs/ScanService.java
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class ScanService {

  public static HttpServer start(int port, String attendeesFile) throws IOException {
    Properties attendees = new Properties();
    try (FileReader reader = new FileReader(attendeesFile)) {
      attendees.load(reader);
    }
    Map<String, List<String>> histories = new HashMap<>();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/scan/", exchange -> {
      String query = exchange.getRequestURI().getRawQuery();
      String name = attendees.getProperty(URLDecoder.decode(query.substring(5), "UTF-8"));
      String body = "{\"error\": \"unknown code\"}";
      if (name != null) {
        List<String> history = histories.computeIfAbsent(
            exchange.getRequestURI().getPath(), k -> new ArrayList<>());
        history.add("{\"name\": \"" + name + "\", \"date\": \"" + LocalDate.now() + "\"}");
        body = history.toString();
      }
      byte[] bytes = body.getBytes("UTF-8");
      exchange.sendResponseHeaders(200, bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    start(18080, "stubs/attendees.properties");
  }
}
