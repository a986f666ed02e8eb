package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the three web services that the app calls by its own URLs, on 127.0.0.1:
 * <ul>
 * <li>https://www.horoscope-apps.example/secure/horoscopenew/horoscope.php: POST sign and time
 * (today, week, month, year) gives a reading for that sign and period, URL-encoded, encrypted with
 * the app's key and IV and sent as hex;</li>
 * <li>http://api.horoscope-service.example/knowzodiac/DAY/MONTH: the sign of that birthday;</li>
 * <li>http://api.horoscope-apps.example/promo/apps/N: at most N apps of promo/apps.tsv as JSON,
 * and their images under /promo/img/.</li>
 * </ul>
 * The host names reach it through the hosts file beside it (-Djdk.net.hosts.file), HTTPS through
 * keystore.p12, whose certificate truststore.p12 holds. Run alone, as root for ports 80 and 443:
 * {@code java stubs/server/StubServer.java}.
 */
public class StubServer {
    /** The same as MainActivity.fabricKey() and crashReport(). */
    static final String KEY = "k7Rw3JdN9bYe5GqA", IV = "Hrs6vQ2pLm8xTz4c";
    static final char[] PASSWORD = "horoscope".toCharArray();
    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] ELEMENTS = {"Fire", "Earth", "Air", "Water"};
    /** The day of its month on which each sign starts; Aries starts in March, each next sign a month later. */
    static final int[] START_DAYS = {21, 20, 21, 21, 23, 23, 23, 23, 22, 22, 20, 19};
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d MMMM yyyy");
    static final Path DIR = Paths.get(System.getProperty("stubs.dir", "stubs/server"));

    /** What a test makes a path answer instead. Only tests set it. */
    public static final Map<String, Reply> overrides = new ConcurrentHashMap<>();

    public record Reply(int status, String body) {
    }

    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stub server on 127.0.0.1:80 and :443");
    }

    public static synchronized void start() throws Exception {
        if (started) return;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("keystore.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer server : List.of(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https)) {
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        started = true;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "text/plain; charset=utf-8";
        int status = 200;
        byte[] body;
        try {
            Reply override = overrides.get(path);
            if (override != null) {
                status = override.status();
                body = override.body().getBytes(UTF_8);
            } else if (path.equals("/secure/horoscopenew/horoscope.php")) {
                body = horoscope(form(exchange)).getBytes(UTF_8);
            } else if (path.startsWith("/knowzodiac/")) {
                body = zodiac(path).getBytes(UTF_8);
            } else if (path.startsWith("/promo/apps/")) {
                type = "application/json";
                body = promo(exchange.getRequestHeaders().getFirst("Host"), path).getBytes(UTF_8);
            } else if (path.startsWith("/promo/img/")) {
                type = "image/png";
                body = Files.readAllBytes(DIR.resolve("promo").resolve(Paths.get(path).getFileName()));
            } else {
                throw new NoSuchFileException(path);
            }
        } catch (IllegalArgumentException | IOException | GeneralSecurityException e) {
            status = e instanceof IllegalArgumentException ? 400 : e instanceof IOException ? 404 : 500;
            body = String.valueOf(e.getMessage()).getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return form;
    }

    /** A reading for the sign and period of the form, naming the dates the period covers. */
    static String horoscope(Map<String, String> form) throws GeneralSecurityException {
        int sign = Arrays.asList(SIGNS).indexOf(form.get("sign"));
        if (sign < 0) throw new IllegalArgumentException("unknown sign " + form.get("sign"));
        LocalDate today = LocalDate.now(), from, to;
        switch (String.valueOf(form.get("time"))) {
            case "today" -> from = to = today;
            case "week" -> to = (from = today.with(DayOfWeek.MONDAY)).plusDays(6);
            case "month" -> to = (from = today.withDayOfMonth(1)).plusMonths(1).minusDays(1);
            case "year" -> to = (from = today.withDayOfYear(1)).plusYears(1).minusDays(1);
            default -> throw new IllegalArgumentException("unknown time " + form.get("time"));
        }
        String text = SIGNS[sign] + ", a " + ELEMENTS[sign % 4] + " sign, from " + from.format(DATE) + " to "
                + to.format(DATE) + ": your lucky number is " + (1 + (sign + 1) * from.getDayOfYear() % 9) + ".";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"), new IvParameterSpec(IV.getBytes(UTF_8)));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(URLEncoder.encode(text, UTF_8).getBytes(UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** The sign of /knowzodiac/DAY/MONTH. */
    static String zodiac(String path) {
        String[] parts = path.split("/");
        if (parts.length != 4) throw new IllegalArgumentException("expected /knowzodiac/DAY/MONTH");
        int day = Integer.parseInt(parts[2]), month = Integer.parseInt(parts[3]);
        if (month < 1 || month > 12 || day < 1 || day > Month.of(month).maxLength()) {
            throw new IllegalArgumentException("no such day " + day + "/" + month);
        }
        int sign = (month + 9) % 12;
        return SIGNS[day < START_DAYS[sign] ? (sign + 11) % 12 : sign];
    }

    /** At most N apps of promo/apps.tsv (name, package, image file), with image URLs on this host. */
    static String promo(String host, String path) throws IOException {
        int count = Integer.parseInt(path.substring("/promo/apps/".length()));
        StringBuilder json = new StringBuilder("[");
        for (String line : Files.readAllLines(DIR.resolve("promo/apps.tsv"))) {
            if (count-- <= 0) break;
            String[] app = line.split("\t");
            if (json.length() > 1) json.append(',');
            json.append(String.format("{\"name\":\"%s\",\"url\":\"%s\",\"img\":\"http://%s/promo/img/%s\"}", app[0], app[1], host, app[2]));
        }
        return json.append(']').toString();
    }
}
