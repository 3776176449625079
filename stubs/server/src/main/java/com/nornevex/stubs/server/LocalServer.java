// Stands in for the app's API server, its CDN (https://cdn.jsdelivr.net/gh/{data_repo}/...) and its
// config documents: one local HTTP listener and one HTTPS listener (a self-signed certificate made at
// start) over the data set in src/main/resources. At start it writes the files a run of the app needs:
// remoteconfig.properties, a hosts file, a trust store and jvm.args (the -D flags naming them).
package com.nornevex.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {
    static final String PASS = "changeit";
    static final String DATA_REPO = "nornevex-local/data";

    /** http://127.0.0.1:PORT/ : the API base URL, the static feeds and the config document. */
    public final String baseUrl;
    /** https://cdn.jsdelivr.net[:PORT]/gh/DATA_REPO@main/ , or null when HTTPS is off. */
    public final String cdnUrl;
    /** Where remoteconfig.properties, hosts, truststore.p12, cdn.pem and jvm.args are written. */
    public final Path outDir;
    public final int httpPort, httpsPort;
    final Data data;
    final Api api;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool;
    private final Path overlay;
    private final String configText;
    private final boolean log;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /**
     * Options, each as "--name value" or system property "stub.name": http-port (8787; 0 = any free),
     * https-port (443; -1 = off), out (directory for the written files), overlay (properties or JSON
     * file whose keys replace config fields; read on every request), remoteconfig (path of the Remote
     * Config settings file), t0 (epoch seconds the data set's times count from), log (true/false).
     */
    public static LocalServer start(String... args) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) o.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        return new LocalServer(o);
    }

    private static String opt(Map<String, String> o, String k, String def) {
        return o.getOrDefault(k, System.getProperty("stub." + k, def));
    }

    private LocalServer(Map<String, String> o) throws Exception {
        outDir = Path.of(opt(o, "out", System.getProperty("java.io.tmpdir") + "/nornevex-stub")).toAbsolutePath();
        Files.createDirectories(outDir);
        String ov = opt(o, "overlay", null);
        overlay = ov == null ? null : Path.of(ov).toAbsolutePath();
        log = Boolean.parseBoolean(opt(o, "log", "false"));
        InetAddress lo = InetAddress.getLoopbackAddress();
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(lo, Integer.parseInt(opt(o, "http-port", "8787"))), 0);
        httpPort = http.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + httpPort + "/";
        String backup = "http://localhost:" + httpPort + "/";
        long t0 = Long.parseLong(opt(o, "t0", "" + System.currentTimeMillis() / 1000));
        data = new Data(baseUrl, t0);
        api = new Api(data, () -> {
            JsonObject j = overlay();
            return j.has("ip_country") ? j.get("ip_country").getAsString() : "GB";
        });
        configText = subst(Data.resource("config.json")).replace("{backup}", backup);

        int hp = Integer.parseInt(opt(o, "https-port", "443"));
        HttpsServer hs = null;
        if (hp >= 0) {
            try {
                hs = HttpsServer.create(new InetSocketAddress(lo, hp), 0);
                hs.setHttpsConfigurator(new HttpsConfigurator(tls()));
            } catch (IOException e) {
                System.err.println("stub-server: HTTPS off, cannot listen on port " + hp + ": " + e.getMessage());
                hs = null;
            }
        }
        https = hs;
        httpsPort = https == null ? -1 : https.getAddress().getPort();
        cdnUrl = https == null ? null : "https://cdn.jsdelivr.net" + (httpsPort == 443 ? "" : ":" + httpsPort) + "/gh/" + DATA_REPO + "@main/";

        writeRunFiles(opt(o, "remoteconfig", outDir.resolve("remoteconfig.properties").toString()), backup);
        for (HttpServer s : https == null ? new HttpServer[] {http} : new HttpServer[] {http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
            s.start();
        }
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        LocalServer s = start(args);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Nornevex local server");
        System.out.println("  API and feeds: " + s.baseUrl + "  (backup http://localhost:" + s.httpPort + "/)");
        System.out.println("  config:        " + s.baseUrl + "config.json");
        System.out.println("  CDN:           " + (s.cdnUrl == null ? "off (no HTTPS listener)" : s.cdnUrl + "  (HTTPS port " + s.httpsPort + ")"));
        System.out.println("  files:         " + s.outDir + "/{remoteconfig.properties,hosts,truststore.p12,cdn.pem,jvm.args,server.properties}");
        System.out.println("  app JVM flags: @" + s.outDir.resolve("jvm.args"));
        Thread.currentThread().join();
    }

    // ---- Files for the run ----

    private String subst(String text) {
        Matcher m = Pattern.compile("\\{t:(-?\\d+)}").matcher(text.replace("{base}", baseUrl).replace("{host}", "127.0.0.1:" + httpPort));
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, "" + (data.t0 + Long.parseLong(m.group(1)) * 60));
        return m.appendTail(b).toString();
    }

    private void writeRunFiles(String remoteConfig, String backup) throws IOException {
        Path rc = Path.of(remoteConfig).toAbsolutePath();
        Files.writeString(rc, "# Stands in for Firebase Remote Config values (read by the Remote Config stand-in via -Dremoteconfig.file).\n"
            + "config_url=" + baseUrl + "config.json\napi_base_url=" + baseUrl + "\napi_backup_url=" + backup + "\n");
        String host = "";
        try { host = " " + InetAddress.getLocalHost().getHostName(); } catch (IOException ignored) { }
        Path hosts = outDir.resolve("hosts");
        Files.writeString(hosts, "# Stands in for DNS in the app's run (-Djdk.net.hosts.file): the CDN host is this machine.\n"
            + "127.0.0.1 localhost cdn.jsdelivr.net" + host + "\n::1 localhost\n");
        StringBuilder args = new StringBuilder("-Dremoteconfig.file=" + rc + "\n-Djdk.net.hosts.file=" + hosts + "\n");
        if (https != null) args.append("-Djavax.net.ssl.trustStore=").append(outDir.resolve("truststore.p12"))
            .append("\n-Djavax.net.ssl.trustStorePassword=" + PASS + "\n-Djavax.net.ssl.trustStoreType=PKCS12\n");
        Files.writeString(outDir.resolve("jvm.args"), args.toString());
        Files.writeString(outDir.resolve("server.properties"), "# Where the local server listens (written at its start).\nbase_url=" + baseUrl
            + "\nbackup_url=" + backup + "\nconfig_url=" + baseUrl + "config.json\ncdn_url=" + (cdnUrl == null ? "" : cdnUrl)
            + "\nhttp_port=" + httpPort + "\nhttps_port=" + httpsPort + "\nt0=" + data.t0 + "\n");
    }

    /** A self-signed certificate for the CDN host made by keytool, and a trust store holding it. */
    private SSLContext tls() throws Exception {
        Path ks = outDir.resolve("keystore.p12");
        if (!Files.exists(ks)) {
            Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-alias", "cdn",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=cdn.jsdelivr.net, O=Nornevex local stand-in",
                "-ext", "SAN=dns:cdn.jsdelivr.net,dns:localhost,ip:127.0.0.1", "-keystore", ks.toString(), "-storetype", "PKCS12",
                "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        }
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) { k.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(k, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        Certificate cert = k.getCertificate("cdn");
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("cdn", cert);
        try (OutputStream out = Files.newOutputStream(outDir.resolve("truststore.p12"))) { ts.store(out, PASS.toCharArray()); }
        Files.writeString(outDir.resolve("cdn.pem"), "-----BEGIN CERTIFICATE-----\n"
            + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(cert.getEncoded()) + "\n-----END CERTIFICATE-----\n");
        return ctx;
    }

    // ---- Config document and its overlay ----

    JsonObject overlay() {
        JsonObject j = new JsonObject();
        if (overlay == null || !Files.exists(overlay)) return j;
        try {
            String text = subst(Files.readString(overlay));
            if (overlay.toString().endsWith(".json")) return JsonParser.parseString(text).getAsJsonObject();
            Properties p = new Properties();
            p.load(new StringReader(text));
            for (String k : p.stringPropertyNames()) {
                String v = p.getProperty(k).trim();
                j.add(k, v.equals("true") || v.equals("false") ? new JsonPrimitive(Boolean.parseBoolean(v))
                    : v.matches("-?\\d+") ? new JsonPrimitive(Long.parseLong(v))
                    : v.startsWith("[") || v.startsWith("{") ? JsonParser.parseString(v) : new JsonPrimitive(v));
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("stub-server: overlay " + overlay + " ignored: " + e.getMessage());
        }
        return j;
    }

    JsonObject config() {
        JsonObject doc = JsonParser.parseString(configText).getAsJsonObject();
        JsonObject cfg = doc.getAsJsonObject("config");
        doc.addProperty("server_time_utc", Data.iso(data.now()));
        for (Map.Entry<String, JsonElement> e : overlay().entrySet()) {
            switch (e.getKey()) {
                case "status", "app_key", "server_time_utc" -> doc.add(e.getKey(), e.getValue());
                case "ip_country" -> { }
                default -> cfg.add(e.getKey(), e.getValue());
            }
        }
        return doc;
    }

    // ---- Requests ----

    record Reply(int code, String type, byte[] body) {}

    static Reply json(int code, JsonElement e) { return new Reply(code, "application/json; charset=utf-8", Data.GSON.toJson(e).getBytes(StandardCharsets.UTF_8)); }
    static Reply text(String type, String s) { return new Reply(200, type, s.getBytes(StandardCharsets.UTF_8)); }
    static Reply notFound() { return json(404, Data.o("ok", false, "status", false, "error", "not found")); }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            r = route(ex.getRequestMethod(), path, q, body, ex.getRequestHeaders().getFirst("Authorization"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = json(500, Data.o("ok", false, "status", false, "error", String.valueOf(e)));
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.code());
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
        try (OutputStream out = ex.getResponseBody()) { out.write(r.body()); }
    }

    Reply route(String method, String path, Map<String, String> q, String body, String auth) {
        if (path.startsWith("/api/") && path.endsWith(".php")) {
            Api.Res res = api.handle(path.substring(5, path.length() - 4), method, q, body, auth);
            return json(res.code(), res.body());
        }
        if (path.startsWith("/media/")) return Media.get(path.substring(7));
        if (path.startsWith("/img/") && path.endsWith(".png")) return new Reply(200, "image/png", images.computeIfAbsent(path, LocalServer::png));
        if (path.startsWith("/page/") && path.endsWith(".html")) return text("text/html; charset=utf-8", page(path.substring(6, path.length() - 5)));
        if (path.startsWith("/files/") && path.endsWith(".apk")) return new Reply(200, "application/vnd.android.package-archive", apk(path));
        // The CDN: /gh/<repo>@main/<file> and /gh/<repo>/<file> serve the same files as the server root.
        String file = path.startsWith("/gh/") ? path.substring(path.lastIndexOf('/') + 1) : path.substring(1);
        if (file.equals("playlist.m3u")) return text("audio/x-mpegurl; charset=utf-8", data.playlist());
        JsonElement feed = feed(file);
        return feed == null ? notFound() : json(200, feed);
    }

    JsonElement feed(String file) {
        Matcher m = Pattern.compile("(fixtures|seasons)_(\\d+)\\.json").matcher(file);
        if (m.matches()) {
            int tid = Integer.parseInt(m.group(2));
            return m.group(1).equals("fixtures") ? data.fixtures(tid) : data.seasons(tid);
        }
        return switch (file) {
            case "config.json" -> config();
            case "channels.json" -> data.channels();
            case "highlights.json" -> data.highlights();
            case "live.json" -> data.live();
            case "embed_config.json" -> JsonParser.parseString(subst(Data.resource("embed_config.json")));
            case "standings.json" -> data.standings();
            case "standings_cricket.json" -> data.cricketStandings();
            case "topscorers.json" -> data.leaders();
            case "stats.json" -> data.stats();
            case "live_odds.json" -> data.liveOdds();
            case "scores.json" -> data.scores();
            case "scores_cricket.json" -> data.cricketScores();
            default -> null;
        };
    }

    String page(String name) {
        String title = name.replace('-', ' ');
        String extra = name.equals("embed")
            ? "<video controls autoplay muted src=\"" + baseUrl + Data.KINDS.get("hls")[2] + "\"></video>"
            : "<p>Nornevex local page: " + title + ".</p>";
        return "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + extra + "</body></html>";
    }

    /** A download of 64 KiB of deterministic bytes: enough for the update screen's progress. */
    static byte[] apk(String path) {
        byte[] b = new byte[64 * 1024];
        b[0] = 'P'; b[1] = 'K'; b[2] = 3; b[3] = 4;
        for (int i = 4; i < b.length; i++) b[i] = (byte) (i * 31 + path.length());
        return b;
    }

    /** A 64x64 disc in a colour taken from the name: logos, photos, flags and banners. */
    static byte[] png(String name) {
        int rgb = name.hashCode() & 0xffffff | 0x303030;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) {
            int d = (x - 32) * (x - 32) + (y - 32) * (y - 32);
            img.setRGB(x, y, d < 900 ? 0xff000000 | rgb : d < 1024 ? 0xffffffff : 0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }
}
