package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the app's backend (the REST API of notes/api.md; the real server is not part of
 * this project). An in-memory server on 127.0.0.1 that speaks the app's wire format: it reads the
 * signed JSON envelope of the app's request interceptor (or the plain form it falls back to),
 * refuses a bad sign with -205, answers in the envelope the response interceptor reads
 * ({"code","msg","data","pages"}), pages lists by page.currentPage/pageSize (past the last page:
 * code "010", "没有更多数据了"), answers -994 on "auth/" paths without a live token, and does the
 * work of each endpoint on the data of seed.json beside this file. It serves the placeholder
 * images of img/ at /img/NAME.png.
 *
 * <p>The app keeps its URLs (http://api.shop.example:19002/ ...): hosts-file lines map
 * api.shop.example, api-gateway.example, market.example and h5.example to 127.0.0.1 (README,
 * "Backend stand-in").
 *
 * <p>Debug calls, for tests and by hand (GET): /debug/sms?mobile=M[&amp;type=T] gives the last SMS
 * code sent to M ({"code":200,"data":{"mobile","type","code","sentAt"}});
 * /debug/balance?mobile=M&amp;key=K&amp;amount=A sets M's balance field K (withdraw, moneyBalance, ...)
 * to A; /debug/reset goes back to the seed; /debug/ping answers "stub-server".
 *
 * <p>In-process: {@code StubServer.start(19002)} (idempotent, also across the class loaders of
 * Robolectric sandboxes: a server already answering on the port is used as it is);
 * {@link #lastSmsCode}, {@link #setBalance}, {@link #reset}. From the shell: {@code mvn -q compile exec:java
 * -Dexec.mainClass=stub.server.StubServer} (optional argument: port).
 */
public final class StubServer {

    public static final int PORT = 19002;
    public static final String HOST = "127.0.0.1";
    static final String PING = "stub-server";

    /** The endpoint modules, one per API interface of the app; a new module is added here. */
    static Routes.Module[] modules() {
        return new Routes.Module[]{
                new OtherApi(),
                new HomeApi(),
                new UserApi(),
                new SmsApi(),
                new MallApi(),
                new CallApi(),
                new CartApi(), new OrderApi(), new AddressApi(),
                new TradeApi(), new MarketApi(),
                new MyOrderApi(), new AfterSaleApi(),
                new UserAccountApi(),
                new AssetsApi(),
        };
    }

    /**
     * The stop of the server started in this JVM, kept where every class loader sees it (each
     * Robolectric sandbox has its own copy of this class, and any of them may stop it).
     */
    private static final String RUNNING = "stub.server.stop";

    private static StubServer sServer;

    private final int mPort;
    private final ApiDispatcher mDispatcher;

    private StubServer(int port, ApiDispatcher dispatcher) {
        mPort = port;
        mDispatcher = dispatcher;
    }

    /**
     * Starts the server on 127.0.0.1:port unless one already answers there; returns at once on
     * later calls.
     */
    public static synchronized StubServer start(int port) {
        if (sServer != null && sServer.mPort == port && System.getProperties().containsKey(RUNNING)) {
            return sServer;
        }
        if (ping(port)) {
            sServer = new StubServer(port, null);
            return sServer;
        }
        try {
            ApiDispatcher dispatcher = new ApiDispatcher(findDir());
            HttpFront front;
            try {
                front = new HttpFront(HOST, port, dispatcher);
                front.onUpgrade(MarketSocket.PATH, MarketSocket::takeOver);
            } catch (BindException e) {
                if (ping(port)) {
                    sServer = new StubServer(port, null);
                    return sServer;
                }
                throw e;
            }
            System.getProperties().put(RUNNING, (Runnable) front::close);
            sServer = new StubServer(port, dispatcher);
            return sServer;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    /** Stops the server started in this JVM, from any sandbox (another JVM's server is left alone). */
    public static synchronized void stop() {
        Object running = System.getProperties().remove(RUNNING);
        if (running instanceof Runnable) {
            ((Runnable) running).run();
        }
        sServer = null;
    }

    public int port() {
        return mPort;
    }

    /** The paths served, for a listing. Empty for a server found running in another class loader. */
    public java.util.Set<String> paths() {
        return mDispatcher == null ? java.util.Collections.<String>emptySet() : mDispatcher.routes().paths();
    }

    /** The last SMS code the running server sent to the mobile (any type), or null. */
    public static String lastSmsCode(String mobile) {
        return lastSmsCode(mobile, "");
    }

    /** The last SMS code of the type sent to the mobile, or null. */
    public static String lastSmsCode(String mobile, String type) {
        try {
            String q = "mobile=" + URLEncoder.encode(mobile, "UTF-8")
                    + (type == null || type.isEmpty() ? "" : "&type=" + URLEncoder.encode(type, "UTF-8"));
            JsonObject o = JsonParser.parseString(get(currentPort(), "/debug/sms?" + q)).getAsJsonObject();
            if (o.get("code").getAsInt() != 200) {
                return null;
            }
            return o.getAsJsonObject("data").get("code").getAsString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a balance field (e.g. "withdraw") of the user with this mobile on the running server. */
    public static void setBalance(String mobile, String key, String amount) {
        try {
            String q = "mobile=" + URLEncoder.encode(mobile, "UTF-8") + "&key=" + URLEncoder.encode(key, "UTF-8")
                    + "&amount=" + URLEncoder.encode(amount, "UTF-8");
            JsonObject o = JsonParser.parseString(get(currentPort(), "/debug/balance?" + q)).getAsJsonObject();
            if (o.get("code").getAsInt() != 200) {
                throw new IllegalStateException(o.toString());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the running server back to its seed data. */
    public static void reset() {
        try {
            get(currentPort(), "/debug/reset");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized int currentPort() {
        return sServer == null ? PORT : sServer.mPort;
    }

    private static boolean ping(int port) {
        try {
            return PING.equals(get(port, "/debug/ping"));
        } catch (IOException e) {
            return false;
        }
    }

    private static String get(int port, String pathAndQuery) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + HOST + ":" + port + pathAndQuery).openConnection();
        c.setConnectTimeout(2000);
        c.setReadTimeout(10000);
        try {
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while (in != null && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /**
     * The folder holding seed.json and img/: the system property stub.server.dir, else
     * stubs/server under the working directory or one of its parents.
     */
    static Path findDir() {
        String prop = System.getProperty("stub.server.dir");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop).toAbsolutePath();
        }
        Path p = Paths.get("").toAbsolutePath();
        while (p != null) {
            Path dir = p.resolve("stubs").resolve("server");
            if (Files.isRegularFile(dir.resolve("seed.json"))) {
                return dir;
            }
            p = p.getParent();
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + Paths.get("").toAbsolutePath()
                + " (set -Dstub.server.dir)");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        StubServer s = start(port);
        if (s.mDispatcher == null) {
            System.out.println("[stub-server] already running on " + HOST + ":" + port);
            return;
        }
        s.mDispatcher.verbose = true;
        System.out.println("[stub-server] listening on http://" + HOST + ":" + port + "/ ("
                + s.paths().size() + " endpoints); seed " + findDir().resolve("seed.json"));
        System.out.println("[stub-server] last SMS code: curl 'http://" + HOST + ":" + port + "/debug/sms?mobile=MOBILE'");
        new CountDownLatch(1).await();
    }
}
