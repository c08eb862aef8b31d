package solarrooftop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the solar rooftop web service (https://solarrooftop.gov.in/), which can't be reached
 * from here: a small HTTP server on a free loopback port that answers the app's two calls.
 * GET mobile_web_service_calculator?state_cd=N answers the state's row of stubs/generation.csv, and
 * an empty result for an unknown code; POST mobile_web_service_feedback records the form's name,
 * mobile, email and feedback fields and answers a short reply, or 400 when one is missing.
 */
public class SolarRooftopService {
    private static final List<String> FEEDBACK_FIELDS = Arrays.asList("name", "mobile", "email", "feedback");
    /** The feedback forms received, in order. */
    public static final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    /** Starts the server once, reading stubs/generation.csv; returns its base address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            Map<String, String[]> states = new HashMap<>();
            for (String line : Files.readAllLines(Paths.get("stubs", "generation.csv"))) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    String[] row = line.split(",");
                    states.put(row[0], row);
                }
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/mobile_web_service_calculator", exchange -> {
                String[] row = states.get(form(exchange.getRequestURI().getRawQuery()).get("state_cd"));
                reply(exchange, 200, row == null ? "{\"result\":[]}" : "{\"result\":[{\"generation_per_day\":\""
                        + row[1] + "\",\"category\":\"" + row[2] + "\"}]}");
            });
            server.createContext("/mobile_web_service_feedback", exchange -> {
                Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8));
                if (!"POST".equals(exchange.getRequestMethod()) || !fields.keySet().containsAll(FEEDBACK_FIELDS)) {
                    reply(exchange, 400, "Missing feedback field");
                } else {
                    feedbacks.add(fields);
                    reply(exchange, 200, "Thank you " + fields.get("name") + ", your feedback has been received");
                }
            });
            server.start();
        }
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
