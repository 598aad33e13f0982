package stub.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * A small HTTP/1.1 listener of the backend stand-in (plain sockets, keep-alive, Content-Length and
 * chunked bodies). It is written by hand instead of using the JDK's HTTP server so that a later
 * WebSocket endpoint can share the port the app names for both REST and the quotation socket:
 * a request carrying "Upgrade: websocket" on a path given to {@link #onUpgrade} hands the raw
 * socket to that hook.
 */
final class HttpFront {

    /** One parsed request. Header names are lower case. */
    static final class Request {
        String method;
        String target;
        String path;
        String query;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];
        /** The request line and headers exactly as received, for a protocol that takes the socket over. */
        byte[] head;

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        Map<String, String> queryParams() {
            return parseUrlEncoded(query);
        }
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    interface Handler {
        Response handle(Request request);
    }

    /** Takes a connection over after an upgrade request; the hook owns the socket from then on. */
    interface UpgradeHook {
        void takeOver(Request request, Socket socket, InputStream in) throws IOException;
    }

    private final ServerSocket mServer;
    private final Handler mHandler;
    private final Map<String, UpgradeHook> mUpgrades = new ConcurrentHashMap<>();
    private final Set<Socket> mOpen = Collections.newSetFromMap(new ConcurrentHashMap<Socket, Boolean>());
    private final ExecutorService mPool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server-conn");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean mRunning = true;

    HttpFront(String host, int port, Handler handler) throws IOException {
        mHandler = handler;
        mServer = new ServerSocket();
        mServer.setReuseAddress(true);
        mServer.bind(new java.net.InetSocketAddress(InetAddress.getByName(host), port), 64);
        Thread accept = new Thread(this::acceptLoop, "stub-server-accept");
        accept.setDaemon(true);
        accept.start();
    }

    void onUpgrade(String path, UpgradeHook hook) {
        mUpgrades.put(path, hook);
    }

    int port() {
        return mServer.getLocalPort();
    }

    void close() {
        mRunning = false;
        try {
            mServer.close();
        } catch (IOException ignored) {
        }
        for (Socket s : mOpen) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        mPool.shutdownNow();
    }

    private void acceptLoop() {
        while (mRunning) {
            try {
                final Socket socket = mServer.accept();
                mOpen.add(socket);
                try {
                    mPool.execute(() -> serve(socket));
                } catch (RejectedExecutionException stopping) {
                    // close() ran after this connection came in: drop it and end, as for a closed server
                    mOpen.remove(socket);
                    socket.close();
                    return;
                }
            } catch (IOException e) {
                if (!mRunning) {
                    return;
                }
            }
        }
    }

    private void serve(Socket socket) {
        boolean handedOver = false;
        try {
            socket.setSoTimeout(120_000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (mRunning) {
                Request req;
                try {
                    req = read(in, out);
                } catch (SocketTimeoutException e) {
                    return;
                }
                if (req == null) {
                    return;
                }
                String upgrade = req.header("upgrade");
                UpgradeHook hook = mUpgrades.get(req.path);
                if (upgrade != null && hook != null) {
                    handedOver = true;
                    mOpen.remove(socket);
                    socket.setSoTimeout(0);
                    hook.takeOver(req, socket, in);
                    return;
                }
                Response resp;
                try {
                    resp = mHandler.handle(req);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    resp = new Response(500, "text/plain; charset=utf-8",
                            ("internal error: " + e).getBytes(StandardCharsets.UTF_8));
                }
                boolean keepAlive = keepAlive(req);
                write(out, resp, keepAlive);
                if (!keepAlive) {
                    return;
                }
            }
        } catch (IOException e) {
            // connection dropped by the client
        } finally {
            if (!handedOver) {
                mOpen.remove(socket);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static boolean keepAlive(Request req) {
        String conn = req.header("connection");
        conn = conn == null ? "" : conn.toLowerCase(Locale.ROOT);
        if (conn.contains("close")) {
            return false;
        }
        if ("HTTP/1.0".equals(req.headers.get(":version"))) {
            return conn.contains("keep-alive");
        }
        return true;
    }

    /** Returns null at a clean end of stream before a request line. */
    private static Request read(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        String line = readLine(in, head);
        while (line != null && line.isEmpty()) {
            line = readLine(in, head);
        }
        if (line == null) {
            return null;
        }
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("bad request line: " + line);
        }
        Request req = new Request();
        req.method = parts[0].toUpperCase(Locale.ROOT);
        req.target = parts[1];
        req.headers.put(":version", parts.length > 2 ? parts[2] : "HTTP/1.0");
        int q = req.target.indexOf('?');
        req.path = q < 0 ? req.target : req.target.substring(0, q);
        req.query = q < 0 ? "" : req.target.substring(q + 1);
        String h;
        while ((h = readLine(in, head)) != null && !h.isEmpty()) {
            int c = h.indexOf(':');
            if (c > 0) {
                req.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
            }
            if (head.size() > 256 * 1024) {
                throw new IOException("headers too large");
            }
        }
        req.head = head.toByteArray();
        if ("100-continue".equalsIgnoreCase(req.header("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        String te = req.header("transfer-encoding");
        String cl = req.header("content-length");
        if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
            req.body = readChunked(in);
        } else if (cl != null) {
            int len = Integer.parseInt(cl.trim());
            req.body = readFully(in, len);
        }
        return req;
    }

    private static String readLine(InputStream in, ByteArrayOutputStream copy) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (copy != null) {
                copy.write(b);
            }
            if (b == '\n') {
                byte[] bytes = line.toByteArray();
                int n = bytes.length;
                if (n > 0 && bytes[n - 1] == '\r') {
                    n--;
                }
                return new String(bytes, 0, n, StandardCharsets.ISO_8859_1);
            }
            line.write(b);
            if (line.size() > 64 * 1024) {
                throw new IOException("line too long");
            }
        }
        return line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static byte[] readFully(InputStream in, int len) throws IOException {
        byte[] buf = new byte[len];
        int off = 0;
        while (off < len) {
            int n = in.read(buf, off, len - off);
            if (n < 0) {
                throw new IOException("body ended early");
            }
            off += n;
        }
        return buf;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        while (true) {
            String sizeLine = readLine(in, null);
            if (sizeLine == null) {
                throw new IOException("chunked body ended early");
            }
            int semi = sizeLine.indexOf(';');
            int size = Integer.parseInt((semi < 0 ? sizeLine : sizeLine.substring(0, semi)).trim(), 16);
            if (size == 0) {
                String trailer;
                while ((trailer = readLine(in, null)) != null && !trailer.isEmpty()) {
                    // trailers are ignored
                }
                return body.toByteArray();
            }
            body.write(readFully(in, size));
            readLine(in, null);
        }
    }

    private static void write(OutputStream out, Response resp, boolean keepAlive) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("HTTP/1.1 ").append(resp.status).append(' ').append(reason(resp.status)).append("\r\n");
        sb.append("Content-Type: ").append(resp.contentType).append("\r\n");
        sb.append("Content-Length: ").append(resp.body.length).append("\r\n");
        sb.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n");
        sb.append("\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(resp.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return status >= 500 ? "Server Error" : "Status";
        }
    }

    /** Decodes "a=1&b=x%20y" into an ordered map; a repeated key keeps its first value. */
    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!map.containsKey(k)) {
                map.put(k, v);
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
