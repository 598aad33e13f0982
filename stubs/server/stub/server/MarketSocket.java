package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketAdapter;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.Handshakedata;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The quotation WebSocket of the backend stand-in, ws://market.example:19002/marketData (notes/api.md
 * §3). The HTTP front hands over the socket of an upgrade request on {@link #PATH}; the connection
 * is then run by Java-WebSocket's WebSocketImpl with Draft_6455 (server role) on that socket.
 *
 * <p>A client binds products with {"type":"WS_RSP_TYPE_BINDPRODUCT","data":"BB600001"} (several
 * may be joined by commas) and unbinds them with "WS_RSP_TYPE_UNTYINGPRODUCT"; each is answered
 * with the same type as an acknowledgement. After each deal the exchange calls {@link #publish},
 * which sends the REAL_MARKET message to every connection bound to that product. Connections are
 * kept across a reset of the store.
 */
final class MarketSocket {

    static final String PATH = "/marketData";
    static final String BIND = "WS_RSP_TYPE_BINDPRODUCT";
    static final String UNBIND = "WS_RSP_TYPE_UNTYINGPRODUCT";

    private static final Set<Connection> CONNECTIONS = Collections.newSetFromMap(new ConcurrentHashMap<Connection, Boolean>());
    /** Pushes leave in the order of the deals, off the thread that holds the store's lock. */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-server-market-push");
        t.setDaemon(true);
        return t;
    });

    private MarketSocket() {
    }

    /** The HTTP front's upgrade hook: runs the connection on this thread until it ends. */
    static void takeOver(HttpFront.Request request, Socket socket, InputStream in) throws IOException {
        Connection c = new Connection(socket);
        CONNECTIONS.add(c);
        try {
            c.ws.decode(ByteBuffer.wrap(request.head));
            byte[] buf = new byte[8192];
            int n;
            while (!c.ws.isClosed() && (n = in.read(buf)) >= 0) {
                if (n > 0) {
                    c.ws.decode(ByteBuffer.wrap(buf, 0, n));
                }
            }
            c.ws.eot();
        } catch (IOException e) {
            c.ws.eot();
        } finally {
            CONNECTIONS.remove(c);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends the message to every open connection bound to the product. */
    static void publish(final String productTradeNo, final String message) {
        SENDER.execute(() -> {
            for (Connection c : CONNECTIONS) {
                if (c.ws.isOpen() && c.products.contains(productTradeNo)) {
                    c.ws.send(message);
                }
            }
        });
    }

    /** One client: its socket, its WebSocket state and the products it is bound to. */
    private static final class Connection extends WebSocketAdapter {
        final Socket socket;
        final OutputStream out;
        final WebSocketImpl ws;
        final Set<String> products = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
            this.ws = new WebSocketImpl(this, Collections.<Draft>singletonList(new Draft_6455()));
        }

        @Override
        public void onWebsocketMessage(WebSocket conn, String message) {
            JsonObject msg;
            try {
                JsonElement e = JsonParser.parseString(message);
                if (!e.isJsonObject()) {
                    return;
                }
                msg = e.getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            String type = ApiRequest.text(msg.get("type"));
            String data = ApiRequest.text(msg.get("data"));
            if (!BIND.equals(type) && !UNBIND.equals(type)) {
                return;
            }
            for (String code : data.split(",")) {
                code = code.trim();
                if (code.isEmpty()) {
                    continue;
                }
                if (BIND.equals(type)) {
                    products.add(code);
                } else {
                    products.remove(code);
                }
            }
            JsonObject ack = new JsonObject();
            ack.addProperty("type", type);
            ack.addProperty("data", data);
            conn.send(ack.toString());
        }

        @Override
        public void onWebsocketMessage(WebSocket conn, ByteBuffer blob) {
            // binary frames are not part of the protocol
        }

        @Override
        public void onWebsocketOpen(WebSocket conn, Handshakedata d) {
        }

        @Override
        public void onWebsocketClose(WebSocket ws, int code, String reason, boolean remote) {
            CONNECTIONS.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void onWebsocketClosing(WebSocket ws, int code, String reason, boolean remote) {
        }

        @Override
        public void onWebsocketCloseInitiated(WebSocket ws, int code, String reason) {
        }

        @Override
        public void onWebsocketError(WebSocket conn, Exception ex) {
        }

        /** WebSocketImpl queued bytes (handshake answer, frames): write them to the socket. */
        @Override
        public void onWriteDemand(WebSocket conn) {
            synchronized (this) {
                ByteBuffer b;
                while ((b = ws.outQueue.poll()) != null) {
                    try {
                        out.write(b.array(), b.arrayOffset() + b.position(), b.remaining());
                        out.flush();
                    } catch (IOException e) {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                        return;
                    }
                }
            }
        }

        @Override
        public InetSocketAddress getLocalSocketAddress(WebSocket conn) {
            return (InetSocketAddress) socket.getLocalSocketAddress();
        }

        @Override
        public InetSocketAddress getRemoteSocketAddress(WebSocket conn) {
            return (InetSocketAddress) socket.getRemoteSocketAddress();
        }
    }
}
