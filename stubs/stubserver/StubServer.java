/*
 * Stand-in server for the services the app calls over HTTP (none of them is reachable here): the
 * Kraken REST API (KrakenExchange), the daily USD rates file (floatrates' daily/usd.json shape),
 * the BTC price (GetBTCPrice shape), the world-time answer (worldtimeapi's shape, from the clock),
 * the news, blog and video feeds, the groups list and the Remote Config values that a fetch of the
 * Firebase stand-in brings (remote_config.json), served from the files beside it. It runs
 * on the loopback address with the JDK's own HTTP server. The services are told apart by path:
 * the app keeps each URL's path and swaps scheme and host for the forkraken.server setting, which
 * start() sets. Data lives in stubs/stubserver/ (kraken.json, rates.json, groups.json, feeds/,
 * remote_config.json).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Holds one static server and exchange at a time: start() stops any running one, rebuilds the
 * exchange from kraken.json and points the app at the new port, and every request then goes
 * through handle(), which picks a reply by path and always closes the exchange.
 */
public class StubServer {

    /** The setting that points the app at this server, e.g. http://127.0.0.1:8080. */
    public static final String SETTING = "forkraken.server";

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static HttpServer server;
    private static KrakenExchange kraken;
    private static File dataDir = new File("stubs/stubserver");

    /**
     * Starts a fresh server (state read again from the data files) on the loopback address and
     * sets the forkraken.server setting to it. Port 0 takes any free port; the bound one is
     * returned.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "kraken.json").toPath(), StandardCharsets.UTF_8)) {
            kraken = new KrakenExchange(gson.fromJson(reader, JsonObject.class));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        int bound = server.getAddress().getPort();
        System.setProperty(SETTING, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + bound);
        return bound;
    }

    /** Stops the server and clears the setting, so the app's own hosts apply again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(SETTING);
        }
    }

    /** The exchange's state, for tests: setKeys, setPrice, getPrice, getBalance. */
    public static synchronized KrakenExchange kraken() {
        return kraken;
    }

    /** Arguments: [port] [data folder]; runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            dataDir = new File(args[1]);
        }
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(SETTING + "=" + System.getProperty(SETTING));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(body));
            if (path.startsWith("/0/public/") || path.startsWith("/0/private/")) {
                krakenCall(exchange, path, body, params);
            } else if (path.equals("/daily/usd.json")) {
                send(exchange, 200, "application/json", gson.toJson(usdRates()));
            } else if (path.equals("/Api/v2.0/pub/currencies/GetBTCPrice")) {
                send(exchange, 200, "application/json", gson.toJson(btcPrice()));
            } else if (path.startsWith("/api/timezone/")) {
                worldTime(exchange, path.substring("/api/timezone/".length()).replaceAll("\\.(json|txt)$", ""));
            } else if (path.equals("/remote-config")) {
                send(exchange, 200, "application/json", gson.toJson(remoteConfig()));
            } else if (path.startsWith("/groups")) {
                sendFile(exchange, new File(dataDir, "groups.json"));
            } else if (path.startsWith("/feeds/") && !path.contains("..")) {
                sendFile(exchange, new File(dataDir, path.substring(1)));
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static void krakenCall(HttpExchange exchange, String path, String body, Map<String, String> params) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            String method = path.substring(path.lastIndexOf('/') + 1);
            Object result = path.startsWith("/0/public/") ? kraken.publicCall(method, params)
                    : kraken.privateCall(method, path, exchange.getRequestHeaders().getFirst("API-Key"),
                    exchange.getRequestHeaders().getFirst("API-Sign"), body, params);
            answer.put("error", new ArrayList<>());
            answer.put("result", result);
        } catch (KrakenExchange.ApiException e) {
            answer.put("error", new ArrayList<>(Arrays.asList(e.getMessage())));
        }
        send(exchange, 200, "application/json", gson.toJson(answer));
    }

    /**
     * Units of each currency per US dollar, keyed by lower-case code. A currency that the exchange
     * quotes against XBT, as XBTUSD is, gets its rate from the two prices; the others come from
     * rates.json.
     */
    private static Map<String, Object> usdRates() throws IOException, KrakenExchange.ApiException {
        JsonObject file;
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "rates.json").toPath(), StandardCharsets.UTF_8)) {
            file = gson.fromJson(reader, JsonObject.class);
        }
        // Every entry gets the time of this request as its date, so unlike a published rates file
        // the date moves on with each fetch.
        String date = ZonedDateTime.now(ZoneId.of("GMT")).format(DateTimeFormatter.RFC_1123_DATE_TIME);
        double usd = kraken.getPrice("XBTUSD");
        Map<String, Object> rates = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : file.entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            String code = e.getKey().toUpperCase(Locale.US);
            double rate = c.get("rate").getAsDouble();
            try {
                // Rates for currencies quoted against XBT follow this stub's own exchange prices,
                // so a test that changes a price through kraken() also changes them.
                rate = kraken.getPrice("XBT" + code) / usd;
            } catch (KrakenExchange.ApiException notQuoted) {
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("code", code);
            json.put("alphaCode", code);
            json.put("numericCode", c.get("numericCode").getAsString());
            json.put("name", c.get("name").getAsString());
            json.put("rate", rate);
            json.put("date", date);
            json.put("inverseRate", 1 / rate);
            rates.put(code.toLowerCase(Locale.US), json);
        }
        return rates;
    }

    /**
     * The Remote Config values in remote_config.json, as strings by key. A key that grants a paid
     * feature to every user (marketsAllEnabledAndroid, tcAllEnabled, ...) is never served.
     */
    private static Map<String, String> remoteConfig() throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "remote_config.json").toPath(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : gson.fromJson(reader, JsonObject.class).entrySet()) {
                if (!e.getKey().contains("AllEnabled")) {
                    values.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return values;
    }

    private static Map<String, Object> btcPrice() throws KrakenExchange.ApiException {
        double price = kraken.getPrice("XBTUSD");
        Map<String, Object> usd = new LinkedHashMap<>();
        usd.put("code", "USD");
        usd.put("rate", String.format(Locale.US, "%,.4f", price));
        usd.put("description", "United States Dollar");
        usd.put("rate_float", price);
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, Object> bpi = new LinkedHashMap<>();
        bpi.put("USD", usd);
        result.put("bpi", bpi);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("message", "");
        answer.put("result", result);
        return answer;
    }

    private static void worldTime(HttpExchange exchange, String zoneName) throws IOException {
        ZoneId zone;
        try {
            zone = ZoneId.of(zoneName);
        } catch (Exception e) {
            send(exchange, 404, "application/json", "{\"error\":\"unknown location\"}");
            return;
        }
        ZonedDateTime now = ZonedDateTime.now(zone);
        boolean dst = zone.getRules().isDaylightSavings(now.toInstant());
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxxx");
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("abbreviation", now.format(DateTimeFormatter.ofPattern("zzz", Locale.US)));
        // The server listens only on loopback, so this is always a loopback address, not the
        // public address the real service reports.
        json.put("client_ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        json.put("datetime", now.format(iso));
        json.put("day_of_week", now.getDayOfWeek().getValue() % 7);
        json.put("day_of_year", now.getDayOfYear());
        json.put("dst", dst);
        json.put("dst_offset", dst ? zone.getRules().getDaylightSavings(now.toInstant()).getSeconds() : 0);
        json.put("raw_offset", zone.getRules().getStandardOffset(now.toInstant()).getTotalSeconds());
        json.put("timezone", zoneName);
        json.put("unixtime", now.toEpochSecond());
        json.put("utc_datetime", now.withZoneSameInstant(ZoneId.of("UTC")).format(iso));
        json.put("utc_offset", now.format(DateTimeFormatter.ofPattern("xxx")));
        json.put("week_number", now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        send(exchange, 200, "application/json", gson.toJson(json));
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".json") ? "application/json" : name.endsWith(".xml") ? "application/rss+xml" : "text/plain";
        send(exchange, 200, type, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Decodes a=1&b=2 (a query or a form body). */
    private static Map<String, String> form(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String part : text.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
